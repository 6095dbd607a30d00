/*
 * Reads statistics for one execution run from database tables through a connection obtained from
 * DatabaseConnector, and represents each result row as an instance of this class, which can also
 * be handed over as an AWT data-transfer item. The static methods build flat lists of instances:
 * one list of RTP per-port counters, and one list of message-event statistics in which each group
 * header entry comes before its child entries. The instance methods first load the protocol's
 * message events into an alternating id/name list with getProtocolMessageEvent. They then query
 * either the maximum count per event or a time series of counts for one event, each optionally
 * limited by a from/to time window. Errors are logged rather than thrown, and the list built so
 * far is returned.
 */
package epcs.intf.db;

import epcs.result.StatisticsViewEventHandler;
import epcs.util.LogObject;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Each instance is either a group header (STATS_GROUP), whose value holds the number of child rows
 * that follow it, or a single statistic (STATS_ELEMENT), whose value holds an event count.
 */
public class StatisticsViewDAO implements Transferable
{
  public static final byte NODE_COLLAPSED = 1;

  public static final byte NODE_EXPANDED = 0;

  /**
   * Values stored in m_bytEleType and returned by getEleType to tell group headers from elements.
   */
  public static final byte STATS_GROUP = 1;

  public static final byte STATS_ELEMENT = 2;

  /**
   * Builds one instance per t35_rtp_stats row of the given execution, copying only the RTP
   * columns; name, value and group fields keep their defaults. If there are no rows, or any step
   * fails, the returned list is empty or holds only the rows read before the failure.
   */
  public static ArrayList retrieveRtpStatsDetails(int p_nExecID)
  {
    ArrayList arlStatsDetails = new ArrayList();
    String strQuery = null;
    ResultSet resultSet = null;
    PreparedStatement objPrepStatement = null;
    strQuery = "Select * from t35_rtp_stats where exec_id = " + p_nExecID;
    Connection conn = DatabaseConnector.getDatabaseConnection();
    try
    {
      objPrepStatement = conn.prepareStatement(strQuery);
      resultSet = objPrepStatement.executeQuery();
      // The first next() both tests for an empty result and moves to row one, which is why the
      // loop below is a do-while that reads the current row before advancing.
      if (!resultSet.next())
      {
        LogObject.logInfo("No RTP Statistics data in the database");
      }
      else
      {
        int nChildCount = 0;
        do
        {
          StatisticsViewDAO statsDAO = new StatisticsViewDAO();

          statsDAO.m_rtp_Port_No = resultSet.getInt("rtp_port_no");
          statsDAO.m_tctp_port_no = resultSet.getInt("tctp_port_no");
          statsDAO.m_strSrc_ip_address = resultSet
              .getString("src_ip_address");
          statsDAO.m_strDest_ip_address = resultSet
              .getString("dest_ip_address");
          statsDAO.m_ssrc = resultSet.getInt("ssrc");
          statsDAO.m_payload_type = resultSet.getInt("payload_type");
          statsDAO.m_packets_sent = resultSet.getInt("packets_sent");
          statsDAO.m_bytes_sent = resultSet.getInt("bytes_sent");
          statsDAO.m_no_packets_received = resultSet
              .getInt("no_packets_received");
          statsDAO.m_no_packets_discarded = resultSet
              .getInt("no_packets_discarded");
          statsDAO.m_init_seq_no_sent = resultSet.getInt("init_seq_no_sent");
          statsDAO.m_highest_seq_no_sent = resultSet
              .getInt("highest_seq_no_sent");
          statsDAO.m_no_peer_ssrc = resultSet.getInt("no_peer_ssrc");
          statsDAO.m_total_pkt_counts_all_sr = resultSet
              .getInt("total_pkt_counts_all_sr");
          statsDAO.m_total_pkt_counts_all_rr = resultSet
              .getInt("total_pkt_counts_all_rr");

          arlStatsDetails.add(statsDAO);
        }
        while (resultSet.next());
        System.out.println("The RTP Stats Data Retrived from DB, \n"
            + resultSet);
      }
    }
    catch (Exception e)
    {

      LogObject.logError(e);
    }
    finally
    {
      // Close errors are discarded so that the list gathered above is still returned to the
      // caller.
      try
      {
        objPrepStatement.close();
      }
      catch (Exception e)
      {}
    }
    return arlStatsDetails;

  }

