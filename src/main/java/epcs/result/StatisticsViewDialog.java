/*
 * A modal dialog that fetches the statistics of one scenario execution through
 * StatisticsViewEventHandler and shows them in three tables: a grouped main table whose groups can
 * be collapsed and reordered, and two small totals tables. It can also draw line charts for up to
 * four ticked entries. GetStatisticsClicked reads the execution choice and the optional From/To
 * text from StatisticsDialog's static state, validates them, resolves the execution id and asks
 * the handler for data. showStatistics copies a result collection into m_arlStatData, which all
 * three table models read at fixed offsets (5 for the main table, 1 and 3 for the totals tables).
 * The models also share m_arlSelectedStats, which showGraphClicked turns into charts through
 * ChartView. Mouse listeners on the tables expand and collapse group rows and move whole groups by
 * calling a TransferHandler directly.
 */
package epcs.result;

import epcs.common.ImageManager;
import epcs.intf.db.StatisticsViewDAO;
import epcs.main.Application;
import epcs.main.MainFrame;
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
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class StatisticsViewDialog extends JDialog
{
  /**
   * Shared by every renderer in this dialog for selected and unselected member rows. Being public,
   * static and non-final, a change here affects all instances.
   */
  public static Color SELECTED_COLOR=Color.yellow;
  public static Color NOT_SELECTED_COLOR=Color.WHITE;

  private JPanel m_inputPanel;
  private JPanel m_inputScenPanel;
  private JPanel m_inputTimePanel;

  public JScrollPane m_detailPanel;

  private JScrollPane m_statsDetailsScrollPane;

  private JPanel m_commandPanel;

  public JPanel     m_statsMainPanel;

  private JLabel m_scenarioNameLbl;
  private JLabel m_scenStartTimeLbl;
  private JLabel m_startTimeLbl;

  private JLabel m_endTimeLbl;

  private JComboBox m_scenarioComboBox;
  private JComboBox m_scenStartTimeComboBox;

  private JTextField m_startTimeTxtField;
  private JTextField m_endTimeTxtField;

  private JButton m_closeStatsWindowBtn;
  public JButton m_showStatsBtn;
  public JButton m_showGraphBtn;
  private StatisticsViewEventHandler m_eventHandler;

  private StatisticsActionListener m_action;

  private Collection m_colScenarioNames;
  private Collection m_colScenStartTime;

  private GridBagLayout m_gridBag;
  private GridBagConstraints m_gbConst;

  /**
   * The whole result of the last query. The first five entries feed the totals tables (indices 1–2
   * and 3–4). From index 5 on come group entries, each followed by as many member entries as its
   * getValue() says. Reassigned by showStatistics, emptied by initialize, and indexed by all three
   * table models.
   */
  private ArrayList m_arlStatData     = new ArrayList();
  
  /**
   * Holds entries 1 and 2 of the result. TotalCalsTableModel uses only its size as the row count
   * and reads the cells themselves from m_arlStatData.
   */
  private ArrayList impStatData     = new ArrayList();
  
  /**
   * Holds entries 3 and 4 of the result; TotalCalsTableModel2 uses only its size as the row count.
   */
  private ArrayList impStatData2     = new ArrayList();


  /**
   * Entries ticked for graphing, kept in tick order, at most four. Shared by all three table
   * models; the first element drives the first chart and its sampling frequency in
   * showGraphClicked.
   */
  private ArrayList m_arlSelectedStats = new ArrayList();
  private JTable m_objStatsTable;
  private JTable impValuesTable;
  private JTable impValuesTable2;
  
  
  private StatisticsTableModel m_objStatTablemodel;  
  
  private TotalCalsTableModel totalCalsTableModel;  
  private TotalCalsTableModel2 totalCalsTableModel2;
  
  
  public  JPanel m_impMsgPanel;
  private StatisticsViewDialog m_StatisticsViewFrame;
  /**
   * When this or m_bFromScenarioFlag is true, the execution list is indexed as idx*6 with no
   * leading Select item, the missing-execution check is skipped, and the graph button is disabled
   * at build time.
   */
  private boolean  m_bCallModelFlag = false;
  private JLabel   m_scenExecStatLbl;
  private JLabel   m_scenFailCodeLbl;
  private JLabel   m_scenFailDescLbl;
  private JTextArea m_scenFailDescTxt;
  
  /**
   * Handed to the event handler at the start of every GetStatisticsClicked call.
   */
  public int      m_ProtocolId =1;
  private boolean m_bFromScenarioFlag = false;
  String m_strSelectedScen =null;
  
  String m_strBarGphFileName = null;
  String m_strLineGphFileName = null;
  /**
   * Builds the dialog modal over MainFrame's reference. The handler is created before
   * showStatisticsDisplayScreen, so it exists before any listener registered there can fire.
   */
  public StatisticsViewDialog()
  {
    super(MainFrame.getReference(),"View Statistics",true);
  	m_eventHandler = new StatisticsViewEventHandler(this);
  	showStatisticsDisplayScreen();
  }

  /**
   * Same as the no-argument constructor, but the flag is set before the screen is built, so
   * showStatisticsDisplayScreen can disable the graph button and later lookups use the idx*6
   * layout.
   */
  public StatisticsViewDialog(boolean bFromScenarioFlag)
  {
  	super(MainFrame.getReference(),"View Statistics",true);
    m_bFromScenarioFlag  = bFromScenarioFlag;
    m_eventHandler       = new StatisticsViewEventHandler(this);
    showStatisticsDisplayScreen();
  }

  
  /**
   * Parses both strings by fixed character positions in the dd/MM/yyyy HH:mm:ss layout and returns
   * ToDate minus FromDate in seconds. Shorter strings make substring throw.
   */
  long dateDiff(String FromDate, String ToDate)
{
          //Convert time in 24 HH to seconds

           int  nFDD = Integer.parseInt( FromDate.substring(0,2));
           int  nFMM = Integer.parseInt( FromDate.substring(3,5));
           int  nFYY = Integer.parseInt( FromDate.substring(6,10));
           
           int  nFHH = Integer.parseInt( FromDate.substring(11,13));
           int  nFMI = Integer.parseInt( FromDate.substring(14,16));
           int  nFSS = Integer.parseInt( FromDate.substring(17,19));

           
           int  nTDD = Integer.parseInt( ToDate.substring(0,2));
           int  nTMM = Integer.parseInt( ToDate.substring(3,5));
           int  nTYY = Integer.parseInt( ToDate.substring(6,10));
           
           int  nTHH = Integer.parseInt( ToDate.substring(11,13));
           int  nTMI = Integer.parseInt( ToDate.substring(14,16));
           int  nTSS = Integer.parseInt( ToDate.substring(17,19));
           
			// Returns 0 only when day, month and year all differ. If any one of them matches, the
			// date parts are ignored and only time of day counts.
			if( nFDD != nTDD && nFMM != nTMM && nTYY != nFYY )
			{
				return 0;
			}
			
			
			
            // Example: 10:00:00 gives 36000 and 10:00:30 gives 36030, so the result is 30. A pair
            // spanning midnight, such as 23:59:50 followed by 00:00:10 the next day, gives 10 -
            // 86390 = -86380.
            long nFromDate  = nFHH * 60 *60 + nFMI *60 + nFSS ;
            long nToDate    = nTHH * 60 *60 + nTMI *60 + nTSS ;
			
			
			
            long nDiff =  nToDate - nFromDate;
            return nDiff;
}

/**
 * Strict parse of the dd/MM/yyyy HH:mm:ss form. setLenient(false) rejects out-of-range fields such
 * as a 13th month, and on failure this ParsePosition overload returns null instead of throwing.
 * Text after a valid date is ignored here, unlike in isValidDate.
 */
public Date getDate(String strEnteredDate)
	{
	ParsePosition objPosition = new ParsePosition(0);
	Date objDate = null; 
	SimpleDateFormat objDateFmt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	objDateFmt.setLenient(false);

	objDate = objDateFmt.parse(strEnteredDate, objPosition);

	return objDate;
	}
	
	

  /**
   * Reads the execution choice and the From/To text from StatisticsDialog, then validates them in
   * a fixed order, showing one message for the first failure. If all checks pass, it sets the
   * execution id and time range on the handler and calls performGetStatistics. initialize runs
   * first, so the tables and the graph selection are emptied even when validation fails.
   */
  public void GetStatisticsClicked() {
 	   initialize();
 	   String strExecEndTime = "";
    String strScenStartTime = StatisticsDialog.getSelectedTimeText();
    int nSelectedScenStartTimeIndex = StatisticsDialog.getSelectedTimeIndex();
    String strStartTimeTxtFieldValue = StatisticsDialog.m_startTimeTxtField.getText();
    String strEndTimeTxtFieldValue = StatisticsDialog.m_endTimeTxtField.getText();
    
    m_eventHandler.setProtocolId(m_ProtocolId);
    
    boolean bStartTimeExists = true;
    boolean bEndTimeExists = true; 
    /*Each execution takes six entries in the start time list:
      exec id-start time-end time-status-failcode-fail desc.
      Without a call model or scenario the combobox starts with
      a Select item, hence the formula (idx-1)*6.
     */

    if(!m_bCallModelFlag && !m_bFromScenarioFlag)
    {
       if(nSelectedScenStartTimeIndex != 0)
       {
           int nSelectedIndex  = nSelectedScenStartTimeIndex;
           // Example: with a leading Select item, combo index 2 gives (2-1)*6 = 6, so the
           // execution id is entry 6 and its end time is entry 8.
           int nExecIdIndex    = (nSelectedIndex - 1) * 6;
           java.util.ArrayList arlStartTime = new java.util.ArrayList(StatisticsDialog.m_colScenStartTime);
           strExecEndTime = (String)arlStartTime.get(nExecIdIndex + 2);

        }
      }
     else
     {
           // With no Select item, index 0 is the first execution; index 1 gives 6, with the end
           // time at entry 8.
           int nSelectedIndex  = nSelectedScenStartTimeIndex;
           int nExecIdIndex    = nSelectedIndex * 6;
           java.util.ArrayList arlStartTime = new java.util.ArrayList(StatisticsDialog.m_colScenStartTime);
           strExecEndTime = (String)arlStartTime.get(nExecIdIndex + 2);
     }

    // Blank or all-space text counts as no bound and is later sent to the handler as null.
    if(strStartTimeTxtFieldValue.trim().equals(""))
    bStartTimeExists = false;


    if(strEndTimeTxtFieldValue.trim().equals(""))
    bEndTimeExists = false;

    // The checks stop at the first failure. The ordering and execution-window checks run only when
    // both bounds are filled, so a single bound is only checked for format.
    if(nSelectedScenStartTimeIndex == 0 && !m_bCallModelFlag && !m_bFromScenarioFlag)
    {
        MessageToUser.show('I',"Select Procedure Execution Start Time");    		
    }
    else if(bStartTimeExists && !isValidDate(strStartTimeTxtFieldValue) )
    {
    		MessageToUser.show('I',"Enter a valid From Time");    		
    		// Focus and selection go to this dialog's own m_startTimeTxtField, not to the
    		// StatisticsDialog field the value was read from.
    		m_startTimeTxtField.requestFocus();
    		m_startTimeTxtField.selectAll();
    }
    else if(bEndTimeExists && !isValidDate(strEndTimeTxtFieldValue) )
    {
    		MessageToUser.show('I',"Enter a valid To Time");    		
    		m_endTimeTxtField.requestFocus();
    		m_endTimeTxtField.selectAll();
    }
    else if( bStartTimeExists && bEndTimeExists &&
     		getDate(strEndTimeTxtFieldValue).before(getDate(strStartTimeTxtFieldValue)) )
    {
    		MessageToUser.show('I',"To Time should be greater than From Time");    		
    		m_endTimeTxtField.requestFocus();
    		m_endTimeTxtField.selectAll();
    }
     else if( bStartTimeExists && bEndTimeExists &&
     		getDate(strStartTimeTxtFieldValue).before(getDate(strScenStartTime)) )
    {
    		MessageToUser.show('I',"From Time should be greater than / equal to execution Start Time");    		
    		m_startTimeTxtField.requestFocus();
    		m_startTimeTxtField.selectAll();
    }
     else if( bStartTimeExists && bEndTimeExists && strExecEndTime != null && 
     		getDate(strEndTimeTxtFieldValue).after(getDate(strExecEndTime)))
    {
    		MessageToUser.show('I',"To Time should be less than / equal to execution End Time");    		
    		m_endTimeTxtField.requestFocus();
    		m_endTimeTxtField.selectAll();
    }		
    else
     {
     //index of the exec id of the selected execution
     int nSelectedIndex  = nSelectedScenStartTimeIndex;
     // Recomputed with the same formula as above. Entry 0 of each six-entry block must be an
     // Integer, or the cast throws.
     int nExecIdIndex    = 0;
     
     if(!m_bCallModelFlag && !m_bFromScenarioFlag)
     nExecIdIndex    = (nSelectedIndex - 1) * 6;
     else
     nExecIdIndex    = (nSelectedIndex) * 6;
     
     java.util.ArrayList arlStartTime = new java.util.ArrayList(StatisticsDialog.m_colScenStartTime);
     int nExecId = ((Integer) arlStartTime.get(nExecIdIndex)).intValue();
     m_eventHandler.setExecutionId(nExecId);

      
      
    // A blank bound is sent as null, so in the three partial cases the handler receives an
    // open-ended or unbounded range.
    if(bStartTimeExists && bEndTimeExists)
	{
		m_eventHandler.setStatisticsFromTime ( 
		getDate( strStartTimeTxtFieldValue ));

		m_eventHandler.setStatisticsToTime(
		getDate( strEndTimeTxtFieldValue ));
	}
	else if(!bStartTimeExists && !bEndTimeExists)
	{
		m_eventHandler.setStatisticsFromTime(null);
		m_eventHandler.setStatisticsToTime(null);
	}
	else if(bStartTimeExists && !bEndTimeExists)
	{
		m_eventHandler.setStatisticsFromTime ( 
		getDate( strStartTimeTxtFieldValue ));
		m_eventHandler.setStatisticsToTime(null);
	}
    else if(!bStartTimeExists && bEndTimeExists)
	{
		m_eventHandler.setStatisticsFromTime( null );
		m_eventHandler.setStatisticsToTime(getDate( strEndTimeTxtFieldValue ));	
	}  
	    // Reached only after every check has passed.
	    m_eventHandler.performGetStatistics();
    	}// else
  }//public void GetStatisticsClicked() {


  /**
   * Empties the result, both totals lists and the graph selection, then notifies the three models.
   * With m_arlStatData empty, the main model's row loop never starts and reports 0 rows, and both
   * totals models report 0. The models must already exist, so this works only after
   * showStatisticsDisplayScreen.
   */
  public void initialize() {
  
  	impStatData.clear();
  	impStatData2.clear();
  	m_arlStatData.clear(); 
  	m_arlSelectedStats.clear();
  
   m_objStatTablemodel.fireTableDataChanged();
 
    totalCalsTableModel.fireTableDataChanged();
    
    totalCalsTableModel2.fireTableDataChanged();	
    
  
  }


	/**
	 * Valid only if the strict parse records no error and consumes the whole string. A trailing
	 * character after the seconds fails the check, and so does an hour of 25 under
	 * setLenient(false).
	 */
	public boolean isValidDate(String strEnteredDate)
	{

			ParsePosition objPosition = new ParsePosition(0);
			Date objDate = null; 
			SimpleDateFormat objDateFmt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			objDateFmt.setLenient(false);

			objDate = objDateFmt.parse(strEnteredDate, objPosition);

			if (objPosition.getErrorIndex() == -1 &&
			objPosition.getIndex() == strEnteredDate.length())
			return true;
			else
			{
			String strErrorText = "";
			if (objPosition.getIndex() >= 0)
			strErrorText = strEnteredDate.substring(objPosition.getIndex());


			return false;
			}

	}
  
 

	/**
	 * Only disables the graph button; called at build time when either flag is set.
	 */
	public void populateFieldsForCallModel()
	{
		this.m_showGraphBtn.setEnabled(false);
	}

	/**
	 * Keeps item 0, the Select placeholder, by always removing index 1 until one item remains. An
	 * empty or one-item combo is left as is.
	 */
	public void removeStartTimesFromCombo()
	{
		while(m_scenStartTimeComboBox.getItemCount() > 1) //keep the first item
		{
				m_scenStartTimeComboBox.removeItemAt(1);
		}
	}
  
	/**
	 * Looks columns up by header text, so these names must match m_strarrColumns or
	 * JTable.getColumn throws IllegalArgumentException. Called again after every
	 * fireTableChanged(null), because that event makes JTable rebuild its columns from the model
	 * and drop these maximum widths.
	 */
	public void setStatsTableColumnWidth()
	{
		m_objStatsTable.getColumn("Name").setMaxWidth(500);
		m_objStatsTable.getColumn("Select").setMaxWidth(50);
		m_objStatsTable.getColumn("Value").setMaxWidth(150);
		m_objStatsTable.getColumn("Description").setMaxWidth(850);
		m_objStatsTable.setRowHeight(25);
	}


  public void showExecDetailsPanel()
  {

  }//public void showExecDetailsPanel()
  
  
  /**
   * Fetches a time series for each ticked entry through the handler and hands them all to one
   * ChartView, which builds one chart per entry. The first entry's series also sets the sampling
   * frequency. bGraphClicked is passed through unchanged to createChartFrame.
   */
  public void showGraphClicked(boolean bGraphClicked) 
  {	
  	   int nMsgEventId=0;
  	   boolean bStartTimeExists = true;
  	   boolean bEndTimeExists  = true; 
  	  
  	   String strStartTimeTxtFieldValue = StatisticsDialog.m_startTimeTxtField.getText();
  	   String strEndTimeTxtFieldValue = StatisticsDialog.m_endTimeTxtField.getText();
  	   int nSelectedScenStartTimeIndex =  StatisticsDialog.getSelectedTimeIndex();
  	   //two entries per scenario in the scenario list, the first is the scenario id
  	   int nScenIdIndex    = 0;
  	   // The scenario list holds two entries per scenario, with the id first. Index 3 gives
  	   // (3-1)*2 = 4, while index 0 or 1 both read entry 0.
  	   int nScenIndex = StatisticsDialog.getSelectedScenIdx();
  	   System.out.println("getting scen indx:"+ nScenIndex);
  	   
  	   if(nScenIndex > 0)
  	   nScenIdIndex    = (nScenIndex - 1) * 2;
       
  	   java.util.ArrayList arlScen = new java.util.ArrayList(StatisticsDialog.m_colScenarioNames);
  	   int nSelectedScenId = ((Integer) arlScen.get(nScenIdIndex)).intValue();  		
  	   m_eventHandler.setScenarioId(nSelectedScenId);   	   	
   	
   
      	if(strStartTimeTxtFieldValue.trim().equals(""))
   			bStartTimeExists = false;


   		if(strEndTimeTxtFieldValue.trim().equals(""))
   		  	bEndTimeExists = false;
	   
	    String[] strMessageName = new String[5];	
		int nSelCount=0;
  		// At least one entry must be ticked; the count is taken before any fetch.
  		if(m_arlSelectedStats.size() > 0)
		{
		nSelCount = m_arlSelectedStats.size();		
		}
		else
		{
		MessageToUser.show('I',"Select a Statistics Entry");    		
		return;	
		}  
		
  		int nSelectedIndex  = nSelectedScenStartTimeIndex;
     	int nExecIdIndex    = 0;
     	// Same six-entry execution lookup as GetStatisticsClicked, but only the missing-execution
     	// check is repeated. From/To text that getDate cannot parse is sent as null.
     	if(!m_bCallModelFlag && !m_bFromScenarioFlag)
     	{
     	 if(nSelectedIndex == 0)
     	 {
     	 MessageToUser.show('I',"Select Procedure Execution Start Time");
     	 return;
     	 }
	     nExecIdIndex    = (nSelectedIndex - 1) * 6;
     	}
    	else
     	nExecIdIndex    = (nSelectedIndex) * 6;
   		 java.util.ArrayList arlStartTime = new java.util.ArrayList(StatisticsDialog.m_colScenStartTime);
   		 int nExecId = ((Integer) arlStartTime.get(nExecIdIndex)).intValue();  		
   		 
		// The event id is reset to 0 here, then set per entry before each getGraphValues call.
		m_eventHandler.setMsgEventId(nMsgEventId);
		m_eventHandler.setExecutionId(nExecId);

          if(bStartTimeExists && bEndTimeExists)
  		  {
  		  	m_eventHandler.setStatisticsFromTime ( 
  		  	getDate( strStartTimeTxtFieldValue ));
  		  	m_eventHandler.setStatisticsToTime(
  		  	getDate( strEndTimeTxtFieldValue ));	  
  		  }
  		  else if(!bStartTimeExists && !bEndTimeExists)
  		  {
  		  	m_eventHandler.setStatisticsFromTime(null);
  		  	m_eventHandler.setStatisticsToTime(null);			
  		  }
  		  else if(bStartTimeExists && !bEndTimeExists)
  		  {
  		  	m_eventHandler.setStatisticsFromTime ( 
  		  	getDate( strStartTimeTxtFieldValue ));
  		  	m_eventHandler.setStatisticsToTime(null);			
  		  }
  		  else if(!bStartTimeExists && bEndTimeExists)
  		  {
  		  	m_eventHandler.setStatisticsFromTime( null );
  		  	m_eventHandler.setStatisticsToTime(getDate( strEndTimeTxtFieldValue ));	
  		  }

           String strStatFreq="0";
    	   String strStartDate = strStartTimeTxtFieldValue;
  		   String strEndDate = strEndTimeTxtFieldValue;
	
		   // getGraphValues returns a flat list of pairs: a Long value followed by its timestamp
		   // string. Each pair becomes one row, with the timestamp in column 0 and the value as
		   // text in column 1. An even count is expected, since the loop reads nCount+1.
		   StatisticsViewDAO  statsDAO = (StatisticsViewDAO)m_arlSelectedStats.get(0);
		   nMsgEventId = statsDAO.getEventID();
		  		
		   m_eventHandler.setMsgEventId(nMsgEventId);
  		   Collection colStatsData = m_eventHandler.getGraphValues();
  		   ArrayList arlStatsData	=	new ArrayList(colStatsData);
  		   String [][] strArrGraphData = new String[arlStatsData.size()/2][2];
  		   int nCtr=0;
  		   for (int nCount = 0; nCount < arlStatsData.size(); nCount+=2,nCtr++)
  		   {
  		   strArrGraphData[nCtr][1] =  ((Long)arlStatsData.get(nCount)).toString();
  		   strArrGraphData[nCtr][0] =  (String)arlStatsData.get(nCount+1);
  		   }



        // Scans the gaps between consecutive timestamps, in seconds from dateDiff. The first
        // positive gap is kept in nVal1; the scan stops at a later gap equal to it, or at the
        // second later gap that differs. strStatFreq takes nMin, the last gap computed. Example:
        // 10:00:00, 10:00:30, 10:01:00 give gaps 30 and 30; the second equals nVal1, so the
        // frequency is "30". With fewer than two points the loop never runs and the frequency
        // stays "0".
        long nVal1=0,nVal2=0,nMin=0;
	  	boolean bFirst=true;
		int nctr=0;
		for(int nCount=0;nCount<nCtr-1;nCount++)
		{
		String strDate1 = strArrGraphData[nCount][0];
		String strDate2 = strArrGraphData[nCount+1][0];
		nMin=dateDiff(strDate1, strDate2);
		if(nMin > 0)
		{
			if(bFirst)
			{
				nVal1 = nMin;
				bFirst =false;
			}
			else
			{
				if(nVal1==nMin)
				break;
				nVal2 = nMin;  
				nctr++;
				if(nctr > 1)
					break;
			}
		}		
	}   


		strStatFreq = String.valueOf(nMin);

  		// The From/To text goes to ChartView unchanged, blank included. m_StatisticsViewFrame is
  		// this dialog.
  		ChartView objLineChartView = new ChartView(m_StatisticsViewFrame,strStartDate,strEndDate,strStatFreq);
  		objLineChartView.CreateCharts(statsDAO.getName(),strArrGraphData);
  	 
	    // The remaining entries reuse the same execution and range settings and add charts to the
	    // same ChartView. The loop increments nCount twice per pass to step over each pair.
	    for(int i=1 ; i < nSelCount ; i++)
		{
			statsDAO = (StatisticsViewDAO)m_arlSelectedStats.get(i);
	        nMsgEventId = statsDAO.getEventID();
			m_eventHandler.setMsgEventId(nMsgEventId);
  		    colStatsData      = m_eventHandler.getGraphValues();
  		    arlStatsData = new ArrayList(colStatsData);
  		    strArrGraphData = new String[arlStatsData.size()/2][2];
  		     nCtr=0;
  		     for (int nCount = 0; nCount < arlStatsData.size(); nCount++,nCtr++)
  		   {
  		   strArrGraphData[nCtr][1] =  ((Long)arlStatsData.get(nCount)).toString();
  		   strArrGraphData[nCtr][0] =  (String)arlStatsData.get(nCount+1);
  		   nCount++;
  		   }
  		    objLineChartView.CreateCharts(statsDAO.getName(),strArrGraphData);
		}  
		// The frame is built once, after every series has been added; the two file-name fields are
		// passed as they stand.
		objLineChartView.createChartFrame(bGraphClicked,m_strBarGphFileName,m_strLineGphFileName);

  	}
  	 //public void showGraphClicked()

  public void showStatistics(Collection colStatisticsData )  
  {
  	// A non-empty result must hold at least five entries: entries 1–2 are appended to impStatData,
  	// 3–4 to impStatData2, and the whole list replaces m_arlStatData. The totals lists are
  	// appended to rather than reset, so each holds exactly two entries only if initialize ran
  	// first, as GetStatisticsClicked ensures.
  	if(colStatisticsData.size() != 0)
  	{
    // The graph button is enabled only once some data has arrived; an empty result leaves it as it
    // was and only shows the message.
    m_showGraphBtn.setEnabled(true);
    String strLabel = "";
        String strCount = "";

      	m_arlStatData = new ArrayList(colStatisticsData);
		for(int i = 0 ; i < 2 ; i++)
		{
			impStatData.add(m_arlStatData.get(i+1));
		}
		
		for(int i = 2 ; i < 4 ; i++)
		{
			impStatData2.add(m_arlStatData.get(i+1));
		}

   
    System.out.println("impStatData.size:" + impStatData.size());
	System.out.println("Statistic View Dialog" + colStatisticsData);

    m_objStatTablemodel.fireTableDataChanged();
    
    totalCalsTableModel.fireTableDataChanged();
    
    totalCalsTableModel2.fireTableDataChanged();
    
		
	}//if(colStatisticsData.size() != 0)
  	else
  	{
  	    MessageToUser.show('I',"No Statistics Data available for the selected Execution Id");    		
  	}
  } //public void showStatistics(Collection colStatisticsData )


  /**
   * Builds every widget, model, editor and listener. The three tables get their models here, so
   * initialize, showStatistics and setStatsTableColumnWidth all depend on this having run. Called
   * once from each constructor.
   */
  public void showStatisticsDisplayScreen()
  {
    m_StatisticsViewFrame = this;
    
    
    m_statsMainPanel      = new JPanel(new BorderLayout());
    m_inputPanel          = new JPanel();
    m_inputScenPanel      = new JPanel();
    m_inputTimePanel      = new JPanel();
    m_commandPanel        = new JPanel(new FlowLayout());

    m_scenarioNameLbl       = new JLabel("Scenario Name ");
    m_scenStartTimeLbl       = new JLabel("Execution Start Time");
    m_startTimeLbl          = new JLabel("From Time(DD/MM/YYYY HH:MI:SS)");

    m_endTimeLbl            = new JLabel("To Time(DD/MM/YYYY HH:MI:SS)");

    m_scenExecStatLbl       = new JLabel("Execution Status: ");
    m_scenFailCodeLbl       = new JLabel("Error Code: ");
    m_scenFailDescLbl       = new JLabel("Error Description");
    m_scenFailDescTxt       = new JTextArea("", 2, 20);
    m_scenFailDescTxt.setLineWrap(true);
    m_scenFailDescTxt.setWrapStyleWord(true);
    m_scenFailDescTxt.setEditable(false);
    JScrollPane errDescScrollPane = new JScrollPane(m_scenFailDescTxt, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    
    m_scenStartTimeComboBox = new JComboBox();
    m_scenarioComboBox      = new JComboBox();
    m_scenarioComboBox.setPreferredSize(new Dimension(125,20));
   
   	m_objStatTablemodel	=	new StatisticsTableModel();		
    m_objStatsTable	=	new JTable(m_objStatTablemodel);
    
   	totalCalsTableModel	=	new TotalCalsTableModel();		
	totalCalsTableModel2  =	new TotalCalsTableModel2();
	
	
    impValuesTable	=	new JTable(totalCalsTableModel);
    impValuesTable.setShowGrid(false);
    
    impValuesTable2  =	new JTable(totalCalsTableModel2);
    impValuesTable2.setShowGrid(false);
    
    
    // The main table uses StatsTableCellRenderer for both column classes, a checkbox editor for
    // Select and a renderer-backed editor for text cells. Every cell is editable, so a click on a
    // text cell shows the rendered component and commits null, which setValueAt ignores outside
    // the Select column.
    m_objStatsTable.setDefaultRenderer(String.class, new StatsTableCellRenderer());
    m_objStatsTable.setDefaultRenderer(Boolean.class, new StatsTableCellRenderer());
    JCheckBox chkBox = new JCheckBox();
    chkBox.setBackground(Color.WHITE);
    chkBox.setHorizontalAlignment(JCheckBox.CENTER);
    m_objStatsTable.setDefaultEditor(Boolean.class, new DefaultCellEditor(chkBox));
    m_objStatsTable.setDefaultEditor(String.class,new StatsTableCellEditor());
    
    m_objStatsTable.setShowGrid(false);
    m_objStatsTable.setIntercellSpacing(new Dimension(0,0));
    setStatsTableColumnWidth();

    // One object handles both clicks (expand/collapse) and drags (group moves), so it is
    // registered as both mouse and motion listener. The TransferHandler is driven from it directly
    // rather than installed with setTransferHandler.
    StatsDragAndDropListener statsDDListener = new StatsDragAndDropListener();
    m_objStatsTable.addMouseMotionListener(statsDDListener);
    m_objStatsTable.addMouseListener(statsDDListener);    
    m_objStatsTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    m_objStatsTable.setSelectionBackground(Color.yellow);	
    m_objStatsTable.setRowSelectionAllowed(true);
    

    // The totals tables get their own checkbox editors, renderer-backed text editors and drag
    // listeners. Those listeners act on the main table's selection and model.
    JCheckBox chkBox1 = new JCheckBox();
    chkBox1.setBackground(Color.WHITE);
    chkBox1.setHorizontalAlignment(JCheckBox.CENTER);
    impValuesTable.setDefaultEditor(Boolean.class, new DefaultCellEditor(chkBox1));
    impValuesTable.setDefaultEditor(String.class,new ImpStatsTableCellEditor());
    
    impValuesTable.setIntercellSpacing(new Dimension(0,0));

    ImpStatsDragAndDropListener statsDDListener1 = new ImpStatsDragAndDropListener();
    impValuesTable.addMouseMotionListener(statsDDListener1);
    impValuesTable.addMouseListener(statsDDListener1);    
    impValuesTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    impValuesTable.setSelectionBackground(new Color(236,233,216));	
    impValuesTable.setSelectionForeground(Color.BLACK);
    impValuesTable.setRowSelectionAllowed(true);
	
	JCheckBox chkBox3 = new JCheckBox();
    chkBox3.setBackground(Color.WHITE);
    chkBox3.setHorizontalAlignment(JCheckBox.CENTER);
    impValuesTable2.setDefaultEditor(Boolean.class, new DefaultCellEditor(chkBox3));
    impValuesTable2.setDefaultEditor(String.class,new ImpStatsTableCellEditor2());
    impValuesTable2.setIntercellSpacing(new Dimension(0,0));

    ImpStatsDragAndDropListener2 statsDDListener3 = new ImpStatsDragAndDropListener2();
    impValuesTable2.addMouseMotionListener(statsDDListener3);
    impValuesTable2.addMouseListener(statsDDListener3);    
    impValuesTable2.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    impValuesTable2.setSelectionBackground(new Color(236,233,216));	
    impValuesTable2.setSelectionForeground(Color.BLACK);
    impValuesTable2.setRowSelectionAllowed(true);
	
	
    m_detailPanel            = new JScrollPane(m_objStatsTable);
    m_startTimeTxtField     = new JTextField();
    m_endTimeTxtField       = new JTextField();

    m_closeStatsWindowBtn   = new JButton("Close");
    m_showStatsBtn          = new JButton("Get Statistics");
    m_showStatsBtn.setEnabled(true);
    m_showGraphBtn          = new JButton("Show Graph");
    m_showGraphBtn.setEnabled(false);
    m_startTimeTxtField.setPreferredSize(new Dimension(110,22));
    m_endTimeTxtField.setPreferredSize(new Dimension(110,22));

    String strFieldTip 		= "Starting time from which Statistics Data to be viewed";
    m_startTimeTxtField.setToolTipText(strFieldTip);

    strFieldTip 			= "Ending time upto which Statistics Data to be viewed";
    m_endTimeTxtField.setToolTipText(strFieldTip);

    m_scenarioComboBox.setMaximumRowCount(12);
    m_scenStartTimeComboBox.setMaximumRowCount(12);

    // One GridBagConstraints is reused for every add, and GridBagLayout copies it on each add.
    // Fields not reset carry over to later components, such as anchor NORTHWEST set for the From
    // field or weightx and weighty of 1.0.
    m_gridBag               = new GridBagLayout();
    m_gbConst               = new GridBagConstraints();

    m_inputPanel.setLayout(m_gridBag);
    
    m_inputScenPanel.setLayout(m_gridBag);
    m_inputTimePanel.setLayout(m_gridBag);
    
    // The time panel, with the execution combo, the From/To fields and the status labels, starts
    // hidden.
    m_inputTimePanel.setVisible(false);
    //add scen name
    m_gbConst.gridx         = 0;
    m_gbConst.gridy         = 0;
    m_gbConst.anchor        = GridBagConstraints.WEST;
    m_gbConst.insets        = new Insets(3, 10, 3, 3);
    m_gbConst.weightx = 1.0;
    m_gbConst.weighty = 1.0;
    m_inputScenPanel.add(m_scenarioNameLbl, m_gbConst);

    m_gbConst.gridx         = 0;
    m_gbConst.gridy         = 1;
    m_gbConst.insets        = new Insets(3, 10, 15, 3);
    m_inputScenPanel.add(m_scenarioComboBox, m_gbConst);

    //add scen start time
    m_gbConst.gridx         = 0;
    m_gbConst.gridy         = 0;
    m_gbConst.anchor        = GridBagConstraints.WEST;
    m_gbConst.insets        = new Insets(3, 10, 3, 3);
    m_gbConst.weightx = 1.0;
    m_gbConst.weighty = 1.0;
    m_inputTimePanel.add(m_scenStartTimeLbl, m_gbConst);

    m_gbConst.gridx         = 0;
    m_gbConst.gridy         = 1;
    m_gbConst.insets        = new Insets(3, 10, 15, 3);
    m_inputTimePanel.add(m_scenStartTimeComboBox, m_gbConst);

    m_gbConst.gridx         = 1;
    m_gbConst.gridy         = 0;
    m_gbConst.insets        = new Insets(3, 3, 0, 3);
    m_inputTimePanel.add(m_startTimeLbl, m_gbConst);

    m_gbConst.gridx         = 1;
    m_gbConst.gridy         = 1;
    m_gbConst.anchor        = GridBagConstraints.NORTHWEST;
    m_gbConst.insets        = new Insets(0, 3, 3, 3);
    m_inputTimePanel.add(m_startTimeTxtField, m_gbConst);


    m_gbConst.gridx         = 1;
    m_gbConst.gridy         = 2;
    m_gbConst.insets        = new Insets(3, 3, 0, 3);
    m_inputTimePanel.add(m_endTimeLbl, m_gbConst);

    m_gbConst.gridx         = 1;
    m_gbConst.gridy         = 3;
    m_gbConst.anchor        = GridBagConstraints.NORTHWEST;
    m_gbConst.insets        = new Insets(0, 3, 3, 3);
    m_inputTimePanel.add(m_endTimeTxtField, m_gbConst);


    m_gbConst.gridx         = 3;
    m_gbConst.gridy         = 0;
    m_gbConst.insets        = new Insets(3, 3, 3, 3);
    m_inputTimePanel.add(m_scenExecStatLbl, m_gbConst);

    m_gbConst.gridx         = 3;
    m_gbConst.gridy         = 1;
    m_gbConst.insets        = new Insets(5, 3, 3, 3);
    m_inputTimePanel.add(m_scenFailCodeLbl, m_gbConst);


    m_gbConst.gridx         = 3;
    m_gbConst.gridy         = 2;
    m_gbConst.insets        = new Insets(5, 3, 0, 3);
    m_inputTimePanel.add(m_scenFailDescLbl, m_gbConst);

    m_gbConst.gridx         = 3;
    m_gbConst.gridy         = 3;
    m_gbConst.insets        = new Insets(0, 3, 0, 3);
    m_inputTimePanel.add(errDescScrollPane, m_gbConst);



         // The input panel spans the full screen width and a fifth of its height in integer
         // arithmetic; 1024 pixels high gives 204.
         int nWidth = (Application.SCREEN_WIDTH * 1);
     	 int nHeight  = (Application.SCREEN_HEIGHT *1/5);


    m_inputPanel.setPreferredSize(new Dimension((int)nWidth,(int)nHeight));
    // to add the scen panel
    m_gbConst.gridx         = 0;
    m_gbConst.gridy         = 0;
    m_gbConst.insets        = new Insets(10, 0, 0, 0);
    m_inputPanel.add(m_inputScenPanel,m_gbConst);
    
    // to add the time panel
    m_gbConst.gridx         = 1;
    m_gbConst.gridy         = 0;
    m_gbConst.insets        = new Insets(10, 0, 0, 0);
    m_gbConst.ipadx = 100;
    m_inputPanel.add(m_inputTimePanel,m_gbConst);

    TitledBorder border = new TitledBorder(new LineBorder(Color.blue,1),"Statistics Details");
    border.setTitleColor(Color.red);
    m_detailPanel.setBorder(border);

    // Widens the table's scroll pane to 75/40 of its preferred width and shrinks it to 85% of its
    // preferred height; 480 x 420 becomes 900 x 357.
    int width = 75*m_detailPanel.getPreferredSize().width/40;
    int height = 85*m_detailPanel.getPreferredSize().height/100;

    m_detailPanel.setPreferredSize(new Dimension(width,height));
    
    // Wraps m_detailPanel, but the later add of m_detailPanel to m_statsMainPanel moves it out of
    // this pane's viewport, since a Swing component has only one parent.
    m_statsDetailsScrollPane = new JScrollPane(m_detailPanel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    
    
     m_impMsgPanel = new JPanel();
    
    impValuesTable.setBackground(new Color(236,233,216));
    impValuesTable2.setBackground(new Color(236,233,216));

    // Each totals pane is 41% of the screen width and 15/200 of its height; a 1280 x 1024 screen
    // gives 524 x 76.
    JScrollPane jsp = new JScrollPane(impValuesTable,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    jsp.setPreferredSize(new Dimension((Application.SCREEN_WIDTH*41)/100, (Application.SCREEN_HEIGHT*15)/200));
    
    JScrollPane jsp1 = new JScrollPane(impValuesTable2,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    jsp1.setPreferredSize(new Dimension((Application.SCREEN_WIDTH*41)/100, (Application.SCREEN_HEIGHT*15)/200));
    
    
    GridLayout layout= new GridLayout();
    layout.setHgap(0);
    // m_impMsgPanel keeps JPanel's default FlowLayout, which ignores the "East" and "West"
    // strings, so the panes appear in add order: jsp, then jsp1.
    m_impMsgPanel.add(jsp,"East");
    m_impMsgPanel.add(jsp1,"West");
    
    
    TitledBorder tb= new TitledBorder(new LineBorder(Color.blue,1),"Total Statistics");
    tb.setTitleColor(Color.RED);
    m_impMsgPanel.setBorder(tb);
    
    
    // Only the detail table and the command row go into m_statsMainPanel. This method adds neither
    // m_statsMainPanel nor m_impMsgPanel to the dialog's content pane.
    m_statsMainPanel.add(m_detailPanel, BorderLayout.CENTER);
    
   	m_commandPanel.add(m_showGraphBtn);
    // Replaces StatisticsDialog's static close button with a new one on every build; this method
    // attaches no listener to it.
    StatisticsDialog.m_closeButton = new JButton("Close");
    m_commandPanel.add(StatisticsDialog.m_closeButton);

    m_statsMainPanel.add(m_commandPanel, BorderLayout.SOUTH);

    m_startTimeTxtField.setEnabled(false);
    m_endTimeTxtField.setEnabled(false);


    // One listener serves the buttons and both combos and dispatches on the action command, which
    // for these buttons is their label text.
    m_action = new StatisticsActionListener();

    m_showStatsBtn.addActionListener(m_action);
    m_showGraphBtn.addActionListener(m_action);

    m_closeStatsWindowBtn.addActionListener(m_action);
    m_scenStartTimeComboBox.addActionListener(m_action);
    m_scenarioComboBox.addActionListener(m_action);

    if(m_bCallModelFlag || m_bFromScenarioFlag)
        populateFieldsForCallModel();

	
  }//public void showStatisticsDisplayScreen()



    /**
     * Routes by action command text, so the labels "Close", "Get Statistics" and "Show Graph" must
     * stay exactly as built. Combo events fall into the empty branch and do nothing.
     */
    class StatisticsActionListener implements ActionListener
    {
		public void actionPerformed(ActionEvent ae)
    	{
    		JComponent jcomponent   = (JComponent)ae.getSource();
            String strAction        = ae.getActionCommand();

			if(jcomponent instanceof JButton)
			{
				if(strAction.equals("Close"))
				{
					// Hides the dialog first, then detaches the shared listener from every source,
					// then disposes. Since the dialog is modal, hiding it returns control to the
					// code that showed it.
					StatisticsViewDialog.this.setVisible(false);

				    m_showGraphBtn.removeActionListener(m_action);
    				m_closeStatsWindowBtn.removeActionListener(m_action);
    				m_showStatsBtn.removeActionListener(m_action);

    				m_scenarioComboBox.removeActionListener(m_action);
    				m_scenStartTimeComboBox.removeActionListener(m_action);
				    StatisticsViewDialog.this.dispose();
				}
				else if(strAction.equals("Get Statistics"))
				{
    				GetStatisticsClicked();
    			
				}
				else if(strAction.equals("Show Graph"))
				{
					// The graph button always passes true through to createChartFrame.
					showGraphClicked(true);
				}
			}
			else if(jcomponent instanceof JComboBox)
			{
			    

			}
    	}//public void actionPerformed(ActionEvent ae)
    }// class StatisticsActionListener implements ActionListener



	  /**
	   * Presents m_arlStatData from index 5 on as a grouped list. A group entry (getEleType() ==
	   * 1) heads a run of getValue() member entries, and its getEventID() doubles as its state: 1
	   * for collapsed, 0 for expanded. Rows map to list indices through getStatsAtRow, and every
	   * caller adds the five-entry offset first.
	   */
	  class StatisticsTableModel extends AbstractTableModel
	  {
		public static final int COL_NAME    	= 0;
		public static final int COL_VALUE 		= 1;
		public static final int COL_SELECT 		= 2;
		public static final int COL_DESC   		= 3;

		/**
		 * setStatsTableColumnWidth also uses these header texts to find columns.
		 */
		String[] m_strarrColumns = {"Name", "Value", "Select", "Description"};


	    //determines the data type of each column
  		public Class getColumnClass(int columnIndex)
  		{
    		// Boolean for Select makes JTable pick the checkbox editor. Every other column,
    		// including Value whose cells hold Long, uses the String renderer and editor.
    		if(columnIndex == COL_SELECT)
    			return Boolean.class;
    		else
    			return String.class;
  		}


  		public int getColumnCount()
  		{
    		return m_strarrColumns.length;
  		}


  		public String getColumnName(int column)
  		{
    		return m_strarrColumns[column];
  		}

	
      /**
       * Returns the list index of the first group entry with this name, or -1. The search covers
       * the whole list, and member entries with the same name are skipped.
       */
      public int getIndexOfGroup(String strGrp)
      {
      	//groups are looked up by name

		int cnt = 0;
		Iterator i = m_arlStatData.iterator();
		StatisticsViewDAO daoAtThisIndex;
		while(i.hasNext())
		{

			daoAtThisIndex = (StatisticsViewDAO)i.next();
			if((daoAtThisIndex.getEleType() == 1) &&
				(daoAtThisIndex.getName().equals(strGrp)))
				return cnt;
			cnt++;
		}

		return -1;
		}


		/**
		 * Counts one row per group and, for an expanded group, one more per member, jumping from
		 * each group to the next by getValue() + 1. Example from index 5: G1 expanded with 2
		 * members, those members, then G2 collapsed with 1 member and its member, gives i = 5, 8,
		 * 10 and 1 + 2 + 1 = 4 rows. A list of five or fewer entries gives 0.
		 */
		public int getRowCount()
		{

			StatisticsViewDAO  statsDAO = null;
			int nTotalCount = 0;
			for(int i = 5; i < m_arlStatData.size(); i += statsDAO.getValue() + 1)
			{
				nTotalCount++;
				statsDAO = (StatisticsViewDAO)m_arlStatData.get(i);


				if(statsDAO.getEventID() == 0)//Group, exploded, move by n elements
					nTotalCount += statsDAO.getValue();
			}

			return nTotalCount;
		} //public int getRowCount()

   		/**
   		 * Walks from list index 0, treating each entry it lands on as a group. A collapsed entry
   		 * advances one row and getValue() + 1 entries. An expanded one returns the member at the
   		 * row's distance if that falls within getValue(); otherwise it advances getValue() + 1
   		 * rows and entries. Example: with G1 expanded with 2 members at index 0, row 2 returns its
   		 * second member, and row 3 skips three entries and returns the entry at index 3.
   		 */
   		public StatisticsViewDAO getStatsAtRow(int p_nRowIdx)
		{
			int nArlIdx 		= 0;
			int nCurrRowIdx 	= 0;
			StatisticsViewDAO grpStatsDAO = null;


			//first get to the current grp row to start from
			while(nCurrRowIdx != p_nRowIdx)
			{
				grpStatsDAO = (StatisticsViewDAO)m_arlStatData.get(nArlIdx);

				if(grpStatsDAO.getEventID() == 1)
				{
					//Group Imploded
					nArlIdx += grpStatsDAO.getValue() + 1;
					grpStatsDAO = (StatisticsViewDAO)m_arlStatData.get(nArlIdx); //goto next grp
					nCurrRowIdx++;
				}
				else
				{
					//Group Exploded
					if(p_nRowIdx - nCurrRowIdx <= grpStatsDAO.getValue())
					{
						//requested row is in current grp
						return (StatisticsViewDAO)m_arlStatData.get(nArlIdx + (p_nRowIdx - nCurrRowIdx));
					}
					else
					{
						//requested row is not in this grp, goto next grp
						nArlIdx +=  grpStatsDAO.getValue() + 1;
						nCurrRowIdx +=  grpStatsDAO.getValue() + 1;

					}
				}

			}//while(nCurrRowIdx != p_nRowIdx)


				return (StatisticsViewDAO)m_arlStatData.get(nArlIdx);

		} //public StatisticsViewDAO getStatsAtRow(int p_nRowIdx)



	//returns the values for each cell
  	public Object getValueAt(int rowIndex, int columnIndex)
  	{


		// Table row 0 is read as walk row 5. The renderer, setValueAt, StatsDragAndDropListener
		// and the transfer handler add the same offset. That offset lines up with list index 5
		// only while each leading entry advances both walk counters by one, as an expanded entry
		// with value 0 does.
		rowIndex+=5;
		StatisticsViewDAO statsDAO = getStatsAtRow(rowIndex);


			// Group rows show only their name. Other columns return null, which the renderer draws
			// as an empty gray label.
			if(statsDAO.getEleType() == 1)
			{
				//GRP
				if(columnIndex == 0)
					return statsDAO.getName();
				else
					return null;
			}

    		switch (columnIndex)
    		{

      			case COL_NAME:
        			return statsDAO.getName();
        		case COL_VALUE:
						return new Long(statsDAO.getValue());

      			case COL_SELECT:

      				if(statsDAO.getEleType() == 1)
      					return null;

      				// The ticked state is membership in m_arlSelectedStats, found with
      				// ArrayList.indexOf and so with the DAO's equals.
      				if(m_arlSelectedStats.indexOf(statsDAO) == -1)
      					return new Boolean(false);
      				else
      					return new Boolean(true);

				case COL_DESC:
					return statsDAO.getDesc();
    		}

    return null;
  	}// public Object getValueAt(int rowIndex, int columnIndex)


  	/**
  	 * Every cell is editable so that clicks reach the editors; only the Select column changes
  	 * data.
  	 */
  	public boolean isCellEditable(int rowIndex, int columnIndex)
  	{
    	return true;
  	}


		/**
		 * Moves the source group, header and members, to just above the group named by the
		 * destination entry's getGrpName(). It then fires a null change, which makes JTable clear
		 * the selection and rebuild rows and columns, and reapplies the column widths. Returns
		 * false, changing nothing, when no group has that name.
		 */
		public boolean moveGroup(StatisticsViewDAO  p_objSourceStatsDAO,
		                          StatisticsViewDAO  p_objDestinationStatsDAO)
		{//returns true if move is successful, else false
			//p_objDestinationStatsDAO is the element at the destination.
			//insert p_objSourceStatsDAO on top of p_objDestinationStatsDAO


			//to get the toidx, getindex(group name of destination element)



			int nToIdx = getIndexOfGroup(p_objDestinationStatsDAO.getGrpName());
			if(nToIdx == -1)
				return false; //to grp not found

			pushDownAndMoveGroup(m_arlStatData.indexOf(p_objSourceStatsDAO),
			              nToIdx);
			fireTableChanged(null);
			setStatsTableColumnWidth();
			return true;
		} // public boolean moveGroup(StatisticsViewDAO  p_objSourceStatsDAO,


		/**
		 * Moves the entry at p_nFromIdx and every following entry, up to the next group entry or
		 * the end of the list, so that the run starts at p_nToIdx, one entry per pass. Example:
		 * [G1, a, G2, b] moving from 2 to 0 first inserts G2 at 0, giving [G2, G1, a, b], then b
		 * at 1, giving [G2, b, G1, a], and stops at the end of the list.
		 */
		public void pushDownAndMoveGroup(int p_nFromIdx, int p_nToIdx)
		{
			StatisticsViewDAO statsDAO = (StatisticsViewDAO)m_arlStatData.get(p_nFromIdx);

			while(true)
			{
				m_arlStatData.remove(statsDAO);
				// When moving down, the removal shifts the target left by one, so the index is
				// decremented before inserting.
				boolean bMovingDown = p_nFromIdx < p_nToIdx;
				if(bMovingDown)
					p_nToIdx--;
				m_arlStatData.add(p_nToIdx, statsDAO);
				p_nToIdx++;
				// When the destination lies above the source the insert shifts the next member
				// right; when it lies below, the removal leaves the next member at the same index.
				if(!bMovingDown)
					p_nFromIdx++;

				if(p_nFromIdx >= m_arlStatData.size())
					break; //user moved last element, so break

				statsDAO = (StatisticsViewDAO)m_arlStatData.get(p_nFromIdx);

				if(statsDAO.getEleType() == 1)
					return; //Group found
			}




		}

	/**
	  * Adds the row's entry to the graph selection (at most 4) or removes it.
	  */
	  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	  {
	  // Uses the same offset as getValueAt, and group rows are ignored. Ticking when four entries
	  // are already chosen only shows a message; the box then stays clear because getValueAt
	  // reports membership.
	  rowIndex+=5;
	  
	    if(columnIndex == COL_SELECT)
	    {
			if(getStatsAtRow(rowIndex).getEleType() != 1)
			{
			    if(((Boolean)aValue).equals(Boolean.TRUE))
				{
				  if(m_arlSelectedStats.size() == 4)
				  {
				    MessageToUser.show('I',"Maximum of 4 selections allowed for Graph");
				  }
				  else
				  {
				    m_arlSelectedStats.add(getStatsAtRow(rowIndex));
				  }
				}
				else
				{
					m_arlSelectedStats.remove(getStatsAtRow(rowIndex));
				    
				}
			}
		}
	 }

  }//class StatisticsTableModel extends AbstractTableModel


    /**
     * Builds a fresh component for every cell, using the same +5 row offset as the model. Group
     * rows get a gray opaque label with a collapsed or expanded icon chosen by getEventID().
     * Member rows get an indented name, a centred checkbox for Select, or a plain label.
     */
    class StatsTableCellRenderer implements TableCellRenderer
    {
		public Component getTableCellRendererComponent(JTable table,
	                                                   Object value,
	                                                   boolean isSelected,
	                                                   boolean hasFocus,
	                                                   int row,
	                                                   int column)
	    {

		row+=5;
		
			StatisticsViewDAO statsDAO = m_objStatTablemodel.getStatsAtRow(row);

			JLabel lblRenderer;

			if(statsDAO.getEleType() == 1)
			{
				//Group
            	if(column == 0 && value != null)
            	{
            		if(statsDAO.getEventID() == 1)
	    				lblRenderer = new JLabel(value.toString(), new ImageIcon(ImageManager.getImagePath("IMPLODED")),SwingConstants.LEFT );
	    			else
	    				lblRenderer = new JLabel(value.toString(), new ImageIcon(ImageManager.getImagePath("EXPLODED")),SwingConstants.LEFT );

            	}
            	else
            	{
            		lblRenderer = new JLabel();
            	}

            	lblRenderer.setBackground(Color.LIGHT_GRAY);
            	lblRenderer.setOpaque(true);
                lblRenderer.setBorder(BorderFactory.createMatteBorder(1,-1,1,-1,Color.BLUE));
            	return lblRenderer;
			}

    		switch(column)
    		{
            	case 0: //Event Name
           				lblRenderer = new JLabel();

            		// Six leading spaces indent member names under their group.
            		lblRenderer.setText("      " + value.toString());

	    			if(isSelected)
            			lblRenderer.setBackground(SELECTED_COLOR);
            		else
            			lblRenderer.setBackground(NOT_SELECTED_COLOR);

            		return lblRenderer;

            	case 2: //Select CheckBox
            		if(value == null)//Group
            			return null;

            		JCheckBox chkBox = new JCheckBox();
            		if(((Boolean)value).booleanValue())
            			chkBox.setSelected(true);

            		chkBox.setBackground(Color.WHITE);
            		chkBox.setHorizontalAlignment(JCheckBox.CENTER);

            		return chkBox;

	    		default:
	    			lblRenderer = new JLabel();
            		if(value != null)
	    				lblRenderer.setText(value.toString());

	    			if(isSelected)
            			lblRenderer.setBackground(SELECTED_COLOR);
            		else
            			lblRenderer.setBackground(NOT_SELECTED_COLOR);

	    			return lblRenderer;

	    	}//switch(iColumn)
    }//public Component getTableCellRendererComponent(
    }//class StatsTableCellRenderer implements TableCellRenderer




    /**
     * Editing a text cell only shows that cell's rendered component with focus. getCellEditorValue
     * returns null, so a committed edit passes null to setValueAt, which ignores non-Select
     * columns.
     */
    class StatsTableCellEditor extends AbstractCellEditor implements TableCellEditor
    {

	public Object getCellEditorValue()
	{
		return null;
	}


	public Component getTableCellEditorComponent(JTable table,
		                                         Object value,
		                                         boolean isSelected,
		                                         int row,
		                                         int column)
	{
		return m_objStatsTable.getCellRenderer(row,column).getTableCellRendererComponent(table,value,isSelected,true,row,column);
	}
	}//class StatsTableCellEditor extends AbstractCellEditor implements TableCellEditor



	/**
	 * Drives both group toggling and group moves on the main table. The first useful drag event
	 * captures the selected group, and a release inside the table hands it to
	 * StatsTableTransferHandler.importData.
	 */
	public class StatsDragAndDropListener extends MouseAdapter
                                      implements MouseMotionListener
	{
	StatsTableTransferHandler m_statsTransferHandler;
	Transferable m_currTransferrable;

	public StatsDragAndDropListener()
	{
		m_statsTransferHandler = new StatsTableTransferHandler();
		m_currTransferrable   = null;
	}



	public void mouseClicked(MouseEvent e)
	{
		//clicking on a Group row expands or collapses it
		int selectedRow = m_objStatsTable.getSelectedRow();
		if(selectedRow >= 0)
		{
				// Same +5 offset as the model, applied to the selected view row.
				selectedRow+=5;
			if(m_objStatTablemodel.getStatsAtRow(selectedRow).getEleType() == 1)
			{
				StatisticsViewDAO statsDAO =
			 		(StatisticsViewDAO)m_objStatTablemodel.getStatsAtRow(selectedRow);

			 	// getEventID() serves as the group's collapsed flag. Flipping it changes what
			 	// getRowCount and getStatsAtRow see, so a full table change is fired and the
			 	// widths are reapplied.
			 	if(statsDAO.getEventID() == 1)
			 	{
			 		//Group Imploded. EXPLODE IT
			 		statsDAO.setEventID(0);
			 		m_objStatTablemodel.fireTableChanged(null);
			 		setStatsTableColumnWidth();
			 		// Scrolls to show the group and its members, capped at the table height. With
			 		// 25-pixel rows and 3 members it asks for 25 * 4 = 100 pixels.
			 		m_objStatsTable.scrollRectToVisible(new Rectangle(e.getX(),e.getY(), 0,  (int)Math.min(m_objStatsTable.getHeight(), m_objStatsTable.getRowHeight() * (statsDAO.getValue() +1 ))));
			 	}
			 	else
			 	{
			 		//Group Exploded. IMPLODE IT
			 		statsDAO.setEventID(1);
			 		m_objStatTablemodel.fireTableChanged(null);
			 		setStatsTableColumnWidth();
			 	}
			}
		}//if(selectedRow >= 0)

	}//public void mouseClicked(MouseEvent e)

	/**
	 * createTransferable returns null unless a group row other than row 0 is selected, so each
	 * drag event retries until a group is captured; after that, later events keep it.
	 */
	public void mouseDragged(MouseEvent e)
  	{
  		if(m_currTransferrable == null)
	  		m_currTransferrable = m_statsTransferHandler.createTransferable(m_objStatsTable);
  	}//public void mouseDragged(MouseEvent e)

  	public void mouseMoved(MouseEvent e)
  	{
  	}//public void mouseMoved(MouseEvent e)

  	/**
  	 * Drops only when the release point lies inside the table and a group was captured; the target
  	 * is the table's selected row at release time. The capture is cleared in every case, so the
  	 * next gesture starts fresh.
  	 */
  	public void mouseReleased(MouseEvent e)
  	{
  		int p_nDestinationRow = m_objStatsTable.getSelectedRow();


  		if(m_objStatsTable.contains(e.getX(), e.getY()) &&
  		    m_currTransferrable != null )
			m_statsTransferHandler.importData(m_objStatsTable, m_currTransferrable);

		m_currTransferrable = null;

  	}//public void mouseReleased(MouseEvent e)
  }//class StatsDragAndDropListener extends MouseAdapter implements MouseMotionListener





    /**
     * Called directly by the drag listeners rather than installed on a table. The transferable is
     * the group's StatisticsViewDAO itself, which the return type of createTransferable shows to
     * be a Transferable.
     */
    class StatsTableTransferHandler extends TransferHandler
    {
	/**
	 * Accepts only when every flavor's presentable name is "Stats Table Row"; an empty array
	 * passes.
	 */
	public boolean canImport(JComponent comp, DataFlavor[] transferFlavors)
	{
		for(int i = 0; i < transferFlavors.length; i++)
		{
			if(! transferFlavors[i].getHumanPresentableName().equals("Stats Table Row"))
				return false;
		}

		return true;
	}


	protected Transferable createTransferable(JComponent c)
	{
		if(c != m_objStatsTable)
		{
			return null;
		}

		int nSelectedRow = m_objStatsTable.getSelectedRow();

		// Row 0 is never offered as a source, and member rows give null, so only groups can be
		// dragged.
		if(nSelectedRow > 0)
		{
			nSelectedRow+=5;
		StatisticsViewDAO statsDAO =
		  (StatisticsViewDAO)m_objStatTablemodel.getStatsAtRow(nSelectedRow);


			if(statsDAO.getEleType() == 1) //Group
				return statsDAO;
		}

		return null;

	}//protected Transferable createTransferable(JComponent c)


	protected void exportDone(JComponent source, Transferable data, int action)
	{

	}//protected void exportDone(JComponent source, Transferable data, int action)


	public boolean importData(JComponent comp, Transferable t)
	{
		if(comp != m_objStatsTable)
		{
			return false;
		}

		int nSelectedRow 	= m_objStatsTable.getSelectedRow();

		// As in createTransferable, row 0 is excluded as a target. Any other row, member or group,
		// can be a destination, since moveGroup looks up the destination's group name.
		if(nSelectedRow > 0)
		{
			nSelectedRow+=5;

			if(t != null)
				return m_objStatTablemodel.moveGroup((StatisticsViewDAO)t ,
				          m_objStatTablemodel.getStatsAtRow(nSelectedRow));

		}

		return false;

	}//public boolean importData(JComponent comp, Transferable t)
	}// class StatsTableTransferHandler extends TransferHandler
	
	
	  /**
	   * Same approach as StatsTableCellEditor, using whatever renderer impValuesTable has for the
	   * cell.
	   */
	  class ImpStatsTableCellEditor extends AbstractCellEditor implements TableCellEditor
    {

	public Object getCellEditorValue()
	{
		return null;
	}


	public Component getTableCellEditorComponent(JTable table,
		                                         Object value,
		                                         boolean isSelected,
		                                         int row,
		                                         int column)
	{
		return impValuesTable.getCellRenderer(row,column).getTableCellRendererComponent(table,value,isSelected,true,row,column);
	}
    }//class ImpStatsTableCellEditor extends AbstractCellEditor implements TableCellEditor
    
    /**
     * Same approach for impValuesTable2.
     */
    class ImpStatsTableCellEditor2 extends AbstractCellEditor implements TableCellEditor
    {

	public Object getCellEditorValue()
	{
		return null;
	}


	public Component getTableCellEditorComponent(JTable table,
		                                         Object value,
		                                         boolean isSelected,
		                                         int row,
		                                         int column)
	{
		return impValuesTable2.getCellRenderer(row,column).getTableCellRendererComponent(table,value,isSelected,true,row,column);
	}
    }//class ImpStatsTableCellEditor2 extends AbstractCellEditor implements TableCellEditor
    
  /**
   * Registered on impValuesTable, yet every method reads m_objStatsTable's selection and works on
   * m_objStatTablemodel. Its mouseClicked passes the selected row to getStatsAtRow without the
   * five-row offset that the main table's listener adds.
   */
  public class ImpStatsDragAndDropListener extends MouseAdapter
                                      implements MouseMotionListener
	{
	StatsTableTransferHandler m_statsTransferHandler;
	Transferable m_currTransferrable;

	public ImpStatsDragAndDropListener()
	{
		m_statsTransferHandler = new StatsTableTransferHandler();
		m_currTransferrable   = null;
	}



	public void mouseClicked(MouseEvent e)
	{
		//clicking on a Group row expands or collapses it
		int selectedRow = m_objStatsTable.getSelectedRow();
		if(selectedRow >= 0)
		{
				
			if(m_objStatTablemodel.getStatsAtRow(selectedRow).getEleType() == 1)
			{
				StatisticsViewDAO statsDAO =
			 		(StatisticsViewDAO)m_objStatTablemodel.getStatsAtRow(selectedRow);

			 	if(statsDAO.getEventID() == 1)
			 	{
			 		//Group Imploded. EXPLODE IT
			 		statsDAO.setEventID(0);
			 		m_objStatTablemodel.fireTableChanged(null);
			 		setStatsTableColumnWidth();
			 		m_objStatsTable.scrollRectToVisible(new Rectangle(e.getX(),e.getY(), 0,  (int)Math.min(m_objStatsTable.getHeight(), m_objStatsTable.getRowHeight() * (statsDAO.getValue() +1 ))));
			 	}
			 	else
			 	{
			 		//Group Exploded. IMPLODE IT
			 		statsDAO.setEventID(1);
			 		m_objStatTablemodel.fireTableChanged(null);
			 		setStatsTableColumnWidth();
			 	}
			}
		}//if(selectedRow >= 0)

	}//public void mouseClicked(MouseEvent e)

	public void mouseDragged(MouseEvent e)
  	{
  		if(m_currTransferrable == null)
	  		m_currTransferrable = m_statsTransferHandler.createTransferable(m_objStatsTable);
  	}//public void mouseDragged(MouseEvent e)

  	public void mouseMoved(MouseEvent e)
  	{
  	}//public void mouseMoved(MouseEvent e)

  	public void mouseReleased(MouseEvent e)
  	{
  		int p_nDestinationRow = m_objStatsTable.getSelectedRow();


  		if(m_objStatsTable.contains(e.getX(), e.getY()) &&
  		    m_currTransferrable != null )
			m_statsTransferHandler.importData(m_objStatsTable, m_currTransferrable);

		m_currTransferrable = null;

  	}//public void mouseReleased(MouseEvent e)
  	}//class ImpStatsDragAndDropListener extends MouseAdapter implements MouseMotionListener
  
  
  /**
   * Identical to ImpStatsDragAndDropListener but registered on impValuesTable2; it too acts on the
   * main table and its model.
   */
  public class ImpStatsDragAndDropListener2 extends MouseAdapter
                                      implements MouseMotionListener
	{
	StatsTableTransferHandler m_statsTransferHandler;
	Transferable m_currTransferrable;

	public ImpStatsDragAndDropListener2()
	{
		m_statsTransferHandler = new StatsTableTransferHandler();
		m_currTransferrable   = null;
	}



	public void mouseClicked(MouseEvent e)
	{
		//clicking on a Group row expands or collapses it
		int selectedRow = m_objStatsTable.getSelectedRow();
		if(selectedRow >= 0)
		{
				
			if(m_objStatTablemodel.getStatsAtRow(selectedRow).getEleType() == 1)
			{
				StatisticsViewDAO statsDAO =
			 		(StatisticsViewDAO)m_objStatTablemodel.getStatsAtRow(selectedRow);

			 	if(statsDAO.getEventID() == 1)
			 	{
			 		//Group Imploded. EXPLODE IT
			 		statsDAO.setEventID(0);
			 		m_objStatTablemodel.fireTableChanged(null);
			 		setStatsTableColumnWidth();
			 		m_objStatsTable.scrollRectToVisible(new Rectangle(e.getX(),e.getY(), 0,  (int)Math.min(m_objStatsTable.getHeight(), m_objStatsTable.getRowHeight() * (statsDAO.getValue() +1 ))));
			 	}
			 	else
			 	{
			 		//Group Exploded. IMPLODE IT
			 		statsDAO.setEventID(1);
			 		m_objStatTablemodel.fireTableChanged(null);
			 		setStatsTableColumnWidth();
			 	}
			}
		}//if(selectedRow >= 0)

	}//public void mouseClicked(MouseEvent e)

	public void mouseDragged(MouseEvent e)
  	{
  		if(m_currTransferrable == null)
	  		m_currTransferrable = m_statsTransferHandler.createTransferable(m_objStatsTable);
  	}//public void mouseDragged(MouseEvent e)

  	public void mouseMoved(MouseEvent e)
  	{
  	}//public void mouseMoved(MouseEvent e)

  	public void mouseReleased(MouseEvent e)
  	{
  		int p_nDestinationRow = m_objStatsTable.getSelectedRow();


  		if(m_objStatsTable.contains(e.getX(), e.getY()) &&
  		    m_currTransferrable != null )
			m_statsTransferHandler.importData(m_objStatsTable, m_currTransferrable);

		m_currTransferrable = null;

  	}//public void mouseReleased(MouseEvent e)
  	}//class ImpStatsDragAndDropListener2 extends MouseAdapter implements MouseMotionListener
  
  
     /**
      * Same drawing rules as StatsTableCellRenderer, but rows are looked up with
      * totalCalsTableModel.getStatsAtRow(row) and no offset.
      */
     class impStatsTableCellRenderer implements TableCellRenderer
    {
		public Component getTableCellRendererComponent(JTable table,
	                                                   Object value,
	                                                   boolean isSelected,
	                                                   boolean hasFocus,
	                                                   int row,
	                                                   int column)
	    {

			StatisticsViewDAO statsDAO = totalCalsTableModel.getStatsAtRow(row);

			JLabel lblRenderer = null;

			if(statsDAO.getEleType() == 1)
			{
				//Group
            	if(column == 0 && value != null)
            	{
            		if(statsDAO.getEventID() == 1)
	    				lblRenderer = new JLabel(value.toString(), new ImageIcon(ImageManager.getImagePath("IMPLODED")),SwingConstants.LEFT );
	    			else
	    				lblRenderer = new JLabel(value.toString(), new ImageIcon(ImageManager.getImagePath("EXPLODED")),SwingConstants.LEFT );

            	}
            	else
            	{
            		lblRenderer = new JLabel();
            	}

            	lblRenderer.setBackground(Color.LIGHT_GRAY);
            	lblRenderer.setOpaque(true);
                lblRenderer.setBorder(BorderFactory.createMatteBorder(1,-1,1,-1,Color.BLUE));
            	return lblRenderer;
			}

    		switch(column)
    		{
            	case 0: //Event Name
           				lblRenderer = new JLabel();

            		lblRenderer.setText("      " + value.toString());

	    			if(isSelected)
            			lblRenderer.setBackground(SELECTED_COLOR);
            		else
            			lblRenderer.setBackground(NOT_SELECTED_COLOR);

            		return lblRenderer;

            	case 2: //Select CheckBox
            		if(value == null)//Group
            			return null;

            		JCheckBox chkBox = new JCheckBox();
            		if(((Boolean)value).booleanValue())
            			chkBox.setSelected(true);

            		chkBox.setBackground(Color.WHITE);
            		chkBox.setHorizontalAlignment(JCheckBox.CENTER);

            		return chkBox;

	    		default:
	    			lblRenderer = new JLabel();
            		if(value != null)
	    				lblRenderer.setText(value.toString());

	    			if(isSelected)
            			lblRenderer.setBackground(SELECTED_COLOR);
            		else
            			lblRenderer.setBackground(NOT_SELECTED_COLOR);

	    			return lblRenderer;

	    	}//switch(iColumn)
    }//public Component getTableCellRendererComponent(
    }//class impStatsTableCellRenderer implements TableCellRenderer
	
	
	/**
	 * Shows the entries at list indices 1 and 2 of m_arlStatData: getValueAt and setValueAt add 1
	 * to the row, while impStatData only supplies the row count. Its group lookup, move and
	 * selection code mirror StatisticsTableModel and act on the same m_arlStatData and
	 * m_arlSelectedStats.
	 */
	class TotalCalsTableModel extends AbstractTableModel
	  {
		public static final int COL_NAME    	= 0;
		public static final int COL_VALUE 		= 1;
		public static final int COL_SELECT 		= 2;
		public static final int COL_DESC   		= 3;

		String[] m_strarrColumns = {"Name", "Value", "Select", "Description"};


	    //determines the data type of each column
  		public Class getColumnClass(int columnIndex)
  		{
    		if(columnIndex == COL_SELECT)
    			return Boolean.class;
    		else
    			return String.class;
  		}


  		public int getColumnCount()
  		{
    		return m_strarrColumns.length;
  		}


  		public String getColumnName(int column)
  		{
    		return m_strarrColumns[column];
  		}

	
      /**
       * Searches the shared m_arlStatData, not impStatData.
       */
      public int getIndexOfGroup(String strGrp)
      {
      	//groups are looked up by name

		int cnt = 0;
		Iterator i = m_arlStatData.iterator();
		StatisticsViewDAO daoAtThisIndex;
		while(i.hasNext())
		{

			daoAtThisIndex = (StatisticsViewDAO)i.next();
			if((daoAtThisIndex.getEleType() == 1) &&
				(daoAtThisIndex.getName().equals(strGrp)))
				return cnt;
			cnt++;
		}

		return -1;
		}


		/**
		 * Returns impStatData's size, which is two after showStatistics. nTotalCount is returned
		 * only when the list is empty, and it is then still 0.
		 */
		public int getRowCount()
		{

			StatisticsViewDAO  statsDAO = null;
			int nTotalCount = 0;
			
			if(impStatData.size() > 0)
			{
			for(int i = 0; i < 2; i += statsDAO.getValue() + 1)
			{
				nTotalCount++;
				statsDAO = (StatisticsViewDAO)impStatData.get(i);

					nTotalCount += statsDAO.getValue();
			}

			 return impStatData.size(); 
			}
			
		return nTotalCount;
		} //public int getRowCount()

   		/**
   		 * Same walk as the main model's getStatsAtRow, over m_arlStatData from index 0.
   		 */
   		public StatisticsViewDAO getStatsAtRow(int p_nRowIdx)
		{
			int nArlIdx 		= 0;
			int nCurrRowIdx 	= 0;
			StatisticsViewDAO grpStatsDAO = null;


			//first get to the current grp row to start from
			while(nCurrRowIdx != p_nRowIdx)
			{
				grpStatsDAO = (StatisticsViewDAO)m_arlStatData.get(nArlIdx);

				if(grpStatsDAO.getEventID() == 1)
				{
					//Group Imploded
					nArlIdx += grpStatsDAO.getValue() + 1;
					grpStatsDAO = (StatisticsViewDAO)m_arlStatData.get(nArlIdx); //goto next grp
					nCurrRowIdx++;
				}
				else
				{
					//Group Exploded
					if(p_nRowIdx - nCurrRowIdx <= grpStatsDAO.getValue())
					{
						//requested row is in current grp
						return (StatisticsViewDAO)m_arlStatData.get(nArlIdx + (p_nRowIdx - nCurrRowIdx));
					}
					else
					{
						//requested row is not in this grp, goto next grp
						nArlIdx +=  grpStatsDAO.getValue() + 1;
						nCurrRowIdx +=  grpStatsDAO.getValue() + 1;

					}
				}

			}//while(nCurrRowIdx != p_nRowIdx)


				return (StatisticsViewDAO)m_arlStatData.get(nArlIdx);

		} //public StatisticsViewDAO getStatsAtRow(int p_nRowIdx)



	//returns the values for each cell
  	public Object getValueAt(int rowIndex, int columnIndex)
  	{

		// Row 0 maps to list index 1 and row 1 to index 2, the same entries showStatistics copied
		// into impStatData, provided the leading entries advance the walk one by one.
		StatisticsViewDAO statsDAO = getStatsAtRow(rowIndex+1);


			if(statsDAO.getEleType() == 1)
			{
				//GRP
				if(columnIndex == 0)
					return statsDAO.getName();
				else
					return null;
			}

    		switch (columnIndex)
    		{

      			case COL_NAME:
        			return statsDAO.getName();
        		case COL_VALUE:
						return new Long(statsDAO.getValue());

      			case COL_SELECT:

      				if(statsDAO.getEleType() == 1)
      					return null;

      				if(m_arlSelectedStats.indexOf(statsDAO) == -1)
      					return new Boolean(false);
      				else
      					return new Boolean(true);

				case COL_DESC:
					return statsDAO.getDesc();
    		}

    return null;
  	}// public Object getValueAt(int rowIndex, int columnIndex)


  	public boolean isCellEditable(int rowIndex, int columnIndex)
  	{
    	return true;
  	}


		/**
		 * Moves groups within m_arlStatData exactly as the main model does, and reapplies the main
		 * table's column widths.
		 */
		public boolean moveGroup(StatisticsViewDAO  p_objSourceStatsDAO,
		                          StatisticsViewDAO  p_objDestinationStatsDAO)
		{//returns true if move is successful, else false
			//p_objDestinationStatsDAO is the element at the destination.
			//insert p_objSourceStatsDAO on top of p_objDestinationStatsDAO


			//to get the toidx, getindex(group name of destination element)



			int nToIdx = getIndexOfGroup(p_objDestinationStatsDAO.getGrpName());
			if(nToIdx == -1)
				return false; //to grp not found

			pushDownAndMoveGroup(m_arlStatData.indexOf(p_objSourceStatsDAO),
			              nToIdx);
			fireTableChanged(null);
			setStatsTableColumnWidth();
			return true;
		} // public boolean moveGroup(StatisticsViewDAO  p_objSourceStatsDAO,


		/**
		 * Same run-moving algorithm as StatisticsTableModel.pushDownAndMoveGroup, on the shared
		 * list.
		 */
		public void pushDownAndMoveGroup(int p_nFromIdx, int p_nToIdx)
		{
			StatisticsViewDAO statsDAO = (StatisticsViewDAO)m_arlStatData.get(p_nFromIdx);

			while(true)
			{
				m_arlStatData.remove(statsDAO);
				boolean bMovingDown = p_nFromIdx < p_nToIdx;
				if(bMovingDown)
					p_nToIdx--;
				m_arlStatData.add(p_nToIdx, statsDAO);
				p_nToIdx++;
				if(!bMovingDown)
					p_nFromIdx++;

				if(p_nFromIdx >= m_arlStatData.size())
					break; //user moved last element, so break

				statsDAO = (StatisticsViewDAO)m_arlStatData.get(p_nFromIdx);

				if(statsDAO.getEleType() == 1)
					return; //Group found
			}




		}

	/**
	  * Adds the row's entry to the graph selection (at most 4) or removes it.
	  */
	  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	  {
	  // Offset 1 matches getValueAt. Ticking a total adds it to the same four-entry graph
	  // selection as the main table.
	  rowIndex+=1;
		
	    if(columnIndex == COL_SELECT)
	    {
			if(getStatsAtRow(rowIndex).getEleType() != 1)
			{
			    if(((Boolean)aValue).equals(Boolean.TRUE))
				{
				  if(m_arlSelectedStats.size() == 4)
				  {
				    MessageToUser.show('I',"Maximum of 4 selections allowed for Graph");
				  }
				  else
				  {
				    m_arlSelectedStats.add(getStatsAtRow(rowIndex));
				  }
				}
				else
				{
					m_arlSelectedStats.remove(getStatsAtRow(rowIndex));
				    
				}
			}
		}
	 }

  }//class TotalCalsTableModel extends AbstractTableModel
  
  /**
   * Same as TotalCalsTableModel, but for list indices 3 and 4, the entries copied into
   * impStatData2, using an offset of 3.
   */
  class TotalCalsTableModel2 extends AbstractTableModel
	  {
		public static final int COL_NAME    	= 0;
		public static final int COL_VALUE 		= 1;
		public static final int COL_SELECT 		= 2;
		public static final int COL_DESC   		= 3;

		String[] m_strarrColumns = {"Name", "Value", "Select", "Description"};


	    //determines the data type of each column
  		public Class getColumnClass(int columnIndex)
  		{
    		if(columnIndex == COL_SELECT)
    			return Boolean.class;
    		else
    			return String.class;
  		}


  		public int getColumnCount()
  		{
    		return m_strarrColumns.length;
  		}


  		public String getColumnName(int column)
  		{
    		return m_strarrColumns[column];
  		}

	
      /**
       * Same name search over the whole of m_arlStatData.
       */
      public int getIndexOfGroup(String strGrp)
      {
      	//groups are looked up by name

		int cnt = 0;
		Iterator i = m_arlStatData.iterator();
		StatisticsViewDAO daoAtThisIndex;
		while(i.hasNext())
		{

			daoAtThisIndex = (StatisticsViewDAO)i.next();
			if((daoAtThisIndex.getEleType() == 1) &&
				(daoAtThisIndex.getName().equals(strGrp)))
				return cnt;
			cnt++;
		}

		return -1;
		}


		public int getRowCount()
		{

			StatisticsViewDAO  statsDAO = null;
			int nTotalCount = 0;
			if(impStatData2.size() > 0)
			{
			// As in the first totals table, the row count is impStatData2's size, normally 2; the
			// loop only runs for its effect on nTotalCount.
			for(int i = 0; i < 2; i += statsDAO.getValue() + 1)
			{
				nTotalCount++;
				statsDAO = (StatisticsViewDAO)impStatData2.get(i);

					nTotalCount += statsDAO.getValue();
			}

			 return impStatData2.size();
			 
			}
			
		return nTotalCount;
		} //public int getRowCount()

   		/**
   		 * Same walk over m_arlStatData as the other two models; the offset of 3 is applied by the
   		 * callers.
   		 */
   		public StatisticsViewDAO getStatsAtRow(int p_nRowIdx)
		{
			int nArlIdx 		= 0;
			int nCurrRowIdx 	= 0;
			StatisticsViewDAO grpStatsDAO = null;


			//first get to the current grp row to start from
			while(nCurrRowIdx != p_nRowIdx)
			{
				grpStatsDAO = (StatisticsViewDAO)m_arlStatData.get(nArlIdx);

				if(grpStatsDAO.getEventID() == 1)
				{
					//Group Imploded
					nArlIdx += grpStatsDAO.getValue() + 1;
					grpStatsDAO = (StatisticsViewDAO)m_arlStatData.get(nArlIdx); //goto next grp
					nCurrRowIdx++;
				}
				else
				{
					//Group Exploded
					if(p_nRowIdx - nCurrRowIdx <= grpStatsDAO.getValue())
					{
						//requested row is in current grp
						return (StatisticsViewDAO)m_arlStatData.get(nArlIdx + (p_nRowIdx - nCurrRowIdx));
					}
					else
					{
						//requested row is not in this grp, goto next grp
						nArlIdx +=  grpStatsDAO.getValue() + 1;
						nCurrRowIdx +=  grpStatsDAO.getValue() + 1;

					}
				}

			}//while(nCurrRowIdx != p_nRowIdx)


				return (StatisticsViewDAO)m_arlStatData.get(nArlIdx);

		} //public StatisticsViewDAO getStatsAtRow(int p_nRowIdx)



	//returns the values for each cell
  	public Object getValueAt(int rowIndex, int columnIndex)
  	{


// Row 0 maps to walk row 3 and row 1 to walk row 4.
rowIndex+=3;
		StatisticsViewDAO statsDAO = getStatsAtRow(rowIndex);


			if(statsDAO.getEleType() == 1)
			{
				//GRP
				if(columnIndex == 0)
					return statsDAO.getName();
				else
					return null;
			}

    		switch (columnIndex)
    		{

      			case COL_NAME:
        			return statsDAO.getName();
        		case COL_VALUE:
						return new Long(statsDAO.getValue());

      			case COL_SELECT:

      				if(statsDAO.getEleType() == 1)
      					return null;

      				if(m_arlSelectedStats.indexOf(statsDAO) == -1)
      					return new Boolean(false);
      				else
      					return new Boolean(true);

				case COL_DESC:
					return statsDAO.getDesc();
    		}

    return null;
  	}// public Object getValueAt(int rowIndex, int columnIndex)


  	public boolean isCellEditable(int rowIndex, int columnIndex)
  	{
    	return true;
  	}


		/**
		 * Same group move over the shared list, followed by a null change event and a resize of
		 * the main table's columns.
		 */
		public boolean moveGroup(StatisticsViewDAO  p_objSourceStatsDAO,
		                          StatisticsViewDAO  p_objDestinationStatsDAO)
		{//returns true if move is successful, else false
			//p_objDestinationStatsDAO is the element at the destination.
			//insert p_objSourceStatsDAO on top of p_objDestinationStatsDAO


			//to get the toidx, getindex(group name of destination element)



			int nToIdx = getIndexOfGroup(p_objDestinationStatsDAO.getGrpName());
			if(nToIdx == -1)
				return false; //to grp not found

			pushDownAndMoveGroup(m_arlStatData.indexOf(p_objSourceStatsDAO),
			              nToIdx);
			fireTableChanged(null);
			setStatsTableColumnWidth();
			return true;
		} // public boolean moveGroup(StatisticsViewDAO  p_objSourceStatsDAO,


		/**
		 * Same run-moving algorithm as StatisticsTableModel.pushDownAndMoveGroup.
		 */
		public void pushDownAndMoveGroup(int p_nFromIdx, int p_nToIdx)
		{
			StatisticsViewDAO statsDAO = (StatisticsViewDAO)m_arlStatData.get(p_nFromIdx);

			while(true)
			{
				m_arlStatData.remove(statsDAO);
				boolean bMovingDown = p_nFromIdx < p_nToIdx;
				if(bMovingDown)
					p_nToIdx--;
				m_arlStatData.add(p_nToIdx, statsDAO);
				p_nToIdx++;
				if(!bMovingDown)
					p_nFromIdx++;

				if(p_nFromIdx >= m_arlStatData.size())
					break; //user moved last element, so break

				statsDAO = (StatisticsViewDAO)m_arlStatData.get(p_nFromIdx);

				if(statsDAO.getEleType() == 1)
					return; //Group found
			}




		}

	/**
	  * Adds the row's entry to the graph selection (at most 4) or removes it.
	  */
	  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	  {
	  
	  // Offset 3 matches getValueAt. The four-entry limit counts ticks from all three tables
	  // together, since they share m_arlSelectedStats.
	  rowIndex+=3;
	   
	    if(columnIndex == COL_SELECT)
	    {
			if(getStatsAtRow(rowIndex).getEleType() != 1)
			{
			    if(((Boolean)aValue).equals(Boolean.TRUE))
				{
				  if(m_arlSelectedStats.size() == 4)
				  {
				    MessageToUser.show('I',"Maximum of 4 selections allowed for Graph");
				  }
				  else
				  {
				    m_arlSelectedStats.add(getStatsAtRow(rowIndex));
				  }
				}
				else
				{
					m_arlSelectedStats.remove(getStatsAtRow(rowIndex));
				    
				}
			}
		}
	 }

  }//class TotalCalsTableModel2 extends AbstractTableModel

}//public class StatisticsViewDialog extends JDialog
