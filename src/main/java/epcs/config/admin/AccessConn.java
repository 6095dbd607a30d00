/*
 * Shows the backend connections stored in the database as rows of a read-only Swing table, and
 * lets the user add, edit, view, delete and copy them. The constructor fills lookup Hashtables and
 * the table model from AccessDAO, builds the displayed JTable, then builds ConnControlPanel, whose
 * button, mouse and selection listeners all act on that JTable. The edit, view and add actions
 * open an AddConnScreen that receives the same table and lookup tables. Delete removes each
 * selected row through AccessDAO.removeBackendDetails and then from the model. The shared static
 * copy button reads the selected connections' server_config rows, with their profiles and profile
 * parameters, from the current database and inserts the missing ones into the database chosen in
 * dbSpecCombo.
 */
package epcs.config.admin;

import epcs.chart.Node;
import epcs.common.AppProperties;
import epcs.common.ReleaseDBConfig;
import epcs.intf.db.AccessDAO;
import epcs.intf.db.DatabaseConnector;
import epcs.intf.db.ServerConfigPojo;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

public class AccessConn extends JPanel implements ActionListener
{
    /**
     * Shared by the edit and double-click handlers, which use it to read a backend's stored
     * password by its nickname; the delete handler and the constructor use their own AccessDAO
     * instances instead.
     */
    public AccessDAO objAccessDAO = new AccessDAO();

    private static final long serialVersionUID = 1L;

    /**
     * Static, so every AccessConn instance shares it; it holds the view index of the header column
     * clicked last, or -1 before any click or when the click falls outside every column.
     */
    public static int selColumn = -1;

    private Node m_node;

    private int m_nintf_id;

    /**
     * Outer container that holds the copy-button strip, the table's scroll pane and the
     * ConnControlPanel; the constructor adds it to this panel as its only child.
     */
    JPanel m_connPanel;
    
    // This class defines the DefaultTableModel which extends
    // AbstractTableModel
    // and fires tableDataChanged() notification to all listeners when the
    // table data is modified.
    class AccessDefaultTableModel extends DefaultTableModel
    {
        /**
         * Every cell is reported as not editable, so the table cannot be typed into; rows change
         * only through AddConnScreen, the delete action or the model calls in this class.
         */
        public boolean isCellEditable(int nRow, int nCol)
        {
            return false;
        }
    }

    /**
     * Bottom strip of Add, Edit, Delete and Cancel buttons; its constructor also wires the
     * double-click, selection and header-click listeners onto m_table, so it must be built only
     * after m_table holds the final displayed table.
     */
    class ConnControlPanel extends JPanel
    {

        private JButton addButton = new JButton("Add");

        JButton edit = new JButton("Edit");

        public JButton delButton = new JButton("Delete");

        public JButton canButton = new JButton("Cancel");

