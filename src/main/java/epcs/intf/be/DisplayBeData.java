package epcs.intf.be;

/**
 * This class encapsulates the DISPLAY_BE_DATA communication 
 * message which Holds messages sent by the Back End
 */
public class DisplayBeData implements MessageFramer {

	/** Contains messages sent by the back end */
	public String m_objDataContent;

	public DisplayBeData() {
	}

	/** Overriding the decode method */
	public byte[] decode(byte[] p_bytarrMsgContent) throws Exception 
	{
		// The whole payload is taken as one string, so null is returned and no bytes remain.
		m_objDataContent = GUIUtils.decodeString(p_bytarrMsgContent);
		return null;
	}

	public byte[] encode() {
		return null;
	}

	/**
	 * Returns the decoded string, or null until decode has run.
	 */
	public Object getDataContent() {
		return m_objDataContent;
	}

	public String toString() {
		StringBuffer sbufData = new StringBuffer();
		sbufData.append("\nSimulator Message: " + m_objDataContent);
		return sbufData.toString();
	}
}// End of class DisplayBeData
