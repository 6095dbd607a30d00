/*
 * Decodes a statistics response into a code and a value; encode returns null.
 */
package epcs.intf.be;

public class GetStatsRes implements MessageFramer
{
	public byte m_bytStatisticsCode;
	public int m_nStatisticsVal;
	
	/**
	 *@param p_bytarrMsgContent
	 *@throws Exception
	 *@return byte[]
	 **/
	public byte[] decode(byte[] p_bytarrMsgContent)throws Exception
	{
		// The order must match the wire. The byte is a 2-byte length plus 1 byte, and the int is a
		// 2-byte length plus 4 bytes, so 9 bytes are read.
		p_bytarrMsgContent = GUIUtils.decode(this, 
			new String[]{"m_bytStatisticsCode", "m_nStatisticsVal"}, p_bytarrMsgContent);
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

	public String toString()
	{
		return "\nFeGetStatsRes--->StatsCode : " + m_bytStatisticsCode +  
				"\nStatsVal: " + m_nStatisticsVal;
	}	
}
