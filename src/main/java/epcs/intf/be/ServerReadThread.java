/*
 * Reads framed messages from one accepted socket on its own thread until the stream ends or fails.
 * Each message is an 18-byte header decoded by MessageHeader, followed by a body whose length the
 * header gives. The body is decoded into a Response and passed to dispatch, which finds the
 * listener and calls processMessage on this same thread. A failure not caused by stop is reported
 * to the handler given to the constructor, and the finally block closes the socket however run
 * ends.
 */
package epcs.intf.be;

import epcs.main.MainFrame;
import epcs.util.LogObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

/**
 * ServerReadThread reads the incoming async. messages from the connected Socket 
 * in a separate thread and dispatches them to their listeners.
 *
 */
public class ServerReadThread implements IntfGUIThread
{
    //============================================================================
    //========================== INSTANCE VARIABLES ==============================
    //============================================================================
    private Socket                m_objSock              = null;
    private IntfGUIThreadHandler  m_objHandlerRef        = null;
    private int                   m_nThreadStatus        = 0;
    private boolean               m_bStopped             = false;

    /**
     * Overwritten on each dispatch with the listener found for that message.
     */
    private InfListenerToMessage objListener;


    //============================================================================
    //========================== METHODS ========================================
    //============================================================================

        public ServerReadThread(IntfGUIThreadHandler p_objThreadHandler, Socket p_objSock)
    {
        m_objHandlerRef = p_objThreadHandler;
        m_objSock       = p_objSock;
    }

    /**
     * Looks up a listener for each message. A missing listener, or an exception in the lookup or
     * in processMessage, is only logged, so the read loop goes on.
     */
    private void dispatch(Response p_objMsg) {
        LogObject.logInfo("Dispatch Action Called" +p_objMsg.getHeader().getMsgId());
        try{
            //message id 20 goes to the main frame, all others to the listener registered for the sequence number
           if(p_objMsg.getHeader().getMsgId() == 20)
            {
               LogObject.logInfo("MainFrame References");
               objListener  = MainFrame.getReference();
            }
            else
            {
                LogObject.logInfo("Connection Handler Listener");
                objListener  = SimConnectionHandler.getMessageListener().getListener(p_objMsg.getHeader().getMessageSeqNo());
            }

            if(objListener != null)
            {
                LogObject.logInfo("Dispatching Message "+p_objMsg);
                System.out.println("Dispatching Message"+p_objMsg);
                objListener.processMessage(p_objMsg);
            }
            else 
            {
                LogObject.logError("Listener cannot be found for Response SeqNo" + p_objMsg.getHeader().getMessageSeqNo() +
                        " Msg " + p_objMsg);        
            }
           
        
        }
        catch (Exception e) {
            LogObject.logError("Error getting Listener for Response SeqNo " + p_objMsg.getHeader().getMessageSeqNo() +
                    " Msg " + p_objMsg);
        }
    }

    /**
     * Reads exactly p_nLength bytes in chunks of at most 8192, looping because read may return
     * fewer bytes than asked. For length 20000, if every read is filled, the reads ask for 8192,
     * 8192 and 3616 bytes. Length 0 returns an empty array without reading, and a stream that ends
     * early throws EOFException.
     */
    private static byte[] readMessageBody(DataInputStream p_objIn, int p_nLength) throws IOException {
        // Thrown before any read happens. The general catch in run logs it, and the loop goes on
        // to the next header.
        if (p_nLength < 0) {
            throw new IllegalArgumentException("Invalid message length " + p_nLength);
        }
        byte[] bytarrChunk = new byte[8192];
        ByteArrayOutputStream objOut = new ByteArrayOutputStream(Math.min(p_nLength, bytarrChunk.length));
        int nRemaining = p_nLength;
        while (nRemaining > 0) {
            int nRead = p_objIn.read(bytarrChunk, 0, Math.min(bytarrChunk.length, nRemaining));
            if (nRead < 0) {
                throw new EOFException();
            }
            objOut.write(bytarrChunk, 0, nRead);
            nRemaining -= nRead;
        }
        return objOut.toByteArray();
    }

    @Override
    public int getStatus() {
        return m_nThreadStatus;
    }

    @Override
    public void run()
    {
    	System.out.println("inside run() method of ServerReadThread.java class");
        LogObject.logInfo("Run method is called in ServerReadThread");
        m_nThreadStatus = 1;
        try {
        //to read data from back end
        DataInputStream dip = new DataInputStream(m_objSock.getInputStream());
         StringBuffer data = new StringBuffer();



       byte[] bytarrHeader = new byte[18];

        Response objResp = null;
        int i=0;
        boolean EOF = false;
        while(!EOF)
        	{
        	System.out.println("inside while loop of ServerReadThread.java class");
        	System.out.println("inside while loop ***** i="+i++);

        try {
        	LogObject.logInfo("ServerReadThread Inside while Loop");
        	// readFully blocks until all 18 header bytes arrive and throws EOFException if the
        	// stream ends first, which is how this loop normally ends.
        	dip.readFully(bytarrHeader);
            System.out.println("\n\n\nAsync Read Header");

            //Decoding Header Read from back end
            MessageHeader objHeader = new MessageHeader();
            objHeader.decode(bytarrHeader);
            System.err.println("inside while sameer objHeader loop ****" + objHeader);

            int nRemainingBytes = objHeader.getMessageLength();
                           byte[] bytarrInput = readMessageBody(dip, nRemainingBytes);
            ///build the complete Response Object
            objResp = new Response(objHeader);
            objResp.decode(bytarrInput);
            LogObject.logInfo("Dispatch action called from Run");
            dispatch(objResp);
        }
        catch(EOFException e){
            // EOFException is caught before its superclass IOException, so an ended stream leaves
            // the loop quietly. The status stays 1, the handler is not told, and the finally block
            // closes the socket.
            EOF = true;
        } catch (IOException io)
        {
           // Any other I/O error leaves the loop and reaches the outer catch.
           throw io;
        } catch (Exception e)
        {
            // Decode and dispatch errors are logged, and then the loop reads the next header.
            // objResp may still hold the previous message here, or be null.
            LogObject.logError("Error in decoding/dispatching message " + objResp);
            LogObject.logError(e);
        }
        System.out.println("Inside while loop of ServerReadThread.java class");
      }
         }catch(Exception ie)
    {
         // A socket closed by stop makes the blocked read throw, and this flag keeps that case
         // from being reported to the handler as a failure with status 3.
         if(!m_bStopped)
        {
            LogObject.logError(ie);
            LogObject.logError("Thread reading asynchronous messages from backend terminated. Socket: "+ m_objSock.toString());
            m_nThreadStatus = 3;
            m_objHandlerRef.handleStatus(m_objSock, m_nThreadStatus);
            }
        else
        {
            LogObject.logInfo("Thread reading asynchronous messages from backend has been stopped. Socket: "+ m_objSock.toString());
        }
    }
    finally
    {
        try {
            m_objSock.close();
        } catch (IOException e) {
            LogObject.logError("Server Read Thread could not close connection " + m_objSock.toString());
        }
    }
}
    @Override
    public void stop() {
        try {
            m_bStopped = true;
            m_objSock.close();
        } catch(Exception e) {
            LogObject.logError("Server Read Thread could not close connection " + m_objSock.toString());
        }
    }
    
}
