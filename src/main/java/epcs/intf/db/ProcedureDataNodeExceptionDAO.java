/*
 * Stores, deletes and reads rows of error_sequence_msg_details, each of which links a procedure id
 * and message sequence number to an exception message id, its sequence number and XSD text. An
 * instance holds one row's values. The insert and delete methods read their values from the
 * instance passed in, not from the receiver, so callers fill an instance through the constructor
 * or setters first. The static read builds fresh instances from the matching rows. Insert and
 * delete rethrow failures, while the read logs them and returns an empty list.
 */
package epcs.intf.db;

import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ProcedureDataNodeExceptionDAO {

    /**
     * Each id and sequence number starts at -1, so a value never set through a setter or the
     * constructor is written to SQL as -1.
     */
    int m_scenId      = -1;
    int m_dataNodeSeqNo  = -1;
    int m_excpDataNodeId = -1;
    int m_excpDataNodeSeqNo = -1; 
    String strExcepDataNodeXsd = null;

    public ProcedureDataNodeExceptionDAO()
    {
        
    }

    /**
     * Leaves the scenario id at -1 and the XSD null, so setScenarioId must be called before an
     * insert with calledFromUpdate true or before a delete.
     */
    public ProcedureDataNodeExceptionDAO(int dataNodeSeqNo, int excpDataNodeId, int excpDataNodeSeqNo)
    {
       m_dataNodeSeqNo  = dataNodeSeqNo;
       m_excpDataNodeId = excpDataNodeId;
       m_excpDataNodeSeqNo = excpDataNodeSeqNo;
       
    }
    
    /**
     * Removes every exception row for the argument's scenario id and data node sequence number,
     * and returns how many rows went.
     */
    public int deleteScenarioDataNodeException(ProcedureDataNodeExceptionDAO deleteScenDataNodeExcpDAO) throws Exception
    {
        String strSql = "";
        ResultSet resultSet          = null;
        PreparedStatement preStatement = null;
        int nResult = -1;

        Connection dbConncetion = DatabaseConnector.getDatabaseConnection();        
        // Only the scenario id and data node sequence number are used, so all exception entries
        // under that pair are deleted together.
        strSql = "DELETE FROM error_sequence_msg_details where proc_id = "+deleteScenDataNodeExcpDAO.getScenarioId()+" and msg_seq_no = "+ deleteScenDataNodeExcpDAO.getDataNodeSeqNo();

        try{      
          preStatement = dbConncetion.prepareStatement(strSql);
          nResult = preStatement.executeUpdate();
          
          // A delete that matches nothing returns 0, which passes this check and is returned as a
          // normal result.
          if (nResult < 0) {
              throw new Exception("Error in deleting exception DataNodes");
          }
        
        }catch (SQLException se) {
            // Both catch blocks rethrow unchanged, so the finally block only closes the statement
            // and the caller sees the original exception.
            throw se;
        }catch (Exception e) {
            throw e;
        }finally{
            if (preStatement != null) {
                try{
                    preStatement.close();
                }catch (SQLException se) {
                    LogObject.logError("Error in closing the statement");
                }
            }
        }

        return nResult;
    }

    public int getExceptionDataNodeId() {
        return m_excpDataNodeId;
    }

    public int getExceptionDataNodeSeqNo() {
      return m_excpDataNodeSeqNo;
    }
    
    public String getExceptionDataNodeXsd() {
        return strExcepDataNodeXsd;
    }

    public int getDataNodeSeqNo() {
        return m_dataNodeSeqNo;
    }

    public int getScenarioId() {
        return m_scenId;
    }
    
 /**
  * Writes one exception row from the argument and returns the update count. The calledFromUpdate
  * flag picks where the procedure id comes from.
  */
 public int insertScenarioDataNodeException(ProcedureDataNodeExceptionDAO saveScenDataNodeExcpDAO,boolean calledFromUpdate) throws Exception
    {
        String strSql                = "";
        ResultSet resultSet          = null;
        PreparedStatement preStatement = null;
        Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
        int nResult = -1;
     
        try {
            
        	
        	System.err.println("Exceuted in InsertScenarioDataNodeException");
        	System.err.println("Procedure ID" + saveScenDataNodeExcpDAO.getScenarioId());
        	System.err.println("DataNode Seq No" + saveScenDataNodeExcpDAO.getDataNodeSeqNo());
        	System.err.println("Exception DataNode ID" + saveScenDataNodeExcpDAO.getExceptionDataNodeId());
        	System.err.println("Exception DataNode Seq no" + saveScenDataNodeExcpDAO.getExceptionDataNodeSeqNo());
        	System.err.println("Exception DataNode xsd" + saveScenDataNodeExcpDAO.getExceptionDataNodeXsd());

        	// When true, the procedure id is the argument's scenario id, as for a procedure that
        	// already exists.
        	if(calledFromUpdate) {
            	System.err.println("insertScenarioDataNodeException 11  if Executed" );
            	 strSql = "INSERT INTO error_sequence_msg_details (proc_id, msg_seq_no , exception_msg_id, excpt_msg_seq_no, excepetion_msg_xsd) VALUES (" 
                         + saveScenDataNodeExcpDAO.getScenarioId()+","
                         + saveScenDataNodeExcpDAO.getDataNodeSeqNo() + ","
                         + saveScenDataNodeExcpDAO.getExceptionDataNodeId() + ", "
                         + saveScenDataNodeExcpDAO.getExceptionDataNodeSeqNo() + ",?)" ;
                
            }
            else {
            	
            	System.err.println("insertScenarioDataNodeException 22 else Executed");
            	 // Here the procedure id comes from PostgreSQL's currval on proc_id_seq. nextval
            	 // must already have been called on that sequence in the same database session, or
            	 // the database raises an error.
            	 strSql = "INSERT INTO error_sequence_msg_details (proc_id, msg_seq_no , exception_msg_id, excpt_msg_seq_no, excepetion_msg_xsd) VALUES (currval('proc_id_seq')," 
                         + saveScenDataNodeExcpDAO.getDataNodeSeqNo() + ","
                         + saveScenDataNodeExcpDAO.getExceptionDataNodeId() + ", "
                         + saveScenDataNodeExcpDAO.getExceptionDataNodeSeqNo() + ",?)" ;
                
            }
        	
        	 preStatement = dbConncetion.prepareStatement(strSql);
        	 // the xsd text is bound as a parameter instead of being spliced into the SQL
        	 preStatement.setString(1, String.valueOf(saveScenDataNodeExcpDAO.getExceptionDataNodeXsd()));
                            
            nResult = preStatement.executeUpdate();
            System.err.println( " nResult in Proc DataNode Exc DAO " + nResult);
            // An insert normally reports 1. A negative count is treated as a failure and reaches
            // the catch below.
            if (nResult < 0) {
                throw new Exception("Error in saving DataNode Scenario Exceptions");
            }
        }catch (Exception e) {
        	// Logs the failure and then rethrows it, so the caller still has to handle it.
        	LogObject.logError(e);
            throw e;
        }finally{
            if (preStatement != null) {
                try{
                    preStatement.close();
                }catch (SQLException se) {
                    LogObject.logError("Error in closing the statement");
                }
            }
        }
        return nResult;
    }

    public void setExceptionDataNodeId(int excpDataNodeId)
    {
       m_excpDataNodeId = excpDataNodeId;
       	// Each setter also prints the new value to standard output.
       	System.out.println("m_excpDataNodeId in ProcedureDataNodeException"+m_excpDataNodeId);
    }
    
    public void setExceptionDataNodeSeqNo(int excpDataNodeSeqNo)
    {
       m_excpDataNodeSeqNo = excpDataNodeSeqNo;
       System.out.println("m_excpDataNodeSeqNo in ProcedureDataNodeException "+ excpDataNodeSeqNo);
    }
    public void setExceptionDataNodegXsd(String excepDataNodeXsd)
    {
    	strExcepDataNodeXsd = excepDataNodeXsd;
    	System.out.println("strExcepDataNodeXsd in ProcedureDataNodeException "+ strExcepDataNodeXsd);
    }
    
    public void setDataNodeSeqNo(int dataNodeSeqNo)
    {
       m_dataNodeSeqNo = dataNodeSeqNo;
       System.out.println("dataNodeSeqNo in ProcedureDataNodeException"+ dataNodeSeqNo);
    }

    public void setScenarioId(int scenId)
    {
       m_scenId = scenId;
       System.out.println("SCenarioid in ScenarioDataNodeException"+ scenId);
    }

    /**
     * Returns an untyped list of instances, one for each row that matches the procedure id and
     * message sequence number. The list is empty when nothing matches or when any step fails,
     * because no exception is thrown. For example, two rows with proc_id 5 and msg_seq_no 2 yield
     * two objects whose getScenarioId is 5.
     */
    public static ArrayList getScenarioDataNodeException(int scenId, int dataNodeSeqNo)
    {

        String strSql            = "SELECT *  FROM error_sequence_msg_details where proc_id = "+ scenId+" and msg_seq_no = "+ dataNodeSeqNo;
        ResultSet resultSet      = null;
        ArrayList arlScenarioDataNodeExcpMapArrayList = new ArrayList();
        PreparedStatement preStatement = null;
        Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
        ProcedureDataNodeExceptionDAO scenDataNodeExcpDAO = null;
        try{
            preStatement = dbConncetion.prepareStatement(strSql);
            resultSet = preStatement.executeQuery();
            resultSet = preStatement.executeQuery();

            while (resultSet.next()) {
                // A new object is made for each row so that the list entries do not share state.
                scenDataNodeExcpDAO = new ProcedureDataNodeExceptionDAO();
                scenDataNodeExcpDAO.setScenarioId(resultSet.getInt("proc_id"));
                scenDataNodeExcpDAO.setDataNodeSeqNo(resultSet.getInt("msg_seq_no"));
                scenDataNodeExcpDAO.setExceptionDataNodeId(resultSet.getInt("exception_msg_id"));
                // The XSD column is not copied, so getExceptionDataNodeXsd on returned objects
                // gives null.
                scenDataNodeExcpDAO.setExceptionDataNodeSeqNo(resultSet.getInt("excpt_msg_seq_no"));
                
                arlScenarioDataNodeExcpMapArrayList.add(scenDataNodeExcpDAO);
            }
        }catch (SQLException se) {
        	LogObject.logError("BackEndConfigDAO class :SQLException " + se.getMessage());
        	LogObject.logError(se);
            // Clearing drops any rows read before the failure, so callers never get a partial
            // list.
            if (!arlScenarioDataNodeExcpMapArrayList.isEmpty()) {
                arlScenarioDataNodeExcpMapArrayList.clear();
            }
        }catch (Exception e) {
        	LogObject.logError("BackEndConfigDAO class : Exception " + e.getMessage());
        	LogObject.logError(e);
            if (!arlScenarioDataNodeExcpMapArrayList.isEmpty()) {
                arlScenarioDataNodeExcpMapArrayList.clear();
            }
        }finally{
            try{
                if (resultSet != null) {
                    resultSet.close();
                }
                if (preStatement != null) {
                    preStatement.close();
                }
                
            }catch (SQLException se) {
            	LogObject.logError("Error in closing the result set");
                // A failure while closing also empties the list, even when every row was read.
                if (!arlScenarioDataNodeExcpMapArrayList.isEmpty()) {
                    arlScenarioDataNodeExcpMapArrayList.clear();
                }
            }
        }
        return arlScenarioDataNodeExcpMapArrayList;
    }
}
