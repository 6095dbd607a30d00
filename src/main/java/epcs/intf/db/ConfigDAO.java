/*
 * Reads and writes configuration profiles across four tables: profile names in
 * profile_name_details, saved values in profile_params, parameter definitions and defaults in
 * profile_config_param_master, and server_config rows that refer to a profile. The usual order is:
 * build the object, which copies protocol and interface ids and takes a connection; call
 * initProfileDetails to fill the shared parameter list; call loadProfileDetails for values by the
 * current profile id; call saveAs or setProfileId to pick the profile; then call
 * storeProfileDetails, which writes one row per entry of that list. State shared between calls
 * lives in instance fields, plus one static flag set by deleteProfile. Most methods log or show
 * errors and return a default value rather than throwing.
 */
package epcs.intf.db;

import epcs.config.protocol.ConfigFrame;
import epcs.config.protocol.ConfigParam;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * This class is used for  interacting with the database tables
 */
public class ConfigDAO
{
	/**
	 * Protocol and interface ids used as filters by most queries; each query reads them at call
	 * time, so values set by initProfileDetails apply to every later call on this object.
	 */
	private int			  m_nProtocolId		   = 0;
	private int			  m_nInterfaceId	   = 0;
	private int           m_nProtocolType	   = 0;
	private String        m_strProfileName;
	private String        m_strProfileDesc;
	/**
	 * Current profile id: 0 makes loadProfileDetails read master defaults; saveAs and setProfileId
	 * set it, and retrieveProfileDesc and storeProfileDetails key their rows on it.
	 */
	private int           m_nProfileId;
	String strParamName  = "";
	String strParamValue = "";
	String strCtrlType   = "";
	String strCtrlLabel  = "";
    String strCtrlRange  = "";
    /**
     * Scratch profile id overwritten by deleteProfile, getProfileNames, loadProfileDetails,
     * retrieveProfileDesc and saveAs, so its value after any of these calls reflects only the last
     * one.
     */
    int    nProfileId    = 0;
	/**
	 * One connection from DatabaseConnector is shared by every statement this object prepares; the
	 * statements are closed here but this class does not close the connection.
	 */
	private Connection dbCon;
    public  ArrayList arlstorePName;
	public  ArrayList arlstorePValue;
	/**
	 * Parameter definitions filled by initProfileDetails; storeProfileDetails writes one row per
	 * entry, so it must be filled first. Entries are appended, and this class never clears the
	 * list.
	 */
	public  ArrayList m_initprofiledetailsList = new ArrayList();
	/**
	 * Holds the last map passed to storeProfileDetails, keyed by Integer parameter id with String
	 * values.
	 */
	public  HashMap   m_newParamValueMap       = new HashMap();
	public  String    strProfileDesc           = "";

    /*
    * Set by deleteProfile when connections still use the profile
     */
     public static boolean connectionFlag = false;

	/**
	 * Creates a new ConfigDAO object.
	 */
	public ConfigDAO()
	{
		// Ids are copied once from ConfigFrame's static fields, so the frame must have set them
		// before construction; later changes there are not seen.
		this.m_nProtocolId   = ConfigFrame.nProtocolId;
		this.m_nInterfaceId  = ConfigFrame.nInterfaceId;
		this.m_nProtocolType = ConfigFrame.nProtocolType;
		this.dbCon = DatabaseConnector.getDatabaseConnection();
		
	}

