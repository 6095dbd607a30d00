/*
 * Serves both as a row holder and as the access code for error_sequence_msg_details. The static
 * getScenarioMsgException reads the rows matching a procedure id and message sequence number,
 * filling a new instance per row through the setters. deleteScenarioMsgException and
 * insertScenarioMsgException take their column values from the instance passed as the argument,
 * not from the instance they are called on. Fields start at -1 or null until set.
 */
package epcs.intf.db;

import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ProcedureMessageExceptionDAO
{
	/**
	 * Returns every row for the given pair of ids; any exception is logged and an empty list is
	 * returned instead of a partial one. The xsd column is not read, so strExcepMsgXsd stays null
	 * on the returned instances.
	 */
	public static ArrayList getScenarioMsgException(int scenId, int msgSeqNo)
	{
		// Both ints are appended into the SQL text; SELECT * fetches all columns, though only four
		// are read below.
		String strSql = "SELECT *  FROM error_sequence_msg_details where proc_id = "
			+ scenId
			+ " and msg_seq_no = " + msgSeqNo;
		ResultSet resultSet = null;

		ArrayList arlScenarioMsgExcpMapArrayList = new ArrayList();
		PreparedStatement preStatement = null;
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();

		try
		{
			preStatement = dbConncetion.prepareStatement(strSql);
			resultSet = preStatement.executeQuery();

			resultSet = preStatement.executeQuery();
			while (resultSet.next())
			{
				// Each row gets a fresh instance, and since every setter prints its value, each
				// row writes four lines to standard output.
				ProcedureMessageExceptionDAO scenMsgExcpDAO = new ProcedureMessageExceptionDAO();

				scenMsgExcpDAO.setScenarioId(resultSet.getInt("proc_id"));
				scenMsgExcpDAO.setMsgSeqNo(resultSet.getInt("msg_seq_no"));
				scenMsgExcpDAO
					.setExceptionMsgId(resultSet.getInt("exception_msg_id"));
				scenMsgExcpDAO.setExceptionMsgSeqNo(resultSet
					.getInt("excpt_msg_seq_no"));

				arlScenarioMsgExcpMapArrayList.add(scenMsgExcpDAO);
			}
		}
		catch (SQLException se)
		{
			LogObject.logError("BackEndConfigDAO class :SQLException "
				+ se.getMessage());
			LogObject.logError(se);
			if (!arlScenarioMsgExcpMapArrayList.isEmpty())
			{
				arlScenarioMsgExcpMapArrayList.clear();
			}
		}
		catch (Exception e)
		{
			LogObject.logError("BackEndConfigDAO class : Exception "
				+ e.getMessage());
			LogObject.logError(e);
			if (!arlScenarioMsgExcpMapArrayList.isEmpty())
			{
				arlScenarioMsgExcpMapArrayList.clear();
			}
		}
		finally
		{
			try
			{
				if (resultSet != null)
				{
					resultSet.close();
				}
				if (preStatement != null)
				{
					preStatement.close();

				}
			}
			catch (SQLException se)
			{
				LogObject.logError("Error in closing the result set");
				if (!arlScenarioMsgExcpMapArrayList.isEmpty())
					arlScenarioMsgExcpMapArrayList.clear();
			}

		}
		return arlScenarioMsgExcpMapArrayList;
	}

	/**
	 * -1 marks an id or sequence number that has not been set.
	 */
	int m_scenId = -1;

	int m_msgSeqNo = -1;

	int m_excpMsgId = -1;

	int m_excpMsgSeqNo = -1;

	/**
	 * Only setExceptionMsgXsd assigns this; getScenarioMsgException never does.
	 */
	String strExcepMsgXsd = null;

	public ProcedureMessageExceptionDAO()
	{
	}

	/**
	 * Leaves m_scenId at -1, so setScenarioId must be called before this object feeds a delete or
	 * an insert with calledFromUpdate true.
	 */
	public ProcedureMessageExceptionDAO(int msgSeqNo, int excpMsgId,
		int excpMsgSeqNo)
	{
		m_msgSeqNo = msgSeqNo;
		m_excpMsgId = excpMsgId;
		m_excpMsgSeqNo = excpMsgSeqNo;
	}

	/**
	 * Deletes every row whose proc_id and msg_seq_no match the argument, whatever its exception
	 * ids, and returns the row count from executeUpdate; a match of zero rows returns 0 without
	 * error.
	 */
	public int deleteScenarioMsgException(
		ProcedureMessageExceptionDAO deleteScenMsgExcpDAO) throws Exception
	{
		String strSql = "";
		ResultSet resultSet = null;
		PreparedStatement preStatement = null;
		int nResult = -1;

		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		strSql = "DELETE FROM error_sequence_msg_details where proc_id = "
			+ deleteScenMsgExcpDAO.getScenarioId() + " and msg_seq_no = "
			+ deleteScenMsgExcpDAO.getMsgSeqNo();
		try
		{
			preStatement = dbConncetion.prepareStatement(strSql);
			nResult = preStatement.executeUpdate();
			if (nResult < 0)
				throw new Exception("Error in deleting exception messages");
		}
		catch (SQLException se)
		{
			// Failures are rethrown unchanged without logging, unlike in
			// insertScenarioMsgException; the finally block still closes the statement.
			throw se;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			try
			{
				if (preStatement != null)
					preStatement.close();
			}
			catch (SQLException se)
			{
				LogObject.logError(se);
			}
		}
		return nResult;
	}

	/**
	 * Property get method <code>ExceptionMsgId</code>.
	 * 
	 * @return the <code>ExceptionMsgId</code> is returned.
	 */
	public int getExceptionMsgId()
	{
		return m_excpMsgId;
	}

	/**
	 * Property get method <code>ExceptionMsgSeqNo</code>.
	 * 
	 * @return the <code>ExceptionMsgSeqNo</code> is returned.
	 */
	public int getExceptionMsgSeqNo()
	{
		return m_excpMsgSeqNo;
	}

	/**
	 * Property get method <code>ExceptionMsgXsd</code>.
	 * 
	 * @return the <code>ExceptionMsgXsd</code> is returned.
	 */
	public String getExceptionMsgXsd()
	{
		return strExcepMsgXsd;
	}

	/**
	 * Property get method <code>MsgSeqNo</code>.
	 * 
	 * @return the <code>MsgSeqNo</code> is returned.
	 */
	public int getMsgSeqNo()
	{
		return m_msgSeqNo;
	}

	/**
	 * Property get method <code>ScenarioId</code>.
	 * 
	 * @return the <code>ScenarioId</code> is returned.
	 */
	public int getScenarioId()
	{
		return m_scenId;
	}

	/**
	 * Inserts one row built from the argument and returns the count from executeUpdate; the four
	 * ints go into the SQL text and only the xsd is bound.
	 */
	public int insertScenarioMsgException(
		ProcedureMessageExceptionDAO saveScenMsgExcpDAO,
		boolean calledFromUpdate) throws Exception
	{
		String strSql = "";
		ResultSet resultSet = null;
		PreparedStatement preStatement = null;
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		int nResult = -1;


		try
		{
			System.err.println("Exceuted in InsertScenarioMessageException");
			System.err.println("Procedure ID"
				+ saveScenMsgExcpDAO.getScenarioId());
			System.err.println("Message Seq No"
				+ saveScenMsgExcpDAO.getMsgSeqNo());
			System.err.println("Exception Msg ID"
				+ saveScenMsgExcpDAO.getExceptionMsgId());
			System.err.println("Exception Message Seq no"
				+ saveScenMsgExcpDAO.getExceptionMsgSeqNo());
			System.err.println("Exception Message xsd"
				+ saveScenMsgExcpDAO.getExceptionMsgXsd());


			// True takes proc_id from the argument; false uses currval('proc_id_seq'), which in
			// PostgreSQL gives the value last produced by nextval on that sequence in the same
			// session and fails if nextval has not run there yet.
			if (calledFromUpdate)
			{
				System.err.println("insertScenarioMsgException 11  if Executed");
				strSql = "INSERT INTO error_sequence_msg_details (proc_id, msg_seq_no , exception_msg_id, excpt_msg_seq_no, excepetion_msg_xsd) VALUES ("
					+ saveScenMsgExcpDAO.getScenarioId()
					+ ","
					+ saveScenMsgExcpDAO.getMsgSeqNo()
					+ ","
					+ saveScenMsgExcpDAO.getExceptionMsgId()
					+ ", "
					+ saveScenMsgExcpDAO.getExceptionMsgSeqNo()
					+ ",?)";
			}
			else
			{
				System.err.println("insertScenarioMsgException 22 else Executed");
				strSql = "INSERT INTO error_sequence_msg_details (proc_id, msg_seq_no , exception_msg_id, excpt_msg_seq_no, excepetion_msg_xsd) VALUES (currval('proc_id_seq')"
					+ ","
					+ saveScenMsgExcpDAO.getMsgSeqNo()
					+ ","
					+ saveScenMsgExcpDAO.getExceptionMsgId()
					+ ", "
					+ saveScenMsgExcpDAO.getExceptionMsgSeqNo()
					+ ",?)";
			}

			

			preStatement = dbConncetion.prepareStatement(strSql);
			// the xsd text is bound as a parameter instead of being quoted into the SQL
			preStatement.setString(1, String.valueOf(saveScenMsgExcpDAO.getExceptionMsgXsd()));
			nResult = preStatement.executeUpdate();
			System.err.println(" nResult in Proc Msg Exc DAO "+nResult);
			if (nResult < 0)
				throw new Exception("Error in saving Scenario Exceptions");
		}
		catch (Exception e)
		{
			// Logged here and then rethrown, so the caller also receives the same exception.
			LogObject.logError(e);
			throw e;
		}
		finally
		{
			try
			{
				if (preStatement != null)
					preStatement.close();
			}
			catch (SQLException se)
			{
				LogObject.logError(se);
			}
		}


		return nResult;
	}

	/**
	 * Property set method <code>ExceptionMsgId</code>.
	 */
	public void setExceptionMsgId(int excpMsgId)
	{
		m_excpMsgId = excpMsgId;
		// Every setter in this class prints the new value to standard output.
		System.out.println("m_excpMsgId in ProcedureMessageException"+m_excpMsgId);
	}

	/**
	 * Property set method <code>ExceptionMsgSeqNo</code>.
	 */
	public void setExceptionMsgSeqNo(int excpMsgSeqNo)
	{
		m_excpMsgSeqNo = excpMsgSeqNo;
		System.out.println("m_excpMsgSeqNo in ProcedureMessageException "+excpMsgSeqNo);
	}

	/**
	 * Property set method <code>ExceptionMsgXsd</code>.
	 */
	public void setExceptionMsgXsd(String excepMsgXsd)
	{
		strExcepMsgXsd = excepMsgXsd;
		System.out.println("strExcepMsgXsd in ProcedureMessageException "+strExcepMsgXsd);
	}

	/**
	 * Property set method <code>MsgSeqNo</code>.
	 */
	public void setMsgSeqNo(int msgSeqNo)
	{
		m_msgSeqNo = msgSeqNo;
		System.out.println("m_msgSeqNo in ProcedureMessageException"+m_msgSeqNo);
	}

	/**
	 * Property set method <code>ScenarioId</code>.
	 */
	public void setScenarioId(int scenId)
	{
		m_scenId = scenId;
		System.out.println("SCenarioid in ScenarioMessageException"+scenId);
	}
	
}
