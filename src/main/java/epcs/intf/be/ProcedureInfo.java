package epcs.intf.be;

import epcs.common.AppProperties;
import epcs.intf.db.DatabaseConnector;
import epcs.intf.db.ProcedureExecutionDAO;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.Timer;

/**
 * Holds all Information of the Procedure Passed in the Command Line Utility.<br>
 */

public class ProcedureInfo implements Serializable, Cloneable {

    /** Serial Version UID for the class. */
    public static final long serialVersionUID = -1307795172754020090L;

    /** Holds the Procedure Name. */
    private String m_strScenarioName;

    /** Holds the Command Name. */
    private String m_strCmdName;

    /** Holds the Simulator. */
    private String m_strSimulator;

    /** Holds the Procedure ID. */
    private int m_nScenarioID;

    /** Holds the time to wait after executing a Command. */
    private int m_nWaitTime;

    /** Holds the Timeout for the outstanding command parsed into the Command utility. */
    private int m_nCmdTimeout = 0;

    /** Holds the time for analyzing the responses of the commands specified in the Command Line Utility. */
    private int m_nAnalysisTime = 0;

    /** Holds the Current Timeout in Milliseconds which keeps changing. */
    private transient int m_nCurrCmdTimeout = 0;

    /** Holds the Current Analysis time in Milliseconds which keeps changing. */
    private transient int m_nCurrAnalysisTime = 0;

    /** Holds the variable for getting Port Number. */
    private int m_nPort_Number;

    /** Holds the flag to check if the current Procedure has timedout. */
    private transient boolean m_bTimedout;

    /** Holds the Procedure Execution Type. */
    private String m_strType;

    /** Holds the Exec Time of the stress command. */
    private transient String m_strExecTime;

    /** Holds the Target. */
    private String m_strTarget;

    /** Holds whether the Procedure is enabled to get traced in the run time mode. */
    private boolean m_bTraceOnOff;

    /** Holds whether the Procedure is enabled to log to the log file. */
    private boolean m_bLogOnOff;

    /** This flag is set to true if Procedure is executed. */
    private boolean m_bExecuted;

    /** Holds the flag to check whether the Statistics of the ECI command is enabled. */
    private boolean m_bStatisticsFlag;

    /** Holds the Procedure Timer of the outstanding Procedure parsed into the Procedure Utility. */
    private int m_nScenarioTimer;

    /** Holds the left part of the Command string. */
    public String m_leftCmdStr = "";

    /** Holds the right part of the command string. */
    public String m_rightCmdStr = "";

    /** Holds the CmdBuffer for storing intermediate responses. */
    public transient StringBuffer m_strCmdBuffer;

    /** Holds the NickName. */
    public String m_strNickName;

    /** Holds the id that will be sent to backend. */
    public int m_nInterfaceId;

    /** Holds the id that will be sent to backend. */
    public int m_nProtocolId;

    /** Flag to indicate the max length of the ISUP variable. */
    private int m_nISUPVariance = 0;

    /** Holds the Execution Command of the current procedure. */
    private transient String m_strSeqNo;

    /** Holds the variable depending upon whether command is to be send to the host or the simulator or both. */
    private transient boolean m_bSend;

    /** Holds the flag to indicate the Command is to be Loaded or not. */
    private boolean m_bLoadable;

    /** Holds the flag to indicate the wait for Load command Response. */
    private transient boolean m_bLoadWait;

    /** Holds the number of Processed and Unprocessed stress commands in stress mode. */
    private transient int m_nOKCount;

    /** Holds the number of Processed and Unprocessed stress commands in stress mode. */
    private transient int m_nNOKCount;

    /** Holds the number of Processed and Unprocessed stress commands in stress mode. */
    private transient int m_nTOCount;

    /** Holds the Response Buffer of the command run through the Command Line Utility. */
    public transient StringBuffer m_msgBuffer;

    /** Holds the Block in which the command falls. */
    private String m_strBlock;