    /*
     * Returns false if a profile with the given name already exists
     */
    public boolean checkProfileNames(String strName)
    {
        // Starts true so an empty table and a failed query both report the name as free.
        boolean nameFlag = true;
        PreparedStatement preparedStatement = null;
        ResultSet         resultSet         = null;
        String strProfileName        = "";
        ArrayList arlProfileNames    = new ArrayList();
        String strQuery              = "";
        strQuery = "SELECT PROFILE_NAME FROM profile_name_details ";
        // Only rows for this object's protocol and interface with PROFILE_ID above 8 are compared,
        // so names held by ids 1 to 8 never count as taken.
        strQuery = strQuery + "WHERE PTCL_ID = ? " + "AND INTF_ID = ? " + "AND PROFILE_ID > 8";

        try
        {
            preparedStatement = dbCon.prepareStatement(strQuery);
            preparedStatement.setInt(1,this.m_nProtocolId);
            preparedStatement.setInt(2,this.m_nInterfaceId);
            resultSet = preparedStatement.executeQuery();

            if (!resultSet.next())
            {
                LogObject.logInfo("No data in the table profile_name_details");
            }
            else
            {
                do
                {
                    strProfileName = resultSet.getString(1).trim();
                    // Exact, case-sensitive match against the trimmed stored name; the argument is
                    // not trimmed, so " X" does not match a stored "X".
                    if (strProfileName.equals(strName))
                    {
                        nameFlag = false;
                        // The first match decides the result, so the remaining rows are not read.
                        break;
                    }
                }
                while (resultSet.next());
            }
        }
        catch (Exception e)
        {
            LogObject.logError("SQL Exception while feching data from table profile_name_details: " + e.getMessage());
            LogObject.logError(e);
        }
        finally
        {
            // close the resultSet
            try
            {
                closeResultSet(resultSet);
                closeStatement(preparedStatement);
            }
            catch (Exception e)
            {
                LogObject.logError("Exception while closing " + e.getMessage());
            }
        }
        return nameFlag;
    }

	/*
	 *  This method will delete all the information under a particular
     * profile_name
	 */
	public boolean deleteProfile(String strProfName)
	{
	    // -1 marks that no matching profile was found; it stays so when the name lookup returns no
	    // row.
	    nProfileId                   = -1;
        boolean nameFlag 			 = false;
        // Reset on every call, so after return the static flag is true only when this latest
        // delete was blocked by server_config rows.
        ConfigDAO.connectionFlag     = false;
        int nResult 				 = -1;
		PreparedStatement preparedStatement = null;
		ResultSet resultSet           = null;
        String strQuery               = "";
		strQuery = "SELECT PROFILE_ID FROM profile_name_details";
		// Matches by name and interface only, not protocol, and skips ids of 8 or below; if
		// several rows match, only the first returned is used.
		strQuery = strQuery + " WHERE PROFILE_NAME = ? AND INTF_ID = ? AND PROFILE_ID > 8";
        try
        {
			preparedStatement = ( PreparedStatement ) dbCon
					.prepareStatement( strQuery );
			preparedStatement.setString(1,strProfName);
			preparedStatement.setInt(2,this.m_nInterfaceId);
			resultSet = preparedStatement.executeQuery();
			if ( !resultSet.next() )
			{
				LogObject.logInfo( "No data in the table profile_name_details" );
			}
			else
			{
				nProfileId = resultSet.getInt( 1 );
                System.out.println("nProfileId---------"+nProfileId);
                if(nProfileId > 0)
                {
                    strQuery = "SELECT OID FROM server_config ";
                    // Any server_config row carrying this profile id blocks the whole delete.
                    strQuery = strQuery + "WHERE PROFILE_ID = " +nProfileId;

                    preparedStatement = ( PreparedStatement ) dbCon
						.prepareStatement( strQuery );
                    resultSet = preparedStatement.executeQuery();
                    // isBeforeFirst is false when the result set has no rows, so this branch runs
                    // only when nothing in server_config refers to the profile.
                    if ( !resultSet.isBeforeFirst() )
				    {
					   LogObject.logInfo( "No data in the table server_config" );
                        //delete all the parameters of the profile
                        strQuery = "DELETE FROM profile_params ";
                        // Parameter rows are removed before the name row; if this delete throws,
                        // the error is only logged and the name row is still deleted below.
                        strQuery = strQuery + "WHERE PROFILE_ID = ?";
                        try
    					{
    						preparedStatement = ( PreparedStatement ) dbCon
    								.prepareStatement( strQuery );
                            preparedStatement.setInt(1,nProfileId);

                            System.out.println(preparedStatement.toString());
    						nResult = preparedStatement.executeUpdate();
    						if ( nResult < 0 )
    						{
    							throw new Exception(
    									"Error in deleting PROFILE parameters " );
    						}
    					}
    					catch ( Exception e )
    					{
    						LogObject
    								.logError( "SQL Exception while deleting data from table profile_param: " +e.getMessage());
    						LogObject.logError( e );
    					}
    					finally
    					{
    						// close the prepared statement
    						try
    						{
    							closeStatement( preparedStatement );
    						}
    						catch ( Exception e )
    						{
    							LogObject.logError( "Exception while closing "
    									+ e.getMessage() );
    						}
    					}
                        strQuery = "DELETE FROM profile_name_details ";
                        // Keyed on both name and id, so only the row found above is removed.
                        strQuery = strQuery + "WHERE PROFILE_NAME =? AND PROFILE_ID = ?";
                        try
    					{
    						preparedStatement = ( PreparedStatement ) dbCon
    								.prepareStatement( strQuery );
                            preparedStatement.setString(1,strProfName);
                            preparedStatement.setInt(2,nProfileId);

                            System.out.println(preparedStatement.toString());
    						nResult = preparedStatement.executeUpdate();
    						if ( nResult < 0 )
    						{
    							throw new Exception(
    									"Error in deleting PROFILE" );
    						}
                            // Set once the delete runs without throwing, even if it removed zero
                            // rows, so true means the statement ran rather than that a row was
                            // found.
                            nameFlag = true;
    					}
    					catch ( Exception e )
    					{
    						LogObject
    								.logError( "SQL Exception while deleting data from table profile_name_details: " + e.getMessage());
    						LogObject.logError( e );
    					}
    					finally
    					{
    						// close the prepared statement
    						try
    						{
    							closeStatement( preparedStatement );
    						}
    						catch ( Exception e )
    						{
    							LogObject.logError( "Exception while closing "
    									+ e.getMessage() );
    						}
    					}
                    }
                    else
                    {
                        //Connections exist under the profile
                        MessageToUser.show('W',"Connections are present with this profile. Please delete the connections and " +
                                 "try again");
                        // Nothing is deleted on this path, and the method returns false.
                        ConfigDAO.connectionFlag = true;

                    }
                }

			}
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            // Only SQLException is caught here; the user sees a generic message and the method
            // returns whatever nameFlag holds.
            MessageToUser.show('I',"Error in Executing the Query");
        }
        finally
        {
            try
            {
                closeResultSet(resultSet);
                closeStatement(preparedStatement);
            }
            catch (Exception e)
            {
                //do nothing---exception while closing.
            }
        }

        return nameFlag;

    }
    /**
     * Closes the result set when present; a close failure is rethrown as a new SQLException
     * carrying only the message, which callers catch and log or ignore.
     */
    private void closeResultSet( ResultSet resultSet ) throws SQLException
	{
		// close the result set, if not null
		try
		{
			if ( resultSet != null )
				resultSet.close();
		}
		catch ( SQLException sqle )
		{
			throw new SQLException( sqle.getMessage() );
		}
	}

