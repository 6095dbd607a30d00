package epcs.intf.be;

/**
 * Receives the SIM_ST_ codes from IntfSimStatus along with the SimData they refer to.
 */
public interface IntfSimStatusHandler 
{
	/**
	 * This method will be called by an instance of IntfSimStatus asynchronously to inform the 
	 * current status to the caller.
	 * @param p_objSimData TheSimulatorData instance of which the current status is passed
	 * @param p_nStatus The status code - one of the SIM_ST_ constants of IntfSimStatus.
	 */
	public void handleStatus(SimData p_objSimData, int p_nStatus);

}
