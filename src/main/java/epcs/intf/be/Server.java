/*
 * Runs a single listening socket for asynchronous back-end connections. startServer builds the one
 * shared instance, binds it with create and runs its accept loop on a new thread, and stopServer
 * closes the socket. Each accepted connection gets its own ServerReadThread, with this object as
 * the handler for its status reports. The stopped flag set by stop lets the accept loop tell a
 * requested shutdown from a socket failure when accept throws, and the status field records which
 * one happened.
 */
package epcs.intf.be;

import epcs.common.AppProperties;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Server is the server implementation based on <I>IntfGUIThread</I> 
 *
 */
public class Server implements IntfGUIThread, IntfGUIThreadHandler{

        static final int     MAX_CLIENT_CONNECTIONS = 12;
        //============================================================================
        //========================== STATIC METHODS  =================================
        //============================================================================
        private static Server stServerThread = null;
        /**
         * Returns false without creating anything if an instance already exists. If binding fails
         * it clears the shared reference again, so a failed start leaves startServer callable
         * again. On success the accept loop runs on a new thread and the call returns true at
         * once, without waiting for a connection.
         */
        public static boolean startServer(IntfGUIThreadHandler p_objThreadHandler,
                        MessageListener p_objMessageListenerMap) {
                LogObject.logInfo("Start Server in Server.java class");
                if (stServerThread != null) {
                        LogObject.logError("Fatal Error : Asynchronous Server already created");
                        MessageToUser.show('E',"Fatal Error : Asynchronous Server already running ");
                        return false;
                }
                LogObject.logInfo("afer Start Server calling");
                stServerThread = new Server(p_objThreadHandler, p_objMessageListenerMap);
                LogObject.logInfo("Sever obj created");
                if (!stServerThread.create()) {
                        LogObject.logError("Fatal Error : Asynchronous Server Could not be created..Terminating ");
                        stServerThread = null;
                        return false;
                }
                LogObject.logInfo("new thread start");
                new Thread(stServerThread).start();
                LogObject.logInfo("value returns");
                return true;
        }
        
        /**
         * Closing the socket makes the blocked accept in run throw. Because stop sets the stopped
         * flag first, run then records status 2 instead of showing an error. Exceptions here are
         * logged and not rethrown.
         */
        public static void stopServer() {
                try {
                        if (stServerThread != null) {
                                stServerThread.stop();
                        }
                } catch (Exception e) {
                        LogObject.logError(e);
                        LogObject.logError("Asynchronous Server Could not be stopped");
                }
        }
        
        //============================================================================
        //========================== INSTANCE VARIABLES ==============================
        //============================================================================
        private ServerSocket          m_objServerSock        = null;
        private IntfGUIThreadHandler  m_objHandlerRef        = null;
        /**
         * Set to 1 when run starts, to 2 when the accept loop ends after stop, and to 3 when it
         * ends with the flag unset. It stays 0 until run begins.
         */
        private int                   m_nThreadStatus        = 0;
        private boolean               m_bStopped             = false;
        private MessageListener       m_objMessageListenerMap;

        //============================================================================
        //========================== METHODS ========================================
        //============================================================================
        private Server(IntfGUIThreadHandler p_objThreadHandler,MessageListener p_objMessageListenerMap)
        {
        	System.out.println("Server consd");
                m_objHandlerRef = p_objThreadHandler;
                m_objMessageListenerMap = p_objMessageListenerMap;
        }
        
        /**
         * Starts at AppProperties.SERVER_PORT and create raises it by one at most once.
         */
        int serverPort = AppProperties.SERVER_PORT;

        // Tries the next port when the current one cannot be bound
        private boolean create() 
        {
        	System.out.println("Create");
                try {
                    
                        m_objServerSock = new ServerSocket(serverPort);
                        System.out.println("m_objServerSock : " +m_objServerSock);
                        System.out.println("sucess with :"+serverPort);
                        LogObject.logInfo("Asynchronous Server Socket Created");
                        
                        return true;
                } catch (IOException ie) {
                	// Only a failure at the configured port retries. serverPort becomes
                	// SERVER_PORT + 1 and create calls itself. If that bind fails too, serverPort
                	// no longer equals SERVER_PORT, so the else branch logs the error, tells the
                	// user and returns false. For example, with SERVER_PORT 5000 taken, only 5001
                	// is tried after it.
                	if(m_objServerSock==null && serverPort==AppProperties.SERVER_PORT){
                		serverPort +=1;
                		boolean bCreated = create();
                		System.out.println("sucess with :"+serverPort);
                		return bCreated;
                	}else{
                	System.out.println("m_objServerSock : " +m_objServerSock);
                        LogObject.logError(ie);
                        
                    String err_msg = ie.getMessage();
                    System.out.println("Error : " +err_msg);
                    MessageToUser.show('E',
                            " Verify Port 30000 using by another application\n");
                        return false;
                	}
                } catch (SecurityException e) {
                        // A SecurityException or any other exception fails the bind at once,
                        // without the port retry.
                        LogObject.logError(e);
                        return false;
                } catch (Exception e) {
                        LogObject.logError(e);
                        return false;
                }
        }

        /**
         * If the runtime finalizes the object, stop closes the listening socket.
         */
        @Override
                protected void finalize() throws Throwable {
                stop();
        }

        @Override
        public int getStatus() {
                return m_nThreadStatus;
        }

        /**
         * Receives failure reports from each ServerReadThread created in run, but the body is
         * empty, so a report changes nothing here.
         */
        @Override
        public void handleStatus(Object p_objThreadID, int p_nThreadStatus) {
        }

        @Override
        public void run() {
                m_nThreadStatus = 1;
                System.out.println("Status running");
                try {
                        while(true) {
                        	LogObject.logInfo("inside loop");
                                // accept blocks until a client connects. Giving each connection
                                // its own thread lets the loop return to accept at once, and the
                                // loop leaves only through an exception.
                                Socket objClientSock = m_objServerSock.accept();
                                System.out.println("Accepted wait for connection");
                                LogObject.logInfo("Accepted : " + objClientSock.getLocalAddress() + ":"+ objClientSock.getLocalPort() +
                                                " : " + objClientSock.getInetAddress() + ":" + objClientSock.getPort());
                                IntfGUIThread objGUIThread = new ServerReadThread(this, objClientSock);
                                LogObject.logInfo("ServerReadThread Constuctor is called");
                                new Thread(objGUIThread).start();
                        }
                } catch (Exception e) {
                        LogObject.logError(e);
                        // The flag tells a socket closed by stop from any other accept failure,
                        // and in both cases the thread ends.
                        if (!m_bStopped) {
                                m_nThreadStatus = 3;
                                MessageToUser.show('E',"socket closed");
                        } else {
                                m_nThreadStatus = 2;
                        }
                }
        }

        @Override
        public void stop() {
                try {
                        m_bStopped = true;
                        m_objServerSock.close();
                } catch (Exception e)
                {
                        LogObject.logError(e);
                }
        }


}
