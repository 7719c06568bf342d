package futures;

/**
 * {@code Future} 의 결과를 받는 대리콜.
 */
public interface ResultCallback<V> {

	/**
	 * 성공하면 호출된다.
	 */
	void onSuccess(V result);

	/**
	 * 실패하면 호출된다.
	 */
	void onFailure(Throwable t);
}
