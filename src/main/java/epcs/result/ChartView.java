package epcs.result;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.RectangleEdge;

/**
 * Creates the Graph for the given Data.
 * The X Axis value is accurate to seconds.
 * The Y Axis is of Data. 
 */
public class ChartView extends JDialog
{

	/**
	 *Holds the Scenario Execution From Time
	 */
	private String m_strScenExecFromTime;
	
	/**
	 *Holds the Scenario Execution To Time
	 */
	private String m_strScenExecToTime;
	
	/**
	 *Holds the Message Name or the Event name to be displayed in the Graph as a Legend
	 * for that data. 
	 */
	private String m_strMsgEventName = "";
	
	/**
	 *Holds the Statistics Date to be displayed as a subtitle to the graph.
	 */
	private String m_strDateToDisplay = "";
	
	/**
	 *Holds the chart type (Bar-graph or LineGraph)
	 * (bar / line) 
	 */
	private String m_strChartType;
	
	/**
	 *A tabbed pane for chart panel. to show both Bar /Line Graphs in two tabs.
	 * 
	 */
	private JTabbedPane m_tabbedPane;
	
	/**
	 *m_barPlot - holds the data and also the DateAxis
	 * the purpose is to just hold the domain axis and Range Axis
	 * This plot will be like a parent plot
	 *  */
	private CombinedDomainXYPlot m_barPlot;
	
	/**
	 * m_linePlot - holds the data for the line Graph and also the DateAxis
	 */
	private CombinedDomainXYPlot m_linePlot;
	
	/**
	 * Bar plot of the current data set, added to m_barPlot.
	 * It shares the domain axis m_domainAxis with the line plot.
	 *  */
	private XYPlot objXYPlot;
	
	private XYPlot objXYLinePlot;
	  
	DateAxis m_domainAxis ;
	DateAxis m_mainDomainAxis;
	
	boolean bFirstTime = true;
	
	/**
	 * Creates the statistics dialog.
	 * @param comp to be used as a parent window.
	 * @param strScenExecFromTime scenario execution start time, may be empty
	 * @param strScenExecToTime scenario execution end time, may be empty
	 * @param strStatFreq statistics update frequency in seconds, "0" if not shown
	 */
	public ChartView(JDialog comp, String strScenExecFromTime, String strScenExecToTime, String strStatFreq)
	{
		super(comp,"View Statistics", true);
		m_strScenExecFromTime = strScenExecFromTime; 
		m_strScenExecToTime = strScenExecToTime;
		
		m_strScenExecFromTime = strScenExecFromTime;
		m_strScenExecToTime = strScenExecToTime;
		
		String strFreq = "[Updated frequency : " + strStatFreq + " sec]"; 
		
		if (! m_strScenExecFromTime.equals("") && ! m_strScenExecToTime.equals(""))
		{
			m_strDateToDisplay = "Date : (" + m_strScenExecFromTime + " - " + m_strScenExecToTime + ")  ";
		}
		
		if (! strStatFreq.equals("0"))
		{
			m_strDateToDisplay = m_strDateToDisplay + strFreq;
		} 
		// Axis with no label, later shared by the bar and line subplots and given the visible
		// range and time format.
		m_domainAxis = new DateAxis( null);
		
		// Parent axis of both combined plots; its label carries the date and frequency text.
		m_mainDomainAxis = new DateAxis(m_strDateToDisplay);
		
		//Hide the tick and axis labels of the shared main axis
		m_mainDomainAxis.setTickLabelFont(new Font("Monospaced", Font.PLAIN, 0));
		// Size-0 fonts hide the parent axis text, so only the shared subplot axis shows ticks.
		m_mainDomainAxis.setLabelFont(new Font("SansSerif", Font.PLAIN, 0));
	
		// Both combined plots use the same parent axis, so their domains move together.
		m_barPlot = new CombinedDomainXYPlot( m_mainDomainAxis);
		m_barPlot.setRangeAxisLocation(AxisLocation.TOP_OR_RIGHT);
		m_linePlot = new CombinedDomainXYPlot(m_mainDomainAxis);
		m_linePlot.setRangeAxisLocation(AxisLocation.TOP_OR_RIGHT);
		bFirstTime = true;
	}
	
