package epcs.result;

import epcs.intf.db.DatabaseConnector;
import epcs.intf.db.LogViewDAO;
import epcs.intf.db.ProcedureDAO;
import epcs.main.MainFrame;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * 
 * Provides various operations for various screens like Log view, Statistics
 * screen and Test Report screen.
 */

public class LogViewEventHandler {

	private LogStatisticsDialog m_logViewFrame;

	private StatisticsDialog m_statViewFrame;

	private TestReportDialog m_testview;

	private LogViewDAO m_logDAO = null;

	private ProcedureDAO m_scenDAO = null;

	/*
	 * Holds the selected scenario id
	 */
	private int m_nScenarioId = 0;

	/*
	 * Holds the execution id for which the messages are to be viewed
	 */
	private int m_nExecId = 0;

	/* Marks the first time stamp for fetching the log values */
	private Date m_logFromTime = null;

	/* Marks the Last time stamp for fetching the log values */
	private Date m_logToTime = null;

	/* Flag that indicates the request is from ATE */
	private boolean m_bATEFlag = false;

	/* Test Result id for ATE */
	private int m_nTestResultId = 0;

	/**
	 * Set only through fields. Nothing here changes the call-model fields from their defaults.
	 */
	private boolean m_bCallModelFlag = false; // Flag that indicates the

	// model call is being simulated;
	
	private int m_nCallModelExecId = 0;

	private int m_nCallModelId = 0;

	private String m_strCallModelStartTime = "";

	private String m_strCallModelEndTime = "";

	private int m_nCallType = 0;

	private boolean m_bOriginating = true;

	public LogViewEventHandler(LogStatisticsDialog logViewFrame) {
		m_logViewFrame = logViewFrame;
	}

	/**
	 * @param logViewFrame
	 *            LogStatisticsDialog
	 * @param nTestResultId
	 *            int
	 */
	public LogViewEventHandler(LogStatisticsDialog logViewFrame,
			int nTestResultId) {
		// Marks the ATE path, which uses the test result id for its lookups by protocol.
		m_bATEFlag = true;
		m_nTestResultId = nTestResultId;
		m_logViewFrame = logViewFrame;
	}

	public LogViewEventHandler(StatisticsDialog logViewFrame) {
		m_statViewFrame = logViewFrame;
	}

	/**
	 * @param trFrame
	 *            TestReportDialog
	 */
	public LogViewEventHandler(TestReportDialog trFrame) {
		m_testview = trFrame;
	}

	/**
	 * creates the LogVewDAO to fetch the data to be displayed in the GUI
	 */
	private void createLogViewDAO() {

		// The DAO is created lazily on first use and then reused.
		if (m_logDAO == null) {
			m_logDAO = new LogViewDAO();
		}
	}

	private void createScenarioDAO() {
		if (m_scenDAO == null) {
			m_scenDAO = new ProcedureDAO();
		}
	}

	/**
	 * Returns execution id for which the messages are to be viewed
	 * 
	 * @return int
	 */
	public int getExecutionId() {
		return m_nExecId;
	}

	/**
	 * Fetches the message details from the database on the basis of the current
	 * user input.
	 */
	public void getLogData() {
		// When no connection is available the method returns silently, and the log view is not
		// updated. The connection itself is not passed on, because the DAO is given this handler
		// and reads its filter fields.
		Connection conn = DatabaseConnector.getDatabaseConnection();
		if (conn == null) {
			return;
		}
		createLogViewDAO();
		// Get the collection of Log data
		Collection colLogData = m_logDAO.retrieveLogDetails(this);
		// Needs the handler to have been built with a LogStatisticsDialog. Otherwise
		// m_logViewFrame is null and this throws.
		m_logViewFrame.showLogData(colLogData);
	}

	public Date getLogFromTime() {
		return m_logFromTime;
	}

	public Date getLogToTime() {
		return m_logToTime;
	}

