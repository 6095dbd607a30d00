/*
 * Opens, shares and tears down the client-side TCP connections to simulator back ends, and polls
 * each connection's status on one shared Timer. connect looks up a Connection by its SimData key
 * and reuses a socket through a second map keyed by the "ip:port" text. It sets the read timeout,
 * wraps the streams and sends this GUI's server address before scheduling a Poller.
 * SendMessageToBe writes a request under locks on the connection and its socket, then either reads
 * the matching reply or registers the sequence number with the static MessageListener. disconnect
 * counts references down and closes the socket only when no remaining Connection uses it.
 */
package epcs.intf.be;

import epcs.common.AppMessages;
import epcs.common.AppProperties;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * SimConnectionHandler establishes the connection with the simulator back ends.
 * To start a connection, the connect() method is invoked with a
 * SimData value
 * object. The connection handler also provides functionality to stop a
 * connection with any of the back end systme.
 * 
 * The connection handler manages two types of connections. The first
 * connection
 * is created by SimConnectionHandler to poll the status of the back end
 * system.
 * Second type of connection is initiated by the back end simulator systems
 * to the
 * GUI. This connection is used for sending information and responses
 * asynchronously.
 * This class manages the first type of connections.
 *  
 */

public class SimConnectionHandler implements IntfGUIThreadHandler {

	/**
	 * Per-simulator state. The outer class reads and writes the socket, reference count and poller
	 * fields directly as well as through the accessors. Status values used in this file are 1
	 * after a successful connect, 2 when the back end reports dead or after a disconnect, and 4
	 * after polling fails.
	 */
	class Connection {
		private int simStatus = 0;

		public Socket m_objSocket = null;

		private BufferedOutputStream m_objBuffOutStream = null;

		private InputStream m_objInputStream = null;

		private SimData m_objSimData = null;

		/**
		 * Incremented once per connect call that returns this object and decremented once per
		 * disconnect; an unforced disconnect tears the connection down only when this reaches
		 * zero.
		 */
		private int m_nReferenceCount = 0;

		/**
		 * Created only on connect's new-connection path; later connect calls that reuse this
		 * Connection add their listeners to this same Poller.
		 */
		private Poller m_objThrdPoller;

		public Connection(SimData p_objSimData) {
			m_objSimData = p_objSimData;
		}

		void addReference() {
			m_nReferenceCount++;
		}

		int getConnectionStatus() {
			return simStatus;
		}

		InputStream getInputStream() {
			return m_objInputStream;
		}

		BufferedOutputStream getOutputStream() {
			return m_objBuffOutStream;
		}

		int getReferenceCount() {
			return m_nReferenceCount;
		}

		SimData getSimData() {
			return m_objSimData;
		}

		Socket getSocket() {
			return m_objSocket;
		}

		void resetReferenceCount() {
			m_nReferenceCount = 0;
		}

		void setConnectionStatus(int p_nStatus) {
			this.simStatus = p_nStatus;
		}

		void setInputStream(InputStream p_objInputStream) {
			this.m_objInputStream = p_objInputStream;
		}

		void setOutputStream(BufferedOutputStream p_objOutputStream) {
			this.m_objBuffOutStream = p_objOutputStream;
		}

		void setSimData(SimData p_objSimData) {
			this.m_objSimData = p_objSimData;
		}

		void setSocket(Socket p_objSocket) {
			this.m_objSocket = p_objSocket;
		}

		public String toString() {
			return m_objSimData.print();
		}
	}

	/**
	 * TimerTask that connect schedules at a fixed period. Each run sends one status request,
	 * stores the result on the Connection and pushes it to the listeners.
	 */
	class Poller extends TimerTask implements IntfGUIThread {
		/**
		 * Listeners are added by connect and removed by disconnect, while informListeners iterates
		 * this list on the Timer thread.
		 */
		private Collection m_objListeners = new ArrayList();

		private Connection connection = null;

		private SimData m_objSimDetails = null;

		Poller(Connection p_objConnection) {
			System.out.println("Poller constructor executed");
			connection = p_objConnection;
		}

		public void addSimStatusListener(IntfSimStatusHandler p_objSimStatusHandler) {
			m_objListeners.add(p_objSimStatusHandler);
		}

