package drabetia.rna;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import unnamed.XmlRequestBuilder;

public class RNARequest extends XmlRequestBuilder {
	
	public boolean enabled = true;
	
	public RNARequest(String method, String service, Object[] args) {
		this("INVOKE", "None", method, service, args);
	}
	
	/** Creates a request with the given attributes and numbered arguments
	  * @param request - the request type
	  * @param token - the token attribute
	  * @param method - the requested method name
	  * @param service - the requested service name
	  * @param args - array of arguments
	*/
	public RNARequest(String request, String token, String method, String service, Object[] args) {
		
		super( request );
		
		this.setAttribute("token", token);
		this.setAttribute("method", method);
		this.setAttribute("service", service);
		
		if( args != null ) {	
			for (int i = 0; i < args.length; i++) {
				
				String type = null;
				
				if( args[i] instanceof Float ) {
					type = "float";
				} else if( args[i] instanceof Long )  {
					type = "long";
				} else if( args[i] instanceof Integer ) {
					type = "integer";
				} else if( args[i] instanceof Number ) {
					type = "integer"; //other numbers
				}
				
				super.addArgument("", "arg_" + i, args[i], type);
			}
		}
	}
	
	public String getService() {
		return this.getAttribute("service");
	}
	
	public String getMethod() {
		return this.getAttribute("method");
	}
	
	public List getParameters() {
		
		List args = new ArrayList();
		
		Hashtable table = super.getArgumentTable("");
		if( table != null ) {
			List keys = new ArrayList(table.keySet());
			Collections.sort(keys);
			for (int i = 0; i < keys.size(); i++) {
				Object val = table.get(keys.get(i));
				args.add(val);
			}
			return args;
		}
	
		return args;
	}
}
