/*
 * Holds the status, value and message of a remote call.
 */
package unnamed;

import java.util.Hashtable;

public class RpcResult {
	
	public static final int KIND_DEFAULT = 0;
	public static final int KIND_ALTERNATE = 1;

	public Object value;
	public String status;
	public String message;
	public Hashtable properties = new Hashtable();

	public RpcResult(String status, Object value, String message) {
		this.status = status;
		this.value = value;
		this.message = message;
	}

	public Object getResultObject() {
		return this.value;
	}

	public String getValueAsString() {
		return getResultObject().toString();
	}

	/**
	 * Only a status equal to failed, ignoring case, counts as failure; status must be non-null or
	 * equalsIgnoreCase throws NullPointerException.
	 */
	public boolean isSuccess() {
		if( this.status.equalsIgnoreCase("failed") ) {
			return false;
		}
		return true;
	}
}
