/*
 * Reads and writes procedure records kept in INTF_IMS_DETAILS and the tables tied to them. An
 * instance carries one procedure's column values through plain getters and setters: readScenario
 * fills one from a row, and insertScenario and updateScenario read those values back from a passed
 * instance to build their SQL. The query methods return flat lists of alternating values, such as
 * id then name, or six values per execution, which callers must read in fixed strides. Each
 * database method takes its connection from DatabaseConnector and closes only its own statements
 * and result sets. The two write methods turn autocommit off, run their statements plus calls into
 * the exception and execution DAOs, then commit, or roll back and rethrow, and switch autocommit
 * back on.
 */
package epcs.intf.db;

import epcs.chart.DataNodeData;
import epcs.chart.MessageData;
import epcs.main.Application;
import epcs.main.MainFrame;
import epcs.main.ProcedureSaver;
import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

public class ProcedureDAO {

	// Instance variables
	int m_intf_id;
	/**
	 * Protocol id; insertScenario writes it as ptcl_id, and getScenarioNames and
	 * getScenarioNamesForCallModel overwrite it with 1.
	 */
	int m_ptcl_id;
	/**
	 * Defaults used when no setter is called; updateScenario writes the category unless it is -1.
	 */
	int scen_category = 1;
	int call_type = 1;
	int scen_access = 1;
	/**
	 * For scen_timer, stat_collection_freq, transport_type, activity_refresh_time and assoc_id,
	 * the value -1 on the passed instance makes updateScenario leave the column out of its UPDATE;
	 * they start at 0 here.
	 */
	int scen_timer;
	int stat_collection_freq;
	int transport_type;
	int activity_refresh_time;
	int assoc_id;
	int m_nSIPMsgListType = 1;
	/**
	 * Nothing in this class changes it from 0; insertScenario writes the receiving instance's
	 * value, not the passed instance's, to isup_variance.
	 */
	int m_nISUPVariance = 0;
	/**
	 * 0 tells insertScenario to create a group_master row first and replace this with the
	 * generated id.
	 */
	int m_group_id;
	/**
	 * Set by readScenario from proc_id and by insertScenario to the newly generated id;
	 * updateScenario uses it in its WHERE clause.
	 */
	int m_scen_id;
	/**
	 * Taken from Application.USERID when the instance is created; readScenario replaces it with
	 * the stored user_id.
	 */
	String user_id = Application.USERID;
	String scen_name;
	String scen_desc;
	/**
	 * Kept as text from readScenario; insertScenario and updateScenario ignore it and write the
	 * current time instead.
	 */
	String creation_date;
	/**
	 * Only read by insertScenario, as group_desc, when the group id is 0.
	 */
	String m_group_desc = "";
	boolean predefined_scen;
	boolean log_status;
	boolean nas_detail;
	int nas_count;
	boolean rand_check;
	boolean trace_status;
	boolean activity_status;
	boolean statistics_status;
	/**
	 * Null until set; insertScenario binds it through String.valueOf, so a null is stored as the
	 * text "null", while updateScenario leaves the column out when it is null or empty.
	 */
	String strBackEndName = null;
	/**
	 * 0 means no profile: updateScenario then leaves profile_id unchanged, while insertScenario
	 * still writes 0.
	 */
	int m_profID = 0;

	/**
	 * Fetches the maximum scenario timer of the given procedure ids, or -1.
	 */
	public static int fetchMaxScenarioTimerValue(ArrayList arlScenId) {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		// -1 is returned only when the query throws; when none of the listed ids exists, max()
		// still yields one row whose NULL value getInt reads as 0.
		int nScenarioTimer = -1;
		// Builds the IN list by appending every id but the last with a trailing comma, then the
		// last one with the closing parenthesis: ids [4, 7, 9] give "... proc_id in (4,7,9)". The
		// ids are written as their text, and an empty list makes get(-1) throw
		// IndexOutOfBoundsException here, outside the try, so it reaches the caller.
		StringBuffer strQuery = new StringBuffer(
				"select max(proc_timer) from INTF_IMS_DETAILS where proc_id in (");
		for (int i = 0; i < arlScenId.size() - 1; i++) {
			strQuery.append(arlScenId.get(i));
			strQuery.append(",");
		}
		strQuery.append(arlScenId.get(arlScenId.size() - 1) + ")");
		try {
			preparedStatement = dbConncetion.prepareStatement(strQuery
					.toString());
			resultSet = preparedStatement.executeQuery();
			if (!resultSet.next()) {
				LogObject.logInfo("No data in the database fetchMaxProcedureTimerValue");
			} else {
				int i = 1;
				nScenarioTimer = resultSet.getInt(i++);

			}
		} catch (Exception e) {
			LogObject.logError("SQL Exception" + e.getMessage());
		} finally {
			try {

				resultSet.close();
				preparedStatement.close();
			} catch (Exception e) {
				LogObject.logError("Exception while closing");
			}
		}
		return nScenarioTimer;
	}

	/**
	 * Fetches the Scenario Id for a given Name under protocol 13.
	 */
	public static int fetchScenarioID(String strScenName) {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		String strQuery = "";
		int nScenID = 0;
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		// The name is matched exactly and bound as a parameter; the protocol id is fixed to 13 at
		// the second placeholder.
		strQuery = "SELECT PROC_ID FROM INTF_IMS_DETAILS WHERE PROC_NAME = ?"
				+ " AND PTCL_ID = ?";
		try {
			preparedStatement = dbConncetion.prepareStatement(strQuery);
			preparedStatement.setString(1, strScenName);
			preparedStatement.setInt(2, 13);
			resultSet = preparedStatement.executeQuery();
			// 0 is returned when nothing matches or the query fails; when several rows share the
			// name, only the first row the database returns is used.
			if (!resultSet.next()) {
				LogObject.logInfo("No data in the database");
			} else {
				nScenID = resultSet.getInt(1);
			}
		} catch (Exception e) {
			LogObject.logError("SQL Exception " + e.getMessage());
		} finally {
			try {
				if (resultSet != null) {
					resultSet.close();
				}
				if (preparedStatement != null) {
					preparedStatement.close();
				}
			} catch (SQLException se) {
				LogObject.logError("Error in closing the result set");
			}
		}
		return nScenID;
	}

	/**
	 * Reads a scenario for a given scenario Id.
	 */
	public static ProcedureDAO readScenario(int scenId) {

		String strSql = "";
		ResultSet resultSet = null;
		PreparedStatement preStatement = null;
		ProcedureDAO scenarioDAO = new ProcedureDAO();
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		// The int id is concatenated into the SQL text rather than bound.
		strSql = "SELECT  * FROM intf_ims_details  WHERE   proc_id = " + scenId;

		try {
			preStatement = dbConncetion.prepareStatement(strSql);
			resultSet = preStatement.executeQuery();
			if (resultSet != null) {
				// getRow() is 0 while the cursor is before the first row, so this next() moves
				// onto the expected row. With no matching row the column reads below throw
				// SQLException, which is logged, and the instance comes back with its defaults.
				if (resultSet.getRow() == 0)
					resultSet.next();
				// Each column is copied through its setter, so setProtocolId also prints the
				// value; if one read throws, the columns after it keep their defaults.
				scenarioDAO.setProtocolId(resultSet.getInt("ptcl_id"));
				scenarioDAO.setScenarioId(resultSet.getInt("proc_id"));
				scenarioDAO.setGroupId(resultSet.getInt("group_id"));
				scenarioDAO.setUserId(resultSet.getString("user_id"));
				scenarioDAO.setScenarioName(resultSet.getString("proc_name"));
				scenarioDAO.setScenarioDesc(resultSet.getString("proc_desc"));
				scenarioDAO.setScenarioTimer(resultSet.getInt("proc_timer"));
				scenarioDAO
						.setScenarioCategory(resultSet.getInt("proc_category"));
				scenarioDAO.setScenarioAccess(resultSet.getInt("proc_access"));
				scenarioDAO.setScenarioDate(resultSet.getString("creation_date"));
				scenarioDAO.setScenarioPredefined(resultSet
						.getBoolean("predefined_scen"));
				scenarioDAO.setScenarioLog(resultSet.getBoolean("log_status"));
				scenarioDAO.setRandomNoCheck(resultSet.getBoolean("rand_check"));
				scenarioDAO.setScenarioTrace(resultSet
						.getBoolean("trace_status"));
				scenarioDAO.setScenarioActivity(resultSet
						.getBoolean("activity_status"));
				scenarioDAO.setScenarioStatistics(resultSet
						.getBoolean("statistics_status"));
				scenarioDAO.setScenarioStatFeq(resultSet
						.getInt("stat_collection_freq"));
				scenarioDAO.setScenarioTransportType(resultSet
						.getInt("transport_type"));
				scenarioDAO.setActivityRefreshTime(resultSet
						.getInt("activity_refresh_time"));
				scenarioDAO.setScenarioAssocId(resultSet.getInt("assoc_id"));
				scenarioDAO.setBackEndName(resultSet.getString("backendname"));
				scenarioDAO.setProfileID(resultSet.getInt("profile_id"));

				scenarioDAO.setNasDetail(resultSet.getBoolean("nas_detail"));
				scenarioDAO.setNasCount(resultSet.getInt("nas_count"));

				System.out.println("RAVI READING SCENARIO IS SUCCESS\n");
			} // end of if (resultSet != null)

		} // end of try block
		catch (SQLException se) {
			LogObject
					.logError("ScenarioDAO class :SQLException " + se.getMessage());
			LogObject.logError(se);
		} catch (Exception e) {
			LogObject
					.logError("ScenarioDAO class : Exception " + e.getMessage());
			LogObject.logError(e);
		} finally {
			try {
				if (resultSet != null) {
					resultSet.close();
				}
				if (preStatement != null) {
					preStatement.close();
				}
			} catch (SQLException se) {
				LogObject.logError("Error in closing the result set");
			}
		}
		// Never null: the instance is returned whether or not the read succeeded, so callers have
		// to check its fields, such as a 0 scenario id.
		return scenarioDAO;
	}

