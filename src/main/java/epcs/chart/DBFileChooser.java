/*
 * Modal Swing dialog that lets a user pick a file from lists loaded through the database DAOs,
 * either to open it or to save under a name, and reports the choice through getters after it
 * hides. The constructor builds the panels and fills the user combo and the file table.
 * showOpenDialog then blocks in setVisible(true). The mode and file type strings decide which DAO
 * list is loaded, whether the name field is filtered, which extension is appended, and whether the
 * name must or must not already exist. A table click copies a name into the field, and the OK
 * button or a double click runs selectFilename, which validates the entry, looks it up among the
 * loaded rows and hides the dialog on success.
 */
package epcs.chart;

import epcs.common.AppConstants;
import epcs.intf.db.BatchFileDAO;
import epcs.intf.db.DatabaseConnector;
import epcs.intf.db.TestcaseDAO;
import epcs.util.FileException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class DBFileChooser extends JDialog
{

    private JPanel m_mainPanel;

    private ListSelectionModel m_listSelectionModel;

    private JLabel m_fileNameLabel;

    private JTextField m_fileNameTf;

    private JLabel m_fileTypeLabel;

    private JComboBox m_fileTypeCb;

    private JLabel m_UserLabel;

    /**
     * Holds the user names returned by getUser. The selected entry decides whose files are listed
     * and is what getSelectedUser returns.
     */
    public JComboBox m_UserJComboBox;

    private JLabel m_PermissionLabel;

    private JRadioButton m_ReadRadioButton;

    private JRadioButton m_WriteRadioButton;

    private JRadioButton m_NoAccessRadioButton;

    /**
     * One constraints object shared by all grid placements. SetGridbabConstraints overwrites its
     * grid fields before each setConstraints call, and GridBagLayout stores a copy, so later
     * changes do not move components already placed.
     */
    private GridBagConstraints m_gbCon;

    private JButton m_okButton;

    private JButton m_cancelButton;

    private JTable m_fileTable;

    /**
     * Its rows come from the Vector of FileListElement objects supplied by FillUserandFileList or
     * by the user combo listener.
     */
    private FileTableModel m_fileTableModel;

    private JScrollPane m_fileListScrollPane;

    private TestcaseDAO m_objTestcaseDAO;

    /**
     * Created only when the file type is bch, and used again by the user combo listener in that
     * same case.
     */
    private BatchFileDAO m_objBatchFileDAO;

    /**
     * Names of all rows selected when selectFilename ran. There can be more than one only in
     * selecttms mode, and Close sets it to null.
     */
    private String[] m_strSelectedfiles;

    /**
     * Typed name with any bch or tms extension appended by selectFilename; null after Close and
     * empty after a declined overwrite.
     */
    private String m_strSelFileName;

    private String m_strSelUser;

    /**
     * Access right column of the row that matched the chosen name; it keeps the value from the
     * last match.
     */
    private String m_strAccessRight;

    /**
     * R, W or N from the radio buttons, set only in Save mode.
     */
    private String m_strPermission;

    /**
     * File id of the matching row taken from getFileIndex; it stays 0 until a match is found.
     */
    private int m_nFileId;

    /**
     * "Save", compared case-insensitively, turns on save behaviour, and any other value is handled
     * as open. The same string also becomes the title and the OK button text.
     */
    private String m_strOpenOrSave;

    /**
     * bch and trs have their own queries and rules; any other value, including selecttms, uses the
     * tms list and the tms extension.
     */
    private String m_strFileType;

    /**
     * Login user: preselected in the combo and passed as the second argument to every file list
     * query.
     */
    private String m_strLoginUser;

    public DBFileChooser(final Frame owner, final String strOpenOrSave, final String strUser, final String strFileType)
        {
        // Modal. The setVisible(true) in showOpenDialog blocks the caller until selectFilename or
        // the Close button or window closing hides the dialog, and the getters are read after that.
        super(owner, true);
        m_strOpenOrSave = strOpenOrSave;
        m_mainPanel = new JPanel();
        m_strFileType = strFileType;
        m_strLoginUser = strUser;
        m_mainPanel.setLayout(new BorderLayout());

        m_okButton = new JButton("Open");
        m_okButton.addActionListener(buttonListener);
        m_cancelButton = new JButton("Close");
        m_cancelButton.addActionListener(buttonListener);
        m_fileNameLabel = new JLabel("File Name :", SwingConstants.LEFT);
        m_fileNameTf = new JTextField();
        // In Save mode the name field accepts at most 15 characters made of letters, digits, dot,
        // hyphen and underscore; in open mode it takes any text.
        if (m_strOpenOrSave.equalsIgnoreCase("Save"))
            {
            m_fileNameTf.setDocument(new JTextFieldFilter(15));
            }
        m_fileNameTf.setPreferredSize(new Dimension(180, 23));
        m_fileTypeLabel = new JLabel("File Type :", SwingConstants.LEFT);
        m_fileTypeCb = new JComboBox();
        m_fileTypeCb.setPreferredSize(new Dimension(180, 23));
        JPanel southP = new JPanel();
        // The south panel places the name, type and button components created above, so they must
        // exist before this call.
        southP = CreateMenuSouthInnerPanel();
        JPanel centerP = new JPanel();

        // Must come before FillUserandFileList, which fills m_fileTableModel and updates
        // m_fileTable, both created here.
        centerP = CreateCenterInnerPanel();

        JPanel m_userListPanel = new JPanel();
        m_UserLabel = new JLabel("Select User :", SwingConstants.LEFT);
        m_UserJComboBox = new JComboBox();
        m_UserJComboBox.setPreferredSize(new Dimension(175, 25));

        // On a database error this shows an error box while the dialog is still being built, and
        // the table stays empty.
        FillUserandFileList();

        m_userListPanel.add(m_UserLabel);
        m_userListPanel.add(m_UserJComboBox);

        m_mainPanel.add(m_userListPanel, BorderLayout.NORTH);

        m_mainPanel.add(centerP, BorderLayout.CENTER);
        m_mainPanel.add(southP, BorderLayout.SOUTH);
        getContentPane().add(m_mainPanel);

        setResizable(false);
        setSize(450, 350);
        // Closing the window works as the Close button, so the getters then give null.
        addWindowListener(new WindowAdapter()
            {
            public void windowClosing(final WindowEvent e)
                {
                m_cancelButton.doClick();
                }
            });

        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimLabelSize = getSize();

        final int nLabelWidth = dimLabelSize.width;
        final int nLabelheight = dimLabelSize.height;

        // Centres the dialog using the size just set. For example, a 1920x1080 screen and a
        // 450x350 dialog give a top-left corner of 735, 365.
        setLocation(dimScreen.width / 2 - nLabelWidth / 2, dimScreen.height / 2 - nLabelheight / 2);
        }

    private JPanel CreateCenterInnerPanel()
        {
        JPanel panel = new JPanel();
        JPanel scrollPanel = new JPanel();
        panel.setLayout(new BorderLayout());

        m_fileTableModel = new FileTableModel();

        m_fileTable = new JTable(m_fileTableModel);

        m_fileTable.setShowHorizontalLines(false);
        m_fileTable.setShowVerticalLines(false);
        m_fileTable.setRowSelectionAllowed(true);
        m_listSelectionModel = m_fileTable.getSelectionModel();
        // These are minimum widths only, so columns can still grow when the table is laid out.
        setColWidth(0, 150);
        setColWidth(1, 40);
        setColWidth(2, 120);
        setColWidth(3, 90);

        // selecttms lets the user pick several rows, and all their names end up in
        // getSelectedFiles; every other type allows one row.
        if (m_strFileType.equalsIgnoreCase("selecttms"))
            m_listSelectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        else
            m_listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_fileTable.addMouseListener(listMouseListener);
        m_fileListScrollPane = new JScrollPane(m_fileTable);
        m_fileListScrollPane.setForeground(AppConstants.m_bar);
        scrollPanel.setLayout(new BorderLayout());
        scrollPanel.setBackground(Color.white);
        scrollPanel.setForeground(AppConstants.m_bar);

        scrollPanel.add(m_fileListScrollPane, BorderLayout.CENTER);
        panel.add(scrollPanel, BorderLayout.CENTER);

        return panel;
        }

    /**
     * Lays out the name and type rows, with the OK and Close buttons in column 3. In Save mode the
     * access right label and the radio buttons are added first.
     */
    private JPanel CreateMenuSouthInnerPanel()
        {
        JPanel panel = new JPanel();
        GridBagLayout gbLay = new GridBagLayout();
        m_gbCon = new GridBagConstraints();
        panel.setLayout(gbLay);

        m_gbCon.fill = GridBagConstraints.NONE;
        m_gbCon.insets = new Insets(3, 3, 1, 2);

        m_ReadRadioButton = new JRadioButton();
        m_WriteRadioButton = new JRadioButton();
        m_NoAccessRadioButton = new JRadioButton();
        // Grouping makes the three choices exclusive. Read is preselected below, so selectFilename
        // normally finds one of them selected.
        ButtonGroup objButtonGroup = new ButtonGroup();

        m_NoAccessRadioButton.setText("No Permission");
        m_ReadRadioButton.setText("Read");

        m_WriteRadioButton.setText("Write");

        objButtonGroup.add(m_ReadRadioButton);
        objButtonGroup.add(m_WriteRadioButton);
        objButtonGroup.add(m_NoAccessRadioButton);

        m_PermissionLabel = new JLabel("Access rights  :  ");
        // The radio buttons exist in both modes but are shown only when saving, and their value is
        // read only then.
        if (m_strOpenOrSave.equalsIgnoreCase("Save"))
            {
            panel.add(m_PermissionLabel);
            panel.add(m_NoAccessRadioButton);
            panel.add(m_ReadRadioButton);
            panel.add(m_WriteRadioButton);
            }

        m_ReadRadioButton.setSelected(true);

        m_gbCon.anchor = GridBagConstraints.NORTHEAST;
        SetGridbabConstraints(0, 1, 1, 1, 0, 0);
        gbLay.setConstraints(m_fileNameLabel, m_gbCon);
        panel.add(m_fileNameLabel);

        SetGridbabConstraints(0, 2, 1, 1, 0, 0);
        gbLay.setConstraints(m_fileTypeLabel, m_gbCon);
        panel.add(m_fileTypeLabel);

        m_gbCon.anchor = GridBagConstraints.NORTHEAST;
        SetGridbabConstraints(1, 1, 1, 1, 0.0, 0.0);
        gbLay.setConstraints(m_fileNameTf, m_gbCon);
        panel.add(m_fileNameTf);

        SetGridbabConstraints(1, 2, 1, 1, 0.0, 0.0);
        gbLay.setConstraints(m_fileTypeCb, m_gbCon);
        panel.add(m_fileTypeCb);

        SetGridbabConstraints(3, 1, 1, 1, 0.0, 0.0);
        m_gbCon.anchor = GridBagConstraints.NORTHEAST;
        gbLay.setConstraints(m_okButton, m_gbCon);
        panel.add(m_okButton);

        SetGridbabConstraints(3, 2, 1, 1, 0.0, 0.0);
        gbLay.setConstraints(m_cancelButton, m_gbCon);
        panel.add(m_cancelButton);

        return panel;
        }

    /**
     * Each DAO query runs between its own getDatabaseConnection and closeConnection calls. Users
     * are loaded first, then the login user's files for the current file type. The combo listener
     * is registered only after the initial selection, so setSelectedItem does not trigger a second
     * load.
     */
    private void FillUserandFileList()
        {
        m_objTestcaseDAO = new TestcaseDAO();
        try
            {
            DatabaseConnector.getDatabaseConnection();
            final ArrayList objArrayList = m_objTestcaseDAO.getUser();
            DatabaseConnector.closeConnection();
            for (int nCtr = 0; nCtr < objArrayList.size(); nCtr++)
                {
                // Elements are added as returned, and the listener later casts the selection to
                // String.
                m_UserJComboBox.addItem(objArrayList.get(nCtr));

                }

            // If the login user is not among the returned names, the selection stays on the first
            // item added.
            m_UserJComboBox.setSelectedItem(m_strLoginUser);
            Vector objFileList = new Vector();

            if (m_strFileType.equalsIgnoreCase("bch"))
                {
                m_objBatchFileDAO = new BatchFileDAO();
                DatabaseConnector.getDatabaseConnection();
                // Here both arguments are the login user; the listener below passes the selected
                // user as the first argument.
                objFileList = m_objBatchFileDAO.getBCHFileList(m_strLoginUser, m_strLoginUser);
                DatabaseConnector.closeConnection();
                }
            else if (m_strFileType.equalsIgnoreCase("trs"))
                {

                DatabaseConnector.getDatabaseConnection();
                objFileList = m_objTestcaseDAO.getTRSFileList(m_strLoginUser, m_strLoginUser);
                DatabaseConnector.closeConnection();

                }
            else
                {

                DatabaseConnector.getDatabaseConnection();
                objFileList = m_objTestcaseDAO.getTMSFileList(m_strLoginUser, m_strLoginUser);
                DatabaseConnector.closeConnection();

                }
            // setFileList only swaps the reference and sends no event, so fireTableDataChanged is
            // what makes the table redraw its rows.
            m_fileTableModel.setFileList(objFileList);
            m_fileTableModel.fireTableDataChanged();
            m_fileTable.invalidate();
            if (m_fileListScrollPane != null)
                {
                m_fileListScrollPane.validate();
                }
            // In Save mode the user cannot switch lists, so saves always go against the login
            // user's files.
            if (m_strOpenOrSave.equalsIgnoreCase("Save"))
                m_UserJComboBox.setEnabled(false);
            // This line is not reached if a load above throws. After an initial error, changing
            // the user therefore does not reload the list, and Save mode leaves the combo enabled.
            m_UserJComboBox.addActionListener(new ActionListener()
                {
                    String strUser;

                    public void actionPerformed(final ActionEvent e)
                        {
                        strUser = (String) m_UserJComboBox.getSelectedItem();
                        // Starts empty, so a failed query clears the table instead of leaving the
                        // previous user's files on show.
                        Vector objFileList = new Vector();

                        try
                            {

                            if (m_strFileType.equalsIgnoreCase("bch"))
                                {

                                DatabaseConnector.getDatabaseConnection();
                                objFileList = m_objBatchFileDAO.getBCHFileList(strUser, m_strLoginUser);
                                DatabaseConnector.closeConnection();
                                }
                            else if (m_strFileType.equalsIgnoreCase("trs"))
                                {

                                DatabaseConnector.getDatabaseConnection();
                                objFileList = m_objTestcaseDAO.getTRSFileList(strUser, m_strLoginUser);
                                DatabaseConnector.closeConnection();

                                }
                            else
                                {

                                DatabaseConnector.getDatabaseConnection();
                                objFileList = m_objTestcaseDAO.getTMSFileList(strUser, m_strLoginUser);

                                DatabaseConnector.closeConnection();

                                }

                            }

                        catch (final FileException fe)
                            {
                            // The connection is closed, with any error from that ignored, before
                            // the message box is shown.
                            try
                                {
                                DatabaseConnector.closeConnection();
                                DatabaseConnector.closeConnection();
                                }
                            catch (final Exception ee)
                                {
                                }
                            showErrorDialog("Error : " + fe, "Error");

                            }
                        catch (final Exception ex)
                            {
                            // An error occurred, display it
                            showErrorDialog("Error : " + ex, "Error");

                            }

                        m_fileTableModel.setFileList(objFileList);
                        m_fileTableModel.fireTableDataChanged();
                        m_fileTable.invalidate();
                        if (m_fileListScrollPane != null)
                            {
                            m_fileListScrollPane.validate();
                            }

                        // Clears the name so that a name picked from the previous user's list is
                        // not carried over.
                        m_fileNameTf.setText("");
                        }

                });
            }
        catch (final FileException fe)
            {
            // The connection is closed, with any error from that ignored, before the message is
            // shown.
            try
                {
                DatabaseConnector.closeConnection();
                DatabaseConnector.closeConnection();
                }
            catch (final Exception ee)
                {
                }
            showErrorDialog("Error : " + fe, "Error");

            }
        catch (final Exception ex)
            {
            // An error occurred, display it
            showErrorDialog("Error : " + ex, "Error");

            }
        }

    /**
     * Document that rejects whole insertions instead of trimming them. An insert is dropped if it
     * would make the text longer than the limit or if it holds any character outside the accepted
     * set. For example, with limit 15 and 12 characters typed, pasting "abcd" is ignored entirely,
     * and pasting "a b" is ignored because of the space.
     */
    public class JTextFieldFilter extends PlainDocument
        {
        private String m_strAcceptedChars;

        private int m_nLimit;

        JTextFieldFilter(final int nlimit)
            {
            m_strAcceptedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.-_";
            m_nLimit = nlimit;
            }

        public void insertString(final int nOffset, final String strInsert, final AttributeSet attrSet)
            throws BadLocationException
            {
            if (strInsert == null)
                {
                return;
                }
            else if (getLength() + strInsert.length() <= m_nLimit)
                {
                for (int nCtr = 0; nCtr < strInsert.length(); nCtr++)
                    {
                    if (m_strAcceptedChars.indexOf(String.valueOf(strInsert.charAt(nCtr))) == -1)
                        {
                        return;
                        }
                    }

                super.insertString(nOffset, strInsert, attrSet);
                }
            }
        }

    /**
     * A single click copies the selected row's name into the field and drops a .tms ending in any
     * case; selectFilename adds it back. Any exception, such as no row selected (index -1) or a
     * name shorter than four characters, is swallowed and the field is left unchanged.
     */
    MouseListener listMouseListener = new MouseListener()
        {
            public void mouseClicked(final MouseEvent e)
                {
                try
                    {
                    if (e.getClickCount() == 1)
                        {
                        final int nIndex = m_fileTable.getSelectedRow();
                        String strFilename = (String) m_fileTableModel.getValueAt(nIndex, 0);
                        if (strFilename.substring(strFilename.length() - 4, strFilename.length()).equalsIgnoreCase(
                            ".tms"))
                            {
                            strFilename = strFilename.substring(0, strFilename.length() - 4);
                            }
                        m_fileNameTf.setText(strFilename);
                        }
                    }
                catch (final Exception e1)
                    {

                    }
                }

            public void mouseEntered(final MouseEvent e)
                {
                }

            public void mouseExited(final MouseEvent e)
                {
                }

            // Double clicks are handled on press. mouseClicked acts only on a count of one, so a
            // double click is not handled twice.
            public void mousePressed(final MouseEvent e)
                {
                onMouseDoubleClicked(e);
                }

            public void mouseReleased(final MouseEvent e)
                {

                }
        };

    /**
     * OK runs selectFilename, which hides the dialog only when the entry is valid. Close clears
     * the name and the selection, then disposes the dialog.
     */
    ActionListener buttonListener = new ActionListener()
        {

            public void actionPerformed(final ActionEvent e)
                {

                final JButton jbutton = (JButton) e.getSource();
                if (jbutton == m_okButton)
                    {

                    selectFilename();
                    }
                else if (jbutton == m_cancelButton)
                    {
                    setVisible(false);
                    m_strSelFileName = null;
                    m_strSelectedfiles = null;
                    DBFileChooser.this.dispose();
                    return;

                    }
                }
        };

    /**
     * Like the other getters, this is meant to be read after showOpenDialog returns; values come
     * from the last successful match.
     */
    public String getAccessRight()
        {
        return m_strAccessRight;
        }

    public int getFileId()
        {
        return m_nFileId;
        }

    public String getPermission()
        {
        return m_strPermission;
        }

    /**
     * Null after Close or window closing; otherwise the entered name, with any extension added by
     * selectFilename.
     */
    public String getSelectedFileName()
        {
        return m_strSelFileName;
        }

    /**
     * Names of the rows selected when the dialog was confirmed, independent of the typed name;
     * null after Close.
     */
    public String[] getSelectedFiles()
        {
        return m_strSelectedfiles;
        }

    public String getSelectedUser()
        {
        return m_strSelUser;
        }

    /**
     * Read-only table model over a Vector of FileListElement objects; a null Vector shows no rows.
     */
    class FileTableModel extends AbstractTableModel
        {
        final String[] columnNames =
            { "Name", "Size", "Last Modified", "Access right" };

        public Vector m_vector;

        public Class getColumnClass1(final int nCol)
            {
            return getValueAt(0, nCol).getClass();
            }

        public int getColumnCount()
            {
            return columnNames.length;
            }

        public String getColumnName(final int col)
            {
            return columnNames[col];
            }

        /**
         * Maps a row to its file id. Returns -1 for a null list or for an index at or past the
         * end.
         */
        public int getFileIndex(final int index)
            {
            if (m_vector == null)
                {
                return -1;
                }
            if (index < m_vector.size())
                {
                return ((FileListElement) m_vector.elementAt(index)).getFileId();
                }
            else
                {
                return -1;
                }
            }

        public int getRowCount()
            {
            if (m_vector != null)
                {
                return m_vector.size();
                }
            else
                {
                return 0;
                }

            }

        /**
         * Column 0 gives the name, 1 the size and 2 the date; any other column, including 3, gives
         * the permission. With a null list every cell is the empty string.
         */
        public Object getValueAt(final int row, final int col)
            {
            if (m_vector == null)
                {
                return "";
                }
            else
                {
                final FileListElement data = (FileListElement) m_vector.elementAt(row);
                if (col == 0)
                    {
                    return data.getFileName();
                    }
                else if (col == 1)
                    {
                    return data.getFileSize();
                    }
                else if (col == 2)
                    {
                    return data.getFileDate();
                    }
                else
                    {
                    return data.getFilePermission();
                    }

                }
            }

        public boolean isCellEditable(final int nRow, final int nCol)
            {
            return false;
            }

        public void setFileList(final Vector vector)
            {
            m_vector = vector;
            }

        /**
         * Edits are ignored, and isCellEditable already returns false for every cell.
         */
        public void setValueAt(final Object value, final int nRow, final int nCol)
            {

            }
        }

    /**
     * Runs selectFilename only for a second press on the table itself; other sources and single
     * presses are ignored.
     */
    private void onMouseDoubleClicked(final MouseEvent e)
        {
        Object object = e.getSource();
        if (object instanceof JTable == false)
            return;
        if (e.getClickCount() != 2)
            return;
        selectFilename();
        }

    /**
     * Validates and resolves the chosen file in a fixed order. The selected row names and, in Save
     * mode, the permission are recorded first. Then the typed name gets its extension, is matched
     * against the loaded rows, and the existence rule for the mode decides whether the dialog
     * hides. Every early return leaves the dialog visible for another try.
     */
    private void selectFilename()
        {
        final int nIndex[] = m_fileTable.getSelectedRows();
        final int nSize = Array.getLength(nIndex);
        m_strSelectedfiles = new String[nSize];
        for (int nCtr = 0; nCtr < nSize; nCtr++)
            {
            final String strFilename = (String) m_fileTableModel.getValueAt(nIndex[nCtr], 0);
            m_strSelectedfiles[nCtr] = strFilename;

            }
        if (m_strOpenOrSave.equalsIgnoreCase("Save"))
            {
            if (m_ReadRadioButton.isSelected())
                {
                m_strPermission = "R";
                }
            else if (m_WriteRadioButton.isSelected())
                {
                m_strPermission = "W";
                }
            else if (m_NoAccessRadioButton.isSelected())
                {
                m_strPermission = "N";
                }
            else
                {
                showErrorDialog("Select Access right", m_strOpenOrSave);

                return;
                }
            }
        // The typed field, not the table selection, decides the file; the selection only fills
        // getSelectedFiles.
        m_strSelFileName = m_fileNameTf.getText();
        // Names that are blank or only whitespace are refused.
        if (m_strSelFileName.trim().equalsIgnoreCase(""))
            {
            showErrorDialog("Enter File name", m_strOpenOrSave);

            return;
            }
        boolean bFileExistFlag = false;
        // Appends .bch unless the name already ends with it in any case: "run" becomes "run.bch",
        // while "RUN.BCH" stays as it is. Names of four characters or fewer always get the suffix.
        if (m_strFileType.equalsIgnoreCase("bch"))
            {
            if (m_strSelFileName.length() > 4)
                {
                if (!(m_strSelFileName.substring(m_strSelFileName.length() - 4, m_strSelFileName.length())
                        .equalsIgnoreCase(".bch")))
                    {
                    m_strSelFileName += ".bch";
                    }
                }
            else
                {
                m_strSelFileName += ".bch";
                }
            }
        else if (m_strFileType.equalsIgnoreCase("trs"))
            {
            // Result files keep the name as entered
            }
        else
            {
            // Same rule with .tms for every type other than bch and trs, so "login" becomes
            // "login.tms".
            if (m_strSelFileName.length() > 4)
                {
                if (!(m_strSelFileName.substring(m_strSelFileName.length() - 4, m_strSelFileName.length())
                        .equalsIgnoreCase(".tms")))
                    {
                    m_strSelFileName += ".tms";
                    }
                }
            else
                {
                m_strSelFileName += ".tms";
                }
            }
        // Finds the first row whose name equals the entry, ignoring case and surrounding spaces;
        // its access right and id are kept for the getters.
        for (int nCtr = 0; nCtr < m_fileTableModel.getRowCount(); nCtr++)
            {

            final String strCboName = (String) m_fileTableModel.getValueAt(nCtr, 0);
            if (m_strSelFileName.trim().equalsIgnoreCase(strCboName.trim()))
                {
                m_strAccessRight = (String) m_fileTableModel.getValueAt(nCtr, 3);
                m_nFileId = m_fileTableModel.getFileIndex(nCtr);

                bFileExistFlag = true;

                break;
                }

            }

        // Save accepts a new name, but an existing name needs confirmation, and declining clears
        // the name and keeps the dialog open. Open requires the name to match a loaded row.
        if (m_strOpenOrSave.equalsIgnoreCase("Save"))
            {
            if (bFileExistFlag)
                {
                final boolean bConfirmVal = showCfmDialog("This file already exists! Overwrite?", "Save File");
                if (!bConfirmVal)
                    {
                    m_strSelFileName = "";
                    return;
                    }
                }
            }
        else
            {
            if (!bFileExistFlag)
                {
                showErrorDialog("File Does not exists", "Open File");

                return;
                }
            }
        // Set only on success, just before hiding, which returns control to the caller of
        // showOpenDialog.
        m_strSelUser = (String) m_UserJComboBox.getSelectedItem();
        setVisible(false);
        }

    private void setColWidth(final int nCol, final int nMinWidth)
        {
        final TableColumnModel colModel = m_fileTable.getColumnModel();
        colModel.getColumn(nCol).setMinWidth(nMinWidth);
        }

    /**
     * Overwrites only the grid position, span and weights of the shared m_gbCon; anchor, fill and
     * insets keep whatever was set before.
     */
    private void SetGridbabConstraints(final int nGridx, final int nGridy, final int nGridwidth,
                                              final int nGridheight, final double nWeightx, final double nWeighty)
        {
        m_gbCon.gridx = nGridx;
        m_gbCon.gridy = nGridy;
        m_gbCon.gridwidth = nGridwidth;
        m_gbCon.gridheight = nGridheight;
        m_gbCon.weightx = nWeightx;
        m_gbCon.weighty = nWeighty;
        }

    /**
     * Yes returns true because OK_OPTION and YES_OPTION share the same value; No or closing the
     * box returns false.
     */
    public boolean showCfmDialog(final String strInfo, final String strTitle)
        {
        boolean bConfirmVal;
        final int nConfirmVal = JOptionPane.showConfirmDialog(DBFileChooser.this, strInfo, strTitle,
            JOptionPane.YES_NO_OPTION);
        if (nConfirmVal == JOptionPane.OK_OPTION)
            {
            bConfirmVal = true;
            }
        else
            {
            bConfirmVal = false;
            }
        return bConfirmVal;
        }

    /**
     * Shows an information-type message box with one button, modal over this dialog, and returns
     * once it is dismissed.
     */
    public void showErrorDialog(final String strInfo, final String strTitle)
        {
        final JOptionPane objJOptionPane = new JOptionPane(strInfo, JOptionPane.INFORMATION_MESSAGE,
            JOptionPane.DEFAULT_OPTION);
        final JDialog dialog = objJOptionPane.createDialog(DBFileChooser.this, strTitle);
        dialog.show();
        }

    /**
     * Sets the title, the OK button text and the type description from the mode and file type,
     * then blocks in setVisible(true) until the dialog is hidden. Each call adds another entry to
     * the type combo.
     */
    public void showOpenDialog()
        {
        setTitle(m_strOpenOrSave);
        m_okButton.setText(m_strOpenOrSave);

        if (m_strFileType.equalsIgnoreCase("bch"))
            {
            m_fileTypeCb.addItem("Batch File(*.bch)");
            }
        else if (m_strFileType.equalsIgnoreCase("trs"))
            {
            m_fileTypeCb.addItem("Test Result file");
            }
        else
            {
            m_fileTypeCb.addItem("Test Message Sequence(*.tms)");

            }
        setVisible(true);
        }
    }