        /**
         * Edit and Delete start disabled because no row is selected yet; the selection listener
         * registered below enables them on the first selection change.
         */
        public ConnControlPanel()
        {

            add(addButton);
            addButton.setPreferredSize(new Dimension(90, 25));

            add(edit);
            edit.setPreferredSize(new Dimension(90, 25));
            edit.setEnabled(false);

            add(delButton);
            delButton.setPreferredSize(new Dimension(90, 25));
            delButton.setEnabled(false);

            add(canButton);
            canButton.setPreferredSize(new Dimension(90, 25));

            validate();

            // Add mode: the row index -1 tells AddConnScreen that there is no existing row to
            // load, and the empty screen gets the same lookup tables used by edit and view.
            addButton.addActionListener(new ActionListener()
            {

                public void actionPerformed(ActionEvent event)
                {

                    AddConnScreen f = new AddConnScreen(m_parent,
                            true,
                            m_table,
                            -1,
                            m_htProtocolInfo,
                            m_htInterfaceInfo,
                            m_htInterfaceMap,
                            m_htProfileInfo,
                            m_htProfileProtocolInfo,
                            m_htPortInfo,
                            m_htInterfaceID,
                            m_htUsername,
                            m_htPassword,
                            m_htBinaryPath,
                            m_htCoreBinary,
                            m_htSutIp,
                            m_htSutRecvPort,
                            m_htSimRecvPort,
                            m_htSimSendPort,
                            m_htSutName,
							m_htSCTPClient,
							m_htOneClickRadio,
							m_htVerboseLevel);

                    // The dialog is centred by halving the spare screen space on each axis; a
                    // 1920x1080 screen and a 600x400 dialog give the position (660, 340).
                    Dimension dimScreen = Toolkit.getDefaultToolkit()
                            .getScreenSize();
                    Dimension dimFrame = f.getSize();

                    f.setLocation((dimScreen.width - dimFrame.width) / 2,
                            (dimScreen.height - dimFrame.height) / 2);

                    f.setVisible(true);
                    f.setResizable(false);
                    f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                    f.addWindowListener(new WindowAdapter()
                    {
                        // event handling for closing of window
                        public void windowClosed(WindowEvent e)
                        {

                        };
                    });

                    // Delete is enabled after the add screen is opened, without waiting for a
                    // selection; the delete handler still checks that a row is selected.
                    delButton.setEnabled(true);
                }
            });

            edit.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // An empty selection becomes the one-element array {-1}, so a single test of
                    // the first element covers the nothing-selected case.
                    int nRows[] = m_table.getSelectedRowCount() > 0 ? m_table
                            .getSelectedRows()
                            : new int[] { -1 };
                    // Rejects an empty selection here, and a selection of two or more rows in the
                    // next branch, so the code below always works on exactly one row.
                    if (nRows[0] == -1)
                    {
                        MessageToUser
                                .show('E', "Select at least one connection to copy");
                        return;
                    }
                    else if (nRows.length > 1)
                    {
                        MessageToUser
                                .show('E',
                                        "Select only one connection at a time to edit");
                        return;
                    }

                    // After the checks above, getSelectedRow returns the one selected view row;
                    // every getValueAt below uses that view index, so the values match what the
                    // user sees even after sorting.
                    int delRow = m_table.getSelectedRow();
                    try
                    {
                        AddConnScreen f = new AddConnScreen(m_parent,
                                true,
                                m_table,
                                delRow,
                                m_htProtocolInfo,
                                m_htInterfaceInfo,
                                m_htInterfaceMap,
                                m_htProfileInfo,
                                m_htProfileProtocolInfo,
                                m_htPortInfo,
                                m_htInterfaceID,
                                m_htUsername,
                                m_htPassword,
                                m_htBinaryPath,
                                m_htCoreBinary,
                                m_htSutIp,
                                m_htSutRecvPort,
                                m_htSimRecvPort,
                                m_htSimSendPort,
                                m_htSutName,
								m_htSCTPClient,
								m_htOneClickRadio,
								m_htVerboseLevel);

                        // Columns 0 to 4 hold protocol, backend nickname, IP address, port and
                        // profile name, and they are copied into the screen in that order whatever
                        // the profile holds.
                        String strValue = (String) m_table
                                .getValueAt(delRow, 0);
                        System.out.println("strValue" + strValue);
                        f.setSimValue(strValue);

                        String backend = (String) m_table.getValueAt(delRow, 1);
                        f.setTarget(backend);

                        strValue = (String) m_table.getValueAt(delRow, 2);
                        f.setIP(strValue);

                        strValue = (String) m_table.getValueAt(delRow, 3);
                        f.setPort(strValue);

                        // Get the Profile name and set that for the profile
                        // combo

                        strValue = (String) m_table.getValueAt(delRow, 4);

                        // A blank profile cell skips columns 5 to 12 and 15, so those screen
                        // fields stay as AddConnScreen built them; a profile name with any
                        // non-space character loads them all.
                        f.setProfile(strValue);

                        if (strValue.trim().length() > 0)
                        {
                            strValue = (String) m_table.getValueAt(delRow, 5);
                            f.setUsername(strValue);
                            System.out
                                    .println("User Name in edit AccessConn------>"
                                            + strValue);

                            //Get Password using NickName

                            ServerConfigPojo serverConfigPojo = objAccessDAO
                                    .getServerConfigDetailsFromDB(backend);
                            // The password is not kept in the table, so it is read again from the
                            // database by the backend nickname in column 1; a lookup exception
                            // ends the handler in the outer catch, which logs it, and the screen
                            // is never shown.
                            String password = serverConfigPojo.getPassWord();

                            f.setPassword(password);
                            System.out
                                    .println("Password in edit AccessConn------>"
                                            + "******");

                            strValue = (String) m_table.getValueAt(delRow, 6);
                            f.setBinaryPath(strValue);
                            System.out
                                    .println("Binary Path in edit AccessConn------>"
                                            + strValue);

                            strValue = (String) m_table.getValueAt(delRow, 7);
                            f.setCoreBinary(strValue);
                            System.out
                                    .println("Core Binary in edit AccessConn------>"
                                            + strValue);

                            strValue = (String) m_table.getValueAt(delRow, 8);
                            f.setSutIpAddress(strValue);
                            System.out
                                    .println("SUT IP Address in edit AccessConn------>"
                                            + strValue);

                            strValue = (String) m_table.getValueAt(delRow, 9);
                            f.setSutRecvPort(strValue);
                            System.out
                                    .println("SUT Recv Port in edit AccessConn------>"
                                            + strValue);

                            strValue = (String) m_table.getValueAt(delRow, 10);
                            f.setSimRecvPort(strValue);
                            System.out
                                    .println("SIM Recv Port in edit AccessConn------>"
                                            + strValue);

                            strValue = (String) m_table.getValueAt(delRow, 11);
                            f.setSimSendPort(strValue);
                            System.out
                                    .println("SIM Send Port in edit AccessConn------>"
                                            + strValue);

                            strValue = (String) m_table.getValueAt(delRow, 12);
                            f.setSutName(strValue);
                            System.out
                                    .println("SUT Name in edit AccessConn------>"
                                            + strValue);

                            // Column 15 holds the verbose level; columns 13 and 14 are read
                            // outside the profile branch so the SCTP and one-click settings load
                            // even for rows without a profile.
                            strValue = (String) m_table.getValueAt(delRow, 15);
                            f.setVerboseLevel(strValue);
                            System.out.println("Verbose in edit AccessConn------>"
                                    + strValue);
                        
                        }
                        
                        // Set the value for SCTP Checkbox
                        String checkBoxValue = (String) m_table.getValueAt(delRow, 13);
                        // The raw column-13 text goes to the screen first; only a text that parses
                        // to the integer 1 also ticks the static SCTP client checkbox.
                        f.setCheckBox(checkBoxValue);
                        if (checkBoxValue != " ")
                        {
                        	try
	                        {
	                            // Integer.parseInt throws NumberFormatException for null, blank or
	                            // non-numeric text, so such cells print a stack trace and leave
	                            // the checkbox as setCheckBox left it.
	                            int checkBoxVal  = Integer.parseInt(checkBoxValue);
	                            if(checkBoxVal == 1)
	                            {
	                            	AddConnScreen.m_SCTPclientModeCheckBox.setSelected(true);
	                            }
	                            
	                            System.out
	                            .println("SCTP CheckBox in AccessConn---------->"
	                                    + checkBoxVal);
	                        }
	                        catch (NumberFormatException parseEx)
	                        {
	                            parseEx.printStackTrace();
	                        }
                        }
                        
                        // Set the one click checkbox and enable its fields
                        String radioValue = (String) m_table.getValueAt(delRow, 14);
                        // Column 14 drives the one-click option; a value of 1 ticks the box and
                        // enables the fields that depend on it, and any other number leaves them
                        // as AddConnScreen set them.
                        f.setRadioValue(radioValue);
                        if (radioValue != " ")
                        {
	                        try
	                        {
	                            int radioButtonVal  = Integer.parseInt(radioValue);
	                            if(radioButtonVal == 1)
	                            {
	                            	AddConnScreen.m_oneClickCheckBox.setSelected(true);
	                            	
	                            	// These static fields of AddConnScreen are changed after the
	                            	// screen object exists and before it is shown, so the enabled
	                            	// state reaches the fields that were filled in above.
	                            	AddConnScreen.m_userNameTextField.setEnabled(true);
	                            	AddConnScreen.m_passwordTextField.setEnabled(true);
	                            	AddConnScreen.m_binaryPathTextField.setEnabled(true);
	                            	AddConnScreen.m_coreBinaryTextField.setEnabled(true);
	                            	AddConnScreen.m_sutIpAddressTextField.setEnabled(true);
	                            	AddConnScreen.m_sutRecvPortTextField.setEnabled(true);
	                            	AddConnScreen.m_simSendPortTextField.setEnabled(true);
	                            	AddConnScreen.m_sutNameComboBox.setEnabled(true);
	                            	AddConnScreen.m_verBoseLevelComboBox.setEnabled(true);
	                            	AddConnScreen.m_SCTPclientModeCheckBox.setEnabled(true);
	                            }
	                            
	                            System.out
	                            .println("OneClick CheckBox in AccessConn-------->"
	                                    + radioButtonVal);
	                        }
	                        catch (NumberFormatException parseEx)
	                        {
	                            parseEx.printStackTrace();
	                        }
                        }


                        // Same centring sum as the add action; it runs after all fields are filled
                        // so the screen appears with its data already in place.
                        Dimension dimScreen = Toolkit.getDefaultToolkit()
                                .getScreenSize();
                        Dimension dimFrame = f.getSize();
                        f.setLocation((dimScreen.width - dimFrame.width) / 2,
                                (dimScreen.height - dimFrame.height) / 2);

                        f.setVisible(true);
                        f.setResizable(false);
                        f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        f.addWindowListener(new WindowAdapter()
                        {
                            // event handling for closing of window
                            public void windowClosed(WindowEvent e)
                            {

                            };
                        });
                    }
                    catch (Exception ex)
                    {
                        // Any failure while filling the screen, including the password lookup, is
                        // logged and the screen is not shown.
                        LogObject.logError(ex);
                    }

                }

            });

            // Deletes every selected connection from the database and then from the table, after
            // one confirmation whose wording depends on whether one or several rows are selected.
            delButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {

                    int nRows[] = m_table.getSelectedRowCount() > 0 ? m_table
                            .getSelectedRows()
                            : new int[] { -1 };
                    if (nRows[0] == -1)
                    {
                        MessageToUser
                                .show('E', "Select at least one connection to delete");
                        return;
                    }
                    else
                    {
                        // Only a YES answer continues; NO, Cancel or closing the dialog returns
                        // before any database call.
                        int res = 0;
                        if (nRows.length == 1)
                            res = JOptionPane
                                    .showConfirmDialog(m_parent,
                                            "All procedure results executed on this backend will also be removed.\n Confirm Delete? ");
                        else
                            res = JOptionPane
                                    .showConfirmDialog(m_parent,
                                            "All procedure results executed on these backends will also be removed.\n Confirm Delete? ");
                        // delete only when the user confirms with YES
                        if (res != JOptionPane.YES_OPTION)
                            return;
                    }
                    // Counts rows already removed from the model, so later model indices can be
                    // shifted down in the second loop.
                    int delCount = 0;
                    int[] arrRows = m_table.getSelectedRows();
                    // selected rows are view indices; the model is addressed by model indices
                    for (int i = 0; i < arrRows.length; i++)
                    {
                        // View indices differ from model indices once the RowSorter has reordered
                        // the table; e.g. view row 0 may be model row 3 after a sort on the
                        // Backend column.
                        arrRows[i] = m_table.convertRowIndexToModel(arrRows[i]);
                    }
                    // Ascending order is required by the removal loop below, which subtracts the
                    // number of rows already removed from each later index.
                    Arrays.sort(arrRows);
                    
                    AccessDAO objAccessDAO = null;
                    // Each row is removed from the database on its own; an exception for one row
                    // is logged and the loop moves on to the next row.
                    for (final int delRow : arrRows)
                    {
                        System.out.println("marlow: Deleteing row = "+delRow);
                        objAccessDAO = new AccessDAO();
                        try
                        {
                            DatabaseConnector.getDatabaseConnection();
                            // The DAO is built from the row's model values: the backend name in
                            // column 1 becomes an interface id and the protocol name in column 0
                            // becomes a protocol id through the lookup tables, and column 4
                            // becomes a profile id, which is -1 when no name is given.
                            objAccessDAO = new AccessDAO(
                                    convInterfaceNameToID(
                                            m_htInterfaceInfo,
                                            (String) model
                                                    .getValueAt(delRow, 1)),
                                    convProtoNameToID(
                                            m_htProtocolInfo,
                                            (String) model
                                                    .getValueAt(delRow, 0)),
                                    (String) model.getValueAt(delRow, 1),
                                    (String) model.getValueAt(delRow, 2),
                                    (String) model.getValueAt(delRow, 3),
                                    convProfileNameToID(
                                            m_htProfileInfo,
                                            (String) model
                                                    .getValueAt(delRow, 4)),
                                    (String) model.getValueAt(delRow, 5),
                                    (String) model.getValueAt(delRow, 6), 
                                    (String) model.getValueAt(delRow, 7),
                                    (String) model.getValueAt(delRow, 8),
                                    (String) model.getValueAt(delRow, 9),
                                    (String) model.getValueAt(delRow, 10),
                                    (String) model.getValueAt(delRow, 11),
                                    (String) model.getValueAt(delRow, 12),
                                    (String) model.getValueAt(delRow, 13),
                                    (String) model.getValueAt(delRow, 14),
                                    (String) model.getValueAt(delRow, 15),
                                    ""
                            );
                            System.out.println("b4");
                            // Removal uses the fields the DAO was constructed with; the
                            // confirmation text says that procedure results tied to the backend
                            // are removed too.
                            objAccessDAO.removeBackendDetails();
                            System.out.println("after remove");

                            System.out.println("after");
                        }
                        catch (Exception ex)
                        {
                            // On failure the shared connection is closed so that the next
                            // DatabaseConnector.getDatabaseConnection call starts fresh; errors
                            // from the close itself are ignored.
                            try
                            {
                                DatabaseConnector.closeConnection();
                            }
                            catch (Exception e1)
                            {
                            }
                            LogObject.logError(ex);
                        }
                    }
                    
                    // Runs after all database attempts and removes every selected row from the
                    // model, whether or not its database removal succeeded.
                    for (int delRow : arrRows)
                    {
                        // Each earlier removal shifts later rows up by one; sorted model rows 2, 5
                        // and 7 are removed at 2, then 5-1=4, then 7-2=5.
                        model.removeRow(delRow - delCount);
                        delCount++;
                    }
                    
                }

            });

            // Cancel passes the close request to Accessibility.closeWindow instead of disposing
            // this panel itself.
            canButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    Object object = e.getSource();
                    if (object == canButton)
                    {
                        // The source check only matches canButton, the one component this listener
                        // is registered on.
                        Accessibility.closeWindow();
                    }

                }

            });

            // A double click opens the row in a read-only view screen filled the same way as the
            // edit screen, then locked.
            m_table.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    if (e.getClickCount() == 2)
                    {
                        System.out.println(" double click");
                        JTable table = (JTable) e.getSource();
                        Point point = e.getPoint();
                        // rowAtPoint returns -1 when the click is below the last row; the first
                        // getValueAt then throws, and the catch below logs it.
                        int delRow = m_table.rowAtPoint(point);

                        System.out.println(delRow);
                        try
                        {
                            // Same constructor arguments as edit, with the clicked view row in
                            // place of the selected row.
                            AddConnScreen f = new AddConnScreen(m_parent,
                                    true,
                                    m_table,
                                    delRow,
                                    m_htProtocolInfo,
                                    m_htInterfaceInfo,
                                    m_htInterfaceMap,
                                    m_htProfileInfo,
                                    m_htProfileProtocolInfo,
                                    m_htPortInfo,
                                    m_htInterfaceID,
                                    m_htUsername,
                                    m_htPassword,
                                    m_htBinaryPath,
                                    m_htCoreBinary,
                                    m_htSutIp,
                                    m_htSutRecvPort,
                                    m_htSimRecvPort,
                                    m_htSimSendPort,
                                    m_htSutName,
            					    m_htSCTPClient,
            				        m_htOneClickRadio,
            				        m_htVerboseLevel);
                            
                            // The title marks this as a view; together with the locking below it
                            // is the only difference from the edit path.
                            f.setTitle("View Connection");

                            String strValue = (String) m_table
                                    .getValueAt(delRow, 0);
                            System.out.println("strValue" + strValue);
                            f.setSimValue(strValue);

                            String backend = (String) m_table
                                    .getValueAt(delRow, 1);
                            f.setTarget(backend);

                            strValue = (String) m_table.getValueAt(delRow, 2);
                            f.setIP(strValue);

                            strValue = (String) m_table.getValueAt(delRow, 3);
                            f.setPort(strValue);

                            // Get the Profile name and set that for the profile
                            // combo

                            strValue = (String) m_table.getValueAt(delRow, 4);

                            f.setProfile(strValue);

                            // Same rule as edit: a blank profile cell leaves the user, path, SUT,
                            // SIM and verbose fields unset.
                            if (strValue.trim().length() > 0)
                            {
                                strValue = (String) m_table.getValueAt(delRow,
                                        5);
                                f.setUsername(strValue);
                                System.out
                                        .println("User Name in edit AccessConn------>"
                                                + strValue);

                                //Get Password using NickName

                                ServerConfigPojo serverConfigPojo = objAccessDAO
                                        .getServerConfigDetailsFromDB(backend);
                                // Password comes from the database by backend nickname, as in
                                // edit, since the table does not hold it.
                                String password = serverConfigPojo
                                        .getPassWord();

                                f.setPassword(password);
                                System.out
                                        .println("Password in edit AccessConn------>"
                                                + "******");

                                strValue = (String) m_table
                                        .getValueAt(delRow, 6);
                                f.setBinaryPath(strValue);
                                System.out
                                        .println("Binary Path in edit AccessConn------>"
                                                + strValue);

                                strValue = (String) m_table
                                        .getValueAt(delRow, 7);
                                f.setCoreBinary(strValue);
                                System.out
                                        .println("Core Binary in edit AccessConn------>"
                                                + strValue);

                                strValue = (String) m_table
                                        .getValueAt(delRow, 8);
                                f.setSutIpAddress(strValue);
                                System.out
                                        .println("SUT IP Address in edit AccessConn------>"
                                                + strValue);

                                strValue = (String) m_table
                                        .getValueAt(delRow, 9);
                                f.setSutRecvPort(strValue);
                                System.out
                                        .println("SUT Recv Port in edit AccessConn------>"
                                                + strValue);

                                strValue = (String) m_table.getValueAt(delRow,
                                        10);
                                f.setSimRecvPort(strValue);
                                System.out
                                        .println("SIM Recv Port in edit AccessConn------>"
                                                + strValue);

                                strValue = (String) m_table.getValueAt(delRow,
                                        11);
                                f.setSimSendPort(strValue);
                                System.out
                                        .println("SIM Send Port in edit AccessConn------>"
                                                + strValue);

                                strValue = (String) m_table.getValueAt(delRow,
                                        12);
                                f.setSutName(strValue);
                                System.out
                                        .println("SUT Name in edit AccessConn------>"
                                                + strValue);
                                
                                strValue = (String) m_table.getValueAt(delRow, 15);
                                f.setVerboseLevel(strValue);
                                System.out.println("Verbose in edit AccessConn------>"
                                        + strValue);
                            }
                            
                            // Set the value for SCTP Checkbox
                            String checkBoxValue = (String) m_table.getValueAt(delRow, 13);
                            f.setCheckBox(checkBoxValue);
                            // Column 13 is handled exactly as in edit: only the parsed value 1
                            // ticks the SCTP checkbox, and unparsable text prints a stack trace.
                            if (checkBoxValue != " ")
                            {
                            	try
    	                        {
    	                            int checkBoxVal  = Integer.parseInt(checkBoxValue);
    	                            if(checkBoxVal == 1)
    	                            {
    	                            	AddConnScreen.m_SCTPclientModeCheckBox.setSelected(true);
    	                            }
    	                            
    	                            System.out
    	                            .println("SCTP CheckBox in AccessConn---------->"
    	                                    + checkBoxVal);
    	                        }
    	                        catch (NumberFormatException parseEx)
    	                        {
    	                            parseEx.printStackTrace();
    	                        }
                            }
                            
                            // Set the one click checkbox and enable its fields
                            String radioValue = (String) m_table.getValueAt(delRow, 14);
                            f.setRadioValue(radioValue);
                            // Column 14 is handled exactly as in edit; a value of 1 enables the
                            // one-click fields, which are made read-only again just below.
                            if (radioValue != " ")
                            {
		                        try
		                        {
		                            int radioButtonVal  = Integer.parseInt(radioValue);
		                            if(radioButtonVal == 1)
		                            {
		                            	AddConnScreen.m_oneClickCheckBox.setSelected(true);
		                            	
		                            	AddConnScreen.m_userNameTextField.setEnabled(true);
		                            	AddConnScreen.m_passwordTextField.setEnabled(true);
		                            	AddConnScreen.m_binaryPathTextField.setEnabled(true);
		                            	AddConnScreen.m_coreBinaryTextField.setEnabled(true);
		                            	AddConnScreen.m_sutIpAddressTextField.setEnabled(true);
		                            	AddConnScreen.m_sutRecvPortTextField.setEnabled(true);
		                            	AddConnScreen.m_simSendPortTextField.setEnabled(true);
		                            	AddConnScreen.m_sutNameComboBox.setEnabled(true);
		                            	AddConnScreen.m_verBoseLevelComboBox.setEnabled(true);
		                            	AddConnScreen.m_SCTPclientModeCheckBox.setEnabled(true);
		                            }
		                            
		                            System.out
		                            .println("OneClick CheckBox in AccessConn-------->"
		                                    + radioButtonVal);
		                        }
		                        catch (NumberFormatException parseEx)
		                        {
		                            parseEx.printStackTrace();
		                        }
                            }
                            
                            // In view mode, make all fields read-only
                            
                            AddConnScreen.m_targetTextField.setEditable(false);   
                           
                            // Locking runs after all values and enabled states are set, so it
                            // overrides the setEnabled(true) calls above; text fields become
                            // non-editable and the checkboxes and profile combo disabled.
                            AddConnScreen.m_IPTextField.setEditable(false);
                            
                            AddConnScreen.m_PortTextField.setEditable(false);
                            AddConnScreen.m_ProfileCombo.setEnabled(false);
                   
                            AddConnScreen.m_oneClickCheckBox.setEnabled(false);
                            AddConnScreen.m_userNameTextField.setEditable(false);
                            AddConnScreen.m_passwordTextField.setEditable(false);
                            AddConnScreen.m_binaryPathTextField.setEditable(false);
                            AddConnScreen.m_coreBinaryTextField.setEditable(false);
                            AddConnScreen.m_sutIpAddressTextField.setEditable(false);
                            AddConnScreen.m_sutRecvPortTextField.setEditable(false);
                            AddConnScreen.m_simSendPortTextField.setEditable(false);
                            AddConnScreen.m_simRecvPortTextField.setEditable(false);
                            AddConnScreen.m_sutNameComboBox.setEditable(false);
                            AddConnScreen.m_verBoseLevelComboBox.setEditable(false);
                            AddConnScreen.m_SCTPclientModeCheckBox.setEnabled(false);
                            
                            // Hiding the OK button leaves the view screen no way to save changes.
                            AddConnScreen.m_btnOKJButton.setVisible(false);


                            Dimension dimScreen = Toolkit.getDefaultToolkit()
                                    .getScreenSize();
                            Dimension dimFrame = f.getSize();
                            f.setLocation(
                                    (dimScreen.width - dimFrame.width) / 2,
                                    (dimScreen.height - dimFrame.height) / 2);

                            f.setVisible(true);
                            f.setResizable(false);
                            f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                            f.addWindowListener(new WindowAdapter()
                            {
                                // event handling for closing of window
                                public void windowClosed(WindowEvent e)
                                {

                                };
                            });
                        }
                        catch (Exception ex)
                        {
                            LogObject.logError(ex);
                        }
                    }
                }
            });

            // Fires on every selection change, including one that clears the selection, so the
            // buttons can be enabled while no row is selected; each handler checks the selection
            // again itself.
            m_table.getSelectionModel().addListSelectionListener(
                    new ListSelectionListener()
                    {
                        public void valueChanged(ListSelectionEvent evt)
                        {
                        	// The copy button is static and shared by all AccessConn instances, so
                        	// a selection in any panel's table enables it.
                        	delButton.setEnabled(true);
                            edit.setEnabled(true);
                            cpyconToDBBtn.setEnabled(true);
                        }
                    });

            // remembers the column index clicked in the table header
            m_table.getTableHeader().addMouseListener(new MouseAdapter() {
                // Stores the header column under the pointer in the static selColumn; only this
                // listener writes that field.
                public void mouseClicked(MouseEvent mouseEvent) {
                	System.out.println("Mouse clicked");
                        TableColumnModel cModel = m_table.getColumnModel();
                        // getColumnIndexAtX takes the x position within the header and returns the
                        // view column index there, or -1 past the last column.
                        selColumn = cModel.getColumnIndexAtX(mouseEvent.getX());

                         System.out.println(cModel);
                        System.out.println(selColumn);

                           
                }});

        }
    }

    /**
     * Cell editor built on a text field that commits its value when the field loses focus.
     */
    public class FocusCellEditor extends DefaultCellEditor
    {
        /**
         * The passed text field becomes the editing component; the focus listener is attached to
         * the editor's own component, which is that same field.
         */
        public FocusCellEditor(JTextField jtf)
        {
            super(jtf);
            addFocusListener(jtf);
        }

        private void addFocusListener(Component component)
        {
            // Losing focus stops editing, which stores the typed value in the model instead of
            // leaving the cell in edit mode.
            super.getComponent().addFocusListener(new FocusAdapter()
            {
                public void focusLost(FocusEvent fe)
                {
                    lostFocus();
                }
            });
        }

        /**
         * Cancelling first stops editing, so the typed value is stored, and then runs the normal
         * cancel, which notifies the listeners that editing was cancelled.
         */
        public void cancelCellEditing()
        {
            stopCellEditing();
            super.cancelCellEditing();
        }

        public void lostFocus()
        {
            stopCellEditing();
        }

        public boolean stopCellEditing()
        {
            return super.stopCellEditing();
        }
    }

    /**
     * Maps an interface name to its numeric id; this table is keyed by name with the id as value,
     * the reverse of the profile and protocol tables below.
     */
    public static int convInterfaceNameToID(Hashtable p_htInterfaceInfo,
            String p_strProtoName) throws Exception
    {
        String strSimulator = p_strProtoName;

        System.out.println("strSimulator ===" + strSimulator);
        String strId = "";
        String strProtoId = "";
        // Hashtable enumeration order is not defined, so when no key matches, the result is the id
        // of whichever entry came last; an empty table leaves strProtoId as an empty string, which
        // makes parseInt throw NumberFormatException.
        Enumeration enumKeys = p_htInterfaceInfo.keys();
        while (enumKeys.hasMoreElements())
        {
            strId = (String) enumKeys.nextElement();
            System.out.println("strId ===" + strId);
            strProtoId = (String) p_htInterfaceInfo.get(strId);
            System.out.println("strIntrafaceId ===" + strProtoId);
            // Case-insensitive match on the key; for a table {"X" -> "3"} the name "x" stops the
            // loop with strProtoId "3", which is returned as 3.
            if (strId.equalsIgnoreCase(strSimulator))
            {
                break;
            }

        }
        return Integer.parseInt(strProtoId);
    }

    /**
     * Maps a profile name to its id; here the keys are ids and the values are names, so the match
     * is on the value and the key is returned.
     */
    public static int convProfileNameToID(Hashtable p_htProfileInfo,
            String p_strProfileName) throws Exception
    {
        // A null name returns -1 without reading the table; -1 is the same value the constructor
        // treats as "no profile" when it shows a profile id that is not above 0.
        if (p_strProfileName == null || p_strProfileName==("")) {
            return -1;
        }
        
        String strId = "";
        Enumeration enumKeys = p_htProfileInfo.keys();
        while (enumKeys.hasMoreElements())
        {
            strId = (String) enumKeys.nextElement();
            String strProtoId = (String) p_htProfileInfo.get(strId);
            // Case-insensitive match on the stored name; for {"4" -> "Default"} the name "default"
            // returns 4.
            if (strProtoId.equalsIgnoreCase(p_strProfileName))
            {
                break;
            }

        }
        // With no match the last enumerated key is returned, and an empty table leaves strId
        // empty, which makes parseInt throw NumberFormatException.
        return Integer.parseInt(strId);
    }

    /**
     * Maps a protocol name to its id in a table keyed by id; the delete action uses it on column
     * 0.
     */
    public static int convProtoNameToID(Hashtable p_htProtoInfo,
            String p_strProtoName) throws Exception
    {
        String strSimulator = p_strProtoName;
        String strId = "";
        Enumeration enumKeys = p_htProtoInfo.keys();
        while (enumKeys.hasMoreElements())
        {
            strId = (String) enumKeys.nextElement();
            System.out.println("strId ---" + strId);
            String strProtoId = (String) p_htProtoInfo.get(strId);
            System.out.println("strProtoId ---" + strProtoId);
            // Compares each stored name case-insensitively with the requested one and stops at the
            // first match, leaving that entry's key in strId.
            if (strProtoId.equalsIgnoreCase(strSimulator))
            {
                break;
            }

        }
        // Same edge cases as the profile lookup: with no match, the last enumerated key is
        // returned, and an empty table makes parseInt throw.
        return Integer.parseInt(strId);
    }

    /**
     * Returns the id-to-name profile table, or an empty Hashtable when loading fails; the failure
     * itself is swallowed after the connection is closed.
     */
    public static Hashtable getProfileInfo() throws Exception
    {
        Hashtable htTemp = new Hashtable();

        AccessDAO objAccessDAO = new AccessDAO();
        try
        {
            // The connection is opened through DatabaseConnector before the DAO call; the DAO is
            // expected to use that shared connection.
            DatabaseConnector.getDatabaseConnection();
            htTemp = objAccessDAO.loadProfileInfo();

        }
        catch (Exception e)
        {
            // Closing on failure lets a later getDatabaseConnection call open a new connection;
            // close errors are ignored here.
            try
            {
                DatabaseConnector.closeConnection();
            }
            catch (Exception e2)
            {
            }
        }
        return htTemp;
    }

    /**
     * Returns the protocol lookup table from loadProtocols, or an empty Hashtable if loading
     * fails.
     */
    public static Hashtable getProtoInfo() throws Exception
    {
        Hashtable htTemp = new Hashtable();

        AccessDAO objAccessDAO = new AccessDAO();

        try
        {
            DatabaseConnector.getDatabaseConnection();
            htTemp = objAccessDAO.loadProtocols();

        }
        catch (Exception e)
        {
            try
            {
                DatabaseConnector.closeConnection();
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }
        return htTemp;
    }

    /**
     * cols fixes the 17 model columns named in colNames; rows is replaced by the number of loaded
     * connections, and nIndex records that same number.
     */
    private int rows = 5, cols = 17, nIndex;
    /**
     * Static, so each new AccessConn replaces the combo that the shared copy listener reads; its
     * items are database display names, not database names.
     */
    static JComboBox dbSpecCombo;
    /**
     * Target database name for the copy action; it keeps its previous value when the chosen
     * display name has no mapped database.
     */
    private String latestDbSpecCombo;

    private JComboBox comboBox, comboBoxProfile;

    /**
     * Owner frame for AddConnScreen and the confirmation dialogs; it is null when the no-argument
     * constructor is used.
     */
    JFrame m_parent;

    /**
     * Lookup tables passed to every AddConnScreen; the user, password, path, SUT, SIM, SCTP,
     * one-click and verbose tables are created empty in the constructor and no code in this class
     * fills them.
     */
    private Hashtable m_htInterfaceMap, m_htInterfaceInfo, m_htProtocolInfo,
            m_htPortInfo, m_htUsername,m_htPassword, m_htBinaryPath,
            m_htCoreBinary, m_htSutIp, m_htSutRecvPort, m_htSimRecvPort,
            m_htSimSendPort, m_htSutName, m_htSCTPClient, m_htOneClickRadio,
            m_htVerboseLevel;

    /**
     * Public so that other classes can read them: profile id to name, profile-to-protocol data,
     * and interface ids, all loaded in the constructor.
     */
    public Hashtable m_htProfileInfo, m_htProfileProtocolInfo, m_htInterfaceID;

    // Declare data structures and objects

    private Object[] colNames = { "Simulator", "Backend ", "IP Address",
            "Port No.", "Profile", "Username", "Binary Path", "Core Binary",
            "SUT IP Address", "SUT Recv Port", "SIM Recv Port",
            "SIM Send Port", "SUT Name", "SCTP Client", "One Click",
            "Verbose Level", "Select" };

    /**
     * Reusable buffer for one row; instance fields are set up in the order they are written, so
     * cols is already 17 when this array is created.
     */
    private Object[] rowData = new Object[cols];

    /**
     * Single model shared by the table built in the constructor and by the RowSorter added at its
     * end; all add and remove calls go through it.
     */
    public AccessDefaultTableModel model = new AccessDefaultTableModel();

    /**
     * This initial table is replaced in the constructor by one with a custom renderer, and every
     * listener is added after that replacement.
     */
    public JTable m_table = new JTable(model);

    /**
     * Protocol names fetched from AccessDAO by both constructors; the result is only printed in
     * this class.
     */
    ArrayList protocolNameListforint = null;

    /**
     * Lightweight constructor that only fetches the protocol list; it builds no columns, rows or
     * controls, and a fetch failure is logged and reported through MainFrame.out.
     */
    public AccessConn()
    {
        AccessDAO objAcessDAO = new AccessDAO();
        try
        {
            protocolNameListforint = objAcessDAO.getProtocolNameListforint();
            System.out.println("AccessConn" + protocolNameListforint);
        }
        catch (Exception e)
        {
            LogObject.logError(e);
            MainFrame.out("Too Many Clients Already");

        }
    }

    /**
     * Static and shared by all AccessConn panels; it starts disabled in each constructor and is
     * enabled by a row selection.
     */
    public static JButton cpyconToDBBtn = new JButton("Copy selected Connections to DB ");

    /**
     * Remembers the listener added by the newest panel so that the next constructor can remove it
     * from the shared button.
     */
    private static ActionListener copyListener;

    /**
     * Static label placed before dbSpecCombo in the top strip.
     */
    public static JLabel databaseLbl = new JLabel("Database Spec : ");
    /**
     * Builds the full panel in this order: lookup tables, model columns and rows, the rendered
     * table, the control panel, the copy listener, the database combo, the layout, then sorting.
     */
    public AccessConn(JFrame parent)
    {
        System.out.println("marlow: Access Conn constrictor..!");
        m_parent = parent;
        m_connPanel = new JPanel();
        nIndex = 0;

        ArrayList arlList;
        AccessDAO objAccessDAO = new AccessDAO();
        objAccessDAO = new AccessDAO();

        // Each table gets an empty Hashtable first, so a load failure below leaves the remaining
        // tables empty rather than null, and AddConnScreen never receives null.
        m_htInterfaceInfo = new Hashtable();
        m_htProtocolInfo = new Hashtable();
        m_htPortInfo = new Hashtable();
        m_htUsername = new Hashtable();
        m_htPassword = new Hashtable();
        m_htBinaryPath = new Hashtable();
        m_htCoreBinary = new Hashtable();
        m_htSutIp = new Hashtable();
        m_htSutRecvPort = new Hashtable();
        m_htSimRecvPort = new Hashtable();
        m_htSimSendPort = new Hashtable();
        m_htSutName = new Hashtable();
        m_htSCTPClient = new Hashtable();
        m_htOneClickRadio = new Hashtable();
        m_htVerboseLevel = new Hashtable();
        m_htProfileInfo = new Hashtable();
        m_htInterfaceID = new Hashtable();
        m_htProfileProtocolInfo = new Hashtable();

        // m_table already uses this model from its field initializer; this call repeats that, and
        // the table is replaced later anyway.
        m_table.setModel(model);

        AccessDAO objAcessDAO = new AccessDAO();
        try
        {
            protocolNameListforint = objAcessDAO.getProtocolNameListforint();
            System.out.println("AccessConn" + protocolNameListforint);
        }
        catch (Exception e)
        {
            LogObject.logError(e);
            MainFrame.out("Too Many Clients Already");

        }
        // All lookup tables load in one try, so an exception stops the later loads and those
        // tables keep their empty defaults; the error is shown in a dialog.
        try
        {
            DatabaseConnector.getDatabaseConnection();
            m_htInterfaceMap = objAccessDAO.loadProtocolsformap();
            m_htInterfaceInfo = objAccessDAO.loadProtocolsforint();
            m_htPortInfo = objAccessDAO.loadPortInfo();
            m_htProfileInfo = objAccessDAO.loadProfileInfo();
            m_htProfileProtocolInfo = objAccessDAO
                    .loadProfileProtocalInfo();
            m_htProtocolInfo = objAccessDAO.loadProtocols();
            m_htInterfaceID = objAccessDAO.loadInterfaceID();
        }
        catch (Exception e)
        {
            try
            {
                DatabaseConnector.closeConnection();
            }
            catch (Exception e1)
            {
            }
            // The exception object is the dialog message, so the user sees its toString text.
            JOptionPane.showMessageDialog(this, e, "Error",
                    JOptionPane.INFORMATION_MESSAGE);
        }
        // The connection rows are loaded separately, so a lookup failure above still lets the
        // table fill with connections.
        arlList = new ArrayList();
        try
        {
            DatabaseConnector.getDatabaseConnection();
            arlList = objAccessDAO.loadProtocalInfo();
        }
        catch (Exception e)
        {
            try
            {
                DatabaseConnector.closeConnection();
            }
            catch (Exception e1)
            {
            }
            JOptionPane.showMessageDialog(this, e, "Error",
                    JOptionPane.INFORMATION_MESSAGE);
        }
        // nIndex is the number of loaded connections, and it also fixes the number of rows added
        // to the model.
        if (arlList.isEmpty())
        {
            nIndex = 0;
        }
        else
        {
            nIndex = arlList.size();
        }
        int nCtr = 0;
        String abcd = "";
        // The columns must exist before addRow, since DefaultTableModel sizes each new row to the
        // current column count.
        for (int c = 0; c < cols; c++)
        {
            model.addColumn(colNames[c]);
        }

        // One model row per loaded connection; with no connections the table is shown empty.
        rows = (nIndex > 0) ? nIndex : 0;
        for (int r = 0; r < rows; r++)
        {
            if (r >= nIndex)
            {
                for (int c = 0; c < cols; c++)
                {
                    rowData[c] = null;
                }
            }
            else
            {

                rowData[0] = "hello";
                // Each list element is an AccessDAO carrying one stored connection; its getters
                // fill the row buffer column by column.
                objAccessDAO = (AccessDAO) arlList.get(r);
                rowData[1] = objAccessDAO.getTarget_name();
                try
				{
					rowData[2] = objAccessDAO.getBackend_ip_addr();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
                // Column 0 ends up holding the protocol name, which the edit screen receives
                // through setSimValue and the delete action converts to a protocol id.
                rowData[0] = objAccessDAO.getPtcl_name();
                // A profile id of 0 or less means no profile and gives an empty column 4;
                // otherwise the id is looked up as a string key, so id 4 uses key "4", and an
                // unknown id gives null.
                if (objAccessDAO.getProfile_id() > 0)
                {
                    String nProfile = String
                            .valueOf(objAccessDAO.getProfile_id());
                    rowData[4] = m_htProfileInfo.get(nProfile);
                }
                else
                {
                    rowData[4] = "";
                }
                System.out.println("rowData[4]" + rowData[4]);
                
                // Getter failures are only printed, and the buffer slot keeps the value left from
                // the previous row because rowData is reused.
                try
				{
					rowData[3] = objAccessDAO.getPort_number();
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
				
                try
				{
					rowData[5] = objAccessDAO.getUsername();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
                
                try
				{
					rowData[6] = objAccessDAO.getBinaryPath();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
                try
				{
					rowData[7] = objAccessDAO.getCoreBinary();
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
				
                try
				{
					rowData[8] = objAccessDAO.getSutIp();
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
				
                try
				{
					rowData[9] = objAccessDAO.getSutRecvPort();
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
				
				// Columns 10 and 12 to 15 are read without a try, so an exception from one of
				// these getters ends the constructor.
				rowData[10] = objAccessDAO.getSimRecvPort();
				
                try
				{
					rowData[11] = objAccessDAO.getSimSendPort();
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
                
				rowData[12] = objAccessDAO.getSutName();   
				rowData[13] = objAccessDAO.getSCTPClient();
				rowData[14] = objAccessDAO.getOneClickRadio();
				rowData[15] = objAccessDAO.getVerboseLevel();
				
                // Column 16 holds a checkbox object as its value; setColumnWidth is not called for
                // this column.
                JCheckBox myChk = new JCheckBox();

                rowData[16] = myChk;

            }
            // DefaultTableModel.addRow copies the array elements into a new row, so refilling
            // rowData for the next connection leaves this row untouched.
            model.addRow(rowData);
        }

        // The displayed table is created here on the same model, so listeners and settings from
        // this point on must target this new instance.
        m_table = new JTable(model)
        {
			public Component prepareRenderer(
                    TableCellRenderer renderer, int row, int column)
            {

                // The base call configures the renderer component for the cell; the colour below
                // is then set on that shared component.
                Component c = super.prepareRenderer(renderer, row, column);

                // Color row based on a cell value
                if (!isRowSelected(row))
                {
                    // Renderer components are reused from cell to cell, so the colour is reset to
                    // the table background first; without this a gray row would tint later rows.
                    c.setBackground(getBackground());
                    // The row argument is a view index; converting it keeps the colour tied to the
                    // right connection after sorting.
                    int modelRow = convertRowIndexToModel(row);
                    String oneclickValue = (String) getModel().getValueAt(modelRow, 14);
                    String bg = (String) getModel().getValueAt(modelRow, 1);
                    
                    // A one-click value of "1" in column 14 shades the row light gray; selected
                    // rows skip this block and keep the selection colour.
                    if("1".equals(oneclickValue))
                    {
                    	c.setBackground(Color.LIGHT_GRAY);
                    }
                }
                return c;
            }
            
        };
        m_table.setSize(50, 50);
        // Column widths go to the final table; the third argument becomes each column's minimum
        // width.
        setColumnWidth(0, 60, 60, true);
        setColumnWidth(1, 100, 100, true);
        setColumnWidth(2, 100, 100, true);
        setColumnWidth(3, 90, 60, true);
        setColumnWidth(4, 100, 100, true);
        setColumnWidth(5, 60, 60, true);
        setColumnWidth(6, 60, 90, true);
        setColumnWidth(7, 70, 90, true);
        setColumnWidth(8, 70, 90, true);
        setColumnWidth(9, 60, 90, true);
        setColumnWidth(10, 80, 90, true);
        setColumnWidth(11, 80, 80, true);
        setColumnWidth(12, 80, 80, true);
        setColumnWidth(13, 80, 60, true);
        setColumnWidth(14, 80, 60, true);
        setColumnWidth(15, 80, 90, true);
        // Created after the final m_table exists, because its constructor adds the double-click,
        // selection and header listeners to m_table.
        ConnControlPanel con = new ConnControlPanel();
        // A 26-pixel row height is used for every row.
        m_table.setRowHeight(26);

        JScrollPane sp = new JScrollPane(
                m_table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Object.class makes this editor the default for every column whose class has no editor of
        // its own.
        m_table.setDefaultEditor(Object.class, new FocusCellEditor(
                new JTextField()));

        m_connPanel.setPreferredSize(new Dimension(620, 350));

        // Only this scroll pane is added to the layout; it shows the horizontal bar always, since
        // AUTO_RESIZE_OFF lets the columns grow past the visible width.
        sp = new JScrollPane(m_table);
        sp.setPreferredSize(new Dimension(615, 225));
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        
        // copies the selected connections to the chosen database
        
        cpyconToDBBtn.setEnabled(false);
        // The button is static and shared, so the listener of the previous panel is removed before
        // this panel's listener is added.
        if (copyListener != null) {
            cpyconToDBBtn.removeActionListener(copyListener);
        }
        // Copy flow: read the selected nicknames' server_config rows and their profiles from the
        // current database, then write the missing profiles and connections into the database
        // chosen in dbSpecCombo.
        copyListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
            	System.out.println("marlow: Inside copy button call");
                Connection dbConnection = null;
                StringBuffer connName = new StringBuffer("'");
                // Selected view indices are used directly with m_table.getValueAt in formConnName,
                // which reads through the view, so no model conversion is needed.
                int[] selectedConns = m_table.getSelectedRows();
                for(int connRow : selectedConns)
                {
                }
                int numOfConn = selectedConns.length;
                // Source connection for the reads below; it is closed once the data has been
                // collected.
                dbConnection = DatabaseConnector.getDatabaseConnection();
                System.out.println("\n\n\nOldConnection\n\n\n");
                // Produces the quoted, comma-separated list for the IN clause; backends A and B
                // give 'A','B'.
                connName = formConnName(selectedConns, connName, numOfConn);
                System.out.println(connName);
                System.out.println("Action taken");
                System.out.println("marlow : "+AppProperties.DB_SERVER_ADDRESS);
                try 
                 {
                	// Every server_config row whose nickname is in the list is read, so a selected
                	// row whose nickname is missing from the database adds nothing.
                	String serverConfigQuery = "Select * from server_config where nick_name in (" + connName + ");";
            		Statement stmt = dbConnection.createStatement();
            		System.out.println(stmt);
            		System.out.println(serverConfigQuery);
            		ResultSet serverConfigRs = stmt.executeQuery(serverConfigQuery);
            		List<ServerConfigModel> serverConfigAllLst = new ArrayList<ServerConfigModel>();
            		// The result set is read to the end before getProfileDetails runs new queries
            		// on the same Statement, since a new query on a Statement closes its previous
            		// result set.
            		while(serverConfigRs.next()) {
            			getConnDetails(serverConfigRs, serverConfigAllLst);
            		}
            		List<ProfileModel> profileAllLst = new ArrayList<ProfileModel>();  	
            		Map<Integer, String> profileIdNameMap = new HashMap<Integer, String>();
            		// Fills profileAllLst with each connection's profile and parameters, and
            		// profileIdNameMap with id to name, both from the source database.
            		getProfileDetails(profileAllLst, profileIdNameMap, stmt, serverConfigAllLst);
            		dbConnection.close();
                    // The combo shows display names; ReleaseDBConfig maps the choice back to the
                    // real database name before connecting.
                    String dbName = dbSpecCombo.getSelectedItem().toString();
                    dbName = ReleaseDBConfig.getDBForDisplayName(dbName);
						// A display name with no mapping keeps the last mapped target, which stays
						// null until a mapping succeeds.
						if(dbName != null)
						{
							latestDbSpecCombo = dbName;
						}
                     
					System.out.println("\n\n\nNewConnection\n\n\n");
					Connection newDbConnection = DatabaseConnector
							.getSelectedDatabaseConnection(latestDbSpecCombo);
					Statement newstmt = newDbConnection.createStatement();
					
					// Profiles are inserted before connections because insertConnDetails finds
					// each connection's new profile id by profile name in the target database.
					insertProfileDetails(profileAllLst, newstmt);
					insertConnDetails(profileIdNameMap, serverConfigAllLst,
							newDbConnection, newstmt);

					newDbConnection.close();

					// Shown after both inserts finish, including the case where every connection
					// already existed in the target and nothing was inserted.
					MessageToUser.show('g',
							"Selected Connection copied to new "
									+ "database sucessfully ");

				} catch (SQLException e) {
					// Only SQLException is handled here; the stack trace is printed and the
					// message is shown to the user.
					e.printStackTrace();
					MessageToUser.show('E', "Copying connections failed: " + e.getMessage());
				}
            }

			
        };
        // Exactly one panel's listener is attached at a time, namely the one from the newest
        // constructor, because the previous one was removed above.
        cpyconToDBBtn.addActionListener(copyListener);

        // drop down menu for release database
		dbSpecCombo = new JComboBox();
		ArrayList dbNames = new ArrayList();
		try {
			// A lookup failure is printed and leaves the combo empty, since dbNames is still the
			// empty list.
			dbNames = getAllDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
			
	    String strDisplayName;
				
		// Each database name is mapped to a display name; names without a display name are left
		// out of the combo.
		for(String db:(ArrayList<String>)dbNames)
		{    
			   strDisplayName = ReleaseDBConfig.getDisplayNameForDB(db);
		       if(strDisplayName != null)
		       {
		    	   dbSpecCombo.addItem(strDisplayName);
		       }
	       
		}
	
        // Top strip 30 pixels high and as wide as the outer panel, holding the copy button, the
        // label and the database combo.
        JPanel topPanel = new JPanel();
        Dimension panelDimension = new Dimension(m_connPanel.getPreferredSize().width,30);
        JLabel label = new JLabel("Hosts for Test Engine");
        topPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        topPanel.setPreferredSize(panelDimension);
        Font font = new Font("Serif", Font.BOLD, 12);

        label.setFont(font);

        topPanel.add(cpyconToDBBtn);

        topPanel.add(databaseLbl);
        topPanel.add(dbSpecCombo);

        // m_connPanel uses JPanel's default FlowLayout, so the BorderLayout constraints have no
        // effect and the three parts are laid out in the order they are added.
        m_connPanel.add(topPanel, BorderLayout.NORTH);
        m_connPanel.add(sp, BorderLayout.CENTER);
        m_connPanel.add(con, BorderLayout.SOUTH);

        add(m_connPanel);
        // The sorter is attached last, after all rows are loaded; from here on view and model row
        // indices can differ, which is why the renderer and delete action convert them.
        m_table.setRowSorter(new TableRowSorter<AccessDefaultTableModel>(model));
        System.out.println("BRENDEL SORTING IS DONE.");
	}


	// Doubles single quotes so a value can be placed inside a SQL string literal
	private static String quoteSql(String value) {
		// Used for every value placed inside a quoted literal in the SQL built in this class.
		// Example: O'Hara becomes O''Hara. Null stays null; sqlLiteral turns it into SQL NULL.
		return value == null ? null : value.replace("'", "''");
	}

	// Quoted SQL string literal, or NULL when the value is null
	private static String sqlLiteral(String value) {
		// Wraps a value as a SQL text literal with its quotes doubled, or gives the bare word
		// NULL; "O'Hara" becomes 'O''Hara', and null becomes NULL.
		return value == null ? "NULL" : "'" + quoteSql(value) + "'";
	}


	/**
	 * connName arrives holding one opening quote; each nickname adds its escaped text and a
	 * closing quote, and every name except the last adds ",'" to open the next one.
	 */
	private StringBuffer formConnName(int[] selectedConns,
			StringBuffer connName, int numOfConn) {
		int i = 0;			                
                // With three rows for A, B and C the buffer grows ' to 'A' to 'A',' to 'A','B' to
                // 'A','B',' to 'A','B','C'.
                for(int conn : selectedConns)
                {
                  	i++;			           
                    connName = connName.append(quoteSql((String) 
                     (m_table.getValueAt(conn, 1)))+"'");				               
                    // The separator goes after every name except the last: i counts the names
                    // processed, and the last one has i equal to numOfConn.
                    if(numOfConn > 1)
                    {
                      	  if(numOfConn != i) connName = connName.append(",'");
                    }	
                    
                }
		return connName;
	}


	/**
	 * Inserts each collected connection into the target database unless a row with the same
	 * nickname exists there already; duplicates are skipped without changing them.
	 */
	private void insertConnDetails(Map<Integer, String> profileIdNameMap,
			List<ServerConfigModel> serverConfigAllLst, Connection newDbConnection,
			Statement newstmt) throws SQLException {
		for(ServerConfigModel serverConfig:serverConfigAllLst)
        		{
        			// The existence check result set is only tested once, so it can be dropped
        			// when the profile-id query below reuses newstmt.
        			String serverConfigQueryNew = "Select * from server_config where nick_name = '" + quoteSql(serverConfig.getNickName()) + "';";
        			System.out.println(serverConfigQueryNew);
        			ResultSet serverConfigRsNew = newstmt.executeQuery(serverConfigQueryNew);
        			
        			if(!serverConfigRsNew.next())
        			{
        				// Defaults to profile id 1 when the profile name is absent from the
        				// target; with several matching rows the last one read is used.
        				int newProfileId = 1;
        				// The source profile id becomes its name through the map filled by
        				// getProfileDetails; a connection whose profile was never loaded gets a
        				// null name and then the default id.
        				String profileNameNew = profileIdNameMap.get(serverConfig.getProfileId());
        				String getProfileIdQuery = "select profile_id from profile_name_details where profile_name = '"
        						+ quoteSql(profileNameNew)
        						+ "';";
        				System.out.println(getProfileIdQuery); 
        					
        			ResultSet profileIdRs = newstmt.executeQuery(getProfileIdQuery);	
        			
        			while(profileIdRs.next())
        			{
        			newProfileId = profileIdRs
        								.getInt(1);
        						
        			}
        				
             			// create query 
        		
        			 String insertServerConfig = "INSERT INTO server_config (ptcl_id, nick_name, port_number, backend_ip_addr, profile_id,"+
    				 							"curr_client_ip_addr,intf_id, binary_path,core_binary, sut_ip, sut_recv_port, sim_recv_port,"+
    				 							" sim_send_port, sut_name, user_name, pass_word, sctp_client, one_click, verbose_level) ";
    				 							
    				 			// Numeric values go in unquoted, text values go through
    				 			// sqlLiteral, and the remapped target profile id replaces the
    				 			// source one.
    				 			insertServerConfig = insertServerConfig +"  VALUES ("+
    				 			serverConfig.getPtclId()+","+
    				 			sqlLiteral(serverConfig.getNickName())+","+
    				 			serverConfig.getPortNumber()+","+
    				 			sqlLiteral(serverConfig.getBackendIpAddr())+","+						
    				 			newProfileId+","+
    				 			sqlLiteral(serverConfig.getCurrClientIpAddr())+","+
    				 			serverConfig.getIntfId()+","+
    				 			sqlLiteral(serverConfig.getBinaryPath())+","+
    				 			sqlLiteral(serverConfig.getCoreBinary())+","+
    				 			sqlLiteral(serverConfig.getSutIp())+","+
    				 			sqlLiteral(serverConfig.getSutRecvPort())+","+
    				 			sqlLiteral(serverConfig.getSimRecvPort())+","+
    				 			sqlLiteral(serverConfig.getSimSendPort())+","+
    				 			sqlLiteral(serverConfig.getSutName())+","+
    				 			sqlLiteral(serverConfig.getUserName())+","+
    				 			sqlLiteral(serverConfig.getPassWord())+","+
    				 			sqlLiteral(serverConfig.getSctpClient())+","+
    				 			sqlLiteral(serverConfig.getOneClick())+","+
    				 			sqlLiteral(serverConfig.getVerboseLevel())+");";
    				 			System.out.println("Inserting server_config for " + serverConfig.getNickName());
    				 			// The connection is inserted with the target database's profile
    				 			// id, so profile rows and connection rows stay consistent in the
    				 			// target.
    				 			newstmt.executeUpdate(insertServerConfig);
    	        					
        			}
        			
        		}
	}


	/**
	 * Inserts each profile that is absent from the target by name, under a new id, then inserts
	 * its parameter rows under that same id.
	 */
	private void insertProfileDetails(List<ProfileModel> profileAllLst,
			Statement newstmt) throws SQLException {
		// A profile shared by several connections appears in the list several times; once its
		// first copy is inserted, the later copies find the name and are skipped.
		for(ProfileModel profile:profileAllLst)
        		{
        			List<ProfileParamsModel> profileParam = profile.getPpmList();
        			String profileNameQueryNew = "Select * from profile_name_details where profile_name = '" + quoteSql(profile.getProfileName())+ "';";
        			System.out.println(profileNameQueryNew);
        			ResultSet profileNameRsNew = newstmt.executeQuery(profileNameQueryNew);
        			// Only profiles missing by name get new ids; an existing profile of the same
        			// name is reused as-is, and its parameters are not changed.
        			if(!profileNameRsNew.next())
        			{
        				// The new id is the largest existing profile_id plus one, or 9 when the
        				// table has no rows; a highest id of 12 gives 13.
        				int lastProfileId = 9;
					
                           String latestProfileIdQuery = "select profile_id " +
							" from profile_name_details order by profile_id desc limit 1;";
					 System.out.println(latestProfileIdQuery); 
					  ResultSet LatestProfileIdRs = newstmt.executeQuery(latestProfileIdQuery);	
					  while(LatestProfileIdRs.next())
						{
                         	lastProfileId = LatestProfileIdRs.getInt(1);
                         	lastProfileId = lastProfileId + 1;
						}	
					// Positional VALUES, so the order ptcl_id, new id, name, description, intf_id
					// must match the table's column order.
					String profileNameInsertQuery = "insert into profile_name_details values ("
								+profile.getPtclId()+","
								+lastProfileId+",'"
								+quoteSql(profile.getProfileName())+"','"
								+quoteSql(profile.getProfileDesc())+"',"
								+profile.getIntfId()+");";
						System.out.println(profileNameInsertQuery);
						newstmt.executeUpdate(profileNameInsertQuery);
				
						// Parameters are inserted after their profile row, each under the new
						// profile id with its config parameter id and escaped value.
						for(ProfileParamsModel profileParamValue:profileParam)
						{
						  String profileParamInsertQuery = "insert into profile_params values ("
								  +lastProfileId+","
								  +profileParamValue.getConfigParamId()+",'"
								  +quoteSql(profileParamValue.getParamValue())+"');";
						  System.out.println(profileParamInsertQuery);
						  newstmt.executeUpdate(profileParamInsertQuery);
						}
        		  }
        		}
	}


	/**
	 * For each connection, loads its profile's parameter rows and then its profile row from the
	 * source database, adding a ProfileModel that carries the parameter list.
	 */
	private void getProfileDetails(List<ProfileModel> profileAllLst,
			Map<Integer, String> profileIdNameMap, Statement stmt,
			List<ServerConfigModel> serverConfigAllLst) throws SQLException {
		for(ServerConfigModel scmObj:serverConfigAllLst)
		{
			// The profile id is compared as a quoted value, and each connection runs its own query
			// even when several share a profile.
			String profileParamsQuery = "Select * from profile_params where profile_id = '" + scmObj.getProfileId() + "';";
			System.out.println(profileParamsQuery);
			ResultSet profileParamsRs = stmt.executeQuery(profileParamsQuery);
			List<ProfileParamsModel> ppmList = new ArrayList<ProfileParamsModel>();
			// The parameter result set is read to the end before the next query runs on the same
			// Statement, since that query closes it.
			while(profileParamsRs.next())
			{
				int pProfileId = profileParamsRs.getInt("profile_id");
			    int pConfigParamId = profileParamsRs.getInt("config_param_id");
			    String pParamValue = profileParamsRs.getString("param_value");
			    ProfileParamsModel ppm = new ProfileParamsModel(pProfileId, pConfigParamId, pParamValue);
				ppmList.add(ppm);
			}
			String profileNameQuery = "Select * from profile_name_details where profile_id = '" + scmObj.getProfileId() + "';";
			System.out.println(profileNameQuery);
			ResultSet profileNameRs = stmt.executeQuery(profileNameQuery);
			while(profileNameRs.next())
			{
			    int pPtclId = profileNameRs.getInt("ptcl_id");		
			    int pProfileId = profileNameRs.getInt("profile_id");
			    String pProfileName = profileNameRs.getString("profile_name");
			    String pProfileDesc = profileNameRs.getString("profile_desc");
			    int pIntfId = profileNameRs.getInt("intf_id");
			    // Records source profile id to name, which insertConnDetails uses to find the
			    // matching profile in the target by name.
			    profileIdNameMap.put(pProfileId, pProfileName);
			    ProfileModel pm = new ProfileModel(pPtclId, pProfileId, 
			    		pProfileName, pProfileDesc, pIntfId, ppmList);
				profileAllLst.add(pm);
			}
		}
	}


	/**
	 * Reads the row at the cursor's current position, so the caller must have already moved the
	 * cursor with next().
	 */
	private void getConnDetails(ResultSet serverConfigRs,
			List<ServerConfigModel> serverConfigAllLst) throws SQLException {
		// Numeric columns come from getInt, which returns 0 for SQL NULL; text columns come from
		// getString, which returns null.
		int ptclId = serverConfigRs.getInt("ptcl_id");
		String nickName = serverConfigRs.getString("nick_name");
		int portNumber = serverConfigRs.getInt("port_number");
		String backendIpAddr = serverConfigRs.getString("backend_ip_addr");
		int profileId = serverConfigRs.getInt("profile_id");
		String currClientIpAddr = serverConfigRs.getString("curr_client_ip_addr");
		// Read into the model but not part of the INSERT that insertConnDetails builds.
		int bscSetupProfileId = serverConfigRs.getInt("bsc_setup_profile_id");
		int intfId = serverConfigRs.getInt("intf_id");
		String binaryPath = serverConfigRs.getString("binary_path");
		String coreBinary = serverConfigRs.getString("core_binary");
		String sutIp = serverConfigRs.getString("sut_ip");
		String sutRecvPort = serverConfigRs.getString("sut_recv_port");
		String simRecvPort = serverConfigRs.getString("sim_recv_port");
		String simSendPort = serverConfigRs.getString("sim_send_port");
		String sutName = serverConfigRs.getString("sut_name");
		String userName = serverConfigRs.getString("user_name");
		String passWord = serverConfigRs.getString("pass_word");
		String sctpClient = serverConfigRs.getString("sctp_client");
		String oneClick = serverConfigRs.getString("one_click");
		String verboseLevel = serverConfigRs.getString("verbose_level");
		ServerConfigModel scm = new ServerConfigModel(ptclId, nickName,
				portNumber, backendIpAddr, profileId,
				currClientIpAddr, bscSetupProfileId, intfId, binaryPath, 
				coreBinary, sutIp, sutRecvPort, simRecvPort, simSendPort,
				sutName,userName ,passWord, sctpClient, oneClick, verboseLevel);
		serverConfigAllLst.add(scm);				
	}
   
	    /**
	     * Lists database names from PostgreSQL's pg_database catalog for the copy-target combo;
	     * errors are logged and rethrown to the constructor.
	     */
	    public ArrayList getAllDatabase() throws Exception  
		{
	    	ArrayList arlList = new ArrayList();
 	    	
			PreparedStatement preparedStatement = null;
			ResultSet resultSet = null;
			
			Connection dbConnection = DatabaseConnector.getDatabaseConnection();
			
			// The two LIKE patterns keep only databases whose names contain one of the two
			// substrings.
			String strQuery = "select datname from pg_database where datname like '%epc%' OR datname like '%ngc%'";
			
			try 
			{
				preparedStatement =  dbConnection.prepareStatement(strQuery);
				resultSet = preparedStatement.executeQuery();
				while (resultSet.next()) {
					arlList.add(resultSet.getString(1));
				}
				return arlList;
			} 
			catch (Exception e) 
			{
				LogObject
						.logError("[IPConfigEditor class] : SQL Exception"
								+ e.getMessage());
				LogObject.logError(e);
				// Rethrown after logging, so the constructor's catch prints it and leaves the
				// combo empty.
				throw e;
			} finally {
				// The result set and statement are closed whether the query succeeds or fails; a
				// close error is logged and does not replace the original exception.
				try {
					if (resultSet != null)
						resultSet.close();
					if (preparedStatement != null)
						preparedStatement.close();
				} catch (SQLException se) {
					LogObject
							.logError("Error in closing the result set");
				}
			} // end finally

		
	    }


	/**
	 * Scrolls the table's viewport so the cell at rowIndex and vColIndex becomes visible.
	 */
	public void scrollToVisible(JTable table, int rowIndex, int vColIndex) 
    {
        System.out.println("BRENDEL : scrollToVisible()");
        // Works only when the table sits directly inside a viewport, as it does in a JScrollPane;
        // otherwise the method returns without scrolling.
        if (!(table.getParent() instanceof JViewport))
        {
            return;
        }
        JViewport viewport = (JViewport)table.getParent();

        // This rectangle is relative to the table where the
        // northwest corner of cell (0,0) is always (0,0).
        Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
        
        // The location of the viewport relative to the table
        Point pt = viewport.getViewPosition();

        // Translate the cell location so that it is relative
        // to the view, assuming the northwest corner of the
        // view is (0,0)
        rect.setLocation(rect.x-pt.x, rect.y-pt.y);

        // Scroll the area into view
        viewport.scrollRectToVisible(rect);
    }
    /**
     * Applies minWidth as the column's minimum width and pIsResize as its resizable flag on the
     * current m_table, so it must run after m_table has been replaced.
     */
    public void setColumnWidth(int pColumn, int maxWidth, int minWidth,boolean pIsResize){
    	
    	TableColumnModel colModel = m_table.getColumnModel(); 
    	colModel.getColumn(pColumn).setMinWidth(minWidth);  
    	colModel.getColumn(pColumn).setResizable(pIsResize);
    	
    	
    }

    /**
     * Implements the ActionListener interface for the panel; it reads the event source and changes
     * no state.
     */
    public void actionPerformed(ActionEvent event){
        Object object=event.getSource();
    }
}
