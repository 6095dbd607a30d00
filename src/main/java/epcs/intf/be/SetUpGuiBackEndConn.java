/*
 * Holds an IP address and a port and converts them to and from bytes through GUIUtils, by the
 * field names listed in decode and encode. Both methods name the same fields in the same order,
 * address first, so the two lists must change together.
 */
package epcs.intf.be;

import epcs.util.LogObject;

/**
 * SetUpGuiBackEndConn for SetUp GUI Backend Connection
 *
 */
public class SetUpGuiBackEndConn implements MessageFramer {
            
	//Connection Details
		public String  m_strIPAddress;
		public short   m_sPort;

		public SetUpGuiBackEndConn() {
		}

		public SetUpGuiBackEndConn(String p_strIP, short p_sPort) {
			LogObject.logInfo("SetupGui BackEndConnection");
			m_strIPAddress =  p_strIP;
			m_sPort = p_sPort;
		}

		@Override
		public byte[] decode(byte[] p_bytarrMsgContent) throws Exception{
			return GUIUtils.decode(this,new String[]{"m_strIPAddress","m_sPort" },p_bytarrMsgContent);
		}

		@Override
		public byte[] encode() throws Exception {
			return GUIUtils.encode(this, new String[] { "m_strIPAddress",  "m_sPort" });
		}

		public String getIPAddress() {
			return m_strIPAddress;
		}

		public void setIPAddress(String p_strIP) {
			m_strIPAddress =  p_strIP;
		}

		@Override
		public String toString() {
			return  "\nSetupGuiBackendConnection-->IPAddress : "+m_strIPAddress +
			"\n Port : "+m_sPort;
		}
}
