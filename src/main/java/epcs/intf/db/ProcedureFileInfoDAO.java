/*
 * Reads the proc_id and proc_name rows of intf_ims_details for one protocol id and wraps each row
 * in a ProcedureFileInfo, returned in a raw ArrayList. The connection comes from
 * DatabaseConnector, and the statement and result set are closed in the finally block.
 */
package epcs.intf.db;

import epcs.exec.ProcedureFileInfo;
import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ProcedureFileInfoDAO
{
	
	public static ArrayList getScenarioListForProtocol(int ptclId)
	{
		String strSql = "";
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		ResultSet resultSet = null;

		ArrayList arlScenarioFileInfoArrayList = new ArrayList();
		PreparedStatement preStatement = null;

		// The int id is appended straight into the SQL text, so only an optional minus sign and
		// digits can appear there.
		strSql = "select proc_id,proc_name from intf_ims_details where ptcl_id ="+ptclId;

		try
		{
			preStatement = dbConncetion.prepareStatement(strSql);
			resultSet = preStatement.executeQuery();

			resultSet = preStatement.executeQuery();
			// One ProcedureFileInfo is made per row; with no ORDER BY, the list order is whatever
			// the database returns.
			while (resultSet.next())
			{
				ProcedureFileInfo procedureFileInfo = new ProcedureFileInfo();
				procedureFileInfo.setScenarioName(resultSet
					.getString("proc_name"));
				procedureFileInfo.setScenarioId(resultSet
					.getInt("proc_id"));

				arlScenarioFileInfoArrayList.add(procedureFileInfo);
			}
		}
		catch (SQLException se)
		{
			LogObject.logError("BackEndConfigDAO class  :SQLException "
				+ se.getMessage());
			LogObject.logError(se);
			// On any failure the partial list is emptied, so callers get an empty list and cannot
			// tell an error from a protocol with no procedures.
			if (!arlScenarioFileInfoArrayList.isEmpty())
			{
				arlScenarioFileInfoArrayList.clear();
			}
		}
		catch (Exception e)
		{
			LogObject.logError("BackEndConfigDAO class : Exception "
				+ e.getMessage());
			LogObject.logError(e);
			if (!arlScenarioFileInfoArrayList.isEmpty())
			{
				arlScenarioFileInfoArrayList.clear();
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
				if (!arlScenarioFileInfoArrayList.isEmpty())
					arlScenarioFileInfoArrayList.clear();
			}

		}
		return arlScenarioFileInfoArrayList;
	}
}
