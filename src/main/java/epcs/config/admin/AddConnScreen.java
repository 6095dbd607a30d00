/*
 * Shows a Swing dialog that adds a connection row to a caller-supplied JTable, or edits one, and
 * stores it through AccessDAO. The constructor keeps the caller's lookup hashtables and builds the
 * form. It also wires a simulator-combo listener that refills the profile list and the default FE
 * port whenever the simulator changes. The One Click Configuration box enables the user, binary
 * and backend-parameter fields and records "1" or "0" in radioValue, while the SCTP Client box
 * records its state in checkBox. Saving runs through onOKBtnPressed: FE port range check,
 * required-field checks, a duplicate scan of the table model, a database add or update, then the
 * matching table change and dispose.
 */
package epcs.config.admin;

import epcs.chart.Node;
import epcs.intf.db.AccessDAO;
import epcs.intf.db.DatabaseConnector;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * A generic dialog, which can be used for taking an entry from user.
 * 
 */
@SuppressWarnings("unchecked")
public class AddConnScreen extends JDialog implements ActionListener, ItemListener {
	
	private static final long serialVersionUID = 1L;
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	/**
	 * This is a custom document class to support the filtering
	 * on the JTextField to allow only digits and dots.
	 */
	public class JTextFieldFilter extends PlainDocument {
		private static final long serialVersionUID = 1L;
		/**
		 * Every character of an insertion must be in this set; one character outside it drops the
		 * whole insertion.
		 */
		private String m_strAcceptedChars = "0123456789.";
		/**
		 * Maximum total length of the document; an insertion that would push the length past it is
		 * dropped whole.
		 */
		private int m_nLimit;
		/**
		 * Constructor overide.
		 * 
		 * @param nlimit int - The limit of the number of
		 * chars that can be inserted.
		 */
		JTextFieldFilter(int nlimit) {
			super();
			this.m_nLimit = nlimit;
		}

		/**
		 * Inserts the string only if it fits in the limit and
		 * contains only accepted characters.
		 * 
		 * @param nOffset int - Current offset
		 * @param strInsert String - The string to be inserted
		 * @param attrSet AttributeSet - Attribute associated with the
		 * inserted string.
		 */
		public void insertString(int nOffset, String strInsert, AttributeSet attrSet)
			throws BadLocationException
		{
			// A null insertion is ignored instead of being passed to the superclass.
			if(strInsert == null) return;
			// The limit covers the whole string at once: with a limit of 15 and 14 characters
			// present, pasting "12" is refused entirely rather than cut to "1".
			if((this.getLength() + strInsert.length()) <= m_nLimit) {
				for(int nCtr=0;nCtr<strInsert.length();nCtr++) {
					// Characters are checked one by one, and the first bad one ends the method;
					// for example the 'a' in "12a4" rejects all four characters without any
					// message to the user.
					if(m_strAcceptedChars.indexOf(String.valueOf(strInsert.charAt(nCtr))) == -1)
					{// The string insert has some invalid chars.
						return;
					}
				}
			} else {
				return;
			}

			// Reached only when both checks pass; JTextComponent.setText also goes through the
			// document, so text set by code is filtered the same way as typed text.
			super.insertString(nOffset, strInsert, attrSet);
		}
	}

	/**
	 * Document filter allowing only IPv4/IPv6 address characters.
	 */
	public class JTextFieldFilterIPV6 extends PlainDocument {
		private static final long serialVersionUID = 1L;
		/**
		 * Hex digits, dots and colons cover dotted IPv4 text and IPv6 forms such as "fe80::1";
		 * only single characters are checked, not the structure of the address.
		 */
		private String m_strAcceptedChars = "0123456789.:abcdefABCDEF";
		private int m_nLimit;
		/**
		 * Constructor overide.
		 * 
		 * @param nlimit int - The limit of the number of
		 * chars that can be inserted.
		 */
		JTextFieldFilterIPV6(int nlimit) {
			super();
			this.m_nLimit = nlimit;
		}

		/**
		 * Inserts the string only if it fits in the limit and
		 * contains only accepted characters.
		 * 
		 * @param nOffset int - Current offset
		 * @param strInsert String - The string to be inserted
		 * @param attrSet AttributeSet - Attribute associated with the
		 * inserted string.
		 */
		public void insertString(int nOffset, String strInsert, AttributeSet attrSet)
			throws BadLocationException
		{
			if(strInsert == null) return;
			// Same all-or-nothing rule as JTextFieldFilter: with the limit of 50 used below, an
			// insertion that would make the text 51 characters long is dropped.
			if((this.getLength() + strInsert.length()) <= m_nLimit) {
				for(int nCtr=0;nCtr<strInsert.length();nCtr++) {
					// Upper- and lowercase hex letters both pass, so "FE80::1" is accepted, while
					// a character such as 'g' or '/' rejects the insertion.
					if(m_strAcceptedChars.indexOf(String.valueOf(strInsert.charAt(nCtr))) == -1)
					{// The string insert has some invalid chars.
						return;
					}
				}
			} else {
				return;
			}

			super.insertString(nOffset, strInsert, attrSet);
		}
	}
	// Removes spaces from the text and rejects the focus change when any were found
	InputVerifier spaceVerifier = new InputVerifier() {

				
				// Swing calls this when focus tries to leave a field that carries this verifier;
				// returning false keeps focus in that field.
				public boolean verify(JComponent input)
				{
		    JTextComponent source = (JTextComponent)input;
		    String text = source.getText();
		    System.out.println("username enterd*****...length.."+text.length() );
		    // Text without a space passes at once and is left unchanged.
		    if(text.contains(" "))
		   {	
				    String trimmedText = text.trim();
				 
				     String str=trimmedText;
				     // Trimming is followed by removing every inner space, so " ad min " becomes
				     // "admin".
				     String finalString = str.replace(" ", "");
				    
				    source.setText(finalString);
				    // Returning false after rewriting keeps focus in place so the user sees the
				    // cleaned value; the next focus change verifies again and, with no spaces
				    // left, lets focus go.
				    return false;
				}
		    return true;
				}
			};

	/**
	 * One listener shared by the dialog and most text fields, so Enter saves and Escape cancels
	 * from any of them.
	 */
	private SymKey 	m_symKey;
	private GridBagLayout m_gridBagLayout;
	private GridBagConstraints m_gridBagConstraints;

	private SymWindow m_symWindow;

	private JPanel m_mainJPanel;
	private JLabel m_IPAddressLabel, m_SimLabel;
	/**
	 * Public static components like this one are shared by every instance; each constructor call
	 * replaces them with the newest dialog's components.
	 */
	public static JTextField m_IPTextField;
	private JComboBox m_SimCombo;
	public static JButton m_btnOKJButton;
	private JButton m_btnCancelJButton;
	/**
	 * Cast from the table's model in the constructor; the duplicate checks read its rows, and a
	 * successful save adds or overwrites a row in it.
	 */
	public DefaultTableModel m_model;

	class SymKey implements KeyListener {
		public void keyPressed(KeyEvent e) {
			int nKeyCode = e.getKeyCode();
			// Enter goes through the full save path, with every validation and duplicate check,
			// just as the Save button does.
			if(nKeyCode == KeyEvent.VK_ENTER) {
				onOKBtnPressed();
			}

			// Escape disposes the dialog without saving anything.
			if(nKeyCode == KeyEvent.VK_ESCAPE) {
				onCancelBtnPressed();
			}
		}

		public void keyReleased(KeyEvent event) {}
		public void keyTyped(KeyEvent event) {}
	}


	class SymWindow extends WindowAdapter {
		/**
		 * Closing the window discards the form; nothing is written to the table or the database.
		 */
		public void windowClosing(WindowEvent wevEvent) {
			dispose();
		}
	}
	/**
	 * Row buffer for the table model; onOKBtnPressed replaces it with an array sized from the
	 * model's column count before filling it.
	 */
	private Object[] rowData = new Object[2];
	public static JCheckBox m_oneClickCheckBox;
	private JLabel m_userDetailsLabel,m_userNameLabel, m_passwordLabel, m_binaryDetailsLabel,
	m_binaryPathLabel,m_coreBinaryLabel, m_coreBackEndParametersLabel,m_sutIpAddressLabel, m_sutRecvPortLabel, m_simRecvPortLabel,
	m_simSendPortLabel, m_sutNameLabel,m_verboseLevelLabel; 
	private JComboBox m_DataSourceType;
	public static JTextField m_userNameTextField;
	public static JPasswordField m_passwordTextField;
	public static JTextField m_binaryPathTextField, m_coreBinaryTextField,
	m_sutIpAddressTextField, m_sutRecvPortTextField, m_simRecvPortTextField,
	m_simSendPortTextField;
	public static JComboBox m_sutNameComboBox, m_verBoseLevelComboBox;
	public static JCheckBox m_SCTPclientModeCheckBox;
	private JLabel m_TargetLabel;
	public static JTextField m_targetTextField;
	private JLabel m_ProfileLabel,m_PortNoLabel;
	public static JComboBox m_ProfileCombo;
	public static JTextField m_PortTextField;
	/**
	 * Negative means add mode; any other value is the index of the table row being edited.
	 */
	private int m_nRowId = -1;
	private Hashtable m_htInterfaceMap;
	/**
	 * m_htProtocolInfo maps protocol ID strings to protocol names; the simulator list is built
	 * from its values and lookups search it in reverse, from name to ID.
	 */
	private Hashtable m_htInterfaceInfo, m_htProtocolInfo;
	/**
	 * Maps a protocol ID to its default FE port, which is copied into the port field when that
	 * protocol is selected.
	 */
	private Hashtable m_htPortInfo;
	private Hashtable m_htUsername;
	private Hashtable m_htPassword;
	private Hashtable m_htBinaryPath;
	private Hashtable m_htCoreBinary;
	private Hashtable m_htSutIp;
	private Hashtable m_htSutRecvPort;
	private Hashtable m_htSimRecvPort;
	private Hashtable m_htSimSendPort;
	private Hashtable m_htSutName;
	private Hashtable m_htVerboseLevel;
	private Hashtable m_htSCTPclient;

