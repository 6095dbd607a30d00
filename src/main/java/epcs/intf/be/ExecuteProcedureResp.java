/*
 * Decodes an execution response into a scenario ID, an execution ID and the latest applied profile
 * ID, read in that order by GUIUtils.decode, and returns what that call returns. encode returns
 * null. The scenario ID has no getter and shows only in toString.
 */
package epcs.intf.be;

public class ExecuteProcedureResp implements MessageFramer {

	public int m_nScenarioId;

	public int m_nExecutionId;

	public short m_sLatestAppliedProfId;


	public byte[] decode(byte[] p_bytarrMsgContent) throws Exception 
	{
		return GUIUtils.decode(this, new String[] { "m_nScenarioId",
						"m_nExecutionId", "m_sLatestAppliedProfId"
				},
				p_bytarrMsgContent);
	}

	public byte[] encode() throws Exception {
		return null;
	}

	public int getExecutionId() {
		return m_nExecutionId;
	}

	public short getProfileId() {
		return m_sLatestAppliedProfId;
	}

	public String toString() {
		StringBuffer sbufData = new StringBuffer();
		sbufData.append("\nFeExecuteScenarioResponse-->ScenarioId : " + m_nScenarioId + " \nExecutionId : " + m_nExecutionId + "\n Profile Id : " + m_sLatestAppliedProfId);
		return sbufData.toString();
	}
}
