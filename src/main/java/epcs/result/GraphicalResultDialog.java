package epcs.result;

import epcs.chart.ResultMessage;
import epcs.main.Application;
import epcs.main.MainFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Modal dialog showing the details of a result message: its parameter list
 * (actual and expected values) and its hex-dump. Nothing is shown for
 * DATA_TRAFFIC messages.
 */
public class GraphicalResultDialog extends JDialog implements ActionListener {

	// JTextAreas to show hex-dump of sent/received message
	private JTextArea m_dumpTextArea;

	// current result message in this dialog
	private ResultMessage m_resultMsg;

	// table model for parameter list table
	private TraceTableModel m_paramDefaultModel;
	private ColorRendererparmTable paramtableRenderer;

	/**
	 * Cell renderer that looks up a foreground colour per cell, per row or per column, in that
	 * order of precedence. A row or column key uses -1 for the other index.
	 */
	class ColorRendererparmTable extends DefaultTableCellRenderer {

		/**
		 * Keys are "row:column" strings, for example "3:-1" for the whole of row 3 and "-1:2" for
		 * the whole of column 2.
		 */
		Map colors = new HashMap();

		public ColorRendererparmTable() {
		}

		/**
		 * Returns the most specific colour set for the cell, or null when none is set, which
		 * leaves the foreground unset.
		 */
		public Color getCellColor(int row, int column) {
			String strKey = getKey(row, column);
			Object objVal = colors.get(strKey);
			if (objVal != null) {
				return (Color) objVal;
			}

			// try just row
			strKey = getKey(row, -1);
			objVal = colors.get(strKey);
			if (objVal != null) {
				return (Color) objVal;
			}

			// try just column
			strKey = getKey(-1, column);
			objVal = colors.get(strKey);
			if (objVal != null) {
				return (Color) objVal;
			}

			return null;
		}

		private String getKey(int row, int column) {
			return new StringBuilder(String.valueOf(row)).append(":").append(
					column).toString();
		}

		/**
		 * The background is forced to white first, then yellow for rows drawn in red, then blue
		 * for a selected cell or white again otherwise. The last step overrides the yellow.
		 */
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
			setBackground(Color.WHITE);
			// get the color of current cell
			if (hasFocus) {
				setForeground(table.getForeground());
			} else {
				// Rows are coloured by model index, so colours follow the row number and not the
				// row's data.
				setForeground(getCellColor(row, column));
			}
			// highlight rows drawn in red
			if (getForeground().toString().equalsIgnoreCase(
					"java.awt.Color[r=255,g=0,b=0]")) {
				setBackground(Color.yellow);
			}
			if (isSelected) {
				setBackground(Color.BLUE);
				setForeground(Color.WHITE);
			} else {
				setBackground(Color.WHITE);
			}

			return this;
		}

		public void setCellColor(int row, int column, Color color) {
			String key = getKey(row, column);
			colors.put(key, color);
		}

		public void setColumnColor(int column, Color color) {
			setCellColor(-1, column, color);
		}