	/**
	 * Get message parameters for all messages in the given list
	 */
	public void getMessageParametersForAllMessages(ArrayList arlMsg) {
		Connection conn = DatabaseConnector.getDatabaseConnection();
		if (conn == null) {
			return;
		}

		createLogViewDAO();
		// Fills in parameters for each message in the list, using this connection.
		m_logDAO.fetchMessageParameters(arlMsg, conn);
	}

	public void getMessageParametersForSelectedMessage(LogData logData) {
		Connection conn = DatabaseConnector.getDatabaseConnection();
		if (conn == null) {
			return;
		}

		createLogViewDAO();
		m_logDAO.fetchMessageParameters(logData, conn);

	}

	/**
	 * @return int
	 */
	public int getScenarioId() {
		return m_nScenarioId;
	}

	/**
	 * fetch scenario names from the given list of id's.
	 * 
	 * @param scenId
	 *            int[]
	 * @return Collection
	 */
	public Collection getScenarioNames(int[] scenId) {

		Connection conn = DatabaseConnector.getDatabaseConnection();
		if (conn == null) {
			// Returns null rather than an empty collection when there is no connection, so callers
			// must check for it.
			return null;
		}

		createScenarioDAO();
		Collection colScen = m_scenDAO.fetchScenarioName(scenId);
		// The following statment is used for debugging purpose
		MainFrame.out(new StringBuilder("Lst ").append(colScen).toString());
		return colScen;
	}

	/**
	 * Fetches the scenario names of the given protocol for the current test
	 * result.
	 * 
	 * @param nProtocolId
	 *            int
	 * @return Collection
	 */
	public Collection getScenarioNamesForProtocol(int nProtocolId) {
		Connection conn = DatabaseConnector.getDatabaseConnection();
		if (conn == null) {
			return null;
		}

		createScenarioDAO();
		// Uses m_nTestResultId, which is 0 unless the ATE constructor was used.
		Collection colScen = m_scenDAO.getScenarioNamesForProtocol(
				m_nTestResultId, nProtocolId);
		return colScen;
	}

	/**
	 * Return the start times of the scenario
	 * 
	 * @return Collection
	 */
	public Collection getScenarioStartTimes() {

		Connection conn = DatabaseConnector.getDatabaseConnection();
		if (conn == null) {
			return null;
		}
		createScenarioDAO();
		Collection colScenStartTime = m_scenDAO
				.getScenarioExecutionStartTimes(m_nScenarioId);
		return colScenStartTime;
	}

	/**
	 * Get the Message list from the database and show it in the test report
	 */

	public void getTRData() {
		Connection conn = DatabaseConnector.getDatabaseConnection();
		if (conn == null) {
			return;
		}
		createLogViewDAO();

		// Get the collection of Log data
		Collection colLogData = m_logDAO.retrieveLogDetails(this);
		// Needs the TestReportDialog constructor. Otherwise m_testview is null.
		m_testview.showLogData(colLogData);
	}

	/**
	 * Set the Execution id for which the messages to be views
	 * 
	 * @param nExecId
	 *            int
	 */
	public void setExecutionId(int nExecId) {
		m_nExecId = nExecId;
	}

	/**
	 * @param logFromTime
	 *            Date
	 */
	public void setLogFromTime(Date logFromTime) {
		m_logFromTime = logFromTime;
	}

	/**
	 * Sets Till time for fetching the message log to view
	 * 
	 * @param logToTime
	 *            Date
	 */
	public void setLogToTime(Date logToTime) {
		m_logToTime = logToTime;
	}

	/**
	 * Set the Scenario id for which the execution id's should be fetched
	 * 
	 * @param nScenId
	 *            int
	 */
	public void setScenarioId(int nScenId) {
		m_nScenarioId = nScenId;
	}

	public void showFilterScreen(LogStatisticsDialog logViewFrame) {
	}

	public void showFilterScreen(StatisticsDialog logViewFrame) {
	}

}
