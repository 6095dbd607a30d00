/*
 * Reads backend server settings from the server_config table over the connection that
 * DatabaseConnector supplies. The static lookups return one value, or a small list, for a nick
 * name or protocol id. The list methods build one BackEndConfigDAO per row, using the private
 * fields below as a row holder filled through the setters. The instance fetch methods return flat
 * lists of trimmed nick names, some interleaved with setup profile ids. Each method prepares its
 * own statement and closes its result set and statement in a finally block, but none of them
 * closes the connection itself.
 */
package epcs.intf.db;

import epcs.intf.be.StopProcedure;
import epcs.main.AppInternalFrame;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class BackEndConfigDAO {

    private int ReportTypeSeqNum;

        /**
         * Looks up the first server_config row whose ptcl_id and nick_name both match, and returns
         * a two-element list: the port number as an Integer at index 0 and the address string at
         * index 1. If no row matches, it tells the user, aborts every running execution
         * immediately, marks the selected internal frame as not running and throws. Any exception
         * is logged and then rethrown to the caller.
         */
        public static ArrayList getBackEndAddress(String strNickName, int nPtclId)
            throws Exception {
        System.out.println("BackEndName" + strNickName);
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        Connection dbConnection = DatabaseConnector.getDatabaseConnection();
        String strQuery = "select backend_ip_addr, port_number from " +
                          "server_config where ptcl_id = ? and" +
                          " nick_name = ?";

        try {
            preparedStatement = dbConnection.prepareStatement(strQuery);
            // JDBC placeholders are numbered by their position in the query text, so index 1 is
            // ptcl_id and index 2 is nick_name, whichever order the setters run in.
            preparedStatement.setString(2, strNickName);
            preparedStatement.setInt(1, nPtclId);

            resultSet = preparedStatement.executeQuery();
            System.out.println("getBackEndAddress= " + strNickName + " , " +nPtclId  + " , " + preparedStatement);

            // The bare Exception thrown at the end of this branch is caught by the catch block
            // below, so it is logged and rethrown like any SQL failure.
            if (!resultSet.next()) {
                MessageToUser.show('I',
                                   "Either Backend Name or Profile Name is not present in the Current Database. ");
                MainFrame.getReference().abortAllExecutions(StopProcedure.STOP_MODE_IMMEDIATELY);
                AppInternalFrame internalFrame = MainFrame.getReference().
                    getSelectedInternalFrame();
                internalFrame.setRunningStatus(false);
                throw new Exception();
            }

            // Callers depend on this order: a row with port 5000 yields a list whose get(0) is
            // Integer 5000 and whose get(1) is that row's address string.
            ArrayList arlList = new ArrayList();
            arlList.add(new Integer(resultSet.getInt("port_number")));
            arlList.add(resultSet.getString("backend_ip_addr"));

            return arlList;
        } catch (Exception e) {
            LogObject.logError(
                    "[BackEndConfigDAO class] : SQL Exception" + e.getMessage());
            LogObject.logError(e);
            throw e;
        } finally {
            // Failures while closing are only logged, so they never replace the list returned or
            // the exception already propagating from the try block.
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

    }

    /**
     * Fetches the list of backend details for the given interface id
     */

    public static  ArrayList getBackEndIPListForProtocol(int p_intfId)  {
         // Builds one BackEndConfigDAO per server_config row with the given interface id, sorted
         // by nick name. ptcl_id is not selected, so each entry's protocol id stays -1. Any
         // exception is logged and never thrown, and the caller receives an empty list.
         System.out.println("p_intfId"+p_intfId);
        String strSql = "";
        ResultSet resultSet = null;
        Connection dbConnection =  DatabaseConnector.getDatabaseConnection();
        ArrayList arlBackEndConfigArrayList = new ArrayList();
        PreparedStatement preStatement = null;

        // The id is written into the SQL text as a literal, so for example 7 produces "WHERE
        // intf_id = 7 order by nick_name".
        strSql = "SELECT intf_id ,        nick_name,        port_number," +
                 "        backend_ip_addr " +
                 "FROM \tserver_config  " + "WHERE intf_id = " +
                 p_intfId + " order by nick_name";

        try {
            preStatement = dbConnection.prepareStatement(strSql);
            resultSet = preStatement.executeQuery();
            resultSet = preStatement.executeQuery();
            while (resultSet.next()) {
                BackEndConfigDAO backEndConfigDAO = new BackEndConfigDAO();
                backEndConfigDAO.setIntfId(resultSet.getInt("intf_id"));
                backEndConfigDAO.setNickName(resultSet.getString("nick_name"));
                backEndConfigDAO.setPortNumber(resultSet.
                                               getInt("port_number"));
                backEndConfigDAO.setBackEndIPAddr(resultSet.getString(
                        "backend_ip_addr"));
                arlBackEndConfigArrayList.add( backEndConfigDAO );
            }
        } catch (SQLException se) {
            LogObject.logError(
                    "[BackEndConfigDAO class] : SQLException " + se.getMessage());
            LogObject.logError(se);
            // Clearing here makes any failure return an empty list rather than the rows read
            // before the error.
            if (!arlBackEndConfigArrayList.isEmpty()) {
               arlBackEndConfigArrayList.clear();
            }
        } catch (Exception e) {
             LogObject.logError(
                    "[BackEndConfigDAO class] : Exception " + e.getMessage());
            LogObject.logError(e);
            if (!arlBackEndConfigArrayList.isEmpty()) {
               arlBackEndConfigArrayList.clear();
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
                // Even after every row has been read, a failure while closing resources discards
                // them, so the caller receives an empty list.
                if (! arlBackEndConfigArrayList.isEmpty()) {
                   arlBackEndConfigArrayList.clear();
                }

            }
        }
        return arlBackEndConfigArrayList;
    }

    /**
     * Returns the bsc setup profile id for the given nick name
     */
    public  static int getBSCProfileIDForBackEnd(String p_strNickName) throws Exception{

        // Returns the setup profile id of the first row whose nick name matches, whatever its
        // protocol. It returns -1 when no row matches, and a SQL NULL column reads as 0 under
        // JDBC's getInt. The method throws when no connection is available and rethrows query
        // failures after logging them.
        Connection dbConnection = DatabaseConnector.getDatabaseConnection();
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;


        if (dbConnection == null) {
            throw new Exception("Database Connection cannot be established");
        }

        String strQuery = "SELECT bsc_setup_profile_id  FROM server_config ";
        strQuery += "WHERE nick_name  = ?";

        try {
            preparedStatement = dbConnection.prepareStatement(strQuery);
            preparedStatement.setString(1, p_strNickName);

            resultSet = preparedStatement.executeQuery();

            if (!resultSet.next()) {
                LogObject.logInfo("No data in the table profile_name_details");
                    return -1;
            } else {
              return resultSet.getInt(1);

            }
        } catch (Exception e) {
            LogObject.logError(
                    "SQL Exception while feching data from table profile_name_details: " +
                    e.getMessage());
            LogObject.logError(e);
            throw e;
        } finally {
            try {
                resultSet.close();
                preparedStatement.close();
            } catch (Exception e) {
                LogObject.logError("Exception while closing " + e.getMessage());
            }

        }
}


    public static String getCurrClientIPAddress(String p_strNickName) throws Exception{

        // Uses the same lookup pattern as the profile-id method. It returns curr_client_ip_addr
        // from the first row whose nick name matches, or null when there is no row or the column
        // is SQL NULL.
        Connection dbConnection = DatabaseConnector.getDatabaseConnection();
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;


        if (dbConnection == null) {
            throw new Exception("Database Connection cannot be established");
        }

        String strQuery = "SELECT curr_client_ip_addr FROM server_config ";
        strQuery += "WHERE nick_name  = ?";

        try {
            preparedStatement = dbConnection.prepareStatement(strQuery);
            preparedStatement.setString(1, p_strNickName);

            resultSet = preparedStatement.executeQuery();

            if (!resultSet.next()) {
                LogObject.logInfo("No data in the table profile_name_details");
                    return null;
            } else {
              return resultSet.getString(1);

            }
        } catch (Exception e) {
            LogObject.logError(
                    "SQL Exception while feching data from table profile_name_details: " +
                    e.getMessage());
            LogObject.logError(e);
            throw e;
        } finally {
            try {
                resultSet.close();
                preparedStatement.close();
            } catch (Exception e) {
                LogObject.logError("Exception while closing " + e.getMessage());
            }

        }
    }



    /**
     * Fetches the list of all backend details
     */

    public static  ArrayList getList()  {

        // Builds one BackEndConfigDAO for every server_config row, in whatever order the database
        // returns them, because the query has no ORDER BY. It fills the protocol id instead of the
        // interface id, so each entry's intf id stays -1. On any error the list comes back empty.
        String strSql = "";
        ResultSet resultSet = null;
        Connection dbConnection =  DatabaseConnector.getDatabaseConnection();
        ArrayList arlBackEndConfigArrayList = new ArrayList();
        PreparedStatement preStatement = null;

        strSql = "SELECT ptcl_id ,        nick_name,        port_number," +
                 "        backend_ip_addr " +
                 "FROM \tserver_config ";
        try {
            preStatement = dbConnection.prepareStatement(strSql);
            resultSet = preStatement.executeQuery();
            resultSet = preStatement.executeQuery();
            while (resultSet.next()) {
                BackEndConfigDAO backEndConfigDAO = new BackEndConfigDAO();
                backEndConfigDAO.setPtclId(resultSet.getInt("ptcl_id"));
                backEndConfigDAO.setNickName(resultSet.getString("nick_name"));
                backEndConfigDAO.setPortNumber(resultSet.
                                               getInt("port_number"));
                backEndConfigDAO.setBackEndIPAddr(resultSet.getString(
                        "backend_ip_addr"));
                arlBackEndConfigArrayList.add( backEndConfigDAO );
            }
        } catch (SQLException se) {
            LogObject.logError(
                    "[BackEndConfigDAO class] : SQLException " + se.getMessage());
            LogObject.logError(se);
            if (!arlBackEndConfigArrayList.isEmpty()) {
               arlBackEndConfigArrayList.clear();
            }
        } catch (Exception e) {
             LogObject.logError(
                    "[BackEndConfigDAO class] : Exception " + e.getMessage());
            LogObject.logError(e);
            if (!arlBackEndConfigArrayList.isEmpty()) {
               arlBackEndConfigArrayList.clear();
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
                if (! arlBackEndConfigArrayList.isEmpty()) {
                   arlBackEndConfigArrayList.clear();
                }

            }
        }
        return arlBackEndConfigArrayList;
    }




/**
 * A new instance starts with the field defaults below: -1 for the numeric fields and an empty
 * string for the text fields, until the setters fill them.
 */
public BackEndConfigDAO() {
    super();
}
/**
 * Accepts null and does nothing with it. A close failure is rethrown as a new SQLException that
 * carries only the original message.
 */
private void closeResultSet(ResultSet p_rsResultSet) throws SQLException {
    try {
        if (p_rsResultSet != null)
            p_rsResultSet.close();
    }catch(SQLException sqlException) {
        throw new SQLException(sqlException.getMessage());
    }
}
/**
 * Works like closeResultSet, but for a statement: null is ignored and a close failure is rethrown
 * with its message only.
 */
private void closeStatement(PreparedStatement p_psStatement) throws SQLException {
    try {
        if (p_psStatement != null)
            p_psStatement.close();
    }catch(SQLException sqlException) {
        throw new SQLException(sqlException.getMessage());
    }
}
/**
 * Returns a flat list for rows with protocol id 3, sorted by nick name, alternating a trimmed nick
 * name (String) and its profile id (Integer). Two rows give [nameA, idA, nameB, idB], so callers
 * must read the list in steps of two. Errors are logged, and whatever pairs were collected before
 * the error are still returned.
 */
public ArrayList fetchNickNameBSCSetupProfileIdList() {

    PreparedStatement preparedStatement = null;
    ResultSet resultSet = null;
    Connection dbConnection = DatabaseConnector.getDatabaseConnection();
    ArrayList arlNickNames = new ArrayList();
    String strQuery = "SELECT NICK_NAME, BSC_SETUP_PROFILE_ID FROM server_config ";
    strQuery += "WHERE PTCL_ID = 3 ORDER BY NICK_NAME";

    try {
        preparedStatement = dbConnection.prepareStatement(strQuery);

        resultSet = preparedStatement.executeQuery();

        // The first next() both tests for an empty result and positions the cursor on the first
        // row, so the do-while processes that row before it advances.
        if (!resultSet.next()) {
            LogObject.logInfo("No data in the table server_config");
        } else {
            do {
                // The column counter is reset to 1 for each row, so column 1 (nick name) and then
                // column 2 (profile id) are read in that order.
                int i = 1;
                arlNickNames.add(resultSet.getString(i++).trim());
                arlNickNames.add(new Integer(resultSet.getInt(i++)));

            } while (resultSet.next());
        }
    } catch (Exception e) {
        LogObject.logError("[BackEndConfigDAO class] : SQL Exception: " + e.getMessage());
        LogObject.logError(e);
    } finally {
        try {
            closeResultSet(resultSet);
            closeStatement(preparedStatement);
        } catch (Exception e) {
            LogObject.logError("Exception while closing " + e.getMessage());
        }
    }
    return arlNickNames;
}
/**
 * Fetches the nick names for the given interface id
 */

public ArrayList fetchNickNameList(int p_intfId) {
    // Side effect: the interface id passed in is stored in this instance, so getIntfId returns it
    // afterwards. The method returns the trimmed nick names for that id in sorted order. Errors
    // are logged, and the names gathered before the error are returned.
    m_intfId = p_intfId;
    PreparedStatement preparedStatement = null;
    ResultSet resultSet = null;
    Connection dbConnection = DatabaseConnector.getDatabaseConnection();
    ArrayList arlNickNames = new ArrayList();
    String strQuery = "SELECT NICK_NAME FROM server_config WHERE INTF_ID = ? ORDER BY NICK_NAME";

    try {
        preparedStatement = dbConnection.prepareStatement(strQuery);
        preparedStatement.setInt(1, m_intfId);

        resultSet = preparedStatement.executeQuery();

        if (!resultSet.next()) {
            LogObject.logInfo("No data in the table server_config");
        } else {
            do {
                int i = 1;
                arlNickNames.add(resultSet.getString(i++).trim());

            } while (resultSet.next());
        }
    } catch (Exception e) {
        LogObject.logError("[BackEndConfigDAO class] : SQL Exception " + e.getMessage());
        LogObject.logError(e);
    } finally {
        try {
            closeResultSet(resultSet);
            closeStatement(preparedStatement);
        } catch (Exception e) {
            LogObject.logError("Exception while closing " + e.getMessage());
        }
    }
    return arlNickNames;
}
/**
 * Uses the same alternating name/id layout as fetchNickNameBSCSetupProfileIdList, but excludes
 * rows whose profile id is 0. Under SQL's three-valued logic, rows whose profile id is NULL also
 * fail the condition "<> 0" and are excluded.
 */
public ArrayList fetchNickNameNonNullBSCSetupProfileIdList() {

    PreparedStatement preparedStatement = null;
    ResultSet resultSet = null;
    Connection dbConnection = DatabaseConnector.getDatabaseConnection();
    ArrayList arlNickNames = new ArrayList();
    String strQuery = "SELECT NICK_NAME, BSC_SETUP_PROFILE_ID FROM server_config ";
    strQuery += "WHERE PTCL_ID = 3 AND BSC_SETUP_PROFILE_ID <> 0 ORDER BY NICK_NAME";

    try {
        preparedStatement = dbConnection.prepareStatement(strQuery);

        resultSet = preparedStatement.executeQuery();

        if (!resultSet.next()) {
            LogObject.logInfo("No data in the table server_config");
        } else {
            do {
                int i = 1;
                arlNickNames.add(resultSet.getString(i++).trim());
                arlNickNames.add(new Integer(resultSet.getInt(i++)));

            } while (resultSet.next());
        }
    } catch (Exception e) {
        LogObject.logError("[BackEndConfigDAO class] : SQL Exception: " + e.getMessage());
        LogObject.logError(e);
    } finally {
        try {
            closeResultSet(resultSet);
            closeStatement(preparedStatement);
        } catch (Exception e) {
            LogObject.logError("Exception while closing " + e.getMessage());
        }
    }
    return arlNickNames;

}
/**
 * The accessors below read and write the row-holder fields that the list methods fill. A value
 * that was never set reads as -1 or an empty string.
 */
public String getBackEndIPAddr() {
	return m_backEndIPAddr;
}
public int getIntfId() {
	return m_intfId;
}
public String getNickName() {
	return m_nickName;
}
public int getPortNumber() {
	return m_portNumber;
}
public int getPtclId() {
	return m_ptclId;
}
public void setBackEndIPAddr(String p_backEndIPAddr) {
	m_backEndIPAddr = p_backEndIPAddr;
}
public void setIntfId(int p_intfId) {
	m_intfId = p_intfId;
}
public void setNickName(String p_nickName) {
	m_nickName = p_nickName;
}
public void setPortNumber(int p_portNumber) {
	m_portNumber = p_portNumber;
}
public void setPtclId(int p_ptclId) {
	m_ptclId = p_ptclId;
}


    /**
     * These defaults mark a field the query did not fill. getBackEndIPListForProtocol leaves the
     * protocol id at -1, and getList leaves the interface id at -1.
     */
    private int m_intfId = -1;
    private int m_ptclId = -1;
    private String m_nickName = "";
    private int m_portNumber = -1;
    private String m_backEndIPAddr = "";
}