		public int getStatus() {
			return 0;
		}

		public void informListeners() {
			Iterator itrListeners = m_objListeners.iterator();

			// Statuses 2 and 4 cancel this task first, so the Timer never runs it again, but the
			// listeners still receive this final status below.
			if (connection.getConnectionStatus() == 2
					|| connection.getConnectionStatus() == 4) {
				stop();
			}

			while (itrListeners.hasNext()) {
				try {
					((IntfSimStatusHandler) itrListeners.next()).handleStatus(connection.getSimData(), connection
							.getConnectionStatus());
				} catch (Exception e) {
					// Each listener's failure is only logged, so the listeners after it are still
					// notified.
					LogObject.logError(e);
				}
			}
		}

		public void removeSimStatusListener(IntfSimStatusHandler p_objSimStatusHandler) {
			m_objListeners.remove(p_objSimStatusHandler);

		}

		/** Polls the simulator status, retrying up to two more times before reporting a failure. */
		public void run() {
			int nSimulatorStatus = 0;
			try {
				int nRetries = 2;
				while (true) {
					try {
						System.out.println("Sim Interface handler Thread Executed");
						// Registration id -1 with response type 1 makes SendMessageToBe read and
						// return the reply synchronously on the Timer thread, with no
						// MessageListener registration.
						Response objMsg = SendMessageToBe(connection, -1, 1,
								new Request((byte) 6, (byte) 1, null));

						// If the reply content is not a GetSimStatusRes, the resulting
						// ClassCastException is treated like any other failed attempt by the catch
						// below.
						GetSimStatusRes objSimStatus = (GetSimStatusRes) objMsg.getMsgContent();
						nSimulatorStatus = objSimStatus.getSimulatorStatus();
						// A reported status 2 is logged here but still stored and passed to the
						// listeners, which then cancels polling.
						if (nSimulatorStatus == 2) {
							LogObject.logError("Polling Request has responded that Backend is dead "
									+ connection + "Reason: " + objMsg.getResponseDesc());
						}
					} catch (Exception e) {
						LogObject.logError(e);
						// nRetries restarts at 2 on every tick. Failures take it 2→1 and 1→0, each
						// resending; the third failure takes it to -1 and falls through.
						if (--nRetries >= 0) {
							continue;
						}

						// Status 4 makes informListeners cancel the task and makes the next
						// connect for this SimData replace the Connection.
						nSimulatorStatus = 4;
						if (e.getMessage() != null)
							LogObject.logError("Polling has terminated abnormally for Connection "
									+ connection + " Reason " + e.getMessage());
						else
							LogObject.logError("Polling has terminated abnormally for Connection "
									+ connection + "Possible Reason "
									+ " Backend did not give response");
					}
					// The stored status is what connect checks when deciding whether to reuse this
					// Connection. The return ends this tick only; the Timer runs the task again
					// after the poll interval unless it was cancelled.
					connection.setConnectionStatus(nSimulatorStatus);
					informListeners();
					return;
				}
			} catch (Exception e) {
				LogObject.logError(e);
			}

		}

		public void stop() {
			cancel();
		}
	}

	/**
	 * Created lazily by getMessageListener. getInstance passes its current value to
	 * Server.startServer, so the value is null unless getMessageListener ran first.
	 */
	private static MessageListener m_objMessageListener = null;

	private static SimConnectionHandler m_objSimConnectionHandler;

	/**
	 * The lazy singleton is not synchronised. If the server fails to start, the field is reset to
	 * null, so the next call tries again.
	 */
	public static SimConnectionHandler getInstance() {
		if (m_objSimConnectionHandler == null) {
			m_objSimConnectionHandler = new SimConnectionHandler();
			if (!Server.startServer(m_objSimConnectionHandler, m_objMessageListener)) {
				LogObject.logError("Fatal Error: Could not Start Asynchronous BackEnd Server");
				m_objSimConnectionHandler = null;
				return null;
			}
		}
		return m_objSimConnectionHandler;
	}

	public static MessageListener getMessageListener() {
		if (m_objMessageListener == null) {
			m_objMessageListener = new MessageListener();
		}
		return m_objMessageListener;
	}
	