	/**
	 * Doubles every single quote for use inside an SQL literal, then replaces each occurrence of
	 * strLookFor with strChange. Example: ("O'Neil/x", "/", "//") first becomes "O''Neil/x", then
	 * the slash at index 7 is swapped, giving "O''Neil//x".
	 */
	public static String replaceQuoteAndSlash(String strReplace,
			String strLookFor, String strChange) {
		String sTemp = strReplace.replaceAll("'", "''");
		strReplace = sTemp;
		int nIndex = strReplace.indexOf(strLookFor);
		while (nIndex != -1) {

			String sTemp1 = strReplace.substring(0, nIndex);
			strReplace = sTemp1 + strChange
					+ strReplace.substring(nIndex + strLookFor.length());
			// The search resumes after the inserted text, so a strChange that contains strLookFor,
			// as "//" contains "/", is not matched again.
			nIndex += strChange.length();
			nIndex = strReplace.indexOf(strLookFor, nIndex);

		}
		return strReplace;
	}
	
	/**
	 * Closes the result set when it is not null; a close failure is rethrown as a new SQLException
	 * carrying only the message, so the SQL state and cause are not kept.
	 */
	private void closeResultSet(ResultSet resultSet)
					throws SQLException {
		try {
			if (resultSet != null) {
				resultSet.close();
			}
		} catch (SQLException sqlException) {
			throw new SQLException(sqlException.getMessage());
		}
	}
	
