/*
 * Lets the user pick a procedure from a combo box filled from the database for protocol id 13, and
 * stores the chosen name when OK is pressed. The chosen index is kept in a static field, so the
 * next dialog preselects the same entry. After the dialog closes, updateNode loads the procedure's
 * records into a new Node and passes it to a Runner. stopTermScenario then stops it through that
 * node's runner, so it depends on updateNode having run, because node starts as null.
 */
package epcs.main;

import epcs.chart.Node;
import epcs.exec.ProcedureFileInfo;
import epcs.exec.Runner;
import epcs.intf.be.ProcedureRunner;
import epcs.intf.be.StopProcedure;
import epcs.intf.db.DatabaseConnector;
import epcs.intf.db.ProcedureDAO;
import epcs.intf.db.ProcedureExecutionDAO;
import epcs.intf.db.ProcedureFileInfoDAO;
import epcs.intf.db.TrafficModelDetailsDAO;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

public class TerminatingProcedureDialog extends JDialog implements ActionListener {

	JPanel m_mainPanel, m_bottomPanel;

	JLabel m_backEndLabel;

	JComboBox m_backEndComboBox;

	JButton m_saveButton, m_cancelButton;

	int m_ptclId = -1;

	ProcedureExecutionDAO m_saveScenExecDAO;

	MainFrame m_mainframe;

	boolean m_blnSaveStatus = false;

	JCheckBox m_reRouteMO;

	Connection m_con;

	/**
	 * Static, so the last chosen index carries over to new dialogs and is restored in the
	 * constructor.
	 */
	static int scenComboValue = 0;

	/**
	 * Placeholder first entry; updateNode treats choosing it as no choice.
	 */
	private static String m_comboSelect = "--Select--";

	String strScenName = null;

	String m_targetName = "";

	private Node node = null;

	/**
	 * Creates a bare dialog with no components and no list.
	 */
	public TerminatingProcedureDialog() {
		super();

	}

	public TerminatingProcedureDialog(MainFrame scenInternalFrame) {

		setTitle("Select Terminating Procedure");

		// Escape hides and disposes the dialog like Cancel, leaving strScenName unchanged.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escPressed");

		getRootPane().getActionMap().put("escPressed",
				new AbstractAction("escPressed") {
					public void actionPerformed(ActionEvent actionEvent) {

						TerminatingProcedureDialog.this.setVisible(false);
						TerminatingProcedureDialog.this.dispose();
					}
				});

		m_mainframe = scenInternalFrame;

		JPanel namePanel;

		m_mainPanel = new JPanel();

		namePanel = new JPanel();
		m_bottomPanel = new JPanel();

		m_backEndComboBox = new JComboBox();
		m_backEndComboBox.setPreferredSize(new Dimension(280, 20));

		m_backEndComboBox.addItem(m_comboSelect);

		m_backEndComboBox.addActionListener(this);

		namePanel.add(m_backEndComboBox);

		namePanel.setPreferredSize(new Dimension(220, 80));

		// The list must be filled before the saved index is restored. That index must fall within
		// the new list, or JComboBox.setSelectedIndex throws IllegalArgumentException.
		fillTerminatingScenarioCombo(13);

		m_backEndComboBox.setSelectedIndex(scenComboValue);

		m_saveButton = new JButton("OK");
		m_saveButton.addActionListener(this);

		m_cancelButton = new JButton("Cancel");
		m_cancelButton.addActionListener(this);

		m_bottomPanel.add(m_saveButton);
		m_bottomPanel.add(m_cancelButton);

		Border raisedbevel = BorderFactory.createRaisedBevelBorder();
		m_bottomPanel.setBorder(raisedbevel);

		m_mainPanel.setLayout(new BorderLayout());

		m_mainPanel.add(namePanel, BorderLayout.NORTH);
		m_mainPanel.add(m_bottomPanel, BorderLayout.SOUTH);
		getContentPane().add(m_mainPanel);

	}

	/*
	 * This method is used to implement action listener
	 * 
	 * @param <b>ActionEvent</b>
	 */
	public void actionPerformed(ActionEvent ae) {

		// OK stores the selected text and index; Cancel only disposes, so strScenName keeps its
		// earlier value, which is null for a new dialog.
		if (ae.getSource() == m_saveButton) {

			strScenName = (String) m_backEndComboBox.getSelectedItem();

			scenComboValue = m_backEndComboBox.getSelectedIndex();

			System.out.println("SCEN NAME" + strScenName);

			this.dispose();

		} else if (ae.getSource() == m_cancelButton) {

			this.dispose();
			
		}
	}