		public void setRowColor(int row, Color color) {
			setCellColor(row, -1, color);
		}

	}

	/**
	 * Class that compares table rows by the Comparable value in one column.
	 */
	class ColumnComparator implements Comparator {

		protected int index;

		protected boolean ascending;

		/**
		 * Constructor for ColumnComparator.
		 * 
		 * @param index
		 *            int
		 * @param ascending
		 *            boolean
		 */
		public ColumnComparator(int index, boolean ascending) {
			this.index = index;
			this.ascending = ascending;
		}

		/**
		 * Compares rows
		 * 
		 * @param v1
		 *            Object
		 * @param v2
		 *            Object
		 * @return int
		 */
		public int compare(Object v1, Object v2) {
			// Anything that is not a row Vector sorts after the other value, so the ordering is
			// not symmetric for such input.
			if (!(v1 instanceof Vector && v2 instanceof Vector)) {
				return 1;
			}

			Vector vOne = (Vector) v1;
			Vector vTwo = (Vector) v2;
			Object oOne = vOne.elementAt(index);
			Object oTwo = vTwo.elementAt(index);

			// If both values are ComparableValue, use the CompareTo value
			if (oOne instanceof Comparable && oTwo instanceof Comparable) {
				Comparable cOne = (Comparable) oOne;
				Comparable cTwo = (Comparable) oTwo;
				if (this.ascending) {
					return cOne.compareTo(cTwo);
				} else {
					return cTwo.compareTo(cOne);
				}
			} 

			return 1;
		}
	}

	/**
	 * Table Model for Parameter List table
	 */
	class TraceTableModel extends DefaultTableModel {

		Vector m_data;

		Vector m_colNames;

		protected Integer one = new Integer(1);

		protected Integer minusOne = new Integer(-1);

		protected Vector ascendCol;

		/**
		 * Column names are kept here instead of being passed to the superclass. This is why
		 * getColumnCount and getColumnName are overridden.
		 */
		public TraceTableModel(Vector rowData, Vector colNames) {
			m_data = rowData;
			// column names of the parameter list table
			m_colNames = colNames;
			// create the vector and set all values to -1
			ascendCol = new Vector();
			// Holds one -1 entry per column.
			for (int i = 0; i < m_colNames.size(); i++) {
				ascendCol.add(minusOne);
			}
		}

		/**
		 * Reads row 0, so calling this on an empty table throws. Rows are added as String arrays,
		 * so every column reports String.
		 */
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		/**
		 * @return int
		 */
		public int getColumnCount() {
			return m_colNames.size();
		}

		/**
		 * @param col
		 *            int
		 * @return String
		 */
		public String getColumnName(int col) {
			return (String) m_colNames.get(col);
		}

		/**
		 * @return int
		 */
		public int getRowCount() {
			return super.getRowCount();
		}

		/**
		 * Get the object from a particular row in the table
		 * 
		 * @param row
		 *            int
		 * @param col
		 *            int
		 * @return Object
		 */
		public Object getValueAt(int row, int col) {
			return super.getValueAt(row, col);
		}

		/**
		 * @param row
		 *            int
		 * @param col
		 *            int
		 * @return boolean
		 */
		public boolean isCellEditable(int row, int col) {
			// Every cell is read-only.
			return false;
		}

	}

	/**
	 * For a DATA_TRAFFIC message the dialog is built with no content and never shown. The check
	 * ignores case.
	 */
	public GraphicalResultDialog(ResultMessage resultMsg) {

		// Modal dialog owned by the main frame. show() blocks until the dialog is closed.
		super(MainFrame.getReference(), true);
		if (!resultMsg.getTraceMessage().getMsgName().equalsIgnoreCase(
				"DATA_TRAFFIC")) {
			m_resultMsg = resultMsg;
			setTitle("Result Message : "
					+ resultMsg.getTraceMessage().getMsgName());
			paramtableRenderer = new ColorRendererparmTable();

			resultMsg.getTraceMessage();
			// Escape hides and disposes the dialog from any component inside the window.
			getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
					.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
							"escPressed");
			getRootPane().getActionMap().put("escPressed",
					new AbstractAction("escPressed") {
						public void actionPerformed(ActionEvent actionEvent) {
							setVisible(false);
							dispose();
						}
					});
			JPanel mainPanel = new JPanel(new BorderLayout());
			// The parameter panel reads m_resultMsg and paramtableRenderer, so both must be set
			// before this call.
			mainPanel.add(createParamTablePanel(), BorderLayout.NORTH);

			mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);
			getContentPane().add(mainPanel);
			setLocation(200, 200);
			// The dialog is sized to 60% of the screen width and 39% of the screen height. For
			// example, 1280x1024 gives 768x399.
			setSize(Application.SCREEN_WIDTH * 60 / 100, Application.SCREEN_HEIGHT
					* 39 / 100);
			show();
		}

	}

	public void actionPerformed(ActionEvent ae) {
	}

	/**
	 * Creates the (empty) button panel
	 * 
	 * @return JPanel button panel
	 */
	private JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel();
		return buttonPanel;

	}

	/**
	 * Creates a split panel containing parameter list panel and message dump
	 * panel
	 * 
	 * @return JSplitPane
	 */
	private JSplitPane createParamTablePanel() {

		JSplitPane paramSplitPane = null; /* parameter table panel */

		Vector paramColumnNames = new Vector(); /* column header of the table */
		paramColumnNames.addElement("Parameter");

		// The order of the "Actual" and "Expected" columns depends on the
		// simulator type.
		if (Application.SIMULATOR_TYPE.equals("SGSN")) {
			paramColumnNames.addElement("Actual(Received)");
			paramColumnNames.addElement("Expected(GUI Val)");

		} else {
			paramColumnNames.addElement("Expected(GUI Val)");
			paramColumnNames.addElement("Actual(Received)");
		}

		m_paramDefaultModel = new TraceTableModel(new Vector(),
				paramColumnNames); // table model for parameter
		// list table

		/* Creating the parameter table with the table model */
		JTable paramTable = new JTable(m_paramDefaultModel);
		// The same renderer is used for Integer and Object cells so that the row colours apply to
		// every column.
		paramTable.setDefaultRenderer(Integer.class, paramtableRenderer);
		paramTable.setDefaultRenderer(Object.class, paramtableRenderer);
		paramTable.getTableHeader().setReorderingAllowed(false);
		System.out.println("paramTable.isEnabled()" + paramTable.isEnabled());

		
		// JTextArea takes rows and columns, not pixels, here derived from screen size. The
		// preferred sizes set later limit the visible area.
		int nWidth = (Application.SCREEN_WIDTH * 3) / 5;
		int nHeight = (Application.SCREEN_HEIGHT * 3) / 8;
		
		/* textarea to show the hex-dump of selected message */
		m_dumpTextArea = new JTextArea("", nHeight, nWidth);
		m_dumpTextArea.setFont(new Font("SansSerif", Font.BOLD, 11));
		m_dumpTextArea.setEditable(false);
		m_dumpTextArea.setLineWrap(true);
		m_dumpTextArea.setWrapStyleWord(true);

		/* scroll pane for message dump */
		JScrollPane dumpScrollPane = new JScrollPane(m_dumpTextArea,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		/* scroll pane panel for the parameter table */
		JScrollPane paramScrollPane = new JScrollPane(paramTable,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		/* panel for the parameter list */
		JPanel paramPanel = new JPanel(new BorderLayout());

		paramPanel.setBorder(new TitledBorder(new LineBorder(Color.gray),
				"Parameter List"));
		paramPanel.add(paramScrollPane, BorderLayout.CENTER);

		/* panel for message dump */
		JPanel dumpPanel = new JPanel(new BorderLayout());
		dumpPanel.add(dumpScrollPane, BorderLayout.CENTER);
		dumpPanel.setBorder(new TitledBorder(new LineBorder(Color.gray),
				"Message Dump"));

		// set the preferred size of both the panels
		nWidth = (Application.SCREEN_WIDTH * 1) / 2;
		nHeight = (Application.SCREEN_HEIGHT * 1) / 3;
		System.out.println("paramPanel" + nWidth + nHeight);
		paramPanel.setPreferredSize(new Dimension(nWidth, nHeight));

		nWidth = (Application.SCREEN_WIDTH * 1) / 2;
		nHeight = (Application.SCREEN_HEIGHT * 1) / 3;
		System.out.println("dumpPanel" + nWidth + nHeight);
		dumpPanel.setPreferredSize(new Dimension(nWidth, nHeight));

		/* split pane containing parameter and dump panels */
		paramSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				paramPanel, dumpPanel);

		nWidth = (Application.SCREEN_WIDTH * 1) / 2;
		nHeight = (Application.SCREEN_HEIGHT * 1) / 3;
		System.out.println("paramSplitPane" + nWidth + nHeight);
		paramSplitPane.setPreferredSize(new Dimension(nWidth, nHeight));
		// The divider is placed at 3/5 of the split pane width. For example, 640 gives 384.
		paramSplitPane.setDividerLocation((nWidth * 3) / 5);

		/* Set the data in the table */
		TraceParameter traceParam = null;

		ArrayList traceParamList = m_resultMsg.getTraceMessage()
				.getTraceParamList();
		int nSize = traceParamList.size();

		// Row i of the table matches list entry i, and the renderer colours are keyed by that same
		// index.
		for (int i = 0; i < nSize; i++) {
			traceParam = (TraceParameter) traceParamList.get(i);
			boolean actualFirst = Application.SIMULATOR_TYPE.equals("SGSN");
			m_paramDefaultModel.addRow(new String[] {
					traceParam.getParamName(),
					actualFirst ? traceParam.getParamValue() : traceParam.getExpectedParamValue(),
					actualFirst ? traceParam.getExpectedParamValue() : traceParam.getParamValue() });
			// Only received messages are checked. A row is drawn red when its actual and expected
			// values differ, ignoring case. A missing actual value differs unless the expected one is missing too.
			if (m_resultMsg.getTraceMessage().getMsgDirection()
					.equalsIgnoreCase("RECEIVE")) {
				String actualValue = traceParam.getParamValue();
				if (actualValue == null ? traceParam.getExpectedParamValue() != null
						: !(actualValue.equalsIgnoreCase(traceParam
						.getExpectedParamValue()))) {
					paramtableRenderer.setRowColor(i, Color.red);
				} else {
					paramtableRenderer.setRowColor(i, Color.black);
				}
			} else {
				paramtableRenderer.setRowColor(i, Color.black);
			}
		}

		/*
		 * Set the hex-dump of the selected result message in the text area.
		 */
		m_dumpTextArea.setText(m_resultMsg.getTraceMessage().getHexMsgDump());

		return paramSplitPane;

	}

}
