package futures;

import base.Checks;
import base.ObjectStrings;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * {@code Future} 를 다루는 정적 도움방법들.
 */
public abstract class FutureUtils extends ListenableFutureBase {

	/**
	 * 미내준 {@code future} 에 대리콜을 붙인다.
	 */
	public static <V> void addCallback(
			final ObservableFuture<V> future, final ResultCallback<? super V> callback, Executor executor) {
		// Checking here makes a null callback fail when it is added, rather than later on the
		// executor.
		Checks.checkNotNull(callback);
		Runnable callbackListener =
				new CallbackListener(future, callback);
		future.addListener(callbackListener, executor);
	}


	/**
	 * {@code future} 가 완료되였는지 검사하고 그 결과를 돌려준다.
	 */
	public static <V> V getDoneResult(Future<V> future) throws ExecutionException {
		// Fails at once instead of waiting if the future has not completed.
		Checks.checkState(future.isDone(), "Future was expected to be done: %s", future);
		return FutureResults.getResult(future);
	}

	/**
	 * 대리콜을 호출하기 위해 {@code ObservableFuture} 에 첨부된 리스너
	 */
	private static final class CallbackListener<V> implements Runnable {
		final Future<V> future;
		final ResultCallback<? super V> callback;

		CallbackListener(Future<V> future, ResultCallback<? super V> callback) {
			this.future = future;
			this.callback = callback;
		}

		/**
		 * 완료된 결과를 얻어 대리콜의 onSuccess 또는 onFailure 를 호출한다.
		 */
		@Override
		public void run() {
			final Future<V> localFuture = future;
			V value;
			try {
				value = getDoneResult(localFuture);
			} catch (ExecutionException e) {
				// The cause is passed on, so the callback sees the task's own exception rather
				// than the ExecutionException around it.
				callback.onFailure(e.getCause());
				return;
			} catch (RuntimeException | Error e) {
				callback.onFailure(e);
				return;
			}
			callback.onSuccess(value);
		}

		/**
		 * 대리콜을 포함한 문자열 표현.
		 */
		@Override
		public String toString() {
			return ObjectStrings.describe(this).addValue(callback).toString();
		}
	}
}
