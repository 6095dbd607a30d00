/*
 * A modal dialog that lets the user point the application at another database server and database,
 * and choose the SUT type. The constructor builds the form only when no test cases are open.
 * "Fetch DB" checks the typed IP, rewrites the shared database address in AppProperties,
 * reconnects and refills the database combo with the names found on that server. OK requires a
 * fetch whenever the IP differs from the current one, then reconnects and saves SUT type and
 * database name. Cancel reconnects to the original address. The fields s_dbAddrArr and fetch carry
 * state between these steps.
 */
package epcs.chart;

import epcs.common.AppProperties;
import epcs.common.ImageManager;
import epcs.common.ReleaseDBConfig;
import epcs.intf.db.DatabaseConnector;
import epcs.main.Application;
import epcs.main.MainFrame;
import epcs.util.JTextFieldFilter;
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
import java.awt.event.KeyEvent;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class IpConfigEditor extends JDialog {

    JLabel m_currentIpAddressLabelValue = new JLabel();
    JLabel m_databaseTypeLbl = new JLabel("New Database Spec");
    JLabel m_sutTypeLbl = new JLabel("SUT Type");
    JComboBox m_sutTypeCombo = new JComboBox();
    JButton m_fetchButton = new JButton("Fetch DB");
    JLabel m_ipAddressLabel;
    JButton m_cancelButton;
    JComboBox m_databaseTypeCombo;
    JTextField m_ipAddressText;
    JLabel m_currentIpAddressLabel;
    JLabel m_currentDbSpecLabel;
    JLabel m_currentDbSpecLabelValue = new JLabel();
    JPanel m_mainPanel;
    JPanel m_sutPanel;
    JPanel m_dbPanel;
    JPanel m_btnPanel;
    JPanel m_iPPanel;
    private GridBagLayout m_gridBag;
    private GridBagConstraints m_gbConst;
    GridBagLayout l_gridBagLayout;
    GridBagConstraints l_gridBagConstraints;

    /**
     * Field initializers below run before this body, so the current address is already parsed when
     * initLoginScreen reads it.
     */
    public IpConfigEditor() {
        super(MainFrame.getReference(), true);
        // With any test case open, only a warning is shown and no form is built or displayed.
        if (MainFrame.noOfOpenTC != 0) {
            MessageToUser.show('W', "Please close all the opened testcases");
        } else {
            initLoginScreen();
            System.out.println("Login");
            this.setTitle("Database Configuration Editor");
            // m_mainPanel is created inside initLoginScreen, so the screen must be built before it
            // is added here.
            this.getContentPane().add(m_mainPanel);
            this.setSize(new Dimension(360, 230));
            this.m_mainPanel.setBackground(new Color(255, 255, 255));
            this.setResizable(false);
            // Offsets roughly center the dialog, using half of its width and height.
            setLocation(Application.SCREEN_WIDTH / 2 - 140, Application.SCREEN_HEIGHT / 2 - 100);
            setIconImage(ImageManager.getImage("epc_icon1.gif"));
            setVisible(true);

        }
    }
    /**
     * Starts as the saved name and is overwritten by OK or by a matching combo entry.
     */
    public String dbName = AppProperties.getValue("DB_NAME");
    // DB_server_Address has the form //host:port/dbname
    public String[] s_dbAddrArr = AppProperties.getValue("DB_server_Address").split("/");
    /**
     * Example: "//dbhost:5432/epcdb" splits on "/" into "", "", "dbhost:5432", "epcdb", so index 2
     * is host and port, and splitting that on ":" gives "dbhost" and "5432".
     */
    public String[] s_DBIp = s_dbAddrArr[2].split(":");
    public String currentIp = s_DBIp[0];
    /**
     * The original host:port and database name are kept apart from s_dbAddrArr so that failure
     * paths and Cancel can restore them.
     */
    public String currentdbAddr = currentIp + ":" + s_DBIp[1];
    public String currentDbName = dbName;
    /**
     * Replaced by a new button in initLoginScreen, which is the one that gets the listener.
     */
    JButton m_okButton = new JButton("OK");

    /**
     * Validates the form, writes the new address into AppProperties, reconnects and, on success,
     * saves the SUT type and database name and closes the dialog.
     */
    public void okButtonAction() {
        String str = m_ipAddressText.getText().toString();
        // An empty field keeps the current host and port, so only the database or SUT type
        // changes.
        if (str == null || str.equalsIgnoreCase("")) {
            s_dbAddrArr[2] = currentdbAddr;
        } else {
            // Only the host is replaced; the port always comes from the original address.
            s_dbAddrArr[2] = str + ":" + s_DBIp[1];

            if (!validIP(str)) {
                MessageToUser.show('I', "Please provide valid IP Address");
                m_ipAddressText.setText("");
                m_ipAddressText.requestFocus();
                return;
            }

            // A new IP needs a fetch first, so the combo lists databases from that server rather
            // than the old one.
            if (!currentIp.equalsIgnoreCase(str) && !fetch) {
                MessageToUser.show('I', "Fetch the database spec and select database spec from the drop down ");
                return;

            }

        }

        // Index 0 is the "Select Database" placeholder.
        if (m_databaseTypeCombo.getSelectedIndex() == 0) {
            MessageToUser.show('I', "Select the Database Spec");
            LogObject.logInfo("The Database Spec is not provided");
            return;
        }
        // The combo shows display names, which are mapped back to database names; on null the
        // previous dbName is kept.
        String db = ReleaseDBConfig.getDBForDisplayName(m_databaseTypeCombo.getSelectedItem().toString());
        if (db != null) {
            dbName = db;
        }

        String s_dbAddr = new String("//" + s_dbAddrArr[2] + "/" + dbName);
        AppProperties.setValue("DB_server_Address", s_dbAddr);
        // Both the property store and the static field are updated so that the connector sees the
        // new address.
        AppProperties.DB_SERVER_ADDRESS = new String(s_dbAddr);
        AppProperties.setValue("DB_IP", s_dbAddrArr[2]);
        try {
            // The old connection is closed first so that the next call opens one against the new
            // address.
            DatabaseConnector.closeConnection();
            Connection dbCon = DatabaseConnector.getDatabaseConnection();
            // On failure the original address is written back and the dialog stays open for
            // another try.
            if (dbCon == null) {
                LogObject.logError("Could not establish database connection: DB Object null");

                String s_currdbAddr = new String("//" + currentdbAddr + "/" + currentDbName);

                AppProperties.setValue("DB_server_Address", s_currdbAddr);
                AppProperties.DB_SERVER_ADDRESS = new String(s_currdbAddr);
                AppProperties.setValue("DB_IP", s_dbAddrArr[2]);
                m_ipAddressText.setText("");
                m_ipAddressText.requestFocus();
            } else {
                this.dispose();
                // SUT type and database name are saved only after a connection succeeded.
                AppProperties.setValue("SUT_TYPE", (String) m_sutTypeCombo.getSelectedItem());
                AppProperties.setValue("DB_NAME", this.dbName);

                MainFrame.getReference().setTitle("EPC Call Simulator(One Click)-Connected to " + "\"" + AppProperties.getValue("DB_NAME") + "@" + AppProperties.getValue("DB_IP") + "\"");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset so that a later IP change needs another fetch; the early returns above leave the
        // flag unchanged.
        fetch = false;
    }

    /**
     * Creates all components, fills both combos, lays out the panels and wires the three buttons.
     */
    private void initLoginScreen() {

        m_currentIpAddressLabelValue.setPreferredSize(new Dimension(122, 20));
        m_currentDbSpecLabelValue.setPreferredSize(new Dimension(122, 20));

        m_currentIpAddressLabel = new JLabel("Current IP Address");
        m_currentIpAddressLabel.setPreferredSize(new Dimension(125, 20));
        m_currentIpAddressLabel.setForeground(Color.black);

        m_currentDbSpecLabel = new JLabel("Current DB Spec");
        m_currentDbSpecLabel.setPreferredSize(new Dimension(125, 20));
        m_currentDbSpecLabel.setForeground(Color.black);

        m_ipAddressLabel = new JLabel("New IP Address");
        m_ipAddressLabel.setPreferredSize(new Dimension(125, 20));
        m_ipAddressLabel.setForeground(Color.black);

        m_ipAddressText = new JTextField();
        m_ipAddressText.setPreferredSize(new Dimension(122, 20));
        // Accepts only digits and dots, up to 15 characters, the length of the longest dotted IPv4
        // form.
        m_ipAddressText.setDocument(new JTextFieldFilter(".0123456789", 15));

        m_sutTypeLbl = new JLabel("SUT Type");
        m_sutTypeLbl.setPreferredSize(new Dimension(125, 20));

        m_databaseTypeLbl = new JLabel("Database Spec");
        m_databaseTypeLbl.setPreferredSize(new Dimension(125, 20));
        m_databaseTypeCombo = new JComboBox();
        m_databaseTypeCombo.setPreferredSize(new Dimension(125, 20));

        m_sutTypeCombo = new JComboBox();
        m_sutTypeCombo.setPreferredSize(new Dimension(125, 20));


        if (m_databaseTypeCombo.getSelectedIndex() == 0) {
            MessageToUser.show('I', "Select the Database Spec");
            LogObject.logInfo("The Database Spec is not provided");
            return;

        }
        // The placeholder takes index 0, which okButtonAction rejects.
        m_databaseTypeCombo.addItem("Select Database");
        ArrayList dbNames = new ArrayList();

        try {
            // Queried over the connection open at this point; if the query fails the list stays
            // empty and only the placeholder appears.
            dbNames = getAllDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Databases without a display name are not offered.
        for (String db : (ArrayList<String>) dbNames) {
            String strDisplayName = ReleaseDBConfig.getDisplayNameForDB(db);
            if(strDisplayName != null)
            {
                m_databaseTypeCombo.addItem(strDisplayName);
            }
        }
        
        String db = ReleaseDBConfig.getDBForDisplayName(m_databaseTypeCombo.getSelectedItem().toString());
        if (db != null) {
            dbName = db;
        }
        
        // Preselects the entry for the database currently in use.
        String displayName = ReleaseDBConfig.getDisplayNameForDB(dbName);
        if(displayName != null){
            m_databaseTypeCombo.setSelectedItem(displayName);
        }

        m_sutTypeCombo.addItem("AMF");
        m_sutTypeCombo.addItem("MME");
        m_sutTypeCombo.addItem("S-GW");
        m_sutTypeCombo.addItem("P-GW");
        m_sutTypeCombo.addItem("MME+S-GW");
        m_sutTypeCombo.addItem("MME+S-GW+P-GW");
        m_sutTypeCombo.addItem("S-GW+P-GW");
        m_sutTypeCombo.addItem("Src_MME");
        m_sutTypeCombo.addItem("Tar_MME");
        m_sutTypeCombo.addItem("Src_SGW");
        m_sutTypeCombo.addItem("Tar_SGW");
        m_sutTypeCombo.addItem("PGW_HO");
        m_sutTypeCombo.addItem("MBMS-GW");


        // Preselects the saved SUT type.
        m_sutTypeCombo.setSelectedItem(AppProperties.getValue("SUT_TYPE").toString());

        m_okButton = new JButton("OK");
        m_okButton.setMnemonic(KeyEvent.VK_L);
        m_cancelButton = new JButton("Cancel");

        m_gridBag = new GridBagLayout();
        m_gbConst = new GridBagConstraints();
        // One layout and one constraints object serve every panel; addComp overwrites the
        // constraint values before each component is added.
        l_gridBagLayout = new GridBagLayout();
        l_gridBagConstraints = new GridBagConstraints();

        m_mainPanel = new JPanel();

        m_mainPanel.setLayout(l_gridBagLayout);
        m_mainPanel.setBorder(new LineBorder(Color.black, 2));
        l_gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        l_gridBagConstraints.anchor = GridBagConstraints.WEST;


        m_iPPanel = new JPanel();
        m_iPPanel.setLayout(l_gridBagLayout);
        m_iPPanel.setBackground(new Color(255, 255, 255));

        m_btnPanel = new JPanel();
        m_btnPanel.setLayout(l_gridBagLayout);
        m_btnPanel.setBackground(new Color(255, 255, 255));

        m_sutPanel = new JPanel();
        m_sutPanel.setLayout(l_gridBagLayout);
        m_sutPanel.setBackground(new Color(255, 255, 255));

        m_dbPanel = new JPanel();
        m_dbPanel.setLayout(l_gridBagLayout);
        m_dbPanel.setBackground(new Color(255, 255, 255));

        // These labels show the original IP and database and are not changed by Fetch or OK.
        m_currentIpAddressLabelValue.setText(currentIp);
        m_currentDbSpecLabelValue.setText(dbName);


        // Labels go in column 2, inputs in column 3, and the Fetch button in column 4 beside the
        // IP field; rows 0 to 4 follow the form's order.
        addComp(l_gridBagLayout, l_gridBagConstraints, m_iPPanel, m_currentIpAddressLabel, 2, 0, 1, 1, 0, 0);
        addComp(l_gridBagLayout, l_gridBagConstraints, m_iPPanel, m_currentIpAddressLabelValue, 3, 0, 1, 1, 0, 0);
        addComp(l_gridBagLayout, l_gridBagConstraints, m_iPPanel, m_currentDbSpecLabel, 2, 1, 1, 1, 0, 0);
        addComp(l_gridBagLayout, l_gridBagConstraints, m_iPPanel, m_currentDbSpecLabelValue, 3, 1, 1, 1, 0, 0);

        addComp(l_gridBagLayout, l_gridBagConstraints, m_iPPanel, m_ipAddressLabel, 2, 2, 1, 1, 0, 0);
        addComp(l_gridBagLayout, l_gridBagConstraints, m_iPPanel, m_ipAddressText, 3, 2, 1, 1, 0, 0);
        addComp(l_gridBagLayout, l_gridBagConstraints, m_iPPanel, m_fetchButton, 4, 2, 1, 1, 0, 0);
        addComp(l_gridBagLayout, l_gridBagConstraints, m_iPPanel, m_databaseTypeLbl, 2, 3, 1, 1, 1, 0);
        addComp(l_gridBagLayout, l_gridBagConstraints, m_iPPanel, m_databaseTypeCombo, 3, 3, 1, 1, 1, 0);
        addComp(l_gridBagLayout, l_gridBagConstraints, m_iPPanel, m_sutTypeLbl, 2, 4, 1, 1, 1, 0);
        addComp(l_gridBagLayout, l_gridBagConstraints, m_iPPanel, m_sutTypeCombo, 3, 4, 1, 1, 1, 0);

        addComp(l_gridBagLayout, l_gridBagConstraints, m_btnPanel, m_okButton, 2, 5, 1, 1, 0, 0);
        addComp(l_gridBagLayout, l_gridBagConstraints, m_btnPanel, m_cancelButton, 3, 5, 2, 1, 0, 0);

        // The two sub-panels are stacked centered in the main panel, inputs above buttons.
        l_gridBagConstraints.anchor = GridBagConstraints.CENTER;
        l_gridBagConstraints.gridx = 0;
        l_gridBagConstraints.gridy = 1;
        m_mainPanel.add(m_iPPanel, l_gridBagConstraints);

        l_gridBagConstraints.gridx = 0;
        l_gridBagConstraints.gridy = 6;
        m_mainPanel.add(m_btnPanel, l_gridBagConstraints);

        m_okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                okButtonAction();
            }
        });

        m_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                // Cancel restores the original host, port and database name.
                String s_dbAddr = new String("//" + currentdbAddr + "/" + currentDbName);

                AppProperties.setValue("DB_server_Address", s_dbAddr);
                AppProperties.DB_SERVER_ADDRESS = new String(s_dbAddr);
                // DB_IP here gets the original host and port together.
                AppProperties.setValue("DB_IP", currentdbAddr);
                try {
                    DatabaseConnector.closeConnection();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reopens the connection against the restored address; a failure is only logged,
                // and the dialog closes either way.
                Connection dbCon = DatabaseConnector.getDatabaseConnection();
                if(dbCon == null){
                    LogObject.logError("Could not establish Old  database connection: DB Object null");
                }
                dispose();
            }
        });

        m_fetchButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                changeDatabaseSpec();
            }
        });

    }
    /**
     * Set by the Fetch button and read by okButtonAction to decide whether a changed IP may be
     * accepted.
     */
    boolean fetch = false;

    /**
     * Validates the typed IP, switches the shared address to that host, connects to it and refills
     * the database combo with the databases found there.
     */
    public void changeDatabaseSpec() {

        // Set on entry.
        fetch = true;
        String str = m_ipAddressText.getText().toString();
        if (str == null || str.toString().equalsIgnoreCase("")) {
            MessageToUser.show('I', "Please provide IP Address and fetch the database spec");
            m_ipAddressText.setText("");
            m_ipAddressText.requestFocus();
            return;
        }
        if (!validIP(str)) {
            MessageToUser.show('I', "Please provide valid IP Address");
            m_ipAddressText.setText("");
            m_ipAddressText.requestFocus();
            return;
        }
        // Stored in s_dbAddrArr so that okButtonAction reuses the same host and port.
        s_dbAddrArr[2] = str + ":" + s_DBIp[1];

        // dbName still holds the previous name, so this address pairs the new host with the old
        // database name until OK is pressed.
        String s_dbAddr = new String("//" + s_dbAddrArr[2] + "/" + dbName);
        AppProperties.setValue("DB_server_Address", s_dbAddr);
        AppProperties.DB_SERVER_ADDRESS = new String(s_dbAddr);
        AppProperties.setValue("DB_IP", s_dbAddrArr[2]);
        try {
            DatabaseConnector.closeConnection();
            // Connects using only host and port, so listing databases does not depend on which
            // database name is configured.
            Connection dbCon = DatabaseConnector.getDatabaseConnectiongForFetchDB(s_dbAddrArr[2]);
            if (dbCon == null) {
                LogObject.logError("Could not establish database connection: DB Object null");

                String s_currdbAddr = new String("//" + currentdbAddr + "/" + currentDbName);

                AppProperties.setValue("DB_server_Address", s_currdbAddr);
                AppProperties.DB_SERVER_ADDRESS = new String(s_currdbAddr);
                AppProperties.setValue("DB_IP", s_dbAddrArr[2]);
                m_ipAddressText.setText("");
                m_ipAddressText.requestFocus();
            } else {

                // The old server's entries are dropped and the placeholder is put back at index 0.
                m_databaseTypeCombo.removeAllItems();
                m_databaseTypeCombo.addItem("Select Database");
                ArrayList dbNames = new ArrayList();

                try {
                    dbNames = getAllDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                for (String db : (ArrayList<String>) dbNames) {

                    String strDisplayName = ReleaseDBConfig.getDisplayNameForDB(db);
                    if (strDisplayName != null) {
                        m_databaseTypeCombo.addItem(strDisplayName);
                    }
                }
                // Reached only when the connection succeeded, even if listing databases failed and
                // left just the placeholder.
                MessageToUser.show('I', "Connected to database : " + str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists database names from the PostgreSQL catalog over the connector's current connection;
     * errors are logged and rethrown to the caller.
     */
    public ArrayList getAllDatabase() throws Exception {

        ArrayList arlList = new ArrayList();

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        Connection dbConnection = DatabaseConnector.getDatabaseConnection();

        // Keeps only names that contain "epc" or "ngc".
        String strQuery = "select datname from pg_database where datname like '%epc%' OR datname like '%ngc%'";

        try {
            preparedStatement = dbConnection.prepareStatement(strQuery);
            resultSet = preparedStatement.executeQuery();

            while (resultSet.next()) {
                arlList.add(resultSet.getString(1));
            }
        } catch (Exception e) {
            LogObject.logError("[IPConfigEditor class] : SQL Exception" + e.getMessage());
            LogObject.logError(e);
            throw e;
        } finally {
            // Result set and statement are closed; the connection is left open.
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
                if (preparedStatement != null) {
                    preparedStatement.close();
                }
            } catch (SQLException se) {
                LogObject.logError("Error in closing the result set");
            }
        }
        return arlList;
    }

    /**
     * Places a component at grid cell (x, y) with span w by h and weights wx, wy.
     */
    private void addComp(GridBagLayout gridbaglayout, GridBagConstraints cons, JPanel panel, Component c, int x, int y, int w, int h, int wx, int wy) {
        cons.gridx = x;
        cons.gridy = y;
        cons.gridwidth = w;
        cons.gridheight = h;
        cons.weightx = wx;
        cons.weighty = wy;
        // GridBagLayout stores a copy of the constraints, so the caller may reuse cons for the
        // next component.
        gridbaglayout.setConstraints(c, cons);
        panel.add(c);
    }

    /**
     * True only when the string resolves to an IPv4 address whose textual form equals the input,
     * so a host name such as "localhost" fails because it comes back as a numeric address.
     */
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

    /**
     * Checks dotted IPv4 syntax on the trimmed string; callers still use the untrimmed text.
     */
    public static boolean validIP(String ip) {
        ip = ip.trim();
        if (ip.length() < 6 & ip.length() > 15) {
            return false;
        }

        try {
            // Each of the four parts must be 250-255, 200-249, or one to three digits starting
            // with 0 or 1, so every part is between 0 and 255 and may have a leading zero.
            Pattern pattern = Pattern
                    .compile("^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$");
            Matcher matcher = pattern.matcher(ip);
            return matcher.matches();
        } catch (PatternSyntaxException ex) {
            return false;
        }
    }
}
