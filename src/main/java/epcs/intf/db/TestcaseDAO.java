package epcs.intf.db;

import epcs.chart.FileListElement;
import epcs.util.FileException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data access for the scenario and result files stored in the database.
 * 
 */

public class TestcaseDAO extends DatabaseConnector
{
    private String m_strConnFailure = "Connection to database failed";

    /**
     * Method to get new name of the result script file
     * added the date when it was ran & a index number.
     * 
     * @param -
     *            strFileName holds the name of the scenario
     * @param -
     *            strDate holds the date when the script was ran.
     * @param -
     *            nIndex indicates how many times the script was ran, on that day.
     * @return - strNewFileName the new name for the file
     */
    private String getNewFileName(String strFilename, String strDate, int nIndex)
    {
        String strNewFileName = strFilename + "(" + strDate + "[" + nIndex + "]" + ")";
        return strNewFileName;
    }

    /**
     * Obtain the password of the given user
     * 
     * @param -
     *            strUser is the string containing the name of the user
     * @return - strPwd is the password.
     * @throws -
     *             FileException
     */
    public String getPwd(String strUser) throws FileException
    {
        String strPwd = "";
        // The user id is matched without regard to case. If no row matches, the method returns an
        // empty string. If several rows match, the last one read wins.
        String strQuery = "Select user_pwd from user_details where  lower(user_id) = lower(?)";

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }
        try
        {
            PreparedStatement objStatement = m_conn.prepareStatement(strQuery);
            objStatement.setString(1, strUser);
            ResultSet objResultSet = objStatement.executeQuery();

            while (objResultSet.next())
            {
                strPwd = objResultSet.getString("user_pwd");
            }

            objStatement.close();
            return strPwd;
        }
        catch (SQLException ex)
        {
            // On any SQL failure the connection is closed and errors from closing are ignored. The
            // failure then reaches the caller as a FileException.
            try
            {
                closeConnection();
            }
            catch (Exception e)
            {
            }

            ex.printStackTrace();
            throw new FileException(ex.toString());
        }

    }

    /**
     * Method to get the ID of the script given the name and username
     * 
     * @param -
     *            strFileName is a string containing the name of the
     *            Scenario (*.tms)
     * @param -
     *            strUser is the string containing the user's name.
     * @return - nTestcase_id is the ID of the script
     * @throws -
     *             FileException
     */
    public int getTestcaseId(String strFileName, String strUser) throws FileException
    {
        // saveTCF stores names and users in lower case, so lookups lower them too.
        strFileName = strFileName.toLowerCase();
        strUser = strUser.toLowerCase();

        String strQuery = new StringBuilder().append("select testcase_id  from ate_testcase  where filename = ?")
                .append(" and  ").append("  user_id  =  ").append("?").toString();

        int nTestcase_id = 0;

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }
        try
        {
            PreparedStatement objStatement = m_conn.prepareStatement(strQuery);
            objStatement.setString(1, strFileName);
            objStatement.setString(2, strUser);
            ResultSet objResultSet = objStatement.executeQuery();

            while (objResultSet.next())
            {
                // The method returns 0 when nothing matches. If several rows match, the last id
                // read is returned.
                nTestcase_id = objResultSet.getInt("testcase_id");
            }

            objStatement.close();
            return (nTestcase_id);
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch (Exception e)
            {
            }
            ex.printStackTrace();
            throw new FileException(ex.toString());
        }

    }

    /**
     * Method to get file listing of TMS (Scenario) files when a username is given
     * 
     * @param -
     *            strUserSelected the name of a user.
     * @param -
     *            strLoginUser is the name of the logged in user
     * @return - objFileList is the vector array containing a list of all TMS
     *         files.
     * @throws -
     *             FileException
     */
    public Vector getTMSFileList(String strUserSelected, String strLoginUser) throws FileException
    {
        // User ids are stored in lower case, so the bound value is lowered to match.
        strUserSelected = strUserSelected.toLowerCase();
        Vector objFileList = new Vector();
        String strQuery;

        // The login user sees all of their own files, and the comparison ignores case.
        if (strUserSelected.equalsIgnoreCase(strLoginUser) == true)
        {
            strQuery = new StringBuilder().append("select filename,file_size,last_modified, access_right")
                    .append("   from ate_testcase where user_id= ?")
                    .append("  order by last_modified desc, filename").toString();
        }
        else
        {
            strQuery = new StringBuilder().append("select filename,file_size,last_modified, access_right")
                    .append("    from ate_testcase where user_id= ?")
                    .append(" And (access_right <> 'N' ) ").append("  order by last_modified desc, filename")
                    .toString();
        }
        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }
        try
        {
            PreparedStatement objStatement = m_conn.prepareStatement(strQuery);
            objStatement.setString(1, strUserSelected);
            ResultSet objResultSet = objStatement.executeQuery();

            while (objResultSet.next())
            {

                String strFilename = objResultSet.getString("filename");
                String strSize = objResultSet.getString("file_size");
                String strLastModified = objResultSet.getString("last_modified");
                String strPermission = objResultSet.getString("access_right");

                // Only the owner branch can return a null access right. It is shown as a blank.
                if (strPermission == null)
                {
                    strPermission = " ";
                }

                // Every scenario element gets id 1. Scenarios are found again by name and user,
                // not by this id.
                objFileList.add(new FileListElement(1, strFilename, strSize, strLastModified, strPermission));
            }

            objStatement.close();

            return objFileList;
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch (Exception e)
            {
            }

            ex.printStackTrace();
            throw new FileException(ex.toString());
        }

    }

    /**
     * Method to get file listing of TRS (Result) files when a username is given
     * 
     * @param -
     *            strUserSelected the name of a user.
     * @param -
     *            strLoginUser is the name of the logged in user
     * @return - objFileList is the vector array containing a list of all TRS
     *         files.
     * @throws -
     *             FileException
     */
    public Vector getTRSFileList(String strUserSelected, String strLoginUser) throws FileException
    {
        strUserSelected = strUserSelected.toLowerCase();
        Vector objFileList = new Vector();
        String strQuery;

        if (strUserSelected.equalsIgnoreCase(strLoginUser) == true)
        {
            strQuery = new StringBuilder().append("select testresult_id, filename,file_size,creation_date, access_right, file_index")
                    .append("    from ate_testresult where user_id= ? ")
                    .append("order by creation_date desc,filename ").toString();
        }
        else
        {
            strQuery = new StringBuilder().append("select testresult_id, filename,file_size,creation_date, access_right, file_index")
                    .append("    from ate_testresult where user_id= ?")
                    .append(" And (access_right <> 'N' ) ")
                    .append(" order by creation_date desc, filename").toString();
        }

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }
        try
        {
            PreparedStatement objStatement = m_conn.prepareStatement(strQuery);
            objStatement.setString(1, strUserSelected);
            ResultSet objResultSet = objStatement.executeQuery();

            while (objResultSet.next())
            {
                int nTRSId = objResultSet.getInt("testresult_id");
                int nIndex = objResultSet.getInt("file_index");
                String strFilename = objResultSet.getString("Filename");
                String strLastModified = objResultSet.getString("creation_date");
                // creation_date must be non-null and at least ten characters long. Otherwise
                // substring throws, and the exception is not an SQLException.
                strFilename = getNewFileName(strFilename, strLastModified.substring(0, 10), nIndex);

                String strSize = objResultSet.getString("file_size");
                String strPermission = objResultSet.getString("access_right");

                if (strPermission == null)
                {
                    strPermission = " ";
                }

                // Result elements carry testresult_id, which loadTRS needs to fetch the content.
                objFileList.add(new FileListElement(nTRSId, strFilename, strSize, strLastModified, strPermission));
            }

            objStatement.close();

            return objFileList;
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch (Exception e)
            {
            }

            ex.printStackTrace();
            throw new FileException(ex.toString());
        }

    }

    /**
     * Method to get a list of user based in DB.
     * 
     * @param - None
     * @return objArrayList is a list of all the usernames in the DB.
     * @throws -
     *             FileException
     */
    public ArrayList getUser() throws FileException
    {
        ArrayList objArrayList = new ArrayList();
        String strQuery = "select user_id from user_details";

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }
        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);
            while (objResultSet.next())
            {

                // Ids are lowered so they match the lower-case user_id values written by the save
                // methods.
                String strUser = objResultSet.getString("user_id").toLowerCase();
                objArrayList.add(strUser);
            }
            objStatement.close();
            return objArrayList;
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch (Exception e)
            {
            }
            ex.printStackTrace();
            throw new FileException(ex.toString());
        }

    }

    /**
     * To load the *.tcf file from DB
     * 
     * @param strFileName
     *            filename based on DB
     * @param strUser
     *            Username that the file represents
     * @return objArrayList is used to store the byte array information and the
     *         access right of a *.tcf file
     * @throws FileException
     */
    public ArrayList loadTCF(String strFileName, String strUser) throws FileException
    {
        byte[] bFileContent = null;
        ArrayList objArrayList = new ArrayList();

        strFileName = strFileName.toLowerCase();
        strUser = strUser.toLowerCase();

        String strQuery = new StringBuilder().append("select file_content,access_right ").append(" from ate_testcase ")
                .append("  where filename = ?").append(" and ").append("  user_id ")
                .append(" =  ").append("?").toString();

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            PreparedStatement objStatement = m_conn.prepareStatement(strQuery);
            objStatement.setString(1, strFileName);
            objStatement.setString(2, strUser);
            ResultSet objResultSet = objStatement.executeQuery();

            // The list holds content, then access right, for each matching row, so one match gives
            // two elements. The list is empty when nothing matches.
            while (objResultSet.next())
            {
                bFileContent = objResultSet.getBytes("file_content");
                objArrayList.add(bFileContent);
                String strAccesRight = objResultSet.getString("access_right");
                objArrayList.add(strAccesRight);
            }

            objStatement.close();

            return objArrayList;

        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch (Exception e)
            {
            }
            ex.printStackTrace();
            throw new FileException(ex.toString());
        }

    }

    /**
     * To load the *.trs from database.
     * 
     * @param nFileId
     *            represents the ID of the file.
     * @return objArrayList is used to store the byte array of the file
     * @throws FileException
     */
    public ArrayList loadTRS(int nFileId) throws FileException
    {
        ArrayList objArrayList = new ArrayList();
        String strQuery = "";

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            Statement objStatement = m_conn.createStatement();

            strQuery = new StringBuilder().append("select file_content,access_right ").append(" from ate_testresult ")
                    .append(" where  testresult_id = '").append(nFileId).append("'").toString();

            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            // Same layout as loadTCF: content then access right. The list is empty when no result
            // has this id.
            while (objResultSet.next())
            {
                byte[] bFileContent = objResultSet.getBytes("file_content");
                objArrayList.add(bFileContent);
                String strAccesRight = objResultSet.getString("access_right");
                objArrayList.add(strAccesRight);
            }

            objStatement.close();

            return objArrayList;

        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch (Exception e)
            {
            }
            System.err.println(ex.getMessage());
            throw new FileException(ex.toString());
        }

    }

    /**
     * To save a *.tcf file into the database.
     * 
     * @param strFileName
     *            filename based on DB
     * @param strUser
     *            Username that the file represents
     * @throws FileException
     */
    public void saveTCF(byte[] bytBuffer, String strFileName, String strUser, String strAccessRight, String strValidationFlag, String strATEVersion) throws FileException
    {

        System.out.println("DB saveTCF()  called");
        strFileName = strFileName.toLowerCase();
        strUser = strUser.toLowerCase();
        // The database stamps creation_date and last_modified itself, so both start equal.
        String strQuery = "insert into ate_testcase  (user_id, filename,  access_right,"
                + "validation_flag, ate_version, file_content,  file_size, creation_date, last_modified )  values(?,?,?,?,?,?,?, now(), now())";

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }
        try
        {
            // file_size holds the byte count as a string. For example, a 2048-byte buffer gives
            // "2048".
            String strSize = Integer.toString(bytBuffer.length);
            PreparedStatement objPreparedStatement = m_conn.prepareStatement(strQuery);

            objPreparedStatement.setString(1, strUser);
            objPreparedStatement.setString(2, strFileName);
            objPreparedStatement.setString(3, strAccessRight);
            objPreparedStatement.setString(4, strValidationFlag);
            objPreparedStatement.setString(5, strATEVersion);
            objPreparedStatement.setBytes(6, bytBuffer);
            objPreparedStatement.setString(7, strSize);

            objPreparedStatement.executeUpdate();
            objPreparedStatement.close();
            System.out.println("saveTCF() Successful");

        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch (Exception e)
            {
            }
            ex.printStackTrace();
            throw new FileException(ex.toString());
        }

    }

    /**
     * To save a *.trs (Result file) into the database.
     * 
     * @param strFileName filename based on DB
     * @param strUser Username that the file represents
     * @throws FileException
     */
    public String saveTRS(byte[] bytBuffer, String strFileName, String strUser, String strLoginuser,
                          String strATEVersion, String strExecTime, Hashtable objHashtable) throws FileException
    {
        int nTRSId = 0;
        int nIndex = 0;
        int nExceID = 0;
        int nScenarioId = 0;

        String strAccessRight = "";
        strFileName = strFileName.toLowerCase();
        strUser = strUser.toLowerCase();
        strLoginuser = strLoginuser.toLowerCase();
        String strDate = "";
        String strScenarioId;

        String strQuery;
        String strNewFilename = "";

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            // From here until the commit below, every statement belongs to one transaction.
            m_conn.setAutoCommit(false);
        }
        catch (Exception ex)
        {
            System.err.println(ex.getMessage());
            throw new FileException(ex.toString());
        }

        try
        {
            // get the last user access right based on the scenario file user
            strQuery = new StringBuilder().append("select  access_right,now() from ate_testcase  ")
                    .append(" where filename = ?").append(" and  ").append("  user_id ")
                    .append(" =  ").append("?").toString();

            PreparedStatement objStatement = m_conn.prepareStatement(strQuery);
            objStatement.setString(1, strFileName);
            objStatement.setString(2, strUser);
            ResultSet objResultSet = objStatement.executeQuery();

            while (objResultSet.next())
            {
                strAccessRight = objResultSet.getString(1);

                // A scenario marked "W" still yields a read-only result; any other value,
                // including null, is copied to the result row unchanged. If no scenario row
                // matches, the access right and strDate both stay empty strings.
                if ("W".equalsIgnoreCase(strAccessRight))
                {
                    strAccessRight = "R"; // set the access right of the result file to read
                }
                // The date comes from the database clock, the same clock that stamps creation_date
                // in the insert below. The file name and the per-day index therefore refer to the
                // same day.
                strDate = objResultSet.getString(2);
                strDate = strDate.substring(0, 10);// retrieve only the date
            }

            objStatement.close();

            // change the scenario file name extention into result file name extention "trs"
            StringBuffer strStringBuffer = new StringBuffer(strFileName);
            // This replaces the last three characters with "trs" whatever they are, so "login.tms"
            // becomes "login.trs". A name shorter than three characters makes StringBuffer.replace
            // throw StringIndexOutOfBoundsException.
            int nEnd = strStringBuffer.length();
            int nStart = nEnd - "tms".length();
            strStringBuffer.replace(nStart, nEnd, "trs");
            strFileName = strStringBuffer.toString();

            // get the last index of the result file for the same scenario file
            strQuery = new StringBuilder().append("select max(file_index)   from ate_testresult  ")
                    .append("where filename = ?").append(" and  ").append("  user_id ")
                    .append(" =  ").append("?").append(" and  ")
                    .append("  to_date(creation_date ,  'DD/MM/YYYY')= to_date(now(),'DD/MM/YYYY') ").toString();

            objStatement = m_conn.prepareStatement(strQuery);
            objStatement.setString(1, strFileName);
            objStatement.setString(2, strLoginuser);
            objResultSet = objStatement.executeQuery();

            while (objResultSet.next())
            {
                // With no earlier result today, max() returns SQL NULL and getInt gives 0, so the
                // first run of the day gets index 1, the second gets 2, and so on.
                nIndex = objResultSet.getInt(1);
            }

            objStatement.close();
            nIndex++;

            // factor of file index are the current date, user, result file name

            // insert the result file to the database
            strQuery = "insert into ate_testresult  (user_id, filename,  access_right,"
                    + "file_index, ate_version, file_content,  file_size, creation_date, executed_time  )  values(?,?,?,?,?,?,?, now(), ?)";

            String strSize = Integer.toString(bytBuffer.length);

            PreparedStatement objPreparedStatement = m_conn.prepareStatement(strQuery);

            objPreparedStatement.setString(1, strLoginuser);
            objPreparedStatement.setString(2, strFileName);
            objPreparedStatement.setString(3, strAccessRight);
            objPreparedStatement.setInt(4, nIndex);
            objPreparedStatement.setString(5, strATEVersion);
            objPreparedStatement.setBytes(6, bytBuffer);
            objPreparedStatement.setString(7, strSize);
            objPreparedStatement.setString(8, strExecTime);

            objPreparedStatement.executeUpdate();
            objPreparedStatement.close();

            // get the id of the result file
            strQuery = new StringBuilder().append("select (testresult_id)   from ate_testresult  ")
                    .append("where filename = ?").append(" and  ").append("  user_id ")
                    .append(" =  ").append("?").append(" and  ")
                    .append("  to_date(creation_date ,  'DD/MM/YYYY')= to_date(now(),'DD/MM/YYYY') ")
                    .append(" and file_index = ").append(nIndex).toString();

            objStatement = m_conn.prepareStatement(strQuery);
            objStatement.setString(1, strFileName);
            objStatement.setString(2, strLoginuser);
            objResultSet = objStatement.executeQuery();

            while (objResultSet.next())
            {
                nTRSId = objResultSet.getInt(1);
            }

            objStatement.close();

            if (objHashtable.isEmpty() == false)
            {

                // Each key is an exec id and each value a scenario id, both as decimal strings.
                // Integer.parseInt throws NumberFormatException for anything else. One
                // ate_execute_details row is written per entry.
                for (Enumeration e = objHashtable.keys(); e.hasMoreElements();)
                {
                    String strExceID = (String) e.nextElement();
                    nExceID = Integer.parseInt(strExceID);
                    strScenarioId = (String) objHashtable.get(strExceID);
                    nScenarioId = Integer.parseInt(strScenarioId);

                    strQuery = "insert into ate_execute_details " +
                            "( testresult_id, scen_id ,  exec_id )  values(?,?,?)";

                    objPreparedStatement = m_conn.prepareStatement(strQuery);

                    objPreparedStatement.setInt(1, nTRSId);

                    objPreparedStatement.setInt(2, nScenarioId);

                    objPreparedStatement.setInt(3, nExceID);

                    objPreparedStatement.executeUpdate();
                    objPreparedStatement.close();
                }
            }

            // Auto-commit was turned off above, so the result row and all its detail rows become
            // visible together at this commit.
            m_conn.commit();
            m_conn.setAutoCommit(true);
            System.out.println("TRS File created");

            // build the returned path of the result file
            strNewFilename = getNewFileName(strFileName, strDate, nIndex) + nTRSId;
            strNewFilename = strLoginuser + "/" + strNewFilename;

            return strNewFilename;

        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch (Exception e)
            {
            }
            ex.printStackTrace();
            throw new FileException(ex.toString());
        }
    }

    /**
     * To update a *.tcf file into database
     * 
     * @param nTestcaseId
     *            is the file ID in the database system
     * @param bytBuffer
     *            is the representation of the file byte array
     * @param strFileName
     *            is the name of the file
     * @param strUser
     *            is the user of the file
     * @throws FileException
     */
    public void updateTCF(int nTestcaseId, byte[] bytBuffer,
            String strFileName, String strUser, String strAccessRight) throws FileException
    {
        strFileName = strFileName.toLowerCase();

        String strQuery;
        // The access right changes only when a non-empty value is given. Otherwise the stored
        // value stays as it is.
        if (strAccessRight != null && !strAccessRight.isEmpty())
        {
            strQuery = "update ate_testcase Set file_content = ?, last_modified = now(), file_size = ?, "
                    + " access_right = ? " +
                    "where testcase_id = " + nTestcaseId;
        }
        else
        {
            strQuery = "update ate_testcase Set file_content = ?, last_modified = now(), file_size = ? " +
                    "  " +
                    "where testcase_id = " + nTestcaseId;
        }

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }
        try
        {
            // bytBuffer must not be null, since its length is read before anything is written.
            String strSize = Integer.toString(bytBuffer.length);

            PreparedStatement objPreparedStatement = m_conn.prepareStatement(strQuery);

            objPreparedStatement.setBytes(1, bytBuffer);
            objPreparedStatement.setString(2, strSize);
            // The third placeholder exists only in the first query form. Binding it in the other
            // form would fail, so both conditions must stay the same.
            if (strAccessRight != null && !strAccessRight.isEmpty())
            {
                objPreparedStatement.setString(3, strAccessRight);
            }
            objPreparedStatement.executeUpdate();
            objPreparedStatement.close();

        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch (Exception e)
            {
            }
            ex.printStackTrace();
            throw new FileException(ex.toString());
        }

    }

}