	/**
	 * With bGraphClicked the modal dialog is shown and blocks; otherwise each non-empty file name
	 * gets a PNG of the dialog's size, then the dialog is disposed. Save failures are ignored.
	 */
	public void createChartFrame( boolean bGraphClicked, String strBarGphFileName, String strLineGphFileName)
	{
		
		String strHeading = " Statistics Details ";
		
		m_tabbedPane = new JTabbedPane();
		
		JFreeChart objJFreeChart = new JFreeChart(strHeading ,JFreeChart.DEFAULT_TITLE_FONT, m_barPlot, true);
		
		ChartPanel objBarChartPanel = new ChartPanel(objJFreeChart, false, true, true, false, true);
		objBarChartPanel.setPreferredSize(new java.awt.Dimension(500, 300));
		m_tabbedPane.addTab("Bar Graph",objBarChartPanel);
		
		JFreeChart objJFreeChart1 = new JFreeChart(strHeading ,JFreeChart.DEFAULT_TITLE_FONT, m_linePlot, true);
		
		ChartPanel objLineChartPanel = new ChartPanel(objJFreeChart1, false, true, true, false, true);
		m_tabbedPane.addTab("Line Graph",objLineChartPanel);
		
		objJFreeChart.setBackgroundPaint(new Color(128,128,128));
		objJFreeChart1.setBackgroundPaint(new Color(128,128,128));
		
		TextTitle copyright = new TextTitle(m_strDateToDisplay,new Font("SansSerif", Font.BOLD, 11));
		copyright.setPosition(RectangleEdge.BOTTOM);
	    copyright.setHorizontalAlignment(HorizontalAlignment.CENTER);
	    objJFreeChart1.addSubtitle(copyright);
	    // The same title object is added to both charts.
	    objJFreeChart.addSubtitle(copyright);
	    
	    Container contentPane = getContentPane();
	    contentPane.add(m_tabbedPane,BorderLayout.CENTER);
	    
	    setResizable(false);
		pack();
		// pack() is followed by a fixed 750x550, which sets the PNG image size too.
		setSize(750,550);
	    
	    if ( bGraphClicked)
	    {
	    	setVisible(true);    	
	    }
	    else
	    {
	    	try{
	    		if( ! strBarGphFileName.equals(""))
	    			ChartUtilities.saveChartAsPNG(new File(strBarGphFileName),objJFreeChart,getWidth(),getHeight());
	    		}catch( Exception e){}
	    	
	    	try{
	    		if( ! strLineGphFileName.equals(""))
	    			ChartUtilities.saveChartAsPNG(new File(strLineGphFileName),objJFreeChart1,getWidth(),getHeight());
	    	}catch( Exception e){}
	    	
	    	dispose();
	    }
	}
	
	/** Adds a bar plot and a line plot of the given data to the charts. */
	public void CreateCharts(String strMsgEventName, String[][] strArrGraphData)  
	{
		m_strMsgEventName = strMsgEventName;
		
		m_strChartType = "bar";
		
		XYDataset objXYDataset = createDataset(strArrGraphData);
		
	    XYItemRenderer objRenderer = new XYBarRenderer(0.2);
	    objRenderer.setToolTipGenerator(new StandardXYToolTipGenerator(StandardXYToolTipGenerator.DEFAULT_TOOL_TIP_FORMAT, new SimpleDateFormat("d-MMM-yyyy hh:mm:ss"), new java.text.DecimalFormat("0")));
	    objXYPlot = new XYPlot(objXYDataset, new DateAxis( m_strDateToDisplay), new NumberAxis("Value"), objRenderer);
	    m_barPlot.add(objXYPlot,1);
		
		
	    // line chart created here
	    m_strChartType = "line";
	    // code for line chart
		StandardXYItemRenderer objLineRenderer = new StandardXYItemRenderer();
				
		objLineRenderer.setToolTipGenerator(new StandardXYToolTipGenerator(StandardXYToolTipGenerator.DEFAULT_TOOL_TIP_FORMAT, new SimpleDateFormat("d-MMM-yyyy hh:mm:ss"), new java.text.DecimalFormat("0")));
	    objXYLinePlot = new XYPlot(objXYDataset, new DateAxis( m_strDateToDisplay), new NumberAxis("Value"), objLineRenderer);
	    
	    m_linePlot.add(objXYLinePlot,1);
	    objLineRenderer.setPlotShapes(true);
	    // Series index 1 is the second series; each dataset here holds one series.
	    objLineRenderer.setSeriesShapesFilled(1, Boolean.FALSE);
  	    
  	    //Show the time of day on the shared domain axis
	  	m_domainAxis.setDateFormatOverride(new SimpleDateFormat("HH:mm:ss"));
	  	
	  	// Subplots swap their own date axes for the shared m_domainAxis, so the range set in
	  	// createDataset applies to every subplot.
	  	objXYPlot.setDomainAxis(m_domainAxis);
	  	objXYLinePlot.setDomainAxis(m_domainAxis);

	}