    /** Holds the Parameters used for loading Procedure commands. */
    private String m_strLoadParam;

    /** Holds the Result of the Loadable command executed by the Procedure Utility. */
    private String m_strLoadResult;

    /** Holds the Server Type to which the Procedure Elements should be sent. */
    private int m_nServerType;

    /** Holds the variable for incrementing the Msgbuffer Start Index of all Modules if multiple instances of same Command are issued. */
    private transient int m_nMsgBufferStartIdx;

    /**
     * Method to Clone the Procedure Information.
     * @return Object of the Cloned Procedure Information.
     * @throws CloneNotSupportedException Exception while cloning.
     */
    public Object clone() throws CloneNotSupportedException {
        // The catch only rethrows, so a CloneNotSupportedException reaches the caller unchanged;
        // the class implements Cloneable, so super.clone() does not raise it here.
        try {
            ProcedureInfo objCloneScenario; // New scenario info object.

            /* Cloning the ScenarioInfo. */
            objCloneScenario = (ProcedureInfo) super.clone();
            // The copy is shallow: both objects share the same StringBuffer instances and strings,
            // so appending to m_strCmdBuffer or m_msgBuffer on the clone also changes the
            // original.
            return objCloneScenario;
        } catch (CloneNotSupportedException e) {
            throw e;
        }
    }
    
    /**
     * Returns the Command Name.
     * @return Command Name.
     */
    public String getCmdName() {
        return m_strCmdName;
    }
    
    /**
     * Gets InterfaceID
     *@return m_nInterfaceID
     **/
    public int getInterfaceID(){
      return m_nInterfaceId;  
    }
    
    /**
     * Returns the ISUP Variance value.
     * @return ISUP Variance value.
     */
    public int getISUPVariance() {
        return m_nISUPVariance;
    }


    /**
     * Gets Nick Name
     *@return m_strNIckName
     **/
    public String getNickName(){
      return m_strNickName;  
    }
    
    /*
     * Gets Port Number
     *@return m_nPort_number
     **/
    public int getPortNumber(){
    	// Every call prints the port to standard output.
    	System.out.println("Port No--------"+m_nPort_Number);
    	return m_nPort_Number;
    }

    /**
     * Gets ProtocolID
     *@return m_nProtocolID
     **/
    public int getProtocolID(){
      return m_nProtocolId;  
    }
    /**
     * Returns the Procedure ID.
     * @return Procedure ID.
     */
    public int getScenarioID() {
        return m_nScenarioID;
    }

    /**
     * Method to get the Scenario Name.
     * @return Get Scenario Name.
     */
    public String getScenarioName() {
        return m_strScenarioName;
    }

    /**
     * Method to get the Simulator.
     * @return Simulator.
     */
    public String getSimulator() {
        return m_strSimulator;
    }
        
    /**
     * Returns the Target. Target can be simulator or host.
     * @return the Target.
     */
    public String getTarget() {
        return m_strTarget;
    }

