package epcs.util;

/**
 * This listener performs similar function the EventListener
 * Main difference is is can listen to the message sent to Queue
 */

public interface QueueListener
{
    /**
     * Queue.postEvent calls this synchronously for every event, whatever its source.
     */
    public void qEventRecieved(QueueEvent qe);
}
