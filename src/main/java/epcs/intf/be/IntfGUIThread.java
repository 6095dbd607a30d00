package epcs.intf.be;

/**
 * Status values move from NOTSTARTED to RUNNING, then to STOPPED or ABNORMALLYTERMINATED.
 */
public interface IntfGUIThread extends Runnable 
{
	public static final int STATUS_NOTSTARTED = 0;
	public static final int STATUS_RUNNING = 1;
	public static final int STATUS_STOPPED = 2;
	public static final int STATUS_ABNORMALLYTERMINATED = 3;
	
	/**
	 * This method should be called to ask the thread to stop its execution
	 */
	public void stop();
	
	/**
	 * This method should be called to check the current status of the thread
	 */
	public int getStatus();
	
}