	/**
	 * Metod to create a Dataset for the Graph.
	 * Only the last sample of each timestamp is kept, and every value after the
	 * first is replaced by its difference to the previous sample.
	 * @param strArrGraphData rows of {"dd?MM?yyyy?HH?mm?ss", value}
	 * @return the time series collection for the graph
	 */
	private XYDataset createDataset(String[][] strArrGraphData)
	{
		int nDD=0, nMM=0, nYY=0, nHH=0, nMI=0, nSS=60;
		long nValue;
		String strDate, strDateNext, strStartDate, strEndDate; 
		TimeSeries objTimeSeries = new TimeSeries(m_strMsgEventName, Second.class);
		String[][]	strArrNewData = new String[strArrGraphData.length][2];
		String[][]	strTempNewData = new String[strArrGraphData.length][2];
        int nSize = 0;
        for (int nCtr = 0; nCtr < strArrGraphData.length; nCtr ++)
        {
        	strDate = strArrGraphData[nCtr][0];
        	
        	strDateNext = "";
        	// The last row has no next row, so it always ends a run.
        	if (! ((nCtr+1) >= strArrGraphData.length) )
        	{
	        	strDateNext = strArrGraphData[nCtr + 1][0];
        	}
        	if ((nCtr+1) >= strArrGraphData.length || ! strDateNext.equals(strDate)	)
        	{
	        	strArrNewData[nSize][1] = strArrGraphData[nCtr][1];
	    		strArrNewData[nSize][0] = strArrGraphData[nCtr][0];
	    		strTempNewData[nSize][1] = strArrGraphData[nCtr][1];
	    		strTempNewData[nSize][0] = strArrGraphData[nCtr][0];
	    		
	    		nSize ++;
        	}
        } 
        long nValuePrev;
        // Differences are taken from strTempNewData, which keeps the raw values, because
        // strArrNewData is overwritten as the loop goes on.
        for (int nCtr = 1; nCtr < nSize; nCtr++)
        {
        	nValue = Long.parseLong(strTempNewData[nCtr][1]);
        	nValuePrev = Long.parseLong(strTempNewData[nCtr-1][1]);
    		nValue = nValue - nValuePrev;
        	strArrNewData[nCtr][1] = String.valueOf(nValue);
        }     
        
        for (int nCtr = 0; nCtr < nSize ; nCtr ++)
		{
        	nValue = Long.parseLong(strArrNewData[nCtr][1]);
        	strDate = strArrNewData[nCtr][0];
			
        	// Fixed offsets need "dd?MM?yyyy?HH?mm?ss" with one separator character at positions
        	// 2, 5, 10, 13 and 16.
        	nDD = Integer.parseInt(strDate.substring(0, 2));

			nMM = Integer.parseInt(strDate.substring(3, 5));
			
			nYY = Integer.parseInt(strDate.substring(6, 10));
			
			nHH = Integer.parseInt(strDate.substring(11, 13));

			nMI = Integer.parseInt(strDate.substring(14, 16));
			
			nSS = Integer.parseInt(strDate.substring(17, 19));
			
			Hour objHour = new Hour(nHH, new Day(nDD, nMM, nYY));
			Minute objMin = new Minute(nMI, objHour);
			Second objSec = new Second(nSS, objMin);
			// TimeSeries.add rejects a duplicate second, so the run collapsing above keeps this
			// call valid for sorted input.
			objTimeSeries.add(objSec, nValue);
		}
         
         // An empty series is returned before the range code, which would index row 0.
         if (nSize == 0)
         {
         	return new TimeSeriesCollection(objTimeSeries);
         }
         // The axis range is set only from the first dataset, so later data outside that window
         // can lie off the visible axis.
         if (bFirstTime)
         {
        	    // Show 10 seconds before the first and after the last sample
	       	 	strStartDate = strArrNewData[0][0];
	            nDD = Integer.parseInt(strStartDate.substring(0, 2));
				nMM = Integer.parseInt(strStartDate.substring(3, 5));
				nYY = Integer.parseInt(strStartDate.substring(6, 10));
				nHH = Integer.parseInt(strStartDate.substring(11, 13));
				nMI = Integer.parseInt(strStartDate.substring(14, 16));
				// Seconds may go negative here; a lenient GregorianCalendar rolls this back into
				// the previous minute, e.g. 12:00:05 gives 11:59:55.
				nSS = Integer.parseInt(strStartDate.substring(17, 19)) - 10;

				// Calendar months are 0-based, hence nMM - 1.
				Date dtStartDate = new GregorianCalendar(nYY, nMM - 1, nDD, nHH, nMI, nSS).getTime();
				
				strEndDate = strArrNewData[nSize-1][0];
		        nDD = Integer.parseInt(strEndDate.substring(0, 2));
                nMM = Integer.parseInt(strEndDate.substring(3, 5));
                nYY = Integer.parseInt(strEndDate.substring(6, 10));
                nHH = Integer.parseInt(strEndDate.substring(11, 13));
                nMI = Integer.parseInt(strEndDate.substring(14, 16));
                // Likewise 12:00:55 + 10 rolls over to 12:01:05.
                nSS = Integer.parseInt(strEndDate.substring(17, 19)) + 10;
                
                Date dtEndDate = new GregorianCalendar(nYY, nMM - 1, nDD, nHH, nMI, nSS).getTime();

				m_domainAxis.setRange(dtStartDate, dtEndDate);
				bFirstTime =  false;
         }

	    return new TimeSeriesCollection(objTimeSeries);
	}