	/**
	 * Adds each returned procedure name after the placeholder. When exactly one is found, the
	 * placeholder is removed so that name is the only and selected entry: for example,
	 * ["--Select--", name] has two items and becomes [name]. The database connection is closed
	 * afterwards, and errors are only logged.
	 */
	private void fillTerminatingScenarioCombo(int p_ptclId) {

		// To get Scenario Name
		ProcedureFileInfoDAO procedureFileInfoDAO = new ProcedureFileInfoDAO();
		ArrayList scenarioNameList = new ArrayList();
		m_con = DatabaseConnector.getDatabaseConnection();
		scenarioNameList = procedureFileInfoDAO
				.getScenarioListForProtocol(p_ptclId);
		if (!scenarioNameList.isEmpty()) {

			for (int i = 0; i < scenarioNameList.size(); i++) {
				ProcedureFileInfo scenfileInfo = (ProcedureFileInfo) scenarioNameList
						.get(i);
				String scenName = scenfileInfo.getScenarioName();
				m_backEndComboBox.addItem(scenName);
			}// End for

			if (m_backEndComboBox.getItemCount() == 2) {
				m_backEndComboBox.removeItemAt(0);
			}
		}
		try {
			DatabaseConnector.closeConnection();
		} catch (Exception e) {

			LogObject.logError(e);
		}// end of catch block

	}

	/**
	 * Does nothing if no procedure was chosen; otherwise reads the registration and execution ids
	 * from the node's runner and stops the procedure at once.
	 */
	public void stopTermScenario() {

		if (strScenName != null) {

			ProcedureRunner scenRunner = node.getScenarioRunner();

			int regId = scenRunner.getRegID();
			System.out.println("Registration ID in Runner" + regId);
			int execId = scenRunner.getExecId();
			System.out.println("ExceutionID in Runner" + execId);
			scenRunner.stopScenario(StopProcedure.STOP_MODE_IMMEDIATELY,
					regId, execId);

		}

	}

	public void updateNode() {
		
		// Covers both Cancel on a fresh dialog (null) and OK on the placeholder.
		if (strScenName == null || m_comboSelect.equals(strScenName)) {
			MessageToUser.show('W',
					"Please Select the Procedure");
			return;
		}

		ProcedureExecutionDAO m_execDAO = new ProcedureExecutionDAO();
		ProcedureDAO m_scenarioDAO = new ProcedureDAO();

		ArrayList m_trafficModelDetails = new ArrayList();

		System.out.println("strScenName" + strScenName);

		// The procedure name is resolved to its id, which keys the procedure, execution and
		// traffic model lookups below.
		int m_nScenarioID = ProcedureDAO.fetchScenarioID(strScenName);
		System.out.println("SCEN ID" + m_nScenarioID);
		String strBackEndName = null;
		String strProfileName = null;
		String p_strScenarioName = null;
		String strProtocolName = null;
		// Stays 0, so execution details are looked up with simulator id 0.
		int m_nSimID = 0;
		int nSimSubID = 0;
		int nProfileID = 0;

		m_scenarioDAO = ProcedureDAO.readScenario(m_nScenarioID);
		m_execDAO = ProcedureExecutionDAO.getExecDetailsForScenario(
				m_nScenarioID, m_nSimID);
		m_trafficModelDetails = TrafficModelDetailsDAO
				.getTrafficModelDetails(m_nScenarioID);

		String stBackEnd = m_scenarioDAO.getBackEndName();

		int profileID = m_scenarioDAO.getProfileID();

		int scenID = m_scenarioDAO.getProtocolId();

		System.out.println("BackEndName" + stBackEnd);

		System.out.println("Profile ID" + profileID);

		System.out.println("scenID ID" + scenID);

		node = new Node(10, 30);

		// The node's simulator id comes from the procedure record's protocol id, not from
		// m_nSimID.
		node.setSimID(scenID);
		node.setSimSubID(nSimSubID);
		node.setExecDAO(m_execDAO);
		node.setScenarioDAO(m_scenarioDAO);
		node.setTrafficModelDetails(m_trafficModelDetails);
		node.setProfileID(profileID);
		node.setBackEndName(stBackEnd);
		node.setScenarioName(strScenName);

		System.err.println("Hello...C");
		node.setScenarioID(m_nScenarioID);
		// A new AppInternalFrame is created only to build the Runner that runs the terminating
		// procedure on this node.
		AppInternalFrame intFrame = new AppInternalFrame();
		Runner runn = new Runner(intFrame);

		runn.runTerminateScenario(node);

	}
	
}
