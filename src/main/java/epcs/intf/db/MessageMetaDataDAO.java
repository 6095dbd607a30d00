/*
 * Reads message metadata (command lists, XSD text, ids and names) from the table
 * default_msg_details. getCommandNames builds a static per-protocol cache of instances ordered by
 * name. getCommandMetaData finds an entry in that cache by xsd id and stores the fetched XSD on
 * it, so getCommandNames must already have run for that protocol. Instances are equal and hashed
 * by xsd id but ordered by command name. The instance method getXSD loads the XSD lazily through
 * getCommandMetaData, and setRootNode clears it.
 */
package epcs.intf.db;

import epcs.chart.ParameterNode;
import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Instances hold one message's protocol id, name, xsd id, XSD text and parameter tree; equals and
 * compareTo use different keys (xsd id versus name).
 */
public class MessageMetaDataDAO implements Comparable {
	
	//HashMap to cache all protocols & associated ArrayList having all the commands
	static HashMap hmProtocolCommands = new HashMap();
	
	/* 	This Method will return Command Metadata(XSD) as the string for given protocol
	 * 	id and  xsd id
	 */
	
	public static String getCommandMetaData( int ptclId
										   , int nXsdID
										   , int nMsgOption) throws Exception{
		
		System.out.println("in getcommands ptclId"+ptclId);
		System.out.println("in getcommands nXsdID"+nXsdID);
		
		// The argument is replaced by 1 and is not read afterwards, so any value the caller passes
		// has no effect.
		nMsgOption = 1;
		
		String strXSD = null;
		ArrayList arlCommands=null;
		// Outside the try block: if the cache has no list for ptclId, indexOf throws
		// NullPointerException straight to the caller, with nothing logged.
		arlCommands = (ArrayList)hmProtocolCommands.get(new Integer(ptclId));
		
		// The probe carries only the xsd id, which is enough because equals compares m_nXSDid
		// alone; an id missing from the list gives -1 and get(-1) throws
		// IndexOutOfBoundsException.
		int nIndex = arlCommands.indexOf(new MessageMetaDataDAO(nXsdID));
		
		MessageMetaDataDAO objMetaData = (MessageMetaDataDAO)arlCommands.get(nIndex);  
		
		//Query for getting the XSD
             String strQuery="Select msg_xsd From default_msg_details Where ptcl_id = ? and msg_xsd_id = ?";
		
		ResultSet resultSet = null;
		PreparedStatement preparedStatement =null; 
		
		
		try {
			Connection cn=DatabaseConnector.getDatabaseConnection();
			preparedStatement = cn.prepareStatement(strQuery);
			System.out.println("ptclId"+ptclId);
			System.out.println("nXsdID"+nXsdID);
			preparedStatement.setInt(1,ptclId);
			preparedStatement.setInt(2, nXsdID);
			
			resultSet = preparedStatement.executeQuery();
			// The result of next() is not checked; with no matching row getString throws
			// SQLException, which is logged and rethrown below.
			resultSet.next();
			strXSD = resultSet.getString("msg_xsd");
	
			
			// Storing the text on the cached entry lets later getXSD calls on that same object
			// return without a query.
			objMetaData.setXSD(strXSD);
		} catch (SQLException se) {
			
			LogObject.logError("MessageMetaDataDAO: Cannot get XSD Contents from DataBase for ID "+nXsdID );
			LogObject.logError(se);
			throw se;
		}catch (Exception e) {
			LogObject.logError("MessageMetaDataDAO: Cannot get XSD Contents from DataBase for ID "+nXsdID );
			LogObject.logError(e);
			throw e;
		}finally{
			try {
				if(resultSet!=null){	resultSet.close(); }
				if(preparedStatement!=null){preparedStatement.close();}
			}catch (SQLException se) {
				LogObject.logError("Error in closing the result set");
				LogObject.logError(se);
			}
		}

		return strXSD;
	}