	/**
	 * Calculates the difference between 2 time instances and returns
	 * the difference in seconds. Returns 100 if day, month and year all differ.
	 * @param FromDate start time as "dd?MM?yyyy?HH?mm?ss"
	 * @param ToDate end time in the same format
	 * @return the diff is returned in seconds.
	 */
	long dateDiff ( String FromDate, String ToDate)
	{
		int nFDD = Integer.parseInt(FromDate.substring(0, 2));			
		int nFMM = Integer.parseInt(FromDate.substring(3, 5));			
		int nFYY = Integer.parseInt(FromDate.substring(6, 10));			
		int nFHH = Integer.parseInt(FromDate.substring(11, 13));			
		int nFMI = Integer.parseInt(FromDate.substring(14, 16));			
		int nFSS = Integer.parseInt(FromDate.substring(17, 19));			

		int nTDD = Integer.parseInt(ToDate.substring(0, 2));			
		int nTMM = Integer.parseInt(ToDate.substring(3, 5));			
		int nTYY = Integer.parseInt(ToDate.substring(6, 10));			
		int nTHH = Integer.parseInt(ToDate.substring(11, 13));			
		int nTMI = Integer.parseInt(ToDate.substring(14, 16));			
		int nTSS = Integer.parseInt(ToDate.substring(17, 19));			
		
		// Returns 100 only when day, month and year all differ; if only some differ, the date is
		// ignored and time of day alone is compared.
		if ( (nFDD != nTDD) &&  (nFMM != nTMM) && (nTYY != nFYY))
			return 100;
		
		// Seconds since midnight, e.g. 01:02:03 gives 3600+120+3 = 3723; the result is negative
		// when ToDate is earlier in the day.
		long nFromDate = nFHH*60*60 + nFMI*60 + nFSS;
		long nToDate = nTHH*60*60 + nTMI*60 + nTSS;

		long nDiff = nToDate - nFromDate;
		return nDiff;
	}
}