  /**
   * @param p_nExecID int The execution ID
   * @return ArrayList an array list containing statistics details
   */
  public static ArrayList retrieveStatsDetails(int p_nExecID,
      Date statsFromTime, Date statsToTime)
  {
    System.out.println("EXEC ID" + p_nExecID);
    ArrayList arlStatsDetails = new ArrayList();
    String strQuery = null;
    ResultSet resultSet = null;
    PreparedStatement objPrepStatement = null;
    // Joins the master, details and group tables on event id and protocol id for one execution;
    // the aggregate gives the highest count recorded for each event within the optional time
    // window added below.
    strQuery = "SELECT max(msg_event_count), stat_grp_name, b.MSG_EVENT_ID, "
        + "MSG_EVENT_NAME , msg_event_name_desc "
        + " FROM message_statistics_master a ,message_statistics_details b "
        + " ,msg_statistics_group_master c "
        + " WHERE a.MSG_EVENT_ID = b.MSG_EVENT_ID "
        + " AND c.stat_grp_id = a.stat_grp_id "
        + " AND c.ptcl_id = a.ptcl_id "
        + " ANd b.ptcl_id = a.ptcl_id "
        + " AND b.EXEC_ID = "
        + p_nExecID;
    // Ordering by group id and then event id keeps all rows of one group consecutive, which the
    // loop below depends on, because it opens a new header only when the group name changes from
    // one row to the next.
    String strGrpQuery = " group by stat_grp_name,b.msg_event_id,msg_event_name,c.stat_grp_id, msg_event_name_desc "

        + " ORDER BY c.stat_grp_id,b.MSG_EVENT_ID ";
    String strTimeQuery = null;
    System.out.println("START From TIME"
        + (statsFromTime != null ? new Timestamp(statsFromTime.getTime()) : null));
    System.out.println("START To TIME"
        + (statsToTime != null ? String.valueOf(statsToTime.getTime()) : null));
    // The time clause is built so that its placeholders match the parameters bound later: both
    // dates give " EXEC_RECORD_TIME >= ? AND EXEC_RECORD_TIME <= ?" with the from time at index 1
    // and the to time at index 2, and a to date alone gives a single placeholder at index 1.
    if (statsFromTime != null)
    {

      strTimeQuery = " EXEC_RECORD_TIME >= ?";
    }

    if (statsToTime != null)
    {
      if (statsFromTime != null)
        strTimeQuery += " AND EXEC_RECORD_TIME <= ?";
      else
        strTimeQuery = " EXEC_RECORD_TIME <= ?";
    }

    if (strTimeQuery != null)
    {
      strQuery += (" AND " + strTimeQuery);
    }

    strQuery += strGrpQuery;
    System.out.println("Query : " + strQuery);
    Connection conn = DatabaseConnector.getDatabaseConnection();
    try
    {
      objPrepStatement = conn.prepareStatement(strQuery);

      // Parameter indexes mirror the clause text above, so the to time moves to index 1 when no
      // from time was given.
      if (statsFromTime != null)
      {
        objPrepStatement.setTimestamp(1, new Timestamp(statsFromTime
            .getTime()));
      }
      if (statsToTime != null)
      {
        if (statsFromTime != null)
          objPrepStatement.setTimestamp(2, new Timestamp(statsToTime
              .getTime()));
        else
          objPrepStatement.setTimestamp(1, new Timestamp(statsToTime
              .getTime()));
      }

      resultSet = objPrepStatement.executeQuery();

      if (!resultSet.next())
      {
        LogObject.logInfo("No data in the database retrieveStatsDetails()");
      }
      else
      {
        String strCurrGrp = "";
        StatisticsViewDAO currStatsGrp = null;
        int nChildCount = 0;
        do
        {
          // Trace: rows with groups (A,e1), (A,e2), (B,e3) produce [A header, e1, e2, B header,
          // e3]; A's value becomes 2 when B begins, and B's value becomes 1 after the loop ends.
          if (!strCurrGrp.equals(resultSet.getString(2)))
          {
            // a group row stores the number of its children as its value
            if (currStatsGrp != null)
            {
              // A header's child count is known only once the next group starts, so it is written
              // back to the previous header here.
              currStatsGrp.m_lValue = nChildCount;
            }

            strCurrGrp = resultSet.getString(2);
            currStatsGrp = new StatisticsViewDAO(strCurrGrp);
            arlStatsDetails.add(currStatsGrp);
            nChildCount = 0;
          }

          StatisticsViewDAO statsDAO = new StatisticsViewDAO();

          statsDAO.m_strName = resultSet.getString(4);
          statsDAO.m_nEventID = resultSet.getInt(3);
          // The first column is the MAX aggregate; it is read as an int and then stored in the
          // long value field.
          statsDAO.m_lValue = resultSet.getInt(1);
          statsDAO.m_strDesc = resultSet.getString(5);
          statsDAO.m_strGrpName = strCurrGrp;
          nChildCount++;

          arlStatsDetails.add(statsDAO);
        }
        while (resultSet.next());

        // The last group has no following group to trigger the write-back above, so its child
        // count is set once the rows run out.
        currStatsGrp.m_lValue = nChildCount;
      }
    }
    catch (Exception e)
    {

      LogObject.logError(e);
    }
    finally
    {
      try
      {
        objPrepStatement.close();
      }
      catch (Exception e)
      {}
    }
    return arlStatsDetails;

  }

