/*
 * Presents a modal Swing dialog that edits one chart node's run settings: backend and profile,
 * maximum run time, log, trace, statistics and NAS display options, and whether the node runs a
 * single functional call or a performance run. The constructor builds three stacked panels,
 * preselects the combos from the node, loads values from the node's scenario and execution DAOs,
 * and can lock every input for read-only viewing. actionPerformed routes button, radio and
 * backend-combo events; a backend choice runs two database queries that fill the connection labels
 * and pick that backend's profile. OK renames NAS-carrying messages on the active canvas,
 * validates, then writes settings to the scenario DAO, the node, application properties and the
 * database. It ends with collectExecDetails, which copies the call details into the execution DAO
 * before closing.
 */
package epcs.chart;

import epcs.common.AppProperties;
import epcs.intf.db.AccessDAO;
import epcs.intf.db.BackEndConfigDAO;
import epcs.intf.db.DatabaseConnector;
import epcs.intf.db.ProcedureDAO;
import epcs.intf.db.ProcedureExecutionDAO;
import epcs.main.Application;
import epcs.main.MainFrame;
import epcs.util.FileException;
import epcs.util.JTextFieldFilter;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public class NodeEditor extends JDialog implements ActionListener
{
	/**
	 * Read-only table model: isCellEditable returns false for every row and column, so a JTable
	 * backed by it can only display its rows.
	 */
	class BHCADefaultTableModel extends DefaultTableModel
	{
		public BHCADefaultTableModel(Vector vRow, Vector vColumn) {
			super(vRow, vColumn);
		}

		public boolean isCellEditable(int nRow, int nCol)
		{
			return false;
		}
	}

	/**
	 * Sentinel placed at index 0 of both combos before any real entry. onOkButtonClick compares
	 * the selection against it to detect "nothing chosen", and the selection loops start at index
	 * 1 so the cast to ProfileDetailsDAO never meets this String.
	 */
	private static String m_comboSelect = "--Select--";
	/**
	 * Node being edited; the constructor takes its scenario DAO, execution DAO and traffic model
	 * list, and OK writes the results back to it.
	 */
	private Node	m_node;

	/**
	 * Stays null until the Test Execution Rate button is pressed; validateSettings treats null
	 * together with an empty traffic model list as "no rate entered" for performance mode.
	 */
	private TestExecutionRateEditor m_TestExecutionRateEditor = null;	
	private JRadioButton m_singleCallRadioButton;
	private JRadioButton m_bulkCallRadioButton;
	private JCheckBox m_random_no_CheckBox;
	private JCheckBox m_logCheckBox;
	private JCheckBox m_traceCheckBox;
	private JCheckBox m_nasdetail;
	private JTextField m_statFreqText ;
	private JTextField m_nasCountText ;
	private JTextField m_hourTimerText;
	private JTextField m_minuteTimerText;
	private JTextField m_secTimerText;
	private JTextField m_countTextField;
	private JComboBox m_typeCombo;
	private JCheckBox m_reRouteMO;
	private JComboBox m_beCombo;
	private JComboBox m_profileCombo;
	private JComboBox m_timerUnitCombo;

	private JButton m_cancelButton;
	private JButton m_okButton;
	private JButton m_BHCADistribution;
	/**
	 * Set to true once OK has passed every check and saving begins.
	 */
	private boolean m_blnSaveStatus = false;
	private long m_MultiCalltimeDuration = -1L;

	private ProcedureDAO m_scenarioDAO;
	private ProcedureExecutionDAO m_execDAO;

	/**
	 * Traffic model entries taken from the node in the constructor; validateSettings checks its
	 * size for performance mode and collectExecDetails clears it when functional mode is saved.
	 */
	private ArrayList m_trafficModelDetails;

	/**
	 * Single IMSI-style input shared by every interface; the interface-specific labels built in
	 * initCallConfigPanel sit in the cell beside this same field.
	 */
	private JTextField m_singleIMSIText;
	private JTextField m_singleEnbusiapidText;
	private JTextField m_singleNGnbuNG1apidText;
	private JTextField m_singleTEIDText;
	private JTextField m_basicCIDText;

	private JTextField m_PMCIDText;
	private JTextField m_SMCIDText;
	private JLabel 		m_singleIMSILabel;
	private JLabel		m_singleIMSILabel1;
	private JTextField	m_singleIMSIText1;
	private JLabel		m_singleIMSILabelE_GMLC;
	private JTextField	m_singleIMSITextE_GMLC;	
	private JLabel 		m_singleIMSILabelFor1xCSIWS;
	private JLabel 		m_singleNGNBLabel;

	private JTextField	m_singleIMSITextFor1xCSIWS;
	private JLabel 							m_singleIMSILabelMCE;
	private JTextField							m_singleIMSITextMCE;
	private JLabel 		m_singleIMSILabelLIADMF;
	private JTextField	m_singleIMSITextLIADMF;
	private JLabel 		m_singleIMSILabelDSMIP;
	private JTextField	m_singleIMSITextDSMIP;
	private JTextField	m_singleTEIDText1;
	private JTextField	m_singleEnbusiapidText1;
												

	private JLabel 		m_singleSessionIDLabelBMSC;
	private JTextField	m_singleSessionIDTextBMSC;


	/**
	 * Holds the combo panel (north), execution settings (center) and buttons (south), and is
	 * wrapped in a scroll pane by the constructor.
	 */
	JPanel mainPanel = new JPanel();
	/**
	 * Order matters here: the panels must exist before initComboPanel selects combo items and
	 * before initScenarioSettings fills the fields, and the read-only lock comes last so it covers
	 * the loaded state. Because the dialog is modal, setVisible(true) blocks, so the constructor
	 * returns only after the dialog is closed.
	 */
	public  NodeEditor(Node node, boolean bResult)
	{
		super(MainFrame.getReference(), true);
		m_node = node;
		m_scenarioDAO = node.getScenarioDAO();
		m_execDAO     = node.getExecDAO();
		m_trafficModelDetails = node.getTrafficModelDetails();
		setTitle("Node Editor");
		// Escape closes the dialog the same way Cancel does, without running any of the save logic
		// in onOkButtonClick.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),"escPressed");
		getRootPane().getActionMap().put("escPressed", new AbstractAction("escPressed") 
			{
				public void actionPerformed(ActionEvent ae) {
					setVisible(false);
					dispose();
				}
			 });
		// The line border is replaced by the empty border set after initComboPanel, so only the
		// 10/20 pixel padding remains visible.
		mainPanel.setBorder(new LineBorder(Color.gray));
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(createComboPanel(),"North");
		mainPanel.add(createExecutionSettingsPanel(),"Center");
		mainPanel.add(createButtonPanel(),"South");

		// Selecting a backend index inside initComboPanel fires this dialog's combo listener, so
		// onBackendSelection and updateProfileName already run during construction.
		initComboPanel();
		mainPanel.setBorder(new EmptyBorder(10,20,10,20));
		JScrollPane mainScrollPane = new JScrollPane(mainPanel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		getContentPane().add(mainScrollPane);
		setLocation(10,10);
		
		// Size and position derive from the screen: on 1920x1080, nWidth = 1344 and nHeight = 972,
		// giving a 1384x737 dialog at (336, 194); this replaces the earlier setLocation(10,10).
		int nWidth = Application.SCREEN_WIDTH  * 7 / 10;
		int nHeight = Application.SCREEN_HEIGHT *9 / 10;
		setSize(new Dimension(nWidth+40, nHeight-235));
		setLocation(nWidth/4,nHeight/5);

		initScenarioSettings();
		// With bResult true the fields still show the loaded values but cannot be changed, and OK
		// is disabled, so only Cancel or Escape closes the dialog.
		if(bResult) setAllDisabled();
		setVisible(true);

	}

	/**
	 * Each check compares the event source by identity, so one event matches at most one branch.
	 * The radio branches swap which controls are active; the functional branch disables the rate
	 * button, and the performance branch resets the single-call fields to "0" via
	 * singleCallEnable(false).
	 */
	public void actionPerformed(ActionEvent ae){
		Object object = ae.getSource();
		if(object == m_okButton){
			onOkButtonClick();
		}
		if(object == m_cancelButton ){
			dispose();
		}
		
		// The backend nickname is both the display text and the key both lookups query by;
		// connection labels are refreshed first, then the profile tied to that backend is
		// selected.
		if(object == m_beCombo){
			this.onBackendSelection(m_beCombo.getSelectedItem().toString());
			this.updateProfileName(m_beCombo.getSelectedItem().toString());
		}	
		
		if(object == m_singleCallRadioButton){
			singleCallEnable(true);
			bulkCallEnable(false);
		}
		if(object == m_bulkCallRadioButton){
			singleCallEnable(false);
			bulkCallEnable(true);
		}
		// Clearing the single-call fields first means a rate edited here is never combined with
		// leftover IMSI, eNB or PTMSI text. The editor instance is kept so validateSettings and
		// refObjeTestExecutionRateEdito can see it.
		if(object == m_BHCADistribution){
			singleCallEnable(false);		
			m_TestExecutionRateEditor =  new TestExecutionRateEditor(m_node,true,m_execDAO);
		}
	}
	
	/**
	 * The same GridBagConstraints object is reused across calls, so settings not passed here
	 * (anchor, ipadx) carry over; each call overwrites only the cell position, span and weights
	 * before registering the component.
	 */
	private void addComp(GridBagLayout gridbaglayout,
			GridBagConstraints cons,
			JPanel panel,
			Component c,
			int x, int y,
			int w, int h,
			int wx, int wy){
		cons.gridx = x;
		cons.gridy = y;
		cons.gridwidth = w; cons.gridheight = h;
		cons.weightx = wx;
		cons.weighty = wy;
		gridbaglayout.setConstraints(c,cons);
		panel.add(c);
	}

	/**
	 * Only the rate button depends on performance mode; the single-call inputs are switched
	 * separately by singleCallEnable.
	 */
	private void bulkCallEnable(boolean enableDisable){
		if(enableDisable){
			m_BHCADistribution.setEnabled(true);
		}
		else{
			m_BHCADistribution.setEnabled(false);
		}
	}
	
	/**
	 * Counts the inclusive range nFrom..nTo and scales it to a per-hour rate over nTime seconds:
	 * 1..100 over 600 seconds gives 100*3600/600 = 600. An nTime of 0 throws ArithmeticException
	 * from the long division.
	 */
	private long calculateBhca(long nFrom, long nTo, long nTime){
		return ((nTo-nFrom+1)*60*60)/nTime;
	}

	/**
	 * Copies the chosen call mode into the execution DAO and hands the DAO and traffic list back
	 * to the node. Functional mode stores call type 1, zeroes the source, destination and UE
	 * counts, and takes the three single-call texts. Performance mode does not set a call type
	 * here, so the DAO keeps whatever type it already holds. It returns true on every path, so
	 * onOkButtonClick always closes the dialog after calling it.
	 */
	public boolean collectExecDetails(){
		if(m_singleCallRadioButton.isSelected()){
			m_execDAO.setCallType(1);
			m_execDAO.setSourceFrom("0");
			m_execDAO.setSourceTo("0");
			m_execDAO.setDestinationFrom("0");
			m_execDAO.setDestinationTo("0");
			m_execDAO.setNoOfUe("0");
			m_execDAO.setIMSI(m_singleIMSIText.getText());
			m_execDAO.setEnb(m_singleEnbusiapidText.getText());
			m_execDAO.setTeid(m_singleTEIDText.getText());
			System.out.println("m_singleIMSIText.getText()" + m_singleIMSIText.getText());
			// A saved functional run must carry no performance rate entries, so the list held
			// since the constructor is emptied before it is handed back to the node.
			m_trafficModelDetails.clear();
			m_execDAO.setTimeDuration(-1);
			m_execDAO.setNoOfCalls(-1);
		}
		if(m_bulkCallRadioButton.isSelected()){
			// For these simulator IDs the single-call identifiers are stored as "0", so no
			// leftover functional values travel with a performance run.
			if(m_node.getSimID() == 2 || m_node.getSimID() == 1 || m_node.getSimID() == 16){
				m_execDAO.setIMSI("0");
				m_execDAO.setEnb("0");
				m_execDAO.setTeid("0");
			}
			// -1 in both duration and call count is the value this dialog stores for both modes.
			m_execDAO.setTimeDuration(-1);
			m_execDAO.setNoOfCalls(-1);
		}
		
		System.out.println("<ID OF SCEN>"+m_node.getSimID());
		m_execDAO.setSimID(m_node.getSimID());
		m_node.setExecDAO(m_execDAO);
		m_node.setTrafficModelDetails(m_trafficModelDetails);
		return true;
	}
	

	/**
	 * Sized from the screen, e.g. 1152x67 on 1920x1080 (1080/16 truncates to 67). Both buttons
	 * report to actionPerformed, which tells them apart by source.
	 */
	private JPanel createButtonPanel() {
		int W = Application.SCREEN_WIDTH * 6 / 10;
		int H = Application.SCREEN_HEIGHT * 1 / 16;
		JPanel buttonPanel = new JPanel();
		buttonPanel.setPreferredSize(new Dimension(W,H));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		m_okButton = new JButton("OK");
		m_okButton.setPreferredSize(new Dimension(75,20));
		m_okButton.addActionListener(this);
		m_cancelButton = new JButton("Cancel");
		m_cancelButton.setPreferredSize(new Dimension(75,20));
		m_cancelButton.addActionListener(this);
		buttonPanel.add(m_okButton);
		buttonPanel.add(m_cancelButton);
		return buttonPanel;
	}
	/**
	 * The sentinel goes in first, then the backend nicknames and profile objects for this node's
	 * interface. Only the backend combo has a listener, so changing the profile by hand triggers
	 * no lookup. Each time field gets a JTextFieldFilter with the digit characters and a limit of
	 * 2.
	 */
	private JPanel createComboPanel(){
		JPanel comboPanel = new JPanel();
		int W = Application.SCREEN_WIDTH * 6 / 10;
		int H = Application.SCREEN_HEIGHT * 1 / 16;
		comboPanel.setPreferredSize(new Dimension(W,H));
		comboPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		JLabel profileLabel = new JLabel(" Profile Name");
		JLabel beLabel = new JLabel(" BackEnd Name");
		m_profileCombo = new JComboBox();
		m_beCombo = new JComboBox();
		m_beCombo.setMinimumSize(new Dimension(200,50));
		m_profileCombo.setMinimumSize(new Dimension(200,50));
		
		m_beCombo.addItem(m_comboSelect);
		// The listener is attached after the sentinel has become the selected item, so adding it
		// does not start a backend lookup; later addItem calls leave the selection on the
		// sentinel.
		m_beCombo.addActionListener(this);
		m_profileCombo.addItem(m_comboSelect);
		
		fillBackEndConfigCombo();
		fillProfileCombo();
		JLabel timeLabel = new JLabel(" Max Time (hh-mm-ss)");
		m_hourTimerText = new JTextField();
		m_hourTimerText.setPreferredSize(new Dimension(30,20));
		m_hourTimerText.setDocument(new JTextFieldFilter("0123456789", 2));
		m_hourTimerText.setMinimumSize(new Dimension(30,20));
		m_minuteTimerText = new JTextField();
		m_minuteTimerText.setPreferredSize(new Dimension(30,20));
		m_minuteTimerText.setDocument(new JTextFieldFilter("0123456789", 2));
		m_minuteTimerText.setMinimumSize(new Dimension(30,20));
		m_secTimerText = new JTextField();
		m_secTimerText.setPreferredSize(new Dimension(30,20));
		m_secTimerText.setMinimumSize(new Dimension(30,20));
		m_secTimerText.setDocument(new JTextFieldFilter("0123456789", 2));
		comboPanel.add(beLabel);
		comboPanel.add(m_beCombo);
		comboPanel.add(profileLabel);
		comboPanel.add(m_profileCombo);
		comboPanel.add(timeLabel);
		comboPanel.add(m_hourTimerText);
		comboPanel.add(m_minuteTimerText);
		comboPanel.add(m_secTimerText);
		// initScenarioSettings, called later in the constructor, always overwrites all three time
		// fields, so this default does not survive construction.
		m_minuteTimerText.setText("5");
		return comboPanel;
	}

	/**
	 * Connection details go north, log and statistics options in the center, and call
	 * configuration south. Building this panel creates the single-call fields and checkboxes that
	 * initScenarioSettings fills afterwards.
	 */
	private JPanel createExecutionSettingsPanel(){
		JPanel execSettingsPanel = new JPanel();
		execSettingsPanel.setLayout(new BorderLayout());
		int nWidth = Application.SCREEN_WIDTH * 5 / 10;
		int nHeight = Application.SCREEN_HEIGHT * 7 / 10;
		execSettingsPanel.setSize(new Dimension(nWidth,nHeight));
		execSettingsPanel.add(connectionDetailScreen(),"North");
		execSettingsPanel.add(initLogStatisticsSettingsScreen(),"Center");
		execSettingsPanel.add(initCallConfigPanel(),"South");
		return execSettingsPanel;
	}
	/**
	 * Lists the backends registered for this node's interface ID and adds each nickname after the
	 * sentinel; the same nicknames are later used as keys in the server_config queries.
	 */
	private void fillBackEndConfigCombo() {
		System.out.println("inside fillBackEndConfigCombo");
		BackEndConfigDAO backEndConfigDAO = new BackEndConfigDAO();
		ArrayList backEndConfigArrayList = new ArrayList();
		backEndConfigArrayList = BackEndConfigDAO.getBackEndIPListForProtocol(m_node.getSimIntfID());
		if(!backEndConfigArrayList.isEmpty()){
			System.out.println("inside if of fillBackEndConfigCombo");
			for(int i =0 ;i< backEndConfigArrayList.size();i++){
				backEndConfigDAO = (BackEndConfigDAO)backEndConfigArrayList.get(i);
				m_beCombo.addItem(backEndConfigDAO.getNickName());
			}

		}
	}
	
	/**
	 * Adds the ProfileDetailsDAO objects themselves rather than their names, so the combo shows
	 * each object's toString. Later code casts selected items back to read m_nProfileID and
	 * m_strProfileName.
	 */
	private void fillProfileCombo() {
		System.out.println("devon123"+m_node.getSimIntfID());
		ArrayList profileDetailsList = ProfileDetailsDAO.getProfileDetailsList(m_node.getSimIntfID());
		if(!profileDetailsList.isEmpty()){
			int nSize = profileDetailsList.size();
			
			System.out.println("nSize devon"+nSize);
			for(int i = 0;i<nSize;i++)
				m_profileCombo.addItem(profileDetailsList.get(i));			
		}		
	}
	

	/**
	 * Converts the three fields to total seconds, treating an empty field as 0: "1", "30", "15"
	 * give 3600 + 1800 + 15 = 5415. OK stores the result as the scenario timer.
	 */
	public int getMaxTime(){
		int nMaxTime = 0;
		if(!m_hourTimerText.getText().equals("")){
			nMaxTime = (new Integer(m_hourTimerText.getText())).intValue()*60*60;
		}
		if(!m_minuteTimerText.getText().equals("")){
			nMaxTime +=(new Integer(m_minuteTimerText.getText())).intValue()*60;
		}
		if(!m_secTimerText.getText().equals("")){
			nMaxTime += (new Integer(m_secTimerText.getText())).intValue();
		}
		return nMaxTime;
	}

	/**
	 * Inverse of getMaxTime: 5415 seconds splits into {1, 30, 15}. Hours are not capped at 24, so
	 * 90000 seconds gives 25 hours.
	 */
	public int[] getSplitTime(int scenTime)
	{
		int nHMS[] = new int[3];
		nHMS[0] = scenTime/3600;
		nHMS[1] = (scenTime-nHMS[0]*3600)/60;
		nHMS[2] = (scenTime-nHMS[0]*3600-nHMS[1]*60);
		return nHMS;
	}
	/**
	 * Builds the functional and performance call controls. Per-interface branches swap the label
	 * beside the shared IMSI field, choose an eNB, gNB or NGNB label, and decide whether the PTMSI
	 * pair is shown. The single-call fields start disabled until the functional radio enables
	 * them.
	 */
	private JPanel initCallConfigPanel(){
		//Call Type
		m_singleCallRadioButton = new JRadioButton("Functional Testing");
		m_singleCallRadioButton.addActionListener(this);
		m_singleCallRadioButton.setSelected(false);
	
		
		// This local label, not the field with the same name, is the one the interface branches
		// below hide and the one placed in the grid at (1,0).
		JLabel m_singleIMSILabel = new JLabel("IMSI");
		
		m_singleIMSIText = new JTextField();
		m_singleIMSIText.setEnabled(false);
		m_singleIMSIText.setPreferredSize(new Dimension(100,20));
		m_singleIMSIText.setMinimumSize(new Dimension(100,20));
		m_singleIMSIText.setDocument(new JTextFieldFilter("0123456789", 16));
		m_singleIMSIText.setPreferredSize(new Dimension(150,20));
		
		// For interface IDs 13, 14, 18, 15, 16, 10 and 17 a substitute label is created and the
		// generic "IMSI" label hidden; the substitute is placed later in the same grid cell beside
		// m_singleIMSIText.
		if (m_node.getSimIntfID()==13){
			m_singleIMSITextFor1xCSIWS = new JTextField();
			m_singleIMSILabelFor1xCSIWS = new JLabel("IMSI");
			m_singleIMSILabel.setVisible(false);
			m_singleIMSITextFor1xCSIWS.setEnabled(false);
			m_singleIMSITextFor1xCSIWS.setPreferredSize(new Dimension(100,20));
			m_singleIMSITextFor1xCSIWS.setMinimumSize(new Dimension(100,20));
			m_singleIMSITextFor1xCSIWS.setDocument(new JTextFieldFilter("0123456789", 16));
			m_singleIMSITextFor1xCSIWS.setPreferredSize(new Dimension(150,20));
		}
	
		if (m_node.getSimIntfID()==14){			
			m_singleIMSITextMCE = new JTextField();
			m_singleIMSILabelMCE = new JLabel("MCE_M3AP_ID");
			m_singleIMSILabel.setVisible(false);
			m_singleIMSITextMCE.setEnabled(false);
			m_singleIMSITextMCE.setPreferredSize(new Dimension(100,20));
			m_singleIMSITextMCE.setMinimumSize(new Dimension(100,20));
			m_singleIMSITextMCE.setDocument(new JTextFieldFilter("0123456789", 16));
			m_singleIMSITextMCE.setPreferredSize(new Dimension(150,20));
			
		}
		
		if (m_node.getSimIntfID()==18){			
			m_singleSessionIDTextBMSC = new JTextField();
			m_singleSessionIDLabelBMSC = new JLabel("Session_ID:");
			m_singleIMSILabel.setVisible(false);
			m_singleSessionIDTextBMSC.setEnabled(false);
			m_singleSessionIDTextBMSC.setPreferredSize(new Dimension(100,20));
			m_singleSessionIDTextBMSC.setMinimumSize(new Dimension(100,20));
			m_singleSessionIDTextBMSC.setDocument(new JTextFieldFilter("0123456789", 16));
			m_singleSessionIDTextBMSC.setPreferredSize(new Dimension(150,20));
			System.out.println("Arun :Here it came");
		}

		if (m_node.getSimIntfID()==15){		
		m_singleIMSITextLIADMF = new JTextField();
		m_singleIMSILabelLIADMF = new JLabel("CASE ID");
		m_singleIMSILabel.setVisible(false);
		m_singleIMSITextLIADMF.setEnabled(false);
		m_singleIMSITextLIADMF.setPreferredSize(new Dimension(100,20));
		m_singleIMSITextLIADMF.setMinimumSize(new Dimension(100,20));
		m_singleIMSITextLIADMF.setDocument(new JTextFieldFilter("0123456789", 16));
		}
		if (m_node.getSimIntfID()==16){		
		m_singleIMSITextDSMIP = new JTextField();
		m_singleIMSILabelDSMIP = new JLabel("ID");
		m_singleIMSILabel.setVisible(false);
		m_singleIMSITextDSMIP.setEnabled(false);
		m_singleIMSITextDSMIP.setPreferredSize(new Dimension(100,20));
		m_singleIMSITextDSMIP.setMinimumSize(new Dimension(100,20));
		m_singleIMSITextDSMIP.setDocument(new JTextFieldFilter("0123456789", 16));
		m_singleIMSITextDSMIP.setPreferredSize(new Dimension(150,20));
		}
		if (m_node.getSimIntfID()==10){
		m_singleIMSIText1 = new JTextField();
		m_singleIMSILabel1 = new JLabel("IMSI");
		m_singleIMSILabel.setVisible(false);
		m_singleIMSIText1.setEnabled(false);
		m_singleIMSIText1.setPreferredSize(new Dimension(150,20));
		m_singleIMSIText1.setMinimumSize(new Dimension(150,20));
		m_singleIMSIText.setDocument(new JTextFieldFilter("0123456789", 16));
		m_singleIMSIText.setPreferredSize(new Dimension(150,20));
		}

		if (m_node.getSimIntfID()==17){
		m_singleIMSITextE_GMLC = new JTextField();
		m_singleIMSILabelE_GMLC = new JLabel(" Session ID ");
		m_singleIMSILabel.setVisible(false);
		
		m_singleIMSITextE_GMLC.setEnabled(false);
		m_singleIMSITextE_GMLC.setPreferredSize(new Dimension(100,20));
		m_singleIMSITextE_GMLC.setMinimumSize(new Dimension(100,20));
		m_singleIMSITextE_GMLC.setDocument(new JTextFieldFilter("0123456789", 16));
		m_singleIMSITextE_GMLC.setPreferredSize(new Dimension(150,20));
		}

		// One text field serves eNB, gNB and NGNB; only the label differs, and here it reads gNB
		// for interface 21 and eNB for the rest.
		JLabel m_singleEnbusiapidLabel;
		if (m_node.getSimIntfID()==21)
			m_singleEnbusiapidLabel = new JLabel("  gNB: ");
		else
			m_singleEnbusiapidLabel = new JLabel("  eNB: ");

		JLabel m_singleNGNBLabel = new JLabel("  NGNB: ");

		m_singleEnbusiapidText = new JTextField();
		m_singleEnbusiapidText.setEnabled(false);
		m_singleEnbusiapidText.setPreferredSize(new Dimension(100,20));
		m_singleEnbusiapidText.setMinimumSize(new Dimension(100,20));
		// Input limits differ per field: eNB gets a limit of 8, PTMSI 10 and the IMSI field 16.
		m_singleEnbusiapidText.setDocument(new JTextFieldFilter("0123456789", 8));
		m_singleEnbusiapidText.setPreferredSize(new Dimension(150,20));

		JLabel m_singleTEIDLabel = new JLabel("  PTMSI: ");
		m_singleTEIDText = new JTextField();
		m_singleTEIDText.setEnabled(false);
		m_singleTEIDText.setPreferredSize(new Dimension(100,20));
		m_singleTEIDText.setMinimumSize(new Dimension(100,20));
		m_singleTEIDText.setDocument(new JTextFieldFilter("0123456789", 10));
		m_singleTEIDText.setPreferredSize(new Dimension(150,20));

		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		//Bulk Calls
		m_bulkCallRadioButton = new JRadioButton("Performance Testing   ");
		m_bulkCallRadioButton.addActionListener(this);
		m_BHCADistribution= new JButton("Test Execution Rate");
		m_BHCADistribution.addActionListener(this);
		m_BHCADistribution.setEnabled(false);

		//Creating group

		ButtonGroup callButtonGroup = new ButtonGroup();

		callButtonGroup.add(m_singleCallRadioButton);
		callButtonGroup.add(m_bulkCallRadioButton);

		JPanel multiCallPanel = new JPanel();
		int nWidth = Application.SCREEN_WIDTH * 3 / 10;
		int nHeight = Application.SCREEN_HEIGHT * 2 / 10;
		multiCallPanel.setPreferredSize(new Dimension(nWidth,nHeight));
		multiCallPanel.setLayout(gridBagLayout);
		// Anchor NORTHWEST applies to every addComp call on this constraints object. Row 0 holds
		// the functional controls; the performance radio and rate button sit in rows 4 and 5, and
		// GridBagLayout collapses the empty rows between them.
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

		//Single Call
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, this.m_singleCallRadioButton, 0, 0, 1, 1, 0, 0);
		//Single Call Option
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSILabel, 1, 0, 1, 1, 0, 0);
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSIText, 2, 0, 1, 1, 0, 0);
		// The eNB or gNB label and field take columns 3 and 4 only for interfaces 1 and 21;
		// interface 19 uses the NGNB label for the same field.
		if(m_node.getSimIntfID()==1){
			addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleEnbusiapidLabel, 3, 0, 1, 1, 0, 0);
			addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleEnbusiapidText, 4, 0, 1, 1, 0, 0);
		}
		if(m_node.getSimIntfID()==21){
			addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleEnbusiapidLabel, 3, 0, 1, 1, 0, 0);
			addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleEnbusiapidText, 4, 0, 1, 1, 0, 0);

		}
		if(m_node.getSimIntfID()==19){
			addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleNGNBLabel, 3, 0, 1, 1, 0, 0);
			addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleEnbusiapidText, 4, 0, 1, 1, 0, 0);

		}
		// Adding m_singleIMSIText again is harmless: a component already in this container is
		// removed and re-added, so it still appears once, at (2,0). The substitute label shares
		// cell (1,0) with the hidden generic label.
		if(m_node.getSimIntfID()==10){
			addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSILabel1, 1, 0, 1, 1, 0, 0);
			addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSIText, 2, 0, 1, 1, 0, 0);
		}
		if(m_node.getSimIntfID()==17){
			addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSILabelE_GMLC, 1, 0, 1, 1, 0, 0);
			addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSIText, 2, 0, 1, 1, 0, 0);
		}

	if(m_node.getSimIntfID()==13){
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSILabelFor1xCSIWS, 1, 0, 1, 1, 0, 0);
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSIText, 2, 0, 1, 1, 0, 0);
	}
	if(m_node.getSimIntfID()==14){
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSILabelMCE, 1, 0, 1, 1, 0, 0);
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSIText, 2, 0, 1, 1, 0, 0);
	}
		
	if (m_node.getSimIntfID()==15) {
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSILabelLIADMF, 1, 0, 1, 1, 0, 0);
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSIText, 2, 0, 1, 1, 0, 0);
	} 
	if (m_node.getSimIntfID()==16) {
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSILabelDSMIP, 1, 0, 1, 1, 0, 0);
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSIText, 2, 0, 1, 1, 0, 0);
	} 
 
	// Interfaces 2 to 5 get the PTMSI pair in columns 3 and 4. Interface 18 is not in that list,
	// so the else changes nothing for it.
	if (m_node.getSimIntfID()==18) {
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleSessionIDLabelBMSC, 1, 0, 1, 1, 0, 0);
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleIMSIText, 2, 0, 1, 1, 0, 0);
	} 
	else if(m_node.getSimIntfID()==2 || m_node.getSimIntfID()==3 || m_node.getSimIntfID()==4 || m_node.getSimIntfID()==5){
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleTEIDLabel, 3, 0, 1, 1, 0, 0);
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, m_singleTEIDText, 4, 0, 1, 1, 0, 0);
	}
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel,this.m_bulkCallRadioButton,0,4,1,1,0,0);
		addComp(gridBagLayout, gridBagConstraints, multiCallPanel, this.m_BHCADistribution,0,5,1,1,0,0);

		JPanel bulkCallPanel = new JPanel();
		bulkCallPanel.setBorder(new TitledBorder(new LineBorder(Color.gray, 1),"BHCA Distribution"));
		nWidth = Application.SCREEN_WIDTH * 3 / 10;
		nHeight = Application.SCREEN_HEIGHT * 3 / 10;
		bulkCallPanel.setSize(new Dimension(nWidth,nHeight));

		// Only multiCallPanel is placed in the call panel, at SOUTH, under the "Call
		// Configuration" titled border.
		JPanel callPanel = new JPanel();
		callPanel.setLayout(new BorderLayout());
		callPanel.setBorder(new TitledBorder(new LineBorder(Color.gray, 1),"Call Configuration"));
		nWidth = Application.SCREEN_WIDTH * 6 / 10;
		nHeight = Application.SCREEN_HEIGHT * 10 / 10;
		callPanel.setSize(new Dimension(nWidth,nHeight));
		callPanel.add(multiCallPanel,BorderLayout.SOUTH);
		return callPanel;
	}
	/**
	 * The backend match uses String.equals against the node's stored backend name; selecting it
	 * fires the combo listener, which loads connection details and selects the backend's profile.
	 * The profile loop then runs and, if the node has its own profile ID, overrides that choice.
	 * When nothing matches a combo stays on the sentinel, and OK refuses to save until the user
	 * picks one.
	 */
	private void initComboPanel(){
		int nSize = m_beCombo.getItemCount();
		for(int i = 1;i <nSize;i++){
			if(m_beCombo.getItemAt(i).equals(m_node.getBackEndName())){
				m_beCombo.setSelectedIndex(i);
				break;
			}			
		}
		nSize = m_profileCombo.getItemCount();
		System.out.println("devon"+nSize);
		for(int i = 1;i <nSize;i++){
			
			if(((ProfileDetailsDAO)m_profileCombo.getItemAt(i)).m_nProfileID == m_node.getProfileID()){
				m_profileCombo.setSelectedIndex(i);
				break;
			}		
		}
	}
	
	private JPanel initConfigurationPanel(JPanel sConfgPanel){
		return sConfgPanel;
	}
	/**
	 * Builds the log, trace, statistics frequency and NAS display row. Statistics frequency gets a
	 * limit of 3 and the default "1"; NAS count gets a limit of 1, so the count is a single digit.
	 */
	private JPanel initLogStatisticsSettingsScreen(){
		//logCheckBox and Frequency
		m_logCheckBox        = new JCheckBox("Enable Log          ",false);
		m_traceCheckBox      = new JCheckBox("Enable Trace     ",false);
		m_random_no_CheckBox =  new JCheckBox("Random No. Check",false);

		JLabel statFreqLabel   = new JLabel("Statistics Freq (secs)");
		JLabel nasmsgLable = new JLabel("        ");

		JLabel nasCountLabel   = new JLabel("Count");
		m_nasCountText = new JTextField();
		this.m_nasCountText.setText("0");
		this.m_nasCountText.setPreferredSize(new Dimension(40,18));

		JLabel nasCountSpaceLable = new JLabel("        ");
		// Installing a new document replaces the "0" set above with an empty field;
		// initScenarioSettings later fills it from the scenario.
		m_nasCountText.setDocument(new JTextFieldFilter("0123456789", 1));
		
		m_statFreqText = new JTextField();
		m_statFreqText.setDocument
			(new JTextFieldFilter("0123456789",3));
		m_statFreqText.setText("1");	
		m_statFreqText.setPreferredSize(new Dimension(40,18));
		m_reRouteMO = new JCheckBox("Re-Route MO     ");
		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		JPanel logStatPanel = new JPanel();
		int nWidth = Application.SCREEN_WIDTH * 1 / 4;
		int nHeight = Application.SCREEN_HEIGHT * 1 / 5;
		logStatPanel.setSize(new Dimension(nWidth,nHeight));
		logStatPanel.setLayout(gridBagLayout);
		logStatPanel.setBorder(new TitledBorder(new LineBorder(Color.gray, 1),"Execution Configuration"));

		addComp(gridBagLayout,gridBagConstraints,logStatPanel,m_logCheckBox,1,0,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,logStatPanel,m_traceCheckBox,2,0,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,logStatPanel,statFreqLabel,4,0,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,logStatPanel,m_statFreqText,5,0,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,logStatPanel,nasmsgLable,7,0,1,1,0,0);
		m_nasdetail= new JCheckBox("NAS Msg Display",true);
		addComp(gridBagLayout,gridBagConstraints,logStatPanel,m_nasdetail,8,0,1,1,0,0);
		
		addComp(gridBagLayout,gridBagConstraints,logStatPanel,nasCountSpaceLable,9,0,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,logStatPanel,nasCountLabel,10,0,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,logStatPanel,m_nasCountText,11,0,1,1,0,0);
		
		// NAS display is offered only for interfaces 1, 19 and 21; onOkButtonClick rewrites
		// message names only while this checkbox is enabled.
		if((m_node.getSimIntfID()==1)||(m_node.getSimIntfID()==19)||(m_node.getSimIntfID()==21))
		{
			m_nasdetail.setEnabled(true);	
		}
		else
		{
			m_nasdetail.setEnabled(false);
		}
		return logStatPanel;
	}

	/**
	 * Value labels filled by onBackendSelection; the SUT labels are fields rather than locals so
	 * onBackendSelection can show or hide them.
	 */
	JLabel simulatorValue = new JLabel();
	JLabel iPAddressValue = new JLabel();
	JLabel portNoValue = new JLabel();
	JLabel sutIpAddressValue = new JLabel();
	JLabel sutReceivePortValue = new JLabel();
	JLabel simReceivePortValue = new JLabel();
	JLabel simSendPortValue = new JLabel();
	JLabel sutNameValue = new JLabel();
	JLabel sctpclientValue = new JLabel();
	JLabel oneClickValue =  new JLabel();
	JLabel sutIpAddressLabel = new JLabel("SUT IP Address : ");
	JLabel sutReceivePortLabel = new JLabel("SUT Receive Port : ");
	JLabel simReceivePortLabel = new JLabel("SIM Receive Port : ");
	JLabel	simSendPortLabel = new JLabel("SIM Send Port : ");
	JLabel sutNameLabel = new JLabel("SUT Name : ");
	/**
	 * Row 0 shows simulator, backend IP and port; row 1 one-click; rows 2 and 3 the SUT and SIM
	 * ports and the SUT name; row 4 SCTP client. The SIM receive port pair is added only for a
	 * node named "ue/enodeb", compared case-insensitively.
	 */
	private JPanel connectionDetailScreen()
	{
		
		JLabel simulatorLabel = new JLabel("Simulator : ");
		JLabel iPAddressLabel = new JLabel("BE IP Address : ");
		JLabel portNoLabel = new JLabel("Port No : ");
		JLabel sctpclientLabel = new JLabel("SCTP Client : ");
		JLabel oneClickLabel = new JLabel("One Click : ");
		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		JPanel conDetailPanel = new JPanel();
		int nWidth = Application.SCREEN_WIDTH * 1 / 4;
		int nHeight = Application.SCREEN_HEIGHT * 1 / 5;
		conDetailPanel.setSize(new Dimension(nWidth,nHeight));
		conDetailPanel.setLayout(gridBagLayout);
		conDetailPanel.setBorder(new TitledBorder(new LineBorder(Color.gray, 1),"Connection Details"));
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.ipadx = 5;
		simulatorValue.setFont(new Font("Serif", Font.BOLD, 12));
		iPAddressValue.setFont(new Font("Serif", Font.BOLD, 12));
		portNoValue.setFont(new Font("Serif", Font.BOLD, 12));
		oneClickValue.setFont(new Font("Serif", Font.BOLD, 12));
		sutIpAddressValue.setFont(new Font("Serif", Font.BOLD, 12));
		sutReceivePortValue.setFont(new Font("Serif", Font.BOLD, 12));
		simReceivePortValue.setFont(new Font("Serif", Font.BOLD, 12));
		simSendPortValue.setFont(new Font("Serif", Font.BOLD, 12));
		sutNameValue.setFont(new Font("Serif", Font.BOLD, 12));
		sctpclientValue.setFont(new Font("Serif", Font.BOLD, 12));
		
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,simulatorLabel,2,0,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,simulatorValue,3,0,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,iPAddressLabel,4,0,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,iPAddressValue,5,0,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,portNoLabel,6,0,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,portNoValue,7,0,1,1,0,0);
		//ONE CLICK
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,oneClickLabel,0,1,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,oneClickValue,1,1,1,1,0,0);
		
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,sutIpAddressLabel,2,2,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,sutIpAddressValue,3,2,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,sutReceivePortLabel,4,2,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,sutReceivePortValue,5,2,1,1,0,0);
		if(m_node.m_strName.equalsIgnoreCase("ue/enodeb"))
		{
			addComp(gridBagLayout,gridBagConstraints,conDetailPanel,simReceivePortLabel,6,2,1,1,0,0);
			addComp(gridBagLayout,gridBagConstraints,conDetailPanel,simReceivePortValue,7,2,1,1,0,0);
		}
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,simSendPortLabel,2,3,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,simSendPortValue,3,3,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,sutNameLabel,4,3,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,sutNameValue,5,3,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,sctpclientLabel,0,4,1,1,0,0);
		addComp(gridBagLayout,gridBagConstraints,conDetailPanel,sctpclientValue,1,4,1,1,0,0);
			
			// The SUT labels start hidden and their value labels empty; onBackendSelection shows
			// them only for a backend with one_click "1".
			sutIpAddressLabel.setVisible(false);
			sutReceivePortLabel.setVisible(false);
			simReceivePortLabel.setVisible(false);
			simSendPortLabel.setVisible(false);
			sutNameLabel.setVisible(false);
		return conDetailPanel;
	}

	/**
	 * Loads the scenario and execution DAOs into the controls. A stored timer of 0 is shown as
	 * 0-1-0, so the dialog never opens on the all-zero time that OK rejects. A statistics
	 * frequency of 0 or less keeps the default "1". Call type 3 selects performance mode, and its
	 * singleCallEnable(false) call overwrites the loaded single-call texts with "0".
	 */
	private void initScenarioSettings(){
		int nHMS[] = getSplitTime(m_scenarioDAO.getScenarioTimer());

		m_hourTimerText.setText(String.valueOf(nHMS[0]));
		m_minuteTimerText.setText(String.valueOf(nHMS[1]));
		m_secTimerText.setText(String.valueOf(nHMS[2]));
		if(m_scenarioDAO.getScenarioTimer()==0)
			m_minuteTimerText.setText("1");
		m_singleIMSIText.setText(m_execDAO.getIMSI());
		m_singleEnbusiapidText.setText(m_execDAO.getEnb());
		m_singleTEIDText.setText(m_execDAO.getTeid());
		
		if(m_scenarioDAO.getScenarioTrace()){
			m_traceCheckBox.setSelected(true);
		} else {
			m_traceCheckBox.setSelected(false);
		}
		if(m_scenarioDAO.getScenarioLog()){
			m_logCheckBox.setSelected(true);
		} else {
			m_logCheckBox.setSelected(false);
		}
		if(m_scenarioDAO.getNasDetail()){
			m_nasdetail.setSelected(true);
		} else {
			m_nasdetail.setSelected(false);
		}
		this.m_nasCountText.setText(String.valueOf(m_scenarioDAO.getNasCount()));
		if(m_scenarioDAO.getScenarioStatFeq()>0)
			m_statFreqText.setText(new Integer(m_scenarioDAO.getScenarioStatFeq()).toString());

		// call type 1: single call
		if(m_execDAO.getCallType() == 1){
			m_singleIMSIText.setText(m_execDAO.getIMSI());
			m_singleEnbusiapidText.setText(m_execDAO.getEnb());
			m_singleTEIDText.setText(m_execDAO.getTeid());
		}

		// call type 3: multiple calls
		if(m_execDAO.getCallType() == 3){
			singleCallEnable(false);
			bulkCallEnable(true);
			m_bulkCallRadioButton.setSelected(true);
		}

	}
	
	
	/**
	 * Selects the profile tied to the chosen backend. It joins server_config with sim_details on
	 * the nickname and, if several rows match, keeps the profile_id of the last one. It then
	 * selects the combo item with that ID, starting at index 1 to skip the sentinel. A failure to
	 * load the profile map is only printed, leaving the map null.
	 */
	private void updateProfileName(String selectedBackend){		
		AccessDAO objAccessDAO=new AccessDAO();
		Hashtable m_htProfileInfo=null;
		String profileid = "";
		try{
			m_htProfileInfo=objAccessDAO.loadProfileInfo();
		}catch(FileException e1){
			e1.printStackTrace();
		}
		Connection dbConnection = DatabaseConnector.getDatabaseConnection();
		PreparedStatement pstat=null;
		ResultSet rs=null;
		String strQuery = 
			" Select nick_name ,  server_config.profile_id " +
			"  from server_config , sim_details where sim_details.sim_id = server_config.intf_id "+
			" and nick_name = ?";
		try{
			pstat = dbConnection.prepareStatement(strQuery);
			pstat.setString(1, selectedBackend);
			rs = pstat.executeQuery();
			while (rs.next()) {
				profileid = rs.getString(2);
			}			
			String profilename = (String)m_htProfileInfo.get(profileid);
			m_profileCombo.setEditable(true) ;
			int nSize = m_profileCombo.getItemCount();
			for(int i = 1;i <nSize;i++){
				if(((ProfileDetailsDAO)m_profileCombo.getItemAt(i)).m_nProfileID == Integer.parseInt(profileid)){
					m_profileCombo.setSelectedIndex(i);
					break;
				}
			}
			m_profileCombo.setEditable(false) ;
		}
		catch(Exception e){
			LogObject.logError("SQL Exception while feching data from table T8_PROFILE: "+ e.getMessage());
			LogObject.logError(e);
		}finally{
			// Only the result set and statement are closed; the connection obtained from
			// DatabaseConnector is left open.
			try{
				if(rs!=null) rs.close();
				if(pstat!=null) pstat.close();
			}catch(Exception e1){
				LogObject.logError(e1);
			}
		}
	}
	
	/**
	 * Looks up the chosen backend in server_config and fills the connection labels from the row.
	 * Columns are appended in a fixed order, and the positions read below depend on it: 0 backend
	 * IP, 1 port, 2 SUT IP, 3 SUT receive port, 4 SIM receive port, 5 SIM send port, 6 SUT name, 7
	 * SCTP client, 8 one-click.
	 */
	private void onBackendSelection(String selectedBackend){
		Connection dbConnection = DatabaseConnector.getDatabaseConnection();
		PreparedStatement pstat=null;
		ResultSet rs=null;
		ArrayList connectionDetailsList = new ArrayList(); 
		String strQuery = "SELECT * FROM server_config  WHERE " +
		"nick_name = ?"+
		" order by nick_name";

		try {
			pstat = dbConnection.prepareStatement(strQuery);
			pstat.setString(1, selectedBackend);
			rs = pstat.executeQuery();
						
			while (rs.next()) {
				connectionDetailsList.add(rs.getString("backend_ip_addr"));
				connectionDetailsList.add(Integer.valueOf(rs.getInt("port_number")));
				connectionDetailsList.add(rs.getString("sut_ip"));
				connectionDetailsList.add(rs.getString("sut_recv_port"));
				connectionDetailsList.add(rs.getString("sim_recv_port"));
				connectionDetailsList.add(rs.getString("sim_send_port"));
				connectionDetailsList.add(rs.getString("sut_name"));
				connectionDetailsList.add(rs.getString("sctp_client"));
				connectionDetailsList.add(rs.getString("one_click"));
								
				simulatorValue.setText(m_node.m_strName);
				iPAddressValue.setText(connectionDetailsList.get(0).toString());
				portNoValue.setText(connectionDetailsList.get(1).toString());
				// one_click "0" shows UnSelected, "1" shows Selected and an empty value shows the
				// text "null"; any other value leaves the previous text.
				if(connectionDetailsList.get(8).toString().equalsIgnoreCase("0")){
					oneClickValue.setText("UnSelected");
				} else if(connectionDetailsList.get(8).toString().equalsIgnoreCase("1")){
					oneClickValue.setText("Selected");
				} else if(connectionDetailsList.get(8).toString().equalsIgnoreCase("")){
					oneClickValue.setText("null");
				}
				
				
				// A one-click backend reveals the SUT details and maps the sut_name option to a
				// short name, e.g. "--mme-sut" becomes "MME"; an unlisted option gives an empty
				// name. On a non "ue/enodeb" node, showing simReceivePortLabel has no visible
				// effect because connectionDetailScreen never added it.
				if(connectionDetailsList.get(8).toString().equalsIgnoreCase("1")){
					sutIpAddressLabel.setVisible(true);
					sutReceivePortLabel.setVisible(true);
					simReceivePortLabel.setVisible(true);
					simSendPortLabel.setVisible(true);
					sutNameLabel.setVisible(true);
					sutIpAddressValue.setText(connectionDetailsList.get(2).toString());
					sutReceivePortValue.setText(connectionDetailsList.get(3).toString());
					simReceivePortValue.setText(connectionDetailsList.get(4).toString());
					simSendPortValue.setText(connectionDetailsList.get(5).toString());
					String sutName = "";
					if(connectionDetailsList.get(6).toString().equalsIgnoreCase("--mbmsgw-sut")){
						sutName = "MBMS-GW";
					} else if(connectionDetailsList.get(6).toString().equalsIgnoreCase("--mme-sut")){
						sutName = "MME";
					} else if(connectionDetailsList.get(6).toString().equalsIgnoreCase("--pgw-sut")){
						sutName = "PGW";
					} else if(connectionDetailsList.get(6).toString().equalsIgnoreCase("--sgw-sut")){
						sutName = "SGW";
					} else if(connectionDetailsList.get(6).toString().equalsIgnoreCase("--lma-sut")){
						sutName = "LMA";
					} 
					sutNameValue.setText(sutName);
				} else if(connectionDetailsList.get(8).toString().equalsIgnoreCase("0") || connectionDetailsList.get(8).toString().equalsIgnoreCase("")){
					sutIpAddressLabel.setVisible(false);
					sutReceivePortLabel.setVisible(false);
					simReceivePortLabel.setVisible(false);
					simSendPortLabel.setVisible(false);
					sutNameLabel.setVisible(false);
					sutIpAddressValue.setText("");
					sutReceivePortValue.setText("");
					simReceivePortValue.setText("");
					simSendPortValue.setText("");
					sutNameValue.setText("");
				}
				
				// sctp_client uses the same three-way mapping as one_click, displayed as False,
				// True or the text "null".
				if(connectionDetailsList.get(7).toString().equalsIgnoreCase("0")){
					sctpclientValue.setText("False");
				} else if(connectionDetailsList.get(7).toString().equalsIgnoreCase("1")){
					sctpclientValue.setText("True");
				} else if(connectionDetailsList.get(7).toString().equalsIgnoreCase("")){
					sctpclientValue.setText("null");
				}

											
			}
									
		}
		catch (Exception e) {
			LogObject.logError("SQL Exception while feching data from table T8_PROFILE: "+ e.getMessage());
			LogObject.logError(e);
		}finally{
			try{
				if(rs!=null) rs.close();
				if(pstat!=null) pstat.close();
			}catch(Exception e1){
				LogObject.logError(e1);
			}
		}
		
	}

	// Turns "ABC_DEF" into "Abc_Def"
	public String toCamelCase(String s) {  
		// Splits on underscores, upper-cases the first character of each part and lower-cases the
		// rest, then rejoins with underscores and no trailing one: "PDN_CONNECTIVITY_REQUEST"
		// becomes "Pdn_Connectivity_Request". An empty part, as between two adjacent underscores,
		// makes substring(0, 1) throw StringIndexOutOfBoundsException.
		String res = "";
		String[] parts = s.split("_");
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i];
			if (i == parts.length - 1) {
				res += part.substring(0, 1).toUpperCase() + part.substring(1, part.length()).toLowerCase();
			} else {
				res += part.substring(0, 1).toUpperCase() + part.substring(1, part.length()).toLowerCase() + "_";
			}
		}
		return res;
	}

	/**
	 * Renames the NAS-carrying messages on the currently selected canvas before any validation, so
	 * the renaming happens even when a later check returns early. Checks then run in order:
	 * validateSettings, the all-zero time, the backend sentinel and the profile sentinel. Only
	 * after all pass are the scenario DAO, node, properties and database updated.
	 */
	private void onOkButtonClick(){
		FlowChartCanvas fcc = (FlowChartCanvas)MainFrame.getReference().getSelectedInternalFrame().getCanvas();
		ArrayList msgList = fcc.getMessageList();

		String nasCntStr =this.m_nasCountText.getText();
		// The count is one digit: 0 means no suffix, 1 appends the NAS PDU name, and 2 or more
		// also appends the ESM container name.
		int nasCountVal = Integer.parseInt(nasCntStr);
		
			// Append the NAS / ESM message names to the NAS carrying messages, or strip them again
			for (int i=0; i < msgList.size();i++)
			{	
				Message msg = (Message)msgList.get(i);
				System.out.println("ARUN " + msgList.get(i));
			            if(m_nasdetail.isEnabled())
			            {
							// For the four NAS-carrying names, the name is first reset to the bare
							// name, so an earlier "(...)" suffix never stacks when OK is pressed
							// again.
							if((m_nasdetail.isSelected())&&((msg.getMessageData().getMessageName().contains("DOWNLINK_NAS_TRANSPORT"))||
									(msg.getMessageData().getMessageName().contains("UPLINK_NAS_TRANSPORT"))||
									(msg.getMessageData().getMessageName().contains("INITIAL_UE_MESSAGE"))||
									(msg.getMessageData().getMessageName().contains("INITIAL_CONTEXT_SETUP_REQUEST"))))
							{
								if(((m_nasdetail.isSelected())&&(nasCountVal != 0)))
								{
								if(msg.getMessageData().getMessageName().contains("DOWNLINK_NAS_TRANSPORT"))
								{
									msg.getMessageData().setMessageName("DOWNLINK_NAS_TRANSPORT");
								}
								else if(msg.getMessageData().getMessageName().contains("UPLINK_NAS_TRANSPORT"))
								{
									msg.getMessageData().setMessageName("UPLINK_NAS_TRANSPORT");
								}
								else if(msg.getMessageData().getMessageName().contains("INITIAL_UE_MESSAGE"))
								{
									msg.getMessageData().setMessageName("INITIAL_UE_MESSAGE");
								}
								else if(msg.getMessageData().getMessageName().contains("INITIAL_CONTEXT_SETUP_REQUEST"))
								{
									msg.getMessageData().setMessageName("INITIAL_CONTEXT_SETUP_REQUEST");
								}
				
								String strCmdContents = msg.getContent();
								String tempstrNas = new String();
								String tempstrESM = new String();
								String tempstr =new String();
								// "NAS_PDU" is 7 characters, so the offset of 9 skips the key and
								// the two characters after it, then reads up to the next '>'.
								// Likewise 23 skips "ESM_message_container" (21 characters) plus
								// two. With both found and a count of 2, INITIAL_UE_MESSAGE
								// becomes e.g.
								// "INITIAL_UE_MESSAGE(Attach_Request,Pdn_Connectivity_Request)".
								if(((nasCountVal >= 1)&&(strCmdContents.contains("NAS_PDU"))))
								{
										int indx = strCmdContents.indexOf("NAS_PDU");
										tempstrNas = strCmdContents.substring(indx + 9, strCmdContents.length());
										tempstrNas = toCamelCase(tempstrNas.substring(0, tempstrNas.indexOf(">")));
										tempstr=tempstrNas;
										if (((nasCountVal >= 2)&&(strCmdContents.contains("ESM_message_container"))))
										{
											int indxESM = strCmdContents.indexOf("ESM_message_container");
											tempstrESM = strCmdContents.substring(indxESM + 23, strCmdContents.length());
											tempstrESM = toCamelCase(tempstrESM.substring(0, tempstrESM.indexOf(">")));
											tempstr+=","+ tempstrESM;
										}				
									
										System.out.println(msg.getMessageData());
										System.out.println(msg.getMessageData().getMessageName());
										msg.getMessageData().setMessageName(msg.getMessageData().getMessageName().trim()+"("+tempstr+")");		
								}
					          }
							}
					
							// With the checkbox cleared or a count of 0, any suffix is stripped so
							// the four message names show bare.
							if(!m_nasdetail.isSelected()||(nasCountVal == 0))
							{
								if(msg.getMessageData().getMessageName().contains("DOWNLINK_NAS_TRANSPORT"))
								{
									msg.getMessageData().setMessageName("DOWNLINK_NAS_TRANSPORT");
								}
								else if(msg.getMessageData().getMessageName().contains("UPLINK_NAS_TRANSPORT"))
								{
									msg.getMessageData().setMessageName("UPLINK_NAS_TRANSPORT");
								}
								else if(msg.getMessageData().getMessageName().contains("INITIAL_UE_MESSAGE"))
								{
									msg.getMessageData().setMessageName("INITIAL_UE_MESSAGE");
								}
								else if(msg.getMessageData().getMessageName().contains("INITIAL_CONTEXT_SETUP_REQUEST"))
								{
									msg.getMessageData().setMessageName("INITIAL_CONTEXT_SETUP_REQUEST");
								}
							}
					
			         }
					
			}
		
		boolean bValid = validateSettings();
		if(!bValid){
			return;
		}

		// Rejects a max time entered as 0-0-0 and puts focus on the hours field.
		if(m_hourTimerText.getText().equals("0") &&  m_minuteTimerText.getText().equals("0") && m_secTimerText.getText().equals("0"))
		{
			m_hourTimerText.requestFocus();
			MessageToUser.show('I', "Please enter the Max Time (hh-mm-ss) ");
			return;
		}

		// Both combos still holding the sentinel means no real choice was made, and the later cast
		// to ProfileDetailsDAO relies on this check.
		if(m_beCombo.getSelectedItem().equals(m_comboSelect)){
			MessageToUser.show('I', "Select Backend Address");
			return;
		}
		if(m_profileCombo.getSelectedItem().equals(m_comboSelect)){
			MessageToUser.show('I', "Select Profile Name");
			return;
		}

		try
		{
			m_blnSaveStatus = true;
			if(m_logCheckBox.isSelected())
			{
				m_scenarioDAO.setScenarioLog(true);
			}
			else
			{
				m_scenarioDAO.setScenarioLog(false);
			}
			
			// NAS display and count go both into the scenario DAO and into application properties
			// as NAS_DISPLAY (YES or NO) and NAS_COUNT; the count is stored in either case.
			if(m_nasdetail.isSelected()){
				
				m_scenarioDAO.setNasDetail(true);
				m_scenarioDAO.setNasCount(nasCountVal);
				AppProperties.setValue("NAS_DISPLAY","YES");
				AppProperties.setValue("NAS_COUNT",nasCntStr);
				
			}
			else
			{
				m_scenarioDAO.setNasDetail(false);
				m_scenarioDAO.setNasCount(nasCountVal);
				AppProperties.setValue("NAS_DISPLAY","NO");
				AppProperties.setValue("NAS_COUNT",nasCntStr);
				
				
			}	
			
			// Statistics are always enabled and the random number check always stored as false,
			// whatever the dialog shows.
			m_scenarioDAO.setScenarioStatistics(true);
			if(m_traceCheckBox.isSelected()){
				m_scenarioDAO.setScenarioTrace(true);
			}
			else
			{
				m_scenarioDAO.setScenarioTrace(false);
			}
			m_scenarioDAO.setScenarioStatFeq(new Integer(m_statFreqText.getText()));
			m_scenarioDAO.setRandomNoCheck(false);
			// Stored in seconds, e.g. 0-5-0 is saved as 300.
			m_scenarioDAO.setScenarioTimer(getMaxTime());
	
			try
			{
				// Failures here are logged but not shown, and saving continues to the backend and
				// database step.
				ProfileDetailsDAO profileDetails = (ProfileDetailsDAO)m_profileCombo.getSelectedItem();
				
				m_node.setProfileID(profileDetails.m_nProfileID);
								
				m_node.setProfileName(profileDetails.m_strProfileName);
							
			}catch(Exception e){
				LogObject.logError(e);
			}
			try
			{
				m_node.setBackEndName((String)m_beCombo.getSelectedItem());
				m_node.setProfileID(((ProfileDetailsDAO)m_profileCombo.getSelectedItem()).m_nProfileID);
				m_node.setProfileName(((ProfileDetailsDAO)m_profileCombo.getSelectedItem()).m_strProfileName);
								
				// The profile-to-procedure update runs in its own try, so a database failure is
				// logged and the dialog still goes on to collect execution details and close.
				int procid = m_node.getScenarioID();
				int profileId =  ((ProfileDetailsDAO)m_profileCombo.getSelectedItem()).m_nProfileID;

				String backendName = (String)m_beCombo.getSelectedItem().toString();

				Connection dbConnection = DatabaseConnector.getDatabaseConnection();

				// Ties the selected profile to this procedure in the database; commit is called
				// explicitly only when the shared connection is not in auto-commit mode.
				String strQuery ="update intf_ims_details set profile_id = " + profileId +" where " +
				"proc_id = '" + procid + "' ;";
				System.out.println(strQuery);
				Statement objStatement = null;
				objStatement = dbConnection.createStatement();
				objStatement.executeUpdate(strQuery);
				objStatement.close();
				if (!dbConnection.getAutoCommit()) dbConnection.commit();

			}catch(Exception e){
				LogObject.logError(e);
			}

			// collectExecDetails returns true on every path, so reaching this point always closes
			// the dialog.
			if(this.collectExecDetails()){
				dispose();
			}

		}
		catch(Exception e){
			LogObject.logError(e);
			MessageToUser.show('E',"Could not set procedure settings. Cause: "+e.getMessage());
			return;
		}
	}
	/**
	 * Returns the rate editor created by the last button press, or null if the button was never
	 * used in this dialog.
	 */
	public TestExecutionRateEditor refObjeTestExecutionRateEdito()
	{
		return m_TestExecutionRateEditor;
	}

	/**
	 * Locks the inputs for read-only viewing. Entries that were never created are null and
	 * skipped. Cancel, the NAS controls and the single-call text fields are not in the list, so
	 * Cancel still closes the dialog.
	 */
	private void setAllDisabled(){
		try{
			Component[] comps = {m_BHCADistribution,m_beCombo,
			m_bulkCallRadioButton,m_countTextField,m_hourTimerText,m_logCheckBox,
			m_minuteTimerText,m_okButton,m_profileCombo,
			m_random_no_CheckBox,m_reRouteMO,m_secTimerText,
			m_singleCallRadioButton,m_timerUnitCombo,m_traceCheckBox,m_typeCombo,m_statFreqText};
			int nSize = comps.length;

			for(int i = 0;i< nSize;i++){
				if(comps[i]!=null) {
					comps[i].setEnabled(false);
				}
			}
		} catch (Exception e){
			LogObject.logError(e);
		}
	}

	// In "Single Call" , Enable - Disable - TextField and Label - IMSI eNB and TEID
	private void singleCallEnable(boolean enableDisable){
		// Enables all three inputs, then narrows them by interface: 1 and 21 disable PTMSI, while
		// 2, 3 and 4 disable eNB; other interfaces keep all three enabled.
		if(enableDisable){
			//for IMSI
			m_singleIMSIText.setEnabled(true);
			//for EnbID
			m_singleEnbusiapidText.setEnabled(true);
			//for GUTI
			m_singleTEIDText.setEnabled(true);

			if(m_node.getSimIntfID()==1){
			//for EnbID
				m_singleEnbusiapidText.setEnabled(true);
				m_singleTEIDText.setEnabled(false);
			}
			else{
				if(m_node.getSimIntfID()==21){
					m_singleEnbusiapidText.setEnabled(true);
						m_singleTEIDText.setEnabled(false);
				}
				else{
					if(m_node.getSimIntfID()==2 || m_node.getSimIntfID()==3 || m_node.getSimIntfID()==4){
						//for EnbID
					m_singleEnbusiapidText.setEnabled(false);
						m_singleTEIDText.setEnabled(true);
					}

				}
			}
		}
		else{
			//for IMSI
			m_singleIMSIText.setEnabled(false);
			// Disabling also writes "0" into each field, so switching back to functional mode
			// shows 0 values, and the empty-field checks in validateSettings then pass.
			m_singleIMSIText.setText("0");
			//for EnbID
			m_singleEnbusiapidText.setEnabled(false);
			m_singleEnbusiapidText.setText("0");
			//for GUTI
			m_singleTEIDText.setEnabled(false);
			m_singleTEIDText.setText("0");
		}
	}

	// Validate
	private boolean validateSettings(){
		// Functional mode needs an IMSI, plus an eNB for interface 1, a gNB for 21, or a TEID for
		// 2, 3 and 4. Statistics frequency must be non-empty and non-zero. Performance mode needs
		// the rate editor opened in this dialog or existing traffic model entries. Each failure
		// shows a message and, for a field, moves focus there.
		if(m_singleCallRadioButton.isSelected()){
			//for IMSI
			if(m_singleIMSIText.getText().equals("")){
				MessageToUser.show('I',"Enter the IMSI value");
				m_singleIMSIText.requestFocus();
				return false;
			}

			if(m_node.getSimIntfID()==1){
				if(m_singleEnbusiapidText.getText().equals("")){
					MessageToUser.show('I',"Enter the eNB value");
					m_singleEnbusiapidText.requestFocus();
					return false;
				}
			} else{
				if(m_node.getSimIntfID()==21){
					if(m_singleEnbusiapidText.getText().equals("")){
						MessageToUser.show('I',"Enter the gNB value");
						m_singleEnbusiapidText.requestFocus();
						return false;
					}
				}else{
					if(m_node.getSimIntfID()==2 || m_node.getSimIntfID()==3 || m_node.getSimIntfID()==4){
						if(m_singleTEIDText.getText().equals("")){
							MessageToUser.show('I',"Enter the TEID value");
							m_singleTEIDText.requestFocus();
							return false;
						}
					}
				}
			}
		}



		if(m_statFreqText.getText().equals("")){
			MessageToUser.show('I',"Enter the Statistics Frequency");
			m_statFreqText.requestFocus();
			return false;

		}
		// Checked after the empty test, so parseInt sees text; "000" parses to 0 and is rejected
		// as well.
		if((Integer.parseInt(m_statFreqText.getText())==0)){
			MessageToUser.show('I',"Statistics Frequency should be greater than 0");
			m_statFreqText.requestFocus();
			return false;

		}
		

		if(m_bulkCallRadioButton.isSelected()){
			if(m_TestExecutionRateEditor==null && m_trafficModelDetails.size()<=0) {
				MessageToUser.show('I',"Enter the Test Execution Rate");
				return false;
			}

		}

		return true;
	}
	/**
	 * Converts a duration to seconds with a cap of 240 hours (14400 minutes, 864000 seconds) in
	 * every unit: 3 hours gives 10800. Over the cap, an error is shown and -1 returned; an
	 * unrecognised unit returns nTime unchanged.
	 */
	private long validTimeDuration(long nTime,String strTimeUnit){
		int nMaxHrs 	= 240;
		int nMaxMin 	= 14400;
		int nMaxSec 	= 864000;

		if(strTimeUnit.equals("hours")){
			if(nTime > nMaxHrs){
				MessageToUser.show('E',"Time Duration should not be more than "+nMaxHrs+" hours");
				return -1;
			}
			nTime = nTime*60*60;
		} else if(strTimeUnit.equals("minutes")){
			if(nTime>nMaxMin){
				MessageToUser.show('E',"Time Duration should not be more than "+nMaxMin+" Minutes");
				return -1;
			}
			nTime *= 60;
		} else if(strTimeUnit.equals("seconds")){
			if(nTime>nMaxSec){
				MessageToUser.show('E',"Time Duration should not be more than "+nMaxSec+" Seconds");
				return -1;
			}
		}
		return nTime;
	}
}