	/* 	This Method is used to get the Command Names only(CommandId) for the protcol
	 * 	id, cached per protocol
	 */

	public static ArrayList getCommandNames(int ptclId , boolean stopReq, int nMsgOption) throws Exception {
		
		System.out.println("in getCommandNames ptclId"+ptclId);
		System.out.println("in getCommandNames stopReq"+stopReq);
		System.out.println("in getcommands nMsgOption"+nMsgOption);
		
		// As in getCommandMetaData, the option is overwritten with 1.
		nMsgOption = 1;
		
		
		ArrayList arlCommands = null ; 
		Connection dbConncetion  = DatabaseConnector.getDatabaseConnection(); ;
		
		// A cache hit returns the same list object each time, so every caller shares it and sees
		// any change made to it.
		if((arlCommands = (ArrayList)hmProtocolCommands.get(new Integer(ptclId))) != null) {
			
			return arlCommands;
		}
		
		arlCommands = new ArrayList();
		//Query for getting the all command names
		String strSql = "";
		ResultSet resultSet = null;
		PreparedStatement preStatement = null;
		
		// Both branches build an identical query, so stopReq does not change the result.
		if(stopReq){
				System.out.println("in if of the query");
				strSql = "Select msg_xsd_id, msg_name from default_msg_details  where ptcl_id = "+ptclId;
		}else{
			strSql = "Select msg_xsd_id, msg_name from default_msg_details  where ptcl_id = "+ptclId;
		}
		
		try {
			// The name ordering makes the cached list alphabetical by msg_name.
			strSql += "  order by msg_name ";
			LogObject.log(strSql ,"before");
			preStatement = dbConncetion.prepareStatement(strSql);
			resultSet = preStatement.executeQuery();
			
			LogObject.log(strSql , "after");
			int xsdID=0;
			String strCmdName=null;
			while(resultSet.next()) {
				
				xsdID=resultSet.getInt("msg_xsd_id");
				// A null msg_name throws NullPointerException here, which is logged and rethrown
				// by the generic catch.
				strCmdName=resultSet.getString("msg_name").trim();
				
				System.out.println("xsdID"+xsdID);
				System.out.println("Msg name"+strCmdName);
				
				// Each row becomes one instance whose XSD stays null until getXSD asks for it.
				arlCommands.add( new MessageMetaDataDAO(ptclId , strCmdName, xsdID));
			}
			
			// The list is cached only after every row is read, so a failed read leaves no entry
			// and the next call queries again. An empty result is cached as an empty list.
			hmProtocolCommands.put(new Integer(ptclId),arlCommands);
			
		} catch (SQLException se) {
			
			LogObject.logError("MessageMetaDataDAO: Cannot get Command Names from DataBase");
			LogObject.logError(se);
			throw se;
		}catch (Exception e) {	
			LogObject.logError("MessageMetaDataDAO: Cannot get Command Names from DataBase" );
			LogObject.logError(e);
			throw e;		}finally{
			try {
				
				if(resultSet!=null) { resultSet.close(); }
				
				if(preStatement!=null){preStatement.close();}
		
			}catch (SQLException se) {
				LogObject.logError(se);
				LogObject.logError("Error in closing the result set");
			}
		}
	return arlCommands;		
	}
	
	
	//Fetches the XSD content for the given xsd id
	public static String getTimerExpiredXSD(int nXsdId)
	{
		
		// No protocol filter: if several protocols share an xsd id, whichever row the database
		// returns first is used.
		String strQuery="Select msg_xsd from default_msg_details where msg_xsd_id= ?";
		
		ResultSet resultSet = null;
		PreparedStatement preparedStatement =null; 
		// The id's text is the fallback result; for id 42 the method returns "42" when no row is
		// found or the query fails.
		String strMsgName = String.valueOf(nXsdId);
		int msgXsdId=0;
		try
		{
			Connection cn=DatabaseConnector.getDatabaseConnection();
			preparedStatement = cn.prepareStatement(strQuery);
			
			preparedStatement.setInt(1, nXsdId);
			
			resultSet = preparedStatement.executeQuery();
			// With no row, getString throws SQLException, which is caught, so the fallback string
			// is returned.
			resultSet.next();
			strMsgName = resultSet.getString("msg_xsd");
		}
		
		catch (SQLException ex)
		{
			LogObject.logError(ex);
		}
		finally
		{
			try {
				if(resultSet!=null){	resultSet.close(); }
				if(preparedStatement!=null){preparedStatement.close();}
			}catch (SQLException se) {
				LogObject.logError("Error in closing the result set");
				LogObject.logError(se);
			}
		}
		
		return strMsgName;
		
	}
	
