/*
 * Shows a modal dialog for browsing the logged messages of recorded procedure executions. Building
 * the screen fetches (id, name) pairs from LogViewEventHandler and creates one radio button per
 * procedure. Choosing a procedure fetches its executions as a flat list of six entries each and
 * lists their start times. Clicking a start time fills the time fields and status labels and
 * clicks Get Log, which passes the execution id and optional time bounds to the handler. Results
 * arrive through showLogData, and selecting a table row shows that message's parameters, dump and
 * error text, while m_clearFlag suppresses these detail refreshes whenever the tables are being
 * emptied.
 */
package epcs.result;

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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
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
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * - LogStatisticsDialog displays log data maintained for the scenarios executed
 */
public class LogStatisticsDialog extends JDialog implements ListSelectionListener {
	/**
	 * Set true by both constructors and false by onClose and by the Close action; because it is
	 * static it reflects the most recently built dialog.
	 */
	public static boolean bLogScreenOpen;

	/**
	 * Renderer for the log message table that colors text by cell, row or column; showLogData
	 * registers a row color for every record (red when its error code is above zero, black
	 * otherwise) in the colors map, keyed by strings from getKey.
	 */
	class ColorRenderer extends DefaultTableCellRenderer {
		/**
		 * Maps "row:col" keys to Color; -1 in either position marks a whole-row or whole-column
		 * entry, e.g. row 3 as a whole is stored under "3:-1".
		 */
		Map colors = new HashMap();

		public ColorRenderer() {
			super();
		}

		/**
		 * Looks up the most specific override first: an entry for the exact cell wins over one for
		 * its row, which wins over one for its column; null comes back when none of the three keys
		 * is present.
		 */
		public Color getCellColor(int rowIndex, int colIndex) {
			// look for override by cell
			String strKey = getKey(rowIndex, colIndex);
			Object objVal = colors.get(strKey);
			if (objVal != null) { return (Color) objVal; }
			// look for override by row
			strKey = getKey(rowIndex, -1);
			objVal = colors.get(strKey);
			if (objVal != null) { return (Color) objVal; }
			// look for override by column
			strKey = getKey(-1, colIndex);
			objVal = colors.get(strKey);
			if (objVal != null) { return (Color) objVal; }
			// nothing matched; return null
			return null;
		}

		private String getKey(int rowIndex, int colIndex) {
			return new StringBuilder(String.valueOf(rowIndex)).append(":").append(colIndex).toString();
		}

		/**
		 * Only the foreground is overridden: a focused cell keeps the table's own foreground,
		 * while every other cell gets the color found by getCellColor.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int rowIndex, int colIndex) {
			// let the default implementation do the work
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, colIndex);
			// override foreground color
			if (hasFocus) {
				setForeground(table.getForeground());
			} else {
				setForeground(getCellColor(rowIndex, colIndex));
			}
			return this;
		}

		/**
		 * Stores or replaces the color for one key; setRowColor and setColumnColor reuse it with
		 * -1 in the unused position.
		 */
		public void setCellColor(int rowIndex, int colIndex, Color color) {
			String strKey = getKey(rowIndex, colIndex);
			colors.put(strKey, color);
		}

		public void setColumnColor(int columnIndex, Color color) {
			setCellColor(-1, columnIndex, color);
		}

		public void setRowColor(int rowIndex, Color color) {
			setCellColor(rowIndex, -1, color);
		}
	}

	/**
	 * Renderer for the parameter table with the same key scheme and lookup order as ColorRenderer,
	 * but it also forces a white background and turns it yellow for any cell whose foreground is
	 * pure red, which is how mismatching parameters of received messages are marked.
	 */
	class ColorRendererparmTable extends DefaultTableCellRenderer {
		Map colors = new HashMap();

		public ColorRendererparmTable() {
			super();
		}

		public Color getCellColor(int rowIndex, int colIndex) {
			// look for override by cell
			String strKey = getKey(rowIndex, colIndex);
			Object objVal = colors.get(strKey);
			if (objVal != null) { return (Color) objVal; }
			// look for override by row
			strKey = getKey(rowIndex, -1);
			objVal = colors.get(strKey);
			if (objVal != null) { return (Color) objVal; }
			// look for override by column
			strKey = getKey(-1, colIndex);
			objVal = colors.get(strKey);
			if (objVal != null) { return (Color) objVal; }
			// nothing matched; return null
			return null;
		}

		private String getKey(int rowIndex, int colIndex) {
			return new StringBuilder(String.valueOf(rowIndex)).append(":").append(colIndex).toString();
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int rowIndex, int colIndex) {
			/**
			 * Color in ParameterComments Table
			 */
			// let the default implementation do the work
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, colIndex);
			// override background color
			setBackground(Color.WHITE);
			// override foreground color
			if (hasFocus) {
				setForeground(table.getForeground());
			} else {
				setForeground(getCellColor(rowIndex, colIndex));
			}
			// highlight the background in yellow if the text is red
			if (getForeground().toString().equalsIgnoreCase("java.awt.Color[r=255,g=0,b=0]")) {
				// The check compares Color.toString text, so only a foreground of exactly
				// r=255,g=0,b=0 (Color.red) gives the yellow background; any other shade leaves it
				// white.
				setBackground(Color.yellow);
			}
			return this;
		}

		/**
		 * Row entries stored here are reset by the two-argument populateMsgParamAndMsgDump, which
		 * sets each previous row back to black before the table is refilled.
		 */
		public void setCellColor(int rowIndex, int colIndex, Color color) {
			String strKey = getKey(rowIndex, colIndex);
			colors.put(strKey, color);
		}

		public void setColumnColor(int columnIndex, Color color) {
			setCellColor(-1, columnIndex, color);
		}

