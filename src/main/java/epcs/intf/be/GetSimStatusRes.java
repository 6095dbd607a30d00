package epcs.intf.be;

public class GetSimStatusRes implements MessageFramer
{
	public byte m_bytSimulatorStatus; 
	
	/**
	 *@param p_bytarrMsgContent
	 *@throws Exception
	 *@return byte[]
	 **/
	public byte[] decode(byte[] p_bytarrMsgContent)throws Exception
	{
		// The status is a single byte field, carried on the wire as a 2-byte length followed by 1
		// byte.
		p_bytarrMsgContent = GUIUtils.decode(this, new String[]{"m_bytSimulatorStatus"}, p_bytarrMsgContent);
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
	public int getSimulatorStatus()
	{
		// The byte is widened to int with sign extension, so values above 127 come back negative.
		return m_bytSimulatorStatus;
	}
	
	/** 
	 *@param p_bytSimStatus
	 **/
	public void setSimulatorStatus(byte p_bytSimStatus)
	{
		m_bytSimulatorStatus = p_bytSimStatus; 
	}
	
	/** 
	 *@return String
	 **/
	public String toString()
	{
		return "\nFeSimStatus--->Status : " +  m_bytSimulatorStatus;
	}
}