	/**
	 * SimData to Connection. SimData does not override equals or hashCode, so lookups match only
	 * the same SimData object, not another one with equal details.
	 */
	private HashMap m_hmObjConnection = new HashMap(20);

	/**
	 * "ip:port" text to Socket, so that Connections for different SimData objects at the same
	 * address share one socket.
	 */
	private HashMap m_hmObjConnection1 = new HashMap(21);

	/**
	 * java.util.Timer runs every Poller on a single background thread, so one poll blocked on a
	 * read delays the others.
	 */
	private Timer m_objTimerPollScheduler = new Timer();

	/**
	 * Returns an existing live connection and increments its reference count, or opens a new one.
	 * A connection with status 2 (dead) or 4 (polling failed) is replaced. Returns null on failure, after showing the
	 * reason to the user.
	 */
	public synchronized Connection connect(SimData p_objSimData,
			IntfSimStatusHandler m_objSimStatusHandler, StringBuffer p_strErrorMsg) {
		Connection objConnection = (Connection) m_hmObjConnection.get(p_objSimData);

		if ((objConnection == null)
				|| (objConnection.getConnectionStatus() == 2)
				|| (objConnection.getConnectionStatus() == 4)) {
			// The stale Connection is removed from both maps before isSocketShared runs, so the
			// check sees only the other connections still using that socket. getIpPort is already
			// set here because this same SimData object went through setIpPort when the stale
			// Connection was created.
			if (objConnection != null) {
				m_hmObjConnection1.remove(p_objSimData.getIpPort());
				m_hmObjConnection.remove(p_objSimData);
				if (!isSocketShared(objConnection.m_objSocket)) {
					try {
						objConnection.m_objSocket.close();
					} catch (IOException e) {
						LogObject.logError(e);
					}
				}
			}
			objConnection = new Connection(p_objSimData);
			try {
				LogObject.logInfo("ADDRESS" + p_objSimData.getIpAddress());
				LogObject.logInfo("PORT" + p_objSimData.getPortNo());
				/* Reuse a socket already open for the same IP and port */
				p_objSimData.setIpPort();
				objConnection.m_objSocket = (Socket) m_hmObjConnection1.get(p_objSimData
						.getIpPort());
				if (objConnection.m_objSocket == null) {
					System.out
							.println(" To Hash -> objConnection.m_objSocket ----------------"
									+ objConnection.m_objSocket);
					System.out
							.println(" To Hash -> IPADDRESS ----------------"
									+ p_objSimData.getIpAddress());
					System.out
							.println(" To Hash -> PORT ----------------"
									+ p_objSimData.getPortNo());
					// UnknownHostException and ConnectException from here reach the catch below,
					// which picks the message shown to the user.
					objConnection.m_objSocket = new Socket(p_objSimData.getIpAddress(),
							p_objSimData.getPortNo());
					m_hmObjConnection1.put(p_objSimData.getIpPort(),
							objConnection.m_objSocket);
				} else {
					System.out
							.println(" From Hash -> objConnection.m_objSocket----------------"
									+ objConnection.m_objSocket);
					System.out
							.println(" From Hash -> IPADDRESS ----------------"
									+ p_objSimData.getIpAddress());

				}
				LogObject.logInfo("----------------------EXECUTING"
						+ objConnection.m_objSocket.getSoTimeout());
				// Applied to the shared socket even when it was reused, so it also changes the
				// read timeout of every other Connection on that socket. A read that exceeds it
				// surfaces from readMessage as an IOException.
				objConnection.m_objSocket.setSoTimeout(AppProperties.SOCKET_CLIENT_TIMEOUT);
				LogObject.logInfo("----------------------EXECUTING");
				// Each Connection gets its own BufferedOutputStream over the socket's stream.
				// SendMessageToBe locks the socket so that writes from Connections sharing it do
				// not interleave.
				objConnection.setOutputStream(new BufferedOutputStream(objConnection.m_objSocket
						.getOutputStream()));

				objConnection.setInputStream(objConnection.m_objSocket
						.getInputStream());

				// Must be put into the map before sendServerInfo, because SendMessageToBe rejects
				// any Connection that is not in m_hmObjConnection.
				m_hmObjConnection.put(p_objSimData, objConnection);
				sendServerInfo(objConnection);
				// Status 1 is set only after the server-info exchange succeeds. The zero delay
				// makes the first poll run at once on the Timer thread.
				objConnection.simStatus = 1;
				System.out.println("Before Polling" + objConnection);
				objConnection.m_objThrdPoller = new Poller(objConnection);
				m_objTimerPollScheduler.schedule(objConnection.m_objThrdPoller, 0l,
						AppProperties.SIM_STATUS_POLL_INTERVAL);

			} catch (Exception ie) {
				String strErrorDesc = AppMessages.MSG_CONNECTION_NOT_ESTABLISHED + "<"
						+ p_objSimData + ">";
				String strErrorDescToOutput = strErrorDesc
						+ "\n                                                                             Reason: ";
				String strErrorDescToMsgBox = strErrorDesc + "\nReason: ";
				LogObject.logError(ie);
				String strExecutingClient = null;
				String strErrorMessage = null;

				if (ie instanceof UnknownHostException) {
					strErrorMessage = "Unknown simulator backend IP address "
							+ p_objSimData.getIpAddress();
					strErrorDescToOutput += strErrorMessage;
					strErrorDescToMsgBox += strErrorMessage;
					MessageToUser.show('E', strErrorMessage);
				}
				// getAddrOfGUIConnectedToBackEnd returns null, so a refused connection is reported
				// as the back end not running.
				if (ie instanceof ConnectException) {
					strExecutingClient = getAddrOfGUIConnectedToBackEnd(p_objSimData
							.getNickName());
					if (strExecutingClient != null) {
						String strPossiblity = "Check whether simulator backend is already connected "
								+ "to one of the client on IP address " + strExecutingClient;
						strErrorDescToOutput += ie.getMessage()
								+ "\n                                                                             "
								+ strPossiblity;
						strErrorDescToMsgBox += ie.getMessage() + "\n" + strPossiblity;
						MessageToUser.show('E', strPossiblity);
					} else {
						String strPossiblity = "Simulator Backend with connection \" "
								+ p_objSimData.getNickName() + " \" is not running";
						strErrorDescToOutput += ie.getMessage()
								+ "\n                                                                             "
								+ strPossiblity;
						strErrorDescToMsgBox += ie.getMessage() + "\n" + strPossiblity;
						MessageToUser.show('E', strPossiblity);
					}
				} else {
					strErrorDescToOutput += ie.getMessage();
					strErrorDescToMsgBox += ie.getMessage();
				}
				
				// The socket is non-null here only if it was created or found in the map. Both map
				// entries are removed so that a later connect starts fresh.
				if (objConnection.m_objSocket != null) {
					try {
						m_hmObjConnection1.remove(p_objSimData.getIpPort());
						m_hmObjConnection.remove(p_objSimData);
						objConnection.m_objSocket.close();
					} catch (Exception e) {
						System.out
								.println("Connection: Could not Close Connection "
										+ p_objSimData);
						MainFrame
								.out("Connection: Could not Close Connection "
										+ p_objSimData);
					}

				}
				LogObject.logInfo("Returning");
				return null;
			}
		}

		// Both the new-connection and reuse paths reach here. A null handler still counts as a
		// reference, and no listener is added for it.
		if (m_objSimStatusHandler != null) {
			objConnection.m_objThrdPoller.addSimStatusListener(m_objSimStatusHandler);
		}
		objConnection.m_nReferenceCount++;
		System.err.println("pat checking in disconnect" + objConnection.m_nReferenceCount);
		LogObject.logInfo("Connection" + objConnection);
		return objConnection;
	}

