/*
 * Decodes a reply from the back end. The response code and description are read first from the
 * bytes. Only when the code is 0 is the rest decoded into a content object, and the message id of
 * the header given to the constructor picks its class. Callers read the result through the getters
 * or toString, and encode returns null.
 */
package epcs.intf.be;

import epcs.util.LogObject;

/**
 * Response builds the message received from the back-end.  
 *
 */
public class Response implements MessageFramer {

	 private MessageHeader m_objMessageHeader = null;
	public short           m_sMessageResponse;
	public String          m_strResponseDesc;
	public Object          m_objMsgContent;

	//Constructor for Response Object
	public Response(MessageHeader p_objMessageHeader) {
		m_objMessageHeader = p_objMessageHeader;
	}

	@Override
	public byte[] decode(byte[] p_bytarrMsgContent)
			throws Exception {
		// GUIUtils.decode fills the two named fields of this object from the front of the bytes
		// and returns what is left, and that remainder is what the chosen content object decodes.
		p_bytarrMsgContent = GUIUtils.decode(this, new String[] { "m_sMessageResponse", "m_strResponseDesc"}, p_bytarrMsgContent);
		LogObject.logInfo("Message Content in Response"+p_bytarrMsgContent);
		if(m_sMessageResponse == 0) {
			
			LogObject.logInfo("mesage id is"+m_objMessageHeader.getMsgId());
			// Pick the content type from the message id
			switch(m_objMessageHeader.getMsgId()) {
				case 16:
					m_objMsgContent = new ExecuteCallModelResp();
					break;
				case 6:
					m_objMsgContent = new GetSimStatusRes();
				break;
				case 1:
					m_objMsgContent = new ExecuteProcedureResp();
				break;
				case 7:
					m_objMsgContent = new SendDataAsync();
				break;
				case 12:
					m_objMsgContent = new ProcExecCompAsync();
				break;
				case 11:
					m_objMsgContent = new RebootSutAsync();
				break;
				case 19:
					m_objMsgContent = new CallModelExecCompAsync();
				break;
				case 20:
					m_objMsgContent = new DisplayBeData();
				break;
				case 8:
					m_objMsgContent = new GetLogFileNamesRes();
				break;
				case 10:
					m_objMsgContent = new SendDataAsync();
				break;		
				// Ids 7 and 10 both give SendDataAsync, while any other id leaves m_objMsgContent
				// null, so nothing more is decoded and getMsgContent returns null.
				default: 
					break;
					
				}
				// The class chosen above must implement MessageFramer for the cast below to work.
				// A non-zero response code skips all of this and also leaves the content null.
				if( m_objMsgContent != null) {
					LogObject.logInfo("Decoding the Message ID in Response");
					((MessageFramer)m_objMsgContent).decode(p_bytarrMsgContent);
				}
				
		}

		// Results reach callers through the fields and getters, not through this return value.
		return null; 
	}

	@Override
	public byte[] encode() throws Exception {
		return null;
	}

	public MessageHeader getHeader() {
		return m_objMessageHeader;
	}

	public Object getMsgContent() {
		return m_objMsgContent;
	}

	public short getMsgResponse() {
		return m_sMessageResponse;
	}

	public String getResponseDesc() {
		return GUIUtils.convCStringtoString(m_strResponseDesc);
	}

	@Override
	public String toString() {
		return "\nFEIntfResponse-->Code: "+ m_sMessageResponse +
		"\nDesc: "+ GUIUtils.convCStringtoString(m_strResponseDesc)+
		"\nContent: "+ m_objMsgContent;
	}
}
