package epcs.intf.be;

/**
 * The number codes do not follow the life cycle order; CONNECTED is 3 even though it comes before
 * ACTIVE.
 */
public interface IntfSimStatus
{
	/**
	 * This is the status to indicate that the Simulator is not Connected.
	 * Once an instance of the Simulator is identified, the status should
	 * be set to SIM_ST_CONNECTED. To set the status to SIM_ST_CONNECTED, 
	 * the first message should be received from the same.
	 */
	public static final int SIM_ST_NOTCONNECTED = 0;
	
	/**
	 * This is the status to indicate that the simulator is Active. Once successul
	 * login is performed with the simulator, the status has to set as SIM_ST_ACTIVE
	 */
	public static final int SIM_ST_ACTIVE = 1;
	
	/**
	 * This is the status to indicate that the simulator has been terminated for some
	 * reason and has gone off. Once the simulator instance has gone off, the status shall
	 * be set to SIM_ST_DEAD.
	 */	
	public static final int SIM_ST_DEAD = 2;

	/**
	 *  This is the status to indicates that the simulator has been connected. Once an 
	 *  instance of the Simulator is identified, the status should be set to SIM_ST_CONNECTED. 
	 *  To set the status to SIM_ST_CONNECTED, the first message should be received from the same.
	 */
	public static final int SIM_ST_CONNECTED = 3;
	
	/**
	 * This is the status to indicate that the simulator is not responding for some
	 * reason and has gone off. Once the simulator instance has gone off, the status shall
	 * be set to SIM_ST_NOTRESPONDING.
	 */	
	public static final int SIM_ST_NOTRESPONDING = 4;

}
