/*
 * Carries one profile ID as an outgoing message: encode hands GUIUtils.encode the field name to
 * serialize, and decode ignores its input and returns null.
 */
package epcs.intf.be;

public class ApplyProfileConfig implements MessageFramer
{
	public short m_sProfileID;

	public ApplyProfileConfig(short p_sProfileID)
	{
		m_sProfileID = p_sProfileID;
	}
	public byte[] decode(byte[] p_bytarrMsgContent) throws Exception
	{
		return null;
	}
	public byte[] encode() throws Exception
	{
		return GUIUtils.encode(this, new String[] { "m_sProfileID" });
	}

	public String toString()
	{
		StringBuffer sbufData = new StringBuffer();
		sbufData.append("\nProfile ID :  " + m_sProfileID);
		return sbufData.toString();
	}
}	
// End of class ApplyProfileConfig