	/**
	 * Same as closeResultSet but for a statement: a null statement is skipped and a close failure
	 * is rethrown with its message only.
	 */
	private void closeStatement( PreparedStatement preparedStatement )
			throws SQLException
	{
		// close the prepared statement
		try
		{
			if ( preparedStatement != null )
				preparedStatement.close();
		}
		catch ( SQLException sqle )
		{
			throw new SQLException( sqle.getMessage() );
		}
	}

	/**
	 * This method counts the no. of rows from profile_config_param_master
	 * table based on selection criteria of Control Label = 'NE' and
     * Control_Enable = 'True'
	 * @return  <code>int</code> : No. of records fetched
	 */
	public int countRows()
	{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet           = null;
		String strQuery               = "";
        strQuery  = "SELECT COUNT(*) FROM profile_config_param_master WHERE PTCL_ID =" + this.m_nProtocolId;
        strQuery = strQuery + " AND INTF_ID="+this.m_nInterfaceId + " AND CONTROL_LABEL";
        // Counts only rows labelled 'NE' whose CONTROL_ENABLE equals the literal 'true', limited
        // to this object's protocol and interface.
        strQuery = strQuery + " = 'NE' AND CONTROL_ENABLE = 'true' ";
		int nRow = 0;

		try
		{
			preparedStatement = ( PreparedStatement ) dbCon
					.prepareStatement( strQuery );
			resultSet = preparedStatement.executeQuery();
			if ( !resultSet.next() )
			{
				LogObject.logInfo( "No data in the table profile_config_param_master11" );
			}
			else
			{
				nRow = resultSet.getInt( 1 );
			}
		}
		catch ( Exception e )
		{
			LogObject
					.logError( "SQL Exception while feching data from table profile_config_param_master : " +e.getMessage());
			LogObject.logError( e );
		}
		finally
		{
			try
			{
				closeResultSet( resultSet );
				closeStatement( preparedStatement );
			}
			catch ( Exception e )
			{
				LogObject.logError( "Exception while closing " + e.getMessage() );
			}
		}
		// 0 both when no row comes back and when the query throws, so callers cannot tell an error
		// from an empty count.
		return nRow;
	}

