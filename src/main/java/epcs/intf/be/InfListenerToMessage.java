package epcs.intf.be;

/**
 * Implemented by the receivers that the despatcher sends responses to.
 */
public interface InfListenerToMessage 
{
		/**
		 * This method will be called by the Message Despatcher component to provide the response 
		 * message to the registered objects
		 * @param p_objResponse
		 */
		public void processMessage(Response p_objResponse);
}
