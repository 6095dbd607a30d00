/*
 * Shows the login window that picks a simulator, a database spec and, for the EPC simulator, a SUT
 * type, then checks the user against the database. The constructor loads release and database
 * configuration first, because initLoginScreen fills the combos from it. Choosing a simulator
 * refills the database combo, sets the static Application.SIMULATOR_TYPE and shows or hides the
 * SUT row. The Login button, or Enter in a non-empty password field, runs LoginUser. LoginUser
 * confirms or replaces the database host, rewrites the DB address properties, authenticates, then
 * stores the SUT and DB names and starts the application.
 */
package epcs.main;

import epcs.common.AppProperties;
import epcs.common.ImageManager;
import epcs.common.ReleaseDBConfig;
import epcs.intf.db.DatabaseConnector;
import epcs.intf.db.UserDAO;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Acts as its own listener for both buttons, the simulator combo and key events in both text
 * fields, so actionPerformed and keyPressed tell events apart by their source.
 */
public class LoginScreen extends JFrame implements ActionListener,KeyListener
{

	public static MainFrame mainFrame;
	/**
	 * Set to true only after authentication succeeds; read through getLoginStatus.
	 */
	public boolean blnLogin;
	JLabel m_userIdLabel, m_pwdLabel;
	JTextField m_userIdText;
	JPasswordField m_pwdText;
	JPanel m_mainPanel;
  /**
   * Added to or removed from m_mainPanel when the simulator choice changes, so it is visible only
   * for the EPC simulator.
   */
  JPanel m_sutPanel;
  JPanel m_simPanel;
  JPanel m_dbPanel;
	JPanel m_btnPanel;
	JPanel m_loginPanel;
	JButton m_loginButton, m_cancelButton;
  JLabel m_sutTypeLbl;
  JComboBox m_sutTypeCombo;
  JComboBox m_sutTypeCombo_ho;
  JRadioButton m_handOverRadioButton;

  JLabel m_simulatorTypeLbl;
	JComboBox m_simulatorTypeCombo;
  JLabel m_databaseTypeLbl;
  JComboBox m_databaseTypeCombo;
  /**
   * Every panel, including the main panel, uses this one layout, and the single constraints object
   * is mutated and reused for each placement.
   */
  GridBagLayout l_gridBagLayout;
  GridBagConstraints l_gridBagConstraints;
  JTextField m_ConfirmDBIPAddr;

	private GridBagLayout m_gridBag;
	private GridBagConstraints m_gbConst;

	/**
	 * Filled by fetchUserList; it stays null only while no user list has ever been loaded.
	 */
	ArrayList m_usersArrayList;

	UserDAO m_loginUserDAO;

	Application m_application;

	/* Class : WindowClose */
	class WindowClose extends WindowAdapter
	{
		public void windowClosing(WindowEvent we)
		{
			// Closing the window ends the whole JVM, not just this frame.
			System.exit(0);
		}
	}

	/* Constructor : LoginScreen() */
	public LoginScreen()
	{

		// Initialize the Release and DB configuration
		ReleaseDBConfig.readDBReleaseConfigFromFile();
		// This configuration must be loaded before initLoginScreen, which reads the simulator and
		// SUT lists from ReleaseDBConfig.
		ReleaseDBConfig.prepareSUTList();

		initLoginScreen();
		System.out.println("Login");
		setTitle("EPC-cs : Login");
		this.getContentPane().add(m_mainPanel);

		setSize(new Dimension(350,240));
		m_mainPanel.setBackground(new Color(255, 255, 255));

		setResizable(false);
		// Offsets the frame's corner from the screen centre so the 350x240 window sits roughly
		// centred.
		setLocation(Application.SCREEN_WIDTH / 2 - 140,	Application.SCREEN_HEIGHT / 2-100);
		setIconImage(ImageManager.getImage("epc_icon1.gif"));

		addWindowListener(new WindowClose());

	}