    /**
     * Method to get the Timeout of the Procedure. This depends upon the type of execution.
     * @return Timeout for the same.
     */
    public int getTimeout() {
        // Each call runs a DAO lookup and, for bulk execution, a SQL query, so callers should not
        // call it in a tight loop; the shared connection is never closed here, only the statement
        // and result set.
        Connection objDBConnection = DatabaseConnector.getDatabaseConnection();
        Statement objStatement = null;
        ResultSet objResultSet = null;
        String strQuery = "";
        
        int nExtraTime = 0; // The Timeout which is extra we give.
        double dblExtrPercentage = 0; // percentage of Timeout for execution.

        // Holds the temporary Timeout.
        int nScenarioTimeout = 0; // Scenario Timeout.
        // Starts from the stored timer so that a missing DB connection or an SQL error still
        // yields a value, converted to milliseconds with the default extra time.
        nScenarioTimeout = m_nScenarioTimer;
        
        try {
            if (objDBConnection != null) {
                // The execution details are always looked up with simulator ID 0.
                int simID = 0;
                ProcedureExecutionDAO objscenarioExecutionDAO = ProcedureExecutionDAO.getExecDetailsForScenario(m_nScenarioID, simID);
                if (objscenarioExecutionDAO.getCallType() == 3) { // if bulk execution type
                    // The scenario ID is an int, so joining it into the SQL text cannot inject
                    // text; the sum covers every traffic model row of the scenario.
                    strQuery = "select sum(time_duration) as time_duration  from T23_traffic_model_details  where scen_id = " + m_nScenarioID;
                    objStatement = objDBConnection.createStatement();
                    objResultSet = objStatement.executeQuery(strQuery);
                    // With no row the timer value stays in use, and a SQL null sum gives 0 from
                    // getInt.
                    if (!objResultSet.next()) {
                        System.out.println("< ATE I > - " + this.getClass() + " getTimeout() - Record not found while getting Scenario Timeout");
                    } else {
                        nScenarioTimeout = objResultSet.getInt("time_duration"); // Gets the time duration ( scenario timer )              
                    }
                } else if((objscenarioExecutionDAO.getTimeDuration() > 0) && (objscenarioExecutionDAO.getCallType() == 2)) {
                    nScenarioTimeout = objscenarioExecutionDAO.getTimeDuration();
                } else if(objscenarioExecutionDAO.getNoOfCalls() > 0) { // Multi execution or single execution
                    // Example: a timer of 30 s and 5 calls gives 150 s before the buffer factor.
                    nScenarioTimeout = m_nScenarioTimer * objscenarioExecutionDAO.getNoOfCalls(); // No of calls multiplied by call duration
                }
                // else no of calls is 0 and time duration is 0 then use Default Timeout.
           
                switch(objscenarioExecutionDAO.getCallType()) {
                case 1: // For Single execution.
                    dblExtrPercentage = AppProperties.BUFFER_TIMEOUT_FACTOR_SINGLE;
                    break;
                case 2: // For Multi Exceution.
                    dblExtrPercentage = AppProperties.BUFFER_TIMEOUT_FACTOR_MULTI;
                    break;
                case 3: // For Bulk execution.
                    dblExtrPercentage = AppProperties.BUFFER_TIMEOUT_FACTOR_BULK;
                    break;
                default:
                    dblExtrPercentage = 1.1; // For Default Extra Time multiply by 1.1.
                    break;
                }
           
                // Example: 150 s becomes 150000 ms, and a factor of 1.1 then gives 165000 ms. The
                // int product overflows once the timer passes about 2147483 s.
                nScenarioTimeout *= 1000; // converting the Timer into milli seconds.
                nExtraTime = nScenarioTimeout;
                // The cast truncates toward zero, so any fraction of a millisecond is dropped.
                nScenarioTimeout = (int) (nExtraTime * dblExtrPercentage); // get the extra time and adds to the Scenario Timeout.         
            } else {
                System.out.println("< ATE I > - " + this.getClass() + " getTimeout() - DB Connection failed while getting Procedure Timeout ");
                nScenarioTimeout = (int) (m_nScenarioTimer * 1000 * 1.1); // Default Timeout in milli seconds.
            }
        } catch (SQLException ex) {
            System.out.println("< ATE I > - " + this.getClass() + " getTimeout() - DBExeption while getting Procedure Timeout -" + ex);
            nScenarioTimeout = (int) (m_nScenarioTimer * 1000 * 1.1); // Default Timeout in milli seconds.
        } finally {
            try {
                if (objDBConnection != null) {
                    if (objResultSet != null) {
                        objResultSet.close();
                        objResultSet = null;
                    }
                    if (objStatement != null) {
                        objStatement.close();
                        objStatement = null;
                    }                
                }
           } catch (Exception ex) {
               System.out.println("< ATE I > - " + this.getClass() + " getTimeout() - DBExeption while getting Procedure Timeout " + ex);
               objDBConnection = null;
           }
            // Returning here also discards any unexpected error raised above.
            return nScenarioTimeout;
        }
    }

