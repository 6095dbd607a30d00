package epcs.intf.be;

/**
 * Lets the owner of an IntfGUIThread learn of status changes without polling getStatus.
 */
public interface IntfGUIThreadHandler 
{
	

	/**
	 * This method will be called by an instance of IntfGUIThread to asynchronously
	 * inform the current status to the caller. 
	 * @param p_objThread The instance of IntfGUIThread which is invking this call
	 * @param p_nStatus The status code - STATUS_RUNNING / STATUS_STOPPED / 
	 * 									 STATUS_ABNORMALLYTERMINATED
	 */
	public void handleStatus(Object p_objThread, int p_nStatus);
}
