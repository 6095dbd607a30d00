/*
 * Holds one call-model scenario row: a call type plus scenario and execution IDs for the calling
 * and called party. decode returns whatever GUIUtils.decode returns, and ExecuteCallModelResp
 * passes that on to the next row's decode. encode returns null.
 */
package epcs.intf.be;

public class CallModelProcedure implements MessageFramer
{
	public short m_sCallType;
	public int m_nCallingPartyScenId;
	public int m_nCallingPartyScenExecId;
	public int m_nCalledPartyScenId;
	public int m_nCalledPartyScenExecId;

	public byte[] decode(byte[] p_bytarrMsgContent) throws Exception 
	{
		// The order of the names fixes the order in which fields are read from the bytes.
		// Reordering them shifts every following field.
		return GUIUtils.decode(this, new String[] { 
				"m_sCallType",
				"m_nCallingPartyScenId", 
				"m_nCallingPartyScenExecId",
				"m_nCalledPartyScenId",
				"m_nCalledPartyScenExecId" },
				p_bytarrMsgContent);
	}

	public byte[] encode() throws Exception 
	{
		return null;
	}
	public int getCalledPartyScenExecId()
	{
		return m_nCalledPartyScenExecId;
	}
	public int getCalledPartyScenId()
	{
		return m_nCalledPartyScenId;
	}
	public int getCallingPartyScenExecId()
	{
		return m_nCallingPartyScenExecId;
	}
	public int getCallingPartyScenId()
	{
		return m_nCallingPartyScenId;
	}
	public short getCallType()
	{
		return m_sCallType;
	}
	public String toString()
	{
		StringBuffer sbufData = new StringBuffer();
		sbufData.append(" CallType " + m_sCallType + " ScenID : "
				+ m_nCallingPartyScenId + " ExecID : "
				+ m_nCallingPartyScenExecId + " CalledPartyScenId : "
				+ m_nCalledPartyScenId + " CalledPartyScenExecId : "
				+ m_nCalledPartyScenExecId);
		return sbufData.toString();
	}
}
