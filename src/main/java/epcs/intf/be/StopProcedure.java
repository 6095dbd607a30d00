package epcs.intf.be;

/**
 * StopProcedure class implements MessageFramer. It is used to facilitate the
 * execution of GUI_BACKEND request MSG_STOPPROCEDURE.
 * 
 */
public class StopProcedure implements MessageFramer {

	/**
	 * Not final, so these mode values can be reassigned at runtime.
	 */
	public static byte STOP_MODE_GRACEFULLY = 1;

	public static byte STOP_MODE_IMMEDIATELY = 2;

	/**
	 * Scenario Id uniquely identifies the scenario under execution.
	 */
	public int m_nScenarioId;

	/**
	 * Execution Id uniquely identifies the scenario execution thread under the
	 * given scenario.
	 */
	public int m_nExecId;

	/**
	 * The type of stop procedure. Possible values should be of the type
	 * STOP_MODE_GRACEFULLY or STOP_MODE_IMMEDIATELY.
	 */
	public byte m_bytStopMode;

	/**
	 * The Constructor for StopProcedure.
	 * 
	 * @param p_nScenarioId
	 * @param p_nExecId
	 * @param p_bytStopMode
	 */
	public StopProcedure(int p_nScenarioId, int p_nExecId, byte p_bytStopMode) {
		m_nScenarioId = p_nScenarioId;
		m_nExecId = p_nExecId;
		m_bytStopMode = p_bytStopMode;
	}

	/**
	 * This method is not applicable for this class. It simply returns null.
	 * 
	 * @see epcs.intf.be.MessageFramer#decode(byte[])
	 */
	public byte[] decode(byte[] p_bytarrMsgContent) {
		return null;
	}

	/**
	 * Returns the encoded byte array of the StopProcedure object.
	 * 
	 * @see epcs.intf.be.MessageFramer#encode()
	 */
	public byte[] encode() throws Exception {
		return GUIUtils.encode(this, new String[] { "m_nScenarioId",
				"m_nExecId", "m_bytStopMode", });
	}

	public String toString() {
		return "\n FeStopScenario--->" + "ScenarioID : " + m_nScenarioId
				+ "\n ExecID : " + m_nExecId + "\n Mode " + m_bytStopMode;

	}
}