	/* ===[ actionPerformed ]================= */
	public void actionPerformed(ActionEvent ae)
	{
		Object object = ae.getSource();

		// perform appropriate action based on the button clicked
		if (object == m_loginButton)
		{
			LoginUser();
		}
		else if (object == m_cancelButton)
		{
			// Detaches this frame from the buttons before disposing and exiting.
			m_cancelButton.removeActionListener(this);
			m_loginButton.removeActionListener(this);
			dispose();
      System.exit(0);
		}
    else if( object == m_simulatorTypeCombo ) 
		{
      // The database list is rebuilt on every simulator change; index 0 is always the prompt item,
      // which LoginUser refuses.
      m_databaseTypeCombo.removeAllItems();
      m_databaseTypeCombo.addItem("Select Database");
		  if (m_simulatorTypeCombo.getSelectedIndex() == 0)
		  {
        // Dont add anything
      }
      else
      {
		    // The chosen simulator's display text is the key, so each simulator shows only its own
		    // database specs.
		    List<String> dbList = ReleaseDBConfig.getReleaseListForSimulator(m_simulatorTypeCombo.getSelectedItem().toString());
		    for (String db : dbList)
        {
          m_databaseTypeCombo.addItem(db);
        }

			  // Indices follow the order of ReleaseDBConfig.getSimulatorList. Index 1 puts the SUT
			  // panel at row 5, between the database row (1) and the buttons (6); index 2 removes
			  // it. Re-adding a component first removes it from its current parent, so repeated
			  // EPC choices do not duplicate the panel.
			  if (m_simulatorTypeCombo.getSelectedIndex() == 1)
			  {
          Application.SIMULATOR_TYPE = new String("EPC");
          l_gridBagConstraints.gridx = 0;
          l_gridBagConstraints.gridy = 5;
          m_mainPanel.add(m_sutPanel,l_gridBagConstraints);
				
			  } 
			  else if (m_simulatorTypeCombo.getSelectedIndex() == 2)
			  {
          Application.SIMULATOR_TYPE = new String("SGSN");
          m_mainPanel.remove(m_sutPanel);
			  }
      }
			// Re-lays out the frame after the SUT panel is added or removed.
			validate();
		}
		
	}// End actionPerformed()


	/* ===[ addComp ]========================= */
	private void addComp(GridBagLayout gridbaglayout, GridBagConstraints cons,
		JPanel panel, Component c, int x, int y, int w, int h, int wx, int wy)
  {
    // Writes the grid position into the shared constraints; setConstraints stores a clone for this
    // component, so later edits to the shared object do not move it.
    cons.gridx = x;
    cons.gridy = y;
    cons.gridwidth = w;
    cons.gridheight = h;
    cons.weightx = wx;
    cons.weighty = wy;
    gridbaglayout.setConstraints(c,cons);
    panel.add(c);
  } // End addComp( )

	/* ===[ authenticateUser ]================ */
	private boolean authenticateUser(UserDAO pUserDAO) {
		// set_Title
		this.setTitle("EPC-cs: Validating User....");
		// Shows a wait cursor while the database is contacted.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		fetchUserList(); // get all the users from the Users DB
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Because fetchUserList does not clear the field on failure, a later failed fetch leaves
		// the earlier list in place.
		if (m_usersArrayList == null)
		{
			this.setTitle("EPC : Login");
			return false;
		}

		for (int i = 0; i < m_usersArrayList.size(); i++)
		{
			// compare the user id and pwd with those in the ArrayList
			UserDAO tempUserDAO = (UserDAO) m_usersArrayList.get(i);

			// Requires an exact, case-sensitive match of both id and password. The first matching
			// user returns true, and an empty list falls through to false.
			if (tempUserDAO.getUserId().equals(pUserDAO.getUserId())
				&& tempUserDAO.getUserPwd() .equals (pUserDAO.getUserPwd()) )
			{
				return true;
			}
		}
		this.setTitle("EPC : Login");
		return false;

	} // End authenticateUser( )


  
	/* ===[ fetchUserList ]=================== */
	private void fetchUserList()
	{

		try
		{
			// call here to get the Data base Connection
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			Connection l_dbCon = DatabaseConnector.getDatabaseConnection();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			// A null connection means no user list was loaded; the message is shown and
			// m_usersArrayList is left unchanged.
			if (l_dbCon != null) {
				// get user details
				m_usersArrayList = UserDAO.getUserList(l_dbCon);

				// if there are no users in the database, report and close the connection
				if (m_usersArrayList.size() <= 0)
				{
					LogObject.logError("There are no users in the database");

					MessageToUser.show('E',"There are no users in the database");

					DatabaseConnector.closeConnection();

					return;
				}

			}
			else
			{
				LogObject.logError("Could not establish database connection: DB Object null");

				MessageToUser.show('E',"Could not establish database connection");
				return;
			}
		}
		catch (Exception e)
		{
			// Any exception from connecting or reading users is logged and reported, and
			// authentication then relies on whatever list the field already holds.
			LogObject.logError("Error in closing the DB Open/close for user verification");
      LogObject.logError(e);
			MessageToUser.show('E',"Not able to authenticate user from specified DB");
			return;
		}

	} // End fetchUserList()

