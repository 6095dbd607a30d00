/*
 * Builds a modal dialog for editing configuration profiles, with one control per parameter in the
 * list ConfigDAO returns for the current protocol and interface, placed on a tab chosen by its
 * control label. Each ConfigParam keeps its built component through setComponent, and later passes
 * read values back out of those components. Picking a name in the profile combo loads that
 * profile's stored values into the controls. Save, Save As and Apply gather the values into a map
 * keyed by parameter id and pass it to the DAO, and Apply then sends an apply-profile request to a
 * backend. ConfigListener writes strAction before calling the frame methods that branch on it, and
 * initProfileDetails must run before any load or collect, because those read the components it
 * builds.
 */
package epcs.config.protocol;

import epcs.common.AppProperties;
import epcs.intf.be.ApplyProfileConfig;
import epcs.intf.be.BackEndConnection;
import epcs.intf.be.Request;
import epcs.intf.be.Response;
import epcs.intf.be.SimData;
import epcs.intf.db.ConfigDAO;
import epcs.main.Application;
import epcs.main.MainFrame;
import epcs.util.JTextFieldFilter;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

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
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**This class implements the configuration profile management GUI.*/
public class ConfigFrame extends JDialog
{
	// Protocol, interface and protocol type of the edited profile
	public static int nProtocolId = 0;
	/**
	 * These ids are static, so every ConfigFrame shares them, and each new dialog overwrites the
	 * values the previous one set.
	 */
	public static int nInterfaceId = 0;
	public static int nProtocolType = 0;

	/**
	 * Data-access object for profile names, parameter lists, value maps and descriptions. It also
	 * holds the current profile id, which the combo handler sets through setProfileId before
	 * loading.
	 */
	public ConfigDAO simdao;
	/**
	 * One listener serves the command buttons, the CID Enter button and the profile combo, so its
	 * actionPerformed tells them apart by source type and action command.
	 */
	public ConfigListener listener;
	/**
	 * Scratch cursor shared by the loops in collectProfileDetails, loadProfileDetails and the
	 * Enter handler, so it holds the last parameter the most recent loop visited.
	 */
	public ConfigParam cp;

	/**
	 * displayTimerDetails adds rows in parameter-list order, and collectProfileDetails matches row
	 * k with the k-th parameter whose control type is text and whose label is Timer.
	 */
	public TimerTableModel timermodel;
	public JTable timerTable;
	
	/**
	 * Stays null until callCIDPanel runs, which initProfileDetails does on the first CID text
	 * parameter; with no such parameter no CID table is built.
	 */
	public CIDTableModel CIDmodel;
	public JTable CIDTable;
	
	
	/**
	 * Given to TimerTableModel as row data, while the table's rows are the ones added through
	 * addRow on the DefaultTableModel superclass.
	 */
	public Vector timerComp = new Vector();

	//Vector to hold the col heads names
	public Vector timerColHead = new Vector();

	//Vector to hold the component labels in CID table
	public Vector CIDComp = new Vector();
	
	//Vector to hold the collumn names
	public Vector CIDColHead = new Vector();
	
	// Table heights
	public int nTableHeight = 15;
	/**
	 * nTableHeight grows by 15 for each timer row and loadProfileDetails resets it to 15.
	 * nCIDTableHeight starts at 12 and grows by 12 for each CID row, so one pass of 13 rows takes
	 * it to 168.
	 */
	public int nCIDTableHeight=12;

	public ConfigFrame simframe;
	//Main panel
	public JPanel configmainPanel;
	public JPanel profilePanel;    // Panel for Profile name and its Descripion
	public JTabbedPane profiledetailsPane; //Panel for Details of the profile
	public JScrollPane profileScrollPane;
	public JPanel commandPanel; //Panel for the command buttons
	
	//Profile Name & description panel components

	private JLabel profileNamelbl; //profile name label
	/**
	 * Index 0 is the "New Profile" entry and index i above 0 is the i-th name from
	 * profileNamesColl. The combo handler relies on this when it maps an index to an id.
	 */
	private JComboBox profileNameCombo; //profile names combo
	private JLabel profileDesclbl; //profile Description label
	private JTextArea profileDesctxtarea; //Profile Description text area associated with scroll pane
	private JPanel profileNamePanel; //Panel for profile name
	private JPanel profileDescPanel; //Panel for profile Description
	private JScrollPane profileDescScrollPane; //scroll pane for profile desc. text area
	/**
	 * Entries alternate between an Integer profile id and a String name. The iterators read them
	 * in pairs and the combo handler reads them by position.
	 */
	private Collection profileNamesColl;//collction for profile names
	/**
	 * Set by the combo handler. Save uses it to tell an existing profile (above 0) from "New
	 * Profile" (0), which needs a name first.
	 */
	public int cmbProfileIndex =0;	//combo box profile index
	public String strProfileName; // current selected profile name
	/**
	 * Rebuilt from profileNamesColl on every selection so that an id can be fetched by list
	 * position.
	 */
	public ArrayList arlProfile;// Arraylist object to hold the Profile names and Ids

	//Command buttons

	public JButton saveButton;//Save a profile
	public JButton saveasButton;//Save profile with a new name
	public JButton applyButton;//Apply current profile to backend
	public JButton closeButton;//Close editor and return to main screen
	public JButton deleteButton;//delete the specified profile

	public JPanel generalparamPanel;
	public JPanel timerparamPanel;
	public JPanel specificparamPanel;
	public JPanel CIDparamPanel;
	public JPanel backPlanePanel;
	/**
	 * Created in callCIDPanel. Its "Enter" command makes ConfigListener recompute CID rows 1 to 3
	 * from the CID text field.
	 */
	public JButton EnterButton;

	//List to hold the Protocol configurable component details
	public ArrayList m_profileParamList;

	//Profile Param Type related declarations
	public HashMap m_profileParamValueMap;
	public HashMap m_profileInterfaceValueMap;
		

	//profile name and id
	public String strProfName;
	/**
	 * Id of the selected profile, set by the combo handler; getPId returns it for the apply
	 * request.
	 */
	public int nProfId;
	
	/**
	 * Holds the component most recently built in initProfileDetails. Timer text parameters build
	 * no component, so they keep whatever component was built last.
	 */
	public JComponent profileComp=null;

	/**
	 * Action command of the last ConfigListener event. collectProfileDetails, deleteProfileDetails
	 * and profilenameComboUpdate branch on it, and a combo event sets it to the combo's own
	 * command string.
	 */
	public String strAction;
	
	/**
	 * Starts true and is rewritten by every callSaveAsWindow call.
	 */
	public boolean saveFlag = true;
	/**
	 * Reused for two things: the name loops leave the last listed profile's id here, and the combo
	 * handler overwrites it with a position in the id/name list.
	 */
	public int nProfileId=0;
	/**
	 * Empty until setServerAddress is called; Apply contacts a backend only when this is
	 * non-empty.
	 */
	public String m_strNickName = "";
	public GridBagConstraints m_gbConstraints;
	public String controlName;
	public int interface_id;
	public String paramValue;
	boolean isMsgEdited = true;

	/**Default constructor*/
	public ConfigFrame() {}
	/**
	 * Stores the ids in the shared static fields and creates the DAO, the listener and the grid
	 * constraints. It then calls showConfigScreen, which builds the whole screen and blocks in
	 * setVisible because the dialog is modal over the main frame.
	 */
	public ConfigFrame(int nPid, int nPtype,int nIid) 
	{
		super(MainFrame.getReference(), true);
		this.nProtocolId = nPid;
		System.out.println("nProtocolId"+this.nProtocolId);

		this.nInterfaceId = nIid;
		System.out.println("nInterfaceId"+this.nInterfaceId);
		this.nProtocolType = nPtype;
		
		// instantiate DBConnection object
		simdao = new ConfigDAO();
		
		// instantiate ConfigListener object
		listener = new ConfigListener();
		
		// instantiate grid bag constraints object
		m_gbConstraints = new GridBagConstraints();
		// Must come after simdao, listener and m_gbConstraints are assigned, because building the
		// panels uses all three.
		showConfigScreen();
	}

	/**This method is used to add a component to a GridBagLayout based panel container
	 * @ param comp component object
	 * @ param panel panel container
	 */
	private void addComp(Component comp, JPanel panel)
	{
		// The cast requires a GridBagLayout panel, and every panel passed here is created with one
		// in createProfileDetailsPanel.
		GridBagLayout gridbaglayout = (GridBagLayout)panel.getLayout();

		// All components go into column 21, one row below the previous one, using a row counter on
		// the constraints object shared by every panel. gridy starts at RELATIVE (-1), so the
		// first call uses row 0 and the next row 1. Row numbers keep counting across panels, so
		// each panel keeps list order but its rows are not contiguous. setConstraints stores a
		// copy, so later changes do not move components already placed.
		m_gbConstraints.gridx = 21;
		m_gbConstraints.gridy++;
		m_gbConstraints.gridwidth = 1;
		m_gbConstraints.gridheight = 1;
		m_gbConstraints.weightx     = 0.0;
		m_gbConstraints.weighty 	= 0.0;
		m_gbConstraints.anchor=GridBagConstraints.NORTH;
		gridbaglayout.setConstraints(comp, m_gbConstraints);
		panel.add(comp);
	}
	
