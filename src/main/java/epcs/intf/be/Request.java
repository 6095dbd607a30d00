package epcs.intf.be;

import epcs.util.LogObject;

/**
 * Framer for any request to Backend.<br>
 */
public class Request implements MessageFramer {

    /** Holds the message header. */
    MessageHeader m_objMessageHeader;

    /** Holds the message frame. */
    MessageFramer m_objMessageFrame;

    /* **************************Start of the constructor*********************************************************** */

    /**
     * Constructor.
     * @param p_byteMsgId Message ID.
     * @param p_byteMsgType Message Type.
     * @param p_objMsgFrame the Message Content.
     */
    public Request(byte p_byteMsgId, byte p_byteMsgType, MessageFramer p_objMsgFrame) {
        LogObject.logInfo(new StringBuilder("msgID").append(p_byteMsgId).append("\n").append("Msg Type").append(p_byteMsgType).append("\n")
                .append("Mesgae Content").append(p_objMsgFrame).toString());
        // Each request gets a new unique number in its header so that replies can be matched.
        m_objMessageHeader = new MessageHeader(p_byteMsgId, p_byteMsgType, GUIUtils.generateUniqueNo());
        m_objMessageFrame = p_objMsgFrame;
    } 

    /**
     * Constructor.
     * @param p_objHeader Message Header.
     * @param p_objMsgContent Message Content.
     */
    public Request(MessageHeader p_objHeader, MessageFramer p_objMsgContent) {
        m_objMessageHeader = p_objHeader;
        m_objMessageFrame = p_objMsgContent;
    } 

    /* *****************************End of the constructor**************************************************************** */

    /* ***************************Start of the methods****************************************************************** */

    /**
     * Decoding the Message Content.
     * @param p_bytarrMsgContent Message Content in Byte format.
     * @return the Decoded Message Content.
     * @throws Exception Exception while decoding.
     */
    public byte[] decode(byte[] p_bytarrMsgContent) throws Exception {
        // Requests are outgoing only; decode is not used and returns null.
        return null;
    } 

    /**
     * Encoding the Message Content.
     * @return the Encoded Message content.
     * @throws Exception Exception while encoding.
     */
    public byte[] encode() throws Exception {
        if (m_objMessageFrame != null) {
            LogObject.logInfo(new StringBuilder("Message Content").append(m_objMessageFrame).toString());
            byte[] bytarrContent = m_objMessageFrame.encode();
            // The length must be set before the header is encoded, since the header bytes carry
            // it.
            m_objMessageHeader.setMessageLength(bytarrContent.length);
            byte[] bytarrHeader = m_objMessageHeader.encode();
    
            // Layout: header bytes followed by content bytes. Example: a 12-byte header and 8
            // content bytes give 20 bytes.
            byte[] bytarrRequest = new byte[bytarrHeader.length + bytarrContent.length];
            System.arraycopy(bytarrHeader, 0, bytarrRequest, 0, bytarrHeader.length);
            System.arraycopy(bytarrContent, 0, bytarrRequest, bytarrHeader.length, bytarrContent.length);
    
            return bytarrRequest;
        } else {
            LogObject.logInfo(new StringBuilder("Message Content in Request encode").append(m_objMessageFrame).toString());
            m_objMessageHeader.setMessageLength(0);
            byte[] bytarrHeader = m_objMessageHeader.encode();
            return bytarrHeader;
        }
    } 

    /**
     * Getting the Message Content.
     * @return the Message Content.
     */
    public MessageFramer getMsgContent() {
        return m_objMessageFrame;
    } 

    /**
     * Getting the Message Header.
     * @return the Message Header.
     */
    public MessageHeader getMsgHeader() {
        return m_objMessageHeader;
    } 

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Every call prints to standard output, including each time the constructor's log line
        // formats a request.
        System.out.println(new StringBuilder("Request.toString is Executing").append(m_objMessageFrame).toString());
        String strMsg = new StringBuilder("\nHeader : ").append(m_objMessageHeader).toString();
        if (m_objMessageFrame != null) {
            strMsg = new StringBuilder(strMsg).append("\nContents: ").append(m_objMessageFrame.toString()).toString();
        } else {
            strMsg = new StringBuilder(strMsg).append("\nContents: NIL ").toString();
        }
        return strMsg;
    } 

    /* ***************************End of the methods****************************************************************** */
} // End of the class