		public void setRowColor(int rowIndex, Color color) {
			setCellColor(rowIndex, -1, color);
		}
	}

	/**
	 * Orders table rows, which DefaultTableModel keeps as Vectors, by the value in one column; a
	 * descending comparator simply swaps the operands.
	 */
	class ColumnComparator implements Comparator {
		protected int index;
		protected boolean ascending;

		public ColumnComparator(int index, boolean ascending) {
			this.index = index;
			this.ascending = ascending;
		}

		/**
		 * For the log table, column 0 holds Integer serials and the other columns Strings, so
		 * serial numbers sort numerically and text sorts lexicographically.
		 */
		@Override
		public int compare(Object v1, Object v2) {

			if (v1 instanceof Vector && v2 instanceof Vector) {
				Vector vOne = (Vector) v1;
				Vector vTwo = (Vector) v2;
				Object oOne = vOne.elementAt(index);
				Object oTwo = vTwo.elementAt(index);
				if (oOne instanceof Comparable && oTwo instanceof Comparable) {
					Comparable cOne = (Comparable) oOne;
					Comparable cTwo = (Comparable) oTwo;

					if (ascending) {
						return cOne.compareTo(cTwo);
					} else {
						return cTwo.compareTo(cOne);
					}
				}
			}
			// Any pair that is not two Vectors with Comparable values at index reports the first
			// as greater.
			return 1;
		}
	}

	/**
	 * One ActionListener class serves the buttons, both combo boxes and the procedure radio
	 * buttons; actionPerformed branches on the source's type and then on the action command, so
	 * changing a button's label changes which branch runs.
	 */
	class LogActionListener implements ActionListener {

		/**
		 * Index of the radio button this instance was made for, which selects the (id, name) pair
		 * in m_colScenarioNames; the shared listener m_action gets -1 because it is not attached
		 * to a radio button.
		 */
		int checkBoxid;

		public LogActionListener(int i) {
			checkBoxid = i;
			System.out.println("checkBoxid PG1=" + checkBoxid);
		}

		/**
		 * A JButton's action command defaults to its label, so the Save As button yields "Save As"
		 * and is matched by that text below.
		 */
		@Override
		public void actionPerformed(ActionEvent ae) {
			JComponent jcomponent = (JComponent) ae.getSource();
			String strAction = ae.getActionCommand();

			if (jcomponent instanceof JButton) {
				JButton jbutton = (JButton) ae.getSource();
				// m_closeButton has the label Close, so it matches both this identity check and
				// the "Close" text branch below; m_closeScreenBtn, also labelled Close, reaches
				// only the text branch.
				if (jbutton == m_closeButton) {
					onClose();
				}
			}
			if (jcomponent instanceof JButton) {
				if (strAction.equals("Close")) {
					bLogScreenOpen = false;
					m_printLogBtn.removeActionListener(m_action);
					m_saveAsBtn.removeActionListener(m_action);
					m_getLogBtn.removeActionListener(m_action);
					m_clearScreenBtn.removeActionListener(m_action);
					m_closeScreenBtn.removeActionListener(m_action);
					// Remove action listener from Start Time combo
				m_scenStartTimeComboBox.removeActionListener(m_action);
					// Remove action listener from Scenario combo
					m_scenarioComboBox.removeActionListener(m_action);
					if (m_bATEFlag) {
						m_protocolComboBox.removeActionListener(m_action);
					}
					dispose();
				} else if (strAction.equals("Get Log")) {
					// Get Log validates the fields, resolves the execution id from the start-time
					// list selection, and hands the id and whichever time bounds were typed to the
					// handler; a blank field is sent as null, meaning no bound on that side.
					int nExecIdIndex;
					boolean bStartTimeExists = true;
					boolean bEndTimeExists = true;
					if (m_startTimeTxtField.getText().trim().equals("")) {
						bStartTimeExists = false;
					}
					if (m_endTimeTxtField.getText().trim().equals("")) {
						bEndTimeExists = false;
					}
					// validate the input
				if (validDateEntered() == true) {
						int nSelectedIndex = selectedStartTimeIndex;
						// Index 0 of the start-time list is the "--Select Start Time--"
						// placeholder unless one of the flags is set, so selection n maps to the
						// block starting at entry (n-1)*6; e.g. list index 3 reads the execution
						// id at entry 12.
						if (m_bCallModelFlag || m_bFromScenarioFlag) {
							nExecIdIndex = nSelectedIndex * 6;
						} else {
							nExecIdIndex = (nSelectedIndex - 1) * 6;
						}
						ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
						// The collection is copied into an ArrayList only for indexed access;
						// entry nExecIdIndex is the Integer execution id, the first of the six
						// entries for that run.
						int nExecId = ((Integer) arlStartTime.get(nExecIdIndex)).intValue();
						// Set values to data object
					m_eventHandler.setExecutionId(nExecId);
						// Set the date to data object
					if (bStartTimeExists == true && bEndTimeExists == true) {
							// Set start time and to time in data object
							m_eventHandler.setLogFromTime(getDate(m_startTimeTxtField.getText()));
							m_eventHandler.setLogToTime(getDate(m_endTimeTxtField.getText()));
						} else if (bStartTimeExists == false && bEndTimeExists == false) {
							// Set start time and to time as null in data object
							m_eventHandler.setLogFromTime(null);
							m_eventHandler.setLogToTime(null);
						} else if (bStartTimeExists == true && bEndTimeExists == false) {
							// Set start time and to time as null in data object
							m_eventHandler.setLogFromTime(getDate(m_startTimeTxtField.getText()));
							m_eventHandler.setLogToTime(null);
						} else if (bStartTimeExists == false && bEndTimeExists == true) {
							// Set start time as null and to time in data object
							m_eventHandler.setLogFromTime(null);
							m_eventHandler.setLogToTime(getDate(m_endTimeTxtField.getText()));
						}

						// The handler loads the log for the id and bounds set just above, so those
						// setters have to run first.
						m_eventHandler.getLogData();
					}
				} else if (strAction.equals("Print")) {
					// no action for Print
				} else if (strAction.equals("Save As")) {
					// Save As reopens the file chooser while showDialog returns false, e.g. after
					// the user declines to overwrite a file or enters a path ending in a
					// backslash; cancelling the chooser returns true and ends the loop.
					boolean bSuccess = true;
					// Ask for file name and path to store
					do {
						bSuccess = showDialog();
					} while (bSuccess == false);
				} else if (strAction.equals("Filter")) {
					// Filter resolves the execution id the same way as Get Log, but from the
					// start-time combo box index instead of the list selection, then opens the
					// filter screen through the handler.
					int nExecIdIndex;
					// validate the input
				if (validDateEntered() == true) {
						int nSelectedIndex = m_scenStartTimeComboBox.getSelectedIndex();
						// Select the execution from values collection
					if (m_bCallModelFlag || m_bFromScenarioFlag) {
							nExecIdIndex = nSelectedIndex * 6;
						} else {
							nExecIdIndex = (nSelectedIndex - 1) * 6;
						}
						ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
						int nExecId = ((Integer) arlStartTime.get(nExecIdIndex)).intValue();
						// Set values to data object
					m_eventHandler.setExecutionId(nExecId);
						showFilterScreen();
					}
				} else if (strAction.equals("Clear")) {
				// Clear deselects every procedure radio button, then empties the labels and tables
				// with m_clearFlag raised so the selection events fired by row removal do not try
				// to show details for rows being deleted.
				for (int i = 0; i < cbGroup.length; i++) {
						cbGroup[i].setSelected(false);
					}
					// initialize display components fields
				m_clearFlag = true;
					m_inputTimePanel.setVisible(false);
					initializeDisplayComponents();
					m_getLogBtn.setEnabled(false);
					m_printLogBtn.setEnabled(false);
					m_saveAsBtn.setEnabled(false);
					m_clearFlag = false;
					return;
				}
			} else if (jcomponent instanceof JComboBox) {
				// The scenario combo reloads executions for a procedure; the only other combo
				// given this listener, m_scenStartTimeComboBox, fills the time fields and status
				// of one execution.
				JComboBox jcombo = (JComboBox) jcomponent;
				int nExecIdIndex;
				int nScenIdIndex;
				int nSelectedScenId;
				int nExecStatus;

				// selected combobox is Scenario combo
				if (jcombo == m_scenarioComboBox) {

					// A new procedure invalidates any chosen execution, so Get Log is disabled and
					// the old start times, text fields and tables are cleared before the new list
					// is fetched.
					if (m_getLogBtn.isEnabled()) {
						m_getLogBtn.setEnabled(false);
					}
					// Erase Previous fields
				if (m_scenStartTimeComboBox.getItemCount() > 1) {
						// Remove the items from combo box
					removeStartTimesFromCombo();
					}

					// initialize text fields in log viewer screen
				m_startTimeTxtField.setText("");
					m_endTimeTxtField.setText("");

					m_clearFlag = true;

					initializeDisplayComponents();

					m_clearFlag = false;

					String strSelectedScen = (String) m_scenarioComboBox.getSelectedItem();

					// Index 0 is treated as no procedure chosen; index n maps to the pair starting
					// at entry (n-1)*2 of m_colScenarioNames, e.g. index 2 reads the id at entry
					// 2.
					if (m_scenarioComboBox.getSelectedIndex() != 0) {
						int nSelectedIndex = m_scenarioComboBox.getSelectedIndex();
						MainFrame.out("Selected Index" + nSelectedIndex);
						nScenIdIndex = (nSelectedIndex - 1) * 2;
						ArrayList arlScen = new ArrayList(m_colScenarioNames);
						nSelectedScenId = ((Integer) arlScen.get(nScenIdIndex)).intValue();
						// Set values to data object
					m_eventHandler.setScenarioId(nSelectedScenId);
						// Fill the data object with data and fetch the collection
					m_colScenStartTime = m_eventHandler.getScenarioStartTimes();
						// A null collection from the handler ends processing here, leaving the
						// cleared fields and the disabled Get Log button as they are.
						if (m_colScenStartTime == null) return;
						// Iterate the collection and add the values to combo box;
						// each execution is stored as six consecutive entries
					for (Iterator iterator = m_colScenStartTime.iterator(); iterator.hasNext();) {
							int nExecId = ((Integer) iterator.next()).intValue();
							String strScenExecStartTime = (String) iterator.next();
							String strScenExecEndTime = (String) iterator.next();
							nExecStatus = ((Integer) iterator.next()).intValue();
							int nErrorCode = ((Integer) iterator.next()).intValue();
							String strScenErrDesc = (String) iterator.next();
							m_scenStartTimeComboBox.addItem(strScenExecStartTime);
						}

						// The time panel is shown only when at least one execution came back;
						// otherwise the action buttons are disabled and the user is told there are
						// no executions.
						if (m_colScenStartTime.size() > 0) {
							m_inputTimePanel.setVisible(true);
						} else {
							m_inputTimePanel.setVisible(false);
							m_getLogBtn.setEnabled(false);
							m_printLogBtn.setEnabled(false);
							m_saveAsBtn.setEnabled(false);
							MessageToUser.show('I', "No Executions for the selected Procedure");
						}
					} else {
						m_inputTimePanel.setVisible(false);
						m_getLogBtn.setEnabled(false);
						m_printLogBtn.setEnabled(false);
						m_saveAsBtn.setEnabled(false);
					}

				} else {
					// Choosing a start time enables Get Log and disables Save As until showLogData
					// enables it again for freshly loaded data.
					if (!m_getLogBtn.isEnabled()) {
						m_getLogBtn.setEnabled(true);
					}
					m_saveAsBtn.setEnabled(false);
					// selected combobox is scenario start time combo
				String strScenStartTime = (String) jcombo.getSelectedItem();
					// Without the scenario flag, index 0 is the "Select Start Time" placeholder,
					// so picking it clears and disables the time fields and stops here.
					if (m_bFromScenarioFlag == false && jcombo.getSelectedIndex() == 0) {
						m_getLogBtn.setEnabled(false);
						m_startTimeTxtField.setText("");
						m_endTimeTxtField.setText("");
						m_startTimeTxtField.setEnabled(false);
						m_endTimeTxtField.setEnabled(false);
						return;
					} else {
						m_startTimeTxtField.setEnabled(true);
						m_endTimeTxtField.setEnabled(true);
					}
					// initialize text fields in log viewer screen

				m_clearFlag = true;

					// The reset has to come first because the status and error code labels are
					// filled below by appending to their current text; without it the text would
					// pile up, e.g. "Execution Status: SuccessFailed".
					initializeDisplayComponents();

					m_clearFlag = false;

					int nSelectedIndex = jcombo.getSelectedIndex();

					// Select the execution from values collection
				if (m_bFromScenarioFlag == false) {
						// With the flag unset, combo index n reads the block at (n-1)*6, whose
						// offsets +2, +3, +4 and +5 hold end time, status code, error code and
						// error description.
						nExecIdIndex = (nSelectedIndex - 1) * 6;
					} else {
						nExecIdIndex = nSelectedIndex * 6;
					}

					ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
					String strExecEndTime = (String) arlStartTime.get(nExecIdIndex + 2);
					m_startTimeTxtField.setText(strScenStartTime);
					m_endTimeTxtField.setText(strExecEndTime);
					nExecStatus = ((Integer) arlStartTime.get(nExecIdIndex + 3)).intValue();
					// Status codes 1 to 5 append their text to the "Execution Status: " prefix;
					// any other code leaves the prefix alone.
					switch (nExecStatus) {
						case 1:
							m_scenExecStatLbl.setText(new StringBuilder(String.valueOf(m_scenExecStatLbl.getText())).append("Success")
									.toString());
							break;
						case 2:
							m_scenExecStatLbl.setText(new StringBuilder(String.valueOf(m_scenExecStatLbl.getText())).append("Failed")
									.toString());
							break;
						case 3:
							m_scenExecStatLbl.setText(new StringBuilder(String.valueOf(m_scenExecStatLbl.getText())).append("Stopped")
									.toString());
							break;
						case 4:
							m_scenExecStatLbl.setText(new StringBuilder(String.valueOf(m_scenExecStatLbl.getText())).append("Timed Out")
									.toString());
							break;
						case 5:
							m_scenExecStatLbl.setText(new StringBuilder(String.valueOf(m_scenExecStatLbl.getText())).append(
									"Call Model Timedout").toString());
							break;
						default:
							m_scenExecStatLbl.setText(new StringBuilder(String.valueOf(m_scenExecStatLbl.getText())).toString());
							break;
					}
					m_scenFailCodeLbl.setText(new StringBuilder(String.valueOf(m_scenFailCodeLbl.getText())).append(
							String.valueOf(((Integer) arlStartTime.get(nExecIdIndex + 4)).intValue())).toString());
					m_scenFailDescTxt.setText((String) arlStartTime.get(nExecIdIndex + 5));
				}

			} else if (jcomponent instanceof JRadioButton) {
				// The radio buttons share no ButtonGroup, so deSelectRadioBts clears the others by
				// hand, and checkBoxid picks the procedure.
				JRadioButton cb = (JRadioButton) jcomponent;
				if (cb.isSelected()) {
					System.out.println("checkBoxid PG2=" + checkBoxid);
					deSelectRadioBts(checkBoxid);
					String strSelectedScen = cb.getText();

					if (m_getLogBtn.isEnabled()) {
						m_getLogBtn.setEnabled(false);
					}

					// Erase Previous fields
				if (startTimeVector.size() > 0) {
						// Empties the start-time list's backing vector from the end before it is
						// refilled for the newly chosen procedure.
						for (int j = startTimeVector.size() - 1; j >= 0; j--) {
							startTimeVector.remove(j);
						}
					}

					// initialize text fields in log viewer screen
				m_startTimeTxtField.setText("");
					m_endTimeTxtField.setText("");

					m_clearFlag = true;

					initializeDisplayComponents();

					m_clearFlag = false;

					int nSelectedIndex = checkBoxid;
					// Radio buttons have no placeholder, so button i maps directly to the pair at
					// entries i*2 (id) and i*2+1 (name); e.g. the third button reads the id at
					// entry 4.
					int nScenIdIndex = nSelectedIndex * 2;
					ArrayList arlScen = new ArrayList(m_colScenarioNames);
					int nSelectedScenId = ((Integer) arlScen.get(nScenIdIndex)).intValue();
					// Set values to data object
				m_eventHandler.setScenarioId(nSelectedScenId);
					// Fill the data object with data and fetch the collection
				m_colScenStartTime = m_eventHandler.getScenarioStartTimes();
					if (m_colScenStartTime == null) return;
					// The placeholder goes in first, so list index n refers to execution n-1; the
					// same start times are also added to m_scenStartTimeComboBox, which the Filter
					// action and showDialog read.
					startTimeVector.addElement("--Select Start Time--");
					// Iterate the collection and add the values to combo box;
					// each execution is stored as six consecutive entries
				for (Iterator iterator = m_colScenStartTime.iterator(); iterator.hasNext();) {
						System.out.println("here");

						int nExecId = ((Integer) iterator.next()).intValue();
						String strScenExecStartTime = (String) iterator.next();
						String strScenExecEndTime = (String) iterator.next();
						int nExecStatus = ((Integer) iterator.next()).intValue();
						int nErrorCode = ((Integer) iterator.next()).intValue();
						String strScenErrDesc = (String) iterator.next();
						m_scenStartTimeComboBox.addItem(strScenExecStartTime);
						startTimeVector.addElement(strScenExecStartTime);
					}

					// A new JList over the refilled vector is created with the placeholder
					// selected and placed in row 1 of the time panel, below the Execution Start
					// Time label, using the shared constraints object.
					startTimeList = new javax.swing.JList(startTimeVector);
					startTimeList.setSelectionInterval(0, 0);

					JScrollPane scrollList = new JScrollPane(startTimeList);
					scrollList.setMinimumSize(new java.awt.Dimension(125, 70));
					m_gbConst.gridx = 0;
					m_gbConst.gridy = 1;
					m_gbConst.insets = new java.awt.Insets(0, 0, 0, 0);
					m_inputTimePanel.add(scrollList, m_gbConst);

					// A single click on an entry does for that execution what the start-time combo
					// branch does, then clicks Get Log, so choosing a time loads its log at once.
					MouseListener mouseListener = new MouseAdapter() {
						@Override
						public void mouseClicked(MouseEvent e) {
							if (e.getClickCount() == 1) {
								// locationToIndex returns the nearest row, or -1 only for an empty
								// list, so a click below the last entry selects the last one; the
								// result is kept in the field that Get Log and validDateEntered
								// read.
								selectedStartTimeIndex = startTimeList.locationToIndex(e.getPoint());
								startTimeList.setSelectedIndex(selectedStartTimeIndex);
								if (selectedStartTimeIndex >= 0) {
									m_getLogBtn.setEnabled(true);
								}

								if (m_getLogBtn.isEnabled() == false) {
									m_getLogBtn.setEnabled(true);
								}
								m_saveAsBtn.setEnabled(false);
								// selected entry of the start time list
							String strScenStartTime = startTimeVector.get(selectedStartTimeIndex).toString();
								// Clicking the placeholder at index 0 clears and disables the time
								// fields and returns before Get Log is clicked.
								if (m_bFromScenarioFlag == false && selectedStartTimeIndex == 0) {
									m_getLogBtn.setEnabled(false);
									m_startTimeTxtField.setText("");
									m_endTimeTxtField.setText("");
									m_startTimeTxtField.setEnabled(false);
									m_endTimeTxtField.setEnabled(false);
									return;
								} else {
									m_startTimeTxtField.setEnabled(true);
									m_endTimeTxtField.setEnabled(true);
								}
								// initialize text fields in log viewer screen

							m_clearFlag = true;

								initializeDisplayComponents();

								m_clearFlag = false;

								// With the flag unset, list index n selects the block at entry
								// (n-1)*6, e.g. index 1 is the first execution at entries 0 to 5.
								int nSelectedIndex = selectedStartTimeIndex;
								int nExecIdIndex;

								// Select the execution from values collection
							if (m_bFromScenarioFlag == false) {
									nExecIdIndex = (nSelectedIndex - 1) * 6;
								} else {
									nExecIdIndex = nSelectedIndex * 6;
								}
								ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
								String strExecEndTime = (String) arlStartTime.get(nExecIdIndex + 2);
								m_startTimeTxtField.setText(strScenStartTime);
								m_endTimeTxtField.setText(strExecEndTime);

								int nExecStatus = ((Integer) arlStartTime.get(nExecIdIndex + 3)).intValue();
								switch (nExecStatus) {
									case 1:
										m_scenExecStatLbl.setText(new StringBuilder(String.valueOf(m_scenExecStatLbl.getText())).append(
												"Success").toString());
										break;
									case 2:
										m_scenExecStatLbl.setText(new StringBuilder(String.valueOf(m_scenExecStatLbl.getText())).append(
												"Failed").toString());
										break;
									case 3:
										m_scenExecStatLbl.setText(new StringBuilder(String.valueOf(m_scenExecStatLbl.getText())).append(
												"Stopped").toString());
										break;
									case 4:
										m_scenExecStatLbl.setText(new StringBuilder(String.valueOf(m_scenExecStatLbl.getText())).append(
												"Timed Out").toString());
										break;
									case 5:
										m_scenExecStatLbl.setText(new StringBuilder(String.valueOf(m_scenExecStatLbl.getText()))
												.append("Call Model Timedout").toString());
										break;
									default:
										m_scenExecStatLbl.setText(new StringBuilder(String.valueOf(m_scenExecStatLbl.getText()))
												.toString());
										break;
								}
								m_scenFailCodeLbl.setText(new StringBuilder(String.valueOf(m_scenFailCodeLbl.getText())).append(
										String.valueOf(((Integer) arlStartTime.get(nExecIdIndex + 4)).intValue())).toString());
								m_scenFailDescTxt.setText((String) arlStartTime.get(nExecIdIndex + 5));
								// doClick fires the Get Log action, which reads
								// selectedStartTimeIndex and the time fields set above, so they
								// must be filled before this call.
								m_getLogBtn.doClick();

							}
						}
					};

					startTimeList.addMouseListener(mouseListener);

					// Same empty-result handling as in the combo branch.
					if (m_colScenStartTime.size() > 0) {
						m_inputTimePanel.setVisible(true);
					} else {
						m_inputTimePanel.setVisible(false);
						m_getLogBtn.setEnabled(false);
						m_printLogBtn.setEnabled(false);
						m_saveAsBtn.setEnabled(false);
						MessageToUser.show('I', "No Executions for the selected Procedure");
					}
				} else {
					// Deselecting a radio button hides the time panel, runs the Clear action
					// through doClick and empties the start-time list data.
					m_inputTimePanel.setVisible(false);
					m_clearScreenBtn.doClick();
					if (startTimeVector.size() > 0) {
					for (int j = startTimeVector.size() - 1; j >= 0; j--) {
							startTimeVector.remove(j);
						}
					}
				}
			}
		}
	}

	/**
	 * Inner class to define TableModel to be used with Log Viewer JTable Used for sorting
	 */
	class LogViewTableModel extends DefaultTableModel {
		/**
		 * Column count and names come from m_colNames; rows live in the superclass's own data
		 * vector and are read and sorted through it.
		 */
		Vector m_data;
		Vector m_colNames;

		protected Integer one = new Integer(1);
		protected Integer minusOne = new Integer(-1);

		/**
		 * Per-column sort state: one after a descending sort and minusOne after an ascending one;
		 * every column starts at minusOne.
		 */
		protected Vector ascendCol;

		public LogViewTableModel(Vector rowData, Vector colNames) {
			m_data = rowData;
			m_colNames = colNames;
			ascendCol = new Vector();
			for (int i = 0; i < m_colNames.size(); i++) {
				ascendCol.add(minusOne);
			}

		}

		/**
		 * Header clicks sort the table; because sorting reorders rows, the listener remembers the
		 * selected message's serial number, sorts, then finds that serial again to reselect the
		 * row and refresh its details.
		 */
		public void addMouseListenerToHeaderInTable(JTable table) {
			LogViewTableModel sorter = this;
			JTable tableView = table;
			tableView.setColumnSelectionAllowed(false);
			JTableHeader th = tableView.getTableHeader();
			MouseAdapter listMouseListener = new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					int selRow = 0;
					// Column 0 holds the 1-based serial given in showLogData, so it identifies a
					// message regardless of row order; it is read before the sort moves the
					// selection.
					selRow = Integer.parseInt(getValueAt(tableView.getSelectedRow(), 0).toString());
					try {
						TableColumnModel columnModel = tableView.getColumnModel();
						int viewColumn = columnModel.getColumnIndexAtX(e.getX());
						int column = tableView.convertColumnIndexToModel(viewColumn);
						// A click on a real column of a non-empty table sorts it; exceptions from
						// the sort are swallowed so the reselection below still runs.
						if (e.getClickCount() == 1 && column != -1 && tableView.getRowCount() > 0) {
							sorter.sortByColumn(column);
						}
					} catch (Exception lve) {
					}

					int rowNo;

					int nRow = tableView.getRowCount();
					String getSendRece = null;
					// Linear search for the row carrying the remembered serial; serial minus one
					// is the message's position in m_colLogData, e.g. serial 7 reads element 6,
					// and column 2 gives Send or Receive for highlighting.
					for (int i = 0; i < nRow; i++) {
						rowNo = Integer.parseInt(m_logDispTable.getValueAt(i, 0).toString());
						if (rowNo == selRow) {
							tableView.setRowSelectionInterval(i, i);
							getSendRece = tableView.getValueAt(i, 2).toString();
							populateMsgParamAndMsgDump(rowNo - 1, getSendRece);
							break;
						}
					}
					m_logDispTable.changeSelection(m_logDispTable.getSelectedRow(), 0, false, false);
				}
			};
			th.addMouseListener(listMouseListener);
		}

		/**
		 * Takes the class from the first row, so column 0's Integer serials use the renderer
		 * registered for Integer and the rest the one for Object; both are the ColorRenderer.
		 */
		@Override
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		@Override
		public int getColumnCount() {
			return m_colNames.size();
		}

		@Override
		public String getColumnName(int col) {
			return (String) m_colNames.get(col);
		}

		@Override
		public int getRowCount() {
			return super.getRowCount();
		}

		@Override
		public Object getValueAt(int row, int col) {
			return super.getValueAt(row, col);
		}

		/**
		 * No cell can be edited, so values change only through setValueAt or the row additions and
		 * removals made by the dialog.
		 */
		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}

		@Override
		public void setValueAt(Object value, int row, int col) {
			super.setValueAt(value, row, col);
			fireTableCellUpdated(row, col);
		}

		/**
		 * Toggles one column's sort direction: the first click sorts descending, the next
		 * ascending, and so on, and a stored zero would also give ascending; the state entry is
		 * removed and reinserted at the same position so column positions stay aligned.
		 */
		public void sortByColumn(int column) {
			int currCol = column;

			Integer val = (Integer) ascendCol.get(currCol); // which sort.
			ascendCol.remove(currCol);
			// Trace: a fresh column holds minusOne, which is neither one nor 0, so it sorts
			// descending and stores one; the next click finds one, sorts ascending and stores
			// minusOne.
			if (!val.equals(one) && !val.equals(new Integer(0))) {
				Collections.sort(super.getDataVector(), new ColumnComparator(currCol, false));
				ascendCol.add(currCol, one);
			} else {
				Collections.sort(super.getDataVector(), new ColumnComparator(currCol, true));
				ascendCol.add(currCol, minusOne);
			}
			// Sorting the superclass data vector directly fires no model events, so a full-table
			// change event is sent to redraw every row.
			fireTableChanged(new TableModelEvent(this));

		}

	}

	/**
	 * Inner class which defines method on receiving window event
	 */
	class SymWindow extends WindowAdapter {
		/**
		 * Closing through the window frame runs the same onClose cleanup as the Escape key.
		 */
		@Override
		public void windowClosing(WindowEvent wevEvent) {
			onClose();
		}
	}

	/**
	 * These components are static, so they refer to those of the most recently built dialog; each
	 * new dialog replaces them.
	 */
	public static JButton m_closeScreenBtn;
	public static JButton m_closeButton;
	public static JLabel m_scenExecStatLbl;

	public static javax.swing.JComboBox m_scenarioComboBox;

	public static JComboBox m_scenStartTimeComboBox;

	/**
	 * Flat list of alternating Integer id and String name, one pair per procedure, as read in
	 * showLogDetailsScreen.
	 */
	public static Collection m_colScenarioNames;

	/**
	 * Flat list of six entries per execution: Integer id, start time, end time, Integer status,
	 * Integer error code and error description; every index into it is a block start, a multiple
	 * of six, plus an offset from 0 to 5.
	 */
	public static Collection m_colScenStartTime;

	public static JTextField m_startTimeTxtField;

	public static JTextField m_endTimeTxtField;

	public static JTextField m_scenFailDescTxt;

	public static void closeStat() {
	}

	private int m_nProtocol = 1;
	private int[] m_scenIds;
	private boolean m_bATEFlag = false;
	/**
	 * When either flag is set, start-time index n maps straight to entry n*6 instead of (n-1)*6;
	 * both start false.
	 */
	private boolean m_bCallModelFlag = false;
	/**
	 * When true, the next valueChanged call is skipped and the flag reset; the table's mouse
	 * listener sets it to false.
	 */
	private boolean m_bMouseClicked = false;
	/**
	 * Raised while tables are emptied so the selection events fired by row removal do not make
	 * populateMsgParamAndMsgDump read log data for rows that are going away.
	 */
	private boolean m_clearFlag = false;
	private boolean m_bFromScenarioFlag = false;
	private JPanel m_inputPanel;
	private JPanel m_logViewMainPanel;
	private JPanel m_commandPanel;
	private JPanel m_detailPanel;
	private JPanel m_msgDetailPanel;
	private JPanel m_inputScenPanel;
	private JPanel m_inputTimePanel;
	private JLabel m_scenarioNameLbl;
	private JLabel m_scenStartTimeLbl;
	private JLabel m_startTimeLbl;
	private JLabel m_endTimeLbl;
	private JLabel m_protocolNameLbl;

	private JLabel m_scenFailCodeLbl;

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
	private Collection m_colLogData;
	private ColorRenderer m_tableRenderer;
	private Vector m_scenarioVector;
	/**
	 * Backing data for the start-time JList: the "--Select Start Time--" placeholder followed by
	 * one start time per execution of the chosen procedure.
	 */
	private Vector startTimeVector;
	private Vector m_colHeads = new Vector();
	private Vector m_logData = new Vector();
	private Vector m_paramColHeads = new Vector();
	private Vector m_paramData = new Vector();
	private SymWindow aSymWindow = new SymWindow();
	private String m_strFileName = "";

	public JPanel selectScenpanel;
	/**
	 * One radio button per procedure name, in the order of m_scenarioVector; LogActionListener and
	 * deSelectRadioBts index into it.
	 */
	JRadioButton[] cbGroup;
	JList startTimeList;
	/**
	 * Index last clicked in startTimeList, counting the placeholder as 0; Get Log and
	 * validDateEntered resolve the execution from it.
	 */
	int selectedStartTimeIndex;
	private ColorRendererparmTable m_paramtableRenderer;

	/**
	 * Constructor
	 */
	public LogStatisticsDialog() {

		// Modal dialog owned by the main frame; since ShowTabbedScreen calls show() at the end,
		// construction does not return until the dialog is hidden.
		super(MainFrame.getReference(), "Message Log View", true);
		addWindowListener(aSymWindow);
		bLogScreenOpen = true;

		// The handler is given this dialog and supplies procedure names, start times, log data and
		// message parameters through the calls made in the listeners.
		m_eventHandler = new LogViewEventHandler(this);
		// Escape anywhere in the window runs onClose, the same cleanup as closing the window.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escPressed");
		getRootPane().getActionMap().put("escPressed", new AbstractAction("escPressed") {
			@Override
			public void actionPerformed(final ActionEvent actionEvent) {
				onClose();
			}
		});

		m_closeButton = new JButton("Close");
		// If no procedure names could be fetched, building stops early and the dialog is not
		// displayed.
		boolean bSuccess = showLogDetailsScreen();
		if (bSuccess == true) {
			ShowTabbedScreen();
		}
	}

	/**
	 * Constructor
	 */
	public LogStatisticsDialog(int[] scenIds) {
		// Same as the no-argument constructor, except that scenIds is passed to the handler when
		// fetching procedure names; the no-argument form leaves m_scenIds null.
		super(MainFrame.getReference(), "Message Log View", true);
		addWindowListener(aSymWindow);
		m_scenIds = scenIds;
		bLogScreenOpen = true;

		m_eventHandler = new LogViewEventHandler(this);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escPressed");
		getRootPane().getActionMap().put("escPressed", new AbstractAction("escPressed") {
			@Override
			public void actionPerformed(final ActionEvent actionEvent) {
				onClose();
			}
		});

		m_closeButton = new JButton("Close");
		boolean bSuccess = showLogDetailsScreen();
		if (bSuccess == true) {
			ShowTabbedScreen();
		}

	}

	/**
	 * Makes the radio buttons act as a group: every button except rbn is cleared, and the
	 * start-time list, once built, goes back to the placeholder at index 0.
	 */
	public void deSelectRadioBts(int rbn) {
		System.out.println("rbn=" + rbn);

		if (startTimeList != null) {
			System.out.println("startTimeList=" + startTimeList);
			startTimeList.setSelectedIndex(0);
		}
		for (int i = 0; i < cbGroup.length; i++) {
			System.out.println("cbGroup.length=" + cbGroup.length);
			System.out.println("i=" + i);
			if (i != rbn) {
				System.out.println("in if ");
				cbGroup[i].setSelected(false);
			} else
			 {
				System.out.println("in else ");
				m_inputTimePanel.repaint();
			}
		}

	}

	/**
	 * Get the Date object for the specified string
	 */
	public Date getDate(String strEnteredDate) {
		// Parses dd/MM/yyyy HH:mm:ss strictly; with a ParsePosition, SimpleDateFormat returns null
		// instead of throwing on unparsable text, so validDateEntered checks each field with
		// isValidDate before this is used.
		ParsePosition objPosition = new ParsePosition(0);
		Date objDate = null;
		final SimpleDateFormat objDateFmt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		objDateFmt.setLenient(false);
		objDate = objDateFmt.parse(strEnteredDate, objPosition);

		return objDate;
	}

	/**
	 * Returns the default report file name
	 */
	public String getDefaultFileName() {
		// Returns the name built by showDialog or set through setLogReportFileName.
		return m_strFileName;
	}

	/**
	 * Returns the collection size
	 */
	public int getLogDataSize() {
		// Counts the messages last passed to showLogData.
		return m_colLogData.size();
	}

	/**
	 * Removes all the items in the combo box list
	 */
	public void removeStartTimesFromCombo() {

		// Removes from position 1 until only the first entry, the "Select Start Time" placeholder
		// added at setup, remains.
		while (m_scenStartTimeComboBox.getItemCount() > 1) {

			m_scenStartTimeComboBox.removeItemAt(1);

		}
	}

	/**
	 * Sets the default file name
	 */
	public void setLogReportFileName(String strFileName) {
		m_strFileName = strFileName;
	}

	/**
	 * Asks for the file name and path and write the file
	 */
	public boolean showDialog() {

		// Builds a default name from the procedure and chosen start time, lets the user pick the
		// file and writes it; false asks the Save As loop to show the chooser again, true ends it.
		JFileChooser chooser = new JFileChooser();

		// Display previously selected path as default
		File tempFile = new File("\\LogReports");
		// mkdirs creates the report folder if needed so the chooser can open in it.
		tempFile.mkdirs();
		chooser.setCurrentDirectory(tempFile);
		String strSelectedScen = (String) m_scenarioComboBox.getSelectedItem();
		String strFromDateTemp = "";
		// The start time is made file-name friendly: whitespace becomes underscores, then every
		// non-word character is dropped, e.g. "a b:c" becomes "a_b:c" and then "a_bc".
		strFromDateTemp = ((String) m_scenStartTimeComboBox.getSelectedItem()).replaceAll("\\s", "_");
		strFromDateTemp = strFromDateTemp.replaceAll("\\W", "");
		int nProtocolId = m_protocolComboBox.getSelectedIndex() + 1;

		String strSimName = "";
		switch (nProtocolId) {
			case 1:
				strSimName = "S1AP";
				break;

			case 2:
				strSimName = "GTPV2";
				break;

			case 16:
				strSimName = "NG1AP";
				break;
			default:
				break;

		}
		// The default name is procedure name, underscore, cleaned start time; a null procedure
		// selection turns into the text "null" through String.valueOf.
		m_strFileName = new StringBuilder(String.valueOf(strSelectedScen)).append("_").append(strFromDateTemp).toString();

		// Display the default filename
		File filFilename = new File(new StringBuilder("\\LogReports\\").append(m_strFileName).toString());
		chooser.setSelectedFile(filFilename);

		int result = chooser.showSaveDialog(MainFrame.getReference());
		switch (result) {
			case JFileChooser.APPROVE_OPTION:
				String fileTypeName = chooser.getSelectedFile().toString();
				// A typed ".txt" suffix in any letter case is stripped so the single ".txt" added
				// below is not doubled, e.g. "report.TXT" becomes "report" and then "report.txt".
				if (fileTypeName.length() >= 4) {
					if (fileTypeName.substring(fileTypeName.length() - 4, fileTypeName.length()).equalsIgnoreCase(".txt")) {
						fileTypeName = fileTypeName.substring(0, fileTypeName.length() - 4);
					}
				}
				// A path ending in a backslash has no file name, so the user is told and the
				// chooser reopens.
				if (fileTypeName.endsWith("\\")) {
					MessageToUser.show('I', "Enter File Name");
					return false;
				}

				File file = new File(new StringBuilder(String.valueOf(fileTypeName)).append(".txt").toString());

				try {

					// An existing file is overwritten only after Yes; No returns false so the
					// chooser opens again.
					if (file.exists()) {
						int answer = JOptionPane.showConfirmDialog(MainFrame.getReference(), new StringBuilder(String.valueOf(file
								.getName())).append(" already exists.\n").append("Do you wish to overwrite the file?").toString(), "Save",
								JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						switch (answer) {
							case JOptionPane.YES_OPTION:
								boolean bSuccess = writeToFile(fileTypeName);
								if (bSuccess == true) {
									MessageToUser.show('I', "Log Report file created successfully");
									return true;
								} else {
									return false;
								}
							case JOptionPane.NO_OPTION:
								return false;
						}
					} else {
						// createNewFile makes an empty file first; writeToFile then opens it by
						// name and fills it.
						if (file.createNewFile()) {
							boolean bSuccess = writeToFile(fileTypeName);
							if (bSuccess == false) {
								return false;
							} else {
								MessageToUser.show('I', "Log Report file created successfully");
								return true;
							}
						}
					}
				} catch (IOException ioe) {
					MessageToUser.show('I', new StringBuilder("Save error \n").append(ioe).toString());
					return false;
				}

				break;

		}
		// Reached on Cancel or when the chooser is closed, and also when createNewFile reports
		// false or the overwrite question is dismissed without Yes or No; true ends the Save As
		// loop.
		return true;
	}

	/**
	 * Display Log Filter screen
	 */
	public void showFilterScreen() {
		m_eventHandler.showFilterScreen(this);
	}

	/**
	 * Displays the data given in Collection
	 */
	public void showLogData(Collection colLogData) {
		// Kept so later row selections, Save As and getLogDataSize work on the same collection; a
		// message's position in it equals its serial number minus one.
		m_colLogData = colLogData;

		Object objRef = null;

		// m_clearFlag suppresses detail refreshes while both tables are emptied row by row.
		m_clearFlag = true;
		while (m_tableModel.getRowCount() > 0) {
			m_tableModel.removeRow(0);
		}
		while (m_paramTableModel.getRowCount() > 0) {
			m_paramTableModel.removeRow(0);
		}
		m_clearFlag = false;
		m_msgDumpTxtArea.setText("");
		m_msgErrDescTxtArea.setText("");

		int nRowCnt = 0;
		for (Iterator iterator = colLogData.iterator(); iterator.hasNext();) {
			Vector newRow = new Vector();
			// Serials are 1-based and stored as Integer so column 0 sorts numerically; row colors
			// are registered by model row index.
			newRow.addElement(new Integer(nRowCnt + 1));

			objRef = iterator.next();

			LogData logData = (LogData) objRef;
			String strMsgName = logData.getMessageName();
			newRow.addElement(strMsgName);
			int nMsgDir = logData.getMessageDirection();
			// Direction 1 is shown as Send and every other value as Receive; the two-argument
			// populateMsgParamAndMsgDump compares against the "Receive" text.
			if (nMsgDir == 1) {
				newRow.addElement("Send");
			} else {
				newRow.addElement("Receive");
			}
			String strSentFrom = logData.getSentFrom();
			newRow.addElement(strSentFrom);
			String strSentTo = logData.getSentTo();
			newRow.addElement(strSentTo);
			String strSentRecvTime = logData.getSentReceiveTime();
			newRow.addElement(strSentRecvTime);

			m_tableModel.addRow(newRow);

			// if error code > 0, the color should be red
			if (logData.getErrorCode() > 0) {
				m_tableRenderer.setRowColor(nRowCnt, Color.red);
			} else {
				m_tableRenderer.setRowColor(nRowCnt, Color.black);
			}

			nRowCnt++;
		}

		// With data, the first message's details are shown, row 0 is selected, and Print and Save
		// As are enabled; otherwise the user is told nothing matched.
		if (m_colLogData.size() > 0) {
			populateMsgParamAndMsgDump(0);
			m_logDispTable.addRowSelectionInterval(0, 0);
			m_printLogBtn.setEnabled(true);
			m_saveAsBtn.setEnabled(true);
		} else {
			MessageToUser.show('I', "No Log Data is available for selected Criteria");
		}
	}

	/**
	 * Creates the content for Log Data screen
	 */
	public boolean showLogDetailsScreen() {
		// set the column header names
		m_colHeads.addElement("Sl. No.");
		m_colHeads.addElement("Message Name");
		m_colHeads.addElement("Sent/Recvd");
		m_colHeads.addElement("Sent From");
		m_colHeads.addElement("Sent To");
		m_colHeads.addElement("Process Time");
		m_paramColHeads.addElement("Param ");
		m_paramColHeads.addElement("Actual");
		m_paramColHeads.addElement("Expected ");

		m_logViewMainPanel = new JPanel(new BorderLayout());
		m_inputPanel = new JPanel();
		m_inputScenPanel = new JPanel();
		m_inputTimePanel = new JPanel();
		m_msgDetailPanel = new JPanel();
		m_commandPanel = new JPanel();
		m_detailPanel = new JPanel(new BorderLayout());

		// The log table model starts empty with the six headings above; the parameter table has
		// three columns: name, actual value and expected value.
		m_tableModel = new LogViewTableModel(m_logData, m_colHeads);
		m_logDispTable = new JTable(m_tableModel);
		m_logDispTable.getTableHeader().setReorderingAllowed(false);
		m_logDispTable.setSelectionBackground(Color.yellow);
		m_logDispTable.getColumnModel().getColumn(0).setPreferredWidth(10);
		m_logDispTable.getColumnModel().getColumn(2).setPreferredWidth(10);
		m_paramTableModel = new DefaultTableModel(m_paramData, m_paramColHeads);
		m_paramTable = new JTable(m_paramTableModel);
		m_paramTable.setEnabled(false);

		// Sizes derive from the screen, e.g. on a 1920 by 1080 screen the parameter table viewport
		// is 768 by 270.
		int nWidth = (Application.SCREEN_WIDTH * 2) / 5, nHeight = (Application.SCREEN_HEIGHT * 1) / 4;

		m_paramTable.setPreferredScrollableViewportSize(new Dimension(nWidth, nHeight));
		m_paramTable.getTableHeader().setReorderingAllowed(false);

		// object to set red colored error records in table
		m_tableRenderer = new ColorRenderer();

		/**
		 * to color the foreground for differing values
		 */
		m_paramtableRenderer = new ColorRendererparmTable();

		// The custom renderers are registered for both Object and Integer, the classes
		// getColumnClass can report, so every cell is drawn by them.
		m_logDispTable.setDefaultRenderer(Object.class, m_tableRenderer);
		m_logDispTable.setDefaultRenderer(Integer.class, m_tableRenderer);
		m_paramTable.setDefaultRenderer(Object.class, m_paramtableRenderer);
		m_paramTable.setDefaultRenderer(Integer.class, m_paramtableRenderer);

		m_logDispTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The dump area gets SCREEN_HEIGHT/90 rows and SCREEN_WIDTH/17 columns, e.g. 12 by 112 on
		// 1920 by 1080; the error area gets SCREEN_HEIGHT/250 minus one rows, 3 on that screen.
		nHeight = (Application.SCREEN_HEIGHT * 1) / 90;
		nWidth = (Application.SCREEN_WIDTH * 1) / 17;
		m_msgDumpTxtArea = new JTextArea(nHeight, nWidth);
		m_msgDumpTxtArea.setEditable(false);
		m_msgDumpTxtArea.setLineWrap(true);
		m_msgDumpTxtArea.setWrapStyleWord(true);
		nHeight = (Application.SCREEN_HEIGHT * 1) / 250;
		nWidth = (Application.SCREEN_WIDTH * 1) / 17;
		m_msgErrDescTxtArea = new JTextArea(nHeight - 1, nWidth);
		m_msgErrDescTxtArea.setEditable(false);

		// set layout manager and constraints to panels
		m_gridBag = new GridBagLayout();
		// One GridBagLayout and one constraints object serve several panels; GridBagLayout copies
		// the constraints on each add, so the object can be changed between adds, but every field
		// left unchanged carries over to the next add.
		m_gbConst = new GridBagConstraints();

		m_inputPanel.setLayout(m_gridBag);
		m_commandPanel.setLayout(m_gridBag);
		m_msgDetailPanel.setLayout(m_gridBag);

		TitledBorder tb = new TitledBorder(new LineBorder(Color.blue, 1), "Procedure Details");
		tb.setTitleColor(Color.red);
		m_inputPanel.setBorder(tb);

		m_scenarioNameLbl = new JLabel("Select Procedure Name ");
		m_scenarioNameLbl.setForeground(java.awt.Color.red);
		m_protocolNameLbl = new JLabel("Protocol Name ");
		m_scenStartTimeLbl = new JLabel("Execution Start Time");
		m_scenStartTimeLbl.setForeground(java.awt.Color.red);
		m_startTimeLbl = new JLabel("From Time(DD/MM/YYYY HH:MI:SS)");
		m_endTimeLbl = new JLabel("To Time(DD/MM/YYYY HH:MI:SS)");
		m_scenExecStatLbl = new JLabel("Execution Status: ");
		m_scenFailCodeLbl = new JLabel("Error Code: ");
		m_scenFailDescLbl = new JLabel("Error Description");
		m_scenFailDescTxt = new JTextField("");
		int wid = (Application.SCREEN_WIDTH * 23) / 100;
		m_scenFailDescTxt.setPreferredSize(new java.awt.Dimension(wid, 22));

		// ScrollCombo holds the procedure names in a combo box; the selector placed on screen is
		// the radio-button panel built by initSelectScenPanel from the same names.
		m_scenarioComboBox = new ScrollCombo();
		selectScenpanel = new JPanel();
		m_scenarioVector = new Vector();
		startTimeVector = new Vector();
		m_scenStartTimeComboBox = new JComboBox();
		String[] strArrProtocolNames = { "MME", "S-GW", "P-GW", "UE/EnodeB" };
		m_protocolComboBox = new JComboBox(strArrProtocolNames);

		m_scenStartTimeComboBox.addItem("Select Start Time");

		String strFieldTip = "Procedure Name for which Log/Statistics Data to be viewed";
		m_scenarioComboBox.setToolTipText(strFieldTip);
		m_scenarioComboBox.setPreferredSize(new java.awt.Dimension(165, 20));

		strFieldTip = "Procedure Execution Start time for which Log/Statistics Data to be viewed";
		m_scenStartTimeComboBox.setToolTipText(strFieldTip);

		// Fill the data object with data and fetch the collection
		m_colScenarioNames = m_eventHandler.getScenarioNames(m_scenIds);
		// A null name collection aborts the build, and the constructors then skip showing the
		// dialog.
		if (m_colScenarioNames == null) return false;
		// Iterate the collection of (id, name) pairs and add the names to the vector
		for (Iterator iterator = m_colScenarioNames.iterator(); iterator.hasNext();) {
			// Entries come as (Integer id, String name) pairs; only names are kept here, and the
			// listeners later look ids up by pair position.
			Object objRef = iterator.next();
			int nScenarioId = ((Integer) objRef).intValue();
			objRef = iterator.next();
			String strScenarioName = (String) objRef;
			m_scenarioVector.addElement(strScenarioName);
		}
		m_scenarioComboBox.setModel(new DefaultComboBoxModel(m_scenarioVector));
		selectScenpanel = initSelectScenPanel(m_scenarioVector);

		m_startTimeTxtField = new JTextField();
		m_endTimeTxtField = new JTextField();
		m_startTimeTxtField.setPreferredSize(new java.awt.Dimension(110, 22));
		m_endTimeTxtField.setPreferredSize(new java.awt.Dimension(110, 22));
		strFieldTip = "Starting time from which Log/Statistics Data to be viewed";
		m_startTimeTxtField.setToolTipText(strFieldTip);

		strFieldTip = "Ending time upto which Log/Statistics Data to be viewed";
		m_endTimeTxtField.setToolTipText(strFieldTip);

		m_scenarioComboBox.setMaximumRowCount(6);
		m_scenStartTimeComboBox.setMaximumRowCount(6);
		m_protocolComboBox.setMaximumRowCount(3);

		m_inputScenPanel.setLayout(m_gridBag);
		m_inputTimePanel.setLayout(m_gridBag);

		// The start-time area stays hidden until a procedure with executions is chosen.
		m_inputTimePanel.setVisible(false);

		// add Scenario label and selection panel to panel
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.anchor = java.awt.GridBagConstraints.NORTH;
		m_gbConst.insets = new java.awt.Insets(0, 0, 0, 0);
		m_gbConst.weightx = 1.0;
		m_gbConst.weighty = 1.0;
		m_inputScenPanel.add(m_scenarioNameLbl, m_gbConst);

		m_gbConst.gridx = 0;
		m_gbConst.gridy = 1;
		m_gbConst.insets = new java.awt.Insets(0, 10, 3, 3);

		m_inputScenPanel.add(selectScenpanel, m_gbConst);

		// add Scenario time label to panel
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.anchor = java.awt.GridBagConstraints.WEST;
		m_gbConst.insets = new java.awt.Insets(0, 0, 0, 0);
		m_gbConst.weightx = 1.0;
		m_gbConst.weighty = 1.0;
		m_inputTimePanel.add(m_scenStartTimeLbl, m_gbConst);

		m_gbConst.gridx = 0;
		m_gbConst.gridy = 1;
		m_gbConst.insets = new java.awt.Insets(0, 0, 0, 0);

		m_gbConst.gridx = 1;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new java.awt.Insets(0, 3, 0, 3);

		m_gbConst.gridx = 1;
		m_gbConst.gridy = 1;
		m_gbConst.insets = new java.awt.Insets(0, 3, 0, 3);

		m_gbConst.gridx = 1;
		m_gbConst.gridy = 2;
		m_gbConst.insets = new java.awt.Insets(0, 3, 0, 3);

		m_gbConst.gridx = 1;
		m_gbConst.gridy = 3;
		m_gbConst.insets = new java.awt.Insets(0, 3, 0, 3);
		nWidth = (Application.SCREEN_WIDTH * 49) / 50;
		nHeight = (Application.SCREEN_HEIGHT * 22) / 125;
		m_inputPanel.setPreferredSize(new java.awt.Dimension(nWidth, nHeight));
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new java.awt.Insets(10, 0, 0, 0);
		m_inputPanel.add(m_inputScenPanel, m_gbConst);
		m_gbConst.gridx = 1;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new java.awt.Insets(10, 0, 0, 0);
		// ipadx of 400 widens the time panel and, because the constraints object is shared, stays
		// in effect until it is reset to 0 before the message detail panels are added.
		m_gbConst.ipadx = 400;
		m_inputPanel.add(m_inputTimePanel, m_gbConst);
		m_gbConst.ipadx = 400;

		TitledBorder border = new TitledBorder(new LineBorder(Color.blue, 1), "Log Data");
		border.setTitleColor(Color.red);
		m_detailPanel.setBorder(border);
		nWidth = (Application.SCREEN_WIDTH * 47) / 50;
		nHeight = (Application.SCREEN_HEIGHT * 13) / 25;
		m_detailPanel.setPreferredSize(new java.awt.Dimension(nWidth, nHeight));
		// add log data table to scroll pane
		JScrollPane scrollPane = new JScrollPane(m_logDispTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JScrollPane paramScrollPane = new JScrollPane(m_paramTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JPanel paramPanel = new JPanel();
		border = new TitledBorder(new LineBorder(Color.black, 1), "Message Parameters");
		border.setTitleColor(Color.blue);
		paramPanel.setBorder(border);
		paramPanel.add(paramScrollPane);

		JScrollPane msgDumpScrollPane = new JScrollPane(m_msgDumpTxtArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JScrollPane msgErrDescScrollPane = new JScrollPane(m_msgErrDescTxtArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new Insets(0, 0, 0, 0);
		m_gbConst.anchor = GridBagConstraints.NORTHWEST;
		m_gbConst.ipadx = 0;
		m_gbConst.ipady = 0;
		m_msgDetailPanel.add(paramPanel, m_gbConst);
		JPanel txtDumpPanel = new JPanel();
		border = new TitledBorder(new LineBorder(Color.black, 1), "Message Dump");
		// adding panels to apply title borders
		border.setTitleColor(Color.blue);
		txtDumpPanel.setBorder(border);
		txtDumpPanel.add(msgDumpScrollPane);
		JPanel errDescPanel = new JPanel();
		border = new TitledBorder(new LineBorder(Color.red, 1), "Message Error Description");
		border.setTitleColor(Color.blue);
		errDescPanel.setBorder(border);
		errDescPanel.add(msgErrDescScrollPane);
		JPanel messageTxtDumpErrorPanel = new JPanel();
		messageTxtDumpErrorPanel.setLayout(m_gridBag);
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		messageTxtDumpErrorPanel.add(txtDumpPanel, m_gbConst);
		m_gbConst.gridx = 0;
		m_gbConst.gridy = 1;
		messageTxtDumpErrorPanel.add(errDescPanel, m_gbConst);
		m_gbConst.gridx = 1;
		m_gbConst.gridy = 0;
		m_msgDetailPanel.add(messageTxtDumpErrorPanel, m_gbConst);

		m_detailPanel.add(scrollPane, java.awt.BorderLayout.CENTER);
		m_detailPanel.add(m_msgDetailPanel, java.awt.BorderLayout.SOUTH);

		// add Command buttons to panel
		m_printLogBtn = new JButton("Print");
		m_printLogBtn.setEnabled(false);
		m_saveAsBtn = new JButton("Save As");
		m_saveAsBtn.setEnabled(false);
		m_printLogBtn.setVisible(false);
		m_getLogBtn = new JButton("Get Log");
		m_getLogBtn.setEnabled(false);
		m_clearScreenBtn = new JButton("Clear");
		m_closeScreenBtn = new JButton("Close");

		m_gbConst.gridx = 0;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new java.awt.Insets(5, 5, 5, 0);
		m_commandPanel.add(m_printLogBtn, m_gbConst);

		m_gbConst.gridx = 1;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new java.awt.Insets(5, 200, 5, 0);
		m_commandPanel.add(m_saveAsBtn, m_gbConst);

		m_gbConst.gridx = 3;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new java.awt.Insets(5, 75, 5, 0);

		m_gbConst.gridx = 4;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new java.awt.Insets(5, 0, 5, 0);

		m_gbConst.gridx = 6;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new java.awt.Insets(5, 0, 5, 0);

		m_commandPanel.add(m_clearScreenBtn, m_gbConst);

		m_gbConst.gridx = 7;
		m_gbConst.gridy = 0;
		m_gbConst.insets = new java.awt.Insets(5, 0, 5, 200);
		m_commandPanel.add(m_closeScreenBtn, m_gbConst);

		m_logViewMainPanel.add(m_inputPanel, java.awt.BorderLayout.NORTH);
		m_logViewMainPanel.add(m_detailPanel, java.awt.BorderLayout.CENTER);
		m_logViewMainPanel.add(m_commandPanel, java.awt.BorderLayout.SOUTH);

		m_startTimeTxtField.setEnabled(false);
		m_endTimeTxtField.setEnabled(false);
		// add action listener for buttons
		m_action = new LogActionListener(-1);
		// The shared listener m_action serves all buttons and both combos; onClose and the Close
		// branch detach it from these same components.
		m_printLogBtn.addActionListener(m_action);
		m_saveAsBtn.addActionListener(m_action);
		m_getLogBtn.addActionListener(m_action);
		m_clearScreenBtn.addActionListener(m_action);
		m_closeScreenBtn.addActionListener(m_action);
		m_scenStartTimeComboBox.addActionListener(m_action);
		m_scenarioComboBox.addActionListener(m_action);
		m_closeButton.addActionListener(m_action);

		// Clicks on the table clear m_bMouseClicked so valueChanged does not skip the selection
		// change that comes with them.
		m_logDispTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				try {
					m_bMouseClicked = false;
				} catch (Exception ex) {
				}
			}
		});

		// Row selection changes go to valueChanged, and header clicks to the sorting listener.
		m_logDispTable.getSelectionModel().addListSelectionListener(this);
		m_tableModel.addMouseListenerToHeaderInTable(m_logDispTable);
		getContentPane().add(m_logViewMainPanel);
		// Centers the dialog when its current size fits the screen, otherwise fills the screen;
		// ShowTabbedScreen later resizes and moves it.
		if (Application.SCREEN_WIDTH > getWidth() && Application.SCREEN_HEIGHT > getHeight()) {
			setBounds((Application.SCREEN_WIDTH - getWidth()) / 2, (Application.SCREEN_HEIGHT - getHeight()) / 2, getWidth(), getHeight());
		} else {
			setBounds(0, 0, Application.SCREEN_WIDTH, Application.SCREEN_HEIGHT);
		}

		return true;
	}

	/**
	 * Creates Tabbed Screen
	 */
	public void ShowTabbedScreen() {

		// Wraps the main panel in a plain JPanel; adding m_inputPanel to the content pane takes it
		// out of m_logViewMainPanel, since a component has only one parent, and places it at the
		// top.
		JPanel m_tabbedPane = new JPanel();
		m_tabbedPane.add(m_logViewMainPanel);

		Container contentPane = getContentPane();
		contentPane.add(m_inputPanel, "North");
		contentPane.add(m_tabbedPane, "Center");

		// The dialog covers 95% of the screen width and 80% of its height, offset by 1/30 and
		// 1/12, e.g. 1824 by 864 at (64, 90) on 1920 by 1080.
		int nWidth = (Application.SCREEN_WIDTH * 95) / 100;
		int nHeight = (Application.SCREEN_HEIGHT * 4) / 5;
		setSize(new java.awt.Dimension(nWidth, nHeight));
		setLocation(Application.SCREEN_WIDTH / 30, Application.SCREEN_HEIGHT / 12);
		setResizable(true);
		// show() on a modal dialog blocks until it is hidden, which onClose does.
		this.show();
	}

	/**
	 * Validates the input values for Get Log button
	 */
	public boolean validDateEntered() {
		int nExecIdIndex;
		String strExecEndTime = "";
		boolean bStartTimeExists = true;
		boolean bEndTimeExists = true;

		// Looks up the chosen execution's end time, the upper limit for To Time; with no flags set
		// and the placeholder selected, it stays empty.
		int nSelectedIndex = selectedStartTimeIndex;

		// Select the execution from values collection
	if (m_bCallModelFlag || m_bFromScenarioFlag) {
			nExecIdIndex = nSelectedIndex * 6;
			ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
			strExecEndTime = (String) arlStartTime.get(nExecIdIndex + 2);
		} else {
			if (selectedStartTimeIndex != 0) {
				nExecIdIndex = (nSelectedIndex - 1) * 6;
				ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
				strExecEndTime = (String) arlStartTime.get(nExecIdIndex + 2);
			}
		}

		if (m_startTimeTxtField.getText().trim().equals("")) {
			bStartTimeExists = false;
		}
		if (m_endTimeTxtField.getText().trim().equals("")) {
			bEndTimeExists = false;
		}

		// validate scenario time selection
		if (selectedStartTimeIndex == 0 && m_bCallModelFlag == false && m_bFromScenarioFlag == false) {

			// Checks run in a fixed order and stop at the first failure, which is reported and
			// focused: a start time must be chosen, each typed time must parse, To must not be
			// before From, and To must not be after the execution's end time, the last two only
			// when both fields are filled.
			MessageToUser.show('I', "Select Procedure Execution Start Time");
		} else if (bStartTimeExists == true && isValidDate(m_startTimeTxtField.getText()) == false) {
			// validate start time
			MessageToUser.show('I', "Enter a valid From Time");
			m_startTimeTxtField.requestFocus();
			m_startTimeTxtField.selectAll();
		} else if (bEndTimeExists == true && isValidDate(m_endTimeTxtField.getText()) == false) {
			// validate end time
			MessageToUser.show('I', "Enter a valid To Time");
			m_endTimeTxtField.requestFocus();
			m_endTimeTxtField.selectAll();
		} else if (bStartTimeExists == true && bEndTimeExists == true
				&& getDate(m_endTimeTxtField.getText()).before(getDate(m_startTimeTxtField.getText())) == true) {
			// validate values if start time and end time exists
			MessageToUser.show('I', "To Time should be greater than From Time");
			m_endTimeTxtField.requestFocus();
			m_endTimeTxtField.selectAll();
		} else if (bStartTimeExists == true && bEndTimeExists == true && strExecEndTime != null
				&& getDate(m_endTimeTxtField.getText()).after(getDate(strExecEndTime)) == true) {
			MessageToUser.show('I', "To Time should be less than / equal to execution End Time");
			m_endTimeTxtField.requestFocus();
			m_endTimeTxtField.selectAll();
		} else {
			return true;
		}

		return false;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */

	@Override
	public void valueChanged(ListSelectionEvent lse) {
		// A pending m_bMouseClicked consumes exactly one selection change without refreshing the
		// detail panels.
		if (m_bMouseClicked) {
			m_bMouseClicked = false;
			return;
		}
		int rowNo, nRow = m_logDispTable.getSelectedRow();

		String getSendRece = null;
		if (nRow >= 0) {
			// Details are found through the serial in column 0, not the row index, so they stay
			// right after sorting; serial minus one is the position in m_colLogData.
			rowNo = Integer.parseInt(m_logDispTable.getValueAt(nRow, 0).toString());
			// direction decides whether differing parameter values are highlighted
		getSendRece = m_logDispTable.getValueAt(nRow, 2).toString();
			populateMsgParamAndMsgDump(rowNo - 1, getSendRece);
		}
	}

	/**
	 * Write the given log details to the file fileTypeName
	 */
	public boolean writeToFile(String fileTypeName) {
		// Writes a plain-text report: a starred header with procedure, time range, status and
		// failure text, then one dashed block per message with its dump, error description and,
		// when present, a parameter table, and finally an end marker; any exception is logged,
		// reported, and gives false.
		fileTypeName = new StringBuilder(String.valueOf(fileTypeName)).append(".txt").toString();
		try {
			String strSelectedScen = (String) m_scenarioComboBox.getSelectedItem();
			String strLineSeperator = System.getProperty("line.separator");

			int nProtocolId = m_protocolComboBox.getSelectedIndex() + 1;

			String strSimName = "";
			switch (nProtocolId) {
				case 1:
					strSimName = "S1AP";
					break;

				case 2:
					strSimName = "GTPV2";
					break;

				case 16:
					strSimName = "NG1AP";
					break;
				default:
					break;
			}

			File m_logFile = new File(fileTypeName);
			// Opening the stream truncates an existing file, which is why showDialog asks before
			// overwriting.
			OutputStream outputStream = new FileOutputStream(m_logFile);

			String strLogRecord = "";
			// Separator rows are 80 characters: asterisks around the header, dashes around each
			// message and equals signs around each parameter heading.
			for (int nColCount = 0; nColCount < 80; nColCount++) {
				strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append("*").toString();
			}
			strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(strLineSeperator).toString();
			// getBytes uses the platform default charset, so text is encoded however the running
			// system defaults.
			byte[] bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);

			strLogRecord = " Simulator Name: \t\t\t";
			strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append("Procedure Name: ").append(strSelectedScen).append(
					strLineSeperator).toString();
			bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);

			strLogRecord = new StringBuilder(" Execution From: ").append(m_startTimeTxtField.getText()).append("\t").toString();
			strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(" Execution To: ").append(
					m_endTimeTxtField.getText()).append(strLineSeperator).toString();
			bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);

			strLogRecord = new StringBuilder(" ").append(m_scenExecStatLbl.getText()).append(strLineSeperator).toString();
			bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);

			strLogRecord = new StringBuilder(" Failure Desc: ").append(m_scenFailDescTxt.getText()).append(strLineSeperator).toString();
			bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);
			strLogRecord = "";

			for (int nColCount = 0; nColCount < 80; nColCount++) {
				strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append("*").toString();
			}
			strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(strLineSeperator).append(strLineSeperator)
					.toString();
			bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);

			Iterator objIter = null;
			// Messages are written in m_colLogData order, which is serial order, not the table's
			// current sort order.
			objIter = m_colLogData.iterator();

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

			while (objIter.hasNext()) {

				logData = (LogData) objIter.next();
				strMsgName = logData.getMessageName();
				strSentFrom = logData.getSentFrom();
				strSentTo = logData.getSentTo();
				strSentRecvTime = logData.getSentReceiveTime();
				strMsgDump = logData.getMessageDump();
				strErrorDesc = logData.getErrorDesc();

				strLogRecord = "";
				for (int nColCount = 0; nColCount < 80; nColCount++) {
					strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append("-").toString();
				}
				strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(strLineSeperator).toString();
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				strLogRecord = new StringBuilder(" Message Name: ").append(strMsgName).append("\t").toString();
				strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append("Sent/Receive Time: ").append(strSentRecvTime)
						.append(strLineSeperator).toString();
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				strLogRecord = new StringBuilder(" Sent From: ").append(strSentFrom).append("\t").toString();
				strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append("Sent To: ").append(strSentTo).append(
						strLineSeperator).toString();
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				int nDir = logData.getMessageDirection();
				if (nDir == 1) {
					strLogRecord = " Message Direction: Send";
				} else {
					strLogRecord = " Message Direction: Receive";
				}
				strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(strLineSeperator).toString();
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				strLogRecord = "";
				for (int nColCount = 0; nColCount < 80; nColCount++) {
					strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append("-").toString();
				}
				strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(strLineSeperator).append(strLineSeperator)
						.toString();
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				strLogRecord = new StringBuilder(" Message Dump: ").append(strLineSeperator).toString();

				strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(" -------------------").append(strLineSeperator)
						.toString();

				strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(" ").append(strMsgDump).append(strLineSeperator)
						.append(strLineSeperator).toString();
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				strLogRecord = new StringBuilder(" Error Description: ").append(strLineSeperator).toString();

				strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(" -------------------").append(strLineSeperator)
						.toString();
				strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(" ").append(strErrorDesc).append(
						strLineSeperator).append(strLineSeperator).toString();
				bytLogRecord = strLogRecord.getBytes();
				outputStream.write(bytLogRecord);

				// Populate message parameters
				arlParam = logData.getMessageParameters();
				if (arlParam != null && arlParam.size() > 0) {

					strLogRecord = "";
					for (int nColCount = 0; nColCount < 80; nColCount++) {
						strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append("=").toString();
					}
					strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(strLineSeperator).toString();
					bytLogRecord = strLogRecord.getBytes();
					outputStream.write(bytLogRecord);

					strLogRecord = new StringBuilder(" Parameter Name \t\tParameter Value \t\t Expected Value").append(strLineSeperator)
							.toString();
					bytLogRecord = strLogRecord.getBytes();
					outputStream.write(bytLogRecord);

					strLogRecord = "";
					for (int nColCount = 0; nColCount < 80; nColCount++) {
						strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append("=").toString();
					}
					strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(strLineSeperator).toString();
					bytLogRecord = strLogRecord.getBytes();
					outputStream.write(bytLogRecord);

					String strBlanks = "";
					// Parameters are read as consecutive triples of name, actual value and
					// expected value, so the list size is expected to be a multiple of three.
					for (int nCounter = 0; nCounter < arlParam.size(); nCounter += 3) {
						strParamName = (String) arlParam.get(nCounter);
						strParamVal = (String) arlParam.get(nCounter + 1);
						strParamValExp = (String) arlParam.get(nCounter + 2);
						strBlanks = "";

						// create a blank string with whitespaces
						for (int nSpaceCnt = strParamName.length() + 1; nSpaceCnt < 31; nSpaceCnt++) {
							// Pads the name to 30 characters: the loop runs from length+1 up to
							// 30, adding 30-length blanks, e.g. a 10-character name gets 20; names
							// of 30 or more characters get none.
							strBlanks = new StringBuilder(String.valueOf(strBlanks)).append(" ").toString();
						}

						strLogRecord = new StringBuilder(" ").append(strParamName).append(strBlanks).append(" ").append(strParamVal)
								.toString();

						strBlanks = "";
						// create a blank string with whitespaces
						for (int nSpaceCnt = strParamVal.length() + 1; nSpaceCnt < 33; nSpaceCnt++) {
							strBlanks = new StringBuilder(String.valueOf(strBlanks)).append(" ").toString();
						}
						// Pads the actual value to 32 characters the same way, so with the single
						// spaces around each pad the expected value starts in a fixed column as
						// long as names and values are short enough.
						strLogRecord = new StringBuilder(String.valueOf(strLogRecord)).append(strBlanks).append(" ").append(strParamValExp)
								.append(strLineSeperator).toString();
						bytLogRecord = strLogRecord.getBytes();
						outputStream.write(bytLogRecord);
					}
					bytLogRecord = strLineSeperator.getBytes();
					outputStream.write(bytLogRecord);
				}

			}

			strLogRecord = new StringBuilder(String.valueOf(strLineSeperator)).append("                              ---").append(
					" End Of Report ").append("---                              ").toString();
			bytLogRecord = strLogRecord.getBytes();
			outputStream.write(bytLogRecord);

			outputStream.close();
		} catch (Exception e) {
			// Any failure, including one midway through writing, ends the report here and is shown
			// to the user.
			LogObject.logError(e);
			MessageToUser.show('I', new StringBuilder("Save error \n").append(e).toString());
			return false;
		}
		return true;
	}

	/**
	 * To get the selected scenario end time to validate with the given to_Time
	 */
	public String getScenExecEndTime() {
		int nExecIdIndex;
		String strExecEndTime = "";
		// Returns the end time of the execution chosen in the start-time combo, or an empty string
		// while its placeholder is selected, using the same six-entry blocks and placeholder
		// offset as the listeners.
		if (!((String) m_scenStartTimeComboBox.getSelectedItem()).equals("Select Start Time")) {

			int nSelectedIndex = m_scenStartTimeComboBox.getSelectedIndex();

			if (m_bCallModelFlag || m_bFromScenarioFlag) {
				nExecIdIndex = nSelectedIndex * 6;
			} else {
				nExecIdIndex = (nSelectedIndex - 1) * 6;
			}

			ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
			strExecEndTime = (String) arlStartTime.get(nExecIdIndex + 2);
		}
		return strExecEndTime;
	}

	/**
	 * To get the selected scenario start time
	 */
	public String getScenExecStartTime() {
		return (String) m_scenStartTimeComboBox.getSelectedItem();

	}

	/**
	 * To Set the Screen components to default values
	 */
	public void initializeDisplayComponents() {
		// Labels are reset to their bare prefixes because the listeners append status and error
		// code text to them.
		m_scenExecStatLbl.setText("Execution Status: ");
		m_scenFailCodeLbl.setText("Error Code: ");
		m_scenFailDescTxt.setText("");
		m_msgDumpTxtArea.setText("");
		m_msgErrDescTxtArea.setText("");

		// clear screen
	while (m_tableModel.getRowCount() > 0) {
			m_tableModel.removeRow(0);
		}

		// clear parameters table
		while (m_paramTableModel.getRowCount() > 0) {
			m_paramTableModel.removeRow(0);
		}

	}

	public JPanel initSelectScenPanel(Vector scenarios) {
		JPanel scenPanel = new JPanel();

		// Each button gets its own LogActionListener carrying its index i, which maps the button
		// to the i-th (id, name) pair; exclusivity between buttons comes from deSelectRadioBts.
		cbGroup = new JRadioButton[scenarios.size()];
		scenPanel.setLayout(new java.awt.GridBagLayout());
		LogActionListener lal = null;
		for (int i = 0; i < scenarios.size(); i++) {
			cbGroup[i] = new JRadioButton(scenarios.get(i).toString());
			scenPanel.add(cbGroup[i], new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.VERTICAL, new Insets(0, 5, 0, 5), 0, 0));
			lal = new LogActionListener(i);
			cbGroup[i].addActionListener(lal);
		}
		return scenPanel;
	}

	public boolean isValidDate(String strEnteredDate) {
		// Accepts only text that parses completely as dd/MM/yyyy HH:mm:ss with non-lenient field
		// checks: out-of-range fields such as month 13 fail, and so does trailing text, because
		// the parse position must reach the end of the string.
		ParsePosition objPosition = new ParsePosition(0);
		Date objDate = null;
		final SimpleDateFormat objDateFmt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		objDateFmt.setLenient(false);
		objDate = objDateFmt.parse(strEnteredDate, objPosition);
		if (objPosition.getErrorIndex() == -1 && objPosition.getIndex() == strEnteredDate.length()) return true;

		String strErrorText = "";
		if (objPosition.getIndex() >= 0) {
			strErrorText = strEnteredDate.substring(objPosition.getIndex());
		}
		return false;
	}

	/**
	 * Called when the screen is closed
	 */
	public void onClose() {
		// Clears the open flag, hides and disposes the dialog after detaching m_action from the
		// buttons and both combos, so the listener is no longer notified by them.
		bLogScreenOpen = false;
		this.setVisible(false);

		m_printLogBtn.removeActionListener(m_action);
		m_saveAsBtn.removeActionListener(m_action);
		m_getLogBtn.removeActionListener(m_action);
		m_clearScreenBtn.removeActionListener(m_action);
		m_closeScreenBtn.removeActionListener(m_action);
		// Remove action listener from Start Time combo
	m_scenStartTimeComboBox.removeActionListener(m_action);
		// Remove action listener from Scenario combo
	m_scenarioComboBox.removeActionListener(m_action);
		dispose();
	}

	/**
	 * Populates the given message date, Parameters, Message dump and Error description
	 */
	public void populateMsgParamAndMsgDump(int nMsgCnt) {
		// Returns at once while m_clearFlag is raised, since the tables are then being emptied;
		// otherwise nMsgCnt is a zero-based position in m_colLogData.
		if (m_clearFlag) { return; }
		while (m_paramTableModel.getRowCount() > 0) {
			m_paramTableModel.removeRow(0);
		}

		if (m_colLogData.size() > 0) {

			ArrayList arlLogData = new ArrayList(m_colLogData);
			LogData logData = (LogData) arlLogData.get(nMsgCnt);

			String strMsgDump = logData.getMessageDump();
			m_msgDumpTxtArea.setText(strMsgDump);
			m_msgErrDescTxtArea.setText(logData.getErrorDesc());
			// The handler is given the record before its parameter list is read, and the list is
			// then shown three entries per table row.
			m_eventHandler.getMessageParametersForSelectedMessage(logData);

			String strParamName = "";
			String strParamVal = "";
			String strParamExpVal = "";
			ArrayList arlParam = logData.getMessageParameters();
			if (arlParam != null && arlParam.size() > 0) {

				for (int nCounter = 0; nCounter < arlParam.size(); nCounter += 3) {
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

	/**
	 * Populates the given message date, Parameters, Message dump and Error description
	 */
	public void populateMsgParamAndMsgDump(int nMsgCnt, String sendOrRece) {
		String m_sendOrRece = sendOrRece;
		// Same as the one-argument form, but when sendOrRece is "Receive", rows whose actual and
		// expected values differ are colored red, which the parameter renderer also puts on a
		// yellow background.
		if (m_clearFlag) { return; }
		int r = 0;
		// Row colors from the previous message are reset to black one row at a time as rows are
		// removed, e.g. three old rows reset the keys for rows 0, 1 and 2, so the new list starts
		// without leftover red rows.
		while (m_paramTableModel.getRowCount() > 0) {
			m_paramtableRenderer.setRowColor(r, Color.BLACK);
			m_paramTableModel.removeRow(0);
			r++;
		}

		if (m_colLogData.size() > 0) {

			ArrayList arlLogData = new ArrayList(m_colLogData);
			LogData logData = (LogData) arlLogData.get(nMsgCnt);

			String strMsgDump = logData.getMessageDump();
			m_msgDumpTxtArea.setText(strMsgDump);
			m_msgErrDescTxtArea.setText(logData.getErrorDesc());
			m_eventHandler.getMessageParametersForSelectedMessage(logData);

			String strParamName = "";
			String strParamVal = "";
			String strParamExpVal = "";
			ArrayList arlParam = logData.getMessageParameters();
			if (arlParam != null && arlParam.size() > 0) {

				int count = 0;
				for (int nCounter = 0; nCounter < arlParam.size(); nCounter += 3) {
					Vector newRow = new Vector();
					strParamName = (String) arlParam.get(nCounter);
					strParamVal = (String) arlParam.get(nCounter + 1);
					strParamExpVal = (String) arlParam.get(nCounter + 2);

					if (m_sendOrRece.equalsIgnoreCase("Receive")) {

						newRow.addElement(strParamName);
						newRow.addElement(strParamVal);
						newRow.addElement(strParamExpVal);
						m_paramTableModel.addRow(newRow);
						if (!strParamVal.equals(strParamExpVal)) {
							m_paramtableRenderer.setRowColor(count, Color.red);
						}
					} else {

						newRow.addElement(strParamName);
						newRow.addElement(strParamVal);
						newRow.addElement(strParamExpVal);
						m_paramTableModel.addRow(newRow);
					}

					// count matches the model row just added, since rows are appended in order to
					// a table emptied above.
					count++;
				}

			}

		}
	}

}
