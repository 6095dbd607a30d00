/*
 * A modal dialog that builds test reports. The user picks a procedure with a radio button, then
 * picks one of its recorded executions from a start-time list, and can then view that execution's
 * messages in a sortable table. Each message's dump, error description and parameters can be
 * inspected, and the whole log can be written out as a spreadsheet workbook or as a plain text
 * file. A LogViewEventHandler built around this dialog supplies the data: procedure names as flat
 * id/name pairs, executions as flat groups of six entries, and the message log as a Collection of
 * LogData handed to showLogData. The steps share state through fields such as
 * selectedStartTimeIndex, m_colScenStartTime, m_colLogData and m_clearFlag, and through several
 * static components. The work must run in order: procedure selection, then start-time selection,
 * then Get Log or Generate Report.
 */
package epcs.result;

import epcs.common.AppProperties;
import epcs.main.Application;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.MessageToUser;
import epcs.util.ScrollCombo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * The dialog is its own ListSelectionListener, so every change of the selected row in the log
 * table goes to valueChanged, which refreshes the message detail area.
 */
public class TestReportDialog extends JDialog implements ListSelectionListener
{
	/**
	 * Table model for the log rows. Rows go into the superclass's data vector through addRow,
	 * while column count and names come from m_colNames. Cells are read-only, and a header click
	 * reorders the data vector in place.
	 */
	class LogViewTableModel extends DefaultTableModel
	{
		Vector m_data;
		Vector m_colNames;
		protected Integer one = new Integer(1);
		protected Integer minusOne = new Integer(-1);
		/**
		 * One Integer flag per column that picks the next sort direction. A flag of -1 makes the
		 * next click sort descending and then stores 1. A flag of 1 makes the next click sort
		 * ascending and then stores -1 again.
		 */
		protected Vector ascendCol;

		public LogViewTableModel(Vector rowData, Vector colNames)
		{
			m_data = rowData;
			m_colNames = colNames;

			// Every column starts at minusOne, so the first header click on any column sorts it
			// descending.
			ascendCol = new Vector();
			for (int i = 0; i < m_colNames.size(); i++)
			{
				ascendCol.add(minusOne);
			}
		}

		/** Method to implements the sorting by clicking on the table header*/
		public void addMouseListenerToHeaderInTable(JTable table)
		{
			LogViewTableModel sorter = this;
			JTable tableView = table;
			tableView.setColumnSelectionAllowed(false);
			JTableHeader th = tableView.getTableHeader();

			// A single header click sorts by the clicked column, then finds the message that was
			// selected before the sort and selects it again. It does this by comparing the Sl. No.
			// values in column 0, which do not change when rows move.
			MouseAdapter listMouseListener = new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					// The Sl. No. of the selected row is read before sorting, because sorting
					// moves rows and the selected row index would then point at a different
					// message.
					int selRow = Integer.parseInt(
						(getValueAt(tableView.getSelectedRow(), 0)).toString());
					try
					{
						TableColumnModel columnModel = tableView.getColumnModel();
						// The click's x position is turned into a view column and then into a
						// model column, so sortByColumn gets the model index even if columns were
						// displayed in another order.
						int viewColumn = columnModel.getColumnIndexAtX(e.getX());
						int column = tableView.convertColumnIndexToModel(viewColumn);
						// Sorting is skipped on a double click, on a click outside any column, and
						// on an empty table. Any exception thrown while sorting is swallowed, and
						// the reselection below still runs.
						if (e.getClickCount() == 1 && column != -1 && tableView.getRowCount() > 0)
						{
							sorter.sortByColumn(column);
						}
					}
					catch (Exception e1)
					{
					}

					int nRow = tableView.getRowCount();
					String getSendRece = null;
					for(int i = 0; i < nRow; i++)
					{
						// This loop reads m_logDispTable, the same table that showLogDetailsScreen
						// passes in as tableView.
						int rowNo = Integer.parseInt(m_logDispTable.getValueAt(i, 0).toString());

						if (rowNo == selRow)
						{
							tableView.setRowSelectionInterval(i, i);
							getSendRece = tableView.getValueAt(i, 2).toString();
							// Sl. No. is 1-based and m_colLogData is 0-based, so for example Sl.
							// No. 4 loads element 3. Column 2 holds "Send" or "Receive", and that
							// decides whether the parameters are colored.
							populateMsgParamAndMsgDump(rowNo - 1, getSendRece);
							break;
						}
					}
					m_logDispTable.changeSelection(m_logDispTable.getSelectedRow(), 0, false,
						false);
				}
			};

