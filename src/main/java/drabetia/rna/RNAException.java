/*
 * Exception for failed remote calls whose message always starts with "Remote Server Error: "; the
 * one-argument form has no cause.
 */
package drabetia.rna;

import unnamed.RpcException;

public class RNAException extends RpcException {
	
	public RNAException(Throwable throwable, String message) {
		super(throwable, "Remote Server Error: " + message);
	}
	
	public RNAException(String message) {
		this(null, message);		
	}
	
}