	/**This method is used to add a component to a GridBagLayout based panel container
	 * @ param comp component object
	 * @ param panel panel container
	 */
	private void addComp(Component comp, JPanel panel, GridBagConstraints gbc)
	{
		// Uses the caller's constraints as given and leaves the shared row counter in
		// m_gbConstraints untouched.
		panel.add(comp, gbc);
	}
	
	
	/**This method applies the profile details
	*/
	public boolean applyConfigProfileToBackEnd(String strBackendNickName) 
	{
		
		
		//1. Get the backend details from DB using Simulator Nickname
		SimData objSimDetails = null;
		try {
			// SimData resolves the backend from the nickname and the shared protocol id. Any
			// exception is logged and the method returns false.
			objSimDetails = new SimData(strBackendNickName,nProtocolId);
			System.out.println("objSimDetails"+objSimDetails);
		} 
		catch (Exception e) 
		{
			LogObject.logError(e);
			return false;
		}
		
		//2. Connect to the backend
		BackEndConnection beConn = new BackEndConnection(objSimDetails);
		// If the connection fails, the method returns false before any request is built.
		if(!beConn.connect(null))
			return false;
		
		// 3. Create apply profile request
		Request objReq = new Request((byte)15, (byte)1,
			  new ApplyProfileConfig((short)getPId()));
		
		// 4. Send request
		Response objResp = null;
		
		try
		{
			// An exception from sendMessage is logged and leaves objResp null. Once connect has
			// succeeded, the connection is closed on every path, and a null response then gives
			// false.
			objResp = beConn.sendMessage(-1, 1,objReq );
		} catch (Exception exception) 
		{
			LogObject.logError(exception);
		}
		
		// 5. Process response
		beConn.disConnect();
		
		if(objResp == null)
			return false;
		
		//6. Check result
		if(objResp.getMsgResponse() != 0) // Operation failed
		{
			// A nonzero response code means the operation failed. Only the backend's description
			// is logged, and the caller gets false.
			LogObject.logInfo("desc"+objResp.getResponseDesc());
			
			return false;
		}
		else
		{
			return true;
		}
		
	}
	
	
	/**This method creates the CID table panel.*/
	public void callCIDPanel()
	{
		// Builds the CID table on the shared CIDComp and CIDColHead vectors and adds it, with the
		// Enter button, to CIDparamPanel.
		JPanel CIDPanel= new JPanel();
		
		CIDmodel = new CIDTableModel(CIDComp, CIDColHead);
		
		// The headers go into the vector the model already holds, and getColumnCount reads it on
		// every call. They are added before the JTable is created at the next step, whose column
		// setup asks the model for its column count.
		CIDColHead.addElement("CID");
		CIDColHead.addElement("Value(HEX)");
		
		CIDTable = new JTable(CIDmodel);
		CIDTable.getTableHeader().setReorderingAllowed(false);
		CIDTable.getColumnModel().getColumn(0).setPreferredWidth(120);
		CIDTable.createDefaultColumnsFromModel();
		
		JScrollPane CIDScrollPane = new JScrollPane(CIDTable,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		CIDScrollPane.setPreferredSize(new Dimension(250,233));
		CIDPanel.add(CIDScrollPane);
		// Placed at grid cell (0,1), anchored west and filling vertically, with 5-pixel side
		// insets.
		CIDparamPanel.add(CIDPanel,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0 ,
		        GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 5,0, 5), 0, 0));
		
		// Fills the 13 fixed CID rows straight away, so rows 1 to 3 exist for mValueCalculation.
		displayCIDDetails();
		
