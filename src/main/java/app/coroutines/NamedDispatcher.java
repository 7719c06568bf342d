package app.coroutines;

import B4.V_2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

/**
 * Dispatch calls go to the wrapped dispatcher and delay calls go to a Delay. The only other effect
 * is that toString returns the given name.
 */
public final class NamedDispatcher extends CoroutineDispatcher implements Delay {
    private final Delay delay;
    private final CoroutineDispatcher dispatcher;
    private final String name;

    public NamedDispatcher(final CoroutineDispatcher dispatcher, final String name) {
        final CoroutineDispatcher target = dispatcher;
        Delay dispatcherDelay;
        // A wrapped dispatcher that is itself a Delay also handles timing; otherwise the value of
        // V_2.a() is used.
        if (target instanceof Delay) {
            dispatcherDelay = (Delay) target;
        } else {
            dispatcherDelay = null;
        }
        Object resolved = dispatcherDelay;
        if (dispatcherDelay == null) {
            resolved = V_2.a();
        }
        delay = (Delay) resolved;
        this.dispatcher = target;
        this.name = name;
    }

    /**
     * Timing calls use delay, which may be a different object from dispatcher.
     */
    @Override
    public DisposableHandle invokeOnTimeout(final long n, final Runnable runnable, final CoroutineContext context) {
        return this.delay.invokeOnTimeout(n, runnable, context);
    }

    @Override
    public void scheduleResumeAfterDelay(final long n, final CancellableContinuation continuation) {
        this.delay.scheduleResumeAfterDelay(n, continuation);
    }

    /**
     * This and the next two overrides pass straight through to the wrapped dispatcher.
     */
    @Override
    public void l0(final CoroutineContext context, final Runnable runnable) {
        this.dispatcher.l0(context, runnable);
    }

    @Override
    public void n0(final CoroutineContext context, final Runnable runnable) {
        this.dispatcher.n0(context, runnable);
    }

    @Override
    public boolean q0(final CoroutineContext context) {
        return this.dispatcher.q0(context);
    }

    @Override
    public String toString() {
        // Only the name is shown; the wrapped dispatcher does not appear.
        return this.name;
    }
}