	/**
	 * Disconnect the connection and stop the Poller thread.
	 * 
	 * @param p_objConnection
	 * @param p_objSimHandlerRef
	 * @param p_bForceDisconnect
	 */
	public synchronized void disconnect(Connection p_objConnection,
			IntfSimStatusHandler p_objSimHandlerRef, boolean p_bForceDisconnect) {
		// The handler lock is taken before the connection lock. SendMessageToBe locks the
		// connection and then the socket without taking the handler lock.
		synchronized (p_objConnection) {
			try {
				// A Connection already removed or replaced is ignored, so a repeated disconnect
				// does not decrement the count again.
				if (!m_hmObjConnection.containsValue(p_objConnection)) {
					return;
				}
				p_objConnection.m_nReferenceCount--;
				p_objConnection.m_objThrdPoller.removeSimStatusListener(p_objSimHandlerRef);
				System.err.println("pat checking in disconnect"
						+ p_objConnection.m_nReferenceCount + p_bForceDisconnect);
				// Example: with a count of 2, an unforced disconnect leaves 1 and returns. A
				// forced disconnect tears the connection down whatever the count.
				if (((p_objConnection.m_nReferenceCount > 0) && !p_bForceDisconnect)) {
					return;
				}
				m_hmObjConnection1.remove(p_objConnection.getSimData().getIpPort());
				m_hmObjConnection.remove(p_objConnection.getSimData());
				if (p_objConnection.m_objThrdPoller != null) {
					// cancel stops future ticks; a poll already running on the Timer thread
					// finishes.
					p_objConnection.m_objThrdPoller.cancel();
				}
				if (!isSocketShared(p_objConnection.m_objSocket)) {
					p_objConnection.m_objSocket.close();
				}
				// Clears the whole ip:port socket map once no connection remains.
				if (m_hmObjConnection.isEmpty()) {
					m_hmObjConnection1.clear();
				}

				// Status 2 is what callers still holding this Connection, and any listener
				// notified below, observe.
				p_objConnection.setConnectionStatus(2);

				// Only forced disconnects notify the listeners that remain, with status 2; the
				// final unforced release does not.
				if (p_bForceDisconnect) {
					p_objConnection.m_objThrdPoller.informListeners();
				}

				MainFrame.out("Disconnected from backend <"
						+ p_objConnection.m_objSimData + ">");
				LogObject.logInfo("Disconnected from backend <"
						+ p_objConnection.m_objSimData + ">");
			} catch (Exception ie) {
				LogObject.logError("Could not Disconnect for " + p_objConnection);
				LogObject.logError(ie);
			}
		}
	}