	/**
	 * Returns the id last set by saveAs or setProfileId; 0 before either has run.
	 */
	public int getProfileId()
	{
		return this.m_nProfileId;
	}

	/**
	 * This method retrieves the Profile Ids and Names existing in database.
	 * @return  <code>Collection</code> : profile ids and names, alternating
	 */

	public Collection getProfileNames()
   {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet           = null;
        String strProfileName        = "";
        String strQuery              = "";
        ArrayList arlProfileNames    = new ArrayList();
        strQuery = "SELECT DISTINCT PROFILE_ID,PROFILE_NAME FROM profile_name_details ";
        // Filtered by interface only, ids of 8 or below left out, and sorted by name so the list
        // follows alphabetical order.
        strQuery = strQuery + "WHERE INTF_ID = ? AND PROFILE_ID > 8 ORDER BY PROFILE_NAME";
        try
        {
                System.out.println("m_nInterfaceId"+m_nInterfaceId);
            preparedStatement = ( PreparedStatement ) dbCon.prepareStatement( strQuery );
            preparedStatement.setInt(1,this.m_nInterfaceId);
            resultSet = preparedStatement.executeQuery();

            if ( !resultSet.next() )
            {
                LogObject.logInfo( "No data in the table profile_name_details1" );
            }
            else
            {
                do
                {
                    int  index = 1;
                    // The shared nProfileId field is overwritten with each row's id and ends
                    // holding the last one.
                    nProfileId = resultSet.getInt(index++);
                    strProfileName = resultSet.getString( index++ ).trim();
                    arlProfileNames.add( new Integer(nProfileId) );
                    // Id then name per row, so for profiles 9 "Alpha" and 12 "Beta" the list is
                    // [9, "Alpha", 12, "Beta"] and callers read it in pairs from even indexes.
                    arlProfileNames.add( strProfileName );

                }
                while ( resultSet.next() );
            }
        }
        catch ( Exception e )
        {
            LogObject.logError( "SQL Exception while feching data from table profile_name_details: " +e.getMessage());
            LogObject.logError( e );
        }
        finally
        {
            // close the result set
            try
            {
                closeResultSet( resultSet );
                closeStatement( preparedStatement );
            }
            catch ( Exception e )
            {
                LogObject.logError( "Exception while closing " + e.getMessage() );
            }
        }
        return arlProfileNames;
    }

   /**
	 * This method retrieves various control parameter details from
	 * profile_config_param_master corresponding to a particular protocol-id.
	 * These details will be used in displaying various control parameters to
	 * table.
	 * @return  <code>ArrayList</code> : list of ConfigParam objects
	 */

