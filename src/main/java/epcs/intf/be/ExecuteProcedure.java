/*
 * An outgoing request that carries one scenario ID. encode logs, then serializes m_nScenarioId
 * through GUIUtils.encode, and decode returns null. The setter lets the same object be sent again
 * with another ID.
 */
package epcs.intf.be;

import epcs.util.LogObject;

public class ExecuteProcedure implements MessageFramer {
	public int m_nScenarioId;

	public ExecuteProcedure(int p_nScenarioId) {
		m_nScenarioId = p_nScenarioId;
	}

	public byte[] decode(byte[] p_bytarrMsgContent) throws Exception {
		return null;
	}

	public byte[] encode() throws Exception {
		LogObject.logInfo(" called by Request.encode()");
		return GUIUtils.encode(this, new String[] { "m_nScenarioId" });
	}

	public int getScenarioId() {
		return m_nScenarioId;
	}

	public void setScenarioId(int p_nScenarioId) {
		m_nScenarioId = p_nScenarioId;
	}

	public String toString() {
		StringBuffer sbufData = new StringBuffer();
		sbufData.append("\nExecute Procedure-->ProcedureID : " + m_nScenarioId);
		return sbufData.toString();
	}

}// End of class ExecuteProcedure
