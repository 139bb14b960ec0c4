/*
 * Result of an RNA call, adding to RpcResult a toString that shows status, value and message.
 */
package drabetia.rna;

import unnamed.RpcResult;

public class RNAResult extends RpcResult {
	
	public static final String CDATA_END_MARKER = "+++END_OF_CDATA+++";
	
	public int bufferSize = 1024;
	
	public RNAResult(String status, Object value, String message) {
		super(status, value, message);
	}
	
	public String toString() {		
		return "Status: " + this.status 
			+ ", Data: " + this.getValueAsString() 
			+ ", Message: " + this.message;
	}
	
}