	/**
	 * This method can be used to Drop Connections.
	 **/
	public void disconnect(SimData p_objSimDetails) {
		// The lookup matches only the same SimData object that was passed to connect.
		Connection objConnection = (Connection) m_hmObjConnection.get(p_objSimDetails);

		if (objConnection != null) {
			disconnect(objConnection, null, true);
		}
	}

	/**
	 * Calls disconnect while iterating over a copy of the connection map, since disconnect removes
	 * from that map. Each exception is caught and logged per entry.
	 */
	public void finalize() {
		Iterator itr = new ArrayList(m_hmObjConnection.values()).iterator();
		while (itr.hasNext()) {
			try {
				disconnect((Connection) itr.next(), null, true);
			} catch (Exception e) {
				LogObject.logError(e);
			}
		}
	}

	/**
	 * Returns the live view of the map's values, not a copy, so iterating it while connect or
	 * disconnect runs can throw ConcurrentModificationException.
	 */
	public java.util.Collection getActiveConnections() {
		return m_hmObjConnection.values();
	}

	private String getAddrOfGUIConnectedToBackEnd(String p_strNickName) {
		return null;
	}

	/**
	 * Compares socket references, not addresses. Callers remove the Connection being closed from
	 * the map first, so a match means another Connection still uses the socket.
	 */
	private boolean isSocketShared(Socket p_objSocket) {
		Iterator itr = m_hmObjConnection.values().iterator();
		while (itr.hasNext()) {
			if (((Connection) itr.next()).getSocket() == p_objSocket) {
				return true;
			}
		}
		return false;
	}

	public ArrayList getConnectionDetails() {
		ArrayList arlConnectionDetails = new ArrayList();
		// Any failure during iteration, including a concurrent modification, returns the rows
		// collected so far.
		try {
			Iterator itr = getActiveConnections().iterator();
			while (itr.hasNext()) {
				String[] strConnectionDetails = new String[2];
				Connection objConnection = (Connection) itr.next();
				strConnectionDetails[0] = objConnection.getSimData().getNickName();
				strConnectionDetails[1] = new Integer(objConnection.getReferenceCount())
						.toString();
				arlConnectionDetails.add(strConnectionDetails);
			}
		} catch (Throwable e) {
			return arlConnectionDetails;
		}
		return arlConnectionDetails;
	}