	/**
	 * The sole identity used by equals and hashCode.
	 */
	int m_nXSDid ;
	private String m_strCommandName;
	/**
	 * Lazily filled XSD text; null means not yet loaded or cleared by setRootNode.
	 */
	private String m_strXSD;
	int m_nPrtclID= 0;
	ParameterNode m_objRootNode = null;
	
	public MessageMetaDataDAO(){
		
	}
	public MessageMetaDataDAO(int p_nXSDId){
		m_nXSDid = p_nXSDId;
	}
	
	public MessageMetaDataDAO(int p_nPrtclID, String p_strCommandName, int p_nXSDId){
		m_strCommandName = p_strCommandName;
		m_nXSDid = p_nXSDId;
		m_nPrtclID = p_nPrtclID;
	}
    
	/**
	 * Orders by command name, since toString returns the name; two entries with the same name but
	 * different xsd ids compare as 0 yet are not equal. A null name throws NullPointerException.
	 */
	public int compareTo(Object p_objMet){
		
		String objMsgName = ((MessageMetaDataDAO)p_objMet).toString();
		return m_strCommandName.compareTo(objMsgName);
	}
        
	public boolean equals(Object obj){
		if(obj != null && obj instanceof MessageMetaDataDAO){
			if(m_nXSDid == ((MessageMetaDataDAO)obj).m_nXSDid)
				return true;
			else
				return false;
		}
		else{
			return false;
		}
	}
	
	public String getMsgName(){
		return m_strCommandName;
	}
	
	public int getMsgXsdId(){
		return m_nXSDid;
	}
	
	public ParameterNode getRootNode(){
		return m_objRootNode;
	}
	
	/**
	 * Loads only while m_strXSD is null; a failure is logged and null returned, so the next call
	 * tries again.
	 */
	public String getXSD(int nMsgOption){
		
		nMsgOption = 1;
		if(m_strXSD == null){
			try{
				m_strXSD = MessageMetaDataDAO.getCommandMetaData(m_nPrtclID,m_nXSDid, nMsgOption); 
			}
			catch(Exception e){
				LogObject.logError(e);
			}
		}
		
		return m_strXSD;
	}
	
	
	