	/**
	 * Same null check and rethrow as closeResultSet, for a statement.
	 */
	private void closeStatement(PreparedStatement preparedStatement)
							throws SQLException {
		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException sqlException) {
			throw new SQLException(sqlException.getMessage());
		}
	}
	
	/**
	 * Deletes the intf_ims_details row for one id and returns false only when the delete throws an
	 * SQLException; zero deleted rows and one or more both give true. Rows in other tables that
	 * refer to the id are not touched here.
	 */
	public boolean delete_ScenarID(int ScenariID) throws Exception {
		boolean row_Deleted = false;
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		Statement st = null;
		try {
			System.out.println(ScenariID);
			st = dbConncetion.createStatement();
			// The id is placed inside quotes, so proc_id is compared against a text literal.
			String SqlUpdateStmt = "DELETE FROM intf_ims_details WHERE proc_id='"
					+ ScenariID + "'";
			int NumofRows;
			NumofRows = st.executeUpdate(SqlUpdateStmt);
			System.out.println("Deleted raw " + NumofRows);
			if (NumofRows <= 0) {
				System.out.println("I am in DB error");
				return true;
			} else {
				System.out.println("I am in succe");
			}
		}

		catch (SQLException se) {
			System.out.println("DB error");
			LogObject.logError(se);

			return false;
		} finally {
			try {
				if (st != null) {
					st.close();
				}

			} catch (SQLException se) {
				LogObject.logError(se);
			}
		}

		return true;
	}

	/**
	 * Fetches the id and name pairs for the given scenario ids.
	 * 
	 * @param nScenIds
	 * @return arlScenarioNames
	 */
	public Collection fetchScenarioName(int[] nScenIds) {

		String strScenarioName = "";
		int nScenId = 0;
		ArrayList arlScenarioNames = new ArrayList();
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		String strQuery = "SELECT PROC_ID,PROC_NAME FROM INTF_IMS_DETAILS ";
		strQuery += "WHERE PROC_ID = ?";
		try {
			// The statement is prepared once and re-executed for each id; under JDBC, re-executing
			// a statement closes the result set it produced before.
			preparedStatement = dbConncetion.prepareStatement(strQuery);
			for (int i = 0; i < nScenIds.length; i++) {
				preparedStatement.setInt(1, nScenIds[i]);
				resultSet = preparedStatement.executeQuery();
				// Ids with no row are skipped, so the list may hold fewer pairs than ids given;
				// each found id is still followed by its own trimmed name.
				if (!resultSet.next()) {
					LogObject.logInfo("No data in the database");
				} else {
					int j = 1;
					nScenId = resultSet.getInt(j++);
					strScenarioName = resultSet.getString(j++).trim();

					arlScenarioNames.add(new Integer(nScenId));
					arlScenarioNames.add(strScenarioName);
				}
			}
		} catch (Exception e) {
			// An exception ends the loop, and the pairs collected before it are still returned.
			LogObject.logError("SQL Exception" + e.getMessage());
		} finally {
			try {
				closeResultSet(resultSet);
				closeStatement(preparedStatement);
			} catch (Exception e) {
				LogObject.logError("Exception while closing");
			}
		}
		return arlScenarioNames;
	}

	/**
	 * Fetches the statistics collection frequency for the given scenario Id.
	 * 
	 * @param nScenId
	 * @return the statistics collection frequency
	 */
	public String fetchStatFreq(int nScenId) {

		String strStatFreq = "";
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		String strQuery = "SELECT STAT_COLLECTION_FREQ FROM INTF_IMS_DETAILS ";
		strQuery += "WHERE PROC_ID = ?";
		try {
			preparedStatement = dbConncetion.prepareStatement(strQuery);
			preparedStatement.setInt(1, nScenId);
			resultSet = preparedStatement.executeQuery();
			if (!resultSet.next()) {
				LogObject.logInfo("No data in the database");
			} else {
				// The column is read as text; "" is returned when no row exists or the query
				// fails.
				strStatFreq = resultSet.getString(1);
			}
		} catch (Exception e) {
			LogObject.logError("SQL Exception" + e.getMessage());
		} finally {
			try {
				closeResultSet(resultSet);
				closeStatement(preparedStatement);
			} catch (Exception e) {
				LogObject.logError("Exception while closing");
			}
		}
		return strStatFreq;
	}

	/* Methods to retrieve instance variable value */

	public int getActivityRefreshTime() {
		return activity_refresh_time;
	}

	public String getBackEndName() {
		return strBackEndName;
	}

	/**
	 * Maps call type and direction to the 1-based position of the wanted execution among a call
	 * model execution's rows ordered by EXEC_ID: type 1 gives 1 when originating and 2 otherwise,
	 * type 2 gives 3 or 4, and types 3 to 6 give 5 to 8 whatever the direction. Any other type
	 * gives 0, which the two call model readers treat like position 1 because their skip loops
	 * then do not run.
	 */
	public int getExecOrder(int nCallType, boolean bOriginating) {
		switch (nCallType) {
		case 1:
			if (bOriginating) {
				return 1;
			} else {
				return 2;
			}
		case 2:
			if (bOriginating) {
				return 3;
			} else {
				return 4;
			}
		case 3:
			return 5;
		case 4:
			return 6;
		case 5:
			return 7;
		case 6:
			return 8;
		}
		return 0;
	}

	public String getGroupDesc() {
		return m_group_desc;
	}

	public int getGroupId() {
		return m_group_id;
	}

	public int getProfileID() {
		return m_profID;
	}

	public int getProtocolId() {
		return m_ptcl_id;
	}

	public boolean getRandomNoCheck() {
		return rand_check;
	}

	// Always reports access level 3, whatever was set.
	public int getScenarioAccess() {
		// insertScenario and updateScenario read access through this getter, so proc_access is
		// written as 3 on both paths and the -1 check in updateScenario never leaves it out.
		return 3;
	}

	public boolean getScenarioActivity() {
		return activity_status;
	}

	public int getScenarioAssocId() {
		return assoc_id;
	}

	public int getScenarioCategory() {
		return scen_category;
	}

	public String getScenarioDate() {
		return creation_date;
	}

	public String getScenarioDesc() {
		return scen_desc;
	}

	/**
	 * Fetches the Scenario Execution IDs/ Execution Start Times/ Execution End
	 * Times/ statuses and failure details for the given scenario Id, newest
	 * first.
	 * 
	 * @param nScenarioId
	 * @return arlScenExecStartTimes
	 */
	public Collection getScenarioExecutionStartTimes(int nScenarioId) {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		Connection dbConncetion;
		dbConncetion = DatabaseConnector.getDatabaseConnection();
		ArrayList arlScenExecStartTimes = new ArrayList();

		String strQuery = "";

		int nScenExecId = 0;
		String strScenExecStartTime = "";
		String strScenExecEndTime = "";
		int nScenExecStat = 0;
		int nFailureCode = 0;
		String strFailureDesc = "";
		// TO_CHAR returns both times as text in the DD/MM/YYYY HH24:MI:SS pattern, so callers
		// receive strings rather than timestamps.
		strQuery = "SELECT EXEC_ID, TO_CHAR(EXEC_START_TIME, ";
		strQuery += "'DD/MM/YYYY HH24:MI:SS'), TO_CHAR(EXEC_END_TIME, ";
		strQuery += "'DD/MM/YYYY HH24:MI:SS'), SCEN_EXEC_STATUS, FAILURE_CODE, ";
		strQuery += "FAILURE_DESC FROM EXECUTION_HISTORY WHERE ";
		// EXEC_ID DESC puts the highest execution id first.
		strQuery += "PROC_ID = ? ORDER BY EXEC_ID DESC";
		try {
			preparedStatement = dbConncetion.prepareStatement(strQuery);
			preparedStatement.setInt(1, nScenarioId);
			resultSet = preparedStatement.executeQuery();
			// The first next() both tests for an empty result and positions on row one, so the
			// loop is a do-while that reads before advancing.
			if (!resultSet.next()) {
				LogObject.logInfo("No data in the database");
			} else {
				// Each row adds six entries in order: id, start, end, status, failure code,
				// description, so three executions give a list of 18 that callers must read in
				// steps of six.
				do {
					int i = 1;
					nScenExecId = resultSet.getInt(i++);
					strScenExecStartTime = resultSet.getString(i++).trim();
					strScenExecEndTime = resultSet.getString(i++);
					nScenExecStat = resultSet.getInt(i++);
					nFailureCode = resultSet.getInt(i++);
					strFailureDesc = resultSet.getString(i++);
					// A missing failure description becomes "" so the trim below cannot fail.
					if (strFailureDesc == null) {
						strFailureDesc = "";
					}
					// A null end time is added as null and only a present one is trimmed; the
					// start time has no such check, so a null start ends the loop through a caught
					// NullPointerException.
					if (strScenExecEndTime != null) {
						arlScenExecStartTimes.add(new Integer(nScenExecId));
						arlScenExecStartTimes.add(strScenExecStartTime);
						arlScenExecStartTimes.add(strScenExecEndTime.trim());
						arlScenExecStartTimes.add(new Integer(nScenExecStat));
						arlScenExecStartTimes.add(new Integer(nFailureCode));
						arlScenExecStartTimes.add(strFailureDesc.trim());
					} else {
						arlScenExecStartTimes.add(new Integer(nScenExecId));
						arlScenExecStartTimes.add(strScenExecStartTime);
						arlScenExecStartTimes.add(strScenExecEndTime);
						arlScenExecStartTimes.add(new Integer(nScenExecStat));
						arlScenExecStartTimes.add(new Integer(nFailureCode));
						arlScenExecStartTimes.add(strFailureDesc.trim());
					}
				} while (resultSet.next());
			}
		} catch (Exception e) {
			LogObject.logError("SQL Exception" + e.getMessage());
			LogObject.logError(e);
		} finally {
			try {
				closeResultSet(resultSet);
				closeStatement(preparedStatement);
			} catch (Exception e) {
				LogObject.logError("Exception while closing");
			}
		}
		return arlScenExecStartTimes;
	}

	public int getScenarioId() {
		// Logs on every call, including the calls made inside insertScenario.
		LogObject.logInfo("Scenario ID in ProcedureDAO=" + m_scen_id);
		return m_scen_id;
	}

	public boolean getScenarioLog() {
		return log_status;
	}

	public boolean getNasDetail() {
		return nas_detail;
	}

	public void setNasDetail(boolean nas) {
		nas_detail = nas;
	}

	public int getNasCount() {
		return nas_count;
	}

	public void setNasCount(int nasCount) {
		nas_count = nasCount;
	}

	public String getScenarioName() {
		return scen_name;
	}

	/**
	 * Fetches the Scenario ids and names, limited to the given test result
	 * when it is not 0.
	 * 
	 * @param nTestResultId
	 * @return arlScenarioNames
	 */
	public Collection getScenarioNames(int nTestResultId) {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		int nScenId;
		String strScenarioName;
		// Sets this instance's protocol id to 1 as a side effect; the query itself does not filter
		// on protocol.
		m_ptcl_id = 1;
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		ArrayList arlScenarioNames = new ArrayList();
		String strQuery = "";
		// 0 selects every procedure; any other value joins ATE_EXECUTE_DETAILS to keep only
		// procedures listed for that test result. Both queries sort by name.
		if (nTestResultId == 0) {
			System.out.println("in if getScenarioNames");
			strQuery = "SELECT PROC_ID, PROC_NAME FROM INTF_IMS_DETAILS ";
			strQuery += "ORDER BY PROC_NAME";
		} else {
			System.out.println("in else getScenarioNames");
			strQuery = "SELECT A.PROC_ID, PROC_NAME FROM INTF_IMS_DETAILS A, ";
			strQuery += "ATE_EXECUTE_DETAILS B WHERE TESTRESULT_ID = ? ";
			strQuery += "AND A.PROC_ID = B.PROC_ID ORDER BY PROC_NAME";
		}
		try {
			preparedStatement = dbConncetion.prepareStatement(strQuery);
			// The placeholder exists only in the joined query, so it is bound only then.
			if (nTestResultId != 0) {
				preparedStatement.setInt(1, nTestResultId);
			}
			resultSet = preparedStatement.executeQuery();
			if (!resultSet.next()) {
				LogObject.logInfo("No data in the database");
			} else {
				// Adds id then trimmed name for each row; a procedure listed several times for one
				// test result appears that many times.
				do {
					int i = 1;
					nScenId = resultSet.getInt(i++);
					strScenarioName = resultSet.getString(i++).trim();
					arlScenarioNames.add(new Integer(nScenId));
					arlScenarioNames.add(strScenarioName);
				} while (resultSet.next());
			}
		} catch (Exception e) {
			LogObject.logError("SQL Exception" + e.getMessage());
			LogObject.logError(e);
		} finally {
			try {
				closeResultSet(resultSet);
				closeStatement(preparedStatement);
			} catch (Exception e) {
				LogObject.logError("Exception while closing");
			}
		}
		return arlScenarioNames;
	}

	/**
	 * Fetches the id and name of the scenario executed at the call type's
	 * position within the given call model execution.
	 * 
	 * @param nCallModelExecID
	 * @param nCallModelId
	 * @param nCallType
	 * @param m_bOriginating
	 * @return arlScenarioNames
	 */
	public Collection getScenarioNamesForCallModel(int nCallModelExecID,
			int nCallModelId, int nCallType, boolean m_bOriginating) {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		int nScenId;
		String strScenarioName;
		// Same protocol id side effect as getScenarioNames.
		m_ptcl_id = 1;
		Connection dbConncetion;
		dbConncetion = DatabaseConnector.getDatabaseConnection();
		ArrayList arlScenarioNames = new ArrayList();
		String strQuery = "";

		// Joins the procedure, its executions and the call model execution detail rows, keeping
		// the executions of one call model execution, ordered by EXEC_ID so that row position
		// follows execution id.
		strQuery = "SELECT T4.PROC_ID , T4.PROC_NAME  ";
		strQuery += " FROM ";
		strQuery += "INTF_IMS_DETAILS T4 ,  ";
		strQuery += "EXECUTION_HISTORY T21, ";
		strQuery += "T26_CALL_MODEL_EXE_HISTORY_DTL  T26 ";
		strQuery += "WHERE  ";
		strQuery += "T4.PROC_ID = T21.PROC_ID AND ";
		strQuery += "T21.EXEC_ID = T26.SCEN_EXECUTION_ID AND ";
		strQuery += "T26.CALL_MODEL_EXE_ID  = ? ORDER BY T21.EXEC_ID ";

		try {
			preparedStatement = dbConncetion.prepareStatement(strQuery);
			preparedStatement.setInt(1, nCallModelExecID);
			resultSet = preparedStatement.executeQuery();
			// The row is read only when the result holds at least as many rows as the exec order.
			if (!resultSet.next()) {
				LogObject.logInfo("No data in the database");
			} else {
				// Example: call type 2 originating gives 3; the loop calls next() for i = 1 and 2,
				// moving from row 1 to row 3. With only two rows the second next() is false, so
				// nothing is added and an empty list is returned.
				int nExecOrder = getExecOrder(nCallType, m_bOriginating);
				boolean bRowFound = true;
				for (int i = 1; i < nExecOrder && bRowFound; i++) {
					bRowFound = resultSet.next();
				}
				if (bRowFound) {
					int i = 1;
					nScenId = resultSet.getInt(i++);
					strScenarioName = resultSet.getString(i++).trim();
					arlScenarioNames.add(new Integer(nScenId));
					arlScenarioNames.add(strScenarioName);
				}
			}
		} catch (Exception e) {
			LogObject.logError("SQL Exception" + e.getMessage());
			LogObject.logError(e);
		} finally {
			try {
				closeResultSet(resultSet);
				closeStatement(preparedStatement);
			} catch (Exception e) {
				LogObject.logError("Exception while closing");
			}
		}
		return arlScenarioNames;
	}

	/**
	 * Fetches the Scenario ids and names for the given protocol, limited to
	 * the given test result when it is not 0.
	 * 
	 * @param nTestResultId
	 * @param nProtocolId
	 * @return arlScenarioNames
	 */
	public Collection getScenarioNamesForProtocol(int nTestResultId,
			int nProtocolId) {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		int nScenId;
		int nISUPVariance = 0;
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		ArrayList arlScenarioNames = new ArrayList();
		String strQuery = "";
		// Without a test result only the protocol filters; with one, the join to
		// ATE_EXECUTE_DETAILS is added and the protocol filter follows it.
		if (nTestResultId == 0) {
			strQuery = "SELECT PROC_ID, PROC_NAME FROM INTF_IMS_DETAILS WHERE PTCL_ID = ? ";
		} else {
			strQuery = "SELECT A.PROC_ID, PROC_NAME FROM INTF_IMS_DETAILS A, ";
			strQuery += "ATE_EXECUTE_DETAILS B WHERE TESTRESULT_ID = ? ";
			strQuery += "AND A.PROC_ID = B.PROC_ID AND PTCL_ID = ?";

		}
		// Appended after either branch so both queries sort by name.
		strQuery += " ORDER BY PROC_NAME";

		try {
			preparedStatement = dbConncetion.prepareStatement(strQuery);
			// Placeholder positions differ by branch: test result then protocol in the joined
			// query, protocol alone otherwise.
			if (nTestResultId != 0) {
				preparedStatement.setInt(1, nTestResultId);
				preparedStatement.setInt(2, nProtocolId);

			} else {
				preparedStatement.setInt(1, nProtocolId);
			}
			resultSet = preparedStatement.executeQuery();
			if (!resultSet.next()) {
				LogObject.logInfo("No data in the database");
			} else {
				int i;
				do {
					i = 1;
					nScenId = resultSet.getInt(i++);
					String strScenarioName = resultSet.getString(i++).trim();
					arlScenarioNames.add(new Integer(nScenId));
					arlScenarioNames.add(strScenarioName);

				} while (resultSet.next());

			}
		}

		catch (Exception e) {
			LogObject.logError("SQL Exception" + e.getMessage());
			LogObject.logError(e);
		} finally {
			try {
				closeResultSet(resultSet);
				closeStatement(preparedStatement);
			} catch (Exception e) {
				LogObject.logError("Exception while closing");
			}
		}
		return arlScenarioNames;

	}

	public boolean getScenarioPredefined() {
		return predefined_scen;
	}

	/**
	 * Fetches the Scenario Execution ID/ Execution Start Time/ Execution End
	 * Time/ status and failure details of the execution at the call type's
	 * position within the given call model execution.
	 * 
	 * @param nCallModelExecID
	 * @param nCallModelId
	 * @param nCallType
	 * @param m_bOriginating
	 * @return arlScenExecStartTimes
	 */
	public Collection getScenarioStartTimesForCallModel(int nCallModelExecID,
			int nCallModelId, int nCallType, boolean m_bOriginating) {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		int nScenExecId = 0;
		String strScenExecStartTime = "";
		String strScenExecEndTime = "";
		int nScenExecStat = 0;
		int nFailureCode = 0;
		String strFailureDesc = "";

		Connection dbConncetion;

		dbConncetion = DatabaseConnector.getDatabaseConnection();

		ArrayList arlScenExecStartTimes = new ArrayList();

		String strQuery = "";
		// Same join and ordering as getScenarioNamesForCallModel, but selecting the execution's
		// id, formatted start and end times, status and failure details.
		strQuery = "SELECT T21.EXEC_ID,  ";
		strQuery += "TO_CHAR(T21.EXEC_START_TIME,'DD/MM/YYYY HH24:MI:SS'),";
		strQuery += "TO_CHAR(T21.EXEC_END_TIME,'DD/MM/YYYY HH24:MI:SS'), ";
		strQuery += "T21.SCEN_EXEC_STATUS, T21.FAILURE_CODE,T21.FAILURE_DESC ";
		strQuery += " FROM ";
		strQuery += "INTF_IMS_DETAILS T4 ,  ";
		strQuery += "EXECUTION_HISTORY T21, ";
		strQuery += "T26_CALL_MODEL_EXE_HISTORY_DTL  T26 ";
		strQuery += "WHERE  ";
		strQuery += "T4.PROC_ID = T21.PROC_ID AND ";
		strQuery += "T21.EXEC_ID = T26.SCEN_EXECUTION_ID AND ";
		strQuery += "T26.CALL_MODEL_EXE_ID  = ? ORDER BY T21.EXEC_ID ";

		try {
			preparedStatement = dbConncetion.prepareStatement(strQuery);
			preparedStatement.setInt(1, nCallModelExecID);
			resultSet = preparedStatement.executeQuery();
			if (!resultSet.next()) {
				LogObject.logInfo("No data in the database");
			} else {
				// Skips forward to the row at the exec order position: call type 3 gives 5, so
				// four next() calls reach the fifth execution row, and only that one row is
				// returned as six entries.
				int nExecOrder = getExecOrder(nCallType, m_bOriginating);
				for (int i = 1; i < nExecOrder; i++) {
					resultSet.next();
				}
				int i = 1;
				nScenExecId = resultSet.getInt(i++);
				strScenExecStartTime = resultSet.getString(i++).trim();
				strScenExecEndTime = resultSet.getString(i++);
				nScenExecStat = resultSet.getInt(i++);
				nFailureCode = resultSet.getInt(i++);
				strFailureDesc = resultSet.getString(i++);
				if (strFailureDesc == null) {
					strFailureDesc = "";
				}
				// Entries follow the same six-value layout as getScenarioExecutionStartTimes, with
				// a null end time kept as null.
				if (strScenExecEndTime != null) {
					arlScenExecStartTimes.add(new Integer(nScenExecId));
					arlScenExecStartTimes.add(strScenExecStartTime);
					arlScenExecStartTimes.add(strScenExecEndTime.trim());
					arlScenExecStartTimes.add(new Integer(nScenExecStat));
					arlScenExecStartTimes.add(new Integer(nFailureCode));
					arlScenExecStartTimes.add(strFailureDesc.trim());
				} else {
					arlScenExecStartTimes.add(new Integer(nScenExecId));
					arlScenExecStartTimes.add(strScenExecStartTime);
					arlScenExecStartTimes.add(strScenExecEndTime);
					arlScenExecStartTimes.add(new Integer(nScenExecStat));
					arlScenExecStartTimes.add(new Integer(nFailureCode));
					arlScenExecStartTimes.add(strFailureDesc.trim());
				}
			}
		} catch (Exception e) {
			LogObject.logError("SQL Exception" + e.getMessage());
			LogObject.logError(e);
		} finally {
			try {
				closeResultSet(resultSet);
				closeStatement(preparedStatement);
			} catch (Exception e) {
				LogObject.logError("Exception while closing");
			}
		}

		return arlScenExecStartTimes;
	}

	public int getScenarioStatFeq() {
		return stat_collection_freq;
	}

	public boolean getScenarioStatistics() {
		return statistics_status;
	}

	public int getScenarioTimer() {
		return scen_timer;
	}

	public boolean getScenarioTrace() {
		return trace_status;
	}

	public int getScenarioTransportType() {
		return transport_type;
	}

	public String getScenName(int nScenId) {

		String strScenName = "";
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Connection dbCon = DatabaseConnector.getDatabaseConnection();
		String strQuery = "SELECT PROC_NAME FROM INTF_IMS_DETAILS WHERE PROC_ID = ?";
		try {
			preparedStatement = dbCon.prepareStatement(strQuery);
			preparedStatement.setInt(1, nScenId);
			resultSet = preparedStatement.executeQuery();
			if (!resultSet.next()) {
				LogObject.logError("No Data in the Database");
				// The text "null" is returned when no row matches, while a query failure leaves ""
				// and is logged at info level.
				strScenName = "null";
			} else {
				strScenName = resultSet.getString(1);
			}
		} catch (Exception e) {
			LogObject.logInfo("SQL Exception : " + e.getMessage());
		} finally {
			try {
				closeResultSet(resultSet);
				closeStatement(preparedStatement);
			} catch (Exception e) {
				LogObject.logError("Exception while Closing");
			}
		}
		return strScenName;
	}

	public String getUserId() {
		System.out.println("user_id" + user_id);
		return user_id;
	}

	/* Methods to Insert values in DataBase */

	public int insertScenario(ProcedureDAO saveScenDAO, ArrayList cmdArrList,
			ProcedureExecutionDAO scenExecDAO, ArrayList trafficModelList,
			ArrayList scenExceptionList, ArrayList scenOutofSeq,
			int nSIPMsgListType) throws Exception {
		// Saves a new procedure in this order: an optional group row, the intf_ims_details row,
		// its link in test_case_details, one execution_message_sequences row per command, the
		// exception mappings, then execution details through ProcedureExecutionDAO. Everything
		// runs with autocommit off and is committed at the end, or rolled back on any exception,
		// which is rethrown. The return value is the update count of the last statement whose
		// count was kept, not the new id; the id is left in saveScenDAO.
		System.err.println("cmdArrList " + cmdArrList.size());
		System.out.println("sceneOutOfseq" + scenOutofSeq);
		String strSql = "";
		String strSqlForCmd = "";
		
		MessageData messageData = null;
		DataNodeData dataNodeData = null;
		ResultSet resultSet = null;
		PreparedStatement preStatement = null;
		ArrayList saveScenMsgExcpDAOList = new ArrayList();
		int nResult = -1;
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		// Turned off before the first statement and back on in the finally block, so the helper
		// DAO inserts called below also run while it is off.
		DatabaseConnector.setAutoCommit(false);

		try {

			// A group id of 0 means a new group row is created first. The procedure is then saved
			// under that new group id.
			if (saveScenDAO.getGroupId() == 0) {
				LogObject.log(this, "if GroupId Executed");
				String strGrpDesc = saveScenDAO.getGroupDesc();
				// nextval generates the group id inside the insert; the currval query below, on
				// the same connection, reads that value back.
				strSql = "Insert into group_master (group_id, group_desc)"
						+ " values (  nextval('group_id_seq'), ?)";
				preStatement = dbConncetion.prepareStatement(strSql);
				preStatement.setString(1, strGrpDesc);
				nResult = preStatement.executeUpdate();

				if (nResult < 0) {
					throw new Exception("Error in executing query " + strSql);

				}

				String strGrpSeq = "select currval('group_id_seq');";
				closeStatement(preStatement);
				preStatement = dbConncetion.prepareStatement(strGrpSeq);
				resultSet = preStatement.executeQuery();
				// Keeps the last row's value; the query yields one row whose column is named
				// currval.
				while (resultSet.next()) {
					strGrpSeq = resultSet.getString("currval");
				}
				// Storing the id on saveScenDAO lets the procedure insert below pick it up through
				// getGroupId.
				saveScenDAO.setGroupId(new Integer(strGrpSeq.trim()).intValue());

			}

			LogObject.log(this, "In InserT scenario");
			String strScenDescription = saveScenDAO.getScenarioDesc();

			System.out.println("Procedure Desc" + strScenDescription);
			String strScenName = saveScenDAO.getScenarioName();
			// The creation time is the current clock, written into the SQL as the Timestamp's text
			// inside quotes.
			Timestamp creationDate = new Timestamp(System.currentTimeMillis());
			// Numbers and flags are concatenated into the text, with booleans and nas_count inside
			// quotes, such as 'true' or '2'; the four placeholders are user id, name, description
			// and back end name. proc_id comes from nextval, isup_variance from this instance,
			// sip_msg_list_type from the parameter, and access from getScenarioAccess, so 3.
			strSql = "Insert into intf_ims_details(ptcl_id,proc_id,group_id,user_id,"
					+ "proc_name,proc_desc,proc_timer,proc_category,proc_access,creation_date,predefined_scen,"
					+ "log_status,rand_check,trace_status,activity_status,statistics_status,stat_collection_freq,transport_type,"
					+ "activity_refresh_time,isup_variance,sip_msg_list_type,assoc_id,backendname,profile_id,nas_detail,nas_count)"
					+ " VALUES ("
					+ saveScenDAO.getProtocolId()
					+ ","
					+ "nextval('proc_id_seq'),"
					+ saveScenDAO.getGroupId()
					+ ", ?, ?, ?,"
					+ saveScenDAO.getScenarioTimer()
					+ ","
					+ saveScenDAO.getScenarioCategory()
					+ ","
					+ saveScenDAO.getScenarioAccess()
					+ ",'"
					+ creationDate
					+ "','"
					+ saveScenDAO.getScenarioPredefined()
					+ "','"
					+ saveScenDAO.getScenarioLog()
					+ "','"
					+ saveScenDAO.getRandomNoCheck()
					+ "','"
					+ saveScenDAO.getScenarioTrace()
					+ "','"
					+ saveScenDAO.getScenarioActivity()
					+ "','"
					+ saveScenDAO.getScenarioStatistics()
					+ "',"
					+ saveScenDAO.getScenarioStatFeq()
					+ ","
					+ saveScenDAO.getScenarioTransportType()
					+ ","
					+ saveScenDAO.getActivityRefreshTime()
					+ ","
					+ m_nISUPVariance
					+ "," + nSIPMsgListType + "," + saveScenDAO.getScenarioAssocId() + ", ?," + saveScenDAO.getProfileID() + ","
					+ "'" + saveScenDAO.getNasDetail() + "'," + "'" + saveScenDAO.getNasCount() + "'" + ")";
			System.out.println("string value" + strSql);
			closeStatement(preStatement);
			preStatement = dbConncetion.prepareStatement(strSql);
			// String.valueOf turns a null user id, name or back end name into the text "null"; the
			// description is bound as it is.
			preStatement.setString(1, String.valueOf(saveScenDAO.getUserId()));
			preStatement.setString(2, String.valueOf(strScenName));
			preStatement.setString(3, strScenDescription);
			preStatement.setString(4, String.valueOf(saveScenDAO.getBackEndName()));
			nResult = preStatement.executeUpdate();

			System.out.println("Scenario inserted??" + nResult);
			if (nResult < 0) {
				throw new Exception("Error in executing query " + strSql);
			}

			// currval gives the proc_id generated by the insert just run on this connection, so
			// this query has to follow that insert in the same session.
			String strScenSeq = "select currval('proc_id_seq');";
			closeStatement(preStatement);
			preStatement = dbConncetion.prepareStatement(strScenSeq);
			closeResultSet(resultSet);
			resultSet = preStatement.executeQuery();
			while (resultSet.next()) {
				strScenSeq = resultSet.getString("currval");
			}
			saveScenDAO.setScenarioId(new Integer(strScenSeq).intValue());
			// link the new procedure to the current test case
			int nNewScenarioId = new Integer(strScenSeq).intValue();

			System.err.println("ProcedureID is :" + nNewScenarioId);
			MainFrame.out("ProcedureID is :" + nNewScenarioId);
			ProcedureSaver proSaverTest = new ProcedureSaver();
			// The test case id comes from a new ProcedureSaver instance and is concatenated with
			// the new procedure id.
			String strSqlForTid = "INSERT INTO test_case_details(test_case_id, procedure_id) VALUES ("
					+ proSaverTest.getTestcaseID()
					+ ", "
					+ nNewScenarioId
					+ ")";

			System.err.println("strSqlForTid----" + strSqlForTid);
			closeStatement(preStatement);
			preStatement = dbConncetion.prepareStatement(strSqlForTid);
			nResult = preStatement.executeUpdate();

			if (nResult < 0) {
				System.err.println("no result exception-------");
				throw new Exception("Error in executing query " + strSqlForTid);

			}
			int nSeqNo;
			// With an empty command list only the group, procedure and test case rows are written;
			// no message rows, exception mappings or execution details are saved.
			if (!cmdArrList.isEmpty()) {
				int nCtr = 0;
				int nCtrMsg = 0;
				String strApply_exception;
				String strExcpt_msg;
				String strFromAddress;
				String strToAddress;
				String strContents;

				System.out.println("Size of the List" + cmdArrList.size());
				for (int nCount = 0; nCount < cmdArrList.size(); nCount++) {
					// Sequence numbers follow list position starting at 1, so the third command is
					// stored with msg_seq_no 3.
					nSeqNo = nCount + 1;
					// Anything that is not MessageData is cast to DataNodeData, so an element of
					// another type throws ClassCastException and the whole save is rolled back.
					if ((cmdArrList.get(nCount)) instanceof MessageData) {
						messageData = (MessageData) cmdArrList.get(nCount);

						System.err
								.println("-------------scenExceptionList------------"
										+ scenExceptionList);
						// scenExceptionList is read at the command's index for both
						// apply_exception and excpt_msg, so it needs at least as many entries as
						// cmdArrList; a shorter list throws and rolls back.
						strApply_exception = (String) scenExceptionList
								.get(nCount);
						strExcpt_msg = (String) scenExceptionList.get(nCount);
						strFromAddress = messageData.getFromAddress().trim();
						strToAddress = messageData.getToAddress().trim();
						strContents = messageData.getCmdContents();
						System.out.println("1 Executed");
						// proc_id is currval again, which ties each row to the procedure inserted
						// above; XSD id, category and type are concatenated as numbers, and wait
						// time, package id and command sequence id as quoted text.
						strSqlForCmd = "INSERT INTO execution_message_sequences(proc_id, msg_seq_no, msg_xsd_id, msg_category,"
								+ " xml_message, msg_type, from_address, to_address, msg_wait_time, "
								+ " apply_exception, "
								+ " excpt_msg , "
								+ " pkg_id, "
								+ " msg_id, "
								+ " comp_type )  "
								+ "VALUES (currval('proc_id_seq'), "
								+ nSeqNo
								+ ", "
								+ messageData
										.getMsgXsdId()
								+ ","
								+ messageData
										.getMsgCategory()
								+ ", ?, "
								+ messageData.getMsgType()
								+ ", ?, ?,"
								+ "'"
								+ messageData.getWaitTime()
								+ "'"
								+ ", ?, ?,"
								+ "'"
								+ Integer.toString(messageData.getPkgID())
								+ "'"
								+ ","
								+ "'"
								+ Integer.toString(messageData.getCmdSeqID())
								+ "'"
								+ ", ?)";
						
						LogObject.logInfo("CHecking");
						System.out.println("neel msg seq.." + strSqlForCmd);
						closeStatement(preStatement);
						preStatement = dbConncetion
								.prepareStatement(strSqlForCmd);
						// Contents and both addresses are stored with one leading space added, so
						// a trimmed address "A" is stored as " A".
						preStatement.setString(1, " " + strContents);
						preStatement.setString(2, " " + strFromAddress);
						preStatement.setString(3, " " + strToAddress);
						preStatement.setString(4, String.valueOf(strApply_exception));
						preStatement.setString(5, String.valueOf(strExcpt_msg));
						preStatement.setString(6, String.valueOf(messageData.getCompType()));
						nResult = preStatement.executeUpdate();
						if (nResult < 0) {
							throw new Exception("Error in executing query "
									+ strSqlForCmd);

						}
					}
					else {
						
						// Same row shape as the message branch, filled from the data node's
						// getters.
						dataNodeData = (DataNodeData) cmdArrList.get(nCount);

						System.err.println("-------------scenExceptionList------------" + scenExceptionList);
						strApply_exception = (String) scenExceptionList.get(nCount);
						strExcpt_msg = (String) scenExceptionList.get(nCount);
						strFromAddress = dataNodeData.getFromAddress().trim();
						strToAddress = dataNodeData.getToAddress().trim();
						strContents = dataNodeData.getCmdContents();
						System.out.println("1 Executed");
						strSqlForCmd = "INSERT INTO execution_message_sequences(proc_id, msg_seq_no, msg_xsd_id, msg_category,"
								+ " xml_message, msg_type, from_address, to_address, msg_wait_time, "
								+ " apply_exception, "
								+ " excpt_msg , "
								+ " pkg_id, "
								+ " msg_id, "
								+ " comp_type )  "
								+ "VALUES (currval('proc_id_seq'), "
								+ nSeqNo
								+ ", "
								+ dataNodeData
										.getDataNodeXsdId()
								+ ","
								+ dataNodeData
										.getDataNodeCategory()
								+ ", ?, "
								+ dataNodeData.getDataNodeType()
								+ ", ?, ?,"
								+ "'"
								+ dataNodeData.getWaitTime()
								+ "'"
								+ ", ?, ?,"
								+ "'"
								+ Integer.toString(dataNodeData.getPkgID())
								+ "'"
								+ ","
								+ "'"
								+ Integer.toString(dataNodeData.getCmdSeqID())
								+ "'"
								+ ", ?)";
						
						LogObject.logInfo("CHecking");
						System.out.println("neel msg seq.." + strSqlForCmd);
						closeStatement(preStatement);
						preStatement = dbConncetion
								.prepareStatement(strSqlForCmd);
						preStatement.setString(1, " " + strContents);
						preStatement.setString(2, " " + strFromAddress);
						preStatement.setString(3, " " + strToAddress);
						preStatement.setString(4, String.valueOf(strApply_exception));
						preStatement.setString(5, String.valueOf(strExcpt_msg));
						preStatement.setString(6, String.valueOf(dataNodeData.getCompType()));
						nResult = preStatement.executeUpdate();
						if (nResult < 0) {
							throw new Exception("Error in executing query "
									+ strSqlForCmd);

						}
					
					}
				}
				int nExcp;
				// Runs after every message row exists. For each command whose apply-exception flag
				// is set, each mapping in its list gets the new procedure id and a sequence number
				// before being inserted.
				for (nExcp = 0; nExcp < cmdArrList.size(); nExcp++) {
					if ((cmdArrList.get(nExcp)) instanceof MessageData) {
						MessageData obMsgData = (MessageData) cmdArrList
								.get(nExcp);
						boolean blApplyExc = obMsgData.getApplyException();
						if (blApplyExc) {
							System.out.println("Enetering ProcedureDAO");
							saveScenMsgExcpDAOList = ((MessageData) cmdArrList
									.get(nExcp)).getExcpMappingList();
							System.err.println("This Executed 4"
									+ saveScenMsgExcpDAOList.size());
							System.err.println(" ScenarioID in ProcedureDAO "
									+ saveScenDAO.getScenarioId());
							if (saveScenMsgExcpDAOList.size() > 0) {
								int nIndex;
								for (nIndex = 0; nIndex < saveScenMsgExcpDAOList
										.size(); nIndex++) {
									ProcedureMessageExceptionDAO saveScenMsgExcpDAO = (ProcedureMessageExceptionDAO) saveScenMsgExcpDAOList
											.get(nIndex);

									saveScenMsgExcpDAO.setScenarioId(saveScenDAO
											.getScenarioId());
									// This number comes from the command object itself, not from
									// the list position used for msg_seq_no above.
									int msgSeqn = obMsgData.getMsgSeqNo();
									saveScenMsgExcpDAO.setMsgSeqNo(msgSeqn);
									System.err
											.println(" --------------setScenarioId-----------"
													+ saveScenMsgExcpDAO
															.getScenarioId());
									System.err
											.println(" --------------setMsgSeqNo-----------"
													+ saveScenMsgExcpDAO
															.getMsgSeqNo());

									nResult = saveScenMsgExcpDAO
											.insertScenarioMsgException(
													saveScenMsgExcpDAO, false);
									if (nResult < 0) {
										throw new Exception(
												"[ScenarioDAO]Error in executing query for Exception ");

									}
								}
							}
						}
					}
					else {
						
						DataNodeData obMsgData = (DataNodeData) cmdArrList.get(nExcp);
						boolean blApplyExc = obMsgData.getApplyException();
						if (blApplyExc) {
							System.out.println("Enetering ProcedureDAO");
							saveScenMsgExcpDAOList = obMsgData.getExcpMappingList();
							System.err.println("This Executed 4"+ saveScenMsgExcpDAOList.size());
							System.err.println(" ScenarioID in ProcedureDAO " + saveScenDAO.getScenarioId());
							if (saveScenMsgExcpDAOList.size() > 0) {
								int nIndex;
								for (nIndex = 0; nIndex < saveScenMsgExcpDAOList.size(); nIndex++) {
									ProcedureMessageExceptionDAO saveScenMsgExcpDAO = (ProcedureMessageExceptionDAO) saveScenMsgExcpDAOList.get(nIndex);

									saveScenMsgExcpDAO.setScenarioId(saveScenDAO.getScenarioId());
									int msgSeqn = obMsgData.getDataNodeSeqNo();
									saveScenMsgExcpDAO.setMsgSeqNo(msgSeqn);
									System.err.println(" --------------setScenarioId-----------" + saveScenMsgExcpDAO.getScenarioId());
									System.err.println(" --------------setMsgSeqNo-----------"+ saveScenMsgExcpDAO.getMsgSeqNo());

									nResult = saveScenMsgExcpDAO.insertScenarioMsgException(saveScenMsgExcpDAO, false);
									if (nResult < 0) {
										throw new Exception("[ScenarioDAO]Error in executing query for Exception ");

									}
								}
							}
						}
					}
				}
				System.out.println("855***");
				// A fresh ProcedureExecutionDAO does the insert, using the values held in
				// scenExecDAO once its scenario id is set to the new procedure id.
				ProcedureExecutionDAO insertScenExecDAO = new ProcedureExecutionDAO();

				scenExecDAO.setScenarioId(nNewScenarioId);
				System.out.println("Call type " + scenExecDAO.getCallType());
				System.out.println("Surce From " + scenExecDAO.getSourceFrom());
				System.out.println("Source TO " + scenExecDAO.getSourceTo());
				System.out.println("Destn From" + scenExecDAO.getDestinationFrom());
				System.out.println("Destn To" + scenExecDAO.getDestinationTo());
				System.out.println("PTCLLLLIDD" + saveScenDAO.getProtocolId());
				insertScenExecDAO.insertScenarioExecution(scenExecDAO,
						trafficModelList);
			}

			// Commit is reached only when every step above succeeded; a commit failure is rethrown
			// to the outer catch and rolled back like any other.
			try {
				dbConncetion.commit();
			} catch (Exception e) {
				throw e;
			}

		} catch (Exception e) {
			// Rolls back everything done since autocommit was turned off, including a newly
			// created group, and rethrows the original exception.
			LogObject.logError(e);
			dbConncetion.rollback();
			throw e;
		} finally {
			try {
				closeResultSet(resultSet);
				closeStatement(preStatement);
			} catch (SQLException se) {
				LogObject.logError(se);
			}
			// Autocommit is switched back on through DatabaseConnector whether the save succeeded
			// or failed.
			DatabaseConnector.setAutoCommit(true);
		}

		return nResult;
	}

	// Methods to initialize instance variables

	public void ProcedureDAO() {
	}

	public void setActivityRefreshTime(int activityRefTime) {
		activity_refresh_time = activityRefTime;
	}

	public void setBackEndName(String strBackName) {
		strBackEndName = strBackName;
	}

	public void setGroupDesc(String GroupDesc) {
		m_group_desc = GroupDesc;
	}

	public void setGroupId(int groupId) {
		m_group_id = groupId;
	}

	public void setProfileID(int profID) {
		m_profID = profID;
	}

	public void setProtocolId(int ptclId) {
		m_ptcl_id = ptclId;
		System.out.println("m_ptcl_id" + m_ptcl_id);
	}

	public void setRandomNoCheck(boolean random) {
		rand_check = random;
	}

	public void setScenarioAccess(int access) {
		scen_access = access;
	}

	public void setScenarioActivity(boolean activity) {
		activity_status = activity;
	}

	public void setScenarioAssocId(int Assoc) {
		assoc_id = Assoc;
	}

	public void setScenarioCategory(int category) {
		scen_category = category;
	}

	public void setScenarioDate(String date) {
		creation_date = date;
	}

	public void setScenarioDesc(String desc) {
		scen_desc = desc;
	}

	public void setScenarioId(int scenId) {
		m_scen_id = scenId;
	}

	public void setScenarioLog(boolean log) {
		log_status = log;
	}

	public void setScenarioName(String name) {
		scen_name = name;
	}

	public void setScenarioPredefined(boolean predefine) {
		predefined_scen = predefine;
	}

	public void setScenarioStatFeq(int statFreq) {
		stat_collection_freq = statFreq;
	}

	public void setScenarioStatistics(boolean statistics) {
		statistics_status = statistics;
	}

	public void setScenarioTimer(int timer) {
		scen_timer = timer;
	}

	public void setScenarioTrace(boolean trace) {
		trace_status = trace;
	}

	public void setScenarioTransportType(int tranportType) {
		transport_type = tranportType;
	}

	public void setUserId(String userId) {
		user_id = userId;
	}

	@Override
	public String toString() {
		// Produces timer~frequency~trace~log~nasDetail~nasCount with the flags as 1 or 0: timer
		// 30, frequency 5, trace on, log off, NAS detail off and count 2 give "30~5~1~0~0~2".
		int nLogStatus = 0;
		int nTraceStatus = 0;
		int nNasDetail = 0;
		if (trace_status) {
			nTraceStatus = 1;
		}
		if (log_status) {
			nLogStatus = 1;
		}
		if (nas_detail) {
			nNasDetail = 1;
		}

		return scen_timer + "~" + stat_collection_freq + "~" + nTraceStatus
				+ "~" + nLogStatus + "~" + nNasDetail + "~" + nas_count;
	}

	/* Methods to Update values in Data Base */

	public int updateScenario(ProcedureDAO saveScenDAO, ArrayList arrCmdList,
			ProcedureExecutionDAO scenExeDAO, ArrayList trafficModelList,
			ArrayList scenExceptionList, ArrayList scenOutofSeq)
			throws Exception {

		// Updates a stored procedure in one transaction: the intf_ims_details row, then, when
		// commands are given, its message rows, then every command's exception mappings, and
		// finally execution details through scenExeDAO.updateScenario. The return value is that
		// last call's count; any exception rolls back and is rethrown.
		int RetVal = 0;
		boolean AtLeastOneColUpd = false;
		ArrayList scenMsgExcpDAOList = new ArrayList();

		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		DatabaseConnector.setAutoCommit(false);
		String strScenDescription = saveScenDAO.getScenarioDesc();
		String strScenName = saveScenDAO.getScenarioName();
		ArrayList updateParams = new ArrayList();
		Timestamp creationDate = new Timestamp(System.currentTimeMillis());
		// creation_date is always reset to the current time and ends with a comma, so the first
		// optional column needs none; AtLeastOneColUpd then marks that each later column must be
		// preceded by one. Example: with an empty name and a description set, the text continues "
		// proc_desc = ?, proc_timer = 30".
		String SqlUpdateStmt = "Update intf_ims_details set creation_date = "
				+ "'" + creationDate + "'" + ",";

		// Name, description and back end name are set only when non-null and non-empty; each adds
		// its value to updateParams in the same order as its placeholder appears in the SQL, which
		// the binding loop relies on.
		if (saveScenDAO.getScenarioName() != null && !saveScenDAO.getScenarioName().equals("")) {
			SqlUpdateStmt += " proc_name = ?";
			updateParams.add(String.valueOf(strScenName));
			AtLeastOneColUpd = true;
		}
		if (saveScenDAO.getScenarioDesc() != null && !saveScenDAO.getScenarioDesc().equals("")) {
			String comma = "";
			if (AtLeastOneColUpd) {
				comma = ",";
			} else {
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt += comma + " proc_desc = ?";
			updateParams.add(String.valueOf(strScenDescription));
		}
		// -1 on the passed instance leaves the column unchanged; the same test is applied below to
		// category, access, statistics frequency, transport type, refresh time and association id.
		if (saveScenDAO.getScenarioTimer() != -1) {
			String comma = "";
			if (AtLeastOneColUpd) {
				comma = ",";
			} else {
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt += comma + " proc_timer = "
					+ saveScenDAO.getScenarioTimer();
		}
		if (saveScenDAO.getScenarioCategory() != -1) {
			String comma = "";
			if (AtLeastOneColUpd) {
				comma = ",";
			} else {
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt += comma + " proc_category  = "
					+ saveScenDAO.getScenarioCategory();
		}
		if (saveScenDAO.getScenarioAccess() != -1) {
			String comma = "";
			if (AtLeastOneColUpd) {
				comma = ",";
			} else {
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt += comma + "proc_access  = "
					+ saveScenDAO.getScenarioAccess();
		}
		// The five flags from here, and nas_detail and nas_count further down, are always written,
		// the flags as bare true or false.
		String comma = "";
		if (AtLeastOneColUpd) {
			comma = ",";
		} else {
			AtLeastOneColUpd = true;
		}
		SqlUpdateStmt += comma + " log_status = "
				+ saveScenDAO.getScenarioLog();
		if (AtLeastOneColUpd) {
			comma = ",";
		} else {
			AtLeastOneColUpd = true;
		}
		SqlUpdateStmt += comma + " rand_check = "
				+ saveScenDAO.getRandomNoCheck();
		if (AtLeastOneColUpd) {
			comma = ",";
		} else {
			AtLeastOneColUpd = true;
		}
		SqlUpdateStmt += comma + " trace_status = "
				+ saveScenDAO.getScenarioTrace();
		if (AtLeastOneColUpd) {
			comma = ",";
		} else {
			AtLeastOneColUpd = true;
		}
		SqlUpdateStmt += comma + " activity_status = "
				+ saveScenDAO.getScenarioActivity();
		if (AtLeastOneColUpd) {
			comma = ",";
		} else {
			AtLeastOneColUpd = true;
		}
		SqlUpdateStmt += comma + " statistics_status = "
				+ saveScenDAO.getScenarioStatistics();
		if (saveScenDAO.getScenarioStatFeq() != -1) {
			if (AtLeastOneColUpd) {
				comma = ",";
			} else {
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt += comma + " stat_collection_freq  = "
					+ getScenarioStatFeq();
		}
		if (saveScenDAO.getScenarioTransportType() != -1) {
			if (AtLeastOneColUpd) {
				comma = ",";
			} else {
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt += comma + " transport_type = "
					+ getScenarioTransportType();
		}
		if (saveScenDAO.getActivityRefreshTime() != -1) {
			if (AtLeastOneColUpd) {
				comma = ",";
			} else {
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt += comma + " activity_refresh_time = "
					+ getActivityRefreshTime();
		}
		if (saveScenDAO.getScenarioAssocId() != -1) {
			if (AtLeastOneColUpd) {
				comma = ",";
			} else {
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt += comma + " assoc_id = " + getScenarioAssocId();
		}
		if (saveScenDAO.getBackEndName() != null && !saveScenDAO.getBackEndName().equals("")) {
			if (AtLeastOneColUpd) {
				comma = ",";
			} else {
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt += comma + " backendname = ?";
			updateParams.add(String.valueOf(saveScenDAO.getBackEndName()));
		}
		// A profile id of 0 leaves profile_id unchanged.
		if (saveScenDAO.getProfileID() != 0) {
			if (AtLeastOneColUpd) {
				comma = ",";
			} else {
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt += comma + " profile_id = " + saveScenDAO.getProfileID();
		}
		if (AtLeastOneColUpd) {
			comma = ",";
		} else {
			AtLeastOneColUpd = true;
		}
		SqlUpdateStmt += comma + " nas_detail = "
				+ saveScenDAO.getNasDetail();
		if (AtLeastOneColUpd) {
			comma = ",";
		} else {
			AtLeastOneColUpd = true;
		}
		SqlUpdateStmt += comma + " nas_count = " + saveScenDAO.getNasCount();

		System.out.println("NAS DETAIL count  " + saveScenDAO.getNasCount());

		System.out
				.println("NAS DETAIL STATUS " + saveScenDAO.getNasDetail());

		System.out.println("BackEndName" + saveScenDAO.getBackEndName());
		System.out.println("Profile IDDD" + saveScenDAO.getProfileID());

		// An id that matches no row updates nothing and raises no error; the later steps still
		// run.
		SqlUpdateStmt += " where proc_id = " + saveScenDAO.getScenarioId();
		int NumofRows = 0;
		Statement st = null;

		try {
			try {
				PreparedStatement updateStatement = dbConncetion
						.prepareStatement(SqlUpdateStmt);
				// st points at the prepared statement so the inner finally closes it whether or
				// not the update throws.
				st = updateStatement;
				for (int nParam = 0; nParam < updateParams.size(); nParam++) {
					updateStatement.setString(nParam + 1,
							(String) updateParams.get(nParam));
				}
				System.out.println(SqlUpdateStmt);
				NumofRows = updateStatement.executeUpdate();
				if (NumofRows < 0) {
					throw new Exception("Error in executing query "
							+ SqlUpdateStmt);
				}
			} finally {
				try {
					if (st != null) {
						st.close();
					}
				} catch (SQLException se) {
					LogObject.logError(se);
				}
			}

			int nIndex;
			// The procedure's message rows are deleted and rewritten only when commands are given;
			// an empty list leaves the stored rows as they are.
			if (!arrCmdList.isEmpty()) {

				// Replace the message sequences of this scenario
				SqlUpdateStmt = "delete from execution_message_sequences "
						+ " where proc_id = " + saveScenDAO.getScenarioId();
				st = dbConncetion.createStatement();
				try {
					NumofRows = st.executeUpdate(SqlUpdateStmt);
				} finally {
					st.close();
				}
				if (NumofRows < 0) {

					throw new Exception("Error in executing query "
							+ SqlUpdateStmt);
				}

				int nCount;
				System.out.println("Size of the cmd List" + arrCmdList.size());

				int nCtr = 0;
				int nSeqNo;
				String strApply_exception;
				String strExcpt_msg;
				String strFromAddress;
				String strToAddress;
				String strContents;

				for (nCount = 0; nCount < arrCmdList.size(); nCount++) {
					// Rows are numbered 1, 2, 3 by list position and use the known procedure id
					// directly instead of currval.
					nSeqNo = nCount + 1;
					// Elements that are neither MessageData nor DataNodeData are skipped, which
					// leaves a gap in msg_seq_no.
					if ((arrCmdList.get(nCount)) instanceof MessageData) {
						MessageData messageForUpdate = (MessageData) arrCmdList
								.get(nCount);

						strApply_exception = (String) scenExceptionList
								.get(nCount);
						strExcpt_msg = (String) scenExceptionList.get(nCount);
						strFromAddress = messageForUpdate.getFromAddress().trim();
						strToAddress = messageForUpdate.getToAddress().trim();
						strContents = messageForUpdate.getCmdContents();
						System.err.println("inside update xml_message----"
								+ strContents);
						SqlUpdateStmt = 
								"INSERT INTO execution_message_sequences(proc_id, msg_seq_no, msg_xsd_id, msg_category,"
								+ " xml_message, msg_type, from_address, to_address, msg_wait_time, "
								+ " apply_exception, "
								+ " excpt_msg , "
								+ " pkg_id, "
								+ " msg_id, "
								+ " comp_type )  "
								+ "VALUES ("
								+ saveScenDAO.getScenarioId()
								+ ", "
								+ nSeqNo
								+ ", "
								+ messageForUpdate
										.getMsgXsdId()
								+ ","
								+ messageForUpdate
										.getMsgCategory()
								+ ", ?, "
								+ messageForUpdate.getMsgType()
								+ ", ?, ?,"
								+ "'"
								+ messageForUpdate.getWaitTime()
								+ "'"
								+ ", ?, ?,"
								+ "'"
								+ Integer.toString(messageForUpdate.getPkgID())
								+ "'"
								+ ","
								+ "'"
								+ Integer.toString(messageForUpdate
										.getCmdSeqID())
								+ "'"
								+ ", ?)";

						// Each row gets its own statement, closed in finally even if the insert
						// throws; contents and addresses get the same leading space as in
						// insertScenario.
						PreparedStatement insertStatement = dbConncetion
								.prepareStatement(SqlUpdateStmt);
						insertStatement.setString(1, " " + strContents);
						insertStatement.setString(2, " " + strFromAddress);
						insertStatement.setString(3, " " + strToAddress);
						insertStatement.setString(4, String.valueOf(strApply_exception));
						insertStatement.setString(5, String.valueOf(strExcpt_msg));
						insertStatement.setString(6, String.valueOf(messageForUpdate.getCompType()));
						System.out.println("SqlUpdateStmt = " + SqlUpdateStmt);
						try {
							NumofRows = insertStatement.executeUpdate();
						} finally {
							insertStatement.close();
						}
						if (NumofRows < 0) {

							throw new Exception("Error in executing query "
									+ SqlUpdateStmt);
						}

					} else if ((arrCmdList.get(nCount)) instanceof DataNodeData) {
						DataNodeData dataNodeForUpdate = (DataNodeData) arrCmdList
								.get(nCount);

						strApply_exception = (String) scenExceptionList
								.get(nCount);
						strExcpt_msg = (String) scenExceptionList.get(nCount);
						strFromAddress = dataNodeForUpdate.getFromAddress().trim();
						strToAddress = dataNodeForUpdate.getToAddress().trim();
						strContents = dataNodeForUpdate.getCmdContents();
						System.err.println("inside update xml_message----"
								+ strContents);
						SqlUpdateStmt = 
								"INSERT INTO execution_message_sequences(proc_id, msg_seq_no, msg_xsd_id, msg_category,"
								+ " xml_message, msg_type, from_address, to_address, msg_wait_time, "
								+ " apply_exception, "
								+ " excpt_msg , "
								+ " pkg_id, "
								+ " msg_id, "
								+ " comp_type )  "
								+ "VALUES ("
								+ saveScenDAO.getScenarioId()
								+ ", "
								+ nSeqNo
								+ ", "
								+ dataNodeForUpdate
										.getDataNodeXsdId()
								+ ","
								+ dataNodeForUpdate
										.getDataNodeCategory()
								+ ", ?, "
								+ dataNodeForUpdate.getDataNodeType()
								+ ", ?, ?,"
								+ "'"
								+ dataNodeForUpdate.getWaitTime()
								+ "'"
								+ ", ?, ?,"
								+ "'"
								+ Integer.toString(dataNodeForUpdate
										.getPkgID())
								+ "'"
								+ ","
								+ "'"
								+ Integer.toString(dataNodeForUpdate
										.getCmdSeqID())
								+ "'"
								+ ", ?)";

						PreparedStatement insertStatement = dbConncetion
								.prepareStatement(SqlUpdateStmt);
						insertStatement.setString(1, " " + strContents);
						insertStatement.setString(2, " " + strFromAddress);
						insertStatement.setString(3, " " + strToAddress);
						insertStatement.setString(4, String.valueOf(strApply_exception));
						insertStatement.setString(5, String.valueOf(strExcpt_msg));
						insertStatement.setString(6, String.valueOf(dataNodeForUpdate.getCompType()));
						try {
							NumofRows = insertStatement.executeUpdate();
						} finally {
							insertStatement.close();
						}
						if (NumofRows < 0) {

							throw new Exception("Error in executing query "
									+ SqlUpdateStmt);
						}

					}

				}
			} // end of if of the cmd list

			// Replace the exception details of each message / data node
			int nExcpt;
			// Runs for every command, with or without the apply-exception flag: each mapping in
			// its list is deleted, then all are inserted again, so the stored mappings end up
			// matching the list.
			for (nIndex = 0; nIndex < arrCmdList.size(); nIndex++) {
				if ((arrCmdList.get(nIndex)) instanceof MessageData) {
					scenMsgExcpDAOList = ((MessageData) arrCmdList.get(
							nIndex)).getExcpMappingList();
					System.out.println("ExceptionList"
							+ scenMsgExcpDAOList.size());
					if (scenMsgExcpDAOList.size() > 0) {

						for (nExcpt = 0; nExcpt < scenMsgExcpDAOList.size(); nExcpt++) {
							ProcedureMessageExceptionDAO scenMsgExcpDAO = (ProcedureMessageExceptionDAO) scenMsgExcpDAOList
									.get(nExcpt);
							NumofRows = scenMsgExcpDAO
									.deleteScenarioMsgException(scenMsgExcpDAO);
							if (NumofRows < 0) {
								throw new Exception(
										"Error in executing query for Exception details ");
							}
						}
					}
					if (scenMsgExcpDAOList.size() > 0) {

						for (nExcpt = 0; nExcpt < scenMsgExcpDAOList.size(); nExcpt++) {
							ProcedureMessageExceptionDAO scenMsgExcpDAO = (ProcedureMessageExceptionDAO) scenMsgExcpDAOList
									.get(nExcpt);
							NumofRows = scenMsgExcpDAO
									.insertScenarioMsgException(scenMsgExcpDAO, true);
							if (NumofRows < 0) {
								throw new Exception(
										"Error in executing query "
												+ SqlUpdateStmt);
							}
						}
					}

				} else if ((arrCmdList.get(nIndex)) instanceof DataNodeData) {

					// Data node mappings go through ProcedureDataNodeExceptionDAO with the same
					// delete-then-insert order.
					scenMsgExcpDAOList = ((DataNodeData) arrCmdList.get(
							nIndex)).getExcpMappingList();
					System.out.println("ExceptionList"
							+ scenMsgExcpDAOList.size());
					if (scenMsgExcpDAOList.size() > 0) {

						for (nExcpt = 0; nExcpt < scenMsgExcpDAOList.size(); nExcpt++) {
							ProcedureDataNodeExceptionDAO scenDataNodeExcpDAO = (ProcedureDataNodeExceptionDAO) scenMsgExcpDAOList
									.get(nExcpt);
							NumofRows = scenDataNodeExcpDAO
									.deleteScenarioDataNodeException(scenDataNodeExcpDAO);
							if (NumofRows < 0) {
								throw new Exception(
										"Error in executing query for Exception details ");
							}
						}
					}
					if (scenMsgExcpDAOList.size() > 0) {

						for (nExcpt = 0; nExcpt < scenMsgExcpDAOList.size(); nExcpt++) {
							ProcedureDataNodeExceptionDAO scenDataNodeExcpDAO = (ProcedureDataNodeExceptionDAO) scenMsgExcpDAOList
									.get(nExcpt);
							NumofRows = scenDataNodeExcpDAO
									.insertScenarioDataNodeException(scenDataNodeExcpDAO, true);
							if (NumofRows < 0) {
								throw new Exception(
										"Error in executing query "
												+ SqlUpdateStmt);
							}
						}
					}

				}

			}

			// The execution DAO is given the procedure id before its update runs.
			scenExeDAO.setScenarioId(saveScenDAO.getScenarioId());

			NumofRows = scenExeDAO.updateScenario(scenExeDAO,
					trafficModelList);
			if (NumofRows < 0) {
				throw new Exception(
						"Error in executing query for traffic details");
			}

			// Commit happens only after the execution details update succeeds, and that update's
			// count is returned.
			dbConncetion.commit();
			return NumofRows;
		} catch (Exception e) {
			// Logs the failure, rolls back the uncommitted changes and rethrows the exception to
			// the caller.
			LogObject.logError(e);
			dbConncetion.rollback();
			dbConncetion.commit();
			throw e;
		} finally {
			// Autocommit is switched back on through DatabaseConnector on every exit path.
			DatabaseConnector.setAutoCommit(true);
		}
	}
}
