package epcs.intf.be;

/**
 * The RESP_ codes select sync, async, both or no response delivery for sendMessage.
 */
public interface MessageDespatcher 
{
	public static final int RESP_SYNC = 1;
	public static final int RESP_ASYNC = 2;
	public static final int RESP_SYNCASYNC = 3;
	public static final int RESP_NONE = 4;

	/**
	 * This method can be used by any component that wishes to send a message to the
	 * backend.
	 * @param p_nRespType resptype constant 
	 * @param p_nRegId id representing the listener for the message
	 * @param p_objRequest Request object
	 * @return Response object
	 */
	public Response sendMessage(int p_nRespType, int p_nRegId, Request p_objRequest)
	throws Exception;
	
	/**
	* This method can be used by a any component that wishes to register itself
	* as a listener of messages. 
	* @param p_objRef Reference to the instance of the implementing object
	* @return Unique Identifier to be used to identify the listener
	*/
	public int register(InfListenerToMessage p_objRef);
	/**
	 * This method can be used by any connector that wishes to unregister itself as a listener 
	 * of messages.
	 * @param p_nRegId Identifier given by the system
	 */
	public void unRegister(int p_nRegId);
}
