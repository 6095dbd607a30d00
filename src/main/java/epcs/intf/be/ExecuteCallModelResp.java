/*
 * Decodes the response to a call-model execution: header IDs and a scenario count, then up to six
 * CallModelProcedure rows, then the latest applied profile ID. Each step passes on the byte array
 * returned by the previous decode, so fields are consumed in sequence from one buffer.
 */
package epcs.intf.be;

public class ExecuteCallModelResp implements MessageFramer {

	public int m_nCallModelId;
	public int m_nCallModelExecutionId;
	public int m_nCallModelScenarioCnt;
	public CallModelProcedure[] m_feCallModelScenario; // Total no of Rows = 6.
	public short m_sLatestAppliedProfId;
	public short dummy;

	public ExecuteCallModelResp()
	{
		// The array is fixed at six, and decode's bounds check uses its length.
		m_feCallModelScenario= new CallModelProcedure[6];
	}
	public byte[] decode(byte[] p_bytarrMsgContent) throws Exception 
	{
		// dummy is read right after the count and is not otherwise used here, but it must stay so
		// that the rows that follow are read from the right place.
		p_bytarrMsgContent = GUIUtils.decode(this, new String[] { "m_nCallModelId", "m_nCallModelExecutionId", "m_nCallModelScenarioCnt", 
				"dummy" }, p_bytarrMsgContent);
		
		// A count of -1 or 7 is rejected before any row is read. A count of 0 is valid and leaves
		// all six slots untouched.
		if (m_nCallModelScenarioCnt < 0 || m_nCallModelScenarioCnt > m_feCallModelScenario.length)
		{
			throw new Exception("Invalid call model scenario count: " + m_nCallModelScenarioCnt);
		}
		
		for (int nCount = 0; nCount < m_nCallModelScenarioCnt; nCount++) 
		{
			// Slots at or beyond the count keep null or earlier values, and
			// getCallModelScenarioDetails returns the whole array, so callers need
			// getCallModelScenarioCount.
			m_feCallModelScenario[nCount] = new CallModelProcedure();
			p_bytarrMsgContent = m_feCallModelScenario[nCount].decode(p_bytarrMsgContent);
		}
		// The profile ID follows the last row.
		p_bytarrMsgContent = GUIUtils.decode(this, new String[] { "m_sLatestAppliedProfId" }, p_bytarrMsgContent);
		return p_bytarrMsgContent;
	}

	public byte[] encode() throws Exception 
	{
		return null;
	}

	public int getCallModelExecutionId() 
	{
		return m_nCallModelExecutionId;
	}

	public int getCallModelId() 
	{
		return m_nCallModelId;
	}
	public int getCallModelScenarioCount()
	{
		return m_nCallModelScenarioCnt;
	}
	public CallModelProcedure[] getCallModelScenarioDetails() 
	{
		return m_feCallModelScenario;
	}

	public short getProfileID() 
	{
		return m_sLatestAppliedProfId;
	}

	public String toString() 
	{
		return "Appplied Profile Id " + m_sLatestAppliedProfId;
	}
}
