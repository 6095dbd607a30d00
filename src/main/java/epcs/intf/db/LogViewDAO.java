/*
 * Reads message log records from the database for a log viewer: the distinct from addresses, to
 * addresses and termination IDs of one execution, the message rows of an execution filtered by a
 * time window or by a caller-supplied condition, and the parameter rows of each message. Every
 * fetch prepares one statement, binds an execution or message log ID, tests the first next() and
 * then walks the rows with a do-while, and closes result set then statement in a finally block
 * through the two close helpers. Failures are logged through LogObject and not thrown, so callers
 * receive whatever was collected, possibly an empty list. The parameter fetchers take LogData
 * objects of the kind retrieveLogDetails builds and look rows up by their message log ID. Methods
 * taking a Connection use the caller's; both retrieveLogDetails overloads get theirs from
 * DatabaseConnector.
 */
package epcs.intf.db;

import epcs.result.LogData;
import epcs.result.LogViewEventHandler;
import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * <p> Title        : LogViewDAO </p>
 * <p> Description  : Responsible for DAO operations for Log Viewer Product </p>
 */
public class LogViewDAO
{

    private int m_nProtocolId = 1;

    /**
     * Method        : closeResultSet
     * Purpose       : Closes the ResultSet
     * @param               Object of ResultSet
     * @exception           Throws SQLException
     * @return              none
     */

    private void closeResultSet(ResultSet parRs) throws SQLException
    {
        // Accepts null so finally blocks can call it even when the query was never executed; a
        // close failure is rethrown as a new SQLException carrying only the original message, not
        // its cause or SQL state.
        try
        {
            if (parRs != null)
            {
                parRs.close();
            }
        }
        catch (SQLException parException)
        {
            throw new SQLException(parException.getMessage());

        }
    }

    /**
     * Method        : closeStatement
     * Purpose       : Closes the Statement
     * @param               Object of PreparedStatement
     * @exception           Throws SQLException
     * @return              none
     */
    protected void closeStatement(PreparedStatement parPs) throws SQLException
    {
        // Same contract as closeResultSet but for statements: null is ignored, and a close failure
        // surfaces as a fresh SQLException with the original message only.
        try
        {
            if (parPs != null)
            {
                parPs.close();
            }
        }
        catch (SQLException parException)
        {
            throw new SQLException(parException.getMessage());

        }
    }

    /**
     * Method     : fetchMessageFromAddressList
     * Purpose    : Fetches the Message from Address
     * @param     : Connection: Connection Object
     *            : nExecID: ExecutionID
     * Returns    : Collection: Message From Address List
     */
    public Collection fetchMessageFromAddressList(Connection parConn,
            int parExecId)
    {
        PreparedStatement pStmtSelectMsgFromAddrs = null;
        ResultSet rSSelectMsgFromAddrs = null;
        // Created before the try so the method always returns a list: empty when there are no rows
        // or when the query fails.
        ArrayList arlMsgFromAddrs = new ArrayList();
        // DISTINCT removes duplicates only as stored; because values are trimmed afterwards,
        // stored "a " and "a" both become "a", so the returned list can still hold repeats.
        String strQuery = "SELECT DISTINCT FROM_ADDRESS FROM message_log_master ";
        strQuery = strQuery + "WHERE EXEC_ID = ?";

        try
        {

            pStmtSelectMsgFromAddrs = parConn.prepareStatement(strQuery);
            pStmtSelectMsgFromAddrs.setInt(1, parExecId);
            rSSelectMsgFromAddrs = pStmtSelectMsgFromAddrs.executeQuery();
            // This first next() both detects an empty result and moves onto the first row, which
            // is why the loop below is a do-while; a plain while(next()) would skip that row.
            if (!rSSelectMsgFromAddrs.next())
            {
                LogObject.logInfo("No data in the database");
            }
            else
            {
                String strFromAddress = "";
                do
                {
                    // Reset for every row because columns are read by position; this query has a
                    // single column, so it only ever reads column 1.
                    int nCounter = 1;

                    strFromAddress = rSSelectMsgFromAddrs.getString(nCounter++);
                    // Null addresses are dropped, not replaced with empty text, so the list can be
                    // shorter than the row count.
                    if (strFromAddress != null)
                        arlMsgFromAddrs.add(strFromAddress.trim());

                }
                while (rSSelectMsgFromAddrs.next());
            }
        }
        catch (Exception parEx)
        {
            // Catching Exception covers SQL errors and runtime errors alike, and a caller cannot
            // tell a failed query from an execution with no messages.
            LogObject.logError("SQL Exception: " + parEx.getMessage());
            LogObject.logError(parEx);
        }
        finally
        {
            try
            {
                // Result set is closed before its statement; both calls share one try, so if the
                // first throws, the second is not reached and the failure is only logged.
                closeResultSet(rSSelectMsgFromAddrs);
                closeStatement(pStmtSelectMsgFromAddrs);

            }
            catch (Exception tmpEx)
            {
                LogObject.logError("Exception while closing "
                        + tmpEx.getMessage());
            }
        }

        return arlMsgFromAddrs;
    }

