/*
 * Runs the handler for an element that was not delivered and collects any exception the handler
 * throws. handleUndeliveredElement returns a new or updated UndeliveredElementException.
 * callUndeliveredElement passes any non-null result to the coroutine exception handler of the
 * given context.
 */
package app.coroutines;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

public abstract class UndeliveredElements {
    public static final void callUndeliveredElement(Function1 onUndeliveredElement, Object obj, CoroutineContext context) {
        UndeliveredElementException exception = handleUndeliveredElement(onUndeliveredElement, obj, null);
        if (exception != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
        }
    }

    public static final UndeliveredElementException handleUndeliveredElement(Function1 unaryFunction, Object obj, UndeliveredElementException cause) {
        try {
            unaryFunction.invoke(obj);
            // On success the given cause is returned unchanged, which may be null.
            return cause;
        } catch (Throwable th) {
            // With no earlier exception, or one whose cause is this same throwable, a new
            // exception wraps th; otherwise th is attached to cause as suppressed and cause is
            // returned.
            if (cause == null || cause.getCause() == th) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + obj, th);
            }
            ExceptionsKt.addSuppressed(cause, th);
            return cause;
        }
    }

    public static /* synthetic */ UndeliveredElementException handleUndeliveredElement$default(Function1 unaryFunction, Object obj, UndeliveredElementException cause, int i, Object obj2) {
        // When bit 2 of the mask is set, cause is treated as null.
        if ((i & 2) != 0) {
            cause = null;
        }
        return handleUndeliveredElement(unaryFunction, obj, cause);
    }
}
