/*
 * Holds the id, name and description of one row of profile_name_details, with a static loader that
 * returns every row for an interface id. toString returns only the name, so a list of these
 * objects shows profile names.
 */
package epcs.chart;

import epcs.intf.db.DatabaseConnector;
import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

class ProfileDetailsDAO {
	int m_nProfileID;
	String m_strProfileName;
	String m_strProfileDesc;
	
	public ProfileDetailsDAO(int nProfileID,String strProfileName,String strProfileDesc)
	{
		m_nProfileID=nProfileID;
		m_strProfileName=strProfileName;
		m_strProfileDesc=strProfileDesc;
	}

	public static ArrayList getProfileDetailsList(int nSimID)
	{

		Connection 		dbConnection=DatabaseConnector.getDatabaseConnection();
		PreparedStatement 	preparedStatement	= null;
		ResultSet 		resultSet		= null;
		ArrayList 		profileDetailsList	=new ArrayList();
		// nSimID is an int, so the value appended to the query can only be a number.
		String 			strQuery		="SELECT *  FROM profile_name_details WHERE INTF_ID = "+nSimID;
		
		try
		{
			preparedStatement	=	dbConnection.prepareStatement(strQuery);
			resultSet		=	preparedStatement.executeQuery();

			while(resultSet.next())
			{
				int	nProfileId 		= resultSet.getInt("profile_id");
				// A null name or description makes trim() throw; the catch below then ends the
				// loop, and the list keeps only the rows read before that one.
				String 	strProfileName 		= resultSet.getString("profile_name").trim();
				String 	strProfileDesc 		= resultSet.getString("profile_desc").trim();
				ProfileDetailsDAO	profileDetails			= new ProfileDetailsDAO(nProfileId,strProfileName,strProfileDesc);

				profileDetailsList.add(profileDetails);

			}//resultset ends.
		}//Try ends.
		catch(Exception e)
		{
			LogObject.logError("SQL Exception while feching data from table T8_PROFILE: " + e.getMessage() );
			LogObject.logError(e);
			
		} //Catch ends.
		finally
		{
			// The result set is closed before its statement. A failure while closing is only
			// logged.
			try
			{
				if(resultSet!=null)
				{
					resultSet.close();
				}
				if(preparedStatement!=null)
				{
					preparedStatement.close();
				}
			}
			catch(Exception e)
			{
				LogObject.logError(e);
			}
		}//finally ends.
		return profileDetailsList;
	}
	
	/**
	  Returns the profile name.
	 */
	 
	 public String toString()	{
		return(m_strProfileName);
	}


}//Class ProfileDetailsDAO ends.
