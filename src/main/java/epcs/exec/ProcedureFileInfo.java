package epcs.exec;

/**
 * This class is used for defining structure for the Procedures which has to be executed or simulated.
 *
 */
public class ProcedureFileInfo {
	/**
	 * Plain holder with no checks; fields stay null or 0 until their setters are called.
	 */
	String m_strScenarioName;
	String m_strScenarioDesc;
	int m_nSceanrioId;
	int m_nScenarioAccess;
	String m_strModifiedDate;
	/**
	 * @return Returns the m_strModifiedDate.
	 */
	public String getModifiedDate() {
		return m_strModifiedDate;
	}
	/**
	 * @return Returns the m_nScenarioAccess.
	 */
	public int getScenarioAccess() {
		return m_nScenarioAccess;
	}
	/**
	 * @return Returns the m_strScenarioDesc.
	 */
	public String getScenarioDesc() {
		return m_strScenarioDesc;
	}
	/**
	 * @return Returns the m_nSceanrioId.
	 */
	public int getScenarioId() {
		return m_nSceanrioId;
	}
	/**
	 * @return Returns the m_strScenarioName.
	 */
	public String getScenarioName() {
		return m_strScenarioName;
	}
	/**
	 * @param strModifiedDate The m_strModifiedDate to set.
	 */
	public void setModifiedDate(String strModifiedDate) {
		m_strModifiedDate = strModifiedDate;
	}
	/**
	 * @param scenarioAccess The m_nScenarioAccess to set.
	 */
	public void setScenarioAccess(int scenarioAccess) {
		m_nScenarioAccess = scenarioAccess;
	}
	/**
	 * @param scenarioDesc The m_strScenarioDesc to set.
	 */
	public void setScenarioDesc(String scenarioDesc) {
		m_strScenarioDesc = scenarioDesc;
	}
	/**
	 * @param scenarioId The m_nSceanrioId to set.
	 */
	public void setScenarioId(int scenarioId) {
		m_nSceanrioId = scenarioId;
	}
	/**
	 * @param scenarioName The m_strScenarioName to set.
	 */
	public void setScenarioName(String scenarioName) {
		m_strScenarioName = scenarioName;
	}
	
	/**
	 *  returns the scenario name 
	 *  @return Retuns Scenario Name 
	 */
	@Override
	public String toString(){
		// Returns null when no name is set, so callers that show this text get null.
		return m_strScenarioName;
		
	}
	
}