    /**
     * Method     : fetchMessageParameters
     * Purpose    : Fetches the Message Parameters
     * @param     : ArrayList: LogData Array
     *            : Connection: Connection Object
     * Returns    : void
     */
    public void fetchMessageParameters(ArrayList parLogData, Connection parConn)
    {
        PreparedStatement pStmtMsgParams = null;
        ResultSet rSMsgParams = null;
        LogData objLogData = null;
        ArrayList arlMsgParam = null;
        String strParamName = "";
        String strParamVal = "";
        String strParamExpVal = "";
        // ORDER BY OID returns a message's parameters in stored row order, which fixes their order
        // in the flat list built below.
        String strQuery = "SELECT PARAM_NAME, PARAM_VALUE, PARAM_EXP_VALUE FROM ";
        strQuery = strQuery + "message_log_details WHERE MSG_LOG_ID = ? ";
        strQuery = strQuery + "ORDER BY OID";

        // Each element must be a LogData; the cast sits outside the try, so a wrong element type
        // escapes to the caller and ends the loop.
        for (int nCounter = 0; nCounter < parLogData.size(); ++nCounter)
        {
            objLogData = (LogData) parLogData.get(nCounter);
            int nMsgLogId = objLogData.getMessageLogId();
            // A fresh list per message keeps one message's parameters from being appended to the
            // next message's.
            arlMsgParam = new ArrayList();

            try
            {
                // A new statement is prepared and closed for each message, so N messages cost N
                // round trips.
                pStmtMsgParams = parConn.prepareStatement(strQuery);
                pStmtMsgParams.setInt(1, nMsgLogId);
                rSMsgParams = pStmtMsgParams.executeQuery();
                // With no parameter rows, setMessageParameters is not called and the LogData keeps
                // whatever parameters it already held.
                if (!rSMsgParams.next())
                {
                    LogObject.logInfo("No data in the database");
                }
                else
                {
                    do
                    {
                        int nCounter1 = 1;

                        // Nulls become empty text so every row adds exactly three entries and the
                        // flat list stays aligned: rows (A,1,null) and (B,2,3) give
                        // [A,1,"",B,2,3], where entry 3i is a name, 3i+1 its value and 3i+2 its
                        // expected value.
                        strParamName = rSMsgParams.getString(nCounter1++);
                        if (strParamName == null)
                            strParamName = "";
                        strParamVal = rSMsgParams.getString(nCounter1++);
                        if (strParamVal == null)
                            strParamVal = "";
                        strParamExpVal = rSMsgParams.getString(nCounter1++);
                        if (strParamExpVal == null)
                            strParamExpVal = "";

                        arlMsgParam.add(strParamName.trim());
                        arlMsgParam.add(strParamVal.trim());
                        arlMsgParam.add(strParamExpVal.trim());

                    }
                    while (rSMsgParams.next());
                    // Set only after the whole loop ends; if a row read throws partway, the
                    // partial list is discarded and the LogData is left unchanged.
                    objLogData.setMessageParameters(arlMsgParam);
                }
            }
            catch (Exception parEx)
            {
                // A failure for one message is logged and the loop moves on to the next message,
                // so the others still get their parameters.
                LogObject.logError("SQL Exception: " + parEx.getMessage());
                LogObject.logError(parEx);
            }
            finally
            {
                try
                {
                    closeResultSet(rSMsgParams);
                    closeStatement(pStmtMsgParams);

                }
                catch (Exception tmpEx)
                {
                    LogObject.logError("Exception while closing "
                            + tmpEx.getMessage());
                }
            }

        }

        return;
    }

