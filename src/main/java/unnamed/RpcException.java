/*
 * ChainedException built from a cause and message, with its level left at ERROR_LEVEL_NONE.
 */
package unnamed;

public class RpcException extends ChainedException {

	public RpcException(Throwable throwable, String message) {
		super(throwable, message);
	}

}