  /**
   * Protocol used as the first parameter in getProtocolMessageEvent; it keeps its initial 1 until
   * retrieveStatisticsDetails replaces it with the handler's protocol id.
   */
  private int m_nProtocolId = 1;

  // alternating entries: event id (Integer), event name (String)
  private ArrayList m_arlPtclMsgEvent = null;

  /**
   * Elements are the default; only the group constructor switches this to STATS_GROUP.
   */
  private byte m_bytEleType = STATS_ELEMENT;

  private int m_nEventID = 0;

  private String m_strName = null;

  /**
   * For an element this is the maximum event count; for a group header it is the number of
   * elements listed under it.
   */
  private long m_lValue = 0;

  private String m_strDesc = null;

  private String m_strGrpName = null;

  private int m_rtp_Port_No = 0;

  private int m_tctp_port_no = 0;

  private String m_strSrc_ip_address = null;

  private String m_strDest_ip_address = null;

  private int m_ssrc = 0;

  private int m_payload_type = 0;

  private int m_packets_sent = 0;

  private int m_bytes_sent = 0;

  private int m_no_packets_received = 0;

  private int m_no_packets_discarded = 0;

  private int m_init_seq_no_sent = 0;

  private int m_highest_seq_no_sent = 0;

  private int m_no_peer_ssrc = 0;

  private int m_total_pkt_counts_all_sr = 0;

  private int m_total_pkt_counts_all_rr = 0;

  public StatisticsViewDAO()
  {
  }

  /**
   * Creates a group header whose display name and group name are both the group label.
   */
  public StatisticsViewDAO(String p_strGrpName)
  {
    m_strName = p_strGrpName;
    m_bytEleType = STATS_GROUP;
    m_strGrpName = p_strGrpName;
  }

  /**
   * Any close failure is rethrown as a new SQLException that keeps only the message text, not the
   * original exception as its cause.
   */
  private void closeResultSet(ResultSet resultSet) throws SQLException
  {
    try
    {
      if (resultSet != null)
      {
        resultSet.close();
      }
    }
    catch (SQLException sqlException)
    {
      throw new SQLException(sqlException.getMessage());
    }
  }

  /**
   * Method to close the statement
   * 
   * @param preparedStatement <code>PreparedStatement</code>
   * @throws SQLException
   */
  private void closeStatement(PreparedStatement preparedStatement)
      throws SQLException
  {
    try
    {
      if (preparedStatement != null)
      {
        preparedStatement.close();
      }
    }
    catch (SQLException sqlException)
    {
      throw new SQLException(sqlException.getMessage());
    }
  }

  public String getDesc()
  {
    return m_strDesc;
  }

  public byte getEleType()
  {
    return m_bytEleType;
  }

  public int getEventID()
  {
    return m_nEventID;
  }

  public String getGrpName()
  {
    return m_strGrpName;
  }

  public String getName()
  {
    return m_strName;
  }