	public ArrayList initProfileDetails(int nPtcl_Id,int nIntf_Id)
    {
        System.out.println("PROTOCL ID"+nPtcl_Id);
        // These assignments change the filters of every later query on this object, not just the
        // one below.
        this.m_nProtocolId = nPtcl_Id;
        System.out.println("Interface ID"+nIntf_Id);
        this.m_nInterfaceId = nIntf_Id;

        PreparedStatement preparedStatement = null;
        ResultSet resultSet                 = null;
        String strQuery                     = "";
        strQuery = "SELECT CONFIG_PARAM_ID, CONFIG_PARAM_NAME, CONFIG_PARAM_TYPE, CONFIG_PARAM_SUB_TYPE, DEFAULT_VALUE, ";
        strQuery = strQuery + "CONTROL_TYPE, CONTROL_LABEL, CONTROL_RANGE FROM profile_config_param_master ";
        strQuery = strQuery + "WHERE PTCL_ID=" + this.m_nProtocolId + " AND INTF_ID="+this.m_nInterfaceId;
        // Rows are sorted by parameter id, then label and type, and that order is kept in the list
        // storeProfileDetails later walks.
        strQuery = strQuery + " AND CONTROL_ENABLE='TRUE' ORDER BY CONFIG_PARAM_ID,CONTROL_LABEL, CONTROL_TYPE ";
        try
        {
            preparedStatement = ( PreparedStatement ) dbCon.prepareStatement( strQuery );
            resultSet = preparedStatement.executeQuery();
        }
        catch (Exception e)
        {
            MessageToUser.show('I',"Error in Executing the Query");
        }
        try
        {
            if ( !resultSet.next() )
            {
                // An empty result is only shown to the user; the list is returned unchanged.
                MessageToUser.show('I',"NO Data in profile_config_param_master");
            }
            else
            {
                do
                {
                    int    index            = 1;
                    // A fresh object per row, so each list entry is independent.
                    ConfigParam cpObj       = new ConfigParam();
                    int nParamId            = 0;
                    int nInterfaceId         = 0;
                    String strParamName     = "";
                    int nParamType          = 0;
                    int nParamSubType       = 0;
                    String strParamValue    = "";
                    String strCtrlType      = "";
                    String strCtrlLabel     = "";
                    String strCtrlRange     = "";
                    try
                    {
                        nParamId = resultSet.getInt( index++ );
                        strParamName = resultSet.getString( index++ ).trim();
                        nParamType = resultSet.getInt( index++ );
                        nParamSubType = resultSet.getInt( index++ );
                        // DEFAULT_VALUE is stored untrimmed and may be null.
                        strParamValue = resultSet.getString( index++ );
                        // A null CONTROL_TYPE or CONTROL_LABEL makes trim throw; the empty catch
                        // below swallows it, so the row keeps the values read so far, empty
                        // strings for the rest, and is still added to the list.
                        strCtrlType = resultSet.getString( index++ ).trim();
                        strCtrlLabel = resultSet.getString( index++ ).trim();
                        try
                        {
                            strCtrlRange = resultSet.getString(index);
                            // Null, empty and the text "null" all become a single space, so a
                            // range read this way is never null or empty.
                            if(strCtrlRange == null || strCtrlRange.equals("") || strCtrlRange.equals("null"))
                            {
                                strCtrlRange = " ";
                            }
                            else
                            {
                                strCtrlRange = resultSet.getString(index).trim();
                                strCtrlRange = strCtrlRange.trim();
                            }
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    catch (Exception e)
                    {
                    }
                    cpObj.setParamId(nParamId);
                    cpObj.setParamName(strParamName);
                    cpObj.setParamType(nParamType);
                    cpObj.setParamSubType(nParamSubType);
                    cpObj.setParamValue(strParamValue);
                    cpObj.setControlType(strCtrlType);
                    cpObj.setControlLabel(strCtrlLabel);
                    cpObj.setControlRange(strCtrlRange);

                    // Appended to the shared field, so a second call on the same object adds the
                    // rows again after the first set.
                    this.m_initprofiledetailsList.add(cpObj);
                }
                while ( resultSet.next() );
            }
        }
        catch ( Exception e )
        {
        }
        finally
        {
            // to close ResultSet & Statement Objects
            try
            {
                closeResultSet( resultSet );
                closeStatement( preparedStatement );
            }
            catch ( Exception e )
            {
                //do nothing-----exception in closing.
            }
        }
        // Returns the field itself, so the caller and storeProfileDetails work on the same list.
        return this.m_initprofiledetailsList;
    }


/**
	 * This method retrieves various control parameter values for default profile or
	 * profile whose names exists from database
	 * @return  <code>HashMap</code> : parameter id mapped to parameter value
	 */

     public HashMap loadProfileDetails()
     {
            PreparedStatement preparedStatement = null;
            ResultSet resultSet                 = null;
            HashMap profileParamValueMap        = new HashMap();
            String strQuery                     = "";

            // With profile id 0, values are the master defaults for this protocol and interface;
            // any other id reads that profile's saved values instead.
            nProfileId = getProfileId();
            if(nProfileId == 0)
            {
                strQuery = "SELECT CONFIG_PARAM_ID, DEFAULT_VALUE FROM profile_config_param_master WHERE PTCL_ID=" + this.m_nProtocolId+" AND INTF_ID="+this.m_nInterfaceId;
                strQuery = strQuery + " AND CONTROL_ENABLE='TRUE' ORDER BY CONFIG_PARAM_ID";
            }
            else
            {
                // No protocol or interface filter here; the profile id alone selects the rows.
                strQuery = "SELECT CONFIG_PARAM_ID, PARAM_VALUE FROM profile_params WHERE PROFILE_ID=" + nProfileId;
            }
            try
            {
                preparedStatement = ( PreparedStatement ) dbCon.prepareStatement( strQuery );
                resultSet = preparedStatement.executeQuery();
            }
            catch ( Exception e )
            {
            }
            try
            {
                if ( !resultSet.next() )
                {
                   // An empty result is both logged and shown as an error, and the returned map is
                   // empty.
                   LogObject.logWarning( "NO Data in Table profile_params" );
                   MessageToUser.show('E',"NO Data in Table profile_params") ;
                }
                else
                {
                    do
                    {
                        int index        = 1;
                        Integer nParamId = null;
                        String strParamValue     = "";
                        try
                        {
                            // Keys are Integer objects, so lookups must also use Integer, as
                            // storeProfileDetails does with new Integer(nParamId).
                            nParamId = new Integer( resultSet.getInt( index++ ));
                            strParamValue = resultSet.getString(index);
                        }
                        catch (Exception e)
                        {
                        }
                        // If reading the id threw, the key is null and the value empty; a later
                        // row with the same id replaces an earlier one.
                        profileParamValueMap.put(nParamId,strParamValue);
                    }
                    while ( resultSet.next() );
                }
            }
            catch ( Exception e )
            {
            }
            finally
            {
                // to close the ResultSet & Statement Objects
                try
                {
                    closeResultSet( resultSet );
                    closeStatement( preparedStatement );
                    }
                catch ( Exception e )
                {
                    //do nothing---exception in closing.
                }
            }
            return profileParamValueMap;
        }

	/**
	 * This method retrieves the name and description of the current
	 * profile from database.
	 * @return  <code>HashMap</code> : profile name mapped to profile description
	 */

     public HashMap retrieveProfileDesc()
     {
          PreparedStatement preparedStatement = null;
          ResultSet resultSet                 = null;
          HashMap defaultProfDesc             = new HashMap();
          // Uses the current profile id as set by saveAs or setProfileId; with 0 it looks for a
          // row whose PROFILE_ID is 0.
          nProfileId                          = getProfileId();

          String strProfileName        = "";
          String strProfileDesc        = "";
          String strQuery              = "";
          strQuery = "SELECT PROFILE_NAME,PROFILE_DESC FROM profile_name_details WHERE PTCL_ID = ? ";
          // Usually matches one row; the map holds name to description and is empty when nothing
          // matches or the query fails.
          strQuery = strQuery + "AND INTF_ID=? " + "AND PROFILE_ID="+nProfileId;
          try
          {
                  preparedStatement = ( PreparedStatement ) dbCon.prepareStatement( strQuery );
                  preparedStatement.setInt(1,this.m_nProtocolId);
                  preparedStatement.setInt(2,m_nInterfaceId);
                  resultSet = preparedStatement.executeQuery();

                  while (resultSet.next())
                  {
                      // A null name or description makes trim throw, which ends the loop; the map
                      // keeps the rows read before that.
                      strProfileName = resultSet.getString(1).trim();
                      strProfileDesc      = resultSet.getString(2).trim();
                      defaultProfDesc.put(strProfileName,strProfileDesc);
                   }
              }
              catch ( Exception e )
              {
                  LogObject.logError( "SQL Exception while fetching data from table profile_name_details: " +e.getMessage());
                  LogObject.logError( e );
              }
              finally
              {
                  try
                  {
                      closeResultSet( resultSet );
                      closeStatement( preparedStatement );
                  }
                  catch ( Exception e )
                  {
                      LogObject.logError( "Exception while closing " + e.getMessage() );
                  }
              }
              return defaultProfDesc;
          }

   /**
    * This method inserts values of new Profile Name and New Profile Desc to Database.
    * Is used during creation of new profile
    * @param    <code>String</code> : Name of new Profile created by user.
    * @param    <code>String</code> : Description of Profile
    * @return   false when the profile row could not be inserted
     */
       public boolean saveAs(String PName,String PDesc)
       {
             String strProfName = PName;
             String strProfDesc = PDesc;
             // Reset so a failed id query below leaves 0 rather than a value from an earlier call.
             nProfileId = 0;


            PreparedStatement preparedStatement = null;
            ResultSet resultSet                 = null;
            String strQuery                     = "";
            // Next id is one past the largest in the whole table, across all protocols and
            // interfaces; a table whose largest id is 12 gives 13.
            strQuery = "SELECT MAX(PROFILE_ID)+1 FROM profile_name_details";

                    try
                    {
                preparedStatement = ( PreparedStatement ) dbCon.prepareStatement( strQuery );
                resultSet = preparedStatement.executeQuery();
                if ( !resultSet.next() )
                {
                    LogObject.logInfo( "No data in the table profile_name_details" );
                }
                else
                {
                            nProfileId = resultSet.getInt( 1 );
                            // On an empty table MAX is NULL, getInt returns 0 for SQL NULL, and
                            // the first profile gets 9, the lowest id the listing and lookup
                            // queries include.
                            if(nProfileId == 0)
                            {
                                nProfileId = 9;
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // On failure nProfileId stays 0, and the insert below still runs with that
                        // id.
                        MessageToUser.show('I',"Error in Executing the Query");
                    }
                    finally
                    {
                        try
                        {
                            closeResultSet( resultSet );
                            closeStatement( preparedStatement );
                        }
                        catch ( Exception e )
                        {
                            //do nothing---exception in closing.
                        }
                    }


            strQuery = "";
            strQuery = "INSERT INTO profile_name_details (PROFILE_ID, PTCL_ID, PROFILE_NAME, ";
            strQuery = strQuery + "PROFILE_DESC,INTF_ID) VALUES(?,?,?,?,?)";
            try
            {
                  preparedStatement = ( PreparedStatement ) dbCon.prepareStatement( strQuery );
                  preparedStatement.setInt(1,nProfileId);
                  preparedStatement.setInt(2,this.m_nProtocolId);
                  preparedStatement.setString(3,strProfName);
                  preparedStatement.setString(4,strProfDesc);
                  preparedStatement.setInt(5,this.m_nInterfaceId);
                  preparedStatement.executeUpdate();
            }
            catch ( Exception e )
            {
                LogObject.logError( "SQL Exception while inserting data into profile_name_details: " +e.getMessage());
                LogObject.logError( e );
                MessageToUser.show('E',"Error in Executing the Query");
                // Returning here skips setProfileId, so the current profile id keeps its earlier
                // value.
                return false;
            }
            finally
            {
                try
                {
                    closeStatement( preparedStatement );
                }
                catch ( Exception e )
                {
                    LogObject.logError( "Exception while closing " + e.getMessage() );
                }
            }

            // The new id is stored only once its row is inserted; with a failed id query it is 0,
            // which loadProfileDetails treats as the defaults profile.
            setProfileId(nProfileId);
            return true;
        }

		/**
	     * This method sets the ProfileId.
	     * @param   <code>int</code>   :profileID.
	     */
         public void setProfileId( int nProfileId )
             {
                // Changes which rows loadProfileDetails, retrieveProfileDesc and
                // storeProfileDetails read or write.
                this.m_nProfileId = nProfileId;
            }



        /**
		 * This method inserts a new row corresponding to each config parameters
		 * if profile is a new profile or updates the profile details incase
		 * the profile already exists
		 *
		 * @param   <code>HashMap</code>   : New value of parameters
		 *          entered in GUI.
		 * @param   <code>String</code>    : Description of Profile
		 * @param   <code>boolean</code>   : true to insert, false to update
		 */

        public void storeProfileDetails(HashMap hmpNewParamValue,String strDescription,boolean bCheck)
          {
               // True inserts a new profile_params row per parameter, false updates existing rows.
               boolean bFlag  		    = bCheck;
               ConfigParam cp 		    = new ConfigParam();
               m_newParamValueMap       = hmpNewParamValue;
               this.strProfileDesc      = strDescription;
               // The list from initProfileDetails decides which parameters are written; if it is
               // empty, only the description update runs.
               int nListSize   		    = this.m_initprofiledetailsList.size();
               PreparedStatement preparedStatement = null;
               try
               {
                     String strQuery              = "UPDATE profile_name_details SET PROFILE_DESC=? ,";
                     // The description is written first, keyed on protocol and the current profile
                     // id; a zero row count is only logged and does not stop the parameter writes.
                     strQuery = strQuery + " INTF_ID=? WHERE PTCL_ID=?  AND PROFILE_ID=?";
                     preparedStatement = ( PreparedStatement ) dbCon.prepareStatement( strQuery );
                     preparedStatement.setString(1,strProfileDesc);
                     preparedStatement.setInt(2,this.m_nInterfaceId);
                     preparedStatement.setInt(3,m_nProtocolId);
                     preparedStatement.setInt(4,this.m_nProfileId);

                     int nUpdateCheck = preparedStatement.executeUpdate();
                     if (nUpdateCheck == 0)
                     {
                            LogObject.logError("Error in Executing Query ");
                     }
               }
               catch ( Exception e )
               {
               }
               finally
               {
                 //to close Statement Object
               try
               {
                   closeStatement( preparedStatement );
               }
               catch ( Exception e )
               {
                   LogObject.logError("Exception in Closing ResultSet / Statement " +e.getMessage());
               }
                    }
               // Stays true only if every parameter statement runs without throwing and affects at
               // least one row.
               boolean bTemp = true;
               for (int i = 0; i < nListSize; i++)
			   {
                 int nParamId        = 0;
				 String strParamValue = "";
		         cp = (ConfigParam) this.m_initprofiledetailsList.get(i);
                 nParamId    = cp.getParamId();
                 // A parameter missing from the map gives null, which is then bound as its value.
                 strParamValue = (String) this.m_newParamValueMap.get(new Integer(nParamId));

                 String strQuery              = "";
                 if(bFlag)
                {
                     strQuery = "INSERT INTO profile_params (PARAM_VALUE,CONFIG_PARAM_ID,PROFILE_ID) VALUES(?,?,?)";
                }
                else
                {
                    // Both statements take value, parameter id and profile id in the same
                    // positions, so one binding block below serves both.
                    strQuery = "UPDATE profile_params SET PARAM_VALUE=? WHERE CONFIG_PARAM_ID=? AND PROFILE_ID=?";
                }
                preparedStatement = null;

              try
              {
                preparedStatement = ( PreparedStatement ) dbCon.prepareStatement( strQuery );
                preparedStatement.setString(1,strParamValue);
                preparedStatement.setInt(2,nParamId);
                preparedStatement.setInt(3,this.m_nProfileId);

                int nUpdateCheck = preparedStatement.executeUpdate();
                // On update, a parameter with no existing row for this profile affects 0 rows and
                // marks the whole save as failed.
                if (nUpdateCheck == 0)
                {
                     LogObject.logError("Error in Executing Query ");
                     bTemp = false;
                }
            }
            catch ( Exception e )
            {
                System.out.println(e.getMessage());
                bTemp = false;
            }
            finally
            {
                 //to close Statement Object
                 try
                 {
                     closeStatement( preparedStatement );
                 }
                 catch ( Exception e )
                 {
                     LogObject.logError("Exception in Closing ResultSet / Statement " +e.getMessage());
                 }
            }
        }
         // One message sums up all the parameter writes; the result of the description update does
         // not affect it.
         if (bTemp)
        {
            MessageToUser.show('I', "Profile updated successfully");
        }
        else
        {
            MessageToUser.show('E',"Profile updation failed");
        }
	}
}
