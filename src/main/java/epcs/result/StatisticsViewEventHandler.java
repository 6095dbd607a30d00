/*
 * Holds the selections of a statistics dialog (scenario, execution, time range and related ids)
 * and answers the dialog's queries through ProcedureDAO and StatisticsViewDAO objects created on
 * first use. Each query method first asks DatabaseConnector for a connection and returns null, or
 * does nothing, when none is available. The connection itself is not passed on; only the DAOs are
 * called afterwards. The setters must run before the matching queries: fetchStatFreq and
 * getScenarioStartTimes read the scenario id, and performGetStatistics reads the execution id and
 * both times.
 */
package epcs.result;

import epcs.intf.db.DatabaseConnector;
import epcs.intf.db.ProcedureDAO;
import epcs.intf.db.StatisticsViewDAO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class StatisticsViewEventHandler {

    private StatisticsViewDialog m_statsViewFrame = null;
    private StatisticsViewDAO m_statDAO = null;
    private ProcedureDAO m_scenDAO = null;
    /**
     * Selected scenario, read by fetchStatFreq and getScenarioStartTimes.
     */
    private int m_nScenarioId = 0;
    private int m_nExecId = 0;
    private int m_nMsgEventId = 0;
    private Date m_statsFromTime = null;
    private Date m_statsToTime = null;
    private boolean m_bATEFlag = false;
    private int m_nProtocolId; 
    private boolean m_bCallModelFlag = false;
    private int m_nCallModelExecId = 0;
    private int m_nCallModelId = 0;
    private String m_strCallModelStartTime = "";
    private String m_strCallModelEndTime = ""; 
    private int m_nCallType = 0;
    private boolean m_bOriginating = true;

    public StatisticsViewEventHandler(StatisticsViewDialog statsViewFrame)
    {
        m_statsViewFrame = statsViewFrame;
    }
    /**
     * Creates the DAO only once and reuses it for every later query.
     */
    private void createScenarioDAO()
    {
        if(m_scenDAO == null)
           m_scenDAO = new ProcedureDAO();
    }
    private void createStatisticsViewDAO()
    {
        if(m_statDAO == null)
        m_statDAO = new StatisticsViewDAO();
    }
    public String fetchStatFreq()
    {
        Connection conn = DatabaseConnector.getDatabaseConnection();
        if (conn == null) {
            return null;
        }
        createScenarioDAO();
        String strStatFreq = m_scenDAO.fetchStatFreq(m_nScenarioId);
        return strStatFreq;
    }
    public int getExecutionId()
    {
        return m_nExecId;
    }
    public Collection getGraphValues()
    {
        Connection conn = DatabaseConnector.getDatabaseConnection();
        if (conn == null) {
            return null;
        }
        createStatisticsViewDAO();
        // The handler passes itself, so the DAO reads whichever selections it needs through the
        // getters.
        Collection colStatsData = m_statDAO.retrieveGraphDetails(this);
        return colStatsData;
    }
    public int getMsgEventId()
    {
        return m_nMsgEventId;
    }
    public int getProtocolId()
    {
        return m_nProtocolId;
    }
    public int getScenarioId()
    {
        return m_nScenarioId;
    }
    public Collection getScenarioNames()
    {
        Connection conn = DatabaseConnector.getDatabaseConnection();
        if (conn == null) {
            return null;
        }
        createScenarioDAO();
        Collection colScen = m_scenDAO.getScenarioNames(0);
        return colScen;
    }
    public Collection getScenarioStartTimes()
    {
        Connection conn = DatabaseConnector.getDatabaseConnection();
        if (conn == null) {
            return null;
        }
        createScenarioDAO();
        Collection colScenStartTime = m_scenDAO.getScenarioExecutionStartTimes(m_nScenarioId);
        return colScenStartTime;
    }
    public Date getStatisticsFromTime()
    {
        return m_statsFromTime;
    }
    public Date getStatisticsToTime()
    {
        return m_statsToTime;
    }
    public void performGetStatistics()
    {
        Connection conn = DatabaseConnector.getDatabaseConnection();
        if (conn == null) {
            return;
        }
        // Static call with the execution id and the from/to times; the times stay null until their
        // setters run.
        ArrayList arlStatsData  = StatisticsViewDAO.retrieveStatsDetails(getExecutionId(),m_statsFromTime,m_statsToTime);
        System.out.println("performGetStatistics"+arlStatsData);  //to print the collection of values
        System.out.println("Exce ID"+getExecutionId());
        
        // The retrieved list goes straight to the dialog for display.
        m_statsViewFrame.showStatistics(arlStatsData); //populate the statistics frame
    }
    public void setExecutionId(int nExecId)
    {
        m_nExecId = nExecId;
    }
    public void setMsgEventId(int nMsgEventId)
    {
        m_nMsgEventId = nMsgEventId;
    }
    public void setProtocolId(int nProtocolId)
    {
        m_nProtocolId = nProtocolId ;
    }
    public void setScenarioId(int strScenId)
    {
        m_nScenarioId = strScenId;
    }
    public void setStatisticsFromTime(Date statsFromTime)
    {
        m_statsFromTime = statsFromTime;
    }
    public void setStatisticsToTime(Date statsToTime)
    {
        m_statsToTime = statsToTime ;
    }
}