    /**
     * Method     : fetchMessageParameters
     * Purpose    : Fetches the Message Parameters
     * @param     : objLogData: LogData Object
     *            : Connection: Connection Object
     * Returns    : void
     */
    public void fetchMessageParameters(LogData objLogData,
            Connection parConn)
    {
        PreparedStatement pStmtMsgParams = null;
        ResultSet rSMsgParams = null;
        ArrayList arlMsgParam = null;
        String strParamName = "";
        String strParamVal = "";
        String strParamExpVal = "";
        String strQuery = "SELECT PARAM_NAME, PARAM_VALUE, PARAM_EXP_VALUE FROM ";
        strQuery = strQuery + "message_log_details WHERE MSG_LOG_ID = ? ";
        strQuery = strQuery + "ORDER BY OID";

        // objLogData must not be null; this call sits before the try, so a null argument throws to
        // the caller instead of being logged.
        int nMsgLogId = objLogData.getMessageLogId();
        // Built the same way as in the list overload, three trimmed entries per row in OID order;
        // changes to one overload need mirroring in the other.
        arlMsgParam = new ArrayList();

        try
        {
            pStmtMsgParams = parConn.prepareStatement(strQuery);
            pStmtMsgParams.setInt(1, nMsgLogId);
            rSMsgParams = pStmtMsgParams.executeQuery();
            // No rows leaves the LogData's existing parameters untouched, matching the list
            // overload.
            if (!rSMsgParams.next())
            {
                LogObject.logInfo("No data in the database");
            }
            else
            {
                do
                {
                    int nCounter1 = 1;

                    strParamName = rSMsgParams.getString(nCounter1++);
                    if (strParamName == null)
                        strParamName = "";
                    strParamVal = rSMsgParams.getString(nCounter1++);
                    if (strParamVal == null)
                        strParamVal = "";
                    strParamExpVal = rSMsgParams.getString(nCounter1++);
                    if (strParamExpVal == null)
                        strParamExpVal = "";

                    arlMsgParam.add(strParamName.trim());
                    arlMsgParam.add(strParamVal.trim());
                    arlMsgParam.add(strParamExpVal.trim());

                }
                while (rSMsgParams.next());
                // Assigned only once all rows were read, so an exception mid-loop leaves the
                // object without a partial list.
                objLogData.setMessageParameters(arlMsgParam);
            }
        }
        catch (Exception parEx)
        {
            LogObject.logError("SQL Exception: " + parEx.getMessage());
            LogObject.logError(parEx);
        }
        finally
        {
            try
            {
                closeResultSet(rSMsgParams);
                closeStatement(pStmtMsgParams);

            }
            catch (Exception tmpEx)
            {
                LogObject.logError("Exception while closing "
                        + tmpEx.getMessage());
            }
        }

        return;
    }

