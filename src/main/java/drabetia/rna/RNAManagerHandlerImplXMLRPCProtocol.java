/*
 * Sends an RNARequest as an XML-RPC call through the Apache applet client and wraps the returned
 * value in an RNAResult; every failure leaves as an RNAException.
 */
package drabetia.rna;

import java.util.Vector;

import org.apache.xmlrpc.applet.SimpleXmlRpcClient;

import unnamed.RpcMarker;

public class RNAManagerHandlerImplXMLRPCProtocol implements RNAManagerHandler, RpcMarker {
	
	public RNAResult sendRequest(String url, RNARequest request) throws RNAException {
		
		RNAResult result = null;
		
		try {
			
			Vector args = new Vector(request.getParameters());
			for (int i = 0; i < args.size(); i++) {
				// The Float goes through its text so the Double matches what was typed: 0.1f
				// becomes 0.1, not the widened 0.10000000149011612.
				if (args.elementAt(i) instanceof Float) {
					// the XML-RPC client writes floating values only from Double
					args.setElementAt(Double.valueOf(args.elementAt(i).toString()), i);
				}
			}

			SimpleXmlRpcClient client = new SimpleXmlRpcClient(url);
			// The remote method name is service, a colon, then method, for example
			// default:get_methods with the form defaults.
			Object val = client.execute(request.getService() + ":" + request.getMethod(), args);
			
			result = new RNAResult("", val, "");
			
			if( !result.isSuccess() ) {
				throw new RNAException(result.message);
			}
			
		} catch(RNAException e) {
			// Rethrown unchanged so the generic catch below does not wrap it a second time.
			throw e;
		} catch (Exception e) {
			throw new RNAException(e, "Error sending RNA Request");
		}
		
		return result;
	}
		
}
