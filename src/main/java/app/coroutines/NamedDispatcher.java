/*
 * Wraps a CoroutineDispatcher under a fixed name. dispatch, dispatchYield and isDispatchNeeded go
 * to the wrapped dispatcher. Delay and timeout calls go to a Delay that is chosen once in the
 * constructor. toString returns only the name, so the wrapper prints by that name wherever the
 * dispatcher is shown.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

public final class NamedDispatcher extends CoroutineDispatcher implements Delay {
    /**
     * Either the wrapped dispatcher itself or the default delay; fixed after construction.
     */
    private final Delay delay;
    private final CoroutineDispatcher dispatcher;
    private final String name;

    public NamedDispatcher(final CoroutineDispatcher dispatcher, final String name) {
        final CoroutineDispatcher target = dispatcher;
        Delay dispatcherDelay;
        // A wrapped dispatcher that is itself a Delay also handles timing; otherwise the value of
        // the default delay is used.
        if (target instanceof Delay) {
            dispatcherDelay = (Delay) target;
        } else {
            dispatcherDelay = null;
        }
        Object resolved = dispatcherDelay;
        if (dispatcherDelay == null) {
            resolved = DefaultExecutorKt.getDefaultDelay();
        }
        delay = (Delay) resolved;
        this.dispatcher = target;
        this.name = name;
    }

    @Override
    public DisposableHandle invokeOnTimeout(final long n, final Runnable runnable, final CoroutineContext context) {
        // The returned handle comes straight from the chosen Delay.
        return this.delay.invokeOnTimeout(n, runnable, context);
    }

    @Override
    public Object delay(final long n, final Continuation<? super Unit> continuation) {
        return this.delay.delay(n, continuation);
    }

    @Override
    public void scheduleResumeAfterDelay(final long n, final CancellableContinuation continuation) {
        this.delay.scheduleResumeAfterDelay(n, continuation);
    }

    @Override
    public void dispatch(final CoroutineContext context, final Runnable runnable) {
        // Plain dispatches always go to the wrapped dispatcher, even when timing goes to the
        // default delay.
        this.dispatcher.dispatch(context, runnable);
    }

    @Override
    public void dispatchYield(final CoroutineContext context, final Runnable runnable) {
        this.dispatcher.dispatchYield(context, runnable);
    }

    @Override
    public boolean isDispatchNeeded(final CoroutineContext context) {
        // Forwarded so the wrapper asks for a dispatch exactly when the wrapped dispatcher would.
        return this.dispatcher.isDispatchNeeded(context);
    }

    @Override
    public String toString() {
        // Prints only the name, not the wrapped dispatcher's own description.
        return this.name;
    }
}