	//in function inwhich the the corresponding xsd_id is given from 
	//messagename given the protocol id 
	/* This code handles the INDEXES added to the msg name 
	 * e.g "UPLINK_NAS_TRANSPORT(1)" instead of just "UPLINK_NAS_TRANSPORT"
	 * when fetching the value, for fetching the msg xsd, index should be removed.
	 * Only Indexed messages should be having like this. 
	 * (Should have index numbers like this) 
	 */
	public int getXsdID(int ptcl_id, String msgName)
	{
		
		String strQuery="Select msg_xsd_id From default_msg_details Where ptcl_id = ? and msg_name = ?";
		
		ResultSet resultSet = null;
		PreparedStatement preparedStatement =null; 
		// Returned as 0 when no row matches or the query fails.
		int msgXsdId=0;
		try
		{
			Connection cn=DatabaseConnector.getDatabaseConnection();
			preparedStatement = cn.prepareStatement(strQuery);
			preparedStatement.setInt(1, ptcl_id);
			// Strips an index suffix for the four listed messages, e.g. "INITIAL_UE_MESSAGE(2)"
			// becomes "INITIAL_UE_MESSAGE". Any other name is passed through unchanged. A null
			// msgName throws NullPointerException, which is not caught here.
			if(msgName.contains("UPLINK_NAS_TRANSPORT("))
			msgName="UPLINK_NAS_TRANSPORT";
			else if(msgName.contains("DOWNLINK_NAS_TRANSPORT("))
				msgName="DOWNLINK_NAS_TRANSPORT"; 
			else if(msgName.contains("INITIAL_UE_MESSAGE("))
				msgName="INITIAL_UE_MESSAGE";
			else if(msgName.contains("INITIAL_CONTEXT_SETUP_REQUEST("))
				msgName="INITIAL_CONTEXT_SETUP_REQUEST";
			
			preparedStatement.setString(2, msgName);
			System.out.println("query"+strQuery+"\n"+"prepared stmnt"+preparedStatement);
			System.out.println("JORDAN Message NAME"+msgName);
			resultSet = preparedStatement.executeQuery();
			// A missing row makes getInt throw SQLException, which is caught, leaving the 0
			// default.
			resultSet.next();
			msgXsdId = resultSet.getInt("msg_xsd_id");
		}
		
		catch (SQLException ex)
		{
			LogObject.logError(ex);
		}
		finally
		{
			try {
				if(resultSet!=null){	resultSet.close(); }
				if(preparedStatement!=null){preparedStatement.close();}
			}catch (SQLException se) {
				LogObject.logError("Error in closing the result set");
				LogObject.logError(se);
			}
		}
		
		return msgXsdId;
	}
	
	
	
		//Fetches the message name for the given xsd id
		public String getXsdName(int nXsdId)
		{
			LogObject.starLine();
			System.out.println(nXsdId);
			LogObject.starLine();
			
			
			String strQuery="Select msg_name from default_msg_details where msg_xsd_id= ?";
			
			ResultSet resultSet = null;
			PreparedStatement preparedStatement =null; 
			
			// Falls back to the id as text, as in getTimerExpiredXSD, when the lookup fails.
			String strMsgName = String.valueOf(nXsdId);
			int msgXsdId=0;
			try
			{
				Connection cn=DatabaseConnector.getDatabaseConnection();
				preparedStatement = cn.prepareStatement(strQuery);
				
				preparedStatement.setInt(1, nXsdId);
				
				resultSet = preparedStatement.executeQuery();
				resultSet.next();
				// With several rows for the id, the first returned is used.
				strMsgName = resultSet.getString("msg_name");
			}
			
			catch (SQLException ex)
			{
				LogObject.logError(ex);
			}
			finally
			{
				try {
					if(resultSet!=null){	resultSet.close(); }
					if(preparedStatement!=null){preparedStatement.close();}
				}catch (SQLException se) {
					LogObject.logError("Error in closing the result set");
					LogObject.logError(se);
				}
			}
			System.out.println(strMsgName);
			LogObject.starLine();
			return strMsgName;
		}

	
	
	
	
        /**
         * Returning the xsd id keeps hashCode consistent with equals.
         */
        public int hashCode(){
        	return m_nXSDid;
        }
        
        public void setMsgName(String msgName){
            m_strCommandName = msgName;
        }
	
        /**
         * Clearing m_strXSD makes the next getXSD fetch the XSD from the database again.
         */
        public void setRootNode(ParameterNode p_objNode){
		m_objRootNode = p_objNode;
		//reset the XSD
		m_strXSD = null;
	}
	
	public void setXSD(String strXSD){
		m_strXSD = strXSD;
	}
	
	/**
	 * compareTo depends on this returning the command name.
	 */
	public String toString(){
		return m_strCommandName;
	}
}
