/*
 * Stand-in for the remote RNA server that TestXMLRPCApplet calls; the real one is not here.
 * XML-RPC over HTTP on loopback, built on the WebServer that xmlrpc 2.0.1 ships, listening
 * on the port given as its argument. It serves one object, "default", whose methods are
 * get_methods and echo; any other object or method answers a fault that names it.
 */
package rnaserver;

import java.net.InetAddress;
import java.util.Vector;

import org.apache.xmlrpc.WebServer;
import org.apache.xmlrpc.XmlRpcHandler;

public class RNAServer implements XmlRpcHandler {

	/** Receives the whole "object:method" name, as it holds no dot */
	public Object execute(String name, Vector params) throws Exception {
		if (!name.startsWith("default:")) {
			throw new Exception("No such object in " + name);
		}
		String method = name.substring("default:".length());
		if (method.equals("get_methods")) {
			Vector methods = new Vector();
			methods.addElement("get_methods");
			methods.addElement("echo");
			return methods;
		}
		if (method.equals("echo")) {
			return params;
		}
		throw new Exception("No such method: " + name);
	}

	public static WebServer start(int port) throws Exception {
		WebServer server = new WebServer(port, InetAddress.getLoopbackAddress());
		server.addHandler("$default", new RNAServer());
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]));
		System.out.println("RNA stand-in server on port " + args[0]);
	}
}