	/**
	 * Hands out the internal map itself, so changes made by callers alter the handler's state.
	 */
	public HashMap getConnections() {
		return m_hmObjConnection;
	}

	public void handleStatus(Object p_objThreadID, int p_nThreadStatus) {

	}

	/**
	 * Reads a Message from the Back End.
	 * 
	 * @param p_objConnection
	 * @return the decoded response
	 * @throws Exception
	 */
	private Response readMessage(Connection p_objConnection) throws Exception {
		LogObject.logInfo("In ReadMessage() ");
		long startTime = 0;
		long middleTime = 0;
		try {
			DataInputStream dip = new DataInputStream(p_objConnection.getInputStream());
			// The header has a fixed size of 18 bytes. readFully blocks until all of them arrive,
			// or fails on end of stream or the socket timeout.
			byte[] bytarrHeader = new byte[18];
			startTime = System.currentTimeMillis();
			dip.readFully(bytarrHeader);

			MessageHeader objHeader = new MessageHeader();

			objHeader.decode(bytarrHeader);
			LogObject.logInfo("return from MessageHeader.decode");
			// The header's length is the number of body bytes that follow it, so it is passed
			// straight to readBody.
			int nRemainingBytes = objHeader.getMessageLength();
			if (nRemainingBytes < 0) {
				throw new IOException("Invalid message length " + nRemainingBytes);
			}
			byte[] bytarrInput = readBody(dip, nRemainingBytes);

			Response objResp = new Response(objHeader);
			LogObject.logInfo("Reading Response.decode");
			objResp.decode(bytarrInput);
			return objResp;
		} catch (InterruptedException ie) {
			LogObject.logError("Reading Timed Out for BE Connection \nHeader reading Started at== "
					+ startTime + " and  Timed out at=" + System.currentTimeMillis());
			throw new Exception(AppMessages.MSG_SOCKET_CLIENT_READ_TIMEDOUT, ie);
		} catch (IOException ie) {
			LogObject.logError("IO Exception while reading for Connection " + p_objConnection
					+ "\nCause : " + ie.getMessage());
			throw ie;
		} catch (Exception e) {
			LogObject.logError("IO Exception while reading for Connection " + p_objConnection
					+ "\nCause : " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Reads the message body in chunks so that memory grows only with the
	 * bytes actually received.
	 */
	private static byte[] readBody(DataInputStream p_objIn, int p_nLength) throws IOException {
		// The buffer is capped at 8192 bytes. Example: a length of 20000 is read as 8192, 8192 and
		// 3616 bytes, or in smaller reads if fewer arrive. A length of 0 returns an empty array
		// without reading.
		int nChunk = Math.min(p_nLength, 8192);
		ByteArrayOutputStream objOut = new ByteArrayOutputStream(nChunk);
		byte[] bytarrBuf = new byte[nChunk];
		int nRemaining = p_nLength;
		while (nRemaining > 0) {
			int nRead = p_objIn.read(bytarrBuf, 0, Math.min(bytarrBuf.length, nRemaining));
			// End of stream before all the bytes arrive fails with EOFException rather than
			// returning a short body.
			if (nRead < 0) {
				throw new EOFException();
			}
			objOut.write(bytarrBuf, 0, nRead);
			nRemaining -= nRead;
		}
		return objOut.toByteArray();
	}

	/**
	 * Send Message to Back End.
	 * 
	 * @param p_objConnection
	 * @param p_objRequest
	 * @return the response, or null when none is read
	 * @throws Exception
	 */
	public Response SendMessageToBe(Connection p_objConnection, int p_nID, int nRespType,
			Request p_objRequest) throws Exception {
		int nSeqNo = p_objRequest.getMsgHeader().getMessageSeqNo();
		LogObject.logInfo("Message Response type" + nRespType + "Registration id" + p_nID);
		// Response types as handled here: 1 reads the reply, 2 registers the sequence number and
		// returns null, 3 registers and also reads, 4 returns null after writing. Any other value
		// writes and returns null.
		if ((nRespType == 2)
				|| (nRespType == 3)) {
			if ((m_objMessageListener == null)
					|| (m_objMessageListener.getListenerForRegistrationID(p_nID) == null)) {
				throw new Exception(AppMessages.MSG_LISTENER_REGISTRATION_INCOMPLETE);
			}
			LogObject.logInfo("Registering");
			// Registration happens before the write, so that a reply arriving asynchronously can
			// be routed by its sequence number.
			m_objMessageListener.registerMessage(nSeqNo, p_nID);
			LogObject.logInfo("iftion1");
		}
		LogObject.logInfo("Connection Object"	+ p_objConnection);
		// The socket may be shared with other connections to the same address, so the request
		// and its reply are also serialised on the socket.
		synchronized (p_objConnection) {
		// Locks the connection and then the socket, so a request and its reply stay paired even
		// when other Connections share the socket.
		synchronized (p_objConnection.getSocket()) {

			try {
				if (!m_hmObjConnection.containsValue(p_objConnection)) {
					System.out.println("Connection " + p_objConnection
							+ "No Longer Valid, Cannot send message " + p_objRequest);
					throw new Exception(AppMessages.MSG_CONNECTION_NOT_VALID);
				}
				writeMessage(p_objConnection, p_objRequest);
				if (nRespType == 4) {
					System.out.println("Response for Send Message is null");
					return null;
				}
				if ((nRespType == 1)
						|| (nRespType == 3)) {
					Response objResponse = readMessage(p_objConnection);
					LogObject.logInfo("Sysnchronized5");
					// A reply whose sequence number differs from the request's is rejected. The
					// caller then gets an exception instead of another request's reply.
					if (nSeqNo != objResponse.getHeader().getMessageSeqNo()) {
						System.out.println(AppMessages.MSG_WRONG_RESPONSE + p_objRequest);
						throw new Exception(AppMessages.MSG_WRONG_RESPONSE + p_objRequest);
					}
					LogObject.logInfo("Message Seq N0 afetr read MEsage" + nSeqNo);
					return objResponse;
				}
				return null;
			} catch (Exception e) {
				// Types 2 and 3 were registered before the write, so any failure removes that
				// registration before rethrowing.
				if ((nRespType == 2)
						|| (nRespType == 3)) {
					m_objMessageListener.unRegisterMessage(nSeqNo);
				}
				throw e;
			}
		}
		}
	}

	/**
	 * Sends this GUI's server address to the back end.
	 * 
	 * @param p_objConnection
	 * @throws Exception
	 */
	void sendServerInfo(Connection p_objConnection) throws Exception {
		// Id -1 and response type 1 mean that no listener registration happens and the reply is
		// read synchronously. The reply is discarded; only a failure matters, which makes connect
		// abandon the connection.
		int nRegID = -1;
		int nRespType = 1;
		SetUpGuiBackEndConn objGuiBEConn = new SetUpGuiBackEndConn(AppProperties.SERVER_IP,
				AppProperties.SERVER_PORT);

		Request objRequest = new Request((byte) 101,
				(byte) 1, objGuiBEConn);
		SendMessageToBe(p_objConnection, nRegID, nRespType,
				objRequest);
		LogObject.logInfo("Response in SimConnection Handler");
	}

	/**
	 * Writes a message to the output stream of the back end.
	 * 
	 * @param p_objConnection
	 * @param p_objRequest
	 */
	private void writeMessage(Connection p_objConnection, Request p_objRequest) {
		try {
			BufferedOutputStream objBos = p_objConnection.getOutputStream();

			byte[] bytarrOutput = p_objRequest.encode();
			LogObject.logInfo("Sending " + p_objRequest);
			objBos.write(bytarrOutput);
			objBos.flush();
		} catch (Exception e) {
			LogObject.logError(e);
			// Wrapping as RuntimeException still passes through SendMessageToBe's catch, so
			// registered sequence numbers are removed on a write failure.
			throw new RuntimeException(e);
		}
	}

}
