/*
 * Shows a modal dialog where the user picks a procedure and one of its recorded executions, then
 * shows that execution's status, messages and parameters and can save them as a text report. The
 * constructor builds the widgets in showLogDetailsScreen, which loads procedure id and name pairs
 * from LogViewEventHandler. ShowTabbedScreen then places those widgets beside the
 * StatisticsViewDialog panels and shows the dialog. Selections pass through LogActionListener:
 * picking a procedure loads flat groups of six execution values into m_colScenStartTime, and
 * picking an execution reads one group by position into the time fields and labels. Many widgets
 * and the selected indexes are static, so other classes read the current choice through the static
 * getters.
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
import java.util.Comparator;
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
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**  
 * The Dialog to view Log/Statistics data for the Requested Procedure. 
 * It uses tabbedPane to display Log Data and Statistics details. 
 */

public class StatisticsDialog extends JDialog
    implements ListSelectionListener {
  private int m_nProtocol = 1;
  /**
   * Procedure ids passed to getScenarioNames when the names are loaded; it stays null when the
   * no-argument constructor is used, because the field is never assigned there.
   */
  private int []m_scenIds;

  /**
   * When set, the Close branch also removes m_action from the protocol combo box before disposing.
   */
  private boolean  m_bATEFlag       = false;
  /**
   * When this flag or m_bFromScenarioFlag is set, execution groups are indexed from selection 0
   * instead of selection 1, so no leading placeholder entry is skipped.
   */
  private boolean  m_bCallModelFlag = false;
  /**
   * One-shot flag that valueChanged consumes: a set flag is cleared and that selection event is
   * ignored.
   */
  private boolean  m_bMouseClicked = false;
  /**
   * Held true while the display components are reset; populateMsgParamAndMsgDump returns at once
   * while it is set, so the parameter table and dump areas are not refilled in the middle of a
   * clear.
   */
  private boolean  m_clearFlag     = false;
  /**
   * When set, index 0 of the start-time selection counts as a real execution instead of a
   * placeholder, and choosing it does not blank and disable the range fields.
   */
  private boolean  m_bFromScenarioFlag = false;
  
  private JPanel              m_inputPanel, m_commandPanel, m_detailPanel;
  private JPanel              m_msgDetailPanel;
  private JPanel              m_inputScenPanel, m_inputTimePanel;
  private JLabel              m_scenarioNameLbl , m_scenStartTimeLbl;
  private JLabel              m_startTimeLbl, m_endTimeLbl, m_protocolNameLbl;
  private JLabel              m_scenFailCodeLbl, m_scenFailDescLbl;
  private JComboBox           m_protocolComboBox;
  private JTextArea           m_msgDumpTxtArea;
  private JTextArea           m_msgErrDescTxtArea;
  private DefaultTableModel   m_paramTableModel;
  private JTable              m_paramTable;
  private LogViewEventHandler m_eventHandler;
  private LogActionListener   m_action;
  private GridBagLayout       m_gridBag;
  private GridBagConstraints  m_gbConst;
  private JButton             m_printLogBtn, m_saveAsBtn, m_clearScreenBtn;
  /**
   * Log entries for the chosen execution, cast to LogData and read by position in
   * populateMsgParamAndMsgDump and in iteration order in writeToFile.
   */
  private Collection          m_colLogData;
  private ColorRenderer       m_tableRenderer;
  /**
   * Procedure names in the order of the pairs in m_colScenarioNames; it backs both the procedure
   * combo model and the radio buttons, so position i in either always matches pair i.
   */
  private Vector              m_scenarioVector;
  private Vector              m_colHeads = new Vector();
  private Vector              m_logData = new Vector();
  /**
   * m_paramColHeads and m_paramData back the parameter table model; rows are then added and
   * removed only through m_paramTableModel.
   */
  private Vector              m_paramColHeads = new Vector();
  private Vector              m_paramData = new Vector();
  private SymWindow           aSymWindow = new SymWindow();
  private StatisticsViewDialog    m_StatisticsViewDialog;
  /**
   * Default report name, built in showDialog or set by setLogReportFileName, and returned by
   * getDefaultFileName.
   */
  private String              m_strFileName = "";
  public  JPanel              selectScenpanel;
  /**
   * One radio button per procedure, position i matching procedure i; they share no ButtonGroup, so
   * deSelectRadioBts clears the others by hand.
   */
  JRadioButton []cbGroup;
  /**
   * Start-time list rebuilt on each radio selection; when it is replaced, its scroll pane is found
   * by going up two parents, through the viewport.
   */
  JList  startTimeList;
  
  /**
   * These are static so other classes can reach them; each constructor call replaces m_closeButton
   * with a new button.
   */
  public static JButton              m_closeScreenBtn, m_closeButton;
  /**
   * Status label that is reset to the prefix "Execution Status: " and then has a status word
   * appended.
   */
  public static JLabel               m_scenExecStatLbl;
  public static JComboBox            m_scenarioComboBox, m_scenStartTimeComboBox;
  /**
   * Flat collections from the handler: names come as (Integer id, String name) pairs, and start
   * times as groups of six (Integer id, start time, end time, Integer status, Integer error code,
   * error description).
   */
  public static Collection           m_colScenarioNames, m_colScenStartTime;
  public static JTextField           m_startTimeTxtField, m_endTimeTxtField, 
                                     m_scenFailDescTxt;

  /**
   * A placeholder followed by the selected procedure's start times; it backs startTimeList, and
   * getSelectedTimeText reads it.
   */
  public static Vector startTimeVector;
  /**
   * Row last clicked in startTimeList; row 0 is the placeholder, so row n is execution n-1.
   */
  public static int selectedStartTimeIndex;
  /**
   * Position of the selected radio button, which is the procedure's position in m_scenarioVector.
   */
  public static int rbIdx;
  
  /**
   * Handles every button, combo box and radio button of the dialog, choosing a branch by the
   * source's type and then by its action command.
   */
  class LogActionListener implements ActionListener {
	  /**
	   * Radio button position for the per-button listeners, or -1 for the shared listener m_action
	   * used by the buttons and combo boxes.
	   */
	  int checkBoxid;
	  
	  public LogActionListener(int i) {
		 checkBoxid = i;
	  }
	  
    public void actionPerformed(ActionEvent ae) {
      JComponent jcomponent = (JComponent)ae.getSource();
      String strAction = ae.getActionCommand();

      if (jcomponent instanceof JButton) {
        JButton jbutton = (JButton)ae.getSource();
        // The separate m_closeButton closes the dialog here; its action command is also "Close",
        // so the Close branch below runs for it as well.
        if(jbutton == m_closeButton) {
          onClose();
        }
      }
      if (jcomponent instanceof JButton) {
        // Removes m_action from each control it was added to before disposing; several of these
        // controls are held in static fields.
        if (strAction.equals("Close")) {
          m_printLogBtn.removeActionListener(m_action);
          m_saveAsBtn.removeActionListener(m_action);
          m_clearScreenBtn.removeActionListener(m_action);
          m_closeScreenBtn.removeActionListener(m_action);
          m_scenStartTimeComboBox.removeActionListener(m_action);
          m_scenarioComboBox.removeActionListener(m_action);
          if (m_bATEFlag)
            m_protocolComboBox.removeActionListener(m_action);
          dispose();
        }
        else if (strAction.equals("Get Log")) {
          // A field that holds only blanks counts as empty after trim.
          boolean bStartTimeExists = true, bEndTimeExists = true;

          if (m_startTimeTxtField.getText().trim().equals(""))
            bStartTimeExists = false;
          if (m_endTimeTxtField.getText().trim().equals(""))
            bEndTimeExists = false;
          // validDateEntered shows its own message when a check fails, so nothing further happens
          // here in that case.
          if (validDateEntered()) {
            int nSelectedIndex = m_scenStartTimeComboBox.getSelectedIndex();
            int nExecIdIndex; 
            // Maps the selected start time to its group of six. With the placeholder at 0,
            // selection 3 gives base (3 - 1) * 6 = 12, so the execution id is element 12.
            if(!m_bCallModelFlag && !m_bFromScenarioFlag)
                nExecIdIndex = (nSelectedIndex - 1) * 6;
            else
                nExecIdIndex = nSelectedIndex * 6;

            ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
            int nExecId = ((Integer)(arlStartTime.get(nExecIdIndex))).intValue ( );
            m_eventHandler.setExecutionId(nExecId);
            // Each bound is passed only when its field is filled; an empty field sends null for
            // that side of the range.
            if (bStartTimeExists && bEndTimeExists) {
              m_eventHandler.setLogFromTime(getDate(m_startTimeTxtField.getText()));
              m_eventHandler.setLogToTime(getDate(m_endTimeTxtField.getText()));
            }
            else if (!bStartTimeExists && !bEndTimeExists) {
              m_eventHandler.setLogFromTime(null);
              m_eventHandler.setLogToTime(null);
            }
            else if (bStartTimeExists && !bEndTimeExists) {
              m_eventHandler.setLogFromTime(getDate(m_startTimeTxtField.getText()));
              m_eventHandler.setLogToTime(null);
            }
            else if (!bStartTimeExists && bEndTimeExists) {
              m_eventHandler.setLogFromTime(null);
              m_eventHandler.setLogToTime(getDate(m_endTimeTxtField.getText()));
            }
            // Asks the handler to fetch the log for the execution id and time bounds set just
            // above.
            m_eventHandler.getLogData();
          }
        }
        else if (strAction.equals("Print")) { }
        else if (strAction.equals("Save As")) {
          // showDialog returns false when the user names a directory, declines to overwrite, or
          // the write fails, so the chooser reopens until it returns true, as it does on cancel.
          boolean bSuccess = false;
          do {
            bSuccess = showDialog();
          }while (!bSuccess);
        }
        else if(strAction.equals("Filter")) {
          // Filter runs the same date checks and execution-id lookup as Get Log before the handler
          // opens its filter screen.
          if (validDateEntered()) {
            int nSelectedIndex = m_scenStartTimeComboBox.getSelectedIndex();
            int nExecIdIndex; 
            if(!m_bCallModelFlag && !m_bFromScenarioFlag)
                nExecIdIndex = (nSelectedIndex - 1) * 6;
            else
                nExecIdIndex = nSelectedIndex * 6;

            ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
            int nExecId = ((Integer)(arlStartTime.get(nExecIdIndex))).intValue ( );
            m_eventHandler.setExecutionId(nExecId);
            showFilterScreen();
          }
        }
        else if (strAction.equals("Clear")) {
          // Resets the procedure combo to index 0 and hides the time panel, holding the flag
          // across the reset of the labels and table.
          m_clearFlag = true;
          m_scenarioComboBox.setSelectedIndex(0);
          m_inputTimePanel.setVisible(false);
          initializeDisplayComponents();
          m_printLogBtn.setEnabled(false);
          m_saveAsBtn.setEnabled(false);
          m_clearFlag = false;
        }
      }
      else if (jcomponent instanceof JComboBox) {
        JComboBox jcombo = (JComboBox)jcomponent;
        // Procedure combo changed: turn off the statistics buttons, reset the statistics view,
        // drop the old start times while keeping the placeholder item, clear the range fields and
        // the display, and then reload.
        if (jcombo == m_scenarioComboBox) {
          if(m_StatisticsViewDialog.m_showStatsBtn.isEnabled())
              m_StatisticsViewDialog.m_showStatsBtn.setEnabled(false);
          m_StatisticsViewDialog.m_showGraphBtn.setEnabled(false);
          m_StatisticsViewDialog.initialize();
          m_StatisticsViewDialog.m_detailPanel.updateUI();
          if (m_scenStartTimeComboBox.getItemCount() > 1)
            removeStartTimesFromCombo();
          m_startTimeTxtField.setText("");
          m_endTimeTxtField.setText("");
          m_clearFlag = true; 
          initializeDisplayComponents();
          m_clearFlag = false;

          String strSelectedScen = (String)m_scenarioComboBox.getSelectedItem();
          // Index 0 means no procedure is chosen. Combo index n reads its id from pair n-1 at
          // element (n - 1) * 2, so index 3 reads element 4.
          if (m_scenarioComboBox.getSelectedIndex() != 0) {
              int nSelectedIndex = m_scenarioComboBox.getSelectedIndex();
              MainFrame.out("Selected Index" + nSelectedIndex);
              int nScenIdIndex = (nSelectedIndex -1) * 2;
              ArrayList arlScen = new ArrayList(m_colScenarioNames);
    
              int nSelectedScenId = ((Integer)(arlScen.get(nScenIdIndex))).intValue ( );
              m_eventHandler.setScenarioId(nSelectedScenId);
        
              m_colScenStartTime = m_eventHandler.getScenarioStartTimes();
              // A null result from the handler stops here and leaves the time panel as it was.
              if(m_colScenStartTime == null)
                  return ;

              String strScenExecStartTime = "";
              String strScenExecEndTime = "";
              int nExecStatus = 0;
              int nExecErrCode = 0;
              String strScenErrDesc = "";
    
              Iterator iterator = m_colScenStartTime.iterator();
              // Walks the groups of six in order and uses only each start time, adding it after
              // the placeholder item.
              while (iterator.hasNext()) {
                nSelectedScenId = ((Integer)iterator.next()).intValue();
                strScenExecStartTime = (String)iterator.next();
                strScenExecEndTime = (String)iterator.next();
                nExecStatus = ((Integer)iterator.next()).intValue();
                nExecErrCode = ((Integer)iterator.next()).intValue();
                strScenErrDesc = (String)iterator.next();
                m_scenStartTimeComboBox.addItem(strScenExecStartTime);
              }
              // An empty collection means the procedure has no executions: the time panel is
              // hidden, print and save are disabled, and the user is told.
              if (m_colScenStartTime.size() > 0) {
                m_inputTimePanel.setVisible(true);
              }
              else {
                m_inputTimePanel.setVisible(false);
                m_printLogBtn.setEnabled(false);
                m_saveAsBtn.setEnabled(false);
                MessageToUser.show('I', "No Executions for the selected Procedure");
              }
          }
          else {
            m_inputTimePanel.setVisible(false);
            m_printLogBtn.setEnabled(false);
            m_saveAsBtn.setEnabled(false);
          }
        }
        else {
          // Any other combo box, in practice the start-time combo: statistics become available and
          // the view is reset before the new execution is read.
          if(! m_StatisticsViewDialog.m_showStatsBtn.isEnabled())
              m_StatisticsViewDialog.m_showStatsBtn.setEnabled(true);
          m_StatisticsViewDialog.initialize();
          m_StatisticsViewDialog.m_detailPanel.updateUI();
          m_saveAsBtn.setEnabled(false);

          String strScenStartTime = (String)jcombo.getSelectedItem();
          // With the placeholder chosen, the range fields are emptied and disabled, and nothing is
          // loaded.
          if(! m_bFromScenarioFlag && jcombo.getSelectedIndex() == 0) {
              m_startTimeTxtField.setText("");
              m_endTimeTxtField.setText("");
              m_startTimeTxtField.setEnabled(false);
              m_endTimeTxtField.setEnabled(false);
              return;
          }
          m_startTimeTxtField.setEnabled(true);
          m_endTimeTxtField.setEnabled(true);
          // Resets the status and error-code labels to their prefixes before the appends below;
          // otherwise each selection would add to the previous text.
          m_clearFlag = true; 
          initializeDisplayComponents();
          m_clearFlag = false;

          int nSelectedIndex = jcombo.getSelectedIndex();
          int nExecIdIndex; 
          // Same group lookup as Get Log, but only m_bFromScenarioFlag decides whether the
          // placeholder offset of one applies.
          if(! m_bFromScenarioFlag)
              nExecIdIndex = (nSelectedIndex - 1) * 6;
          else
              nExecIdIndex = nSelectedIndex * 6;
          ArrayList arlStartTime = new ArrayList(m_colScenStartTime);

          // Offsets within a group of six: +2 end time, +3 status, +4 error code, +5 error
          // description. Selection 2 with the placeholder reads its end time from element (2 - 1)
          // * 6 + 2 = 8.
          String strExecEndTime = (String)(arlStartTime.get(nExecIdIndex + 2));

          // The range defaults to the whole execution: From is its start time and To is its end
          // time.
          m_startTimeTxtField.setText(strScenStartTime);
          m_endTimeTxtField.setText(strExecEndTime);


          int nExecStatus = ((Integer)(arlStartTime.get(nExecIdIndex + 3))).intValue ( );
          // Status codes 1 to 5 append a word after "Execution Status: "; any other code leaves
          // only the prefix.
          switch(nExecStatus) {
          case 1:
            m_scenExecStatLbl.setText (m_scenExecStatLbl.getText() + "Success");
            break;
          case 2:
            m_scenExecStatLbl.setText (m_scenExecStatLbl.getText() + "Failed");
            break;
          case 3:
            m_scenExecStatLbl.setText (m_scenExecStatLbl.getText() + "Stopped");
            break;
          case 4:
            m_scenExecStatLbl.setText (m_scenExecStatLbl.getText() + "Timed Out");
            break;
          case 5:
            m_scenExecStatLbl.setText (m_scenExecStatLbl.getText() + "Call Model Timedout");
            break;
          default:
            m_scenExecStatLbl.setText (m_scenExecStatLbl.getText());
          }

          // The error code is appended to the freshly reset "Error Code: " prefix.
          m_scenFailCodeLbl.setText(m_scenFailCodeLbl.getText() + 
                                    String.valueOf((Integer)(arlStartTime.get(nExecIdIndex + 4))));
          m_scenFailDescTxt.setText((String)arlStartTime.get(nExecIdIndex + 5));
          // The graph button stays off and the statistics button on, so statistics must be
          // requested before a graph.
          m_StatisticsViewDialog.m_showGraphBtn.setEnabled(false);
          m_StatisticsViewDialog.m_showStatsBtn.setEnabled(true);
        }
      }
      else if (jcomponent instanceof JRadioButton) {
          // Radio button toggled; checkBoxid gives the procedure's position.
          JRadioButton cb = (JRadioButton)jcomponent;
          if(cb.isSelected()) {
              // Records the choice in the static index and clears the other radio buttons, so at
              // most one stays selected.
              setRbIdx(checkBoxid);
              deSelectRadioBts(checkBoxid);
              String strSelectedScen = cb.getText();
              // Empties the shared vector from the end so the rebuilt list starts fresh.
              if(startTimeVector.size() > 0) {
                  for(int j = startTimeVector.size() - 1; j >= 0 ; j-- ) {
                      startTimeVector.remove(j);
                  }
              }
              m_startTimeTxtField.setText("");
              m_endTimeTxtField.setText("");
              m_clearFlag = true; 
              initializeDisplayComponents();
              m_clearFlag = false;

              int nSelectedIndex = checkBoxid;
              // Radio button i reads its id pair at element i * 2 with no placeholder offset, so
              // the third button (i = 2) reads element 4.
              int nScenIdIndex = nSelectedIndex * 2;
              ArrayList arlScen = new ArrayList(m_colScenarioNames);
              int nSelectedScenId = ((Integer)(arlScen.get(nScenIdIndex))).intValue ( );
              m_eventHandler.setScenarioId(nSelectedScenId);

              m_colScenStartTime = m_eventHandler.getScenarioStartTimes();
              if(m_colScenStartTime == null)
                  return ;
              String strScenExecStartTime = "";
              String strScenExecEndTime = "";
              int nExecStatus = 0;
              int nExecErrCode = 0;
              String strScenErrDesc = "";
              Iterator iterator = m_colScenStartTime.iterator();
              // The placeholder goes first, so list row n is execution n-1, matching the (n - 1) *
              // 6 lookup in the click handler below.
              startTimeVector.addElement("--Select Start Time--");
              while (iterator.hasNext()) {
                  nSelectedScenId = ((Integer)iterator.next()).intValue();
                  strScenExecStartTime = (String)iterator.next();
                  strScenExecEndTime = (String)iterator.next();
                  nExecStatus = ((Integer)iterator.next()).intValue();
                  nExecErrCode = ((Integer)iterator.next()).intValue();
                  strScenErrDesc = (String)iterator.next();
                  // Start times are also added to m_scenStartTimeComboBox, which
                  // getScenExecStartTime, getScenExecEndTime and validDateEntered read.
                  m_scenStartTimeComboBox.addItem(strScenExecStartTime);
                  startTimeVector.addElement(strScenExecStartTime);
              }

              // A new JList and scroll pane are added to m_inputTimePanel at cell (0,1) every time
              // a radio button is selected; the earlier list's scroll pane is removed first.
              if(startTimeList != null && startTimeList.getParent() != null)
                  m_inputTimePanel.remove(startTimeList.getParent().getParent());
              // Row 0, the placeholder, starts selected, so no execution is chosen yet.
              startTimeList = new JList(startTimeVector);
              startTimeList.setSelectionInterval(0,0);
              JScrollPane scrollList = new JScrollPane(startTimeList);
              scrollList.setMinimumSize(new Dimension(125,70));
              // Puts the list at column 0, row 1, under the start-time label; GridBagLayout copies
              // the shared constraints when a component is added.
              m_gbConst.gridx = 0;
              m_gbConst.gridy = 1;
              m_gbConst.insets = new Insets(0,0,0,0);
              m_inputTimePanel.add(scrollList,m_gbConst);

              MouseListener mouseListener = new MouseAdapter() {
                  public void mouseClicked(MouseEvent e) {
                      // Acts on single clicks only; locationToIndex gives the row nearest the
                      // click point.
                      if (e.getClickCount() == 1) { 
                          selectedStartTimeIndex = startTimeList.locationToIndex(e.getPoint());
                          m_saveAsBtn.setEnabled(false);
                          String strScenStartTime = startTimeVector.get(selectedStartTimeIndex).toString();
                          if(! m_bFromScenarioFlag && selectedStartTimeIndex == 0) {
                              m_startTimeTxtField.setText("");
                              m_endTimeTxtField.setText("");
                              m_startTimeTxtField.setEnabled(false);
                              m_endTimeTxtField.setEnabled(false);
                              return;
                          }
                          m_startTimeTxtField.setEnabled(true);
                          m_endTimeTxtField.setEnabled(true);
                          // Resets the labels and table before the new execution's values are
                          // written.
                          m_clearFlag = true; 
                          initializeDisplayComponents();
                          m_clearFlag = false;

                          // Same group-of-six lookup as the combo handler: row n with the
                          // placeholder maps to base (n - 1) * 6, and +2, +4 and +5 give end time,
                          // error code and description.
                          int nSelectedIndex = selectedStartTimeIndex;
                          int nExecIdIndex; 
                          if(! m_bFromScenarioFlag)
                              nExecIdIndex = (nSelectedIndex - 1) * 6;
                          else
                              nExecIdIndex = nSelectedIndex * 6;
                          ArrayList arlStartTime = new ArrayList(m_colScenStartTime);

                          String strExecEndTime = (String)(arlStartTime.get(nExecIdIndex + 2));

                          m_startTimeTxtField.setText(strScenStartTime);
                          m_endTimeTxtField.setText(strExecEndTime);

                          m_scenFailCodeLbl.setText(m_scenFailCodeLbl.getText() + 
                                  String.valueOf((Integer)(arlStartTime.get(nExecIdIndex + 4))));
                          m_scenFailDescTxt.setText((String)arlStartTime.get(nExecIdIndex + 5));
                          // Enabling and then clicking the statistics button loads statistics for
                          // the clicked execution at once.
                          m_StatisticsViewDialog.m_showStatsBtn.setEnabled(true);
                          m_StatisticsViewDialog.m_showStatsBtn.doClick();
                      }
                  }
              };
              startTimeList.addMouseListener(mouseListener);
              // A procedure with no executions hides the panel, disables print and save, and tells
              // the user.
              if (m_colScenStartTime.size() > 0) 
                  m_inputTimePanel.setVisible(true);
              else {
                  m_inputTimePanel.setVisible(false);
                  m_printLogBtn.setEnabled(false);
                  m_saveAsBtn.setEnabled(false);
                  MessageToUser.show('I', "No Executions for the selected Procedure");
              }  
          }
          else {
              // Button deselected: clicking Clear resets the procedure combo, the panel and the
              // display, and then the list data is emptied.
              m_inputTimePanel.setVisible(false);
              m_clearScreenBtn.doClick();
              if(startTimeVector.size() > 0) {
                  for(int j = startTimeVector.size() - 1; j >= 0 ; j-- ) {
                      startTimeVector.remove(j);
                  }
              }
          }
          
      }
    }
  }

  class SymWindow extends WindowAdapter {
    /**
     * The window close box goes through the same onClose path as Escape and the close button.
     */
    public void windowClosing(WindowEvent wevEvent) {
      onClose();
    }
  }

  public static void closeStat() { }

  public static int getSelectedScenIdx() {
	  return rbIdx;
  }

  public static int getSelectedTimeIndex() {
	  return selectedStartTimeIndex;
  }

  public static String getSelectedTimeText() {
	  // Row 0 returns the placeholder text; an index beyond the vector's end makes Vector.get
	  // throw.
	  return startTimeVector.get(selectedStartTimeIndex).toString();
  }

  /**
   * The constructor to display GUI components required to view transaction log
   * details.
   */
  public StatisticsDialog () {
    // Modal, owned by the main frame, so it blocks input to the frame while open.
    super(MainFrame.getReference(), "Message Statistics View",true );
    addWindowListener(aSymWindow);
    m_eventHandler = new LogViewEventHandler(this);
    // Escape anywhere in the focused window closes the dialog through onClose.
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escPressed");
    getRootPane().getActionMap().put("escPressed", new AbstractAction("escPressed") {
    	@Override
		public void actionPerformed(ActionEvent actionEvent) {
    		onClose();
    	}
    });
    m_closeButton = new JButton ( "Close");
    m_StatisticsViewDialog =  new StatisticsViewDialog();
    // showLogDetailsScreen returns false only when the handler returns no procedure names; in that
    // case the dialog is never shown.
    boolean bSuccess = showLogDetailsScreen();
    // ShowTabbedScreen shows this modal dialog, so the constructor does not return until the
    // dialog is hidden.
    if (bSuccess)
      ShowTabbedScreen();
  }
  /**
   * Same setup as the no-argument constructor, but the ids are stored first so that
   * getScenarioNames receives them when the names are loaded.
   */
  public StatisticsDialog (int []scenIds) {
	  super(MainFrame.getReference(), "Message Statistics View",true );
	  addWindowListener(aSymWindow);
	  m_scenIds = scenIds;
	  m_eventHandler = new LogViewEventHandler(this);
	  getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escPressed");
	  getRootPane().getActionMap().put("escPressed", new AbstractAction("escPressed") {
	    	@Override
			public void actionPerformed(ActionEvent actionEvent) {
	    		onClose();
	    	}
	    });
	  m_closeButton = new JButton ( "Close");
	  m_StatisticsViewDialog =  new StatisticsViewDialog();
	  boolean bSuccess = showLogDetailsScreen();
	  if (bSuccess)
		  ShowTabbedScreen();
  }
 
  public void deSelectRadioBts(int rbn) {   

	  // Resets the start-time list to its placeholder row before the radio buttons change.
	  if(startTimeList != null) {
		  startTimeList.setSelectedIndex(0);
	  }
	  
	  // cbGroup is filled by initSelectScenPanel, so this can run only after showLogDetailsScreen;
	  // every button except rbn is cleared, and the time panel is repainted when rbn is reached.
	  for(int i = 0; i < cbGroup.length; i++) {
		  if(i != rbn) {
			  cbGroup[i].setSelected(false);
		  }
		  else
			  m_inputTimePanel.repaint();
	  }
  }

  /**
   * Strict parse of "dd/MM/yyyy HH:mm:ss": being non-lenient, an out-of-range field such as month
   * 13 fails and gives null, while text after a valid date is ignored.
   */
  public java.util.Date getDate(String strEnteredDate) {
    ParsePosition objPosition = new ParsePosition(0);
    java.util.Date objDate = null;
    SimpleDateFormat objDateFmt = new SimpleDateFormat( "dd/MM/yyyy HH:mm:ss" );
    objDateFmt.setLenient(false);
    objDate = objDateFmt.parse( strEnteredDate,objPosition );
    return objDate;
  }

  public String getDefaultFileName() {
    return m_strFileName;
  }

  public int getLogDataSize() {
    // Size of the loaded log collection.
    return m_colLogData.size();
  }

  public String getScenExecEndTime() {
    String strExecEndTime = "";

    // Returns an empty string while the combo shows its "Select Start Time" placeholder; otherwise
    // it returns element base + 2 of the selected group.
    if (!(((String)m_scenStartTimeComboBox.getSelectedItem()).equals("Select Start Time"))) {
      int nSelectedIndex = m_scenStartTimeComboBox.getSelectedIndex();
      int nExecIdIndex; 
      if(!m_bCallModelFlag && !m_bFromScenarioFlag)  	  
          nExecIdIndex = (nSelectedIndex - 1) * 6;
      else
          nExecIdIndex = nSelectedIndex * 6;
      ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
      strExecEndTime = (String)(arlStartTime.get(nExecIdIndex + 2));
    }
    return strExecEndTime;
  }

  public String getScenExecStartTime() {
    return ((String)m_scenStartTimeComboBox.getSelectedItem());
  }

  public void initializeDisplayComponents() {
    // Resets the labels to their bare prefixes, because the handlers append to them, and empties
    // the description, dump and error areas and the parameter table.
    m_scenExecStatLbl.setText("Execution Status: ");
    m_scenFailCodeLbl.setText("Error Code: ");
    m_scenFailDescTxt.setText("");
    m_msgDumpTxtArea.setText("");
    m_msgErrDescTxtArea.setText("");
    // Removing row 0 over and over empties the model whatever its size.
    while(m_paramTableModel.getRowCount()>0) {
      m_paramTableModel.removeRow(0);
    }

  }

  /**
   * Builds one radio button per name in a single GridBag column, name i in row i, each with its
   * own listener holding i; cbGroup is replaced each call.
   */
  public JPanel initSelectScenPanel(Vector scenarios) {
	  JPanel scenPanel = new JPanel();
	  cbGroup =new JRadioButton[scenarios.size()];
	  scenPanel.setLayout(new GridBagLayout());
	  LogActionListener lal = null;
	  for(int i = 0; i < scenarios.size(); i++) {
		  cbGroup[i] = new JRadioButton(scenarios.get(i).toString());
		  scenPanel.add(cbGroup[i], new GridBagConstraints(0, i, 1, 1, 0.0, 0.0 ,
				  GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
				  new Insets(0, 5, 0, 5), 0, 0));
		  lal = new LogActionListener(i);
	      cbGroup[i].addActionListener(lal);
	  }
	  return scenPanel;
  }
  
  /**
   * Unlike getDate, the string passes only when parsing reports no error and consumes all of it,
   * so trailing characters make it fail.
   */
  public boolean isValidDate(String strEnteredDate) {
    ParsePosition objPosition = new ParsePosition(0);
    java.util.Date objDate    = null;
    SimpleDateFormat objDateFmt = new SimpleDateFormat( "dd/MM/yyyy HH:mm:ss" );
    objDateFmt.setLenient(false);
    objDate = objDateFmt.parse( strEnteredDate,objPosition );

    // If the value of the parameter text cannot be
    // parsed successfully then return a value
    // which indicates failure.
    if ( (objPosition.getErrorIndex() == -1) &&
        (objPosition.getIndex() == strEnteredDate.length() )) {
      return true;
    } else {
      String strErrorText = "";
      if (objPosition.getIndex() >= 0) {
        strErrorText = strEnteredDate.substring(objPosition.getIndex());
      }
    }
    return false;
  }

  /**
   * To release resources Log frame created.
   */
  public void onClose(){
    // Hides first, then removes m_action from the controls it was added to, then disposes.
    setVisible(false);
    m_printLogBtn.removeActionListener(m_action);
    m_saveAsBtn.removeActionListener(m_action);
    m_clearScreenBtn.removeActionListener(m_action);
    m_closeScreenBtn.removeActionListener(m_action);
    m_scenStartTimeComboBox.removeActionListener(m_action);
    m_scenarioComboBox.removeActionListener(m_action);
    dispose();
  }

  /**
   * to display Parameters and Message Dump windows
   */
  public void populateMsgParamAndMsgDump(int nMsgCnt) {
    // Does nothing while m_clearFlag is set.
    if(! m_clearFlag) {
      while(m_paramTableModel.getRowCount()>0) {
        m_paramTableModel.removeRow(0);
      }
      // nMsgCnt is a zero-based position in m_colLogData's iteration order; nothing is shown when
      // the collection is empty.
      if (m_colLogData.size() > 0) {
        ArrayList arlLogData = new ArrayList(m_colLogData);
        LogData logData = (LogData)arlLogData.get(nMsgCnt);

        String strMsgDump  = logData.getMessageDump();
        m_msgDumpTxtArea.setText(strMsgDump);
        m_msgErrDescTxtArea.setText(logData.getErrorDesc());

        // The handler loads this entry's parameters before getMessageParameters is read below.
        m_eventHandler.getMessageParametersForSelectedMessage(logData);

        String strParamName = "", strParamVal ="", strParamExpVal = "";

        ArrayList arlParam = logData.getMessageParameters();

        if (arlParam != null && arlParam.size() > 0) {
          // Parameters are a flat list of triples (name, actual, expected); six elements give two
          // table rows.
          for (int nCounter = 0; nCounter < arlParam.size(); nCounter+=3) {
            Vector newRow = new Vector();

            strParamName = (String)(arlParam.get(nCounter));

            strParamVal     = (String)arlParam.get(nCounter + 1);
            strParamExpVal     = (String)arlParam.get(nCounter + 2);
            newRow.addElement (strParamName);
            newRow.addElement (strParamVal);
            newRow.addElement (strParamExpVal);
            m_paramTableModel.addRow(newRow);
          }
        }
      }
    }
  }

  public void removeStartTimesFromCombo() {
    // Keeps item 0, the placeholder, and removes the rest.
    while (m_scenStartTimeComboBox.getItemCount() > 1)
      m_scenStartTimeComboBox.removeItemAt(1);
  }

  /**
   * to set the file name in default text field of the 'save' file chooser 
   * dialog box.
   */

  public void setLogReportFileName(String strFileName) {
    m_strFileName = strFileName;
  }
  public void setRbIdx(int idx) {
	  rbIdx = idx;
  }

  /**
   * to display the 'Save' file chooser dialog box.
   */
  public boolean showDialog () {
    String strSimName = "";
    JFileChooser chooser = new JFileChooser();
    // The chooser starts in a LogReports folder, created if it is missing.
    File tempFile = new File("\\LogReports");
    tempFile.mkdirs();
    chooser.setCurrentDirectory(tempFile);
    String strSelectedScen = (String)m_scenarioComboBox.getSelectedItem();
    String strFromDateTemp = "";
    // Default name: spaces become underscores, then non-word characters are dropped, so a start
    // time in dd/MM/yyyy HH:mm:ss form becomes ddMMyyyy_HHmmss, placed after the procedure name
    // and an underscore.
    strFromDateTemp = ((String)m_scenStartTimeComboBox.getSelectedItem()).replaceAll("\\s","_");
    strFromDateTemp = strFromDateTemp.replaceAll("\\W","");
    // Protocol combo position plus one picks a label; position 0 gives 1 and position 1 gives 2,
    // and positions with no case leave it empty.
    int nProtocolId = m_protocolComboBox.getSelectedIndex() + 1;

    switch (nProtocolId) {
    case 1:
      strSimName="S1AP";
      break;
    case 2:
      strSimName="GTPV2";
      break;
    case 16:
      strSimName="NG1AP";
      break;
    default:
    	break;
    }

    m_strFileName = strSelectedScen + "_" +
    								
    strFromDateTemp;
    File filFilename = new File("\\LogReports\\" + m_strFileName);
    chooser.setSelectedFile(filFilename);
    int result = chooser.showSaveDialog(MainFrame.getReference());

    switch(result) {
    case JFileChooser.APPROVE_OPTION:
      String fileTypeName = chooser.getSelectedFile().toString();
      // A ".txt" ending in any case is removed, so the extension added back below is not doubled.
      if(fileTypeName.length()>=4 &&
          fileTypeName.substring(fileTypeName.length()-4,fileTypeName.length()).
          equalsIgnoreCase(".txt")){

        fileTypeName = fileTypeName.substring(0,fileTypeName.length()-4);
      }
      // A name ending in a backslash has no file part; returning false reopens the chooser.
      if(fileTypeName.endsWith("\\")) {
        MessageToUser.show('I', "Enter File Name");
        return false;
      }
      File file = new File(fileTypeName + ".txt");
      try {
        // Existing file: Yes overwrites it, No returns false so the chooser reopens, and closing
        // the prompt falls through to return true without writing.
        if (file.exists()) {
        int answer = JOptionPane.showConfirmDialog(MainFrame.getReference(),
            file.getName() + " already exists.\n" + "Do you wish to overwrite the file?",
            "Save",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        switch(answer) {
        case JOptionPane.YES_OPTION:
          boolean bSuccess = writeToFile(fileTypeName);
          if (bSuccess) {
             MessageToUser.show('I', "Log Report file created successfully");
             return true;
          }
          else
             return false;
        case JOptionPane.NO_OPTION:
          return false;
        }
      }
      else {
        // New file: it is created empty and then written; if createNewFile returns false, nothing
        // is written and true is returned.
        if (file.createNewFile()) {
          boolean bSuccess = writeToFile(fileTypeName);
          if(bSuccess) {
             MessageToUser.show('I', "Log Report file created successfully");
             return true;
          }
          else
             return false;
        }
      }
      }
      catch (IOException ioe) {
        MessageToUser.show('I', "Save error \n" +ioe);
        return false;
      }
    break;
    default:
    }
    // Reached on cancel or any result other than approve, which ends the Save As loop.
    return true;
  }

  /**
   * to display the Filter screen
   */
  public void showFilterScreen() {
    m_eventHandler.showFilterScreen(this);
  }

  /**
   * to display the scenario start time, execution status and Message 
   * list/Parameters/Message Dump screen.
   */
  public boolean showLogDetailsScreen()
  {
    // The column headings for Messages Sent/Received table
    m_colHeads.addElement("Sl. No.");
    m_colHeads.addElement("Message Name");
    m_colHeads.addElement("Sent/Recvd");
    m_colHeads.addElement("Sent From");
    m_colHeads.addElement("Sent To");
    m_colHeads.addElement("Process Time");

    // The column headings for Message parameters table
    m_paramColHeads.addElement ( "Param ");
    m_paramColHeads.addElement ( "Actual" );
    m_paramColHeads.addElement ( "Expected" );

    // Builds every panel and widget, then fetches the procedure names; it returns false before any
    // listeners are attached if the handler returns null.
    m_inputPanel = new JPanel();
    m_inputScenPanel = new JPanel();
    m_inputTimePanel = new JPanel();
    m_msgDetailPanel = new JPanel();
    m_commandPanel  = new JPanel();
    m_detailPanel  = new JPanel(new BorderLayout());
    // The parameter table starts empty with three columns; setEnabled(false) blocks both editing
    // and selection.
    m_paramTableModel    = new DefaultTableModel(m_paramData,m_paramColHeads );
    m_paramTable = new JTable(m_paramTableModel);
    m_paramTable.setEnabled(false);
    // Sizes scale with the screen using integer division; a 1920 by 1080 screen gives a 768 by 270
    // viewport.
    int nWidth  = Application.SCREEN_WIDTH * 2 /5 ;
    int nHeight = Application.SCREEN_HEIGHT * 1 /4;
    m_paramTable.setPreferredScrollableViewportSize(new Dimension(nWidth,nHeight));
    m_paramTable.getTableHeader().setReorderingAllowed(false);
    
    m_tableRenderer = new ColorRenderer();
    	    
    // Used JTextArea since we need Word wrapping.
    nHeight = Application.SCREEN_HEIGHT * 1 /90;
    nWidth  = Application.SCREEN_WIDTH * 1 /18;
    // Rows are SCREEN_HEIGHT / 90 and columns SCREEN_WIDTH / 18, which gives 12 rows by 106
    // columns on a 1920 by 1080 screen.
    m_msgDumpTxtArea = new JTextArea(nHeight, nWidth );
    m_msgDumpTxtArea.setEditable(false);
    m_msgDumpTxtArea.setLineWrap(true);
    m_msgDumpTxtArea.setWrapStyleWord(true);

    // Used JTextArea since we need Word wrapping.
    nHeight = Application.SCREEN_HEIGHT * 1 /250;
    nWidth  = Application.SCREEN_WIDTH * 1 /18;
    // Rows are SCREEN_HEIGHT / 250 minus one, so a 1080-pixel-high screen gives 4 - 1 = 3 rows.
    m_msgErrDescTxtArea = new JTextArea( nHeight -1, nWidth );
    m_msgErrDescTxtArea.setEditable(false);
    m_msgErrDescTxtArea.setLineWrap(true);
    m_msgErrDescTxtArea.setWrapStyleWord(true);

    // One GridBagLayout and one constraints object are shared; each add copies the constraints,
    // but fields that are not reset, such as anchor, weights and ipadx, carry over to later adds.
    m_gridBag    = new GridBagLayout();
    m_gbConst    = new GridBagConstraints();

    m_inputPanel.setLayout(m_gridBag);
    m_commandPanel.setLayout(m_gridBag);
    m_msgDetailPanel.setLayout(m_gridBag);

    TitledBorder tb = new TitledBorder(new LineBorder(Color.blue, 1),"Procedure Details");
    tb.setTitleColor(Color.red);
    m_inputPanel.setBorder(tb);

    // Create the gui components for the input panel
    m_scenarioNameLbl   = new JLabel("Select Procedure Name ");
    m_scenarioNameLbl.setForeground(Color.red);
    m_protocolNameLbl   = new JLabel("Protocol Name ");

    m_scenStartTimeLbl  = new JLabel("Execution Start Time");
    m_scenStartTimeLbl.setForeground(Color.red);

    m_startTimeLbl  = new JLabel("From Time(DD/MM/YYYY HH:MI:SS)");
    m_endTimeLbl    = new JLabel("To Time(DD/MM/YYYY HH:MI:SS)");

    m_scenExecStatLbl  = new JLabel("Execution Status: ");
    
    m_scenFailCodeLbl  = new JLabel("Error Code: ");

    m_scenFailDescLbl  = new JLabel("Error Description");

    m_scenFailDescTxt =  new JTextField("");
    int wid = Application.SCREEN_WIDTH  * 23 /100;
    m_scenFailDescTxt.setPreferredSize(new Dimension(wid,22));

    m_scenarioComboBox = new ScrollCombo();
    m_scenarioVector = new Vector();
    // startTimeVector is static and replaced here, so each new dialog starts with an empty list.
    startTimeVector = new Vector();

    // Four protocol names; showDialog and writeToFile use the selected position plus one.
    String [] strArrProtocolNames = {"MME", "S-GW", "P-GW", "UE/EnodeB"};
    m_protocolComboBox  = new JComboBox(strArrProtocolNames);
    m_scenStartTimeComboBox = new JComboBox();
    // Placeholder item at index 0, which the (index - 1) arithmetic elsewhere skips.
    m_scenStartTimeComboBox.addItem("Select Start Time");

    String strFieldTip;
    strFieldTip ="Procedure Name for which Log/Statistics Data to be viewed";
    m_scenarioComboBox.setToolTipText(strFieldTip);
    m_scenarioComboBox.setPreferredSize(new Dimension(165,20));

    strFieldTip ="Procedure Execution Start time for which Log/Statistics Data to be viewed";
    m_scenStartTimeComboBox.setToolTipText(strFieldTip);

    m_colScenarioNames = m_eventHandler.getScenarioNames(m_scenIds);
    if (m_colScenarioNames == null)
      return false;

    // Entries alternate id and name; only the names are kept here, and ids are read later by
    // position.
    Iterator iterator = m_colScenarioNames.iterator();
    while (iterator.hasNext()) {
      int nSelectedScenId = ((Integer)iterator.next()).intValue();
      String strScenarioName = (String)iterator.next();
      m_scenarioVector.addElement(strScenarioName);
    }

    m_scenarioComboBox.setModel(new DefaultComboBoxModel(m_scenarioVector));
    // The radio panel is built from the same vector as the combo, so both share the positions of
    // the procedures.
    selectScenpanel = initSelectScenPanel(m_scenarioVector);
    m_startTimeTxtField = new JTextField();
    m_endTimeTxtField   = new JTextField();
    m_startTimeTxtField.setPreferredSize(new Dimension(110,22));
    m_endTimeTxtField.setPreferredSize(new Dimension(110,22));

    strFieldTip ="Starting time from which Log/Statistics Data to be viewed";
    m_startTimeTxtField.setToolTipText(strFieldTip);
    strFieldTip ="Ending time upto which Log/Statistics Data to be viewed";
    m_endTimeTxtField.setToolTipText(strFieldTip);
    m_scenarioComboBox.setMaximumRowCount (6);
    m_scenStartTimeComboBox.setMaximumRowCount (6);
    m_protocolComboBox.setMaximumRowCount (3);

    m_inputScenPanel.setLayout(m_gridBag);
    m_inputTimePanel.setLayout(m_gridBag);

    // The time panel stays hidden until a procedure with executions is chosen.
    m_inputTimePanel.setVisible(false);

    m_gbConst.gridx = 0;
    m_gbConst.gridy = 0;
    m_gbConst.anchor = GridBagConstraints.WEST;
    m_gbConst.insets = new Insets(3,10,3,3);
    m_gbConst.weightx = 1.0;
    m_gbConst.weighty = 1.0;
    m_inputScenPanel.add(m_scenarioNameLbl,m_gbConst);

    m_gbConst.gridx = 0;
    m_gbConst.gridy = 1;
    m_gbConst.insets = new Insets(0,10,3,3);
    m_inputScenPanel.add(selectScenpanel,m_gbConst);

    m_gbConst.gridx = 0;
    m_gbConst.gridy = 0;
    m_gbConst.anchor = GridBagConstraints.WEST;
    m_gbConst.insets = new Insets(3,10,3,3);
    m_gbConst.weightx = 1.0;
    m_gbConst.weighty = 1.0;
    m_inputTimePanel.add(m_scenStartTimeLbl,m_gbConst);
    
    m_gbConst.gridx = 0;
    m_gbConst.gridy = 1;
    m_gbConst.insets = new Insets(3,10,3,3);

    m_gbConst.gridx = 1;
    m_gbConst.gridy = 0;
    m_gbConst.insets = new Insets(3,3,0,3);

    m_gbConst.gridx = 1;
    m_gbConst.gridy = 1;
    m_gbConst.anchor = GridBagConstraints.NORTHWEST;
    m_gbConst.insets = new Insets(0,3,3,3);

    m_gbConst.gridx = 1;
    m_gbConst.gridy = 2;
    m_gbConst.insets = new Insets(3,3,0,3);

    m_gbConst.gridx = 1;
    m_gbConst.gridy = 3;
    m_gbConst.anchor = GridBagConstraints.NORTHWEST;
    m_gbConst.insets = new Insets(0,3,3,3);

    m_gbConst.gridx = 3;
    m_gbConst.gridy = 0;
    m_gbConst.insets = new Insets(3,3,3,3);

    m_gbConst.gridx = 3;
    m_gbConst.gridy = 1;
    m_gbConst.insets = new Insets(5,3,3,3);

    m_gbConst.gridx = 3;
    m_gbConst.gridy = 2;
    m_gbConst.insets = new Insets(5,3,0,3);

    m_gbConst.gridx = 3;
    m_gbConst.gridy = 3;
    m_gbConst.insets = new Insets(0,3,0,3);

    // The input panel takes 49/50 of the screen width and 22/125 of its height, which is 1881 by
    // 190 on a 1920 by 1080 screen.
    nWidth  = Application.SCREEN_WIDTH * 49 /50;
    nHeight = Application.SCREEN_HEIGHT * 22 /125;
    m_inputPanel.setPreferredSize(new Dimension(nWidth,nHeight));
    m_gbConst.gridx = 0;
    m_gbConst.gridy = 0;
    m_gbConst.insets = new Insets(10,0,0,0);
    m_inputPanel.add(m_inputScenPanel,m_gbConst);
    m_gbConst.gridx = 1;
    m_gbConst.gridy = 0;
    m_gbConst.insets = new Insets(10,0,0,0);
    // An ipadx of 100 widens the time panel; it is set back to 0 before the detail panels are
    // added.
    m_gbConst.ipadx = 100;
    m_inputPanel.add(m_inputTimePanel,m_gbConst);

    TitledBorder border = new TitledBorder(new LineBorder(Color.blue, 1),"Log Data");
    border.setTitleColor(Color.red);
    m_detailPanel.setBorder( border) ;
    JScrollPane paramScrollPane = new JScrollPane(m_paramTable,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    JPanel paramPanel = new JPanel();
    border = new TitledBorder(new LineBorder(Color.black, 1),"Message Parameters");
    border.setTitleColor(Color.blue);        
    paramPanel.setBorder(border);
    paramPanel.add(paramScrollPane);

    JScrollPane msgDumpScrollPane = new JScrollPane(m_msgDumpTxtArea,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    JScrollPane msgErrDescScrollPane = new JScrollPane(m_msgErrDescTxtArea,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    m_gbConst.gridx = 0;
    m_gbConst.gridy = 0;
    m_gbConst.insets = new Insets(0,0,0,0);
    m_gbConst.anchor = GridBagConstraints.NORTHWEST;
    m_gbConst.ipadx = 0;
    m_gbConst.ipady = 0;
    m_msgDetailPanel.add (paramPanel, m_gbConst);

    JPanel txtDumpPanel = new JPanel();
    border = new TitledBorder(new LineBorder(Color.black, 1),"Message Dump");
    border.setTitleColor(Color.blue);        
    txtDumpPanel.setBorder(border);
    txtDumpPanel.add (msgDumpScrollPane);

    JPanel errDescPanel = new JPanel();
    border = new TitledBorder(new LineBorder(Color.red, 1),"Message Error Description");
    border.setTitleColor(Color.blue);        
    errDescPanel.setBorder(border);
    errDescPanel.add (msgErrDescScrollPane);

    JPanel messageTxtDumpErrorPanel = new JPanel();
    messageTxtDumpErrorPanel.setLayout (m_gridBag ); 

    m_gbConst.gridx = 0;
    m_gbConst.gridy = 0;
    messageTxtDumpErrorPanel.add (txtDumpPanel, m_gbConst);
    m_gbConst.gridx = 0;
    m_gbConst.gridy = 1;
    messageTxtDumpErrorPanel.add (errDescPanel, m_gbConst);
    m_gbConst.gridx = 1;
    m_gbConst.gridy = 0;
    m_msgDetailPanel.add (messageTxtDumpErrorPanel, m_gbConst);

    m_detailPanel.add(m_msgDetailPanel,BorderLayout.SOUTH);

    m_printLogBtn = new JButton( "Print");
    m_printLogBtn.setEnabled(false);
    m_saveAsBtn = new JButton ("Save As");
    m_saveAsBtn.setEnabled(false);
    m_printLogBtn.setVisible(false);
    m_clearScreenBtn   = new JButton(    "Clear");
    m_closeScreenBtn      = new JButton(    "Close");
    m_gbConst.gridx = 0;
    m_gbConst.gridy = 0;
    m_gbConst.insets = new Insets(5,5,5,0);
    m_commandPanel.add (m_printLogBtn, m_gbConst);

    m_gbConst.gridx = 1;
    m_gbConst.gridy = 0;
    m_gbConst.insets = new Insets(5,20,5,75);
    m_commandPanel.add (m_saveAsBtn, m_gbConst);

    m_gbConst.gridx = 3;
    m_gbConst.gridy = 0;
    m_gbConst.insets = new Insets(5,75,5,0);

    m_gbConst.gridx = 4;
    m_gbConst.gridy = 0;
    m_gbConst.insets = new Insets(5,0,5,75);

    m_gbConst.gridx = 6;
    m_gbConst.gridy = 0;
    m_gbConst.insets = new Insets(5,75,5,0);
    m_commandPanel.add (m_clearScreenBtn, m_gbConst);

    m_gbConst.gridx = 7;
    m_gbConst.gridy = 0;
    m_gbConst.insets = new Insets(5,0,5,5);
    m_commandPanel.add (m_closeScreenBtn, m_gbConst);

    // The range fields start disabled; the handlers enable them once a real execution is picked.
    m_startTimeTxtField.setEnabled(false);
    m_endTimeTxtField.setEnabled(false);

    // Now add listeners for all components
    m_action = new LogActionListener(-1);
    m_printLogBtn.addActionListener ( m_action );
    m_saveAsBtn.addActionListener(m_action);
    m_clearScreenBtn.addActionListener ( m_action);
    m_closeScreenBtn.addActionListener ( m_action);
    m_scenStartTimeComboBox.addActionListener(m_action);
    m_scenarioComboBox.addActionListener(m_action);
    m_closeButton.addActionListener ( m_action );
    // Centres the dialog if it is smaller than the screen, otherwise fills the screen;
    // ShowTabbedScreen later sets its final size and position.
    if (Application.SCREEN_WIDTH  > getWidth() &&
        Application.SCREEN_HEIGHT > getHeight())
        setBounds((Application.SCREEN_WIDTH - getWidth())/2,
            (Application.SCREEN_HEIGHT - getHeight()) / 2,
            getWidth(),getHeight());
    else
        setBounds(0, 0, Application.SCREEN_WIDTH, Application.SCREEN_HEIGHT);
    return true;
  }

  public void ShowTabbedScreen() {
    // Holds the two StatisticsViewDialog panels that fill the centre under the procedure input
    // panel.
    JPanel m_tabbedPane  = new JPanel ( );

    m_tabbedPane.add ( m_StatisticsViewDialog.m_impMsgPanel, BorderLayout.NORTH);
    m_tabbedPane.add (m_StatisticsViewDialog.m_statsMainPanel);

    Container contentPane = getContentPane ( );
    contentPane.add(m_inputPanel, BorderLayout.NORTH);
    contentPane.add(m_tabbedPane, BorderLayout.CENTER);

    // Width is 85% and height 87% of the screen, placed at one eighth and one twenty-fourth of it:
    // 1632 by 939 at (240, 45) on a 1920 by 1080 screen.
    int nWidth = (Application.SCREEN_WIDTH) * 85 /100;
    int nHeight = (Application.SCREEN_HEIGHT) * 87 /100;
    setSize ( new Dimension (nWidth, nHeight ));
    setLocation((Application.SCREEN_WIDTH)/8,
        (Application.SCREEN_HEIGHT)/24);
        
    setResizable(true);
    // show() on a modal dialog blocks until the dialog is hidden.
    show();

  }

  public boolean validDateEntered() {

    String strScenStartTime = "";
    String strExecEndTime = "";
    strScenStartTime = (String)m_scenStartTimeComboBox.getSelectedItem();
    boolean bStartTimeExists = true ;
    boolean bEndTimeExists   = true ;
    
    int nSelectedIndex = m_scenStartTimeComboBox.getSelectedIndex();
    // Looks up the selected execution's end time first; with the placeholder selected and neither
    // flag set, it stays an empty string.
    if(!m_bCallModelFlag && !m_bFromScenarioFlag) {
      if (m_scenStartTimeComboBox.getSelectedIndex() != 0) {
          int nExecIdIndex = (nSelectedIndex - 1) * 6;

          ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
          strExecEndTime = (String)(arlStartTime.get(nExecIdIndex + 2));
      }
    }   
    else {
       int nExecIdIndex = nSelectedIndex * 6;

       ArrayList arlStartTime = new ArrayList(m_colScenStartTime);
       strExecEndTime = (String)(arlStartTime.get(nExecIdIndex + 2));
    }


    if (m_startTimeTxtField.getText().trim().equals(""))
      bStartTimeExists = false;
    if (m_endTimeTxtField.getText().trim().equals(""))
      bEndTimeExists = false;

    // Checks run in order and stop at the first failure, which shows a message and focuses the
    // faulty field; only passing all of them returns true.
    if (m_scenStartTimeComboBox.getSelectedIndex() == 0 &&
    		!m_bCallModelFlag && !m_bFromScenarioFlag) {
      MessageToUser.show('I', "Select Procedure Execution Start Time");
    }
    else if (bStartTimeExists && !isValidDate(m_startTimeTxtField.getText())) {
      MessageToUser.show('I', "Enter a valid From Time");
      m_startTimeTxtField.requestFocus();
      m_startTimeTxtField.selectAll();
    }
    else if (bEndTimeExists && !isValidDate(m_endTimeTxtField.getText())) {
      MessageToUser.show('I', "Enter a valid To Time");
      m_endTimeTxtField.requestFocus();
      m_endTimeTxtField.selectAll();
    }
    else if (bStartTimeExists && bEndTimeExists &&
        getDate(m_endTimeTxtField.getText()).
        before(getDate(m_startTimeTxtField.getText()))) {
      MessageToUser.show('I', "To Time should be greater than From Time");
      m_endTimeTxtField.requestFocus();
      m_endTimeTxtField.selectAll();
    }
    else if (bStartTimeExists && bEndTimeExists &&
        getDate(m_startTimeTxtField.getText()).
        before(getDate(strScenStartTime))) {
      MessageToUser.
      show('I', "From Time should be greater than / equal to execution Start Time");
      m_startTimeTxtField.requestFocus();
      m_startTimeTxtField.selectAll();
    }
    else if (bStartTimeExists && bEndTimeExists && strExecEndTime != null &&
        getDate(m_endTimeTxtField.getText()).after(getDate(strExecEndTime))) {
      MessageToUser.show('I', "To Time should be less than / equal to execution End Time");
      m_endTimeTxtField.requestFocus();
      m_endTimeTxtField.selectAll();
    }
    else
      return true;
    return false;
  }

  public void valueChanged(ListSelectionEvent se) {
    // Only consumes the one-shot mouse flag; selection changes have no other effect here.
    if(m_bMouseClicked) {
      m_bMouseClicked = false;
      return;
    }
  }

  /**
   * Stores foreground colours keyed "row:column", using -1 as a wildcard for a whole row or a
   * whole column.
   */
  class ColorRenderer extends DefaultTableCellRenderer
  {
    Map colors = new HashMap();

    public Color getCellColor(int row, int column)
    {
      // An exact cell wins, then a whole-row entry, then a whole-column entry, otherwise null.
      // With row 2 set to red and column 1 to blue, cell (2,1) is red and cell (0,1) is blue.
      String strKey = getKey(row, column);
      Object objVal = colors.get(strKey);
      if (objVal != null)
        return (Color)objVal;

      strKey = getKey(row, -1);
      objVal = colors.get(strKey);
      if (objVal != null)
        return (Color)objVal;

      strKey = getKey(-1, column);
      objVal = colors.get(strKey);
      if (objVal != null)
        return (Color)objVal;

      return null;
    }

    private String getKey(int row, int column)
    {
      return new StringBuilder().append(row).append(":").append(column).toString();
    }

    public Component getTableCellRendererComponent(JTable table,  Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // A focused cell keeps the table's own foreground; other cells take the looked-up colour.
      if (hasFocus)
        setForeground(table.getForeground());
      else
        setForeground(getCellColor(row,column));

      return this;
    }

    public ColorRenderer()
    {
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
   * Orders Vector rows by the element at index, reversed when ascending is false; if either
   * argument is not a Vector or either element is not Comparable, it returns 1.
   */
  class ColumnComparator
  implements Comparator
  {
    protected int     index;
    protected boolean ascending;

    public ColumnComparator(int index, boolean ascending)
    {
      this.index     = index;
      this.ascending = ascending;
    }

    public int compare(Object one, Object two)
    {
      if ((one instanceof Vector) && (two instanceof Vector))
      {
        Vector vOne = (Vector)one;
        Vector vTwo = (Vector)two;
        Object oOne = vOne.elementAt(index);
        Object oTwo = vTwo.elementAt(index);

        if ((oOne instanceof Comparable) &&
            (oTwo instanceof Comparable))
        {
          Comparable cOne = (Comparable)oOne;
          Comparable cTwo = (Comparable)oTwo;

          if (ascending)
            return cOne.compareTo(cTwo);
          else
            return cTwo.compareTo(cOne);
        }
      }

      return 1;
    }
  }

/**
 * Writes the report: a header with procedure, range, status and failure text, then one block per
 * log entry with its name, time, endpoints, direction, dump, error and parameter table, then a
 * trailer.
 */
public boolean writeToFile(String fileTypeName) {
    fileTypeName = fileTypeName + ".txt";

    try {
      String strSelectedScen = (String)m_scenarioComboBox.getSelectedItem();
      // Lines end with the platform separator, and getBytes encodes with the platform default
      // charset.
      String strLineSeperator = System.getProperty("line.separator");

      int nProtocolId = m_protocolComboBox.getSelectedIndex() + 1;

      String strSimName = "";
      switch (nProtocolId) {
      case 1:
        strSimName="S1AP";
        break;
      case 2:
        strSimName="GTPV2";
        break;
      case 16:
        strSimName="NG1AP";
        break;
      default:
      	break;
      }


      File   m_logFile   = new File(fileTypeName);
      OutputStream outputStream = new FileOutputStream ( m_logFile );
      String strLogRecord = "";

      // Rule lines are 80 characters: '*' frames the header, '-' each message block, and '=' the
      // parameter heading.
      for( int nColCount = 0; nColCount < 80; nColCount ++ )
        strLogRecord += "*";
      strLogRecord = strLogRecord + strLineSeperator;
      byte bytLogRecord[] = strLogRecord.getBytes();
      outputStream.write(bytLogRecord);

      strLogRecord  = " Simulator Name: \t\t\t";
      strLogRecord += "Procedure Name: " + strSelectedScen + strLineSeperator;
      bytLogRecord = strLogRecord.getBytes();
      outputStream.write(bytLogRecord);

      // The range is written as the fields show it, not as it was parsed.
      strLogRecord = " Execution From: " + m_startTimeTxtField.getText() + "\t";
      strLogRecord += " Execution To: " + m_endTimeTxtField.getText() + strLineSeperator;
      bytLogRecord = strLogRecord.getBytes();
      outputStream.write(bytLogRecord);

      // The status label text already includes its "Execution Status: " prefix.
      strLogRecord = " " + m_scenExecStatLbl.getText() + strLineSeperator;
      bytLogRecord = strLogRecord.getBytes();
      outputStream.write (bytLogRecord);

      strLogRecord = " Failure Desc: " + m_scenFailDescTxt.getText() +  strLineSeperator;
      bytLogRecord = strLogRecord.getBytes();
      outputStream.write (bytLogRecord);

      strLogRecord = "";
      for( int nColCount = 0; nColCount < 80; nColCount ++ )
        strLogRecord += "*";
      strLogRecord += strLineSeperator + strLineSeperator;
      bytLogRecord = strLogRecord.getBytes();
      outputStream.write (bytLogRecord);


      // Writes one block per LogData in the collection's iteration order.
      Iterator iterator = m_colLogData.iterator();
      LogData logData = null;

      String strMsgName = "", strSentFrom = "", strSentTo = "", strSentRecvTime = "";
      String strMsgDump = "", strErrorDesc = "";
      String strParamName = "", strParamVal = "", strParamValExp = "";
      ArrayList arlParam = null;

      ArrayList arlLogData = new ArrayList(m_colLogData);

      while (iterator.hasNext()) {
        logData = (LogData)iterator.next();
        strMsgName = logData.getMessageName();
        strSentFrom = logData.getSentFrom();
        strSentTo   = logData.getSentTo();
        strSentRecvTime = logData.getSentReceiveTime();
        strMsgDump = logData.getMessageDump();
        strErrorDesc = logData.getErrorDesc();

        strLogRecord = "";
        for( int nColCount = 0; nColCount < 80; nColCount ++ )
          strLogRecord += "-";
        strLogRecord += strLineSeperator;
        bytLogRecord = strLogRecord.getBytes();
        outputStream.write (bytLogRecord);


        strLogRecord = " Message Name: " + strMsgName + "\t";
        strLogRecord += "Sent/Receive Time: " + strSentRecvTime + strLineSeperator;
        bytLogRecord = strLogRecord.getBytes();
        outputStream.write(bytLogRecord);

        strLogRecord = " Sent From: " + strSentFrom + "\t";
        strLogRecord += "Sent To: " + strSentTo + strLineSeperator;
        bytLogRecord = strLogRecord.getBytes();
        outputStream.write(bytLogRecord);

        // direction 1 means the message was sent
        if ( logData.getMessageDirection() == 1)
          strLogRecord = " Message Direction: Send";
        else
          strLogRecord = " Message Direction: Receive";
        strLogRecord += strLineSeperator ;
        bytLogRecord = strLogRecord.getBytes();
        outputStream.write(bytLogRecord);

        strLogRecord = "";
        for( int nColCount = 0; nColCount < 80; nColCount ++ )
          strLogRecord += "-";
        strLogRecord += strLineSeperator + strLineSeperator;
        bytLogRecord = strLogRecord.getBytes();
        outputStream.write(bytLogRecord);


        strLogRecord = " Message Dump: "  + strLineSeperator;
        strLogRecord += " -------------------" + strLineSeperator;
        strLogRecord += " " + strMsgDump + strLineSeperator + strLineSeperator;
        bytLogRecord = strLogRecord.getBytes();
        outputStream.write (bytLogRecord);

        strLogRecord = " Error Description: "  + strLineSeperator;
        strLogRecord += " -------------------" + strLineSeperator;
        strLogRecord += " " + strErrorDesc + strLineSeperator + strLineSeperator;
        bytLogRecord = strLogRecord.getBytes();
        outputStream.write (bytLogRecord);

        // Unlike populateMsgParamAndMsgDump, no handler call comes before this read; the list is
        // written as it stands on the entry.
        arlParam = logData.getMessageParameters();

        if (arlParam != null && arlParam.size() > 0) {
          strLogRecord = "";
          for( int nColCount = 0; nColCount < 80; nColCount ++ )
            strLogRecord += "=";
          strLogRecord += strLineSeperator;
          bytLogRecord = strLogRecord.getBytes();
          outputStream.write(bytLogRecord);

          strLogRecord =  " Parameter Name \t\tParameter Value \t\t Expected Value";
          strLogRecord += strLineSeperator;
          bytLogRecord = strLogRecord.getBytes();
          outputStream.write(bytLogRecord);

          strLogRecord = "";
          for( int nColCount = 0; nColCount < 80; nColCount ++ )
            strLogRecord += "=";
          strLogRecord += strLineSeperator;
          bytLogRecord = strLogRecord.getBytes();
          outputStream.write(bytLogRecord);

          String strBlanks = "";


          // Steps three per row, nCounter++ plus the += 2 at the end, reading name, actual and
          // expected.
          for (int nCounter = 0; nCounter < arlParam.size(); nCounter++) {
            strParamName = (String)(arlParam.get(nCounter));

            strParamVal     = (String)arlParam.get(nCounter + 1);
            strParamValExp     = (String)arlParam.get(nCounter + 2);

            strBlanks = "";
            // Pads so values line up: a name of length n gets 30 - n blanks, so a 10-character
            // name gets 20; the value then gets 32 - length blanks before the expected value.
            for(int nSpaceCnt = strParamName.length() + 1; nSpaceCnt < 31; nSpaceCnt++)
              strBlanks += " ";
            strLogRecord = " " + strParamName + strBlanks + " " + strParamVal;
            strBlanks = "";
            for(int nSpaceCnt = strParamVal.length() + 1; nSpaceCnt < 33; nSpaceCnt++)
              strBlanks += " ";
            strLogRecord += strBlanks + " " + strParamValExp;
            strLogRecord += strLineSeperator;
            bytLogRecord = strLogRecord.getBytes();
            outputStream.write(bytLogRecord);
            nCounter += 2;
          }
          bytLogRecord = strLineSeperator.getBytes();
          outputStream.write(bytLogRecord);
        }
      }
      // Blank line, then a centred "End Of Report" trailer with no final line separator.
      strLogRecord = strLineSeperator + "                              ---";
      strLogRecord += " End Of Report ";
      strLogRecord += "---                              ";
      bytLogRecord = strLogRecord.getBytes();
      outputStream.write(bytLogRecord);

      outputStream.close();
      return true;
    }
    catch (Exception e) {
      // Any failure is logged and shown, and false is returned so showDialog reopens the chooser.
      LogObject.logError(e);
      MessageToUser.show('I', "Save error \n" + e);
      return false;
    }
  }
}