    /**
     * "1" or "0" once the One Click box has been toggled, null before that; saved as column 14 of
     * the row.
     */
    public String radioValue;
    /**
     * "1" or "0" for the SCTP Client state, set by the SCTP box handler and by the One Click
     * handler; null until either has run.
     */
    private String checkBox;
	private Hashtable m_htOneClickRadio;


	/**
	 * m_htProfileProtocolInfo maps a profile ID to its protocol ID, and m_htProfileInfo maps a
	 * profile ID to its name.
	 */
	private Hashtable m_htProfileInfo,m_htProfileProtocolInfo,m_htInterfaceID;
	private JTable m_table = null;
	/**
	 * Set when a search of m_htProtocolInfo finds the selected simulator name; the simulator
	 * listener clears it before each of its two searches.
	 */
	boolean strFlagFound = false;
	private  Node 		m_node;
	/**
	 * Creates the add/edit connection dialog without showing it.
	 */
	public AddConnScreen
	(
		JFrame		parent,
		boolean		modal,
		JTable     objTable,
		int         nRowId,
		Hashtable   htProtocolInfo,
		Hashtable	htInterfaceInfo,
		Hashtable   htInterfaceMap,
		Hashtable   htProfileInfo,
		Hashtable   htProfileProtocolInfo,
		Hashtable   htPortInfo,
		Hashtable	htInterfaceID,
		Hashtable	htUsername,
		Hashtable	htPassword,
		Hashtable	htBinaryPath,
		Hashtable	htCoreBinary,
		Hashtable	htSutIp,
		Hashtable	htSutRecvPort,
		Hashtable	htSimRecvPort,
		Hashtable	htSimSendPort,
		Hashtable	htSutName,
		Hashtable   htSCTPClient,
		Hashtable   htOneClickRadio,
		Hashtable	htVerboseLevel
	)
	{
		
		// Parent and modality come from the caller; the title given here is replaced just below
		// according to add or edit mode.
		super(parent, "Add New Connection", modal);
		m_htProtocolInfo = htProtocolInfo;
		m_htInterfaceInfo = htInterfaceInfo;
		m_htInterfaceID    =htInterfaceID;
		m_htInterfaceMap   =htInterfaceMap;
		m_nRowId = nRowId;
		System.out.println("m_nRowId"+m_nRowId);
		m_table = objTable;
		// The cast requires the table to use a DefaultTableModel, since new rows are appended with
		// addRow.
		m_model = (DefaultTableModel) m_table.getModel();
		m_symKey = new SymKey();
		this.addKeyListener(m_symKey);
		
		// A negative row index selects add mode; any other value is taken as the row to edit.
		if(nRowId < 0)
			setTitle("Add Connection");
		else
			setTitle("Edit Connection");
		
		m_symWindow = new SymWindow();
		this.addWindowListener(m_symWindow);
		m_gridBagLayout = new GridBagLayout();
		m_gridBagConstraints = new GridBagConstraints();
		// These constraints are shared by every addComp call, so the WEST anchor and these insets
		// apply to each component until the anchor is changed for the buttons.
		m_gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_gridBagConstraints.insets = new Insets(4, 5, 3, 4);

		m_mainJPanel = new JPanel();
		m_mainJPanel.setLayout(m_gridBagLayout);
		TitledBorder border = new TitledBorder(new LineBorder(Color.black, 2), "Connection Details");
		m_mainJPanel.setBorder(border);
		
		// Starts cleared, which is why the one-click fields built below all start disabled.
		m_oneClickCheckBox=new JCheckBox("One Click Configuration");

		m_oneClickCheckBox.addActionListener(this);
		m_oneClickCheckBox.setVisible(true);
		m_oneClickCheckBox.setEnabled(true);
		m_oneClickCheckBox.setSelected(false);

		
		   m_userDetailsLabel = new JLabel("-------------------------------- User Details -------------------------------- ");
		   m_userNameLabel  = new JLabel("Username: ");
		   m_userNameLabel.setPreferredSize(new Dimension(150,20));
		   m_userNameLabel.setForeground(Color.black);
		   m_userNameLabel.setVisible(true);

		   m_passwordLabel  = new JLabel("Password:");
		   m_passwordLabel.setPreferredSize(new Dimension(150,20));
		   m_passwordLabel.setForeground(Color.black);
		   m_passwordLabel.setVisible(true);

		   m_userNameTextField  = new JTextField();
		   m_userNameTextField.setText("");
		   m_userNameTextField.setPreferredSize(new Dimension(175, 20));
		   m_userNameTextField.addKeyListener(m_symKey);
		   // Disabled until One Click Configuration is ticked; actionPerformed enables and
		   // disables the whole group together.
		   m_userNameTextField.setEnabled(false);
		   // Spaces are stripped from the username when focus leaves the field; the password and
		   // binary path get the same verifier below.
		   m_userNameTextField.setInputVerifier(spaceVerifier);
		   
		   m_passwordTextField  = new JPasswordField();
		   m_passwordTextField.setText("");
		   m_passwordTextField.setPreferredSize(new Dimension(175, 20));
		   m_passwordTextField.addKeyListener(m_symKey);
		   m_passwordTextField.setEnabled(false);
		   m_passwordTextField.setInputVerifier(spaceVerifier);
		   
		   m_binaryDetailsLabel = new JLabel("-------------------------------- Binary Details -------------------------------- ");
		   m_binaryPathLabel  = new JLabel("Binary Path: ");
		   m_binaryPathLabel.setPreferredSize(new Dimension(150,20));
		   m_binaryPathLabel.setForeground(Color.black);
		   m_binaryPathLabel.setVisible(true);
		   
		   m_binaryPathTextField  = new JTextField();
		   m_binaryPathTextField.setText("");
		   m_binaryPathTextField.setPreferredSize(new Dimension(175, 20));
		   m_binaryPathTextField.addKeyListener(m_symKey);
		   m_binaryPathTextField.setEnabled(false);
		   m_binaryPathTextField.setInputVerifier(spaceVerifier);
		   
		   m_coreBinaryLabel   = new JLabel("Core Binary: ");
		   m_coreBinaryLabel.setPreferredSize(new Dimension(150,20));
		   m_coreBinaryLabel.setForeground(Color.black);
		   m_coreBinaryLabel.setVisible(true);
		   
		   m_coreBinaryTextField  = new JTextField();
		   m_coreBinaryTextField.setText("");
		   m_coreBinaryTextField.setPreferredSize(new Dimension(175, 20));
		   m_coreBinaryTextField.addKeyListener(m_symKey);
		   // No verifier is set here; the simulator listener installs spaceVerifier on this field
		   // when a simulator other than LIADMF or DSMIP is chosen.
		   m_coreBinaryTextField.setEnabled(false);
		   
		   
		   m_coreBackEndParametersLabel   = new JLabel("-------------------------------- Core(Backend)Parameters ---------------- ");
		   
		   m_sutIpAddressLabel    = new JLabel("SUT IP Address: ");
		   m_sutIpAddressLabel.setPreferredSize(new Dimension(150,20));
		   m_sutIpAddressLabel.setForeground(Color.black);
		   m_sutIpAddressLabel.setVisible(true);
		   
		   m_sutIpAddressTextField  = new JTextField();
		   m_sutIpAddressTextField.setText("");
		   m_sutIpAddressTextField.setPreferredSize(new Dimension(175, 20));
		   // The SUT IP field accepts only IPv4/IPv6 characters, up to 50 of them.
		   m_sutIpAddressTextField.setDocument(new JTextFieldFilterIPV6(50));
		   m_sutIpAddressTextField.addKeyListener(m_symKey);
		   m_sutIpAddressTextField.setEnabled(false);
		   
		   m_sutRecvPortLabel   = new JLabel("SUT Recv Port: ");
		   m_sutRecvPortLabel.setPreferredSize(new Dimension(150,20));
		   m_sutRecvPortLabel.setForeground(Color.black);
		   m_sutRecvPortLabel.setVisible(true);
		   
		   m_sutRecvPortTextField  = new JTextField();
		   m_sutRecvPortTextField.setText("");
		   m_sutRecvPortTextField.setPreferredSize(new Dimension(175, 20));
		   // The SUT and SIM ports use the digit-and-dot filter with a limit of 15; unlike the FE
		   // port, their values are never parsed or range-checked on save.
		   m_sutRecvPortTextField.setDocument(new JTextFieldFilter(15));
		   m_sutRecvPortTextField.addKeyListener(m_symKey);
		   m_sutRecvPortTextField.setEnabled(false);
		   
		   m_simRecvPortLabel   = new JLabel("SIM Recv Port: ");
		   m_simRecvPortLabel.setPreferredSize(new Dimension(150,20));
		   m_simRecvPortLabel.setForeground(Color.black);
		   m_simRecvPortLabel.setVisible(true);
		   
		   m_simRecvPortTextField  = new JTextField();
		   m_simRecvPortTextField.setText("");
		   m_simRecvPortTextField.setPreferredSize(new Dimension(175, 20));
		   m_simRecvPortTextField.setDocument(new JTextFieldFilter(15));
		   m_simRecvPortTextField.addKeyListener(m_symKey);
		   m_simRecvPortTextField.setEnabled(false);
		   
		   m_simSendPortLabel    = new JLabel("SIM Send Port: ");
		   m_simSendPortLabel.setPreferredSize(new Dimension(150,20));
		   m_simSendPortLabel.setForeground(Color.black);
		   m_simSendPortLabel.setVisible(true);
		   
		   m_simSendPortTextField  = new JTextField();
		   m_simSendPortTextField.setText("");
		   m_simSendPortTextField.setPreferredSize(new Dimension(175, 20));
		   m_simSendPortTextField.setDocument(new JTextFieldFilter(15));
		   m_simSendPortTextField.addKeyListener(m_symKey);
		   m_simSendPortTextField.setEnabled(false);
		   
		   m_sutNameLabel   = new JLabel("SUT Name: ");
		   m_sutNameLabel.setPreferredSize(new Dimension(175,20));
		   m_sutNameLabel.setForeground(Color.black);
		   m_sutNameLabel.setVisible(true);
		   
		   m_sutNameComboBox  = new JComboBox();
		   m_sutNameComboBox.setPreferredSize(new Dimension(175, 20));
		   // "--Select--" is the placeholder; in one-click mode onOKBtnPressed refuses to save
		   // while it is still selected.
		   m_sutNameComboBox.addItem("--Select--");
		   m_sutNameComboBox.addItem("--mme-sut");
		   m_sutNameComboBox.addItem("--sgw-sut");
		   m_sutNameComboBox.addItem("--pgw-sut");
		   m_sutNameComboBox.addItem("--mbmsgw-sut");
		   m_sutNameComboBox.addActionListener(this);
		   m_sutNameComboBox.setEnabled(false);
		   
		   m_verboseLevelLabel    = new JLabel("Verbose Level: ");
		   m_verboseLevelLabel.setPreferredSize(new Dimension(175,20));
		   m_verboseLevelLabel.setForeground(Color.black);
		   m_verboseLevelLabel.setVisible(true);
		   
		   m_verBoseLevelComboBox = new JComboBox();
		   m_verBoseLevelComboBox.setPreferredSize(new Dimension(175, 20));
		   m_verBoseLevelComboBox.setEnabled(false);
		   // Same placeholder convention as the SUT name list; one-click mode requires a real
		   // level.
		   m_verBoseLevelComboBox.addItem("--Select--");
		   m_verBoseLevelComboBox.addItem("--debug");
		   m_verBoseLevelComboBox.addItem("--trace");
		   m_verBoseLevelComboBox.addItem("--info");
		   m_verBoseLevelComboBox.addItem("--warning");
		   m_verBoseLevelComboBox.addItem("--error");
		   m_verBoseLevelComboBox.addActionListener(this);
		   

				// Enabled at construction; afterwards the simulator listener and the One Click
				// handler enable or disable it by simulator name.
				m_SCTPclientModeCheckBox=new JCheckBox("SCTP Client");
				m_SCTPclientModeCheckBox.addActionListener(this);
				m_SCTPclientModeCheckBox.setVisible(true);
				m_SCTPclientModeCheckBox.setEnabled(true);
				m_SCTPclientModeCheckBox.setSelected(false);

		// Create the labels
		m_TargetLabel= new JLabel("Backend: ");
		m_TargetLabel.setPreferredSize(new Dimension(150,20));
		m_TargetLabel.setForeground(Color.black);
		m_IPAddressLabel  = new JLabel("IP Address:");
		m_IPAddressLabel.setPreferredSize(new Dimension(150,20));
		m_IPAddressLabel.setForeground(Color.black);
		
		m_SimLabel= new JLabel("Simulator: ");
		m_SimLabel.setPreferredSize(new Dimension(150,20));
		m_SimLabel.setForeground(Color.black);
		
		m_ProfileLabel= new JLabel("Default profile: ");
		m_ProfileLabel.setPreferredSize(new Dimension(150,20));
		m_ProfileLabel.setForeground(Color.black);
		
		m_PortNoLabel= new JLabel("FE Port Number: ");
		m_PortNoLabel.setPreferredSize(new Dimension(150,20));
		m_PortNoLabel.setForeground(Color.black);
		m_PortNoLabel.setEnabled(true);
		
		// Create the address field.
		m_targetTextField = new JTextField();
		m_targetTextField.setText("");
		m_targetTextField.setPreferredSize(new Dimension(175, 20));
		// The backend field has no filter; its text and the simulator name together form the
		// add-mode duplicate key.
		m_targetTextField.addKeyListener(m_symKey);
		
		m_IPTextField = new JTextField();
		m_IPTextField.setText("");
		m_IPTextField.setPreferredSize(new Dimension(175, 20));
		// The connection IP shares the IPv4/IPv6 filter; its text begins every address key built
		// by the duplicate checks.
		m_IPTextField.setDocument(new JTextFieldFilterIPV6(50));
		m_IPTextField.addKeyListener(m_symKey);
		
		Dimension dim = new Dimension(175, 20);
		dim = new Dimension(175, 20);
		

		m_PortTextField = new JTextField();
		m_PortTextField.setPreferredSize(dim);
		m_PortTextField.setText("");
		m_PortTextField.addKeyListener(m_symKey);
		// The FE port keeps the digit-and-dot filter; whether it is numeric and in range is
		// checked only on save.
		m_PortTextField.setDocument(new JTextFieldFilter(15));
		// When the dialog itself gains focus, focus moves on to the simulator combo; m_SimCombo is
		// created just below, before any such event can fire.
		addFocusListener(new FocusAdapter() {

			public void focusGained(FocusEvent f)
			{
			m_SimCombo.requestFocus();
			}
		});
		
		m_SimCombo = new JComboBox();
		m_SimCombo.setPreferredSize(dim);
		
		m_DataSourceType = new JComboBox();
		m_DataSourceType.setPreferredSize(new Dimension(175, 20));
		
		m_ProfileCombo = new JComboBox();
		m_ProfileCombo.setPreferredSize(new Dimension(175, 20));
		// Refresh the dependent fields, profiles and default port when the simulator changes
		
		m_SimCombo.addActionListener(new ActionListener()
		{
			// Runs on every selection change, including the automatic selection of the first item
			// added in the constructor and calls to setSimValue.
			public void actionPerformed(ActionEvent e)
			{
				String strSim = (String)m_SimCombo.getSelectedItem();
				
				String stringOne=null;
				stringOne=(String)m_SimCombo.getSelectedItem();
                System.out.println("----m_coreBinaryTextField1---"+m_SimCombo.getSelectedItem());
                // The SIM receive port is editable only for UE/EnodeB, LIADMF and NGNB; any other
                // name disables it.
                if(!stringOne.equalsIgnoreCase("UE/EnodeB")&&
                   !stringOne.equalsIgnoreCase("LIADMF") && !stringOne.equalsIgnoreCase("NGNB"))
                   {
                   	m_simRecvPortTextField.setEnabled(false);
                   }
                   else
                   {
                   	m_simRecvPortTextField.setEnabled(true);
                   }

                if(m_SimCombo.getSelectedItem()!="")
                {
                	
                	// For LIADMF and DSMIP the core binary field is left as it is; for any other
                	// non-empty selection spaceVerifier is set on it.
                	if (stringOne.equalsIgnoreCase("LIADMF") || stringOne.equalsIgnoreCase("DSMIP"))
                	{
                          System.out.println("----Do nothing---"+m_coreBinaryTextField.getText());
                	}
                	else
                	{
                      System.out.println("----m_coreBinaryTextField2---"+m_SimCombo.getSelectedItem());                 
   					  m_coreBinaryTextField.setInputVerifier(spaceVerifier);	
                            System.out.println("----m_coreBinaryTextField3---"+m_coreBinaryTextField.getText());
                	}
                }                
   		                   		                
   		 // SCTP Client is enabled for MCE, CBC, MSCServer, E_SMLC and E_GMLC and disabled for
   		 // every other name, whatever the One Click state.
   		 if(stringOne.equalsIgnoreCase("MCE") || stringOne.equalsIgnoreCase("CBC") || stringOne.equalsIgnoreCase("MSCServer") || stringOne.equalsIgnoreCase("E_SMLC") || stringOne.equalsIgnoreCase("E_GMLC"))
   		 {
   		 	m_SCTPclientModeCheckBox.setEnabled(true);
   		 }
   		 else
   		 {
   		 	m_SCTPclientModeCheckBox.setEnabled(false);
   		 }
				
				String strProtoId = null, strId = null;
				strFlagFound=false;
				if(strSim != null)
				{
					// Reverse lookup over protocol ID to name: the first ID whose name equals the
					// selection, ignoring case, is kept in strId and the flag is set.
					Enumeration e1 = m_htProtocolInfo.keys();
				    while (e1.hasMoreElements())
				    {
				    	strId = (String)e1.nextElement();
				    	strProtoId = (String)m_htProtocolInfo.get(strId);
				    	if(strProtoId.equalsIgnoreCase(strSim))
				    	{
				    		strFlagFound=true;
				    		break;
				    	}
				    }
					// Profiles belonging to the selected protocol
					m_ProfileCombo.removeAllItems();
					// The profile list has just been emptied, so a simulator name that matches no
					// protocol leaves it empty.
					if(strFlagFound)
					{
						// A blank first entry means no profile is preselected; Save rejects the
						// blank entry.
						m_ProfileCombo.addItem("");
						// Each profile whose protocol ID equals strId, compared without case, adds
						// its name from m_htProfileInfo to the list.
						Enumeration e11 = m_htProfileProtocolInfo.keys();
					    while (e11.hasMoreElements())
					    {
					    	String strProfileId = (String)e11.nextElement();
					    	String strPortId = (String)m_htProfileProtocolInfo.get(strProfileId);
							System.out.println("strId: ----"+strId+"	II	"+"strPortId: ---"+strPortId);

					    	if(strId.equalsIgnoreCase(strPortId))
					    	{
					    		String strProfileName = (String)m_htProfileInfo.get(strProfileId);
					    		try
					    		{
					    			
				    				// Blank names are skipped; a profile ID missing from
				    				// m_htProfileInfo yields null, whose trim throws into the
				    				// empty catch, so that profile is skipped too.
				    				if((strProfileName.trim().equals("")))
				    				{
								
				    				}
				    				else
				    				{
				    					m_ProfileCombo.addItem(strProfileName);
				    				}
					    		}
					    		catch(Exception ex)
					    		{
					    			
					    		}
					    	}
					    }
					}
					// Default port of the selected protocol
					strFlagFound=false;
					// The protocol search is repeated to get the ID for the default port lookup;
					// it finds the same ID as the first search.
					Enumeration e11 = m_htProtocolInfo.keys();
				    while (e11.hasMoreElements())
				    {
				    	strId = (String)e11.nextElement();
				    	strProtoId = (String)m_htProtocolInfo.get(strId);
				    	if(strProtoId.equalsIgnoreCase(strSim))
				    	{
				    		strFlagFound=true;
				    		break;
				    	}
				    }
				   
				    if(strFlagFound)
				    {
						// The matched protocol's default FE port overwrites whatever the port
						// field held, so a port typed or set earlier is replaced when the
						// simulator changes.
						String str = (String)m_htPortInfo.get(strId);
						m_PortTextField.setText(str);
					}
					else
					{
				    	// An unknown simulator clears the port field.
				    	m_PortTextField.setText("");
				    	
				    }
					
				}
			}
		});
		
		
		String strSim = (String)m_SimCombo.getSelectedItem();
		
		
		// These tables must be stored before the combo is filled below: adding its first item
		// selects it and fires the simulator listener, which reads the profile and port tables.
		m_htProfileInfo=htProfileInfo;
		m_htProfileProtocolInfo=htProfileProtocolInfo;
		m_htPortInfo=htPortInfo;
		m_htUsername = htUsername;
		m_htPassword = htPassword;
		m_htBinaryPath = htBinaryPath;
		m_htCoreBinary = htCoreBinary;
		m_htSutIp = htSutIp;
		m_htSutRecvPort = htSutRecvPort;
		m_htSimRecvPort = htSimRecvPort;
		m_htSimSendPort = htSimSendPort;
		m_htSutName = htSutName;
		m_htVerboseLevel=htVerboseLevel;
		
		m_htSCTPclient=htSCTPClient;
		m_htOneClickRadio = htOneClickRadio;
		// With no protocols the simulator combo stays empty.
		if(!m_htProtocolInfo.isEmpty())
		{
			// Blank first entry, selected automatically when added, so the dialog opens with no
			// simulator chosen and Save asks for one.
			m_SimCombo.addItem("");
			Enumeration e = m_htProtocolInfo.keys();
		    while (e.hasMoreElements())
		    {
		    	// Values are protocol names; Hashtable enumeration order is unspecified, so the
		    	// list order need not follow IDs or insertion order.
		    	String str = (String)m_htProtocolInfo.get(e.nextElement());
		    	
		    	// BICC and Dummy protocols are not offered as simulators
		    	if(!str.equalsIgnoreCase("BICC") && !str.equalsIgnoreCase("Dummy"))
		    	{
		    		
		    		m_SimCombo.addItem(str);
		    	}
		    }
		}
		String strProtoId = null, strId = null;
		if(strSim != null)
		{
			// Same ID lookup and profile fill as the simulator listener, except that the profile
			// combo is not cleared first.
			Enumeration e1 = m_htProtocolInfo.keys();
		    while (e1.hasMoreElements())
		    {
		    	strId = (String)e1.nextElement();
		    	strProtoId = (String)m_htProtocolInfo.get(strId);
		    	if(strProtoId.equalsIgnoreCase(strSim))
		    	{
		    		strFlagFound=true;
		    		break;
		    	}
		    }
			// Profiles belonging to the selected protocol
			
			if(strFlagFound)
			{
				m_ProfileCombo.addItem("");
				Enumeration e11 = m_htProfileProtocolInfo.keys();
			    while (e11.hasMoreElements())
			    {
			    	String strProfileId = (String)e11.nextElement();
			    	String strPortId = (String)m_htProfileProtocolInfo.get(strProfileId);
			    	
			    	System.out.println("strId: ---:"+strId+"	III	"+"strPortId: ---:"+strPortId);

			    	if(strId.equalsIgnoreCase(strPortId))
			    	{
			    		String strProfileName = (String)m_htProfileInfo.get(strProfileId);
			    		
			    		try
			    		{
			    			
		    				if((strProfileName.trim().equals("")))
		    				{
						
		    				}
		    				else
		    				{
		    					m_ProfileCombo.addItem(strProfileName);
		    				}
		    			
		    				
			    		}
			    		catch(Exception ex)
			    		{
			    			
			    		}
			    	}
			    }
			}
			
		}
		m_btnOKJButton	= new JButton("Save");
		
		// Simulator and backend cannot be changed when editing
		if (nRowId >= 0) {
				// In edit mode the simulator and backend are locked; isEntryDuplicateEdit
				// accordingly does not compare them.
				m_SimCombo.setEnabled(false);
				m_targetTextField.setEnabled(false);		
			
		}
		
		m_btnOKJButton.addActionListener(this);
		// Escape on a focused button cancels; SymKey is not attached to the buttons, so Enter
		// pressed on them is not handled by these listeners.
		m_btnOKJButton.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int nKeyCode = e.getKeyCode();
				if(nKeyCode == KeyEvent.VK_ESCAPE) {
					onCancelBtnPressed();
				}
			}
		});
		
		m_btnOKJButton.setPreferredSize(new Dimension(90, 25));
		m_btnCancelJButton = new JButton("Cancel");
		m_btnCancelJButton.addActionListener(this);
		m_btnCancelJButton.setPreferredSize(new Dimension(90, 25));
		m_btnCancelJButton.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int nKeyCode = e.getKeyCode();
				if(nKeyCode == KeyEvent.VK_ESCAPE) {
					onCancelBtnPressed();
				}
			}
		});

		// Arrange the label and text field inside the panel
		addComp(m_SimLabel, 0, 0, 1, 1, 0, 0);
		addComp(m_TargetLabel, 0, 1, 1, 1, 0, 0);
		addComp(m_IPAddressLabel, 0, 2, 1, 1, 0, 0);
		addComp(m_PortNoLabel, 0, 3, 1, 1, 0, 0);
		addComp(m_ProfileLabel, 0, 4, 1, 1, 0, 0);
		addComp(m_oneClickCheckBox, 0, 5, 1, 1, 0, 0);
		
		   // Section headings go in column 1 on rows 6, 9 and 12, above the fields rather than
		   // beside the labels.
		   addComp(m_userDetailsLabel,  1, 6, 1, 1, 0, 0);
		   addComp(m_userNameLabel, 0, 7, 1, 1, 0, 0);
		   addComp(m_passwordLabel, 0, 8, 1, 1, 0, 0);
		   addComp(m_binaryDetailsLabel,  1, 9, 1, 1, 0, 0);
		   addComp(m_binaryPathLabel, 0, 10, 1, 1, 0, 0);
		   addComp(m_coreBinaryLabel, 0, 11, 1, 1, 0, 0);
		   addComp(m_coreBackEndParametersLabel,  1, 12, 1, 1, 0, 0);
		   addComp(m_sutIpAddressLabel, 0, 13, 1, 1, 0, 0);
		   addComp(m_sutRecvPortLabel, 0, 14, 1, 1, 0, 0);
		   addComp(m_simRecvPortLabel, 0, 15, 1, 1, 0, 0);
		   addComp(m_simSendPortLabel, 0, 16, 1, 1, 0, 0);
		   addComp(m_sutNameLabel, 0, 17, 1, 1, 0, 0);
		   addComp(m_verboseLevelLabel, 0, 18, 1, 1, 0, 0);
		   
		// The SCTP box sits alone in the label column on row 19.
		addComp(m_SCTPclientModeCheckBox, 0, 19, 1, 1, 0, 0);
		// Arrange the textfield inside the panel		
		addComp(m_SimCombo, 1, 0, 1, 1, 0, 0);
		addComp(m_targetTextField, 1, 1, 1, 1, 0, 0);
		addComp(m_IPTextField, 1, 2, 1, 1, 0, 0);
		addComp(m_PortTextField, 1, 3, 1, 1, 0, 0);
		addComp(m_ProfileCombo, 1, 4, 1, 1, 0, 0);

		   addComp(m_userNameTextField, 1, 7, 1, 1, 0, 0);
		   addComp(m_passwordTextField, 1, 8, 1, 1, 0, 0);
		   addComp(m_binaryPathTextField, 1, 10, 1, 1, 0, 0);
		   addComp(m_coreBinaryTextField, 1, 11, 1, 1, 0, 0);
		   addComp(m_sutIpAddressTextField, 1, 13, 1, 1, 0, 0);
		   addComp(m_sutRecvPortTextField, 1, 14, 1, 1, 0, 0);
		   addComp(m_simRecvPortTextField, 1, 15, 1, 1, 0, 0);
		   addComp(m_simSendPortTextField, 1, 16, 1, 1, 0, 0);
		   addComp(m_sutNameComboBox, 1, 17, 1, 1, 0, 0);
		   addComp(m_verBoseLevelComboBox, 1, 18, 1, 1, 0, 0);

		// Both buttons span two columns on row 21: Cancel starts at column 0 anchored east and
		// Save at column 1 anchored west.
		m_gridBagConstraints.anchor = GridBagConstraints.EAST;
		addComp(m_btnCancelJButton,  0, 21, 2,    1,    0,    0);

		m_gridBagConstraints.anchor = GridBagConstraints.WEST;
		addComp(m_btnOKJButton,     1, 21, 2,    1, 0,    0);

		// Add the main panel to the dialog.
		getContentPane().add("Center", m_mainJPanel);
		this.setResizable(false);
		
		// Sizes the non-resizable dialog from the preferred sizes set above; the constructor does
		// not make the dialog visible.
		pack();
		
	}

	/**
	 * Dispatches on the event source; several independent if blocks are used, so one event can
	 * pass through more than one of them, as the One Click box does.
	 */
	public void actionPerformed(ActionEvent event) {

	Object object = event.getSource();

		if (object == m_btnOKJButton)
		{
			onOKBtnPressed();
		}

		if (object == m_btnCancelJButton)
		{
			onCancelBtnPressed();
		}
		
		if(object == m_oneClickCheckBox)
		{
			// Ticking One Click stores "1" and enables the extra fields; the SIM receive port and
			// SCTP box are then set according to the simulator.
			if(m_oneClickCheckBox.isSelected())
			{
				String stringOne = null;
				setRadioValue("1");
				m_userNameTextField.setEnabled(true);
				
				m_passwordTextField.setEnabled(true);
				
				m_binaryPathTextField.setEnabled(true);
				
				m_coreBinaryTextField.setEnabled(true);
				
				m_sutIpAddressTextField.setEnabled(true);
				
				m_sutRecvPortTextField.setEnabled(true);
				// The simulator name is read without a null check, so the combo must hold a
				// selection when the box is toggled.
				stringOne=(String)m_SimCombo.getSelectedItem();
				if(stringOne.equalsIgnoreCase("UE/EnodeB")||
                   stringOne.equalsIgnoreCase("LIADMF")||stringOne.equalsIgnoreCase("NGNB"))
				{
					m_simRecvPortTextField.setEnabled(true);
				}
				else
				{
					m_simRecvPortTextField.setEnabled(false);
				}
				

				m_simSendPortTextField.setEnabled(true);
				
				m_sutNameComboBox.setEnabled(true);
				
				m_verBoseLevelComboBox.setEnabled(true);
				
				
				// SCTP is enabled first, then the name lists decide: MCE, CBC, MSCServer, E_SMLC,
				// E_GMLC and BMSC keep it enabled, the long list disables it, and names in neither
				// list leave it enabled.
				m_SCTPclientModeCheckBox.setEnabled(true);
				
				if(stringOne.equalsIgnoreCase("MCE") || stringOne.equalsIgnoreCase("CBC") || stringOne.equalsIgnoreCase("MSCServer") || stringOne.equalsIgnoreCase("E_SMLC") || stringOne.equalsIgnoreCase("E_GMLC")  || stringOne.equalsIgnoreCase("BMSC")) 
				{
					m_SCTPclientModeCheckBox.setEnabled(true);
				}
				else if(stringOne.equalsIgnoreCase("HRPD") || stringOne.equalsIgnoreCase("R8SGSN") || stringOne.equalsIgnoreCase("MAG") || stringOne.equalsIgnoreCase("PreR8SGSN") || stringOne.equalsIgnoreCase("ONExCSIWS") || stringOne.equalsIgnoreCase("P-GW") || stringOne.equalsIgnoreCase("ePDG") || stringOne.equalsIgnoreCase("S-GW") || stringOne.equalsIgnoreCase("UE/EnodeB") || stringOne.equalsIgnoreCase("NGNB") || stringOne.equalsIgnoreCase("MME") || stringOne.equalsIgnoreCase("LIADMF") || stringOne.equalsIgnoreCase("DSMIP")) 
				{
					m_SCTPclientModeCheckBox.setEnabled(false);
				}
			}
			else
			{
				// Unticking stores "0" and disables every one-click field but keeps their text,
				// which onOKBtnPressed still reads and saves.
				setRadioValue("0");
				m_userNameTextField.setEnabled(false);
				m_passwordTextField.setEnabled(false);
				m_binaryPathTextField.setEnabled(false);
				m_coreBinaryTextField.setEnabled(false);
				m_sutIpAddressTextField.setEnabled(false);
				m_sutRecvPortTextField.setEnabled(false);
				m_simRecvPortTextField.setEnabled(false);
				m_simSendPortTextField.setEnabled(false);
				m_sutNameComboBox.setEnabled(false);
				m_verBoseLevelComboBox.setEnabled(false);
				m_SCTPclientModeCheckBox.setEnabled(false);
	
			}
		}
		
		// Runs after the block above for the same event and decides the tick: only with One Click
		// on and simulator MCE, CBC or BMSC is SCTP ticked with "1"; otherwise it is cleared with
		// "0". E_SMLC with One Click on, for example, ends enabled but unticked.
		if(object == m_oneClickCheckBox)
		{
			String stringOne=(String)m_SimCombo.getSelectedItem();
	    	if(!(m_oneClickCheckBox.isSelected()) || (!(stringOne.equalsIgnoreCase("MCE"))&&!(stringOne.equalsIgnoreCase("CBC"))&&!(stringOne.equalsIgnoreCase("BMSC"))))
	    		{
					m_SCTPclientModeCheckBox.setSelected(false);
					setCheckBox("0");
				}
				else
				{
					m_SCTPclientModeCheckBox.setEnabled(true);
					m_SCTPclientModeCheckBox.setSelected(true);
					setCheckBox("1");
				}
								
		}
		// Manual toggles of SCTP Client store "1" or "0" in checkBox, the value saved as column
		// 13.
		if(object == m_SCTPclientModeCheckBox)
		{
			if(m_SCTPclientModeCheckBox.isSelected())
				setCheckBox("1");
			else
				setCheckBox("0");
		}
		if(object == m_SimCombo)
		{
			String stringOne=(String)m_SimCombo.getSelectedItem();
	    	 if(stringOne.equalsIgnoreCase("MCE") || stringOne.equalsIgnoreCase("CBC") || stringOne.equalsIgnoreCase("MSCServer") || stringOne.equalsIgnoreCase("E_SMLC") || stringOne.equalsIgnoreCase("E_GMLC")) 
	   		 {
	   		 	m_SCTPclientModeCheckBox.setEnabled(true);
	   		 }
	    	 else
	    	 {
	    	 	m_SCTPclientModeCheckBox.setEnabled(false);
	    	 }
	    	 
	    	 
		}
	
	}

	//generic to add any component
	private void addComp(Component c, int x, int y,
						 int w, int h, int wx, int wy)
	{
		//set grid bag positions
		m_gridBagConstraints.gridx = x;
		m_gridBagConstraints.gridy = y;
		m_gridBagConstraints.gridwidth = w;
		m_gridBagConstraints.gridheight = h;
		m_gridBagConstraints.weightx = wx;
		m_gridBagConstraints.weighty = wy;
		// GridBagLayout.setConstraints stores a copy, so the shared constraints object can be
		// changed for the next component without moving this one.
		m_gridBagLayout.setConstraints(c,
									   m_gridBagConstraints);
		m_mainJPanel.add(c);
	}

	
	/**
	 * Scans every model row and returns true, after warning the user, when the new entry clashes
	 * with a row; false lets the save continue.
	 */
	public boolean isEntryDuplicateAdd(boolean OneClickSelected)
	{
		int row=m_model.getRowCount();
		ArrayList list=new ArrayList();
		
		String[] strArr=new String[row];
		String[] strUniqueCheck=new String[row];
		
		//Address check (IP address and FE port)
		String strOrig=m_IPTextField.getText()+m_PortTextField.getText();
		System.out.println("strOrig"+strOrig);	
		
		//Backend and simulator name check
		String strUniqueCheckOrig=m_targetTextField.getText()+(String)m_SimCombo.getSelectedItem(); 
		for(int nCtr=0;nCtr<row;nCtr++)
		{
			// A row with a null column gets a null key, and equalsIgnoreCase with null returns
			// false, so such a row never matches.
			if(m_model.getValueAt(nCtr,2)!=null && m_model.getValueAt(nCtr,2)!="")
			strArr[nCtr]=((String)m_model.getValueAt(nCtr,2))+((String)m_model.getValueAt(nCtr,3));
			else strArr[nCtr]=null;
			
			if(m_model.getValueAt(nCtr,1)!=null && m_model.getValueAt(nCtr,0)!=null && m_model.getValueAt(nCtr,1)!="" && m_model.getValueAt(nCtr,0)!="")
			strUniqueCheck[nCtr]=((String)m_model.getValueAt(nCtr,1))+((String)m_model.getValueAt(nCtr,0));
			else strUniqueCheck[nCtr]=null;
		}	
		// The SIM send port is compared only with one-click on; the other checks always run.
		{
		//===============SUTReceivePort Check==============================================
		String[] strSUTrecvPortCheck=new String[row];
		
		String strOrigReceive=m_IPTextField.getText()+m_sutRecvPortTextField.getText();
		
		for(int nCtr=0;nCtr<row;nCtr++)
		{
			
			if(m_model.getValueAt(nCtr,9)!=null && m_model.getValueAt(nCtr,9)!="")// column 9: SUT receive port
				strSUTrecvPortCheck[nCtr]=((String)m_model.getValueAt(nCtr,2))+((String)m_model.getValueAt(nCtr,9));
			else strSUTrecvPortCheck[nCtr]=null;
		}
		//================SimReceivePort Check===========================================================================
		String[] strSIMrecvPortCheck=new String[row];
		
		strOrigReceive=m_IPTextField.getText()+m_simRecvPortTextField.getText();
		
		for(int nCtr=0;nCtr<row;nCtr++)
		{
			
			if(m_model.getValueAt(nCtr,10)!=null && m_model.getValueAt(nCtr,10)!="")// column 10: SIM receive port
				strSIMrecvPortCheck[nCtr]=((String)m_model.getValueAt(nCtr,2))+((String)m_model.getValueAt(nCtr,10));
			else strSIMrecvPortCheck[nCtr]=null;
		}
	//=================SimSend Port Check============================================================================
		String[] strSIMSendPortCheck=new String[row];
		
		// The SIM send port key joins the dialog's connection IP with the send port and is
		// compared with column 2 plus column 11 of each row.
		String strSimSendPort=m_IPTextField.getText()+m_simSendPortTextField.getText();
		
		for(int nCtr=0;nCtr<row;nCtr++)
		{
			
			if(m_model.getValueAt(nCtr,11)!=null && m_model.getValueAt(nCtr,11)!="")// column 11: SIM send port
				strSIMSendPortCheck[nCtr]=((String)m_model.getValueAt(nCtr,2))+((String)m_model.getValueAt(nCtr,11));
			else strSIMSendPortCheck[nCtr]=null;
		}
		
		//=================================================================================
		boolean SimPortCheckingDone = false;
		// For each row, backend-and-simulator is tested before IP-and-port, then the SIM send
		// port; the first hard clash returns at once, and keys are compared ignoring case.
		for(int nCtr=0;nCtr<row;nCtr++)
		{
			if(strUniqueCheckOrig.equalsIgnoreCase(strUniqueCheck[nCtr]))
			{
				JOptionPane.showMessageDialog(m_mainJPanel,"Duplicate entry (Backend  & Simulator)", "Warning", JOptionPane.INFORMATION_MESSAGE);	
				return true;
			}
			else if(strOrig.equalsIgnoreCase(strArr[nCtr]))
			{
				JOptionPane.showMessageDialog(m_mainJPanel,"Duplicate entry ( IP address & PortNumber)", "Warning", JOptionPane.INFORMATION_MESSAGE);	
				return true;
			}
			else if(strSimSendPort.equalsIgnoreCase(strSIMSendPortCheck[nCtr]) && !SimPortCheckingDone && OneClickSelected==true)
			{
				// The send port question is asked at most once per save and only in one-click
				// mode; later rows with the same send port are not asked about again.
				SimPortCheckingDone = true;
				// answer "No" cancels the save
				if(JOptionPane.showConfirmDialog(m_mainJPanel,"Duplicate entry for SIM Send Port Identified. Do you want to save it ?", "Warning", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==1){
				// Only an explicit No (value 1) reports a duplicate; Yes (0) or closing the
				// confirm box (-1) continues the scan and the clash is accepted.
				return true;
				}
			}
			
		}}
		
		// No clash found, or the user accepted a SIM send port clash.
		return false;
	
	}
	
	
	
	
	
	/**
	 * Edit-mode variant of isEntryDuplicateAdd: the edited row is skipped, and only IP-and-port
	 * plus, in one-click mode, the SIM send port are compared. The parameter hides the field of
	 * the same name.
	 */
	public boolean isEntryDuplicateEdit(int m_nRowId,boolean OneClickSelected)
	{
		int row=m_model.getRowCount();
		 int selectedrow=m_nRowId;
		ArrayList list=new ArrayList();
		
		String[] strArr=new String[row];
		String[] strUniqueCheck=new String[row];
		
		//Address check (IP address and FE port)
		String strOrig=m_IPTextField.getText()+m_PortTextField.getText();
		
		for(int nCtr=0;nCtr<row;nCtr++)
		{
			if(m_model.getValueAt(nCtr,2)!=null && m_model.getValueAt(nCtr,2)!="")
			strArr[nCtr]=((String)m_model.getValueAt(nCtr,2))+((String)m_model.getValueAt(nCtr,3));
			else strArr[nCtr]=null;
		}	
//===============SUTReceivePort Check==============================================
		String[] strSUTrecvPortCheck=new String[row];
		
		String strOrigReceive=m_IPTextField.getText()+m_sutRecvPortTextField.getText();
		
		for(int nCtr=0;nCtr<row;nCtr++)
		{
			
			if(m_model.getValueAt(nCtr,9)!=null && m_model.getValueAt(nCtr,9)!="")// column 9: SUT receive port
				strSUTrecvPortCheck[nCtr]=((String)m_model.getValueAt(nCtr,2))+((String)m_model.getValueAt(nCtr,9));
			else strSUTrecvPortCheck[nCtr]=null;
		}
		//================SimReceivePort Check===========================================================================
		String[] strSIMrecvPortCheck=new String[row];
		
		strOrigReceive=m_IPTextField.getText()+m_simRecvPortTextField.getText();
		
		for(int nCtr=0;nCtr<row;nCtr++)
		{
			
			if(m_model.getValueAt(nCtr,10)!=null && m_model.getValueAt(nCtr,10)!="")// column 10: SIM receive port
		
				strSIMrecvPortCheck[nCtr]=((String)m_model.getValueAt(nCtr,2))+((String)m_model.getValueAt(nCtr,10));
			else strSIMrecvPortCheck[nCtr]=null;
		}
	//=================SimSend Port Check============================================================================
		String[] strSIMSendPortCheck=new String[row];
		String strSimSendPort = m_IPTextField.getText()+m_simSendPortTextField.getText();
		
		for(int nCtr=0;nCtr<row;nCtr++)
		{
			
			if(m_model.getValueAt(nCtr,11)!=null && m_model.getValueAt(nCtr,11)!="")// column 11: SIM send port
				strSIMSendPortCheck[nCtr]=((String)m_model.getValueAt(nCtr,2))+((String)m_model.getValueAt(nCtr,11));
			else strSIMSendPortCheck[nCtr]=null;
		}
		
		//=================================================================================
		boolean SimPortCheckingDone = false;
		for(int nCtr=0;nCtr<row;nCtr++)
		{
			// the row being edited is not compared with itself
			if(selectedrow!=nCtr)
			{
				// With the edited row at index 2, another row holding the same IP and FE port
				// returns true, while row 2 itself, left unchanged, does not match.
				if(strOrig.equalsIgnoreCase(strArr[nCtr]))
				{
					JOptionPane.showMessageDialog(m_mainJPanel,"Duplicate entry (IP address & PortNumber)", "Warning", JOptionPane.INFORMATION_MESSAGE);	
					return true;
				}
				else if(strSimSendPort.equalsIgnoreCase(strSIMSendPortCheck[nCtr]) && !SimPortCheckingDone && OneClickSelected==true)
				{
					SimPortCheckingDone = true;
					// answer "No" cancels the save
					if(JOptionPane.showConfirmDialog(m_mainJPanel,"Duplicate entry for SIM Send Port Identified. Do you want to save it ?", "Warning", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==1){
					// Same Yes/No rule as in add mode: only an explicit No stops the update.
					return true;
				}
				}
			}
		}
				return false;
		}

	
	
	
	public void itemStateChanged(ItemEvent t)
	{
	
	}

	
	
	

	/**
	 * Discards the dialog without touching the table or the database.
	 */
	public void onCancelBtnPressed() {
		dispose();
	}

	/**
	 * Reads and validates the form, checks for duplicates, writes to the database and then updates
	 * the table. A failed check returns early and leaves the dialog open.
	 */
	public void onOKBtnPressed() {
		String strIP = null;
		String strSim = null;
		String strTarget = null;
		String strProfile = null;
		String strPort = null;
		
		String strUsername	= null;
		String strPassword	= null;
		String strBinaryPath		= null;
		String strCoreBinary	= null;
		String strSutIp	= null;
		String strSutRecvPort	= null;
		String strSimRecvPort	= null;
		String strSimSendPort	= null;
		String strSutName	= null;
		String strVerboseLevel	= null;
		
		String strSCTPClient	= null;
		
		String strOneClickRadio=null;
		
		try {
			{
				strTarget = m_targetTextField.getText();
				strIP = m_IPTextField.getText();
				strSim = (String)m_SimCombo.getSelectedItem();
				strProfile = (String)m_ProfileCombo.getSelectedItem();
				strPort = m_PortTextField.getText();	
				// Accepted FE ports are 1024 to 32767. A non-numeric or empty port throws here;
				// the catch below reports it and stops the save.
				if (Integer.parseInt(strPort)> 32767)
				{
					System.out.println("RAVEN : Port is More than 32767");
					// A pale yellow background marks the rejected FE port; it is reset to white
					// once the port passes each check.
					m_PortTextField.setBackground(new Color(255,255,102));
					MessageToUser.show('E', "FE Port Number must be less than 32767...!");
					m_PortTextField.setFocusable(true);
					return;
				}
				else
				{	
					m_PortTextField.setBackground(new Color(255,255,255));
				}
				// For example, 80 is stopped here as reserved and 40000 by the check above, while
				// 5000 passes both.
				if((Integer.parseInt(strPort)>= 0)&&(Integer.parseInt(strPort)<= 1023))
				{
					System.out.println("RAVEN : Port in between 0 and 1023");
					m_PortTextField.setBackground(new Color(255,255,102));
					MessageToUser.show('E', "FE Port Number between 0 and 1023 are reserved. Please choose other...!");
					m_PortTextField.setFocusable(true);
					return;
				}
				else
				{
					m_PortTextField.setBackground(new Color(255,255,255));
				}
				System.out.println("----------- Data that has been saved in database are -----------");
				
				// The one-click flag becomes an empty string when the box was never toggled.
				strOneClickRadio= ((String)getRadioValue());
				if(strOneClickRadio==null)
				{
					strOneClickRadio="";
				}
				System.out.println("One Click Checkbox--"+strOneClickRadio);
				
				// Username, password, binary path and core binary are trimmed; the remaining text
				// fields are taken exactly as typed.
				strUsername	= m_userNameTextField.getText().trim();
				System.out.println("Username--"+strUsername);
				strPassword	= m_passwordTextField.getText().trim();
				System.out.println("Password--********");
				strBinaryPath		= m_binaryPathTextField.getText().trim();
				System.out.println("Binary Path--"+strBinaryPath);
				strCoreBinary	= m_coreBinaryTextField.getText().trim();
				System.out.println("Core Binary--"+strCoreBinary);
				strSutIp	= m_sutIpAddressTextField.getText();
				System.out.println("SUT IP Address--"+strSutIp);
				strSutRecvPort	= m_sutRecvPortTextField.getText();
				System.out.println("SUT Recv Port--"+strSutRecvPort);
				strSimRecvPort	= m_simRecvPortTextField.getText();
				System.out.println("SIM Recv Port--"+strSimRecvPort);
				strSimSendPort	= m_simSendPortTextField.getText();
				System.out.println("SIM Send Port--"+strSimSendPort);
				strSutName	= (String)m_sutNameComboBox.getSelectedItem();
				System.out.println("SUT Name--"+strSutName);
				
				
				strVerboseLevel	= (String)m_verBoseLevelComboBox.getSelectedItem();
				System.out.println("verbose Level--"+strVerboseLevel);
	
				// The SCTP state likewise becomes "" when neither checkbox handler has run.
				strSCTPClient=getCheckBox();
				if(strSCTPClient==null)
				{
					strSCTPClient="";
				}
				System.out.println("SCTP Client--"+strSCTPClient);
			}
		} catch (NumberFormatException e) {
			// Non-numeric ports such as empty text or "50.0" (the port filter allows dots) end up
			// here; the field is marked and the save stops.
			LogObject.logError(getClass() +" "+ e );
			m_PortTextField.setBackground(new Color(255,255,102));
			MessageToUser.show('E', "Enter a valid FE Port Number...!");
			return;
		} catch (Exception e) { LogObject.logError(getClass() +" "+ e ); }
		
		
// Required fields are checked in this order, stopping at the first empty one and focusing it:
// simulator, backend, IP, then the one-click fields, then the profile.
if (strSim.length() == 0)
			{
				JOptionPane.showMessageDialog(this, "Select a Simulator from the list ", "Error", JOptionPane.ERROR_MESSAGE);
				m_SimCombo.requestFocus();
				return;
			}
		if (strTarget.length() == 0)
		{
			JOptionPane.showMessageDialog(this, "Enter the Backend ", "Error", JOptionPane.ERROR_MESSAGE);
			
			m_targetTextField.requestFocus();
			return;
		}
		if (strIP.length() == 0)
		{
			JOptionPane.showMessageDialog(this, "Enter IP Address", "Error", JOptionPane.ERROR_MESSAGE);

			m_IPTextField.requestFocus();
			return;
		}
		
		// In one-click mode the SIM receive port is not among the required fields, and SUT name
		// and verbose level must differ from the placeholder.
		if(m_oneClickCheckBox.isSelected())
		{
			if (strUsername.length() == 0)
			{
				JOptionPane.showMessageDialog(this, "Enter Username", "Error", JOptionPane.ERROR_MESSAGE);

				m_userNameTextField.requestFocus();
				return;
			}
			if (strPassword.length() == 0)
			{
				JOptionPane.showMessageDialog(this, "Enter Password", "Error", JOptionPane.ERROR_MESSAGE);

				m_passwordTextField.requestFocus();
				return;
			}
			if (strBinaryPath.length() == 0)
			{
				JOptionPane.showMessageDialog(this, "Enter Binary Path", "Error", JOptionPane.ERROR_MESSAGE);

				m_binaryPathTextField.requestFocus();
				return;
			}
			if (strCoreBinary.length() == 0)
			{
				JOptionPane.showMessageDialog(this, "Enter Core Binary", "Error", JOptionPane.ERROR_MESSAGE);

				m_coreBinaryTextField.requestFocus();
				return;
			}
			if (strSutIp.length() == 0)
			{
				JOptionPane.showMessageDialog(this, "Enter SUT IP Address", "Error", JOptionPane.ERROR_MESSAGE);

				m_sutIpAddressTextField.requestFocus();
				return;
			}
			if (strSutRecvPort.length() == 0)
			{
				JOptionPane.showMessageDialog(this, "Enter SUT Recv Port", "Error", JOptionPane.ERROR_MESSAGE);

				m_sutRecvPortTextField.requestFocus();
				return;
			}
			if (strSimSendPort.length() == 0)
			{
				JOptionPane.showMessageDialog(this, "Enter SIM Send Port", "Error", JOptionPane.ERROR_MESSAGE);

				m_simSendPortTextField.requestFocus();
				return;
			}
			if (strSutName.equals("--Select--"))
			{
				JOptionPane.showMessageDialog(this, "Enter SUT Name", "Error", JOptionPane.ERROR_MESSAGE);

				m_sutNameComboBox.requestFocus();
				return;
			}
			
			if (strVerboseLevel.equals("--Select--"))
			{
				JOptionPane.showMessageDialog(this, "Select a verbose from the list ", "Error", JOptionPane.ERROR_MESSAGE);
				m_SimCombo.requestFocus();
				return;
			}
			
		}
		else
		{
			if(strSutName=="--Select--")
			{
				strSutName="";
			}
			if(strVerboseLevel=="--Select--")
			{
				strVerboseLevel="";
			}		
		}
		

		// Required in both modes; the blank first entry of the profile list counts as empty.
		if (strProfile.length() == 0)
		{
			JOptionPane.showMessageDialog(this, "Select a Default Profile from the list ", "Error", JOptionPane.ERROR_MESSAGE);

			m_ProfileCombo.requestFocus();
			return;
		}

		
		
		int colCount=m_model.getColumnCount();
		// The buffer is three longer than the column count, and indexes up to 15 are written
		// below, so the model needs at least 13 columns or an ArrayIndexOutOfBoundsException
		// leaves this method.
		colCount=colCount+3;
		// Add the new configuration into the table
		rowData = new Object[colCount];

		if(colCount > rowData.length)
			rowData = new Object[colCount];

		int addPos=0;
		boolean flag=false;
	

		
		// Column layout shared with the duplicate checks: 0 simulator, 1 backend, 2 IP, 3 FE port,
		// 4 profile, 9 to 11 the SUT and SIM ports. The password has no column and goes only to
		// AccessDAO.
		rowData[0]=strSim;
		rowData[1]=strTarget;
		rowData[2]=strIP;
		rowData[3]=strPort;
		rowData[4]=strProfile;
		rowData[5]=strUsername;
		rowData[6]=strBinaryPath;
		rowData[7]=strCoreBinary;
		rowData[8]=strSutIp;
		rowData[9]=strSutRecvPort;
		rowData[10]=strSimRecvPort;
		rowData[11]=strSimSendPort;
		rowData[12]=strSutName;
		rowData[13]=strSCTPClient;
		rowData[14]=strOneClickRadio;
		rowData[15]=strVerboseLevel;
		
		try {
			System.out.println("nPtclID*****          DEBUG   ***********  1");
				AccessDAO objAccessDAO = new AccessDAO(); 
				

				// Edit mode: duplicate check, database update, then the edited row is overwritten
				// in place.
				if(m_nRowId >= 0) {
					// edit an existing row after duplicate checking
					
					try{
						System.out.println("nPtclID*****          DEBUG   *********** 2 ");
						// A duplicate returns with the dialog still open so the user can correct
						// the entry.
						if(isEntryDuplicateEdit(m_nRowId, m_oneClickCheckBox.isSelected()))
						{
							return;
						}
					
					System.out.println("nPtclID*****          DEBUG   ***********  ");
					
					// The simulator and profile names are passed to AccessConn with the caller's
					// lookup tables to get the int IDs that AccessDAO takes.
					int nIntfID = AccessConn.convInterfaceNameToID(m_htInterfaceInfo, (String)m_SimCombo.getSelectedItem());
					System.out.println("nIntfID****************"+nIntfID);
		    	
					int nPtclID = AccessConn.convProtoNameToID(m_htProtocolInfo, (String)m_SimCombo.getSelectedItem());
					int nProfID = AccessConn.convProfileNameToID(m_htProfileInfo, (String)m_ProfileCombo.getSelectedItem());
					System.out.println("nProfID****************"+nProfID);
					  // The form is read again here, and these values, not the first read, go to
					  // AccessDAO; the table row still uses rowData built earlier.
					  strIP = m_IPTextField.getText();
					  System.out.println("strIP"+strIP);
					  strUsername		= m_userNameTextField.getText().trim();
					  strPassword		= m_passwordTextField.getText().trim();
						strBinaryPath			= m_binaryPathTextField.getText().trim();
						strCoreBinary			= m_coreBinaryTextField.getText().trim();
						strSutIp	= m_sutIpAddressTextField.getText();
						strSutRecvPort	= m_sutRecvPortTextField.getText();
						strSimRecvPort	= m_simRecvPortTextField.getText();
						strSimSendPort	= m_simSendPortTextField.getText();
						strSutName	= (String)m_sutNameComboBox.getSelectedItem();
						if(strSutName=="--Select--")
						{
							strSutName="";
						}
						strVerboseLevel	= (String)m_verBoseLevelComboBox.getSelectedItem();	
						if(strVerboseLevel=="--Select--")
						{
							strVerboseLevel="";
						}
						
						strSCTPClient=getCheckBox();
						strOneClickRadio= ((String)getRadioValue());
						// A database connection is requested before the DAO is built; the catch
						// below closes it only after a failure.
						DatabaseConnector.getDatabaseConnection();
						objAccessDAO = new AccessDAO(nIntfID, nPtclID, strTarget, strIP, strPort, nProfID,strUsername,strPassword,
								strBinaryPath,strCoreBinary,strSutIp,strSutRecvPort,strSimRecvPort,strSimSendPort,strSutName,strSCTPClient,strOneClickRadio,strVerboseLevel);
						objAccessDAO.updateBackendDetails();
						// The table row changes only after the database update returned without an
						// exception.
						JOptionPane.showMessageDialog(this, "Details has been updated and save successfully in database", "Success", JOptionPane.INFORMATION_MESSAGE);
											
							// Every column from 0 to 15 of the edited row is overwritten,
							// including the locked simulator and backend.
							addPos=m_nRowId;
							
							m_model.setValueAt(rowData[0], addPos, 0);
							m_model.setValueAt(rowData[1], addPos, 1);
							m_model.setValueAt(rowData[2], addPos, 2);
							m_model.setValueAt(rowData[3], addPos, 3);
							m_model.setValueAt(rowData[4], addPos, 4);
							m_model.setValueAt(rowData[5], addPos, 5);
							m_model.setValueAt(rowData[6], addPos, 6);
							m_model.setValueAt(rowData[7], addPos, 7);
							m_model.setValueAt(rowData[8], addPos, 8);
							m_model.setValueAt(rowData[9], addPos, 9);
							m_model.setValueAt(rowData[10], addPos, 10);
							m_model.setValueAt(rowData[11], addPos, 11);
							m_model.setValueAt(rowData[12], addPos, 12);
							m_model.setValueAt(rowData[13], addPos, 13);
							m_model.setValueAt(rowData[14], addPos, 14);
							m_model.setValueAt(rowData[15], addPos, 15);

							m_table.setRowSelectionInterval(addPos, addPos);
							
					 	
					}
					catch(Exception e)
					{
					try {
					// After a failure the error is shown and the method goes on to dispose the
					// dialog, so the form's content is not kept.
					JOptionPane.showMessageDialog(this, "Details not Updated to Backend ", "Error", JOptionPane.ERROR_MESSAGE);
				
						DatabaseConnector.closeConnection();
					} catch (Exception e1) { }
				
					}
				}
				else 
				{
					System.out.println("in else");
					try{
						if(isEntryDuplicateAdd(m_oneClickCheckBox.isSelected()))
						{
							return;
						}
					
					
					System.out.println("[][][][][]");
					
					int nIntfID = AccessConn.convInterfaceNameToID(m_htInterfaceInfo, (String)m_SimCombo.getSelectedItem());
					System.out.println("nIntfID****************=============>>>>"+nIntfID);
					
					int nPtclID = AccessConn.convProtoNameToID(m_htProtocolInfo, (String)m_SimCombo.getSelectedItem());
					System.out.println("nPtclID**************** --------->"+nPtclID);
					int nProfID = AccessConn.convProfileNameToID(m_htProfileInfo, (String)m_ProfileCombo.getSelectedItem());
					System.out.println("nProfID**************** ---------->"+nProfID);
					// Add mode passes the values from the first read of the form.
					DatabaseConnector.getDatabaseConnection();
					objAccessDAO = new AccessDAO(nIntfID, nPtclID, strTarget, strIP, strPort, nProfID, strUsername,strPassword,
							strBinaryPath,strCoreBinary,strSutIp,strSutRecvPort,strSimRecvPort,strSimSendPort,strSutName,strSCTPClient,strOneClickRadio,strVerboseLevel);
					
					objAccessDAO.addBackendDetails();
					JOptionPane.showMessageDialog(this, "Backend Details Added Successfully ", "Success", JOptionPane.INFORMATION_MESSAGE);
						
					// The new row is appended at the end of the model and then selected.
					m_model.addRow(rowData);
					m_table.setRowSelectionInterval(m_model.getRowCount() - 1, m_model.getRowCount() - 1);
			
				}catch(Exception e)
				
					{
						e.printStackTrace();
					try {
						// As in edit mode, a failure is reported and the dialog is still disposed
						// afterwards.
						JOptionPane.showMessageDialog(this, "Details not added to Backend ", "Error", JOptionPane.ERROR_MESSAGE);
						System.out.println("'in this close");
						DatabaseConnector.closeConnection();
			
					} catch (Exception ex) { ex.printStackTrace();}
				}
				
				}
			
		} catch(Exception e) {}
		
		
		
		// Reached after any save attempt that validation and the duplicate checks let through,
		// whether the database call succeeded or failed.
		dispose();
	}
		
	/**
	 * Text setters go through each field's document filter, which removes the old text first; a
	 * value the filter rejects, such as a port containing a letter, leaves the field empty.
	 */
	public void setIP(String strIP) {
		m_IPTextField.setText(strIP);
	}
	public void setPort(String strPort) {
		m_PortTextField.setText(strPort);
	}
	public void setUsername(String strUsername) {
	        m_userNameTextField.setText(strUsername);
	    }
	 public void setPassword(String strPassword) {
		 m_passwordTextField.setText(strPassword);
	    }
	 public void setBinaryPath(String strTest) {
	        m_binaryPathTextField.setText(strTest);
	    }
	 public void setCoreBinary(String strTest) {
		 m_coreBinaryTextField.setText(strTest);
	    }
	 public void setSutIpAddress(String strTest) {
		 m_sutIpAddressTextField.setText(strTest);
	    }
	 public void setSutRecvPort(String strTest) {
		 m_sutRecvPortTextField.setText(strTest);
	    }
	 public void setSimRecvPort(String strTest) {
		 m_simRecvPortTextField.setText(strTest);
	    }
	 public void setSimSendPort(String strTest) {
		 m_simSendPortTextField.setText(strTest);
	    }
	 /**
	  * setSelectedItem on this non-editable combo selects only a value equal to an existing item,
	  * such as "--mme-sut"; any other value leaves the selection unchanged.
	  */
	 public void setSutName(String strTest) {
	        m_sutNameComboBox.setSelectedItem(strTest);
	    }
	 /**
	  * Same rule: the value must equal one of the listed levels, for example "--debug".
	  */
	 public void setVerboseLevel(String strTest) {
	        m_verBoseLevelComboBox.setSelectedItem(strTest);
	    }
	 public String getRadioValue()
		{
		return radioValue;
		}
	public void setRadioValue(String radioValue)
		{
			this.radioValue = radioValue;
		}
	 public String getCheckBox()
		{
		return checkBox;
		}
	public void setCheckBox(String checkBox)
		{
			this.checkBox = checkBox;
		}	
	 /**
	  * Call this after setSimValue, because selecting a simulator rebuilds the profile list.
	  */
	 public void setProfile(String strProfile) {
		m_ProfileCombo.setSelectedItem(strProfile);
	}

	/**
	 * Selecting a different simulator fires the combo listener, which rebuilds the profile list
	 * and overwrites the FE port with the protocol's default, so setProfile and setPort must come
	 * after this call.
	 */
	public void setSimValue(String strSim)
	{
		m_SimCombo.setSelectedItem(strSim);
	}

	public void setTarget(String strTarget)
	{
		m_targetTextField.setText(strTarget);
	}

	
}
