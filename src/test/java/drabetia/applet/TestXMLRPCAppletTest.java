/*
 * Drives TestXMLRPCApplet against an RNAServer that is started once for the whole class on a free
 * loopback port and shut down after all tests. Each test builds an applet, sets its method field,
 * argument table or repeat box, then clicks the send button, which is found by its text or
 * tooltip. It then polls the log area until the expected text appears the needed number of times
 * or ten seconds pass. Every check reads the log text, so a wait that runs out surfaces as a
 * failed assertion.
 */
package drabetia.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.net.ServerSocket;

import javax.swing.JButton;

import org.apache.xmlrpc.WebServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rnaserver.RNAServer;

public class TestXMLRPCAppletTest {

	/**
	 * Shared by all tests and set in startServer before any of them runs.
	 */
	private static int port;

	private static WebServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		port = freePort();
		server = RNAServer.start(port);
	}

	@AfterClass
	public static void stopServer() {
		server.shutdown();
	}

	@Test
	public void mainOpensTestFrameWhoseClearButtonEmptiesTheLog() throws Exception {
		TestXMLRPCApplet.main(new String[] { "localhost:" + port });
		Frame frame = null;
		// If several visible frames are titled Test, the last one in getFrames order wins; if none
		// matches, frame stays null and the cast below throws.
		for (Frame each : Frame.getFrames()) {
			if ("Test".equals(each.getTitle()) && each.isVisible()) {
				frame = each;
			}
		}
		// The applet is expected to be the frame's first component.
		TestXMLRPCApplet applet = (TestXMLRPCApplet) frame.getComponent(0);
		assertTrue(applet.logArea.getText().startsWith("Starting test ... 1.3"));

		button(frame, "Clear").doClick();
		assertEquals("", applet.logArea.getText());
		// Disposing keeps this frame from being found again by a later title search.
		frame.dispose();
	}

	@Test
	public void sendWithTheDefaultsListsTheServersMethods() throws Exception {
		TestXMLRPCApplet applet = applet(port);
		send(applet, "Call Successful!", 1);
		assertTrue(applet.logArea.getText().contains("Using host: http://localhost:" + port));
		// The default method field leads the server's default object to get_methods, which answers
		// the vector of its two method names.
		assertTrue(applet.logArea.getText().contains("Call Successful! -> java.util.Vector == [get_methods, echo]"));
	}

	@Test
	public void sendEchoesTheTypedArgumentsOfTheFilledRows() throws Exception {
		TestXMLRPCApplet applet = applet(port);
		applet.methodField.setText("echo");
		applet.table.setValueAt("7", 0, 0);
		applet.table.setValueAt("int", 0, 1);
		applet.table.setValueAt("2.5", 1, 0);
		applet.table.setValueAt("float", 1, 1);
		// The third row has no type, so abc goes as a plain string; echo returns the parameters in
		// the order the rows were filled.
		applet.table.setValueAt("abc", 2, 0);
		send(applet, "Call Successful!", 1);
		assertTrue(applet.logArea.getText().contains("Call Successful! -> java.util.Vector == [7, 2.5, abc]"));
	}

	@Test
	public void repeatSendsUntilUnchecked() throws Exception {
		TestXMLRPCApplet applet = applet(port);
		applet.repeatBox.setSelected(true);
		send(applet, "Call Successful!", 2);
		assertTrue(count(applet, "Call Successful!") >= 2);
		applet.repeatBox.setSelected(false);
		// The first pause lets a request already in flight finish before the baseline is counted;
		// the second must then add nothing.
		Thread.sleep(500);
		int stopped = count(applet, "Call Successful!");
		Thread.sleep(500);
		assertEquals(stopped, count(applet, "Call Successful!"));
	}

	@Test
	public void sendLogsServerAndArgumentErrors() throws Exception {
		// The port was freed and nothing listens there, so the call fails and the log shows an
		// RNAException.
		TestXMLRPCApplet applet = applet(freePort());
		send(applet, "Exception", 1);
		assertTrue(applet.logArea.getText().contains(
				"drabetia.rna.RNAException Remote Server Error: Error sending RNA Request"));

		applet = applet(port);
		// Marking x as int makes the argument unparseable, which is logged as a
		// NumberFormatException.
		applet.table.setValueAt("x", 0, 0);
		applet.table.setValueAt("int", 0, 1);
		send(applet, "Exception", 1);
		assertTrue(applet.logArea.getText().contains("java.lang.NumberFormatException"));
	}

	/** The applet as main makes it, without the frame */
	private static TestXMLRPCApplet applet(int port) {
		TestXMLRPCApplet applet = new TestXMLRPCApplet("localhost:" + port);
		applet.init();
		return applet;
	}

	/** Presses the send button and waits, ten seconds at most, until the log shows the text that many times */
	private static void send(TestXMLRPCApplet applet, String text, int times) throws Exception {
		button(applet, "Send XMLRPC Request to server").doClick();
		// The wait ends silently either when the count is reached or when the deadline passes.
		long end = System.currentTimeMillis() + 10000;
		while (count(applet, text) < times && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
	}

	private static int count(TestXMLRPCApplet applet, String text) {
		// Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "a X b X"
		// split on X gives three pieces, two matches. The text is read as a regular expression,
		// and the strings passed here hold no metacharacters.
		return applet.logArea.getText().split(text, -1).length - 1;
	}

	/** Finds a button by its text or its tooltip */
	private static JButton button(Container container, String name) {
		// Depth first in component order; the first match wins, and null means no match.
		for (Component child : container.getComponents()) {
			if (child instanceof JButton && (name.equals(((JButton) child).getText())
					|| name.equals(((JButton) child).getToolTipText()))) {
				return (JButton) child;
			}
			JButton found = child instanceof Container ? button((Container) child, name) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static int freePort() throws Exception {
		// Port 0 lets the system pick an unused port; the socket is closed so the server can bind
		// it.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}
}