    /**
     * Method     : fetchMessageToAddressList
     * Purpose    : Fetches the Message To Address
     * @param     : Connection: Connection Object
     *            : nExecID: ExecutionID
     * Returns    : Collection: Message To Address List
     */
    public Collection fetchMessageToAddressList(Connection parConn, int parExecId)
    {
        PreparedStatement pStmtMsgToAddr = null;
        ResultSet rSMsgToAddr = null;
        ArrayList arlMsgToAddrs = new ArrayList();
        // Same flow as the from-address fetch, reading TO_ADDRESS: nulls dropped, values trimmed,
        // empty list on no rows or failure.
        String strQuery = "SELECT DISTINCT TO_ADDRESS FROM message_log_master ";
        strQuery = strQuery + "WHERE EXEC_ID = ?";

        try
        {

            pStmtMsgToAddr = parConn.prepareStatement(strQuery);
            pStmtMsgToAddr.setInt(1, parExecId);
            rSMsgToAddr = pStmtMsgToAddr.executeQuery();
            if (!rSMsgToAddr.next())
            {
                LogObject.logInfo("No data in the database");
            }
            else
            {
                String strToAddress = "";
                do
                {
                    int nCounter = 1;

                    strToAddress = rSMsgToAddr.getString(nCounter++);
                    // Nulls are skipped, so the result may have fewer entries than distinct stored
                    // values.
                    if (strToAddress != null)
                        arlMsgToAddrs.add(strToAddress.trim());

                }
                while (rSMsgToAddr.next());
            }
        }
        catch (Exception parEx)
        {
            LogObject.logError("SQL Exception: " + parEx.getMessage());
            LogObject.logError(parEx);
        }
        finally
        {
            try
            {
                closeResultSet(rSMsgToAddr);
                closeStatement(pStmtMsgToAddr);
            }
            catch (Exception tmpEx)
            {
                LogObject.logError("Exception while closing "
                        + tmpEx.getMessage());
            }
        }

        return arlMsgToAddrs;
    }

    /**
     * Method     : fetchTerminationIdList
     * Purpose    : Fetches the TerminationIDs
     * @param     : Connection: Connection Object
     *            : nExecID: ExecutionID
     * Returns    : Collection: TerminationIDs List
     */
    public Collection fetchTerminationIdList(Connection parConn,
            int parExecId)
    {
        PreparedStatement pStmtTerminationId = null;
        ResultSet rSTerminationId = null;
        ArrayList arlTerminationIds = new ArrayList();
        // The join with T13_MEGACO_MSG_FILTER_INFO on MSG_LOG_ID means only messages that have a
        // filter-info row contribute termination IDs.
        String strQuery = "SELECT DISTINCT TERMINATIONID FROM message_log_master A, ";
        strQuery = strQuery + "T13_MEGACO_MSG_FILTER_INFO B WHERE EXEC_ID = ? AND ";
        strQuery = strQuery + "A.MSG_LOG_ID = B.MSG_LOG_ID";

        try
        {

            pStmtTerminationId = parConn.prepareStatement(strQuery);
            pStmtTerminationId.setInt(1, parExecId);
            rSTerminationId = pStmtTerminationId.executeQuery();
            if (!rSTerminationId.next())
            {
                LogObject.logInfo("No data in the database");
            }
            else
            {
                String strTerminationId = "";
                do
                {
                    int nCounter = 1;
                    strTerminationId = rSTerminationId.getString(nCounter++);
                    // As with the address lists, nulls are dropped and trimming can make distinct
                    // stored values equal in the result.
                    if (strTerminationId != null)
                        arlTerminationIds.add(strTerminationId.trim());
                }
                while (rSTerminationId.next());
            }
        }
        catch (Exception parEx)
        {
            LogObject.logError("SQL Exception: " + parEx.getMessage());
            LogObject.logError(parEx);
        }
        finally
        {
            try
            {
                closeResultSet(rSTerminationId);
                closeStatement(pStmtTerminationId);
            }
            catch (Exception tmpEx)
            {
                LogObject.logError("Exception while closing "
                        + tmpEx.getMessage());
            }
        }

        return arlTerminationIds;
    }

