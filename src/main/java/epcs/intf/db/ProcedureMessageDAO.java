/*
 * getMessageForScenario returns a new, empty ArrayList on every call, whatever scenario id it is
 * given.
 */
package epcs.intf.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class ProcedureMessageDAO
{
	
	public ArrayList getMessageForScenario(int scenId)
	{
		String strSql = "";
		ResultSet resultSet = null;

		ArrayList arlScenarioArrayList = new ArrayList();
		PreparedStatement preStatement = null;

		return arlScenarioArrayList;
	}
}