    /**
     * Method to get the Timer of the Procedure.
     * @return Timer of the Procedure.
     */
    public int getTimer() {
        return m_nScenarioTimer;
    }

    /**
     * Method to get the waitTime .
     * @return Get waitTime value of the outstanding command.
     */
    public int getWaitTime() {
        return m_nWaitTime;
    }

    /**
     * Placeholder for incrementing the Rst History Count; does nothing.
     * @param type Holds the type of the Command History.
     */
    public void incrementRstCount(int type) {
    }

    /**
     * Method to check if the Procedure is executed.
     * @return true if yes else false.
     */
    public boolean isExecuted() {
        return m_bExecuted;
    }

    /**
     * Method to check if the Procedure is timed out.
     * @return true if it is tomed out else false.
     */
    public boolean isTimedout() {
        return m_bTimedout;
    }

    /**
     * Sets the Command Name.
     * @param strCmdName Command Name.
     */
    public void setCmdName(String strCmdName) {
        /* Sets the Procedure Name and Command Name. */
        m_strScenarioName = strCmdName;
        m_strCmdName = strCmdName;
    }

    /**
     * Method to set the Executed Status of the Scenario.
     * @param bExecuted true when Procedure is executed else false.
     */
    public void setExecuted(boolean bExecuted) {
        m_bExecuted = bExecuted;
    }
    
    /**
     * Sets Interface ID
     *@param nInterfaceID
     **/
    public void setInterfaceID(int nInterfaceID){
     this.m_nInterfaceId = nInterfaceID;   
    }
    
    /**
     * Sets ISUP Variance Value.
     * @param nISUPVariance ISUP Variance.
     */
    public void setISUPVariance(int nISUPVariance) {
        m_nISUPVariance = nISUPVariance;
    }
    /** 
     * Sets NickName
     *@param strNickName
     **/
    public void setNickName(String strNickName){
      this.m_strNickName = strNickName;
    }
    
    /**
     * Method to set Port Number Value
     *@param      nPortNumber
     **/
    public void setPortNumber(int nPortNumber){
    	m_nPort_Number = nPortNumber;
    }
    
    /**
     * Sets ProtocolID
     *@param nProtocolID
     **/
    public void setProtocolID(int nProtocolID){
      this.m_nProtocolId = nProtocolID;  
    }
    /**
     * Sets the Procedure ID.
     * @param strScenarioID Procedure ID.
     */
    public void setScenarioID(int strScenarioID) {
    	// Every call prints a fixed marker to standard error before storing the ID.
    	System.err.println("Hello...D");
        m_nScenarioID = strScenarioID;
    }

    /**
     * Sets the Procedure Name.
     * @param strScenarioName Procedure Name.
     */
    public void setScenarioName(String strScenarioName) {
        m_strScenarioName = strScenarioName;
        // Mirror of setCmdName: both names are kept identical.
        m_strCmdName = strScenarioName;
    }

    /**
     * Method to set the Simulator.
     * @param strSimulator Simulator.
     */
    public void setSimulator(String strSimulator) {
        m_strSimulator = strSimulator;
    }
    
    /**
     * Sets the Target. Target can be simulator or host.
     * @param strTarget Target.
     */    
    public void setTarget(String strTarget) {
        m_strTarget = strTarget;
    }

    /**
     * Method to set the timed out flag.
     * @param bTimedout Time out.
     */
    public void setTimedout(boolean bTimedout) {
        m_bTimedout = bTimedout;
    }

    /**
     * Method to set the Timer of the Procedure.
     * @param nScenarioTimer Timer of the Procedure.
     */
    public void setTimer(int nScenarioTimer) {
        m_nScenarioTimer = nScenarioTimer;
    }

    /**
     * Method to set the Waiting time.
     * @param nWaitTime Wait time.
     * @param strTemp Unused.
     */
    public void setWaitTime(int nWaitTime, String strTemp) {
        // The second argument is ignored.
        m_nWaitTime = nWaitTime;
    }
}
