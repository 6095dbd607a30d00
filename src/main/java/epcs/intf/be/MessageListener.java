package epcs.intf.be;

import java.util.Collection;
import java.util.Hashtable;

public class MessageListener 
{
	/**
	 * Maps registration ids to listeners.
	 */
	Hashtable m_htListeners = new Hashtable(10);
	/**
	 * Maps message sequence numbers to registration ids, so a response can reach its listener by
	 * going through both tables.
	 */
	Hashtable m_htMessages = new Hashtable();
	
	/**
	 * This method can be used to get the reference to the listener registered for the message
	 * @param p_nMsgSeqNo The message sequence number
	 * @return Reference to the Listener
	 */
	public InfListenerToMessage getListener(int p_nMsgSeqNo)
	{
		// Returns null if either the sequence number or its registration id is unknown.
		Object objRegID = m_htMessages.get(new Integer(p_nMsgSeqNo));
		if(objRegID == null)
			return null;
		InfListenerToMessage intfListener = (InfListenerToMessage)m_htListeners.get
										(objRegID);
		return intfListener;
	}
	public InfListenerToMessage getListenerForRegistrationID(int p_nRegID)
	{
		return (InfListenerToMessage)m_htListeners.get
								(new Integer(p_nRegID));
	}
	
	/**
	 * This method will be called to register the listeners. 
	 * @param p_objRef The listener object itself
	 * @return ID the unique id assigned to this object
	 */
	public int registerListener(InfListenerToMessage p_objRef)
	{
	 	// Registration ids come from the same counter as other unique numbers, so they never clash
	 	// with them.
	 	int nUniqNo = GUIUtils.generateUniqueNo();
 		m_htListeners.put(new Integer(nUniqNo), p_objRef);
 		return nUniqNo;			 
	}
	
	public void registerMessage(int p_nMsgSeqNo,int p_nId)
	{
		System.out.println("Message Register SeqNO" +  p_nMsgSeqNo + "Register" + p_nId); 
		m_htMessages.put(new Integer(p_nMsgSeqNo), new Integer(p_nId));
	}
	
	public void unRegisterListener(int p_nId)
	{
		try
		{
			// Entries in m_htMessages that point at this id are left in place; getListener then
			// returns null for them.
			m_htListeners.remove(new Integer(p_nId));
			Collection c = m_htListeners.values();
			
			while(c.remove(new Integer(p_nId))) ;
		}
		catch(Exception e)
		{}
	}
	
	public void unRegisterMessage(int p_nSeqNo)
	{
		m_htMessages.remove(new Integer(p_nSeqNo));
		
	}
}
