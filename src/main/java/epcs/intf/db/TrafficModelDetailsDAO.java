/*
 * Holds one exe_rate_details row (scenario id, start and end BHCA/BHCC, time duration) and reads,
 * inserts and updates such rows. getTrafficModelDetails turns every row for one proc_id into an
 * instance. insertTrafficModelDetails and updateTrafficModelDetails take a filled instance and
 * write its values as literals into the SQL text. All three take their connection from
 * DatabaseConnector.getDatabaseConnection() and report failures through LogObject.
 */
package epcs.intf.db;

import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class TrafficModelDetailsDAO {

	/**
	 * Maps to proc_id; the read loop never sets it, so instances returned by
	 * getTrafficModelDetails keep 0 here.
	 */
	int m_scenId;
	long m_startBhca;
	long m_endBhca;
	long m_timeDuration;

	/**
	 * Returns one instance per matching row, or an empty list when nothing matches. On any
	 * exception, including one while closing, the list is cleared, so callers cannot tell an error
	 * from a scenario with no rows.
	 */
	public static ArrayList getTrafficModelDetails(int scenId) {
		String strSql 						 = "";
		ResultSet resultSet 			 = null;
		ArrayList arlTrafficModelArrayList 	 = new ArrayList();
		PreparedStatement preStatement 		 = null;
		
		
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		
		strSql = "SELECT * from exe_rate_details WHERE  proc_id = " + scenId ;
		
		try {
			preStatement = dbConncetion.prepareStatement(strSql);
			resultSet = preStatement.executeQuery();

			resultSet = preStatement.executeQuery();
			while (resultSet.next()) {
				// Create traffic model DAO object
				TrafficModelDetailsDAO trafficModelDAO = new TrafficModelDetailsDAO();

				// Each column is read with getInt and widened into the long field.
				trafficModelDAO.setStartBhca(resultSet.getInt("start_bhca_bhcc"));
				trafficModelDAO.setEndBhca(resultSet.getInt("end_bhca_bhcc"));
				trafficModelDAO.setTimeDuration(resultSet.getInt("time_duration"));

				arlTrafficModelArrayList.add(trafficModelDAO);
			}

		} catch (SQLException se) {
			// Log error message and exception in log file
			LogObject.logError("ProcedureDAO class : getList :SQLException "
					+ se.getMessage());
			LogObject.logError(se);
			
			if(!arlTrafficModelArrayList.isEmpty()) {
				arlTrafficModelArrayList.clear();
			}
		} catch (Exception e) {
			LogObject.logError("ProcedureDAO class : getList "
					+ e.getMessage());
			LogObject.logError(e);
			
			if(!arlTrafficModelArrayList.isEmpty()) {
				arlTrafficModelArrayList.clear();
			}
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
				if(!arlTrafficModelArrayList.isEmpty()) {
					arlTrafficModelArrayList.clear();
				}
			}
		}
		
		
		return arlTrafficModelArrayList;
	}
	
	
	
	public long getEndBhca() {
		return m_endBhca;
	}
	
	public int getScenarioId() {
		return m_scenId;
	}
	public long getStartBhca() {
		return m_startBhca;
	}
	
	public long getTimeDuration() {
		return m_timeDuration;
	}
	
	/**
	 * Writes the fields of the argument, not of this instance, and returns the executeUpdate row
	 * count (1 for one inserted row) or -1 after an exception. The fields are concatenated into
	 * the statement text and are not bound as parameters.
	 */
	public int insertTrafficModelDetails(TrafficModelDetailsDAO saveTrafficModelDAO, boolean calledFromUpdate) {
		String strSql 						 = "";
		ResultSet resultSet 			 = null;
		PreparedStatement preStatement 		 = null;
		int nResult                          = -1;
		
		
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		
		// On the update path the proc_id is the argument's scenario id. Otherwise it comes from
		// currval('proc_id_seq'), which in PostgreSQL fails unless nextval on that sequence
		// already ran in this session. So the parent row with the new id must be inserted first,
		// on the same connection.
		if(calledFromUpdate) {
			// These lines print only on the update path, and only to standard output, not to the
			// log.
			System.out.println( "secnario ID" + saveTrafficModelDAO.getScenarioId());
			System.out.println( "BHCA" + saveTrafficModelDAO.getStartBhca());
			System.out.println( "End BHCA" + saveTrafficModelDAO.getEndBhca());
			System.out.println( "Time duration" + saveTrafficModelDAO.getTimeDuration());
		
			strSql = "INSERT INTO exe_rate_details (proc_id, start_bhca_bhcc , end_bhca_bhcc, time_duration) VALUES (" 
				+ saveTrafficModelDAO.getScenarioId() + ","  
				+ saveTrafficModelDAO.getStartBhca() + "," 
				+ saveTrafficModelDAO.getEndBhca() + ", " 
				+ saveTrafficModelDAO.getTimeDuration() + ")";	
		} else {
			strSql = "INSERT INTO exe_rate_details (proc_id, start_bhca_bhcc , end_bhca_bhcc, time_duration) VALUES (currval('proc_id_seq'),"  
					+ saveTrafficModelDAO.getStartBhca() + "," 
					+ saveTrafficModelDAO.getEndBhca() + ", " 
					+ saveTrafficModelDAO.getTimeDuration() + ")";
		}
		
		try {
			preStatement = dbConncetion.prepareStatement(strSql);
			nResult = preStatement.executeUpdate();
			
			if(nResult < 0) {
				dbConncetion.rollback();
			}

		} catch (SQLException se) {
			// Rollback discards all uncommitted work on the shared connection, not just this
			// insert, before -1 is returned.
			try {
				dbConncetion.rollback();
				dbConncetion.commit();
			} catch (SQLException sqlEx1) {
				LogObject.logError(sqlEx1);
			}
				

			LogObject.logError("TrafficModelDetailsDAO :insertTrafficModelDetails:SQL Exception has occured 3: " + se.getMessage());
			LogObject.logError(se);
			nResult = -1;
		} catch (Exception e) {
			try {
				dbConncetion.rollback();
				dbConncetion.commit();
			} catch (SQLException sqlEx1) {
				LogObject.logError(sqlEx1);
			}
			nResult = -1;
		} finally {
			try {
				if (preStatement != null) {
					preStatement.close();
				}
			} catch (SQLException se) {
				LogObject.logError(se);
			}
		}
		
		
		return nResult;
	}
	
	public void setEndBhca(long endBhca) {
		m_endBhca = endBhca;
	}
	
	public void setScenarioId(int scenId) {
		m_scenId = scenId;
	}
	public void setStartBhca(long startBhca) {
		m_startBhca = startBhca;
	}
	
	public void setTimeDuration(long time) {
		m_timeDuration = time;
	}
	
	/**
	 * Each field equal to -1 is left out of the SET clause, so -1 means leave the column
	 * unchanged. Example: start 100, end -1, duration 30, id 5 gives "Update exe_rate_details set
	 * start_bhca_bhcc = 100, time_duration = 30 where proc_id = 5". The WHERE clause matches every
	 * row with that proc_id.
	 */
	public int updateTrafficModelDetails(TrafficModelDetailsDAO trafficModelDAO) {
		int RetVal = 0;

		// Stays false until the first column is appended, so only the assignments after the first
		// one get a leading comma.
		boolean AtLeastOneColUpd=false;
		String comma ;                  // string to append comma
		String SqlUpdateStmt ;      // variable to store sql update statement

		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();

		SqlUpdateStmt = "Update exe_rate_details set ";

		if (trafficModelDAO.getStartBhca() != -1)
			// if the column is to be updated in DB, append
			// the value of the column to the update statement 
		{

			if (AtLeastOneColUpd) 
			{
				comma = ",";
			}
			else {
				comma="";
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt = SqlUpdateStmt + comma + " start_bhca_bhcc = " + trafficModelDAO.getStartBhca();
		}
		
		if (trafficModelDAO.getEndBhca() != -1)
			// if the column is to be updated in DB, append
			// the value of the column to the update statement 
		{

			if (AtLeastOneColUpd) 
			{
				comma = ",";
			}
			else {
				comma="";
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt = SqlUpdateStmt + comma + " end_bhca_bhcc   = " + trafficModelDAO.getEndBhca();
		}
		
		if (trafficModelDAO.getTimeDuration() != -1)
			// if the column is to be updated in DB, append
			// the value of the column to the update statement 
		{

			if (AtLeastOneColUpd) 
			{
				comma = ",";
			}
			else {
				comma="";
				AtLeastOneColUpd = true;
			}
			SqlUpdateStmt = SqlUpdateStmt + comma + " time_duration = " + trafficModelDAO.getTimeDuration();
		}
		
		SqlUpdateStmt = SqlUpdateStmt + " where proc_id = " + trafficModelDAO.getScenarioId(); 

		Statement st = null;
		int NumofRows = 0;

		try {
			try {
				// With autocommit off, the update and the commit below form one unit. The outer
				// finally turns autocommit back on for every exit, including the early returns.
				DatabaseConnector.setAutoCommit(false);
				st = dbConncetion.createStatement();
				NumofRows = st.executeUpdate(SqlUpdateStmt);

				if(NumofRows < 0) {
					dbConncetion.rollback();
				}
			}
			catch(SQLException e)
			{
				LogObject.logError(e);
				// NumofRows is still 0 here, so a failed statement returns 0 and skips the commit.
				return NumofRows;
			} catch (Exception e) {
				LogObject.logError(e);
				return NumofRows;
			} finally {
				// close statment 
				try {
					if(st != null) {
						st.close();
					}
				} catch(SQLException se) {
					LogObject.logError(se);
				}
			}

			try {
				dbConncetion.commit();
			} catch(Exception e){
				LogObject.logError(e);
				// A failed commit returns -1, which sets it apart from a statement failure, which
				// returns 0.
				NumofRows = -1;
			}

			return NumofRows;
		} finally {
			try {
				//For setting the autocommit back to true
				DatabaseConnector.setAutoCommit(true);
			} catch(Exception e){
				
			}
		}

	}

}
