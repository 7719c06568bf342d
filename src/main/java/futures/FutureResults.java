package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Reads the result of a Future, waiting through interrupts and restoring the interrupt flag
 * afterwards.
 */
public final class FutureResults {
    private FutureResults() {
    }

    public static <V> V getResult(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
