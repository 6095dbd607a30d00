package epcs.intf.db;

import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Data access for the simulator's message list, read from default_msg_details for the protocol
 * held in m_nProtocolId.
 */
public class MessageDAO {
	
	//Variable:	
	private int m_nProtocolId;
	
	//Function to close a Recordset
	private void closeResultSet(ResultSet rsResultSet)throws SQLException{
		try{
			if (rsResultSet != null){
				rsResultSet.close();
			}
		}
		catch (SQLException sqEx){
			// Rethrows with only the message text, so the original SQLState, vendor code and stack
			// trace are lost to the caller.
			throw new SQLException(sqEx.getMessage());
		}
	}
	
	//Function to close a statement
	protected void closeStatement(PreparedStatement pstStatement)throws SQLException{
		try{
			if (pstStatement != null){
				pstStatement.close();
			}
		}
		catch (SQLException sqEx){
			throw new SQLException(sqEx.getMessage());
		}
	}
		
	
	//Function to Fetch List of Messages for Simulator
	public ArrayList fetchSimulatorMessageList(int nMsgOption){
		
		// The caller's option is overwritten here, so every call behaves the same whatever value
		// is passed.
		nMsgOption = 1;
		
		//Variable:
		PreparedStatement pstSQL = null;
		ResultSet rsResultSet = null;
		int nIndex = 1;
		ArrayList arlMessages = new ArrayList();
				
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		
		//Query to fetch list of messages from db:
		String strQuery = "";
		strQuery = "SELECT MSG_NAME FROM default_msg_details ";
		
		strQuery += "WHERE PTCL_ID = ?" ;
		//Ordering of the Message List
		strQuery +="  ORDER BY MSG_NAME ";
		try{
			//Prepare the statement and assign parameters:
			pstSQL = dbConncetion.prepareStatement(strQuery);
			nIndex = 1;
			// m_nProtocolId is never assigned in this class, so it stays 0 unless set elsewhere.
			pstSQL.setInt(nIndex++, m_nProtocolId);

			
			//Execute the Resultset:
			rsResultSet = pstSQL.executeQuery();
			// An empty result only logs and returns the empty list; callers cannot tell "no rows"
			// from a failed query.
			if(!rsResultSet.next()){
				LogObject.logInfo("No data in the table default_msg_details");
			}
			else{
				do{
					nIndex = 1;
					// Names are trimmed before being stored, so padded column values compare equal
					// to their trimmed form.
					arlMessages.add((rsResultSet.getString(nIndex++)).trim());
				}while(rsResultSet.next());
			}//End of else			
		}
	catch(Exception excp){
		LogObject.logError("SQL Exception while feching data from table default_msg_details: "+ excp.getMessage());
		LogObject.logError(excp);
	}
	finally{
		// The connection itself is not closed here; only the result set and statement are
		// released.
		try{
			closeResultSet(rsResultSet);
			closeStatement(pstSQL);
		}
		catch(Exception excObj){
			LogObject.logError("Exception while closing "+ excObj.getMessage());
		}
	}
		
	return arlMessages;
	}
}
