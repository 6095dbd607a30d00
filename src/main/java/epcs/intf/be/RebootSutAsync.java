package epcs.intf.be;

/**
 * Message carrying the reason of rebooting the SUT.
 */
public class RebootSutAsync implements MessageFramer {

    /** Holds the Reboot reason. */
    public char m_cRebootReason;

    /**
     * Method to Decode the Message Content.
     * @param p_bytarrMsgContent Message Content in Byte format.
     * @return buffer after decoded the content.
     * @throws Exception Exception while decoding. 
     */
    public byte[] decode(byte[] p_bytarrMsgContent) throws Exception {
        // Only the reboot reason field is read from the payload; the return value is what decode
        // gives back.
        return GUIUtils.decode(this, new String[] { "m_cRebootReason" }, p_bytarrMsgContent);
    }

    /**
     * Method to Encode the content.
     * @return buffer after encoding the content.
     * @throws Exception Exception while encoding.
     */
    public byte[] encode() throws Exception {
        // Receive-only message: it is never encoded, so encode returns null.
        return null;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "RebootReason : " + m_cRebootReason;
    }

}