  /**
   * Replaces m_arlPtclMsgEvent with a fresh list of distinct events for m_nProtocolId and the
   * given execution, ordered by event id, as pairs of Integer id followed by trimmed name. For
   * example, a row (5, "Setup ") adds Integer 5 and then "Setup". On no rows or an error the list
   * stays empty or partly filled.
   */
  public void getProtocolMessageEvent(int nExecId)
  {
    PreparedStatement preparedStatement = null;
    ResultSet resultSet = null;
    Connection conn = DatabaseConnector.getDatabaseConnection();
    int nEventId = 0;
    String strEventName = "";
    m_arlPtclMsgEvent = new ArrayList();
    String strQuery = "SELECT DISTINCT(A.MSG_EVENT_ID), MSG_EVENT_NAME FROM ";
    strQuery += "message_statistics_master A, message_statistics_details B ";
    strQuery += "WHERE A.PTCL_ID = ? AND A.MSG_EVENT_ID = B.MSG_EVENT_ID ";
    strQuery += "AND EXEC_ID = ? ORDER BY MSG_EVENT_ID";

    try
    {
      preparedStatement = conn.prepareStatement(strQuery);
      preparedStatement.setInt(1, m_nProtocolId);
      preparedStatement.setInt(2, nExecId);
      resultSet = preparedStatement.executeQuery();
      if (!resultSet.next())
      {
        LogObject.logInfo("No data in the database getProtocolMessageEvent");
      }
      else
      {
        do
        {
          // The column index restarts at 1 for each row, so the id and name are read in column
          // order.
          int i = 1;
          nEventId = resultSet.getInt(i++);
          strEventName = resultSet.getString(i++).trim();
          m_arlPtclMsgEvent.add(new Integer(nEventId));
          m_arlPtclMsgEvent.add(strEventName);
        }
        while (resultSet.next());
      }
    }
    catch (Exception e)
    {
      LogObject.logError("SQL Exception: " + e.getMessage());
    }
    finally
    {
      try
      {
        // The result set is closed before its statement; an exception from either close is logged
        // and not passed on.
        closeResultSet(resultSet);
        closeStatement(preparedStatement);
      }
      catch (Exception e)
      {
        LogObject.logError("Exception while closing " + e.getMessage());
      }
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.datatransfer.Transferable#getTransferData(java.awt.datatransfer.DataFlavor)
   */
  public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException, IOException
  {
    // The same object is returned whatever flavor is asked for; the flavor argument is not checked
    // here.
    return this;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.datatransfer.Transferable#getTransferDataFlavors()
   */
  public DataFlavor[] getTransferDataFlavors()
  {
    // A new flavor is created on each call, named "Stats Table Row" and tied to this class; that
    // name is what isDataFlavorSupported compares against.
    return new DataFlavor[]
    { new DataFlavor(StatisticsViewDAO.class, "Stats Table Row") };
  }

  public long getValue()
  {
    return m_lValue;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.datatransfer.Transferable#isDataFlavorSupported(java.awt.datatransfer.DataFlavor)
   */
  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    // Flavors are matched only by their human-presentable name, so any flavor with this name is
    // accepted whatever its representation class.
    if (!flavor.getHumanPresentableName().equals("Stats Table Row"))
    {
      return false;
    }

    return true;
  }

  /**
   * Returns the count history of one event (the handler's message event id) in one execution,
   * ordered by record time, as alternating Long counts and time strings formatted by TO_CHAR as
   * day/month/year and 24-hour time.
   */
  public Collection retrieveGraphDetails(StatisticsViewEventHandler eventHandler)
  {

    Connection conn = DatabaseConnector.getDatabaseConnection();
    // Reloads the event list using the current m_nProtocolId, which this method does not take from
    // the handler.
    this.getProtocolMessageEvent(eventHandler.getExecutionId());
    PreparedStatement preparedStatement = null;
    ResultSet resultSet = null;
    long nCount = 0;
    String strMsgEventName = "";
    ArrayList arlGraphData = new ArrayList();
    int nExecId = eventHandler.getExecutionId();
    int nMsgEventId = eventHandler.getMsgEventId();
    Date statsFromTime = eventHandler.getStatisticsFromTime();
    boolean bStartTimeExists = false;
    boolean bEndTimeExists = false;
    Timestamp dbStatsFromTime = null;
    Timestamp dbStatsToTime = null;

    if (statsFromTime != null)
    {
      bStartTimeExists = true;
      dbStatsFromTime = new Timestamp(statsFromTime.getTime());
    }
    Date statsToTime = eventHandler.getStatisticsToTime();

    if (statsToTime != null)
    {
      bEndTimeExists = true;
      dbStatsToTime = new Timestamp(statsToTime.getTime());
    }

    String strQuery = "";

    // Exactly one of the four query texts is chosen by which bounds are present; indexes 1 and 2
    // are always execution and event, and any time bounds take indexes 3 and 4.
    if ((bStartTimeExists == true) && (bEndTimeExists == true))
    {
      strQuery = "SELECT MSG_EVENT_COUNT, TO_CHAR(EXEC_RECORD_TIME,'DD/MM/YYYY HH24:MI:SS') FROM message_statistics_details ";
      strQuery += "WHERE EXEC_ID = ? AND MSG_EVENT_ID = ? AND ";
      strQuery += " EXEC_RECORD_TIME >= ? AND EXEC_RECORD_TIME <= ? ORDER BY EXEC_RECORD_TIME";

    }

    if ((bStartTimeExists == false) && (bEndTimeExists == false))
    {
      strQuery = "SELECT MSG_EVENT_COUNT, TO_CHAR(EXEC_RECORD_TIME,'DD/MM/YYYY HH24:MI:SS') FROM message_statistics_details ";
      strQuery += "WHERE EXEC_ID = ? AND MSG_EVENT_ID = ? ";
      strQuery += "ORDER BY EXEC_RECORD_TIME";
    }

    if ((bStartTimeExists == true) && (bEndTimeExists == false))
    {
      strQuery = "SELECT MSG_EVENT_COUNT, TO_CHAR(EXEC_RECORD_TIME,'DD/MM/YYYY HH24:MI:SS') FROM message_statistics_details ";
      strQuery += "WHERE EXEC_ID = ? AND MSG_EVENT_ID = ? AND ";
      strQuery += "EXEC_RECORD_TIME >= ? ORDER BY EXEC_RECORD_TIME";
    }

    if ((bStartTimeExists == false) && (bEndTimeExists == true))
    {
      strQuery = "SELECT MSG_EVENT_COUNT, TO_CHAR(EXEC_RECORD_TIME,'DD/MM/YYYY HH24:MI:SS') FROM message_statistics_details ";
      strQuery += "WHERE EXEC_ID = ? AND MSG_EVENT_ID = ? AND ";
      strQuery += "EXEC_RECORD_TIME <= ? ORDER BY EXEC_RECORD_TIME";
    }

    try
    {
      preparedStatement = conn.prepareStatement(strQuery);
      preparedStatement.setInt(1, nExecId);
      preparedStatement.setInt(2, nMsgEventId);
      // Example: with only a to time, the query ends "EXEC_RECORD_TIME <= ?" and dbStatsToTime is
      // bound at index 3.
      if ((bStartTimeExists == true) && (bEndTimeExists == true))
      {
        preparedStatement.setTimestamp(3, dbStatsFromTime);
        preparedStatement.setTimestamp(4, dbStatsToTime);
      }

      else
      {
        if ((bStartTimeExists == true) || (bEndTimeExists == true))
        {
          if ((bStartTimeExists == true) && (bEndTimeExists == false))
          {
            preparedStatement.setTimestamp(3, dbStatsFromTime);
          }
          else if ((bStartTimeExists == false) && (bEndTimeExists == true))
          {
            preparedStatement.setTimestamp(3, dbStatsToTime);
          }
        }
      }

      resultSet = preparedStatement.executeQuery();

      // An empty result leaves the list empty, and unlike the other methods nothing is logged for
      // it.
      while (resultSet.next())
      {
        nCount = resultSet.getLong(1);
        arlGraphData.add(new Long(nCount));
        String strDate = resultSet.getString(2);
        arlGraphData.add(strDate);
      }

    }
    catch (Exception e)
    {
      LogObject.logError("SQL Exception: " + e.getMessage());
      LogObject.logError(e);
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
        LogObject.logError("Exception while closing " + e.getMessage());

      }
    }

    return arlGraphData;
  }

  /**
   * Returns, for each message event of the handler's protocol and execution, the event name
   * followed by its maximum recorded count (as a Long) within the optional time window.
   */
  public Collection retrieveStatisticsDetails(
      StatisticsViewEventHandler eventHandler)
  {
    // The protocol id must be set before getProtocolMessageEvent runs, because that query filters
    // events by this field.
    m_nProtocolId = eventHandler.getProtocolId();
    Connection conn = DatabaseConnector.getDatabaseConnection();
    this.getProtocolMessageEvent(eventHandler.getExecutionId());
    PreparedStatement preparedStatement = null;
    ResultSet resultSet = null;
    long lCount = 0;
    int nMsgEventId = 0;
    String strMsgEventName = "";
    ArrayList arlStatsData = new ArrayList();
    int nExecId = eventHandler.getExecutionId();
    Date statsFromTime = eventHandler.getStatisticsFromTime();
    boolean bStartTimeExists = false;
    boolean bEndTimeExists = false;
    Timestamp dbStatsFromTime = null;
    Timestamp dbStatsToTime = null;

    if (statsFromTime != null)
    {
      bStartTimeExists = true;
      dbStatsFromTime = new Timestamp(statsFromTime.getTime());
    }
    Date statsToTime = eventHandler.getStatisticsToTime();

    if (statsToTime != null)
    {
      bEndTimeExists = true;
      dbStatsToTime = new Timestamp(statsToTime.getTime());
    }

    String strQuery = "";

    if ((bStartTimeExists == true) && (bEndTimeExists == true))
    {
      strQuery = "SELECT MAX(MSG_EVENT_COUNT) FROM message_statistics_details ";
      strQuery += "WHERE EXEC_ID = ? AND MSG_EVENT_ID = ? AND ";
      strQuery += " EXEC_RECORD_TIME >= ? AND EXEC_RECORD_TIME <= ?";

    }

    if ((bStartTimeExists == false) && (bEndTimeExists == false))
    {
      strQuery = "SELECT MAX(MSG_EVENT_COUNT) FROM message_statistics_details ";
      strQuery += "WHERE EXEC_ID = ? AND MSG_EVENT_ID = ?";
    }

    if ((bStartTimeExists == true) && (bEndTimeExists == false))
    {
      strQuery = "SELECT MAX(MSG_EVENT_COUNT) FROM message_statistics_details ";
      strQuery += "WHERE EXEC_ID = ? AND MSG_EVENT_ID = ? AND ";
      strQuery += "EXEC_RECORD_TIME >= ?";
    }

    if ((bStartTimeExists == false) && (bEndTimeExists == true))
    {
      strQuery = "SELECT MAX(MSG_EVENT_COUNT) FROM message_statistics_details ";
      strQuery += "WHERE EXEC_ID = ? AND MSG_EVENT_ID = ? AND ";
      strQuery += "EXEC_RECORD_TIME <= ?";
    }
    // Each pass consumes two entries, an Integer id and then a String name, which relies on the
    // pairing built by getProtocolMessageEvent.
    Iterator iterator = m_arlPtclMsgEvent.iterator();
    while (iterator.hasNext())
    {
      nMsgEventId = ((Integer) iterator.next()).intValue();
      strMsgEventName = (String) iterator.next();
      try
      {
        // A statement is prepared and closed for each event, so a failure on one event is logged
        // and the loop continues with the next.
        preparedStatement = conn.prepareStatement(strQuery);
        preparedStatement.setInt(1, nExecId);
        preparedStatement.setInt(2, nMsgEventId);
        if ((bStartTimeExists == true) && (bEndTimeExists == true))
        {
          preparedStatement.setTimestamp(3, dbStatsFromTime);
          preparedStatement.setTimestamp(4, dbStatsToTime);
        }

        else
        {
          if ((bStartTimeExists == true) || (bEndTimeExists == true))
          {
            if ((bStartTimeExists == true) && (bEndTimeExists == false))
            {
              preparedStatement.setTimestamp(3, dbStatsFromTime);
            }
            else if ((bStartTimeExists == false) && (bEndTimeExists == true))
            {
              preparedStatement.setTimestamp(3, dbStatsToTime);
            }
          }
        }
        resultSet = preparedStatement.executeQuery();

        // An aggregate query returns one row even when nothing matches; MAX is then SQL NULL,
        // which JDBC getLong reads as 0, so such an event is listed with a count of 0.
        if (!resultSet.next())
        {
          LogObject.logInfo("No data in the database  retrieveStatisticsDetails");
        }
        else
        {
          lCount = resultSet.getLong(1);
          arlStatsData.add(strMsgEventName);
          arlStatsData.add(new Long(lCount));
        }
      }
      catch (Exception e)
      {
        LogObject.logError("SQL Exception: " + e.getMessage());
        LogObject.logError(e);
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
          LogObject.logError("Exception while closing " + e.getMessage());

        }
      }
    }

    return arlStatsData;
  }

  /**
   * Only this field has a setter; the other statistic fields are filled by the retrieval methods
   * in this class.
   */
  public void setEventID(int nEventID)
  {
    m_nEventID = nEventID;
  }

}