	public boolean getLoginStatus()
	{
		return blnLogin;
	}

	/* ===[ initLoginScreen ]================= */
	private void initLoginScreen()
	{

		m_userIdLabel = new JLabel("User Id");
		m_userIdLabel.setPreferredSize(new Dimension(125, 20));
		m_userIdLabel.setForeground(Color.black);

		m_pwdLabel = new JLabel("Password");
		m_pwdLabel.setPreferredSize(new Dimension(125, 20));
		m_pwdLabel.setForeground(Color.black);

    m_sutTypeLbl = new JLabel("SUT Type");
		m_sutTypeLbl.setPreferredSize(new Dimension(125, 20));

    m_simulatorTypeLbl = new JLabel("Simulator Type");
		m_simulatorTypeLbl.setPreferredSize(new Dimension(125, 20));

		// Index 0 is a prompt, so real simulators start at index 1.
		m_simulatorTypeCombo = new JComboBox();
		m_simulatorTypeCombo.setPreferredSize(new Dimension(125, 20));
      m_simulatorTypeCombo.addItem("Select Simulator");
      List<String> simList = ReleaseDBConfig.getSimulatorList();
      for (String simulator : simList)
      {
        m_simulatorTypeCombo.addItem(simulator);
      }
		m_simulatorTypeCombo.addActionListener(this);

    m_databaseTypeLbl = new JLabel("Database Spec");
		m_databaseTypeLbl.setPreferredSize(new Dimension(125, 20));

		m_databaseTypeCombo = new JComboBox();
		m_databaseTypeCombo.setPreferredSize(new Dimension(125, 20));
		m_databaseTypeCombo.addActionListener(this);

		m_handOverRadioButton = new JRadioButton("Hand Over");
		m_handOverRadioButton.addActionListener(this);
		m_handOverRadioButton.setSelected(false);

		m_sutTypeCombo = new JComboBox();
		m_sutTypeCombo.setPreferredSize(new Dimension(125, 20));

		m_sutTypeCombo_ho = new JComboBox();
		m_sutTypeCombo_ho.setPreferredSize(new Dimension(125, 20));

    List<String> sutList = ReleaseDBConfig.getSUTList();
    for (String sut : sutList)
    {
  		m_sutTypeCombo.addItem(sut);
    }

    // Chooses the initial id and password by simulator index, using the same pairs the listener
    // below chooses by item text.
    if(m_simulatorTypeCombo.getSelectedIndex() == 2) {
		  m_userIdText = new JTextField("sgsn");
      m_userIdText.setPreferredSize(new Dimension(122, 20));
      m_userIdText.addKeyListener(this);
      m_pwdText = new JPasswordField("<SGSN_PASSWORD>");
      m_pwdText.addKeyListener(this);
      m_pwdText.setPreferredSize(new Dimension(122, 20));
    } else if(m_simulatorTypeCombo.getSelectedIndex() == 1){
		  m_userIdText = new JTextField("epc");
      m_userIdText.setPreferredSize(new Dimension(122, 20));
      m_userIdText.addKeyListener(this);
      m_pwdText = new JPasswordField("<EPC_PASSWORD>");
      m_pwdText.addKeyListener(this);
      m_pwdText.setPreferredSize(new Dimension(122, 20));
    } else {
		  m_userIdText = new JTextField("");
      m_userIdText.setPreferredSize(new Dimension(122, 20));
      m_userIdText.addKeyListener(this);
      m_pwdText = new JPasswordField("");
      m_pwdText.addKeyListener(this);
      m_pwdText.setPreferredSize(new Dimension(122, 20));
    }
    // A second listener on the same combo matches the item text. It prefills the fixed id and
    // password for the two named simulators and clears both fields for any other item.
    m_simulatorTypeCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
        
        if(m_simulatorTypeCombo.getSelectedItem().equals("EPC Call Simulator")) {
          m_userIdText.setText("epc");
				  m_pwdText.setText("<EPC_PASSWORD>");
        } else if(m_simulatorTypeCombo.getSelectedItem().equals("SGSN Simulator")) {
          m_userIdText.setText("sgsn");
				  m_pwdText.setText("<SGSN_PASSWORD>");
        } else {
          m_userIdText.setText("");
				  m_pwdText.setText("");
        }
			}
		});

		m_loginButton = new JButton("Login");
		m_loginButton.setMnemonic(KeyEvent.VK_L);	
		m_loginButton.addActionListener(this);
		
		m_cancelButton = new JButton("Cancel");
		m_cancelButton.addActionListener(this);

		m_gridBag = new GridBagLayout();
		m_gbConst = new GridBagConstraints();
		
		l_gridBagLayout = new GridBagLayout();
		l_gridBagConstraints = new GridBagConstraints();
    
		m_mainPanel = new JPanel();
    m_mainPanel.setLayout(l_gridBagLayout);
    m_mainPanel.setBorder(new LineBorder(Color.black, 2));
    // These insets and the WEST anchor apply to every addComp call below until the anchor is
    // switched to CENTER before the panels are placed.
    l_gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    l_gridBagConstraints.anchor = GridBagConstraints.WEST;

		// Login Panel
		m_loginPanel = new JPanel();
    m_loginPanel.setLayout(l_gridBagLayout);
    m_loginPanel.setBackground(new Color(255, 255, 255));

		// Button Panel
		m_btnPanel = new JPanel();
    m_btnPanel.setLayout(l_gridBagLayout);
    m_btnPanel.setBackground(new Color(255, 255, 255));

		// SUT Panel
		m_sutPanel = new JPanel();
    m_sutPanel.setLayout(l_gridBagLayout);
    m_sutPanel.setBackground(new Color(255, 255, 255));

		// Simulator Panel
		m_simPanel = new JPanel();
    m_simPanel.setLayout(l_gridBagLayout);
    m_simPanel.setBackground(new Color(255, 255, 255));

		// Database Panel
		m_dbPanel = new JPanel();
    m_dbPanel.setLayout(l_gridBagLayout);
    m_dbPanel.setBackground(new Color(255, 255, 255));

		// Add components to the Login Panel
    addComp(l_gridBagLayout,l_gridBagConstraints,m_loginPanel,m_userIdLabel,2,0,1,1,0,0);
    addComp(l_gridBagLayout,l_gridBagConstraints,m_loginPanel,m_userIdText,3,0,1,1,0,0);
    addComp(l_gridBagLayout,l_gridBagConstraints,m_loginPanel,m_pwdLabel,2,1,1,1,0,0);
    addComp(l_gridBagLayout,l_gridBagConstraints,m_loginPanel,m_pwdText,3,1,1,1,0,0);

		// Add components to the button panel
    addComp(l_gridBagLayout,l_gridBagConstraints,m_btnPanel,m_loginButton,2,6,1,1,0,0);
    // The Cancel button spans two columns next to Login.
    addComp(l_gridBagLayout,l_gridBagConstraints,m_btnPanel,m_cancelButton,3,6,2,1,0,0);

    addComp(l_gridBagLayout,l_gridBagConstraints,m_simPanel,m_simulatorTypeLbl,2,2,1,1,1,0);
    addComp(l_gridBagLayout,l_gridBagConstraints,m_simPanel,m_simulatorTypeCombo,3,2,1,1,1,0);

    addComp(l_gridBagLayout,l_gridBagConstraints,m_dbPanel,m_databaseTypeLbl,2,3,1,1,1,0);
    addComp(l_gridBagLayout,l_gridBagConstraints,m_dbPanel,m_databaseTypeCombo,3,3,1,1,1,0);

    addComp(l_gridBagLayout,l_gridBagConstraints,m_sutPanel,m_sutTypeLbl,2,4,1,1,1,0);
    addComp(l_gridBagLayout,l_gridBagConstraints,m_sutPanel,m_sutTypeCombo,3,4,1,1,1,0);

    // Place the panels in the main panel
    l_gridBagConstraints.anchor = GridBagConstraints.CENTER; 	
    // Main panel rows: simulator 0, database 1, login fields 2, SUT 5 (EPC only), buttons 6. Empty
    // rows take no height.
    l_gridBagConstraints.gridx = 0;
    l_gridBagConstraints.gridy = 2;
    m_mainPanel.add(m_loginPanel,l_gridBagConstraints);

    l_gridBagConstraints.gridx = 0;
    l_gridBagConstraints.gridy = 0;
    m_mainPanel.add(m_simPanel,l_gridBagConstraints);

    l_gridBagConstraints.gridx = 0;
    l_gridBagConstraints.gridy = 1;
    m_mainPanel.add(m_dbPanel,l_gridBagConstraints);

    l_gridBagConstraints.gridx = 0;
    l_gridBagConstraints.gridy = 6;
    m_mainPanel.add(m_btnPanel,l_gridBagConstraints);
		
	} // End initLoginScreen( )

	public void keyPressed(KeyEvent ke)
	{
		Object o = ke.getSource();
		if( o == m_userIdText )
		{
			// Enter in the user id field only moves focus to the password field.
			if( ke.getKeyCode( ) == KeyEvent.VK_ENTER )
			{
				m_pwdText.requestFocus( );
			}
    }

		if( o == m_pwdText )
		{
			String l_pswd = new String(m_pwdText.getPassword());
			// Enter starts login only when the password field is non-empty.
			if( (l_pswd.equals("")) == false )
			{
				if( ke.getKeyCode( ) == KeyEvent.VK_ENTER )
				{
					LoginUser();
				}
			}
		}
	}

	public void keyReleased(KeyEvent ke)
	{
	}

	public void keyTyped(KeyEvent ke)
	{
	}

	/* LoginUser( ) */

	private void LoginUser()
	{
		// Checks run in order: simulator, then database spec, then user id; the first missing
		// value shows a message and stops the login.
		if (m_simulatorTypeCombo.getSelectedIndex() == 0)
		{
			MessageToUser.show('I', "Select the Simulator type");	
			LogObject.logInfo("The Simulator type is not provided");
			return;
		}
		if (m_databaseTypeCombo.getSelectedIndex() == 0)
		{
			MessageToUser.show('I', "Select the Database Spec");	
			LogObject.logInfo("The Database Spec is not provided");
			return;
		}
		if (m_userIdText.getText().equals(""))
		{
			MessageToUser.show('I', "Enter the Login User ID");	
			LogObject.logInfo("The Login details are not provided");
			m_userIdText.requestFocus();
			return;
		}
		if (m_userIdText.getText().equals(""))
		{
			return;
    }

    String[] s_dbAddrArr = AppProperties.getValue("DB_server_Address").split("/");
  	String dbName = ReleaseDBConfig.getDBForDisplayName(m_databaseTypeCombo.getSelectedItem().toString());
    // Element 0 is the host shown to the user and element 1 the port, which is reused if the host
    // is replaced.
    String[] s_DBIp=s_dbAddrArr[2].split(":");
    System.out.print(" **** "+s_DBIp[0]+" **** ");
    int dbConfirm = 0;
    Object Msg = "Do you want to connect to database IP: "+s_DBIp[0]+"?";
    dbConfirm = JOptionPane.showConfirmDialog(null, Msg, "DB Confirm",
        	                                      JOptionPane.YES_NO_OPTION);
    // Answering No asks for a new host. Cancelling or leaving it empty then asks whether to exit,
    // and any answer but Yes returns to the login window.
    if(dbConfirm == JOptionPane.NO_OPTION) {
			System.err.println("No DB IP address given.");
      String str = JOptionPane.showInputDialog(null, "Enter DB IP Address : ", "IP Address", JOptionPane.INFORMATION_MESSAGE);
      if(str == null || str.isEmpty()) {
        if(JOptionPane.showConfirmDialog(null, "No DB IP Address given... Exit Application ??") != JOptionPane.YES_OPTION ) {
          return;
        }
        System.exit(0);
          MessageToUser.show('I', "Connecting to DB IP from configuration.properties : "+s_DBIp[0]);
      } else {
        s_dbAddrArr[2]=str+":"+s_DBIp[1];
      }
          System.out.print("-----"+s_dbAddrArr[2]+"-----");
      // The entered host must be a dotted IPv4 quad; otherwise login stops before any property is
      // written.
      if(!validIP(str)) {
        MessageToUser.show('I', "Please provide proper IP Address");
        return;
      }
		}
    // Rebuilds the address with the host:port chosen above and the database name mapped from the
    // selected display name. The result is stored in both the property map and the static field,
    // and DB_IP gets host:port.
    String s_dbAddr = new String("//"+s_dbAddrArr[2]+"/"+dbName);
		AppProperties.setValue("DB_server_Address", s_dbAddr);
		AppProperties.DB_SERVER_ADDRESS = new String(s_dbAddr);
		AppProperties.setValue("DB_IP", s_dbAddrArr[2]);
	
		m_loginUserDAO = new UserDAO(); // instantiate the Database object
		m_loginUserDAO.setUserId(m_userIdText.getText());
		// Only the password is trimmed; the user id is compared exactly as typed.
		m_loginUserDAO.setUserPwd(new String(m_pwdText.getPassword()).trim());

		// authenticate the user with the Login or password
		if (authenticateUser(m_loginUserDAO))
		{ 
			// The login frame is disposed before the application starts.
			dispose();
			blnLogin = true;

      // SIMULATOR_TYPE was set when the simulator was chosen. EPC stores the chosen SUT and
      // database name, and any other simulator stores the SUT type GGSN.
      if (Application.SIMULATOR_TYPE.equals("EPC"))
      {
			  // set the SUT and DB names
			  AppProperties.setValue("SUT_TYPE", (String)m_sutTypeCombo.getSelectedItem());
			  AppProperties.setValue("DB_NAME", dbName);

      }
      else
      {
			  // set the SUT name
			  AppProperties.setValue("SUT_TYPE", "GGSN");

      }
		
			Application.getApplication().startApps();

		}
		else
		{
			// On failure both fields are cleared and focus returns to the user id.
			MessageToUser.show('E', "Invalid UserID or Password-Login Failed");
			m_userIdText.setText("");
			m_pwdText.setText("");
			m_userIdText.requestFocus();

			return;

		}
	} // End LoginUser()

  /*=========== [ checkIPv4 ] ===========*/
  public static final boolean checkIPv4(final String ip) {
    boolean isIPv4;
    try {
    final InetAddress inet = InetAddress.getByName(ip);
    isIPv4 = inet.getHostAddress().equals(ip)
                  && inet instanceof Inet4Address;
    } catch (final UnknownHostException e) {
    isIPv4 = false;
    }
    return isIPv4;
  }

  public static boolean validIP(String ip) {
    if ( ip==null || ip.isEmpty() ) return false;
    ip = ip.trim( );
    if ( (ip.length( ) < 6) & (ip.length()>15) ) return false;
    
    try{
      Pattern pattern= Pattern.compile("^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$");
      Matcher matcher=pattern.matcher(ip);
      return matcher.matches();
    } catch (PatternSyntaxException ex) {
      return false;
    }
  }
} // End Class LoginScreen