			th.addMouseListener(listMouseListener);
		}

		/**
		 * The column class comes from the value in row 0. The Sl. No. column therefore reports
		 * Integer and is drawn by the Integer renderer that showLogDetailsScreen registers.
		 */
		public Class getColumnClass(int c)
		{
			return getValueAt(0, c).getClass();
		}

		public int getColumnCount()
		{
			return m_colNames.size();
		}

		public String getColumnName(int col)
		{
			return (String) m_colNames.get(col);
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
			return false;
		}

		public void setValueAt(Object value, int row, int col)
		{
			super.setValueAt(value, row, col);
			fireTableCellUpdated(row, col);
		}

		/**
		 * Example: with flag -1 the rows are sorted descending and the flag becomes 1; the next
		 * click finds 1 and sorts ascending. A flag of 0 is treated like 1.
		 */
		public void sortByColumn(int column)
		{
			int currCol = column;

			Integer val = (Integer) ascendCol.get(currCol);
			// The flag is removed and then re-added at the same index, so ascendCol always keeps
			// exactly one entry per column.
			ascendCol.remove(currCol);
			if (!val.equals(one) && !val.equals(new Integer(0)))
			{
				Collections.sort(getDataVector(), new ColumnComparator(currCol, false));
				ascendCol.add(currCol, one);
			}
			else
			{
				Collections.sort(getDataVector(), new ColumnComparator(currCol, true));
				ascendCol.add(currCol, minusOne);
			}
			// The data vector was reordered directly rather than through model methods, so an
			// event for the whole table is needed to make the view redraw every row.
			this.fireTableChanged(new TableModelEvent(this));
		}
	}

	/**
	 * Compares two row Vectors by the value in one column. It is used with Collections.sort on the
	 * model's data vector.
	 */
	class ColumnComparator
	implements Comparator
	{
		protected int      index;
		protected boolean  ascending;

		public ColumnComparator(int index, boolean ascending)
		{
			this.index     = index;
			this.ascending = ascending;
		}

		public int compare(Object v1, Object v2)
		{
			// A pair that is not two Vectors, or whose cells are not Comparable, always compares
			// as 1, meaning the first is treated as greater.
			if ( !(v1 instanceof Vector) || !(v2 instanceof Vector))
			{
				return(1);
			}

			Vector vOne = (Vector) v1;
			Vector vTwo = (Vector) v2;
			Object oOne = vOne.elementAt(index);
			Object oTwo = vTwo.elementAt(index);

			if ( !(oOne instanceof Comparable) || !(oTwo instanceof Comparable))
			{
				return(1);
			}

			Comparable cOne = (Comparable) oOne;
			Comparable cTwo = (Comparable) oTwo;

			// Sl. No. Integers compare numerically. Other columns hold Strings and compare
			// lexicographically, so for example "10" sorts before "9".
			if (ascending)
			{
				return(cOne.compareTo(cTwo));
			}
			else
			{
				return(cTwo.compareTo(cOne));
			}
		}
	}

	/**
	 * Set true in the constructor and false in onClose and in the Close action, so it tells other
	 * code whether a report dialog is currently showing.
	 */
	public static boolean bLogScreenOpen = false;
	private int m_nProtocol = 1;
	/**
	 * The procedure ids passed to getScenarioNames when the procedure list is loaded.
	 */
	private int[] m_scenIds;
	/**
	 * Only decides whether the Close action also detaches the shared listener from the protocol
	 * combo box.
	 */
	private boolean m_bATEFlag = false;
	/**
	 * When this flag or m_bFromScenarioFlag is set, a list position maps straight to an execution
	 * group (position × 6). Otherwise position 0 is the placeholder and the group index is
	 * (position − 1) × 6.
	 */
	private boolean m_bCallModelFlag = false;
	/**
	 * When true, valueChanged ignores exactly one selection event and resets the flag.
	 */
	private boolean m_bMouseClicked = false;
	/**
	 * While true, both populateMsgParamAndMsgDump methods do nothing. Emptying the tables fires
	 * selection events, and this stops those events from loading details for rows that are being
	 * removed.
	 */
	private boolean m_clearFlag = false;
	private boolean m_bFromScenarioFlag = false;
	private JPanel m_inputPanel;
	private JPanel m_logViewMainPanel;
	private JPanel m_commandPanel;
	private JPanel m_msgDetailPanel;
	private JPanel m_inputScenPanel;
	private JPanel m_inputTimePanel;

	private JLabel m_scenarioNameLbl;
	private JLabel m_scenStartTimeLbl;
	private JLabel m_protocolNameLbl;
	private JLabel m_scenFailDescLbl;

	private JComboBox m_protocolComboBox;
	private JTextArea m_msgDumpTxtArea;
	private JTextArea m_msgErrDescTxtArea;
	private LogViewTableModel m_tableModel;
	private JTable m_logDispTable;
	private DefaultTableModel m_paramTableModel;
	private JTable m_paramTable;
	private LogViewEventHandler m_eventHandler;
	private LogActionListener m_action;
	private GridBagLayout m_gridBag;
	private GridBagConstraints m_gbConst;
	private JButton m_printLogBtn;
	private JButton m_saveAsBtn;
	private JButton m_getLogBtn;
	private JButton m_clearScreenBtn;
	/**
	 * The LogData collection last passed to showLogData. Detail lookups index into it in its
	 * iteration order.
	 */
	private Collection m_colLogData;
	private ColorRenderer m_tableRenderer;
	/**
	 * Procedure names in the order the handler returned them. Radio button i and entry i here both
	 * belong to pair i of m_colScenarioNames.
	 */
	private Vector m_scenarioVector;
	/**
	 * Backing vector of startTimeList. Position 0 is the "--Select Start Time--" placeholder, and
	 * position k is the start time of execution group k − 1.
	 */
	private Vector startTimeVector;
	private Vector m_colHeads = new Vector();
	private Vector m_logData = new Vector();
	private Vector m_paramColHeads = new Vector();
	private Vector m_paramData = new Vector();
	private SymWindow aSymWindow = new SymWindow();
	private String m_strFileName = "";

	/**
	 * These components are static, so constructing another dialog replaces them for every instance
	 * and for any outside code that reads them.
	 */
	public static JButton m_closeScreenBtn;
	public static JButton m_closeButton;
	public static JLabel m_scenExecStatLbl;
	public static JComboBox m_scenarioComboBox;
	public static JComboBox m_scenStartTimeComboBox;
	/**
	 * A flat list of alternating Integer id and String name, so procedure i's id sits at index 2i.
	 */
	public static Collection m_colScenarioNames;
	/**
	 * A flat list of six-entry groups per execution: Integer id, start time, end time, Integer
	 * status, Integer duration, and error description.
	 */
	public static Collection m_colScenStartTime;
	public static JTextField m_startTimeTxtField;
	public static JTextField m_endTimeTxtField;
	public static JTextField m_scenFailDescTxt;
	/**
	 * The screen size is read once when the class loads, not each time a dialog opens.
	 */
	public static int m_nScreen_width = Toolkit.getDefaultToolkit().getScreenSize().width;
	public static int m_nScreen_height = Toolkit.getDefaultToolkit().getScreenSize().height;
	public static void closeStat()
	{

	}

	/**
	 * A renderer that colors the text foreground. Colors are stored under "row:column" keys, with
	 * -1 standing for a whole row or a whole column. Keys use the row index the table passes in,
	 * so a color belongs to a row position, not to a particular message.
	 */
	class ColorRenderer extends DefaultTableCellRenderer
	{
		Map colors = new HashMap();

		public ColorRenderer()
		{

		}

		/**
		 * Lookup goes from the exact cell, to the whole row, to the whole column. Example:
		 * setRowColor(3, red) stores "3:-1", so getCellColor(3, 5) misses "3:5" and finds "3:-1".
		 * If nothing matches, null is returned and the label falls back to its default foreground.
		 */
		public Color getCellColor(int row, int column)
		{
			String strKey = getKey(row, column);
			Object objVal = colors.get(strKey);
			if (objVal != null)
			{
				return (Color)objVal;
			}

			strKey = getKey(row, -1);
			objVal = colors.get(strKey);
			if (objVal != null)
			{
				return (Color)objVal;
			}

			strKey = getKey(-1, column);
			objVal = colors.get(strKey);
			if (objVal != null)
			{
				return (Color)objVal;
			}

			return null;
		}

		private String getKey(int row, int column)
		{
			return new StringBuilder(String.valueOf(row)).append(":").append(column).toString();
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
		{
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// A focused cell always uses the table's normal foreground and ignores any stored
			// color.
			if (hasFocus)
			{
				setForeground(table.getForeground());
			}
			else
			{
				setForeground(getCellColor(row, column));
			}

			return this;
		}

		public void setCellColor(int row, int column, Color color)
		{
			String key = getKey(row, column);
			colors.put(key, color);
		}

		public void setColumnColor(int column, Color color)
		{
			setCellColor(-1, column, color);
		}

		public void setRowColor(int row, Color color)
		{
			setCellColor(row, -1, color);
		}
	}

	/**
	 * Closing the window through the frame sends it to onClose, the same path as the Escape key.
	 */
	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent wevEvent)
		{
			onClose();
		}
	}

	/**
	 * One listener class serves buttons, combo boxes and radio buttons. checkBoxid is the radio
	 * button's position for listeners made in initSelectScenPanel, and -1 for the shared m_action.
	 */
	class LogActionListener implements ActionListener
	{
		int checkBoxid;
		public LogActionListener(int index)
		{
			this.checkBoxid=index;
		}

		public void actionPerformed(ActionEvent ae)
		{
			JComponent jcomponent = (JComponent) ae.getSource();
			String strAction = ae.getActionCommand();

			if (jcomponent instanceof JButton)
			{
				JButton jbutton = (JButton) ae.getSource();
				// m_closeButton has the text "Close", so a click on it reaches both onClose here
				// and the text-based Close branch below.
				if (jbutton == m_closeButton)
				{
					onClose();
				}
			}
			if (jcomponent instanceof JButton)
			{
				if (strAction.equals("Close"))
				{
					// Close detaches the shared listener from each component it was added to, and
					// then disposes the dialog.
					bLogScreenOpen = false;
					m_printLogBtn.removeActionListener(m_action);
					m_saveAsBtn.removeActionListener(m_action);
					m_getLogBtn.removeActionListener(m_action);
					m_clearScreenBtn.removeActionListener(m_action);
					m_closeScreenBtn.removeActionListener(m_action);
					m_scenStartTimeComboBox.removeActionListener(m_action);
					m_scenarioComboBox.removeActionListener(m_action);
					if (m_bATEFlag)
					{
						m_protocolComboBox.removeActionListener(m_action);
					}
					dispose();
				}
				else if (strAction.equals("Get Log"))
				{
					// Blank time fields are allowed here. Each one turns into an open-ended bound
					// below.
					boolean bStartTimeExists = true;
					boolean bEndTimeExists = true;

					if (m_startTimeTxtField.getText().trim().equals(""))
					{
						bStartTimeExists = false;
					}
					if (m_endTimeTxtField.getText().trim().equals(""))
					{
						bEndTimeExists = false;
					}
					// Retrieve Scenario Start Time
					if (validDateEntered())
					{
						// The list position last clicked is used. Example without flags: position
						// 2 gives (2 − 1) × 6 = 6, the id slot of the second execution group.
						int nSelectedIndex =  selectedStartTimeIndex;


						int nExecIdIndex;

						if (m_bCallModelFlag || (m_bFromScenarioFlag))
						{
							// There is no Select Item.
							// So select Item index and vector index are
							// equal
							nExecIdIndex = nSelectedIndex * 6;
						}
						else
						{
							// Select Item index and vector index are
							// not equal. Hence checking
							// for the proper index
							nExecIdIndex = (nSelectedIndex - 1) * 6;
						}

						ArrayList arlStartTime =
							new ArrayList(m_colScenStartTime);
						int nExecId = ((Integer) arlStartTime.get(nExecIdIndex)).intValue();

						// The execution id is set first, then the time window. Each field that has
						// text is parsed by getDate, and each blank field is passed as null. That
						// gives four cases: both bounds, neither, only a start, or only an end.
						m_eventHandler.setExecutionId(nExecId);

						/*Condition for from and to time*/
						if (bStartTimeExists && bEndTimeExists)
						{
							// Get the Start Time and End Time
							m_eventHandler.setLogFromTime(getDate(
								m_startTimeTxtField.getText()));

							m_eventHandler.setLogToTime(getDate(
								m_endTimeTxtField.getText()));
						}
						else if(!bStartTimeExists && !bEndTimeExists)
						{
							m_eventHandler.setLogFromTime(null);
							m_eventHandler.setLogToTime(null);

						}
						else if(bStartTimeExists && !bEndTimeExists)
						{
							m_eventHandler.setLogFromTime(getDate(
								m_startTimeTxtField.getText()));

							m_eventHandler.setLogToTime(null);

						}
						else if(!bStartTimeExists && bEndTimeExists)
						{
							m_eventHandler.setLogFromTime(null );

							m_eventHandler.setLogToTime(getDate(
								m_endTimeTxtField.getText()));
						}
					}
				}
				else if (strAction.equals("Print"))
				{
				}
				else if (strAction.equals("Generate Report"))
				{
					// Generate Report writes a workbook with a summary sheet and a per-message
					// details sheet, then offers to open the file.
					WritableWorkbook workbook = null;
					
					// The bold 12-point format is used for captions and headers, and the plain
					// 10-point format for values.
					WritableFont times12font = new WritableFont(WritableFont.TIMES, 12, WritableFont.BOLD, false);
					WritableCellFormat times12format = new WritableCellFormat (times12font);
					
					WritableFont times10font = new WritableFont(WritableFont.TIMES, 10);
					WritableCellFormat times10format = new WritableCellFormat (times10font);

					String filePath = null;
					try
					{
						// The file name combines the procedure name and the selected start-time
						// index; a "/" of a simulator name (UE/EnodeB) becomes "_", spaces become underscores on the next line.
						filePath = "TestReport_"+ selectedScenText.replace('/', '_')+"_"+Integer.toString(selectedStartTimeIndex)+".xls";

						// The file goes under the working directory's TestReports folder. Example:
						// procedure "Attach Req" at list position 2 becomes
						// TestReport_Attach_Req_2.xls there.
						filePath = System.getProperty("user.dir").toString()+File.separator+"TestReports"+File.separator+filePath.replaceAll(" ", "_");
						workbook = Workbook.createWorkbook(new File(filePath));
					}
					catch (FileNotFoundException e)
					{
						// When createWorkbook throws, workbook stays null and everything under the
						// null check below is skipped.
						MessageToUser.show('I', filePath+" is aready open");
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}

					if(workbook != null)
					{
						// Layout of sheet 0: rows 0 to 3 hold caption and value pairs in columns 0
						// and 1, row 5 is the "Log Data" title, row 6 holds the six column
						// headers, and the message rows start at row 7.
						WritableSheet sheet = workbook.createSheet("Log Data", 0);
						
						// Width values for columns 0 to 5, given in jxl's character-width units.
						sheet.setColumnView(0, 25);
						sheet.setColumnView(1, 30);
						sheet.setColumnView(2, 15);
						sheet.setColumnView(3, 15);
						sheet.setColumnView(4, 15);
						sheet.setColumnView(5, 15);
						
						try
						{
							Label label = new Label(0, 0, "Procedure Name", times12format);
							sheet.addCell(label);

							label = new Label(1, 0, selectedScenText, times10format);
							sheet.addCell(label);			
							// setBackgroundColor receives the column first and the row second, the
							// same order the Label above was created with, so it recolors that
							// label's cell.
							setBackgroundColor(sheet,1,0, Colour.PINK);

							label = new Label(0, 1, "Execution Start Time", times12format);
							sheet.addCell(label);

							// startTimeVector includes the placeholder, so the list position
							// indexes it directly and no − 1 is needed.
							label = new Label(1, 1, startTimeVector.get(selectedStartTimeIndex).toString(), times10format);
							sheet.addCell(label);			
							setBackgroundColor(sheet,1,1, Colour.ORANGE);
							

							label = new Label(0, 2, "Test phase", times12format);
							sheet.addCell(label);

							label = new Label(1, 2, testPhaseField.getText().toString(), times10format);
							sheet.addCell(label);
							setBackgroundColor(sheet,1,2, Colour.PINK);
							
							label = new Label(0, 3, "Comments", times12format);
							sheet.addCell(label);

							label = new Label(1, 3, commentField.getText().toString(), times10format);
							sheet.addCell(label);
							setBackgroundColor(sheet,1,3, Colour.ORANGE);

							label = new Label(0, 5, "Log Data", times12format);
							sheet.addCell(label);
							setBackgroundColor(sheet,0,5, Colour.RED);
							
							label = new Label(0, 6, "Sl No", times12format);
							sheet.addCell(label);
							setBackgroundColor(sheet,0,6, Colour.LIME);
							
							label = new Label(1, 6, "Message Name", times12format);
							sheet.addCell(label);
							setBackgroundColor(sheet,1,6, Colour.LIME);
							
							label = new Label(2, 6, "Sent/Received", times12format);
							sheet.addCell(label);
							setBackgroundColor(sheet,2,6, Colour.LIME);
							
							label = new Label(3, 6, "Sent From", times12format);
							sheet.addCell(label);
							setBackgroundColor(sheet,3,6, Colour.LIME);
							
				
							label = new Label(4, 6, "Sent to", times12format);
							sheet.addCell(label);
							setBackgroundColor(sheet,4,6, Colour.LIME);
							
							label = new Label(5, 6, "Process Time", times12format);
							sheet.addCell(label);
							setBackgroundColor(sheet,5,6, Colour.LIME);
							
							

							// The handler is asked for the selected execution's data again before
							// the table rows are copied. Model row r goes to sheet row r + 7.
							updateTableModel();
							for (int row=0; row<m_tableModel.getRowCount(); row++)
							{
								for (int col=0; col<m_tableModel.getColumnCount(); col++)
								{
									String val = m_tableModel.getValueAt(row, col).toString();
									label = new Label(col, row+7, val, times10format);
									sheet.addCell(label);
								}
							}
							
							// Sheet 1 holds one block per message: name, dump, error description,
							// a parameter header, one row per parameter, then a blank row.
							// Example: a message with two parameters fills rows 0 to 5, leaves row
							// 6 blank, and the next block starts at row 7.
							sheet = workbook.createSheet("Message Details", 1);
							
							sheet.setColumnView(0, 25);
							sheet.setColumnView(1, 25);
							sheet.setColumnView(2, 25);
							
							int row = 0;
							String val;
							for (int noMsg=0; noMsg<m_tableModel.getRowCount(); noMsg++)
							{
								// This call fills the dump and error text areas and the parameter
								// table. The lines below read those UI components back, so the
								// sheet shows exactly what the detail panels would show for
								// message noMsg.
								populateMsgParamAndMsgDump(noMsg);

								label = new Label(0, row, "Message Name", times12format);
								sheet.addCell(label);

								label = new Label(1, row, (m_tableModel.getValueAt(noMsg, 1)).toString(), times10format);
								sheet.addCell(label);
								setBackgroundColor(sheet,1,row, Colour.RED);
								
								row++;

								label = new Label(0, row, "Message Dump", times12format);
								sheet.addCell(label);

								label = new Label(1, row, m_msgDumpTxtArea.getText(), times10format);
								sheet.addCell(label);
								
								row++;

								label = new Label(0, row, "Message error discription", times12format);
								sheet.addCell(label);

								label = new Label(1, row, m_msgErrDescTxtArea.getText(), times10format);
								sheet.addCell(label);

								row++;

								label = new Label(0, row, "Param Name", times12format);
								sheet.addCell(label);
								setBackgroundColor(sheet,0,row, Colour.LIGHT_ORANGE);
								
								label = new Label(1, row, "Param Value", times12format);
								sheet.addCell(label);
								setBackgroundColor(sheet,1,row, Colour.LIGHT_ORANGE);
								
								label = new Label(2, row, "Expected Value", times12format);
								sheet.addCell(label);
								setBackgroundColor(sheet,2,row, Colour.LIGHT_ORANGE);
								row++;


								for (int rows=0; rows<m_paramTableModel.getRowCount(); rows++)
								{

									for (int cols=0; cols<m_paramTableModel.getColumnCount(); cols++)
									{
										 val = m_paramTableModel.getValueAt(rows, cols).toString();
										label = new Label(cols, row, val, times10format);
										sheet.addCell(label);
									}
									row++;
								}
								row++;
							}
						}
						catch (RowsExceededException e)
						{
							e.printStackTrace();
						}
						catch (WriteException e)
						{
							e.printStackTrace();
						}

						//Write and close the workbook
						try
						{
							// Errors from writing or closing are only printed. The success message
							// below is still shown, because the workbook object already exists.
							workbook.write();
							workbook.close();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						catch (WriteException e)
						{
							e.printStackTrace();
						}

						MessageToUser.show('I', "Test Report "+filePath+" (for Execution start time "+(startTimeVector.get(selectedStartTimeIndex)).toString()+") is Successfully Generated");

						try {
								// The file is opened only when askYesNoCancel returns 1.
								int userDis = MessageToUser.askYesNoCancel("Do you want to open "+filePath+" file?");
								if(userDis == 1)
								{
									// Runtime.exec(String) splits the command on whitespace. The
									// spaces in the file name were already replaced with
									// underscores. The command starts with the EXCEL_PATH
									// property, and the dialog is disposed after launching it.
									Runtime.getRuntime().exec(AppProperties.getValue("EXCEL_PATH")+' '+filePath);
									dispose();
								}
								}
								catch (IOException e)
								{
									MessageToUser.show('E',"Error while opening file:"+filePath);
									e.printStackTrace();
								}
					}
				}
				else if (strAction.equals("Filter"))
				{
					if (validDateEntered())
					{
						// Unlike Get Log, Filter takes the position from m_scenStartTimeComboBox
						// instead of from startTimeList, and then maps it to an execution group
						// with the same × 6 rule.
						int nSelectedIndex = m_scenStartTimeComboBox.getSelectedIndex();
						int nExecIdIndex;

						if (m_bCallModelFlag || (m_bFromScenarioFlag))
						{
							// There is no Select Item.
							// So select Item index and vector index are
							// equal
							nExecIdIndex = nSelectedIndex * 6;
						}
						else
						{
							// Select Item index and vector index are
							// not equal. Hence checking
							// for the proper index
							nExecIdIndex = (nSelectedIndex - 1) * 6;
						}

						ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
						int nExecId = ((Integer) arlStartTime.get(nExecIdIndex)).intValue();

						m_eventHandler.setExecutionId(nExecId);

						showFilterScreen();
					}
				}
				else if (strAction.equals("Clear"))
				{
					// Clear unselects every procedure, hides the time and user-input panels,
					// empties the text fields and tables (with m_clearFlag set so no details
					// load), and disables the action buttons.
					for (int i = 0; i < cbGroup.length; i++)
					{
						cbGroup[i].setSelected(false);
						}
					m_clearFlag = true;
					m_inputTimePanel.setVisible(false);
					userInputPanel.setVisible(false);
					testPhaseField.setText("");
					commentField.setText("");
					initializeDisplayComponents();
					m_getLogBtn.setEnabled(false);
					m_printLogBtn.setEnabled(false);
					m_saveAsBtn.setEnabled(false);
					m_clearFlag = false;
				}
			}
			else if (jcomponent instanceof JComboBox)
			{
			}
			else if(jcomponent instanceof JRadioButton)
			{
				 // A radio button fires here both when it is selected and when it is unselected by
				 // a click. Only the selected case loads executions.
				 JRadioButton cb = (JRadioButton)jcomponent;
				 if(cb.isSelected())
				 {
				   // Calls setSelected(false) on the other buttons. That does not fire
				   // ActionEvents, so the other buttons' listeners do not run their unselect
				   // branch.
				   deSelectRadioBts(checkBoxid);
				   String cbText = cb.getText ();
				   System.out.println("Selected:" +cbText); 
				   setRBText(cbText);
				   if (m_getLogBtn.isEnabled() == true)
					{
						m_getLogBtn.setEnabled (false);
					}
					// The old start times are removed from the end backwards. A fresh JList over
					// this same vector is built further down.
					if (startTimeVector.size () > 0)
					{
						int count = startTimeVector.size () - 1;
						for (int j = count; j >= 0; j--)
						{
							startTimeVector.remove (j);
						}
					}
					m_startTimeTxtField.setText ("");
					m_endTimeTxtField.setText ("");
					// m_clearFlag is set while the tables are emptied, so the selection events
					// that fire do not load details for vanished rows.
					m_clearFlag = true;
					initializeDisplayComponents ();
					m_clearFlag = false;
					
					int nSelectedIndex = this.checkBoxid;
					System.out.println("Selected Index"+nSelectedIndex); 

					// Ids sit at even positions of the pair list. Example: radio button 3 reads
					// the id at index 6, with its name at index 7.
					int nScenIdIndex = nSelectedIndex * 2;
					ArrayList arlScen = new ArrayList(m_colScenarioNames);
					int nSelectedScenId = ((Integer) arlScen.get(nScenIdIndex)).intValue();
					m_eventHandler.setScenarioId(nSelectedScenId);
					m_colScenStartTime = m_eventHandler.getScenarioStartTimes();
					if (m_colScenStartTime == null)
					{
						return;
					}

					// Each execution is a group of six entries
					Iterator iterator = m_colScenStartTime.iterator();
					int nBuildId;
					String strScenExecStartTime;
					String strScenExecEndTime;
					int nExecStatus;
					int nTDuration;
					String strScenErrDesc;
					// The placeholder goes in first. This is why the unflagged index arithmetic
					// elsewhere subtracts 1 from a list position.
					startTimeVector.addElement("--Select Start Time--");

					while (iterator.hasNext())
					{
						// Exactly six next() calls per iteration, in group order. The collection's
						// size must be a multiple of six, or next() throws NoSuchElementException.
						// Only the start time is kept for display.
						nBuildId = ((Integer) iterator.next()).intValue();
						strScenExecStartTime = (String) iterator.next();
						strScenExecEndTime = (String) iterator.next();
						nExecStatus = ((Integer) iterator.next()).intValue();
						nTDuration = ((Integer) iterator.next()).intValue();
						strScenErrDesc = (String) iterator.next();

						m_scenStartTimeComboBox.addItem(strScenExecStartTime);
						startTimeVector.addElement(strScenExecStartTime);
					}

					// A new list is built on every selection and replaces the previous one in the
					// same grid cell.
					if (startTimeList != null)
					{
						// startTimeList's parent is a JViewport whose parent is the JScrollPane
						// added on the previous selection, so that whole scroll pane is removed
						// before the new one goes into the same cell.
						m_inputTimePanel.remove(startTimeList.getParent().getParent());
					}
					startTimeList = new JList(startTimeVector);

					startTimeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					JScrollPane scrollList = new JScrollPane(startTimeList);
					scrollList.setMinimumSize(new Dimension(125, 70));

					// m_gbConst is one shared constraints object. GridBagLayout copies the
					// constraints at each add, so changing the object afterwards does not move
					// components that were already added.
					m_gbConst.gridx = 0;
					m_gbConst.gridy = 1;
					m_gbConst.insets = new Insets(0, 0, 0, 0);
					m_inputTimePanel.add(scrollList, m_gbConst);
					m_inputTimePanel.revalidate();

					MouseListener mouseListener = new MouseAdapter()
					{
						public void mouseClicked(MouseEvent e)
						{
							if (e.getClickCount() == 1)
							{
								// locationToIndex returns the nearest item. A click below the last
								// entry therefore selects the last entry, and -1 comes back only
								// when the list is empty.
								selectedStartTimeIndex = startTimeList.locationToIndex(e.getPoint());
								startTimeList.setSelectedIndex(selectedStartTimeIndex);
								System.out.println("Clicked on Item "+selectedStartTimeIndex);
								if(selectedStartTimeIndex>=0)
								{
									m_getLogBtn.setEnabled(true);
								}
								System.out.println("Selected Text:"+startTimeVector.get(selectedStartTimeIndex).toString());
								if (m_getLogBtn.isEnabled() == false)
								{
									
									m_getLogBtn.setEnabled(true);
								}
								m_saveAsBtn.setEnabled(true);
								String strScenStartTime = startTimeVector.get(selectedStartTimeIndex).toString();
								if (!m_bFromScenarioFlag)
								{
									// The placeholder at position 0 turns off Get Log and blanks
									// and disables both time fields, then returns before any
									// execution lookup.
									if (selectedStartTimeIndex == 0)
									{
										m_getLogBtn.setEnabled(false);
										m_startTimeTxtField.setText("");
										m_endTimeTxtField.setText("");
										m_startTimeTxtField.setEnabled(false);
										m_endTimeTxtField.setEnabled(false);
										return;
									}
								}
								m_startTimeTxtField.setEnabled(true);
								m_endTimeTxtField.setEnabled(true);
								// The previous execution's status text, tables and detail areas
								// are cleared before the new execution's values are filled in.
								m_clearFlag = true;
								initializeDisplayComponents();
								m_clearFlag = false;
								int nSelectedIndex = selectedStartTimeIndex;
								int nExecIdIndex;

								if (!m_bFromScenarioFlag)
								{
									// Select Item index and vector index are
									// not equal. Hence checking
									// for the proper index
									nExecIdIndex = (nSelectedIndex - 1) * 6;
								}
								else
								{
									// There is no Select Item.
									// So select Item index and vector index are
									// equal
									nExecIdIndex = nSelectedIndex * 6;
								}

								// Example without flags: position 3 gives group start 12. Then
								// index 14 is the end time, 15 the status, and 17 the error
								// description.
								ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
								String strExecEndTime = (String) arlStartTime.get(nExecIdIndex + 2);

								m_startTimeTxtField.setText(strScenStartTime);
								m_endTimeTxtField.setText(strExecEndTime);

								int nExecStatus = ((Integer) arlStartTime.get(nExecIdIndex + 3)).intValue();
								// initializeDisplayComponents above reset the label to "Execution
								// Status: ", so status 2 shows "Execution Status: Failed". An
								// unknown code leaves just the prefix.
								switch (nExecStatus)
								{
								case 1:
									m_scenExecStatLbl.setText(m_scenExecStatLbl.getText() + "Success");
									break;

								case 2:
									m_scenExecStatLbl.setText(m_scenExecStatLbl.getText() + "Failed");
									break;

								case 3:
									m_scenExecStatLbl.setText(m_scenExecStatLbl.getText() + "Stopped");
									break;

								case 4:
									m_scenExecStatLbl.setText(m_scenExecStatLbl.getText() + "Timed Out");
									break;

								case 5:
									m_scenExecStatLbl.setText(m_scenExecStatLbl.getText() + "Call Model Timedout");
									break;

								default:
									m_scenExecStatLbl.setText(m_scenExecStatLbl.getText());
									break;
								}

								m_scenFailDescTxt.setText((String) arlStartTime.get(nExecIdIndex + 5));
								// A programmatic click runs the Get Log branch with the start and
								// end times that were just filled in.
								m_getLogBtn.doClick();
							}
						}
					};

					startTimeList.addMouseListener(mouseListener);

					// Executions exist, so the time panel is shown. Otherwise the buttons are
					// disabled and the user is told there are no executions.
					if (m_colScenStartTime.size() > 0)
					{
						m_inputTimePanel.setVisible(true);

					}
					else
					{
						m_inputTimePanel.setVisible(false);
						m_getLogBtn.setEnabled(false);
						m_printLogBtn.setEnabled(false);
						m_saveAsBtn.setEnabled(false);
						MessageToUser.show ('I', "No Executions for the selected Procedure");
					}
				}
				else
				{
					// A procedure was unselected: the time panel is hidden, the Clear branch runs
					// through a programmatic click, and the start times are dropped.
					m_inputTimePanel.setVisible(false);
					m_clearScreenBtn.doClick();
					if (startTimeVector.size () > 0)
					{
						int count = startTimeVector.size () - 1;
						for (int j = count; j >= 0; j--)
						{
							startTimeVector.remove (j);
						}
					}
				 }
			  }
		}
	}
	/**
	 * Makes the radio buttons act as a single-choice group without a ButtonGroup. It also shows
	 * the test phase and comment inputs, blanks them, and moves any existing start-time list back
	 * to the placeholder.
	 */
	public void deSelectRadioBts(int rbn)
	{
		userInputPanel.setVisible(true);
		testPhaseField.setText("");
		commentField.setText("");
		if (startTimeList != null)
		startTimeList.setSelectedIndex(0);
		for(int i=0;i<this.cbGroup.length;i++)
		{
			if(i!=rbn )//if it is rb other than specified one
			{
			   cbGroup[i].setSelected(false);
			}
			else
			{
				m_inputTimePanel.repaint();
			}
		}
	}


  /**
   * Parses strictly in dd/MM/yyyy HH:mm:ss form; for example, day 31 in a 30-day month fails. It
   * returns null when parsing fails. Characters after a valid prefix are ignored here, and only
   * isValidDate rejects them.
   */
  public Date getDate(String strEnteredDate)
	{

		ParsePosition objPosition = new ParsePosition(0);
		Date objDate = null;

		SimpleDateFormat objDateFmt =
			new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		objDateFmt.setLenient(false);
		objDate = objDateFmt.parse(
		strEnteredDate, objPosition);
		return objDate;
	}


	public TestReportDialog(int[] scenIds)
	 {
		// The dialog is modal and owned by the main frame, so it blocks input to the frame while
		// shown.
		super(MainFrame.getReference(), "Generate Test Report", true);
		 addWindowListener(aSymWindow);
		m_scenIds = scenIds;
		 bLogScreenOpen = true;
		 // The handler must exist before showLogDetailsScreen, because that method asks it for
		 // procedure names.
		 m_eventHandler = new LogViewEventHandler(this);

		 // Escape key closes the dialog
		 getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			 KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escPressed");

		 // To define what action is to be taken.
		 getRootPane().getActionMap().put("escPressed", new AbstractAction("escPressed")
		 {
			 public void actionPerformed(ActionEvent actionEvent)
			 {
				 onClose();
			 }
		 });
		 // Created before showLogDetailsScreen, because that method adds the shared listener to
		 // this button.
		 m_closeButton = new JButton("Close");

		 // The dialog is sized and shown only when the procedure names loaded. ShowTabbedScreen
		 // calls show() on a modal dialog, so the constructor returns only after the dialog
		 // closes.
		 boolean bSuccess = showLogDetailsScreen();
		 if (bSuccess)
		 {
			 ShowTabbedScreen();
		 }
	 }

	public String getDefaultFileName()
	{
		return m_strFileName;
	}

	public int getLogDataSize()
	{
		return m_colLogData.size();
	}

	/**
	 * Returns "" while the combo box shows its "Select Start Time" placeholder. Otherwise it
	 * returns the end time, index 2 within the execution group chosen by the combo box position.
	 */
	public String getScenExecEndTime()
	{
		String strExecEndTime = "";

		if (!((String) m_scenStartTimeComboBox.getSelectedItem()).equals(
			"Select Start Time"))
		{
			int nSelectedIndex = m_scenStartTimeComboBox.getSelectedIndex();
			int nExecIdIndex;

			if (m_bCallModelFlag || (m_bFromScenarioFlag))
			{
				// There is no Select Item.
				// So select Item index and vector index are
				// equal
				nExecIdIndex = nSelectedIndex * 6;
			}
			else
			{
				// Select Item index and vector index are
				// not equal. Hence checking
				// for the proper index
				nExecIdIndex = (nSelectedIndex - 1) * 6;
			}

			ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
			strExecEndTime = (String) arlStartTime.get(nExecIdIndex + 2);
		}

		return strExecEndTime;
	}

	public String getScenExecStartTime()
	{
		return (String) m_scenStartTimeComboBox.getSelectedItem();
	}

	/**
	 * Resets the status label to its bare prefix, which the status switch later appends to. It
	 * also blanks the detail text and removes table rows one at a time from the front.
	 */
	public void initializeDisplayComponents()
	{
		m_scenExecStatLbl.setText("Execution Status: ");
		m_scenFailDescTxt.setText ("");
		m_msgDumpTxtArea.setText("");
		m_msgErrDescTxtArea.setText("");

		while (m_tableModel.getRowCount() > 0)
		{
			m_tableModel.removeRow(0);
	 	}

		while (m_paramTableModel.getRowCount() > 0)
		{
			m_paramTableModel.removeRow(0);
		}
	}

	/**
	 * Builds one radio button per procedure name, each stacked in grid row i. Each button gets its
	 * own listener holding i, so the handler can find the matching id pair.
	 */
	public JPanel initSelectScenPanel(Vector scenarios)
	{
		JPanel scenPanel = new JPanel();
		cbGroup = new JRadioButton[scenarios.size()];
		scenPanel.setLayout(new GridBagLayout());
		LogActionListener lal = null;
		for (int i = 0; i < scenarios.size(); i++)
		{
			cbGroup[i] = new JRadioButton(scenarios.get(i).toString());
			scenPanel.add(cbGroup[i], new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, 17, 3, new Insets(0, 5, 0, 5), 0, 0));
			// Each radio button knows its own position in the list
			lal = new LogActionListener(i);
			cbGroup[i].addActionListener(lal);
		}
		return scenPanel;
	}

	/**
	 * Valid only when parsing reports no error and consumed the whole string. Example: a correctly
	 * formatted time followed by " x" fails, because the parse index stops before the string's
	 * length.
	 */
	public boolean isValidDate(String strEnteredDate)
	{
		ParsePosition objPosition = new ParsePosition(0);
		Date objDate = null;
		SimpleDateFormat objDateFmt =
			new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		// strict parsing, out-of-range fields are rejected
		objDateFmt.setLenient(false);
		objDate = objDateFmt.parse(strEnteredDate, objPosition);

		if ((objPosition.getErrorIndex() == -1)
			&& objPosition.getIndex() == strEnteredDate.length())
		{
			return true;
		}
		else
		{
			String strErrorText = "";

			if (objPosition.getIndex() >= 0)
			{
				strErrorText = strEnteredDate.substring(objPosition.getIndex());
			}

			return false;
		}
	}

	/**
	 * Hides the dialog first, then detaches the shared listener from each component and disposes
	 * the dialog.
	 */
	public void onClose()
	{
		bLogScreenOpen = false;
		setVisible(false);
		m_printLogBtn.removeActionListener(m_action);
		m_saveAsBtn.removeActionListener(m_action);
		m_getLogBtn.removeActionListener(m_action);
		m_clearScreenBtn.removeActionListener(m_action);
		m_closeScreenBtn.removeActionListener(m_action);
		m_scenStartTimeComboBox.removeActionListener(m_action);
		m_scenarioComboBox.removeActionListener(m_action);
		dispose();
	}

	/**
	 * Shows message nMsgCnt, a 0-based index into m_colLogData's iteration order, without any
	 * coloring. The parameter list is read from logData only after the handler call, as flat name,
	 * actual, expected triples.
	 */
	public void populateMsgParamAndMsgDump(int nMsgCnt)
	{

		if(m_clearFlag == false)
		{
			while (m_paramTableModel.getRowCount() > 0)
			{
					m_paramTableModel.removeRow(0);
			}

			if (m_colLogData.size() > 0)
			{
				ArrayList arlLogData = new ArrayList(m_colLogData);
				LogData logData = (LogData) arlLogData.get(nMsgCnt);

				String strMsgDump = logData.getMessageDump();

				m_msgDumpTxtArea.setText(strMsgDump);
				m_msgErrDescTxtArea.setText(logData.getErrorDesc());

				// Get the Message Parameters for the selected message
				m_eventHandler.getMessageParametersForSelectedMessage(logData);

				String strParamName = "";
				String strParamVal = "";
				String strParamExpVal = "";

				// Display the Message Parameters in the selected message.
				//Format :- ParamName, ParamVal, ParamExpectedVal
				ArrayList arlParam = logData.getMessageParameters();
				if (arlParam != null && arlParam.size() > 0)
				{
					// Steps by three. Example: a list of six strings gives two rows, built from
					// indices 0 to 2 and 3 to 5.
					for (int nCounter = 0; nCounter < arlParam.size();nCounter = nCounter + 3)
					{
						Vector newRow = new Vector();

						strParamName = (String) arlParam.get(nCounter);
						strParamVal = (String) arlParam.get(nCounter + 1);
						strParamExpVal = (String) arlParam.get(nCounter + 2);

						newRow.addElement(strParamName);
						newRow.addElement(strParamVal);
						newRow.addElement(strParamExpVal);

						m_paramTableModel.addRow(newRow);
					}
				}
			}
		}

	}

	/**
	 * Same as the one-argument version, but for "Receive" messages it colors parameters whose
	 * actual value differs from the expected one.
	 */
	public void populateMsgParamAndMsgDump(int nMsgCnt, String sendOrRece)
	{
		String m_sendOrRece = sendOrRece;
		if(m_clearFlag == false)
		{
			int r = 0;
			// Each removed row's position is set back to black, so rows 0 to n − 1 lose any red
			// from the previous message before new rows reuse those positions.
			while (m_paramTableModel.getRowCount() > 0)
			{
				m_paramtableRenderer.setRowColor(r, Color.BLACK);
				m_paramTableModel.removeRow(0);
				r++;
			}

			if (m_colLogData.size() > 0)
			{
				ArrayList arlLogData = new ArrayList(m_colLogData);
				LogData logData = (LogData) arlLogData.get(nMsgCnt);

				String strMsgDump = logData.getMessageDump();

				m_msgDumpTxtArea.setText(strMsgDump);
				m_msgErrDescTxtArea.setText(logData.getErrorDesc());

				// Get the Message Parameters for the selected message
				m_eventHandler.getMessageParametersForSelectedMessage(logData);

				String strParamName = "";
				String strParamVal = "";
				String strParamExpVal = "";
				// Display the Message Parameters in the selected message.
				//Format :- ParamName, ParamVal, ParamExpectedVal
				ArrayList arlParam = logData.getMessageParameters();
				if (arlParam != null && arlParam.size() > 0)
				{
					int count = 0;
					for (int nCounter = 0; nCounter < arlParam.size(); nCounter = nCounter + 3)
					{
						Vector newRow = new Vector();

						strParamName = (String) arlParam.get(nCounter);
						strParamVal = (String) arlParam.get(nCounter + 1);
						strParamExpVal = (String) arlParam.get(nCounter + 2);

						// The check is case-insensitive and compares exact strings. Example:
						// actual "05" against expected "5" counts as different and turns the row
						// red.
						if(m_sendOrRece.equalsIgnoreCase("Receive"))
						{
							newRow.addElement(strParamName);
							newRow.addElement(strParamVal);
							newRow.addElement(strParamExpVal);
							m_paramTableModel.addRow(newRow);

							// Received values differing from the expected ones are shown in red
							if(!(strParamVal.equals(strParamExpVal)))
							{
								m_paramtableRenderer.setRowColor(count, Color.red);
							}
						}
						else
						{
							newRow.addElement(strParamName);
							newRow.addElement(strParamVal);
							newRow.addElement(strParamExpVal);
							m_paramTableModel.addRow(newRow);
						}
						// count tracks the row index each new row gets in the parameter table,
						// which is the key the renderer colors by.
						count ++;
					}
				}
			}
		}
	}

	/**
	 * Removes everything after index 0, keeping the "Select Start Time" placeholder.
	 */
	public void removeStartTimesFromCombo()
	{
		while (m_scenStartTimeComboBox.getItemCount() > 1)
		{
			m_scenStartTimeComboBox.removeItemAt(1);
		}
	}

	public void setLogReportFileName(String strFileName)
	{
		m_strFileName = strFileName;
	}

	public boolean showDialog()
	{
		// Opens a save chooser in a LogReports folder, creating the folder if needed, with a
		// suggested name made from the procedure and start time.
		JFileChooser chooser = new JFileChooser();

		// Create Folder if not exist
		File tempFile = new File("\\LogReports");

		// Make Directories if the specified folder doesnt's exist
		tempFile.mkdirs();
		chooser.setCurrentDirectory(tempFile);

		String strSelectedScen =
			(String) m_scenarioComboBox.getSelectedItem();

		String strFromDateTemp = "";

		// Whitespace becomes underscores, then every non-word character is dropped. Example:
		// "10:30:15 AM" becomes "10:30:15_AM" and then "103015_AM".
		strFromDateTemp = ((String) m_scenStartTimeComboBox.getSelectedItem()).replaceAll(
			"\\s", "_");
		strFromDateTemp = strFromDateTemp.replaceAll("\\W", "");

		int nProtocolId = m_protocolComboBox.getSelectedIndex() + 1;

		String strSimName = "";

		switch (nProtocolId)
		{
		case 1:
			strSimName = "S1AP";

			break;

		case 2:
			strSimName = "GTPV2";

			break;
		case 16:
			strSimName = "NG1AP";

			break;
		}

		m_strFileName = strSelectedScen + "_" +
			strFromDateTemp;
		File filFilename = new File("\\LogReports\\" + m_strFileName);

		chooser.setSelectedFile(filFilename);

		int result = chooser.showSaveDialog(MainFrame.getReference());

		switch (result)
		{
		case JFileChooser.CANCEL_OPTION:
			break;

		case JFileChooser.APPROVE_OPTION:

			// A ".txt" ending is removed in any letter case, because writeToFile appends ".txt"
			// itself.
			String fileTypeName = chooser.getSelectedFile().toString();
			// Strip a ".txt" extension, it is added again below
			if ((fileTypeName.length() >= 4) &&
				((fileTypeName.substring(fileTypeName.length() - 4,
				fileTypeName.length())).equalsIgnoreCase(".txt")))
			{
				fileTypeName = fileTypeName.substring(0,
						fileTypeName.length() - 4);
			}

			// A path ending in a backslash means no file name was entered.
			if (fileTypeName.endsWith("\\"))
			{
				MessageToUser.show ('I', "Enter File Name");
				return false;
			}

			File file = new File(fileTypeName + ".txt");

			//Checking for the existence of file
			try
			{
				// An existing file is overwritten only after the user confirms.
				if (file.exists())
				{
					String str = "Save";
					int answer = JOptionPane.showConfirmDialog(MainFrame.getReference(),
							file.getName() + " already exists.\n" +
							"Do you wish to overwrite the file?", str,
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);

					switch (answer)
					{
					case JOptionPane.NO_OPTION:
						return false;

					case JOptionPane.YES_OPTION:
						boolean bSuccess = writeToFile(fileTypeName);

						if (bSuccess)
						{
							MessageToUser.show('I', "Log Report file created successfully");

							return true;
						}
						else
						{
							return false;
						}
					}
				}
				else
				{
					if (file.createNewFile())
					{
						boolean bSuccess = writeToFile(fileTypeName);

						if (bSuccess)
						{
							MessageToUser.show ('I', "Log Report file created successfully");

							return true;
						}
						else
						{
							return false;
						}
					}
				}
			}
			catch (IOException ioe)
			{
				MessageToUser.show ('I', "Save error \n" + ioe);
				return false;
			}
		}
		// Cancel and the paths that fall through both return true.
		return true;
	}

	public void showFilterScreen()
	{
	}

	/**
	 * Fills the log table from colLogData and keeps the collection for detail lookups. Each row
	 * holds a 1-based Sl. No., the name, "Send" for direction 1 and "Receive" for any other value,
	 * the sender, the receiver and the time.
	 */
	public void showLogData(Collection colLogData)
	{
		Iterator iterator;

		m_colLogData = colLogData;
		iterator = colLogData.iterator();
		iterator = colLogData.iterator();

		// Tables are emptied while m_clearFlag is set, so the removal events do not try to show
		// details of the old log.
		m_clearFlag = true;
		while (m_tableModel.getRowCount() > 0)
		{
			m_tableModel.removeRow(0);
		}

		while (m_paramTableModel.getRowCount() > 0)
		{
			m_paramTableModel.removeRow(0);
		}

		m_clearFlag = false;
		m_msgDumpTxtArea.setText("");
		m_msgErrDescTxtArea.setText("");

		LogData logData;
		int nMsgDir;

		String strMsgName;
		String strSentRecvTime;
		String strSentFrom;
		String strSentTo;

		int nRowCnt = 0;
		while (iterator.hasNext())
		{
			Vector newRow = new Vector();

			newRow.addElement(new Integer(nRowCnt + 1));

			logData = (LogData) iterator.next();
			strMsgName = (String) logData.getMessageName();
			newRow.addElement(strMsgName);

			nMsgDir = logData.getMessageDirection();

			if (nMsgDir == 1)
			{
				newRow.addElement("Send");
			}
			else
			{
				newRow.addElement("Receive");
			}

			strSentFrom = (String) logData.getSentFrom();
			newRow.addElement(strSentFrom);

			strSentTo = (String) logData.getSentTo();
			newRow.addElement(strSentTo);

			strSentRecvTime = logData.getSentReceiveTime();
			newRow.addElement(strSentRecvTime);
			m_tableModel.addRow(newRow);
			// A positive error code colors the row position red, and anything else sets black.
			// This overwrites a color left at that position by a previous log.
			if(logData.getErrorCode() > 0)
				{
					m_tableRenderer.setRowColor(nRowCnt, Color.red);
				}
			else
				{
				m_tableRenderer.setRowColor(nRowCnt, Color.black);
				}
			nRowCnt++;
		}

		// The first message is shown at once. Selecting row 0 also fires valueChanged, which loads
		// it again with parameter coloring.
		if (m_colLogData.size() > 0)
		{
			populateMsgParamAndMsgDump(0);
			m_logDispTable.addRowSelectionInterval(0, 0);
			m_printLogBtn.setEnabled(true);
			m_saveAsBtn.setEnabled(true);
		}
		else
		{
			MessageToUser.show ('I', "No Log Data is available for selected Criteria");
		}
	}

	/**
	 * Builds every panel, table and button and loads the procedure list. It returns false only
	 * when the handler returns no procedure names.
	 */
	public boolean showLogDetailsScreen()
	{
		// Adding Headers To Log viewer screen
		m_colHeads.addElement("Sl. No.");
		m_colHeads.addElement("Message Name");
		m_colHeads.addElement("Sent/Recvd");
		m_colHeads.addElement("Sent From");
		m_colHeads.addElement("Sent To");
		m_colHeads.addElement("Process Time");

		// Adding Headers To Message parameters table
		m_paramColHeads.addElement("Param ");
		m_paramColHeads.addElement("Actual");
		m_paramColHeads.addElement("Expected");

		m_logViewMainPanel = new JPanel(new BorderLayout());
		m_inputPanel = new JPanel();
		m_inputScenPanel = new JPanel();
		m_inputTimePanel = new JPanel();
		m_msgDetailPanel = new JPanel();
		m_commandPanel = new JPanel();

		m_tableModel = new LogViewTableModel(m_logData, m_colHeads);
		m_logDispTable = new JTable(m_tableModel);
		m_logDispTable.getTableHeader().setReorderingAllowed(false);
		m_logDispTable.setSelectionBackground(Color.yellow);
		m_logDispTable.getColumnModel().getColumn(0).setPreferredWidth(10);
		m_logDispTable.getColumnModel().getColumn(2).setPreferredWidth(10);

		// Table Model for Message Parameter table
		m_paramTableModel = new DefaultTableModel(m_paramData, m_paramColHeads);
		m_paramTable = new JTable(m_paramTableModel);
		m_paramTable.setEnabled(false);
		int nWidth = Application.SCREEN_WIDTH * 2 / 5;
		int nHeight = Application.SCREEN_HEIGHT * 1 / 4;
		m_paramTable.setPreferredScrollableViewportSize(new Dimension(nWidth, nHeight));
		m_paramTable.getTableHeader().setReorderingAllowed(false);

		// Color Renderer for setting the color on Error Message display in Log Table
		m_tableRenderer = new ColorRenderer();
		m_paramtableRenderer = new ColorRenderer();

		// Registered for Integer as well as Object, because getColumnClass reports Integer for the
		// Sl. No. column.
		m_logDispTable.setDefaultRenderer(Object.class, m_tableRenderer);
		m_logDispTable.setDefaultRenderer(Integer.class, m_tableRenderer);

		m_paramTable.setDefaultRenderer(Object.class, m_paramtableRenderer);
		m_paramTable.setDefaultRenderer(Integer.class, m_paramtableRenderer);


		// Sizes scale with the screen. Example: a height of 1080 gives 12 rows, and a width of
		// 1920 gives 112 columns.
		nHeight = Application.SCREEN_HEIGHT * 1 / 90 ;
		nWidth = Application.SCREEN_WIDTH * 1 / 17;
		m_msgDumpTxtArea = new JTextArea(nHeight, nWidth);
		m_msgDumpTxtArea.setEditable(false);
		m_msgDumpTxtArea.setLineWrap(true);
		m_msgDumpTxtArea.setWrapStyleWord(true);


		nHeight = (Application.SCREEN_HEIGHT * 1 / 250);
		nWidth = Application.SCREEN_WIDTH * 1 / 17;
		// Example: a height of 1080 gives 1080 / 250 = 4, and 4 − 1 = 3 rows for the error
		// description.
		m_msgErrDescTxtArea = new JTextArea(nHeight-1, nWidth);
		m_msgErrDescTxtArea.setEditable(false);
		m_msgErrDescTxtArea.setLineWrap(true);
		m_msgErrDescTxtArea.setWrapStyleWord(true);

		m_gridBag = new GridBagLayout();
		m_gbConst = new GridBagConstraints();

		m_inputPanel.setLayout(m_gridBag);
		m_commandPanel.setLayout(m_gridBag);
		m_msgDetailPanel.setLayout(m_gridBag);

		TitledBorder tb = new TitledBorder(new LineBorder(Color.blue, 1),
			"Procedure Details");
		tb.setTitleColor(Color.red);
		m_inputPanel.setBorder(tb);

		// Initialize Input Screen Components
		m_scenarioNameLbl = new JLabel("Select Procedure Name ");

		m_scenarioNameLbl.setForeground(Color.red);
		m_protocolNameLbl = new JLabel("Protocol Name ");
		m_scenStartTimeLbl = new JLabel("Execution Start Time");
		m_scenStartTimeLbl.setForeground(Color.red);
		m_scenExecStatLbl = new JLabel("Execution Status: ");

		m_scenFailDescLbl = new JLabel("Error Description");
		m_scenFailDescTxt = new JTextField("");

		int wid =  (Application.SCREEN_WIDTH * 23 / 100);
		m_scenFailDescTxt.setPreferredSize (new Dimension (wid, 22));

		m_scenarioComboBox = new ScrollCombo();
		selectScenpanel= new JPanel();
		m_scenarioVector= new Vector();
		startTimeVector = new Vector();

		String [] strArrProtocolNames =
		{
		  "MME", "S-GW", "P-GW", "UE/EnodeB"
		};
		m_protocolComboBox = new JComboBox(strArrProtocolNames);
		m_scenStartTimeComboBox = new JComboBox();
		// Index 0 of this combo box is a placeholder that getScenExecEndTime and
		// removeStartTimesFromCombo rely on.
		m_scenStartTimeComboBox.addItem("Select Start Time");

		// Set tool tip text on the comboboxes and textfields
		String strFieldTip =
			"Procedure Name for which Log/Statistics Data to be viewed";
		m_scenarioComboBox.setToolTipText(strFieldTip);
		m_scenarioComboBox.setPreferredSize (new Dimension(165,20));

		strFieldTip =
			"Procedure Execution Start time for which Log/Statistics Data to be viewed";
		m_scenStartTimeComboBox.setToolTipText(strFieldTip);

		m_colScenarioNames =
			m_eventHandler.getScenarioNames(m_scenIds);

		if (m_colScenarioNames == null)
		{
			return false;
		}

		// Entries come in pairs of procedure id and name
		Iterator iterator = m_colScenarioNames.iterator();
		while (iterator.hasNext ())
		{
			int nScenId = ((Integer) iterator.next()).intValue();
			String strScenarioName = (String) iterator.next();
			m_scenarioVector.addElement(strScenarioName);
		}
		m_scenarioComboBox.setModel(new DefaultComboBoxModel(m_scenarioVector));

		selectScenpanel=initSelectScenPanel(m_scenarioVector);

		m_startTimeTxtField = new JTextField();
		m_endTimeTxtField = new JTextField();

		m_startTimeTxtField.setPreferredSize (new Dimension (110, 22));
		m_endTimeTxtField.setPreferredSize (new Dimension (110, 22));

		strFieldTip = "Starting time from which Log/Statistics Data to be viewed";
		m_startTimeTxtField.setToolTipText(strFieldTip);

		strFieldTip = "Ending time upto which Log/Statistics Data to be viewed";
		m_endTimeTxtField.setToolTipText(strFieldTip);

		m_scenarioComboBox.setMaximumRowCount(6);
		m_scenStartTimeComboBox.setMaximumRowCount(6);
		m_protocolComboBox.setMaximumRowCount(3);
		m_inputScenPanel.setLayout(m_gridBag);
		m_inputTimePanel.setLayout(m_gridBag);
		m_inputTimePanel.setVisible(false);

		// Every field set on the shared m_gbConst stays in effect until changed. For example, the
		// weights set here and the ipadx of 50 set for the time panel apply to later adds until
		// they are reassigned.
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.anchor = GridBagConstraints.NORTH;
		m_gbConst.insets = new Insets(0, 0, 0, 0);
		m_gbConst.weightx = 1;
		m_gbConst.weighty = 1;
		m_inputScenPanel.add(m_scenarioNameLbl, m_gbConst);

		m_gbConst.gridx = 0;
		m_gbConst.gridy = 1;
		m_gbConst.insets = new Insets(0, 10, 3, 3);
		m_inputScenPanel.add(selectScenpanel, m_gbConst);

		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.anchor = GridBagConstraints.WEST;
		m_gbConst.insets = new Insets(0, 0, 0, 0);
		m_gbConst.weightx = 1;
		m_gbConst.weighty = 1;
		m_inputTimePanel.add(m_scenStartTimeLbl, m_gbConst);
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 1;
		m_gbConst.insets = new Insets(0, 0, 0, 0);

		m_gbConst.gridx = 1;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(0, 3, 0, 3);

		m_gbConst.gridx = 1;
		m_gbConst.gridy = 1;
		m_gbConst.insets = new Insets(0, 3, 0, 3);

		m_gbConst.gridx = 1;
		m_gbConst.gridy = 2;
		m_gbConst.insets = new Insets(0, 3, 0, 3);

		m_gbConst.gridx = 1;
		m_gbConst.gridy = 3;
		m_gbConst.insets = new Insets(0, 3, 0, 3);

		// Example on a 1920 × 1080 screen: 1920 × 49 / 50 = 1881 wide and 1080 × 22 / 125 = 190
		// high.
		nWidth = Application.SCREEN_WIDTH * 49 / 50;
		nHeight = Application.SCREEN_HEIGHT * 22 / 125;
		m_inputPanel.setPreferredSize(new Dimension(nWidth, nHeight));

		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(10, 0, 0, 0);

		m_inputPanel.add(m_inputScenPanel, m_gbConst);

		m_gbConst.gridx = 1;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(10, 0, 0, 0);
		m_gbConst.ipadx = 50;
		m_inputPanel.add(m_inputTimePanel, m_gbConst);

		TitledBorder border = new TitledBorder(new LineBorder(Color.blue, 1),
			"Log Data");
		border.setTitleColor(Color.red);

		// Adding Scroll Pane for Parameter List and message dump and error desc area
		JScrollPane paramScrollPane = new JScrollPane(m_paramTable,
                                                  ScrollPaneConstants.
                                                  VERTICAL_SCROLLBAR_AS_NEEDED,
                                                  ScrollPaneConstants.
                                                  HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JPanel paramPanel = new JPanel();
		border = new TitledBorder(new LineBorder(Color.black, 1),
			"Message Parameters");
		border.setTitleColor(Color.blue);

		paramPanel.setBorder(border);
		paramPanel.add(paramScrollPane);

		JScrollPane msgDumpScrollPane = new JScrollPane(m_msgDumpTxtArea,
                                                ScrollPaneConstants.
                                                VERTICAL_SCROLLBAR_AS_NEEDED,
                                                ScrollPaneConstants.
                                                HORIZONTAL_SCROLLBAR_AS_NEEDED);

		JScrollPane msgErrDescScrollPane = new JScrollPane(m_msgErrDescTxtArea,
                                                ScrollPaneConstants.
                                                VERTICAL_SCROLLBAR_AS_NEEDED,
                                                ScrollPaneConstants.
                                                HORIZONTAL_SCROLLBAR_AS_NEEDED);

		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(0, 0, 0, 0);
		m_gbConst.anchor = GridBagConstraints.NORTHWEST;
		// The padding used for the time panel is reset so it does not carry over to the detail
		// panels.
		m_gbConst.ipadx = 0;
		m_gbConst.ipady = 0;

		m_msgDetailPanel.add(paramPanel, m_gbConst);

		JPanel  txtDumpPanel = new JPanel();
		border = new TitledBorder (new LineBorder (Color.black, 1), "Message Dump");
		border.setTitleColor(Color.blue);
		txtDumpPanel.setBorder(border);
		txtDumpPanel.add (msgDumpScrollPane);

		JPanel  errDescPanel = new JPanel();
		border = new TitledBorder (new LineBorder (Color.red, 1), "Message Error Description");
		border.setTitleColor(Color.blue);
		errDescPanel.setBorder(border);
		errDescPanel.add (msgErrDescScrollPane);

		JPanel MessageTxtDumpErrorPanel = new JPanel();
		MessageTxtDumpErrorPanel.setLayout (m_gridBag);
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		MessageTxtDumpErrorPanel.add (txtDumpPanel, m_gbConst);
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 1;
		MessageTxtDumpErrorPanel.add (errDescPanel, m_gbConst);
		m_gbConst.gridx = 1;
		m_gbConst.gridy = 0;
		m_msgDetailPanel.add(MessageTxtDumpErrorPanel,m_gbConst);


		testPhase = new JLabel("Test phase");
		comment =new JLabel("Comments");
		testPhaseField=new JTextField(10);
		userInputPanel=new JPanel();
		nWidth = Application.SCREEN_WIDTH * 1 / 17;
		 nHeight = Application.SCREEN_HEIGHT * 1 / 90 ;
		commentField=new JTextArea(2,20);
		JScrollPane commentScrollPane=new JScrollPane(commentField, ScrollPaneConstants.
                VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.
                HORIZONTAL_SCROLLBAR_AS_NEEDED);
		userInputPanel.add(testPhase,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 3, new Insets(5,5, 5,5 ),0, 0));
		userInputPanel.add(testPhaseField,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 17, 3, new Insets(5,5, 5,25 ),0, 0));
		userInputPanel.add(comment,new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 17, 3, new Insets(5,25, 5,5 ),0, 0));
		userInputPanel.add(commentScrollPane,new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, 17, 3, new Insets(5,5, 5,5 ),0, 0));
		userInputPanel.setVisible(false);
		testPhaseField.setText("");
		commentField.setText("");
		
		// Adding Buttons
		m_printLogBtn = new JButton("Print");
		m_printLogBtn.setEnabled(false);
		m_saveAsBtn = new JButton("Generate Report");
		m_saveAsBtn.setEnabled(false);
		m_printLogBtn.setVisible(false);
		m_getLogBtn = new JButton("Get Log");
		m_getLogBtn.setEnabled(false);
		m_clearScreenBtn = new JButton("Clear");
		m_closeScreenBtn = new JButton("Close");

		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(5, 5, 5, 0);
		m_commandPanel.add(m_printLogBtn, m_gbConst);
		m_gbConst.gridx = 1;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(5, 200, 5, 0);
		m_commandPanel.add(m_saveAsBtn, m_gbConst);
		m_gbConst.gridx = 3;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(5, 75, 5, 0);

		m_gbConst.gridx = 4;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(5, 0, 5, 0);
		m_gbConst.gridx = 6;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(5, 0, 5, 0);
		m_commandPanel.add(m_clearScreenBtn, m_gbConst);
		m_gbConst.gridx = 7;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(5, 0, 5, 200);
		m_commandPanel.add(m_closeScreenBtn, m_gbConst);

		m_logViewMainPanel.add(m_inputPanel, BorderLayout.NORTH);
		m_logViewMainPanel.add(userInputPanel,BorderLayout.CENTER);		
		m_logViewMainPanel.add(m_commandPanel, BorderLayout.SOUTH);

		m_startTimeTxtField.setEnabled(false);
		m_endTimeTxtField.setEnabled(false);

		// Adding ActionListeners for Log viewer screen
		m_action = new LogActionListener(-1);
		m_printLogBtn.addActionListener(m_action);
		m_saveAsBtn.addActionListener(m_action);
		m_getLogBtn.addActionListener(m_action);
		m_clearScreenBtn.addActionListener(m_action);
		m_closeScreenBtn.addActionListener(m_action);
		m_scenStartTimeComboBox.addActionListener(m_action);
		m_scenarioComboBox.addActionListener(m_action);
		m_closeButton.addActionListener(m_action);

		// Adding Mouse and Selection Listener for Log viewer Table
		m_logDispTable.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					try
					{
						m_bMouseClicked = false;
					}
					catch (Exception e1) 
					{
					}
				}
			});
		// Selection changes, whether from clicks, keys or addRowSelectionInterval, all lead to
		// valueChanged.
		m_logDispTable.getSelectionModel().addListSelectionListener(this);

		// Clicking a column header sorts the table
		m_tableModel.addMouseListenerToHeaderInTable(m_logDispTable);

		getContentPane().add(m_logViewMainPanel);

		// The dialog has no size yet at this point. ShowTabbedScreen later sets the final size and
		// location.
		if (Application.SCREEN_WIDTH > getWidth() &&
			Application.SCREEN_HEIGHT > getHeight())
		{
			setBounds( (Application.SCREEN_WIDTH - getWidth()) / 2,
				(Application.SCREEN_HEIGHT - getHeight()) / 2, getWidth(),
				getHeight());
		}
		else
		{
			setBounds(0, 0, Application.SCREEN_WIDTH, Application.SCREEN_HEIGHT);
		}

		return true;
	}
	public JPanel selectScenpanel;
	/**
	 * Index i matches m_scenarioVector entry i and pair i of the procedure list.
	 */
	JRadioButton[] cbGroup;
	JList startTimeList;
	/**
	 * The last clicked position in startTimeList, with 0 being the placeholder. It starts at 0.
	 */
	int selectedStartTimeIndex;
	private ColorRenderer m_paramtableRenderer;
	/**
	 * Set from the chosen radio button's text. It names the workbook file and fills the workbook's
	 * procedure cell.
	 */
	private String selectedScenText;
	private JLabel testPhase;
	private JLabel comment;
	private JTextField testPhaseField;
	private JTextArea commentField;
	private JPanel userInputPanel;

	/**
	 * Adding m_inputPanel to the content pane takes it out of m_logViewMainPanel, because a Swing
	 * component has only one parent. Example on 1920 × 1080: size 960 × 360 at position 480, 270.
	 */
	public void ShowTabbedScreen()
	{
		JPanel m_tabbedPane = new JPanel();

		m_tabbedPane.add(m_logViewMainPanel);

		Container contentPane = getContentPane();
		contentPane.add(m_inputPanel, "North");
		contentPane.add(m_tabbedPane, "Center");
		int nWidth = Application.SCREEN_WIDTH * 1 / 2;
		int nHeight = Application.SCREEN_HEIGHT * 1 / 3;
		setSize(new Dimension(nWidth, nHeight));
		setLocation(Application.SCREEN_WIDTH / 2 -
			(Application.SCREEN_WIDTH / 4),
			Application.SCREEN_HEIGHT / 2 -
			(Application.SCREEN_HEIGHT / 4));
		setResizable(true);
		show();
	}

	/**
	 * Validates the times, sets the execution id for the selected list position, and then asks the
	 * handler for the report data.
	 */
	public void updateTableModel()
	{
		// Retrieve Scenario Start Time
		boolean bStartTimeExists = true;
		boolean bEndTimeExists = true;
		
		if (validDateEntered())
		{
			int nSelectedIndex = selectedStartTimeIndex;
			int nExecIdIndex;
				if (m_bCallModelFlag || (m_bFromScenarioFlag))
			{
				// There is no Select Item.
				// So select Item index and vector index are
				// equal
				nExecIdIndex = nSelectedIndex * 6;
			}
			else
			{
				// Select Item index and vector index are
				// not equal. Hence checking
				// for the proper index
				nExecIdIndex = (nSelectedIndex - 1) * 6;
			}
			ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
			int nExecId = ((Integer) arlStartTime.get(nExecIdIndex)).intValue();
			m_eventHandler.setExecutionId(nExecId);
			m_eventHandler.getTRData();
		}
	}

	/**
	 * Runs the checks in order and shows the first failure's message. It returns true only when
	 * every check passes.
	 */
	public boolean validDateEntered()
	{
		String strExecEndTime = "";
			boolean bStartTimeExists = true;
			boolean bEndTimeExists = true;
			
			int nSelectedIndex =  selectedStartTimeIndex;
			if (m_bCallModelFlag || (m_bFromScenarioFlag))
			{

				int nExecIdIndex = nSelectedIndex * 6;
				ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
				strExecEndTime = (String) arlStartTime.get(nExecIdIndex + 2);
			}
			else
			{
				// For the placeholder, strExecEndTime stays empty. The first check below then
				// stops before the end time would be parsed.
				if(selectedStartTimeIndex!=0)
				{
					// Select Item index and vector index are
					// not equal. Hence checking
					// for the proper index
					int nExecIdIndex = (nSelectedIndex - 1) * 6;
					ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
					strExecEndTime = (String) arlStartTime.get(nExecIdIndex + 2);
				}
			}



			if ((m_startTimeTxtField.getText()).trim().equals(
					""))
			{
				 bStartTimeExists = false;
			}
			if ((m_endTimeTxtField.getText()).trim().
					equals(""))
			{
				 bEndTimeExists = false;
			}

			// Check whether Start Time of the selected
			// sceanrio has been entered or not
			if (selectedStartTimeIndex == 0 &&
					!(m_bCallModelFlag || (m_bFromScenarioFlag)))
			{
				MessageToUser.show ('I', "Select Scenario Execution Start Time");
			}
			else if (bStartTimeExists && !isValidDate(m_startTimeTxtField.getText()))
			{
				MessageToUser.show ('I', "Enter a valid From Time");
				m_startTimeTxtField.requestFocus();
				m_startTimeTxtField.selectAll();
			}
			else if (bEndTimeExists && !isValidDate(m_endTimeTxtField.getText()))
			{
				MessageToUser.show ('I', "Enter a valid To Time");
				m_endTimeTxtField.requestFocus();
				m_endTimeTxtField.selectAll();
			}
			else if (bStartTimeExists && bEndTimeExists && getDate(m_endTimeTxtField.getText()).before(
					getDate(m_startTimeTxtField.getText())))
			{
				MessageToUser.show ('I', "To Time should be greater than From Time");
				m_endTimeTxtField.requestFocus();
				m_endTimeTxtField.selectAll();
			}
			else if (bStartTimeExists && bEndTimeExists && (strExecEndTime !=null) &&
					(getDate(m_endTimeTxtField.getText())).after(getDate(
					strExecEndTime)))
			{
				MessageToUser.show('I', "To Time should be less than / equal to execution End Time");
				m_endTimeTxtField.requestFocus();
				m_endTimeTxtField.selectAll();
			}
				else
				{
					return true;
				}
		return false;
	}
 
	/**
	 * Loads details for the selected row's message, using Sl. No. − 1 as the index into
	 * m_colLogData and column 2 as the direction. Nothing happens when no row is selected.
	 */
	public void valueChanged(ListSelectionEvent se)
	{
		if (m_bMouseClicked)
		{
			m_bMouseClicked = false;

			return;
		}
		int nRow = m_logDispTable.getSelectedRow();
		String getSendRece = null;
		if (nRow >= 0)
		{
			int rowNo = Integer.parseInt(m_logDispTable.
					getValueAt(nRow, 0). toString());
			getSendRece = m_logDispTable.getValueAt(nRow,2).toString();

			populateMsgParamAndMsgDump(rowNo - 1, getSendRece);
		}
	}

	/**
	 * Writes a text report to fileTypeName plus ".txt" and returns true on success. Any exception
	 * is logged and shown, and false is returned.
	 */
	public boolean writeToFile(String fileTypeName)
	{
		fileTypeName = fileTypeName + ".txt";
		try
		{
			String strSelectedScen = (String) m_scenarioComboBox.getSelectedItem();
			String strLineSeperator = System.getProperty("line.separator");

			int nProtocolId = m_protocolComboBox.getSelectedIndex() + 1;

			String strSimName = "";

			switch (nProtocolId)
			{
			case 1:
				strSimName = "S1AP";

				break;

			case 2:
				strSimName = "GTPV2";

				break;
			case 16:
				strSimName = "NG1AP";

				break;
			}

			// Write Header information to the Notepad file

			File m_logFile = new File(fileTypeName);
			OutputStream outputStream = new FileOutputStream(m_logFile);
			String strLogRecord = "";

			// Rules of 80 characters frame the sections: '*' around the header, '-' around each
			// message's heading, and '=' around each parameter header.
			for (int nColCount = 0; nColCount < 80; nColCount++)
			{
				strLogRecord = strLogRecord + "*";
			}

			strLogRecord = strLogRecord + strLineSeperator;

			// getBytes uses the platform default charset.
			byte[] bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);

			strLogRecord = " Simulator Name: " + "\t\t\t";
			strLogRecord = strLogRecord + "Procedure Name: " + strSelectedScen +
				strLineSeperator;

			bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);

			strLogRecord = " Execution From: " + m_startTimeTxtField.getText() +
				"\t";
			strLogRecord = strLogRecord + " Execution To: " +
				m_endTimeTxtField.getText() + strLineSeperator;
			bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);

			strLogRecord = " " + m_scenExecStatLbl.getText() + strLineSeperator;
			bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);
			strLogRecord = " Failure Desc: " + m_scenFailDescTxt.getText() + strLineSeperator;
			bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);

			strLogRecord = "";

			for (int nColCount = 0; nColCount < 80; nColCount++)
			{
				strLogRecord = strLogRecord + "*";
			}

			strLogRecord = strLogRecord + strLineSeperator + strLineSeperator;
			bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);

			Iterator iterator = m_colLogData.iterator();
			LogData logData = null;

			ArrayList arlParam = null;
			ArrayList arlLogData = new ArrayList(m_colLogData);
			String strMsgName = "";
			String strSentFrom = "";
			String strSentTo = "";
			String strSentRecvTime = "";
			String strMsgDump = "";
			String strErrorDesc = "";
			String strParamName = "";
			String strParamVal = "";
			String strParamValExp = "";

			while (iterator.hasNext ())
			{
 				logData = (LogData) iterator.next();
				strMsgName = (String) logData.getMessageName();
				strSentFrom = (String) logData.getSentFrom();
				strSentTo = (String) logData.getSentTo();
				strSentRecvTime = logData.getSentReceiveTime();
				strMsgDump = logData.getMessageDump();
				strErrorDesc = logData.getErrorDesc();

				strLogRecord = "";
				for (int nColCount = 0; nColCount < 80; nColCount++)
				{
					strLogRecord = strLogRecord + "-";
				}

				strLogRecord = strLogRecord + strLineSeperator;

				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				strLogRecord = " Message Name: " + strMsgName + "\t";
				strLogRecord = strLogRecord + "Sent/Receive Time: " +
					strSentRecvTime + strLineSeperator;
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				strLogRecord = " Sent From: " + strSentFrom + "\t";
				strLogRecord = strLogRecord + "Sent To: " + strSentTo +
					strLineSeperator;
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				if (logData.getMessageDirection() == 1)
				{
					strLogRecord = " Message Direction: Send";
				}
				else
				{
					strLogRecord = " Message Direction: Receive";
				}

				strLogRecord = strLogRecord + strLineSeperator;
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				strLogRecord = "";

				for (int nColCount = 0; nColCount < 80; nColCount++)
				{
					strLogRecord = strLogRecord + "-";
				}

				strLogRecord = strLogRecord + strLineSeperator + strLineSeperator;
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				strLogRecord = " Message Dump: " + strLineSeperator;
				strLogRecord = strLogRecord + " -------------------" +
					strLineSeperator;
				// Write Message Dump
				strLogRecord = strLogRecord + " " + strMsgDump + strLineSeperator +
					strLineSeperator;
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				strLogRecord = " Error Description: " + strLineSeperator;
				strLogRecord = strLogRecord + " -------------------" +
					strLineSeperator;

				// Write Error Description
				strLogRecord = strLogRecord + " " + strErrorDesc + strLineSeperator +
					strLineSeperator;
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				// Write Message Parameter
				arlParam = logData.getMessageParameters();
				if (arlParam != null && arlParam.size() > 0)
				{
					strLogRecord = "";

					for (int nColCount = 0; nColCount < 80; nColCount++)
					{
						strLogRecord = strLogRecord + "=";
					}

					strLogRecord = strLogRecord + strLineSeperator;
					bytLogRecord = strLogRecord.getBytes();
					outputStream.write(bytLogRecord);

					// Write the header
					strLogRecord =
						" Parameter Name \t\tParameter Value \t\t Expected Value" +
						strLineSeperator;
					bytLogRecord = strLogRecord.getBytes();
					outputStream.write(bytLogRecord);

					strLogRecord = "";

					for (int nColCount = 0; nColCount < 80; nColCount++)
					{
						strLogRecord = strLogRecord + "=";
					}

					strLogRecord = strLogRecord + strLineSeperator;
					bytLogRecord = strLogRecord.getBytes();
					outputStream.write(bytLogRecord);

					String strBlanks = "";

					for (int nCounter = 0; nCounter < arlParam.size();
						nCounter = nCounter + 3)
					{
						strParamName = (String) arlParam.get(nCounter);
						strParamVal = (String) arlParam.get(nCounter + 1);
						strParamValExp = (String) arlParam.get(nCounter + 2);

						// Write the parameter details
						strBlanks = "";

						// The name is padded so the value starts at character 32. Example: "Cause"
						// has 5 characters and gets 25 spaces, and 1 + 5 + 25 + 1 = 32. Names of
						// 30 characters or more get no padding.
						for (int nSpaceCnt = strParamName.length() + 1;
							nSpaceCnt < 31; nSpaceCnt++)
						{
							strBlanks = strBlanks + " ";
						}

						strLogRecord = " " + strParamName + strBlanks + " " +
							strParamVal;
						strBlanks = "";

						// The value is padded in the same way, so the expected value starts at
						// character 65 for values shorter than 32 characters.
						for (int nSpaceCnt = strParamVal.length() + 1;
							nSpaceCnt < 33; nSpaceCnt++)
						{
							strBlanks = strBlanks + " ";
						}

						strLogRecord = strLogRecord + strBlanks + " " +
							strParamValExp + strLineSeperator;
						bytLogRecord = strLogRecord.getBytes();
						outputStream.write(bytLogRecord);
					}

					bytLogRecord = strLineSeperator.getBytes();
					outputStream.write(bytLogRecord);
				}
			}

			// The closing marker is written without a final line separator.
			strLogRecord = strLineSeperator + "                              ---" +
				" End Of Report " + "---                              ";

			bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);

			outputStream.close ();

			return true;
		}

		catch (Exception e)
		{
			LogObject.logError(e);
			MessageToUser.show ('I', "Save error \n" + e);
			return false;
		}
	}

	public void setBackgroundColor(WritableSheet sheet, int row, int col, Colour colour)
	{
		// The first int is used as the column and the second as the row, which is the order
		// getWritableCell takes. The existing format is copied, so the cell keeps its font and
		// only the background changes.
		WritableCell c = sheet.getWritableCell(row, col);
		WritableCellFormat backFormat = new WritableCellFormat(c.getCellFormat());
		try
		{
			backFormat.setBackground(colour);
		}
		catch (WriteException e)
		{
			e.printStackTrace();
		}
		c.setCellFormat(backFormat);
	}

	/**
	 * Stores the chosen procedure's display text for the workbook name and its procedure cell.
	 */
	public void setRBText(String rbText)
	{
		selectedScenText = rbText;
	}
}
