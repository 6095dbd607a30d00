/*
 * Wraps one connection to the simulator back end, obtained through the SimConnectionHandler
 * singleton, and keeps the SimData target, the live connection and an error buffer. connect drops
 * any existing connection before opening a new one. sendMessage, getConnectionStatus and
 * disConnect all act on that stored connection. setSimDetails disconnects before it changes the
 * target. Listener registration goes straight to the handler's shared message listener.
 */
package epcs.intf.be;

import epcs.util.LogObject;

public class BackEndConnection implements MessageDespatcher {
	private SimData m_objSimData;
	private SimConnectionHandler.Connection m_objConnection;
	private SimConnectionHandler m_objSimConnectionHandler;
	private IntfSimStatusHandler m_objSimHandlerRef;
	private StringBuffer m_strErrorMessage;

	public BackEndConnection(SimData p_objSimData) {
		m_objSimData = p_objSimData;
		System.out.println("BackEndConnection");
	}

	public boolean connect(IntfSimStatusHandler m_objSimStatusHandler) { 
		// A fresh buffer for each attempt is passed to the handler's connect; getErrorMessage
		// reads it back, and a successful connect appends a success note.
		m_strErrorMessage = new StringBuffer();
		LogObject.log(this,"check Connection 2");
		if(m_objConnection!=null){
			try {
				disConnect();
				m_objConnection = null;
			} catch (Exception e) {

			}
		}
		/*
		 * Get the Singleton instance of the Connection Handler
		 */
		if (m_objSimConnectionHandler == null) {
			m_objSimConnectionHandler = SimConnectionHandler.getInstance();
			LogObject.log(this, "Return From SimConnectionHandler");
		}
		
		/*
		 * Connect to the BackEnd of the simulator
		 */
		if (m_objSimConnectionHandler != null) 
		{
			m_objConnection = m_objSimConnectionHandler.connect(m_objSimData,
					m_objSimStatusHandler, m_strErrorMessage);
			LogObject.logInfo("Return From Connect" + m_objConnection);
		}
		
		// False when the handler could not be obtained or its connect returned null.
		if (m_objConnection == null) 
		{
			return false;
		} 
		else 
		{
			m_strErrorMessage.append("Connection to" + m_objSimData + " successfull");
			return true;
		}
	}

	public void disConnect() {
		/* Check to see if the connection is active. If active, then disconnect*/
		try 
		{
			if (m_objConnection != null) 
			{
				m_objSimConnectionHandler.disconnect(
						m_objConnection, m_objSimHandlerRef,false);
				// Cleared only after disconnect returns normally; if it throws, the error is
				// logged and the reference is kept.
				m_objConnection = null;
			}
		}catch (Exception e) 
		{
			LogObject.logError(e);
		}
	}

	public int getConnectionStatus() {
		if (m_objConnection == null) {
			// 0 means no connection is held; any other value comes from the connection itself.
			return 0;
		} else { // Invoke method in Connection.
			return m_objConnection.getConnectionStatus();
		}
	}

	public String getErrorMessage() {
		if (m_strErrorMessage != null)
			return m_strErrorMessage.toString();
		else
			return null;
	}

	public SimData getSimDetails() {
		System.out.println("m_objSimData" + m_objSimData);
		return m_objSimData;
	}

	public int register(InfListenerToMessage p_objRef) {
		return SimConnectionHandler.getMessageListener().registerListener(
				p_objRef);
	}

	public Response sendMessage(int p_nId, int p_nRespType, Request p_objIntfMessage) throws Exception 
	{
		Exception objException = null;
		int nCount = 0;
		// nCount starts at 0 with a bound of 1, so the send is tried once. A success returns the
		// handler's Response directly, and the first exception is logged and then rethrown.
		while (nCount < 1) 
		{
			try 
			{
				LogObject.logInfo("SendMesageToBe called from BackEndConnection");
				return m_objSimConnectionHandler.SendMessageToBe(m_objConnection,
						p_nId, p_nRespType, p_objIntfMessage);
			} 
			catch (Exception p_objEx) 
			{
				objException = p_objEx;
				LogObject.logError(p_objEx);
				nCount++;
			}
		}
		throw objException;
	}

	public void setSimDetails(SimData p_objSimData) {
		System.out.println("p_objSimData" + p_objSimData);
		if (m_objConnection != null)
			try {
				disConnect();
			} catch (Exception p_objEx) {
				LogObject.logError(p_objEx);
			}
		// Replaced after disconnecting, so the next connect uses the new SimData.
		m_objSimData = p_objSimData;

	}

	public void unRegister(int p_nId) {
		SimConnectionHandler.getMessageListener().unRegisterListener(p_nId);
	}

}
