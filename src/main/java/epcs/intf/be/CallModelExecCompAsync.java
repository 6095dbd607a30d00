/*
 * Decodes an asynchronous call-model completion into a call-model ID, an execution ID and a
 * one-byte status, read by GUIUtils.decode in the order the names are listed. encode returns null,
 * and the getters expose the decoded values.
 */
package epcs.intf.be;

public class CallModelExecCompAsync implements MessageFramer
{
	
	public int m_nCallModelId;
	public int m_nCallModelExecutionId;
	public byte m_bytCallModelExecStat;
	
	public byte[] decode(byte[] p_bytarrMsgContent) throws Exception
	{
		return GUIUtils.decode(this,
		new String[] { "m_nCallModelId", "m_nCallModelExecutionId","m_bytCallModelExecStat"}, p_bytarrMsgContent);
	}
	public byte[] encode() throws Exception
	{
		return null;
	}
	public byte getCallModelExecStat() {
		return m_bytCallModelExecStat;
	}
	
	public int getCallModelExecutionId() {
		return m_nCallModelExecutionId;
	}
	
	public int getCallModelId() {
		return m_nCallModelId;
	}
	public String toString()
	{
		return "CallModelExecCompAsync :-> CallModelID : "+m_nCallModelId+" Status: "+m_bytCallModelExecStat;
	}
}	
// End of class CallModelExecCompAsync
