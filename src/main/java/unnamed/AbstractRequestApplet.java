/*
 * Builds the request form shared by request applets: object and method fields, a two-column
 * argument table, a Repeat box, Send and Clear buttons, and a log area under a split divider. The
 * UI is built in the constructor, so the public components exist before a subclass constructor
 * body runs. Button clicks arrive on the event thread and go straight to the abstract sendRequest
 * and clearLog, so a sendRequest that blocks would freeze the form.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public abstract class AbstractRequestApplet extends JApplet {

	public JTable table;

	private JPanel buttonPanel;

	private JButton clearButton;

	private JButton sendButton;

	public JTextArea logArea;

	private JPanel formPanel;

	private JSplitPane splitPane;

	private JScrollPane tableScroll;

	private JScrollPane logScroll;

	/**
	 * Subclasses read this to decide whether to send again.
	 */
	public JCheckBox repeatBox;

	private JLabel objectLabel;

	public JTextField objectField;

	private JLabel methodLabel;

	public JTextField methodField;

	/**
	 * buildUi runs here rather than in init, so components are ready as soon as super() returns.
	 */
	public AbstractRequestApplet() {
		super();
		buildUi();
	}

	private void buildUi() {

		buttonPanel = new JPanel();
		sendButton = new JButton();
		clearButton = new JButton();
		splitPane = new JSplitPane();
		formPanel = new JPanel();
		objectLabel = new JLabel();
		methodLabel = new JLabel();
		methodField = new JTextField();
		objectField = new JTextField();
		tableScroll = new JScrollPane();
		table = new JTable();
		repeatBox = new JCheckBox();
		logScroll = new JScrollPane();
		logArea = new JTextArea();

		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		sendButton.setText("");
		sendButton.setToolTipText("Send XMLRPC Request to server");
		sendButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				handleSend(event);
			}
		});
		buttonPanel.add(sendButton);

		clearButton.setText("Clear");
		clearButton.setToolTipText("Clear Log");
		clearButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				handleClear(event);
			}
		});
		buttonPanel.add(clearButton);

		// Buttons take the bottom edge and the split pane fills the center of the content pane's
		// border layout.
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// Vertical split: the form on top gets 200 pixels and the log below gets the rest.
		splitPane.setDividerLocation(200);
		splitPane.setDividerSize(4);
		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

		// No layout manager, so each child needs the setBounds call that follows its add, or it
		// stays at zero size.
		formPanel.setLayout(null);
		formPanel.setMinimumSize(new Dimension(100, 100));

		objectLabel.setText("Object:");
		formPanel.add(objectLabel);
		objectLabel.setBounds(10, 20, 60, 17);

		methodLabel.setText("Method:");
		formPanel.add(methodLabel);
		methodLabel.setBounds(260, 20, 70, 17);

		methodField.setText("get_methods");
		methodField.setToolTipText("Method name ");
		formPanel.add(methodField);
		methodField.setBounds(330, 20, 170, 21);

		objectField.setText("default");
		objectField.setToolTipText("Object Name");
		formPanel.add(objectField);
		objectField.setBounds(80, 20, 170, 21);

		// Three rows, two columns, all null until edited, which is why readers of the table must
		// allow null cells.
		table.setModel(new DefaultTableModel(new Object[][] {
				{ null, null }, { null, null }, { null, null } },
				new String[] { "Name", "Type" }));

		tableScroll.setViewportView(table);

		formPanel.add(tableScroll);
		tableScroll.setBounds(10, 90, 470, 70);

		repeatBox.setText("Repeat");
		repeatBox.setToolTipText("Repeat the command forever");
		repeatBox.setHorizontalAlignment(SwingConstants.RIGHT);
		formPanel.add(repeatBox);
		repeatBox.setBounds(430, 50, 67, 25);

		splitPane.setTopComponent(formPanel);

		logScroll.setViewportView(logArea);

		splitPane.setBottomComponent(logScroll);

		getContentPane().add(splitPane, BorderLayout.CENTER);

	}

	private void handleClear(ActionEvent event) {
		clearLog();
	}

	public abstract void clearLog();

	/**
	 * Called on the event dispatch thread by the Send button listener.
	 */
	private void handleSend(ActionEvent event) {
		sendRequest();
	}

	public abstract void sendRequest();
}
