/*
 * Decodes the asynchronous notice that a scenario execution has finished: ids, status, timestamp
 * and failure details; encode returns null. The status byte is meant to be compared with the
 * SCEN_EXEC_STAT_ constants.
 */
package epcs.intf.be;

public class ProcExecCompAsync implements MessageFramer
{
	/** 
	 * Attributes
	 */
	public int m_nScenarioId;
	
	public int m_nExecutionId;
	
	public byte m_bytScenarioExecStat;
	
	public TimeStamp m_objTimeStamp = new TimeStamp();
	
	public short m_sFailureCode;
	
	public String m_strFailureDesc;
	
	
	/** 
	 * public constants representing the status codes  
	 */
	public static final int SCEN_EXEC_STAT_SUCCESS = 1;
		
	public static final int SCEN_EXEC_STAT_FAILED = 2;
	
	public static final int SCEN_EXEC_STAT_STOPPED = 3;
	
	public static final int SCEN_EXEC_STAT_TIMEDOUT = 4;
		
	
		
	/**
	 *@param p_bytarrMsgContent
	 *@throws Exception
	 *@return byte[]
	 **/
	public byte[] decode(byte[] p_bytarrMsgContent)throws Exception
	{
		// The field order sets the read order. m_objTimeStamp is neither a primitive nor a String,
		// so GUIUtils.decode casts it to MessageFramer and passes it all remaining bytes; its
		// returned tail is then used to read m_sFailureCode.
		p_bytarrMsgContent = GUIUtils.decode(this, 
			new String[]{"m_nScenarioId", "m_nExecutionId", "m_bytScenarioExecStat", "m_objTimeStamp", 
			 			 "m_sFailureCode"}, p_bytarrMsgContent);	
		
		// decodeString skips one leading short, then reads a short length and that many bytes.
		// Those bytes stay in the returned array, since p_bytarrMsgContent is not advanced past
		// them.
		m_strFailureDesc = GUIUtils.decodeString(p_bytarrMsgContent);
		return p_bytarrMsgContent;
		
	}
	
	/** 
	 *@throws Exception
	 *@return byte[]
	 **/
	public byte[] encode()throws Exception
	{
		return null;
	}
	
	/** 
	 *@return int
	 **/
	public int getExecutionId()
	{
		return m_nExecutionId;
	}
	
	/** 
	 *@return byte
	 **/
	public byte getScenarioExecStat() 
	{
		return m_bytScenarioExecStat;
	}
	
	/**  
	 *@return int
	 **/
	public int getScenarioId()
	{
		return m_nScenarioId;
	}
	
	/** 
	 * @return String
	 **/
	public String toString()
	{
		return "\nFeScenExecCompAsync :-> ScenarioID : " + m_nScenarioId + 
				" \nStatus: " + m_bytScenarioExecStat +  " \nFailureCode " + 
				m_sFailureCode  + "\n Timestamp " + m_objTimeStamp;
	}	
}
