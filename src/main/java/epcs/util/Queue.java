package epcs.util;

import java.util.Vector;

/**
 * provides the queux implementation for the ProTEnv framwork for the models
 */
public class Queue
{
    /**
     * Objects which has been registered to the queue
     */
    private static Vector m_registeredObjects = new Vector();

	public static void addListener(QueueListener ql)
	{
        // The same listener added twice is notified twice per event.
        m_registeredObjects.add( ql );
	}


	static void postEvent(QueueEvent qe)
	{
        QueueListener qListener = null;
        // The listeners are copied once, so listeners added during delivery are not reached in this round.
        Object[] listeners = m_registeredObjects.toArray();
        int nSize = listeners.length;
        for(int i=0; i< nSize; i++)
        {
            qListener = (QueueListener) listeners[i];
            if( qListener != null )
            {
                // Delivery runs synchronously on the thread that created the event.
                qListener.qEventRecieved( qe );
            }
        }
	}

    public static void removeListener(QueueListener ql)
    {
        m_registeredObjects.remove( ql );
    }
}
