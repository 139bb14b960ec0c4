/*
 * Collects a request's attributes and named argument groups and renders them as an SbRequest XML
 * document. attributes maps names to values. arguments maps each group name to a Hashtable of
 * argument names and values, and argTypes holds an optional type under group and name joined by a
 * space. toXml walks these tables in Hashtable order, so items are not written in the order they
 * were added.
 */
package unnamed;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class XmlRequestBuilder implements RpcMarker {

	private Hashtable attributes = new Hashtable();
	private Hashtable arguments = new Hashtable();
	private Map argTypes = new HashMap();
	
	public XmlRequestBuilder() {
		super();
	}
	
	public XmlRequestBuilder(String request) {
		super();
		this.setAttribute("request", request);
	}
	
	public String getAttribute(String name) {
		Object value = attributes.get(name);
		return value == null ? null : value.toString();
	}
	
	public Hashtable getArgumentTable(String name) {
		return (Hashtable)arguments.get(name);
	}
	
	/**
	 * value must not be null, since Hashtable rejects null values; getAttribute returns its
	 * toString or null.
	 */
	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}
	
	/**
	 * A null group name becomes the empty group, and spaces in both names become underscores.
	 * argValue must be non-null. Re-adding a name replaces its value, and a null type keeps any
	 * earlier type.
	 */
	public void addArgument(String groupName, String argName, Object argValue,  String argType) {
		
		groupName = Strings.replaceAll(Strings.valueOrDefault("", groupName), " ", "_"); //NO Spaces allowed no XML Names
		argName = Strings.replaceAll(argName, " ", "_"); // no spaces in XML names
			
		Hashtable group = (Hashtable)arguments.get(groupName);
		
		if( group == null ) {
			group = new Hashtable();
			arguments.put(groupName, group);
		}
		
		group.put(argName, argValue);
		
		if( argType != null ) {
			argTypes.put(groupName + " " + argName, argType); // keyed per group; names hold no spaces
		}
	}
	
	public String toXml() {
		
		Enumeration keys = null;
		
		String xml = "";
		
		xml = xml + "<?xml version=\"1.0\"?>\n";
		
		xml = xml + "<SbRequest ";
		
		keys = attributes.keys();
		while (keys.hasMoreElements()) {
			String name = (String)keys.nextElement();
			String value = escape(attributes.get(name).toString());
			xml = xml + " " + name + "=\"" + value + "\"";
		}
		
		xml = xml + ">\n";
					
		String sArgs = "";
		
		keys = arguments.keys();
				
		while (keys.hasMoreElements()) {
			
			String header = "<SbArgumentList";
			
			String argGroupName = (String)keys.nextElement();
			
			// The empty group, which RNARequest uses, gets no name attribute.
			if( argGroupName.length() > 0 ) {
				header = header + " name=\"" + escape(argGroupName) + "\"";
			}
			
			header = header + ">\n";
			
			Hashtable argGroup = (Hashtable)arguments.get(argGroupName);
			Enumeration argNames = argGroup.keys();
			
			while (argNames.hasMoreElements()) {
			
				String aName = (String)argNames.nextElement();
				String aValue = argGroup.get(aName).toString();
				
				// Same group-space-name key that addArgument stored the type under.
				String aType = (String)argTypes.get(argGroupName + " " + aName);
				
				if( aType == null ) {
					aType = "";
				} else {
					aType = " type=\"" + aType + "\"";
				}
				
				header = header + "<" + aName + aType + ">\n";
				header = header + "<![CDATA[";
				// A ]]> in the value would end the section early, so it is split across two: a]]>b
				// is written as a]]]]><![CDATA[>b, which still reads back as a]]>b.
				header = header + Strings.replaceAll(aValue, "]]>", "]]]]><![CDATA[>");
				header = header + "]]>\n";
				header = header + "</" + aName + ">\n";
			}
			
			header = header + "</SbArgumentList>\n";
			
			sArgs = sArgs + header;
		}
			
		xml = xml + sArgs;
		
		xml = xml + "</SbRequest>";
		
		return xml;
	}

	/**
	 * & is replaced first so the ampersands of later entities are not escaped again: < becomes
	 * &lt;, not &amp;lt;.
	 */
	private static String escape(String value) {
		value = Strings.replaceAll(value, "&", "&amp;");
		value = Strings.replaceAll(value, "\"", "&quot;");
		value = Strings.replaceAll(value, "<", "&lt;");
		return Strings.replaceAll(value, ">", "&gt;");
	}

	public String toString() {
		return this.toXml();
	}
	
}