    /**
     * Method     : retrieveLogDetails
     * Purpose    : Fetches the Log Details of a Protocol Execution
     * @param     : LogViewEventHandler: LogViewEventHandler Object
     * Returns    : Collection: LogData List
     */

    public Collection retrieveLogDetails(LogViewEventHandler parEvtHandler)
    {
        // Gets its own connection from DatabaseConnector; unlike the other fetch methods, nothing
        // is passed in by the caller.
        Connection pConn = DatabaseConnector.getDatabaseConnection();
        PreparedStatement pStmtLogData = null;
        ResultSet rSLogData = null;
        LogData objLogData = null;

        int nExecId = parEvtHandler.getExecutionId();

        // A null from or to time means that side of the window is unbounded; the two flags below
        // record which bounds are present.
        Date dtLogFromTime = parEvtHandler.getLogFromTime();
        boolean blnStartTimeExist = false;
        boolean endTimeExists = false;
        java.sql.Timestamp tsFromDate = null;
        java.sql.Timestamp tsToDate = null;
        if ( dtLogFromTime != null )
        {
            blnStartTimeExist = true ;
            // Converted to java.sql.Timestamp from the millisecond value so it can be bound with
            // setTimestamp.
            tsFromDate = new java.sql.Timestamp( dtLogFromTime.getTime());
        }
        Date dtLogToTime = parEvtHandler.getLogToTime();
        if ( dtLogToTime != null )
        {
            endTimeExists = true;
            tsToDate = new java.sql.Timestamp( dtLogToTime.getTime());
        }
        ArrayList arlLogData = new ArrayList();
        String strQuery = "";

        // The four branches cover every combination of the two bounds; each selects the same ten
        // columns in the same order, which the row loop relies on because it reads by position,
        // and the bounds are inclusive.
        if (blnStartTimeExist && endTimeExists)
        {
            System.out.println("If Start And EndTime Existing");
            strQuery = "SELECT MSG_LOG_ID, MSG_NAME, MSG_DIRECTION, FROM_ADDRESS, TO_ADDRESS, ";
            strQuery = strQuery
                    + "TO_CHAR(SEND_RECEIVE_TIME, 'DD/MM/YYYY HH24:MI:SS'), ";
            strQuery = strQuery
                    + "MSG_ERROR_CODE, MSG_TEXT_DUMP, MSG_HEX_DUMP, ERR_DESC FROM message_log_master ";
            strQuery = strQuery
                    + "WHERE EXEC_ID = ? AND (SEND_RECEIVE_TIME >= ? ";
            strQuery = strQuery
                    + "AND SEND_RECEIVE_TIME <= ?) ORDER BY MSG_LOG_ID";
        }
        else if (!blnStartTimeExist && !endTimeExists)
        {
            strQuery = "SELECT MSG_LOG_ID, MSG_NAME, MSG_DIRECTION, FROM_ADDRESS, TO_ADDRESS, ";
            strQuery = strQuery
                    + "TO_CHAR(SEND_RECEIVE_TIME, 'DD/MM/YYYY HH24:MI:SS'), ";
            strQuery = strQuery
                    + "MSG_ERROR_CODE, MSG_TEXT_DUMP, MSG_HEX_DUMP, ERR_DESC FROM message_log_master ";
            strQuery = strQuery + "WHERE EXEC_ID = ? ORDER BY MSG_LOG_ID";

        }
        else if ( blnStartTimeExist && !endTimeExists )
        {
            strQuery = "SELECT MSG_LOG_ID, MSG_NAME, MSG_DIRECTION, FROM_ADDRESS, TO_ADDRESS, ";
            strQuery = strQuery
                    + "TO_CHAR(SEND_RECEIVE_TIME, 'DD/MM/YYYY HH24:MI:SS'), ";
            strQuery = strQuery
                    + "MSG_ERROR_CODE, MSG_TEXT_DUMP, MSG_HEX_DUMP, ERR_DESC FROM message_log_master ";
            strQuery = strQuery
                    + "WHERE EXEC_ID = ? AND (SEND_RECEIVE_TIME >= ?) ORDER BY MSG_LOG_ID";

        }
        else if ( !blnStartTimeExist && endTimeExists )
        {
            strQuery = "SELECT MSG_LOG_ID, MSG_NAME, MSG_DIRECTION, FROM_ADDRESS, TO_ADDRESS, ";
            strQuery = strQuery
                    + "TO_CHAR(SEND_RECEIVE_TIME, 'DD/MM/YYYY HH24:MI:SS'), ";
            strQuery = strQuery
                    + "MSG_ERROR_CODE, MSG_TEXT_DUMP, MSG_HEX_DUMP, ERR_DESC FROM message_log_master ";
            strQuery = strQuery
                    + "WHERE EXEC_ID = ? AND (SEND_RECEIVE_TIME <= ?) ORDER BY MSG_LOG_ID";
        }

        try
        {

            pStmtLogData = pConn.prepareStatement(strQuery);
            // Index 1 is always the execution ID; the time placeholders that follow depend on
            // which query text was chosen.
            pStmtLogData.setInt(1, nExecId);

            // Binding must match the placeholders of the chosen query: with both bounds, from goes
            // to index 2 and to to index 3; with one bound, whichever it is goes to index 2.
            if (blnStartTimeExist && endTimeExists)
            {
                System.out.println(tsFromDate);
                System.out.println(tsToDate);
                pStmtLogData.setTimestamp(2, tsFromDate);
                pStmtLogData.setTimestamp(3, tsToDate);
            }
            else if (blnStartTimeExist || endTimeExists)
            {
                // only one of the time bounds is given
                if ( blnStartTimeExist && !endTimeExists )
                {
                    pStmtLogData.setTimestamp(2, tsFromDate);
                }
                else if ( !blnStartTimeExist && endTimeExists )
                {
                    pStmtLogData.setTimestamp(2, tsToDate);
                }

            }
            rSLogData = pStmtLogData.executeQuery();
            // An empty result is logged and an empty list returned; the first next() also
            // positions on row one for the do-while.
            if (!rSLogData.next())
            {
                LogObject.logInfo("No data in the database");
            }
            else
            {
                System.out.println("Inside Else");
                String strMsgName = "";
                String strSentFrom = "";
                String strSentTo = "";
                String strSendReceiveTime = "";
                String strMsgTxtDump = "";
                String strMsgHexDump = "";
                String strErrDesc = "";

                do
                {
                    // Reset per row; columns 1 to 10 are read strictly in SELECT order, so adding
                    // or moving a selected column means shifting every later read.
                    int nCounter = 1;
                    objLogData = new LogData();

                    // getInt yields 0 for SQL NULL, so a missing ID, direction or error code
                    // becomes 0 in the LogData.
                    objLogData.setMessageLogId(rSLogData.getInt(nCounter++));
                    strMsgName = rSLogData.getString(nCounter++);
                    if (strMsgName == null)
                        strMsgName = "";
                    objLogData.setMessageName(strMsgName.trim());
                    objLogData
                            .setMessageDirection(rSLogData.getInt(nCounter++));

                    strSentFrom = rSLogData.getString(nCounter++);
                    if (strSentFrom == null)
                        strSentFrom = "";
                    objLogData.setSentFrom(strSentFrom.trim());
                    strSentTo = rSLogData.getString(nCounter++);
                    if (strSentTo == null)
                        strSentTo = "";
                    objLogData.setSentTo(strSentTo.trim());

                    // This is the text produced by TO_CHAR, stored trimmed, or empty when the time
                    // is null.
                    strSendReceiveTime = rSLogData.getString(nCounter++);
                    if (strSendReceiveTime == null)
                        strSendReceiveTime = "";
                    objLogData.setSentReceiveTime(strSendReceiveTime.trim());

                    objLogData.setErrorCode(rSLogData.getInt(nCounter++));

                    strMsgTxtDump = rSLogData.getString(nCounter++);
                    if (strMsgTxtDump == null)
                        strMsgTxtDump = "";
                    objLogData.setMessageDump(strMsgTxtDump.trim());

                    // The hex dump column is read even when unused so the counter advances to
                    // ERR_DESC at column 10.
                    strMsgHexDump = rSLogData.getString(nCounter++);
                    // The hex dump is used only when the trimmed text dump is empty: text null and
                    // hex " 0A1B " gives dump "0A1B", while a non-empty text dump always wins.
                    if (objLogData.getMessageDump().equals(""))
                    {
                        if (strMsgHexDump == null)
                            strMsgHexDump = "";
                        objLogData.setMessageDump(strMsgHexDump.trim());
                    }
                    strErrDesc = rSLogData.getString(nCounter++);
                    if (strErrDesc == null)
                        strErrDesc = "";
                    objLogData.setErrorDesc(strErrDesc.trim());

                    // Rows are appended in MSG_LOG_ID order, so the list is ordered by message log
                    // ID.
                    arlLogData.add(objLogData);

                }
                while (rSLogData.next());
            }
        }
        catch (Exception parEx)
        {
            // Any failure, including a row that fails to map, is logged and the rows read so far
            // are still returned.
            LogObject.logError("SQL Exception: " + parEx.getMessage());
            LogObject.logError(parEx);
        }
        finally
        {
            try
            {
                closeResultSet(rSLogData);
                closeStatement(pStmtLogData);

            }
            catch (Exception tmpEx)
            {
                LogObject.logError("Exception while closing "
                        + tmpEx.getMessage());
            }
        }

        // Message parameters are not filled here; callers use fetchMessageParameters on these
        // objects for that.
        return arlLogData;
    }

