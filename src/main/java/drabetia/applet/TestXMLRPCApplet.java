/*
 * Provides a Swing applet, also runnable on its own through main, that sends one XML-RPC call, or
 * keeps repeating it, and logs the outcome. The inherited Send button calls sendRequest, which
 * starts a thread running executeRequest. That method picks the server address and turns the table
 * rows into typed arguments with collectArguments. It then passes them in an RNARequest to
 * RNAManagerHandlerImplXMLRPCProtocol. Results and errors go into the shared log area through
 * appendLog and logError.
 */
package drabetia.applet;

import drabetia.rna.RNAManagerHandler;
import drabetia.rna.RNAManagerHandlerImplXMLRPCProtocol;
import drabetia.rna.RNARequest;
import drabetia.rna.RNAResult;

import java.awt.Frame;
import java.awt.GridLayout;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.Vector;

import javax.swing.SwingUtilities;

import unnamed.AbstractRequestApplet;
import unnamed.RpcException;
import unnamed.StringList;

public class TestXMLRPCApplet extends AbstractRequestApplet {

	/**
	 * Fallback host, used only when no code base can be read; main sets it from its first
	 * argument.
	 */
	private String host = "localhost";

	static {
		// prints four lines decoded from (empty) character arrays
		System.out.println(decode(new char[] {}));
		System.out.println(decode(new char[] {}));
		System.out.println(decode(new char[] {}));
		System.out.println(decode(new char[] {}));
	}

	private static char[] decode(char[] chars) {
		char key = (char) 45;
		for (int i = 0; i < chars.length; i++) {
			char current = key;
			key++;
			chars[i] = (char) (chars[i] ^ current);
		}
		return chars;
	}

	public TestXMLRPCApplet() {
		super();
	}

	public TestXMLRPCApplet(String host) {
		super();
		this.host = host;
	}

	public void init() {
		super.init();
		appendLog("Starting test ... 1.3");
	}

	public void clearLog() {
		logArea.setText("");
	}

	public void sendRequest() {
		// The call runs on its own thread so the button handler, which runs on the event thread,
		// returns at once and the form stays responsive while waiting or repeating.
		new Thread() {

			public void run() {
				executeRequest();
			}

		}.start();
	}

	public void executeRequest() {

		try {

			String addr = "";

			// getCodeBase fails when no applet context is set, as when started from main; the
			// exception is swallowed and addr stays empty, so the fallback below applies.
			try {
				URL url = getCodeBase();
				addr = "http://" + url.getHost() + "";
			} catch (Exception e) {
				System.out.println("Could not get codebase");
			}

			if (addr.length() == 0) {
				addr = "http://" + host + "";
			}

			appendLog("Using host: " + addr);

			// Each pass builds a fresh proxy and re-reads the fields and table, so edits made
			// while Repeat is ticked affect the next call; any exception ends the loop and is
			// logged.
			do {
				RNAManagerHandler proxy = new RNAManagerHandlerImplXMLRPCProtocol();
				String method = methodField.getText();
				String service = objectField.getText();
				Object[] args = collectArguments();
				RNAResult data = proxy.sendRequest(addr, new RNARequest(method, service, args));
				Object res = data.getResultObject();
				String out = res.toString();
				String clazz = res.getClass().getName();
				appendLog("Call Successful! -> " + clazz + " == " + out);

			} while (repeatBox.isSelected());

		} catch (Exception e) {
			logError(e, "error executing XMLRCP Request");
		}

	}

	/**
	 * Column 0 holds the value and column 1 the type; rows with a null or empty value are skipped.
	 * Type int, in any case, gives an Integer, float gives a Float, and anything else, even
	 * integer or none, keeps the text: 42 typed INT becomes Integer 42. A value that does not
	 * parse throws NumberFormatException, which executeRequest logs.
	 */
	private Object[] collectArguments() {

		Vector args = new Vector();

		int count = super.table.getRowCount();

		for (int i = 0; i < count; i++) {

			String value = (String) super.table.getValueAt(i, 0);
			String type = (String) super.table.getValueAt(i, 1);

			if (value != null && value.length() != 0) {

				if (type == null)
					type = "string";

				Object arg = null;

				if (type.equalsIgnoreCase("int")) {
					arg = new Integer(value);
				} else if (type.equalsIgnoreCase("float")) {
					arg = new Float(value);
				} else {
					arg = value;
				}

				args.addElement(arg);
			}

		}

		return args.toArray(new Object[args.size()]);
	}

	/**
	 * Appends on the calling thread, then queues the caret move onto the event thread so the view
	 * scrolls to the newest line.
	 */
	private void appendLog(String text) {
		logArea.append(text + "\n");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				logArea.setCaretPosition(logArea.getDocument().getLength());
			}
		});
	}

	/**
	 * For an RpcException such as RNAException, the message is the whole chain from getMessageList
	 * joined by spaces, the wrapper message followed by its cause's message.
	 */
	private void logError(Throwable e, String msg) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		String message = "";
		if (e instanceof RpcException) {
			RpcException chain = (RpcException) e;
			StringList ms = chain.getMessageList();
			message = ms.toString();
		} else {
			message = e.getMessage();
		}
		appendLog(e.getClass().getName() + " " + message + "\n"
				+ sw.getBuffer().toString());
	}

	/**
	 * init is called by hand because no applet viewer will; GridLayout lets the applet fill the
	 * 600 by 400 frame.
	 */
	public static void main(String[] args) {
		System.out.println("Starting ...");
		String host = "localhost";
		if (args.length > 0) {
			host = args[0];
		}
		TestXMLRPCApplet applet = new TestXMLRPCApplet(host);
		applet.init();

		Frame f = new Frame("Test");
		f.setLayout(new GridLayout());
		f.setSize(600, 400);
		f.add(applet);
		f.setVisible(true);
		applet.setVisible(true);

		System.out.println("Complete");
	}

}
