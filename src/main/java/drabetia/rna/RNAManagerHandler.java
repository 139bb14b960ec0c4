/*
 * Contract for sending an RNARequest to a server URL and returning its RNAResult, failing with
 * RNAException.
 */
package drabetia.rna;

public interface RNAManagerHandler {

	public RNAResult sendRequest(String url, RNARequest request) throws RNAException;
}