    /**
     * Method     : retrieveLogDetails
     * Purpose    : Fetches the Log Details of a Protocol Execution
     * @param     : strFilterSet String: Set of filters selected
     *            : blnMegacoFlag boolean: Megaco Flag
     *            : nExecId int: Execution ID
     * Returns    : Collection: LogData List
     */

    public Collection retrieveLogDetails(String parFilterSet,
            boolean parBlnMegacoFlag, int parExecId)
    {
        PreparedStatement pStmtLogData = null;
        ResultSet rSLogData = null;
        LogData objLogData = null;
        Connection pConn = DatabaseConnector.getDatabaseConnection();
        ArrayList arlLogData = new ArrayList();
        String strQuery = "";

        // parFilterSet is inserted after "AND" as written, so it must be a complete SQL condition
        // with no placeholders; only the execution ID at index 1 is bound.
        if (!parBlnMegacoFlag)
        {
            strQuery = "SELECT MSG_LOG_ID, MSG_NAME, MSG_DIRECTION, FROM_ADDRESS, TO_ADDRESS, ";
            strQuery = strQuery
                    + "TO_CHAR(SEND_RECEIVE_TIME, 'DD/MM/YYYY HH24:MI:SS'), ";
            strQuery = strQuery
                    + "MSG_ERROR_CODE, MSG_TEXT_DUMP, MSG_HEX_DUMP, ERR_DESC FROM message_log_master ";
            strQuery = strQuery + "WHERE EXEC_ID = ? AND " + parFilterSet
                    + " ORDER BY MSG_LOG_ID";
        }
        else
        {
            // MSG_LOG_ID is qualified with A because both joined tables have that column, as the
            // join condition shows.
            strQuery = "SELECT A.MSG_LOG_ID, MSG_NAME, MSG_DIRECTION, FROM_ADDRESS, TO_ADDRESS, ";
            strQuery = strQuery
                    + "TO_CHAR(SEND_RECEIVE_TIME, 'DD/MM/YYYY HH24:MI:SS'), ";
            strQuery = strQuery
                    + "MSG_ERROR_CODE, MSG_TEXT_DUMP, MSG_HEX_DUMP, ERR_DESC FROM message_log_master A, ";
            strQuery = strQuery + "T13_MEGACO_MSG_FILTER_INFO B ";
            // The join keeps only messages that have a T13_MEGACO_MSG_FILTER_INFO row, and the
            // filter condition may then test columns of either table.
            strQuery = strQuery + "WHERE EXEC_ID = ? AND A.MSG_LOG_ID = B.MSG_LOG_ID ";
            strQuery = strQuery + "AND " + parFilterSet
                    + " ORDER BY A.MSG_LOG_ID";
        }

        try
        {
            pStmtLogData = pConn.prepareStatement(strQuery);

            // The only placeholder in either query is the execution ID.
            pStmtLogData.setInt(1, parExecId);

            rSLogData = pStmtLogData.executeQuery();
            if (!rSLogData.next())
            {
                LogObject.logInfo("No data in the database");
            }
            else
            {
                String strMsgName = "";
                String strSentFrom = "";
                String strSentTo = "";
                String strSendReceiveTime = "";
                String strMsgTxtDump = "";
                String strMsgHexDump = "";
                String strErrDesc = "";

                // Row mapping is identical to the time-window overload, same ten columns in the
                // same order; the two loops must be kept in step.
                do
                {
                    int nCounter = 1;
                    objLogData = new LogData();

                    // getInt returns 0 for a SQL NULL, so null numeric columns become 0.
                    objLogData.setMessageLogId(rSLogData.getInt(nCounter++));

                    strMsgName = rSLogData.getString(nCounter++);
                    if (strMsgName == null)
                        strMsgName = "";
                    objLogData.setMessageName(strMsgName.trim());
                    objLogData
                            .setMessageDirection(rSLogData.getInt(nCounter++));

                    strSentFrom = rSLogData.getString(nCounter++);
                    if (strSentFrom == null)
                        strSentFrom = "";
                    objLogData.setSentFrom(strSentFrom.trim());
                    strSentTo = rSLogData.getString(nCounter++);
                    if (strSentTo == null)
                        strSentTo = "";
                    objLogData.setSentTo(strSentTo.trim());

                    strSendReceiveTime = rSLogData.getString(nCounter++);
                    if (strSendReceiveTime == null)
                        strSendReceiveTime = "";
                    objLogData.setSentReceiveTime(strSendReceiveTime.trim());

                    objLogData.setErrorCode(rSLogData.getInt(nCounter++));

                    strMsgTxtDump = rSLogData.getString(nCounter++);
                    if (strMsgTxtDump == null)
                        strMsgTxtDump = "";
                    objLogData.setMessageDump(strMsgTxtDump.trim());

                    strMsgHexDump = rSLogData.getString(nCounter++);

                    // Falls back to the hex dump only when the trimmed text dump is empty, as in
                    // the other overload.
                    if (objLogData.getMessageDump().equals(""))
                    {
                        if (strMsgHexDump == null)
                            strMsgHexDump = "";
                        objLogData.setMessageDump(strMsgHexDump.trim());
                    }

                    strErrDesc = rSLogData.getString(nCounter++);
                    if (strErrDesc == null)
                        strErrDesc = "";
                    objLogData.setErrorDesc(strErrDesc.trim());

                    arlLogData.add(objLogData);

                }
                while (rSLogData.next());
            }
        }
        catch (Exception parEx)
        {
            // Failures, including an invalid filter condition rejected by the database, are
            // logged, and the list gathered so far is returned.
            LogObject.logError("SQL Exception: " + parEx.getMessage());
            LogObject.logError(parEx);
        }
        finally
        {
            try
            {
                closeResultSet(rSLogData);
                closeStatement(pStmtLogData);

            }
            catch (Exception tmpEx)
            {
                LogObject.logError("Exception while closing "
                        + tmpEx.getMessage());
            }
        }

        // Returns an empty list when nothing matched or the query failed; parameters are still to
        // be loaded separately.
        return arlLogData;
    }
}