		EnterButton = new JButton("Enter");
		// Added without constraints, so GridBagLayout applies default constraints to the Enter
		// button.
		CIDparamPanel.add(EnterButton);
		EnterButton.addActionListener(listener);
	}
	/**This methods calls the appopriate dialog box for the profile owner to enter the profile name
	and description*/

	public boolean callSaveAsWindow()
	{
		// The name checked below is whatever strProfName holds after the dialog returns. The
		// getProfileName result is not used beyond that.
		SaveProfileDialog saveDialog = new SaveProfileDialog(this);
		getProfileName();
		// The description comes from the main description area, not from the dialog.
		String strProfDesc = profileDesctxtarea.getText();
		
		// saveFlag records whether a name was entered and its profile row inserted. The Save and
		// Save As handlers check it before updating the combo.
		if(!strProfName.equals("") && !strProfName.equals(null)){
		saveFlag = simdao.saveAs(strProfName, strProfDesc);
		}
		else
			saveFlag = false;
		
		return saveFlag;
	}

	/**This methods calls the appopriate dialog box for the profile owner to enter the server
	 * IP and Port details*/
	public void callServerDialog()
	{
		// Opens the server dialog with this frame as owner. The Apply handler then reads
		// m_strNickName, which setServerAddress fills.
		ServerAddressDialog dialog = new ServerAddressDialog(this);

	}

	/**This method creates the timer table panel.*/
	public void callTimerPanel()
	{
		// Called once from initProfileDetails before the parameter loop, so timermodel exists when
		// the first Timer parameter adds its row.
		JPanel timerPanel = new JPanel();
		timermodel = new TimerTableModel(timerComp, timerColHead);
		// As with the CID table, the headers go into the vector the model reads live, before the
		// JTable is created.
		timerColHead.addElement("Timer");
		timerColHead.addElement("Value(Seconds)");
		timerTable = new JTable(timermodel);
		timerTable.getTableHeader().setReorderingAllowed(false);
		timerTable.getColumnModel().getColumn(0).setPreferredWidth(120);
		timerTable.createDefaultColumnsFromModel();
		JScrollPane timerScrollPane = new JScrollPane(timerTable,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Unlike the CID pane, this scroll pane gets no fixed size; its viewport height follows
		// nTableHeight in displayTimerDetails.
		timerPanel.add(timerScrollPane);
		timerparamPanel.add(timerPanel);
	}
	

	//clearCIDTable() - method to clear CID table details
	public void clearCIDTable() 
	{
		
		// clean up table
			try {
				
			// If CIDmodel is still null, the exception is caught below, so the call does nothing
			// before the CID panel exists.
			if(CIDmodel.getRowCount() > 0) 
			{
				// The index stays 0 because removeRow shifts the remaining rows up, and the loop
				// ends when the count reaches zero.
				for (int i=0; i<CIDmodel.getRowCount(); )
					CIDmodel.removeRow(i);
			}
			
		} catch (Exception e) {}
	}
	
	//clearTable() - method to clear timer table details
	public void clearTable() 
	{
		
		// clean up table
			try {
				
			// If timermodel is still null, the exception is caught below.
			if(timermodel.getRowCount() > 0) 
			{
				// Always removes row 0; each removal shifts the rest up until the model is empty.
				for (int i=0; i<timermodel.getRowCount(); )
					timermodel.removeRow(i);
			}
			
		} catch (Exception e) {}
	}
	
	//collectProfileDetails() - method to collect profile details
	public void collectProfileDetails()
	{
		 
		// Walks the parameter list in order and reads each parameter's current value into a new
		// map keyed by Integer parameter id. It then passes the map and the description to
		// simdao.storeProfileDetails, with a boolean chosen by strAction.
		int nListSize = m_profileParamList.size();
		
		HashMap m_newParamValueMap = new HashMap();
		
		Integer nParamId;
		int nIntfId;
		String strParamName;
		String strCtrlType;
		String strCtrlLabel;
		String strParamValue;
		JComponent loadComp=null;
		
		int rowCount=timermodel.getRowCount();
		// Counts the Timer text parameters seen so far, which picks the table row for the next
		// one.
		int nTimerIndex=0;
		for (int i=0; i<nListSize; i++)
		{
			
			cp = (ConfigParam)m_profileParamList.get(i);
			nParamId = new Integer(cp.getParamId());
			nIntfId = cp.getInterfaceId();
			strParamName = cp.getParamName();
			strCtrlType = cp.getControlType();
			strCtrlLabel = cp.getControlLabel();
			strParamValue = "";
			
			loadComp = cp.getComponent();
			
			if(strCtrlType.equals("text") && strCtrlLabel.equals("Timer"))
			{
				
				// An open cell editor holds typed text that is not in the model yet. Stopping the
				// edit commits it, so getValueAt returns what the user typed.
				if(timerTable.isEditing())
					timerTable.getCellEditor().stopCellEditing();
				// Only row nTimerIndex is used, so with three Timer parameters the values come
				// from column 1 of rows 0, 1 and 2 in turn.
				for(int k=0;k<timermodel.getRowCount();k++)
				{
					if(k==nTimerIndex)
					{
						strParamValue = (String)timermodel.getValueAt(k,1);
						m_newParamValueMap.put(nParamId,strParamValue);
					}
				}
				nTimerIndex++;
			}
			else if(strCtrlType.equalsIgnoreCase("button"))
			{
			
				// Button parameters store an empty string when the Broadcast Messages check box is
				// ticked, and null otherwise.
				if(!isBCMsgsCBSelected())
					strParamValue = null;
	
				
				m_newParamValueMap.put(nParamId,strParamValue);
			} 
			else if(strParamName.equalsIgnoreCase("SUT Type"))
			{
				// SUT Type is shown as a name but stored as a code: "S-GW+P-GW" becomes "6" and
				// "MBMS-GW" becomes "13". Matching ignores case, and a name not in the list is
				// stored unchanged.
				strParamValue = ((ConfigParamComponent)loadComp).getValue();
				
				if(strParamValue.equalsIgnoreCase("MME"))
					strParamValue="1";
				else if(strParamValue.equalsIgnoreCase("S-GW"))
					strParamValue="2";
				else if(strParamValue.equalsIgnoreCase("P-GW"))
					strParamValue="3";
				else if(strParamValue.equalsIgnoreCase("MME+S-GW"))
					strParamValue="4";
				else if(strParamValue.equalsIgnoreCase("MME+S-GW+P-GW"))
					strParamValue="5";
				else if(strParamValue.equalsIgnoreCase("S-GW+P-GW"))
					strParamValue="6";
				else if(strParamValue.equalsIgnoreCase("Src_MME"))
					strParamValue="7";
				else if(strParamValue.equalsIgnoreCase("Tar_MME"))
					strParamValue="8";
				else if(strParamValue.equalsIgnoreCase("Src_SGW"))
					strParamValue="9";
				else if(strParamValue.equalsIgnoreCase("Tar_SGW"))
					strParamValue="10";
				else if(strParamValue.equalsIgnoreCase("PGW_HO"))
					strParamValue="11";
				else if(strParamValue.equalsIgnoreCase("Integration"))
					strParamValue="12";
				else if(strParamValue.equalsIgnoreCase("MBMS-GW"))
					strParamValue="13";
				
				m_newParamValueMap.put(nParamId,strParamValue);

			}
			else
			{
				// All other parameters, CID text fields included, use getValue: an index string
				// for combos and radio groups, "1" or "0" for check boxes, and ';'-joined labels
				// for check box groups.
				strParamValue = ((ConfigParamComponent)loadComp).getValue();
				m_newParamValueMap.put(nParamId,strParamValue);

			}
			isMsgEdited = true;
			
		}
		// The description is stored as it stands in the text area.
		String strProfileDesc = profileDesctxtarea.getText();
		
		
			
			// Save passes true only when the combo shows "New Profile" (index 0) and false
			// otherwise. Save As always passes true and Apply always false. Any other action
			// command stores nothing.
			if(this.strAction.equals("Save"))
			{
				if(isMsgEdited == true) {
					if(profileNameCombo.getSelectedIndex()==0){
						
						simdao.storeProfileDetails(m_newParamValueMap,strProfileDesc,true);
						}
					else{
						
						simdao.storeProfileDetails(m_newParamValueMap,strProfileDesc,false);
					}
				}
			}
			else if(this.strAction.equals("Save As"))
			{
				if(isMsgEdited == true) {
				simdao.storeProfileDetails(m_newParamValueMap,strProfileDesc,true);
				}
			}
			else if(this.strAction.equals("Apply"))
			{
				if(isMsgEdited == true)	 {
				simdao.storeProfileDetails(m_newParamValueMap,strProfileDesc,false);
				}
			}

	}
	
	
	/**
	 * Deletes only when strAction is "Delete"; otherwise profileDeleted stays false and the
	 * messages below decide what the user sees.
	 */
	public void deleteProfileDetails(String profname)
{
	boolean profileDeleted=false;
	if(this.strAction.equals("Delete"))
	{
		
		profileDeleted = simdao.deleteProfile(profname);
	}
	
	// On success, both the log and the user get a message. A failed delete reports "doesn't exist"
	// only when ConfigDAO.connectionFlag is false; with the flag true, nothing is shown.
	if(profileDeleted)
	{
		LogObject.logInfo("Profile Deleted Successfully : "+profname);
		MessageToUser.show('I', "Profile Deleted Successfully");
		}
	else if(!ConfigDAO.connectionFlag)
	{
		LogObject.logInfo("Profile Doesn't Exist"+profname);
		MainFrame.out("Profile Doesn't Exist. Check database.");
	}
	
	
}	
	

	/**This method creates a command panel for the configuration editor.*/
	public void createCommandPanel()
	{
		// All five buttons share ConfigListener, which dispatches on their text as the action
		// command, so changing a button's label changes which branch runs.
		this.commandPanel = new JPanel(new FlowLayout());
		TitledBorder border = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED), "Execution Commands");
		border.setTitleColor(Color.blue);
		this.commandPanel.setBorder(border);
		this.saveButton = new JButton("Save");
		this.saveasButton = new JButton("Save As");
		this.applyButton = new JButton("Apply");
		this.closeButton = new JButton("Close");
		this.deleteButton = new JButton("Delete");
		this.commandPanel.add(this.saveButton);
		this.commandPanel.add(this.saveasButton);
		this.commandPanel.add(this.applyButton);
		this.commandPanel.add(this.closeButton);
		this.commandPanel.add(this.deleteButton);
		this.saveButton.addActionListener(listener);
		this.saveasButton.addActionListener(listener);
		this.applyButton.addActionListener(listener);
		this.closeButton.addActionListener(listener);
		this.deleteButton.addActionListener(listener);

		// Apply stays disabled until an existing profile (combo index above 0) is selected, and
		// choosing "New Profile" disables it again.
		this.applyButton.setEnabled(false);
	}
	

	/**This method creates the tabbed profile details panel.*/
	public void createProfileDetailsPanel()
	{
		// Creates the five parameter panels. Only the General Configuration, NE and Timer panels
		// become tabs.
		profiledetailsPane = new JTabbedPane();
		generalparamPanel = new JPanel(new GridBagLayout());
		timerparamPanel = new JPanel (new FlowLayout(FlowLayout.LEFT));
		specificparamPanel =new JPanel(new GridBagLayout());
		CIDparamPanel= new JPanel(new GridBagLayout());
		backPlanePanel = new JPanel(new GridBagLayout());
		// One border instance is shared by all five panels.
		TitledBorder border = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED));
		generalparamPanel.setBorder(border);
		timerparamPanel.setBorder(border);
		specificparamPanel.setBorder(border);
		CIDparamPanel.setBorder(border);
		backPlanePanel .setBorder(border);

		// The tab names match the control labels initProfileDetails uses to route parameters:
		// General Configuration, NE and Timer.
		profiledetailsPane.addTab("General Configuration", generalparamPanel);
		profiledetailsPane.addTab("NE", specificparamPanel);
		profiledetailsPane.addTab("Timer", timerparamPanel);
		border = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED), " Profile Details");
		border.setTitleColor(Color.blue);
		profiledetailsPane.setBorder(border);
		JScrollPane profiledetailsScrollPane = new JScrollPane(profiledetailsPane,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
	}

	/**This method creates the profile name and description panel.*/
	public void createProfilePanel()
	{
		this.profilePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		TitledBorder border =  new TitledBorder(new EtchedBorder(EtchedBorder.RAISED), "Profile Name & Description Details");
		border.setTitleColor(Color.blue);
		this.profilePanel.setBorder(border);
		this.profileNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		this.profileDescPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		this.profileNamelbl = new JLabel("Profile Name");
		this.profileNameCombo = new JComboBox();
		this.profileNameCombo.setMaximumRowCount(15);
		this.profileDesclbl = new JLabel("Profile Description");
		this.profileDesctxtarea = new JTextArea("",2,40);
		profileDesctxtarea.setLineWrap(true);
		profileDesctxtarea.setWrapStyleWord(true);
		profileDescScrollPane = new JScrollPane(profileDesctxtarea,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// "New Profile" is added first so it sits at index 0, which the combo handler treats as
		// the blank-profile entry.
		this.profileNameCombo.addItem("New Profile");
		this.profileNamesColl = this.simdao.getProfileNames();
		// A null name collection returns early, before the name and description panels are filled
		// and before the combo listener is attached.
		if(profileNamesColl == null)
			return;
		else
		{
			// the collection holds alternating profile id and profile name entries
			for(Iterator iterator = this.profileNamesColl.iterator(); iterator.hasNext();)
			{
				// Each loop step takes an id and then a name, so the collection must have an even
				// size; an odd size throws NoSuchElementException on the final next().
				this.nProfileId = ((Integer)iterator.next()).intValue();
				String strProfileName = (String)iterator.next();
				this.profileNameCombo.addItem(strProfileName);
			}
			
		}
		
		
		this.profileNamePanel.add(this.profileNamelbl);
		this.profileNamePanel.add(this.profileNameCombo);
		this.profileDescPanel.add(this.profileDesclbl);
		this.profileDescPanel.add(this.profileDescScrollPane);
		this.profilePanel.add(this.profileNamePanel);
		this.profilePanel.add(this.profileDescPanel);
		// The listener is attached after the items are added, so filling the combo does not
		// trigger a profile load.
		this.profileNameCombo.addActionListener(listener);
	}
	
	/**
	 * Hides every back-plane component that is not a ConfigCheckBox. Only "button" parameters add
	 * to backPlanePanel, and they add ConfigButton panels.
	 */
	public void disableBPComps()
	{
		for(int i=0;i<backPlanePanel.getComponentCount();i++)
		{
			// ConfigCheckBox panels stay visible on this panel, so a check box placed here would
			// keep its on/off control on screen.
			if(!(backPlanePanel.getComponent(i) instanceof ConfigCheckBox))
			{	
		backPlanePanel.getComponent(i).setVisible(false);
			}
		}
	}
	
	/**
	 * Appends 13 fixed CID rows of name and value.
	 */
	public void displayCIDDetails()
	{
		String strName=null;
		String strValue=null;
		ArrayList nameCID = new ArrayList();
		nameCID.add("Intial Ranging");
		nameCID.add("Basic CID");
		nameCID.add("Primary Managment");
		nameCID.add("Transport CIDs");
		nameCID.add("Multicast CIDs");
		nameCID.add("AAS Initial ranging CID");
	    nameCID.add("Multicast polling CIDs");
		nameCID.add("Normal mode multicast CID");
		nameCID.add("Sleep mode multicast CID");
		nameCID.add("Idle mode multicast CID");
		nameCID.add("Fragmentable Broad cast CID");
		nameCID.add("Padding CID");
		nameCID.add("Broadcast CID");
		
		ArrayList valueCID = new ArrayList();
		// valueCID runs parallel to nameCID, so row i pairs the i-th name with the i-th value.
		// mValueCalculation overwrites the values in rows 1 to 3.
		valueCID.add("0000");
		valueCID.add("0001-333");
		valueCID.add("334-666");
		valueCID.add("667-FE9F");
		valueCID.add("FEA0-FEFE");
		valueCID.add("FEFF");
		valueCID.add("FF00-FFF9");
		valueCID.add("FFFA");
		valueCID.add("FFFB");
		valueCID.add("FFFC");
		valueCID.add("FFFD");
		valueCID.add("FFFE");
		valueCID.add("FFFF");
		
		
		
		// An exception stops the loop, keeps the rows already added and is ignored.
		try {
			// The count of 13 matches both list sizes. Each pass also raises the preferred
			// viewport height by 12.
			for(int i=0;i<13;i++)
			{
				nCIDTableHeight = nCIDTableHeight + 12;
				CIDTable.setPreferredScrollableViewportSize(new Dimension(250, nCIDTableHeight));
				strName =nameCID.get(i).toString();
			   
				strValue=valueCID.get(i).toString();
			  
				Vector newRow = new Vector();
				newRow.addElement(strName);
				newRow.addElement(strValue);
			
				CIDmodel.addRow(newRow);
			}
				
		} catch (Exception e) {
			
		}
		
		
	}
	
	
	/**
	 * Appends one (name, value) row to the timer table.
	 */
	public void displayTimerDetails(String PName,String PValue)
	{
		
		String strTimerName,strTimerValue;
		try {
			
			// Raises the preferred viewport height by 15 per row; three rows after the reset to 15
			// give 60.
			nTableHeight = nTableHeight + 15;
			timerTable.setPreferredScrollableViewportSize(new Dimension(250, nTableHeight));
			strTimerName = PName;
			strTimerValue = PValue;
			
			Vector newRow = new Vector();
			newRow.addElement(strTimerName);
			newRow.addElement(strTimerValue);
		
			timermodel.addRow(newRow);
		} catch (Exception e) {
			
		}
		
		
	}
	
	/**This method enables the back plane message components. It should be called when back plane 
	  message check box is selected.*/
	public void enableBPComps()
	{
		// Shows every back-plane component, the inverse of disableBPComps.
		for(int i=0;i<backPlanePanel.getComponentCount();i++)
		backPlanePanel.getComponent(i).setVisible(true);
	}
	
	/**This method enables the text fields on the back plane panel.*/
	public void enableTextField()
	{
		// Re-enables the text field inside each ConfigTextField on the back-plane panel;
		// FrameDurationListner calls this when combo index 8 is chosen.
		for(int i=0;i<backPlanePanel.getComponentCount();i++)
		{
			if(backPlanePanel.getComponent(i) instanceof ConfigTextField)
			{
				ConfigTextField ctf = (ConfigTextField)backPlanePanel.getComponent(i);
			
				ctf.getTextComponent().enable();
			}
			
		}
	}

	/**This method returns the profile ID*/
	public int getPId()
	{
		return nProfId;
	}


	/**This method returns the profile name*/
	public String getPName()
	{
		return strProfName;
	}
	
	/**
	 * Fetches the whole name-to-description map from the DAO on every call and shows the entry for
	 * profileName.
	 */
	public void getProfileDesc( String profileName){
		
		String profNameKey=profileName;
	   
		HashMap defaultProfileDesc = simdao.retrieveProfileDesc();
	   if(defaultProfileDesc !=null)
	   {
	   // A name with no entry gives null, which clears the text area.
	   String getProfileDesc=(String)defaultProfileDesc.get(profNameKey);
	   profileDesctxtarea.setText(getProfileDesc);
	   }
	 
	}
	/**This method returns the profile name*/
	public String getProfileName()
	{
		return strProfName;
	}
	
	
	

	/**
	 * Builds one component per parameter. The control type picks the component class and the
	 * control label picks the panel. setComponent stores each component back on its parameter,
	 * where loading, collecting and isBCMsgsCBSelected read it later.
	 */
	public void initProfileDetails()
	{
		// 1. Initialize profile using protocol id and interface id
		m_profileParamList = simdao.initProfileDetails(nProtocolId,nInterfaceId);
		                                               
			int rowCountValue=simdao.countRows();
		int nListSize = m_profileParamList.size();

		Integer nParamId;
		int nIntfId;
		String strParamName = "";
		int nParamType,nParamSubType ;
		String strParamValue;
		String strCtrlType;
		String strCtrlLabel;
		String strCtrlRange;
		
		this.cp = new ConfigParam();
		
		// Must run before the loop so that Timer parameters have a table to add rows to.
		callTimerPanel();
		for(int i=0;i<nListSize;i++)
		{
			nParamId = 0;
			nIntfId = 0;
			strParamName = "";
			nParamType = 0;
			nParamSubType = 0;
			strParamValue = "";
			strCtrlType = "";
			strCtrlLabel = "";
			strCtrlRange = "";
			
			ConfigParam cp = (ConfigParam)m_profileParamList.get(i);
			nIntfId = cp.getInterfaceId();
			nParamId = cp.getParamId();
			strParamName = cp.getParamName();
			nParamType = cp.getParamType();
			nParamSubType = cp.getParamSubType();
			strParamValue = cp.getParamValue();
			strCtrlType = cp.getControlType();
			strCtrlLabel = cp.getControlLabel();
			strCtrlRange = cp.getControlRange();
			if((strCtrlType.equals("text")))
				{
				if(strCtrlLabel.equals("General Configuration"))
				{	
					// General Configuration text fields use the four-argument constructor with an
					// hGap of 5 and a width of 305.
					profileComp = new ConfigTextField(strParamName, strParamValue,5,305);
					addComp(profileComp, generalparamPanel);
				}
				else if(strCtrlLabel.equals("CID"))
				{
					// The CID table is built only on the first CID parameter.
					if(CIDmodel == null)
						callCIDPanel();
					profileComp = new ConfigTextField(strParamName, strParamValue);
					addComp(profileComp, CIDparamPanel);
				}
			
				else if(strCtrlLabel.equals("NE"))
				{
					// NE fields pass the shared interface id so the field can choose an input
					// filter for that interface.
					profileComp = new ConfigTextField(strParamName, strParamValue,nInterfaceId);
					System.out.println(" in side NEEEEEEEEEE 222");
					addComp(profileComp,specificparamPanel );
					
				}
				else if(strCtrlLabel.equals("Timer"))
				{	
					// Timer text parameters become table rows instead of components.
					displayTimerDetails(strParamName,strParamValue);
					
				}
				
			}
			else if(strCtrlType.equals("combo"))
			{	
				// The component is built before the label is checked. With a label other than the
				// three listed, it is stored on the parameter but added to no panel.
				profileComp = new ConfigComboBox(strParamName, strCtrlRange, strParamValue);
				if(strCtrlLabel.equals("General Configuration"))
				{
				addComp(profileComp, generalparamPanel);
				}
				
				
				else if(strCtrlLabel.equals("NE"))
				{

					System.out.println(" in side NEEEEEEEEEE 333");
					addComp(profileComp, specificparamPanel);
				}
				
				
				else if(strCtrlLabel.equals("Timer"))
				{	
					displayTimerDetails(strParamName,strParamValue);
				}
				
			}
			else if(strCtrlType.equals("check"))
			{	
				profileComp = new ConfigCheckBox(strParamName, strParamValue);
				if(strCtrlLabel.equals("General Configuration"))
				{
				addComp(profileComp, generalparamPanel);
				}
				
				else if(strCtrlLabel.equals("NE"))
				{

					System.out.println(" in side NEEEEEEEEEE 4444444444");
										
					addComp(profileComp, specificparamPanel);
				}
			
				else if(strCtrlLabel.equals("Timer"))
				{	
					displayTimerDetails(strParamName,strParamValue);
				}
					
			}
			else if(strCtrlType.equals("option"))
			{
				profileComp = new ConfigRadioButtonGroup(strParamName, strCtrlRange, strParamValue);
				if(strCtrlLabel.equals("General Configuration"))
				{
				addComp(profileComp, generalparamPanel);
				}
				
				
				else if(strCtrlLabel.equals("NE"))
				{

					System.out.println(" in side NEEEEEEEEEE 555555");
										
					addComp(profileComp, specificparamPanel);
				}
			
				else if(strCtrlLabel.equals("Timer"))
				{	
					displayTimerDetails(strParamName,strParamValue);
				}
				
			}
			else if(strCtrlType.equals("button"))
			{
				// Buttons ignore the label and always go to backPlanePanel, carrying the parameter
				// subtype and protocol id.
				profileComp = new ConfigButton(strParamName, nParamSubType,nProtocolId);
				addComp(profileComp,backPlanePanel);
				
			}
			else if(strCtrlType.equals("checkBoxGroup"))
			{
				profileComp = new ConfigCheckBoxGroup(strParamName, strCtrlRange, strParamValue);
				if(strCtrlLabel.equals("General Configuration"))
				{
				addComp(profileComp, generalparamPanel);
				}
				
				
				else if(strCtrlLabel.equals("NE"))
				{

					System.out.println(" in side NEEEEEEEEEE 66666");
										
					addComp(profileComp, specificparamPanel);
				}
			
				else if(strCtrlLabel.equals("Timer"))
				{	
					displayTimerDetails(strParamName,strParamValue);
				}
				
			}
			
			
			// Every parameter gets a component reference here, and Timer text parameters carry the
			// one built before them.
			cp.setComponent(profileComp);
			
		}
		
	
		// Disable Back plane control values
		disableBPComps(); 
		}
	
	/**This method always reports all messages as updated*/
	public boolean isAllMsgsUpdated()
	{
		return true;
	}
	
	/**This method returns the selection status of back plane messages*/
	public boolean isBCMsgsCBSelected()
	{
		ConfigCheckBox cb;
		for(int i=0;i<m_profileParamList.size();i++)
		{
			// The Broadcast Messages check box parameter decides the result. Without one the
			// answer is false.
			ConfigParam param = (ConfigParam)m_profileParamList.get(i);
			// Both tests must pass, so a Broadcast Messages parameter built as another component
			// type is skipped.
			if(param.getParamName().equalsIgnoreCase("Broadcast Messages") && param.getComponent() instanceof ConfigCheckBox)
			{
				cb = (ConfigCheckBox)param.getComponent();
				return cb.getCheckBox().isSelected();	
			}
		}
		
		return false;
	}			
		
	
	/**Hook for loading a back plane message string; currently does nothing.*/
	public void loadBCMessage(String ctrlLabel, String xmlString)
	{
	}
	
	/**
	 * Loads the stored values for the DAO's current profile id, which the combo handler sets just
	 * before calling this. It clears both tables and puts each value into its component, using
	 * defaults where a value is missing.
	 */
	public void loadProfileDetails(boolean isNewProfile)
	{
		
		
		m_profileParamValueMap = new HashMap();
		m_profileParamValueMap = simdao.loadProfileDetails();
		int nListSize = m_profileParamList.size();
		clearTable();
		clearCIDTable();
		// The timer height restarts so that the reloaded rows size the viewport from 15 again.
		nTableHeight = 15;
		
	
	    Integer nParamId;
		String strParamName;
		String strCtrlType;
		String strCtrlLabel;
		String strParamValue;
		JComponent loadComp=null;
		
		for(int i=0;i<nListSize;i++)
		{
			cp = (ConfigParam)m_profileParamList.get(i);
			nParamId = new Integer(cp.getParamId());
			strParamName = cp.getParamName();
			strCtrlType = cp.getControlType();
			strCtrlLabel = cp.getControlLabel();
			// Null when the profile has no stored value for this parameter id.
			strParamValue = (String)m_profileParamValueMap.get(nParamId);
			loadComp = cp.getComponent();
			System.out.println(loadComp.getClass().getName()+"="+strParamValue);
			if(strCtrlType.equals("text") && strCtrlLabel.equals("Timer"))
			{
				// Timer rows are rebuilt from the stored values, and a missing value leaves an
				// empty cell.
				displayTimerDetails(strParamName,strParamValue);
			}
			else if(strCtrlType.equals("text") && strCtrlLabel.equals("CID"))
			{
				// Adds the 13 CID rows again, since clearCIDTable emptied the table above.
				displayCIDDetails();
				System.out.println("strParamValue:"+strParamValue);
				// A missing CID value becomes "1", which mValueCalculation turns into rows 0001-1,
				// 2-2 and 3-FE9F.
				if(strParamValue==null){
					strParamValue="1";
				}
				((ConfigParamComponent)loadComp).setValue(strParamValue);
				
				mValueCalculation(strParamValue);
			}
			else if(strCtrlType.equals("combo"))
			{
				// A missing combo index becomes "0", the first item; ConfigComboBox.setValue
				// cannot parse null.
				if(strParamValue==null){
					strParamValue="0";
				}
				((ConfigParamComponent)loadComp).setValue(strParamValue);
			}
			else if(strCtrlType.equals("button"))
			{
				loadBCMessage(strParamName, strParamValue);
			}
			else if(strCtrlType.equals("check"))
			{
				// A missing check value becomes "0" (unticked), because ConfigCheckBox.setValue
				// calls equals on its argument.
				if(strParamValue==null){
					strParamValue="0";
				}
				((ConfigParamComponent)loadComp).setValue(strParamValue);
				// The Broadcast Messages box also shows or hides the back-plane components to
				// match its value.
				if(strParamName.equalsIgnoreCase("Broadcast Messages"))
				{
					if(strParamValue.equalsIgnoreCase("1"))
						enableBPComps();
					
					else
						disableBPComps();
				}
			}
			else if(strParamName.equalsIgnoreCase("SUT Type"))
			{
				
				// This branch is reached only for control types not handled above, such as an NE
				// text field named SUT Type. A missing code becomes "1".
				if(strParamValue==null){
					strParamValue="1";
				}
				// This reverses the mapping in collectProfileDetails, so "3" shows "P-GW". Code
				// "1" shows the SUT_TYPE application property for a new profile and "MME"
				// otherwise. An unknown code leaves the field unchanged.
				if(strParamValue.equalsIgnoreCase("1"))
				{
					if(isNewProfile)
						((ConfigParamComponent)loadComp).setValue(AppProperties.getValue("SUT_TYPE"));
					else
						((ConfigParamComponent)loadComp).setValue("MME");
				}
				else if(strParamValue.equalsIgnoreCase("2"))
				{
					((ConfigParamComponent)loadComp).setValue("S-GW");
				}
				else if(strParamValue.equalsIgnoreCase("3"))
				{
					((ConfigParamComponent)loadComp).setValue("P-GW");
				}
				else if(strParamValue.equalsIgnoreCase("4"))
				{
					((ConfigParamComponent)loadComp).setValue("MME+S-GW");
				}
				else if(strParamValue.equalsIgnoreCase("5"))
				{
					((ConfigParamComponent)loadComp).setValue("MME+S-GW+P-GW");
				}
				else if(strParamValue.equalsIgnoreCase("6"))
				{
					((ConfigParamComponent)loadComp).setValue("S-GW+P-GW");
				}
				else if(strParamValue.equalsIgnoreCase("7"))
				{
					((ConfigParamComponent)loadComp).setValue("Src_MME");
				}
				else if(strParamValue.equalsIgnoreCase("8"))
				{
					((ConfigParamComponent)loadComp).setValue("Tar_MME");
				}
				else if(strParamValue.equalsIgnoreCase("9"))
				{
					((ConfigParamComponent)loadComp).setValue("Src_SGW");
				}
				else if(strParamValue.equalsIgnoreCase("10"))
				{
					((ConfigParamComponent)loadComp).setValue("Tar_SGW");
				}
				else if(strParamValue.equalsIgnoreCase("11"))
				{
					((ConfigParamComponent)loadComp).setValue("PGW_HO");
				}
				else if(strParamValue.equalsIgnoreCase("12"))
				{
					((ConfigParamComponent)loadComp).setValue("Integration");
				}
				else if(strParamValue.equalsIgnoreCase("13"))
				{
					((ConfigParamComponent)loadComp).setValue("MBMS-GW");
				}
			}	
			else
			{
			
			((ConfigParamComponent)loadComp).setValue(strParamValue);
			}
		}
	
		// After all values are set, back-plane visibility is decided once more from the final
		// state of the check box.
		if(isBCMsgsCBSelected())
		enableBPComps();
		else
			disableBPComps();
	}
	/**
	 * Parses str as hex (non-hex or empty input throws NumberFormatException) and rewrites column
	 * 1 of CID rows 1 to 3. The rows become basic "0001-str", primary "(v+1)-(2v)" and transport
	 * "(2v+1)-FE9F". For "333", v is 819, so the rows read 0001-333, 334-666 and 667-FE9F.
	 */
	public void mValueCalculation(String str)
	  {
		  
		    String strBasicCID=null,primangagment=null,transCID=null;
			int intValue=Integer.parseInt(str,16);
			int addOnetointValue=intValue+1;
			int multiTwoIntvalue=2*intValue;
			int tansportCal=multiTwoIntvalue+1;
			String hexAddOnetointValue=Integer.toHexString(addOnetointValue);
			String hexMultiTwoIntvalue=Integer.toHexString(multiTwoIntvalue);
			String hexTansportCal=Integer.toHexString(tansportCal);
			// str is used as typed; the upper-casing below makes lower-case hex digits consistent
			// with the rest.
			strBasicCID="0001-"+str.toString();
			primangagment=hexAddOnetointValue+"-"+hexMultiTwoIntvalue;
			transCID=hexTansportCal+"-"+"FE9F";
		    // Rows 1 to 3 assume the fixed row order that displayCIDDetails creates.
		    CIDmodel.setValueAt(strBasicCID.toUpperCase(), 1, 1);
		    CIDmodel.setValueAt(primangagment.toUpperCase(), 2, 1);
		    CIDmodel.setValueAt(transCID.toUpperCase(), 3, 1);
		  
	  }
	
	/**
	 * Rebuilds the combo from the DAO after a save or delete, then picks the entry to select.
	 */
	public void profilenameComboUpdate(){
		this.profileNameCombo.removeAllItems();
		this.profileNameCombo.addItem("New Profile");
		this.profileNamesColl = this.simdao.getProfileNames();
		
		if(profileNamesColl == null)
			return;
		else
		{
			for(Iterator iterator = this.profileNamesColl.iterator(); iterator.hasNext();)
			{
				this.nProfileId = ((Integer)iterator.next()).intValue();
				String strProfileName = (String)iterator.next();
				this.profileNameCombo.addItem(strProfileName);
			}
			
		}
		
		int count=this.profileNameCombo.getItemCount();
		// After a delete, "New Profile" is selected; otherwise the entry matching strProfName is,
		// and a name not in the list leaves the selection unchanged.
		if(strAction.equals("Delete"))
			this.profileNameCombo.setSelectedIndex(0);
		else 
			this.profileNameCombo.setSelectedItem(this.strProfName);
	}
	
	/**This method sets the Profile ID.
	* @param PId the profile ID.
	*/
	public void setPId(int PId)
	{
		this.nProfId = PId;
		
	}


	/**This method sets the profile name*/
	public void setPName(String PName)
	{
		// Writes the same field as setProfileName.
		this.strProfName = PName;
	}
	
	/**This method sets the profile name.
	 * @param PName the profile name.
	 */
	public void setProfileName (String PName)
	{
		this.strProfName = PName;
	}
	
	/**This method sets the nick name of the server.
	 * @param strServerNickName the nick name of the server (backend).
	 */
	public void setServerAddress(String strServerNickName)
	{
		this.m_strNickName = strServerNickName;
	}

	/**This method creates and shows the configuration editor screen for editing
	   simulator configuration profile details.*/
	public void showConfigScreen()
	{
		// The panel builders run before the main panel is assembled because it needs all three
		// panels. initProfileDetails fills the tabs before setVisible, which blocks here because
		// the dialog is modal.
		setTitle(MainFrame.PROTOCOL_NAME+" Profile Configuration Screen");
		createProfilePanel();
		createProfileDetailsPanel();
		createCommandPanel();
		this.configmainPanel = new JPanel(new BorderLayout());
		JScrollPane profileScrollPane = new JScrollPane(profiledetailsPane,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		this.configmainPanel.add(profilePanel, BorderLayout.NORTH);
		this.configmainPanel.add(profileScrollPane,BorderLayout.CENTER);
		this.configmainPanel.add(commandPanel,BorderLayout.SOUTH);
		
		getContentPane().add(configmainPanel);

		//
		// Set width as 90% of screen size width and height as 70% of screen size height
		//
		int nWidth = (int)(Application.SCREEN_WIDTH * 0.9);
		// The dialog takes 90% of the screen width and 70% of its height, so a 1920 by 1080 screen
		// gives 1728 by 756.
		int nHeight = (int)(Application.SCREEN_HEIGHT * 0.7);
		setSize(new Dimension(nWidth , nHeight));
		// Fixed position, not centred on the screen.
		setLocation(40, 80);
		
		// build the profile components from the data base
		initProfileDetails();
		setVisible(true);
		
	}
	/**
	 * Disables each ConfigTextField on the back-plane panel and overwrites its text.
	 * FrameDurationListner passes the selected item text for any index other than 8.
	 */
	public void updateTextField(String str)
	{
		for(int i=0;i<backPlanePanel.getComponentCount();i++)
		{
			if(backPlanePanel.getComponent(i) instanceof ConfigTextField)
			{
				ConfigTextField ctf = (ConfigTextField)backPlanePanel.getComponent(i);
				ctf.getTextComponent().disable();
				ctf.setValue(str);	
			}
		}
	}




/**
 * Single handler for the command buttons, the CID Enter button and the profile combo. It stores
 * the action command in strAction first, because the frame methods it calls branch on that field,
 * and then dispatches on the source type.
 */
public class ConfigListener implements ActionListener
{
	public void actionPerformed(ActionEvent ae)
	{
		// Every registered source is a Swing component, so the cast holds.
		JComponent jcObj = (JComponent)ae.getSource();

		strAction = ae.getActionCommand();
		if(jcObj instanceof JButton)
		{
			// dispose closes the modal dialog, so the setVisible call in showConfigScreen returns.
			if(strAction.equals("Close"))
			{
				dispose();	
			}
			else if(strAction.equals("Save"))
			{
				
				if(isMsgEdited == true) {
					// For an existing profile (index above 0), Save writes its values directly;
					// for "New Profile" it asks for a name first.
					if(cmbProfileIndex >0 )
				collectProfileDetails();
					else{
					// cbNotselected makes the Save As window open exactly once: in the unticked
					// Broadcast Messages branch or, because isAllMsgsUpdated returns true, in the
					// branch below.
					boolean cbNotselected = false;
					if(!isBCMsgsCBSelected()){
						
						callSaveAsWindow();
						cbNotselected =true;
					}
					
					if(isAllMsgsUpdated()==true)
						{
						if(cbNotselected!=true){
							
							callSaveAsWindow();
						}
			
						}
					// Values are stored and the combo refreshed only when the name dialog led to
					// an inserted profile row.
					if(saveFlag)
					collectProfileDetails();
					
					
						if(saveFlag && isMsgEdited==true)
						{
							profilenameComboUpdate();
						}
						
						}
					
				}
				isMsgEdited = true;
			}
			else if(strAction.equals("Save As"))
			{
				// Always asks for a name; on success it stores the values under the new profile
				// and refreshes the combo to select it.
				callSaveAsWindow();
				if(saveFlag)
				{
					
					collectProfileDetails();
					if(isMsgEdited == true) {
					profilenameComboUpdate();
					}
				}
				
			}		
			else if(strAction.equals("Apply"))
			{
				// Stores the edited values first, then asks for a backend. The request is sent
				// only if a nickname is set, and its boolean result is not used here.
				collectProfileDetails();
				callServerDialog();
				
				
				if (!m_strNickName.equals(""))
				{
					applyConfigProfileToBackEnd(m_strNickName);
				}
			}
			else if(strAction.equals("Delete"))
			{
				// Deletes the profile named in the combo, then rebuilds the list.
				System.out.println("in delete profile name is "+profileNameCombo.getSelectedItem().toString());
				deleteProfileDetails(profileNameCombo.getSelectedItem().toString());
				profilenameComboUpdate();
			}
			else if (strAction.equals("Enter"))
			{
				// Finds the first CID text parameter, reads its current text and recomputes CID
				// rows 1 to 3 from it; the break stops after that one.
				int nListSize = m_profileParamList.size();
				Integer nParamId;
				int nIntfId;
				String strParamName;
				String strCtrlType;
				String strCtrlLabel;
				String strParamValue;
					JComponent loadComp=null; 
				for(int i=0;i<nListSize;i++)
				{
					cp = (ConfigParam)m_profileParamList.get(i);
					nParamId = new Integer(cp.getParamId());
					nIntfId = cp.getInterfaceId();
					strParamName = cp.getParamName();
					strCtrlType = cp.getControlType();
					strCtrlLabel = cp.getControlLabel();
					strParamValue = "";
					
					if(strCtrlType.equals("text") && strCtrlLabel.equals("CID"))
					{
						loadComp = cp.getComponent();
						strParamValue = ((ConfigParamComponent)loadComp).getValue();
						System.out.println(strParamValue);
						
						mValueCalculation(strParamValue);
						break;
									
					}
					
				}
				
			}
		}

		// A separate if, not an else-if, but a source is either a button or the combo, so only one
		// branch runs.
		if(jcObj instanceof JComboBox)
		{
			strProfileName = null;
			cmbProfileIndex = profileNameCombo.getSelectedIndex();
			strProfileName = (String) profileNameCombo.getSelectedItem();

			// "New Profile" disables Apply, clears the description, sets DAO profile id 0 and
			// loads with isNewProfile true, so SUT Type code 1 shows the SUT_TYPE property.
			if(cmbProfileIndex == 0)
			{
				applyButton.setEnabled(false);
				profileDesctxtarea.setText("");
				simdao.setProfileId(0);
				loadProfileDetails(true);
			}
			else if(cmbProfileIndex > 0)
			{
				profileDesclbl.setVisible(true);
				profileDesctxtarea.setVisible(true);
				profileDescPanel.setVisible(true);
				profileDescScrollPane.setVisible(true);
				saveButton.setEnabled(true);
				saveasButton.setEnabled(true);
				applyButton.setEnabled(true);
				// profile ids sit at the even positions of the id/name collection
				nProfileId = (cmbProfileIndex - 1) * 2;
				arlProfile = new ArrayList(profileNamesColl);
				// Combo index i maps to position 2(i-1) in the id/name list, so combo index 3
				// reads position 4, the third id.
				int nSelectedProfile = ((Integer)arlProfile.get(nProfileId)).intValue();
				setPName(strProfileName);
				setPId(nSelectedProfile);
				// The DAO profile id is set before loadProfileDetails, which fetches values for
				// that id.
				simdao.setProfileId(nSelectedProfile);
				getProfileDesc( strProfileName);
				loadProfileDetails(false);
			}

		}
	}
}

/**
 * A label and a text field side by side in a one-row GridLayout; getValue and setValue read and
 * write the text. The three constructors differ in size and in which input filter they install.
 */
class ConfigTextField extends JPanel implements ConfigParamComponent
{
  
 public ConfigTextField(String controlName,String paramValue) 
 {
  System.out.println("ConfigTextField: "+controlName+" , "+paramValue);
	
  GridLayout layout=new GridLayout();
  // Timer(ms) fields get a narrower panel with a wider gap, and both Timer(ms) and SUT Type fields
  // are disabled below.
  if(controlName.equalsIgnoreCase("Timer(ms)"))
  {
	  setPreferredSize(new Dimension(350,25));
	  layout.setHgap(100);
  }
  else
  {
	  setPreferredSize(new Dimension(400,25));
	  layout.setHgap(10);
  }
  setLayout(layout);
 	m_textComponent = new JTextField(paramValue,10);
	JLabel controlLabel = new JLabel(controlName);
	
	add(controlLabel);
	
	add(m_textComponent);
	
	setValue(paramValue);
	if(controlName.equalsIgnoreCase("SUT Type") || controlName.equalsIgnoreCase("Timer(ms)"))
		m_textComponent.disable();
	}

 /**
  * Used for NE fields. interface_id picks a list of field names, each matched ignoring case and
  * given a JTextFieldFilter document built from a character set and a count; for interface 1,
  * "Tracking Area Code" gets digits and 4. Names not listed get no filter.
  */
 public ConfigTextField(String controlName,String paramValue,int interface_id) 
 {
  System.out.println("ConfigTextField:"+controlName+" , "+paramValue);
	
  GridLayout layout=new GridLayout();
 
	  setPreferredSize(new Dimension(400,25));
		  layout.setHgap(10);
	  setLayout(layout);
 	m_textComponent = new JTextField(paramValue,10);
 	System.out.println("controlName------------ "+controlName);
 	System.out.println("paramValue------------ "+paramValue);
 	System.out.println("interface_id------------ "+interface_id);
	if(interface_id==1)
	{
		System.out.println("inside"+controlName+"of"+interface_id);
	 	// Port fields get digits and 5, and IP fields get digits plus '.' and 15.
	 	if(controlName.equalsIgnoreCase("eNB Local Recv Port No") || controlName.equalsIgnoreCase("MME Recv Port No") || controlName.equalsIgnoreCase("SGW Port No"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789",5));
	 
	 	else if(controlName.equalsIgnoreCase("MME IP Address") || controlName.equalsIgnoreCase("SGW IP Address"))
	 		m_textComponent.setDocument(new JTextFieldFilter(".0123456789", 15));
		
	 	else if(controlName.equalsIgnoreCase("CSG ID"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789ABCDEFabcdef", 7));
	
	 	else if(controlName.equalsIgnoreCase("Tracking Area Code"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 4));
		
	 	else if(controlName.equalsIgnoreCase("UE PDN Type"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 1));
		
	 	else if(controlName.equalsIgnoreCase("EPC SIM UE Start IMSI") || controlName.equalsIgnoreCase("EPC SIM UE End IMSI") || controlName.equalsIgnoreCase("UE IMEI"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 16));
		
	 	else if(controlName.equalsIgnoreCase("UE MSIN"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 9));

		else if(controlName.equalsIgnoreCase("Start eNB UE S1AP ID") || controlName.equalsIgnoreCase("End eNB UE S1AP ID") || controlName.equalsIgnoreCase("Start MME UE S1AP ID") || controlName.equalsIgnoreCase("End MME UE S1AP ID"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 10));
			
	}
	else if(interface_id==2)
	{
		System.out.println("inside"+controlName+"of"+interface_id);
	 	if(controlName.equalsIgnoreCase("SGW Local Recv Port No") || controlName.equalsIgnoreCase("MME Port No")||controlName.equalsIgnoreCase("SGSN Port No")||controlName.equalsIgnoreCase("PGW Port No")||controlName.equalsIgnoreCase("eNB Port No"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789",5));
	 
	 	else if(controlName.equalsIgnoreCase("MME IP Address") || controlName.equalsIgnoreCase("SGSN IP Address")||controlName.equalsIgnoreCase("PGW IP Address")||controlName.equalsIgnoreCase("eNB IP Address"))
	 		m_textComponent.setDocument(new JTextFieldFilter(".0123456789", 15));
		
	 	else if(controlName.equalsIgnoreCase("EPC SIM UE Start IMSI") || controlName.equalsIgnoreCase("EPC SIM UE End IMSI"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 16));
	
	 	
	 	else if(controlName.equalsIgnoreCase("SGW Start TEID") || controlName.equalsIgnoreCase("SGW End TEID"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 10));
		
	}
	else if(interface_id==3)
	{
		System.out.println("inside"+controlName+"of"+interface_id);
	 	if(controlName.equalsIgnoreCase("PGW Local Recv Port No") || controlName.equalsIgnoreCase("SGW Port No")||controlName.equalsIgnoreCase("SGSN Port No"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789",5));
	 
	 	else if(controlName.equalsIgnoreCase("SGW IP Address") || controlName.equalsIgnoreCase("SGSN IP Address"))
	 		m_textComponent.setDocument(new JTextFieldFilter(".0123456789", 15));
		
	 	else if(controlName.equalsIgnoreCase("APN Address info"))
	 		m_textComponent.setDocument(new JTextFieldFilter("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", 256));
	
	 	else if(controlName.equalsIgnoreCase("EPC SIM UE Start IMSI") || controlName.equalsIgnoreCase("EPC SIM UE End IMSI"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 16));
	
	 	else if(controlName.equalsIgnoreCase("Network IPv4 Address(IP Allocation)"))
	 		m_textComponent.setDocument(new JTextFieldFilter(".0123456789/", 15));
	
	 	else if(controlName.equalsIgnoreCase("Network IPv6 Address(IP Allocation)"))
	 		m_textComponent.setDocument(new JTextFieldFilter(":0123456789ABCDEFabcdef/", 30));
	
	 	else if(controlName.equalsIgnoreCase("PGW Start TEID") || controlName.equalsIgnoreCase("PGW End TEID"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 10));
		
	}
	else if(interface_id==4)
	{
		System.out.println("inside"+controlName+"of"+interface_id);
	 	if(controlName.equalsIgnoreCase("MME Loca lRecv Port No") || controlName.equalsIgnoreCase("eNB Port No") || controlName.equalsIgnoreCase("SGW Port No") || controlName.equalsIgnoreCase("SGSN Port No")||controlName.equalsIgnoreCase("HSS Port No")|| controlName.equalsIgnoreCase("EIR Port No"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789",5));
	 
	 	else if(controlName.equalsIgnoreCase("eNB IP Address") || controlName.equalsIgnoreCase("SGW IP Address")|| controlName.equalsIgnoreCase("SGSN IP Address")|| controlName.equalsIgnoreCase("HSS IP Address")|| controlName.equalsIgnoreCase("EIR IP Address"))
	 		m_textComponent.setDocument(new JTextFieldFilter(".0123456789", 15));
	 	
	 	else if(controlName.equalsIgnoreCase("MME ID (Identifier)"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789ABCDEFabcdef", 8));
	 	
	 	else if(controlName.equalsIgnoreCase("EPC SIM UE Start IMSI") || controlName.equalsIgnoreCase("EPC SIM UE End IMSI"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 16));
	
	 	else if(controlName.equalsIgnoreCase("MME Start TEID") || controlName.equalsIgnoreCase("MME End TEID"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 10));
		
	}
	
	else if(interface_id==10)
	{
		System.out.println("inside"+controlName+"of"+interface_id);
	 	if(controlName.equalsIgnoreCase("E_SMLC Start IMSI") || controlName.equalsIgnoreCase("E_SMLC End IMSI"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789",16));
	 
	}
	else if(interface_id==14)
	{
		System.out.println("inside"+controlName+"of"+interface_id);
	 	if(controlName.equalsIgnoreCase("E_GMLC Start IMSI") || controlName.equalsIgnoreCase("E_GMLC End IMSI"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789",16));
	 
	}
	
	else if(interface_id==19)
	{
		System.out.println("inside"+controlName+"of"+interface_id);
		System.out.println("Alex You came here in NGNB profile config param");
	 	if(controlName.equalsIgnoreCase("NGNB Local Recv Port No") || controlName.equalsIgnoreCase("NGC Recv Port No") || controlName.equalsIgnoreCase("SGW Port No"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789",5));
	 
	 	else if(controlName.equalsIgnoreCase("NGC IP Address") || controlName.equalsIgnoreCase("SGW IP Address"))
	 		m_textComponent.setDocument(new JTextFieldFilter(".0123456789", 15));
		
	 	else if(controlName.equalsIgnoreCase("CSG ID"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789ABCDEFabcdef", 7));
	
	 	else if(controlName.equalsIgnoreCase("Tracking Area Code"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 4));
		
	 	else if(controlName.equalsIgnoreCase("UE PDN Type"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 1));
		
	 	else if(controlName.equalsIgnoreCase("EPC SIM UE Start IMSI") || controlName.equalsIgnoreCase("EPC SIM UE End IMSI") || controlName.equalsIgnoreCase("UE IMEI"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 16));
		
	 	else if(controlName.equalsIgnoreCase("UE MSIN"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 9));

		else if(controlName.equalsIgnoreCase("Start NGNB UE NG1AP ID") || controlName.equalsIgnoreCase("End NGNB UE NG1AP ID") || controlName.equalsIgnoreCase("Start NGC UE NG1AP ID") || controlName.equalsIgnoreCase("End NGC UE NG1AP ID"))
	 		m_textComponent.setDocument(new JTextFieldFilter("0123456789", 10));
			
	}
		
	JLabel controlLabel = new JLabel(controlName);
	
	add(controlLabel);
	
	add(m_textComponent);
	
	// setDocument replaced the document holding the constructor's text, so the value is written
	// again here into the active document.
	setValue(paramValue);
	// These two fields ignore the loaded value and always show the fixed default set here, while
	// staying editable.
	if(controlName.equalsIgnoreCase("Network IPv4 Address(IP Allocation)"))
	{
		m_textComponent.setEditable(true);
		setValue("172.28.0.0/16");
	}
	if(controlName.equalsIgnoreCase("Network IPv6 Address(IP Allocation)"))
	{
		m_textComponent.setEditable(true);
		setValue("fe80:0:0:0:219:d1ff:fea3:0/64");
	}
	// SUT Type is read-only. It shows the SUT_TYPE application property when that matches one of
	// the listed names, and otherwise keeps paramValue.
	if(controlName.equalsIgnoreCase("SUT Type")) {
		m_textComponent.setEditable(false);
		String sutType=AppProperties.getValue("SUT_TYPE");
		if(sutType.equals("AMF"))
			setValue("AMF");
		else if(sutType.equals("MME"))
			setValue("MME");
		else if(sutType.equals("S-GW"))
			setValue("S-GW");
		else if(sutType.equals("P-GW"))
			setValue("P-GW");
		else if(sutType.equals("MME+S-GW"))
			setValue("MME+S-GW");
		else if(sutType.equals("MME+S-GW+P-GW"))
			setValue("MME+S-GW+P-GW");
		else if(sutType.equals("S-GW+P-GW"))
			setValue("S-GW+P-GW");
		else if(sutType.equals("Src_MME"))
			setValue("Src_MME");
		else if(sutType.equals("Tar_MME"))
			setValue("Tar_MME");
		else if(sutType.equals("Src_SGW"))
			setValue("Src_SGW");
		else if(sutType.equals("Tar_SGW"))
			setValue("Tar_SGW");
		else if(sutType.equals("PGW_HO"))
			setValue("PGW_HO");
		else if(sutType.equals("MBMS-GW"))
			setValue("MBMS-GW");
	}
	 }

	 /**
	  * Used for General Configuration fields, with the gap and width given by the caller; only
	  * MNC, MCC and PLMN ID get filters.
	  */
	 public ConfigTextField(String controlName, String paramValue, int hGap, int width) 
	 {
	  System.out.println("ConfigTextField: "+controlName+" , "+paramValue);
		
	  setPreferredSize(new Dimension(width,25));
	  GridLayout layout=new GridLayout();
	  layout.setHgap(hGap);
	  setLayout(layout);
	 	m_textComponent = new JTextField(paramValue,10);
	 	
	 	if(controlName.equalsIgnoreCase("MNC"))
			m_textComponent.setDocument(new JTextFieldFilter("0123456789", 3));
		else if(controlName.equalsIgnoreCase("MCC"))
		 	m_textComponent.setDocument(new JTextFieldFilter("0123456789", 3));
	 	else if(controlName.equalsIgnoreCase("PLMN ID"))
		 	m_textComponent.setDocument(new JTextFieldFilter("0123456789", 2));
	 	
		JLabel controlLabel = new JLabel(controlName);	
		
		add(controlLabel);
		
		add(m_textComponent);
		
		// Written again because a filter, if installed, replaced the document holding the initial
		// text.
		setValue(paramValue);
		}
	 
		public JTextField getTextComponent() {
			return m_textComponent;	
		}
	
		public String getValue() {
			String strCtrlValue = m_textComponent.getText();
			return strCtrlValue;
		}
	
		public void setValue(String p_strParamValue) {
			m_textComponent.setText(p_strParamValue);	
		}
	
		
	  JTextField m_textComponent;
	 
 
}

/**
 * A label and a combo whose items come from controlRange split on ';'. The stored value is the
 * selected index as a string: range "a;b;c" with value "2" selects "c", and getValue then returns
 * "2".
 */
class ConfigComboBox extends JPanel implements ConfigParamComponent {
	
 public ConfigComboBox(String controlName, String controlRange, String paramValue)
	{
	 String strComboRange;
 
	 
  GridLayout layout=new GridLayout();
  if(controlName.equalsIgnoreCase("Frame Duration(in ms)"))
  {
	  setPreferredSize(new Dimension(350,25));
	  layout.setHgap(100);
  }
  else
  {
	  setPreferredSize(new Dimension(400,25));
	  layout.setHgap(10);
  }
  setLayout(layout);
  add(new JLabel(controlName));
  m_comboBox = new JComboBox();
  StringTokenizer strToken = new StringTokenizer(controlRange, ";");
  
  
  while(strToken.hasMoreElements())
  {
   strComboRange = strToken.nextToken();
   m_comboBox.addItem(strComboRange);
  }
  if(controlName.equalsIgnoreCase("Frame Duration(in ms)"))
  {
  m_comboBox.addActionListener(new FrameDurationListner());
  }
  setValue(paramValue);
  add(m_comboBox);
  
 }
 

 public String getValue()
 {
	 String strParamValue="";
	 Integer nIndex=null;
	 nIndex=new Integer(m_comboBox.getSelectedIndex());
	 strParamValue = nIndex.toString();
  return strParamValue;
 }
 
 public void setValue(String p_strParamValue)
 {
  
  // parseInt throws on null or non-numeric input. A negative index keeps the current selection,
  // and an index past the item count makes setSelectedIndex throw IllegalArgumentException.
  int nIndex = Integer.parseInt(p_strParamValue);
  if (nIndex > -1) m_comboBox.setSelectedIndex(nIndex);
 }
 
 
  JComboBox m_comboBox;
}

/**
 * A label and a check box stored as "1" when ticked and "0" when not; Broadcast Messages gets a
 * narrower panel with a wider gap.
 */
class ConfigCheckBox extends JPanel implements ConfigParamComponent
{
 public ConfigCheckBox(String controlName,String paramValue)
 {
  GridLayout layout = new GridLayout();
  
  if(controlName.equalsIgnoreCase("Broadcast Messages"))
  {
	  setPreferredSize(new Dimension(350,25));
	  layout.setHgap(100);
  }
  else
  {
	  setPreferredSize(new Dimension(400,25));
	  layout.setHgap(10);
  }
  setLayout(layout);
  m_checkBox = new JCheckBox();
  
  add(new JLabel(controlName));
  
  add(m_checkBox);
  setValue(paramValue);
 
  
 }

 
 public JCheckBox getCheckBox()
 {
  return m_checkBox;
 }
 

 public String getValue()
 {
	 String strParamValue="";
 	 if(m_checkBox.isSelected()==true)
 	 {
 	 strParamValue="1";
 	 }
 	 else
 	 {
 	 strParamValue="0";
 	 }
  return strParamValue;
 }

 public void setValue(String p_strParamValue)
 {
  
   // Any value other than "0" ticks the box, so "1" and "true" both tick it. A null value throws
   // NullPointerException.
   if(p_strParamValue.equals("0"))
  {
   m_checkBox.setSelected(false);
  }
   else
  {
  m_checkBox.setSelected(true);
  }
 }
 
 JCheckBox m_checkBox;
}

/**
 * One check box per ';'-separated label inside a titled border. The value is the ticked labels,
 * each followed by ';': with A and C ticked it is "A;C;".
 */
class ConfigCheckBoxGroup extends JPanel implements ConfigParamComponent
{
 
 public ConfigCheckBoxGroup(String controlName, String controlRange, String paramValue)
 {
  System.out.println("ConfigCheckBoxGroup: "+controlName+" , "+paramValue+" , "+controlRange);
	 
  
  // The list must exist before createCheckGroup fills it.
  m_checkBoxList = new ArrayList();
 
  createCheckGroup(controlRange, controlName);
 
  setValue(paramValue);

 }

 private void createCheckGroup(String controlRange, String controlName)
 {
  String strCheckRange;

  StringTokenizer strToken = new StringTokenizer(controlRange, ";");
  while(strToken.hasMoreElements())
  {
   strCheckRange = strToken.nextToken();
   JCheckBox checkComponent = new JCheckBox(strCheckRange,false);
   this.m_checkBoxList.add(checkComponent);
   add(checkComponent);
  	
   
  }
 

  TitledBorder border = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED),controlName);
  border.setTitleColor(Color.black);
  this.setBorder(border);
 }
 
 public String getValue()
 {
	 String strParamValue="";
	 int nSize = m_checkBoxList.size();
	 
	 for(int i=0;i<nSize;i++)
	 {
		if(((JCheckBox)m_checkBoxList.get(i)).isSelected() == true)
		{
			// Labels are appended in box order, whatever order they were ticked in.
			strParamValue += (((JCheckBox)m_checkBoxList.get(i)).getText() + ";");
		}
	 }
 	
  return strParamValue;
 }

	public void setValue(String p_strParamValue)
	{
	 int nSize = m_checkBoxList.size();
		 for(int i=0;i<nSize;i++)
		 {
			 ((JCheckBox)m_checkBoxList.get(i)).setSelected(false);
		 }
		
	
	 // All boxes are cleared first. Each token then ticks the box whose label equals it exactly,
	 // case included, and unknown tokens are ignored.
	 StringTokenizer paramToken = new StringTokenizer(p_strParamValue, ";");
	 while(paramToken.hasMoreElements())
	  {
	   String strParamValue = paramToken.nextToken();
	   
	   for(int i=0;i<nSize;i++)
	   {
		 if(((JCheckBox)m_checkBoxList.get(i)).getText().equals(strParamValue) == true)
		 {
			((JCheckBox)m_checkBoxList.get(i)).setSelected(true);
		 }
	   }
	   
	  }
	} 
	



ArrayList m_checkBoxList;
}
/**
 * Radio buttons built from the ';'-separated range. The value is the selected button's index as a
 * string: range "x;y;z" with "1" selects "y".
 */
class ConfigRadioButtonGroup extends JPanel implements ConfigParamComponent
{
	 
	 public ConfigRadioButtonGroup(String controlName, String controlRange, String paramValue)
	 {
	  System.out.println("ConfigRadioButtonGroup: "+controlName+" , "+paramValue+" , "+controlRange);
	 
	  m_radioButtonList = new ArrayList();
	  createRadioButton(controlRange, controlName);
	  setValue(paramValue);
	 }

	 private void createRadioButton(String controlRange, String controlName)
	 {
	  String strCheckRange;

	  StringTokenizer strToken = new StringTokenizer(controlRange, ";");
	  // The shared ButtonGroup keeps at most one button selected, so a later setValue replaces the
	  // earlier choice.
	  ButtonGroup radioGroup = new ButtonGroup();
	  while(strToken.hasMoreElements())
	  {
	   strCheckRange = strToken.nextToken();
	   JRadioButton radioComponent = new JRadioButton(strCheckRange,false);
	   this.m_radioButtonList.add(radioComponent);
	   add(radioComponent);
	   radioGroup.add(radioComponent);
	  	
	  }
	 
	  TitledBorder border = new TitledBorder(new EtchedBorder(),controlName);
	  this.setBorder(border);
	 }
	 
	 
	 public String getValue()
	 {
		 int nSize = m_radioButtonList.size();
		 Integer nIndex=null;
		 String strParamValue="";
		 
		 
		 for(int i=0;i<nSize;i++)
		 {
			if(((JRadioButton)m_radioButtonList.get(i)).isSelected() == true)
			{
					((JRadioButton)m_radioButtonList.get(i)).getText() ;
				nIndex=new Integer(i);
				
			}
		 }
		 // The constructor's setValue selects a button, which gives getValue an index to return;
		 // with none selected, nIndex stays null.
		 strParamValue=nIndex.toString();
	  return strParamValue;
	 }

		public void setValue(String p_strParamValue)
		{
			int nParamValue;
			
			String strParamValue=p_strParamValue;
				 // A non-numeric value, or an index beyond the button count, throws.
				 nParamValue=Integer.parseInt(strParamValue);
				 
				 ((JRadioButton)m_radioButtonList.get(nParamValue)).setSelected(true);
			
		} 
		



	ArrayList m_radioButtonList;
	}

/**
 * A label and an Edit button wired to a CheckBoxListener carrying the subtype and protocol id. It
 * does not implement ConfigParamComponent, so "button" parameters are handled separately when
 * loading and collecting.
 */
class ConfigButton extends JPanel
{
	
 
 public ConfigButton(String controlName, int SubType, int protocol_id) 
 {
  
  JButton btn = new JButton("Edit");
  btn.setPreferredSize(new Dimension(50,25));
  GridLayout layout = new GridLayout();
  layout.setHgap(100);
  setPreferredSize(new Dimension(350,25));
  setLayout(layout);
  m_labelComponent = new JLabel(controlName);
  add(m_labelComponent);
  add(btn);
  btn.addActionListener(new CheckBoxListener(SubType,protocol_id));
  
  
 }
 

 JLabel m_labelComponent;
}
/**
 * For a check box source, shows or hides the back-plane components to match its tick state.
 */
class CheckBoxListener implements ActionListener {
	int msgNo, protocol_id, interface_id;

	CheckBoxListener(int msgNo, int protocol_id) {
		this.msgNo = msgNo;
		this.protocol_id = protocol_id;
		this.interface_id = interface_id;
	}
	
	public void actionPerformed(ActionEvent me) {
		JComponent jcomponent = (JComponent)me.getSource();
		
		if(jcomponent instanceof JCheckBox) {
			JCheckBox cb = (JCheckBox)me.getSource();
		
			if(!cb.isSelected())
				disableBPComps();
			else
				enableBPComps();
		} else if(jcomponent instanceof JButton) {
			
		}
	}
}
/**
 * Attached only to the Frame Duration(in ms) combo; it switches the back-plane text fields between
 * editable and filled-in.
 */
public class FrameDurationListner implements ActionListener
{
 public void actionPerformed(ActionEvent ae)
 {
  JComponent jcObj = (JComponent)ae.getSource();
  
  JComboBox combo = (JComboBox)jcObj;
  // Index 8 re-enables the fields; any other index disables them and writes the selected item text
  // into each.
  if(combo.getSelectedIndex() == 8)
  {
	 enableTextField();
  }

  else
  {
	  updateTextField(combo.getSelectedItem().toString());
  }
 }
}

/**
 * Column count and names come from the header vector passed in, read on every call, so headers
 * added after construction still show. Rows are held by the DefaultTableModel superclass and added
 * through addRow.
 */
class TimerTableModel extends DefaultTableModel
{

	 Vector m_rowData;
	 Vector m_colData;
	 

	 public TimerTableModel(Vector rowData, Vector colData)
	 {
	  super();
	  m_rowData = rowData;
	  m_colData = colData;
	 }
	 public int getColumnCount()
	 {
		return m_colData.size();
	 }
	 public String getColumnName(int col)
	 {
	  return (String)m_colData.get(col);
	 }
	 
	 public int getRowCount()
	 {
	  return super.getRowCount();
	 }
	 
	 public Object getValueAt(int row, int col)
	 {
	  return super.getValueAt(row, col);
	 }
	
	 /**
	  * Column 0 holds timer names and is read-only; column 1 holds the values the user edits.
	  */
	 public boolean isCellEditable(int row, int col)
	 {
	  if((col == 0))
	  {
	   return false;
	  }
	  return true;
	 }
	 
	 public void setValueAt(Object value, int row, int col)
	 {
	  super.setValueAt(value, row, col);
	  fireTableCellUpdated(row, col);
	 }
	}

/**
 * Same structure as TimerTableModel, but neither column is editable, so CID values change only
 * through mValueCalculation.
 */
class CIDTableModel extends DefaultTableModel
{

	 Vector m_rowData;
	 Vector m_colData;
	 

	 public CIDTableModel(Vector rowData, Vector colData)
	 {
	  super();
	  m_rowData = rowData;
	  m_colData = colData;
	 }
	 public int getColumnCount()
	 {
		return m_colData.size();
	 }
	 public String getColumnName(int col)
	 {
	  return (String)m_colData.get(col);
	 }
	 
	 public int getRowCount()
	 {
	  return super.getRowCount();
	 }
	 
	 public Object getValueAt(int row, int col)
	 {
	  return super.getValueAt(row, col);
	 }
	
	 public boolean isCellEditable(int row, int col)
	 {
	  // Only two columns exist, so every cell is read-only.
	  if((col == 0) || (col == 1))
	  {
	   return false;
	  }
	  return true;
	 }
	 
	 public void setValueAt(Object value, int row, int col)
	 {
	  super.setValueAt(value, row, col);
	  fireTableCellUpdated(row, col);
	 }
	}
}
