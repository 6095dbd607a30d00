/*
 * Decodes the response that lists log file names; encode is not supported and returns null. decode
 * first reads a record count, then reads that many length-prefixed strings, each landing briefly
 * in m_strBuffer before being added to m_arlFileNames. getFileNames and toString read that list.
 */
package epcs.intf.be;

import java.util.ArrayList;

/**
 * The Bean Class for GetLogFileNames Response
 */
public class GetLogFileNamesRes implements MessageFramer
{
	public short m_nNoOfRecords;
	public ArrayList m_arlFileNames = new ArrayList();
	public String m_strBuffer;
	/**
	 *@param p_bytarrMsgContent
	 *@return byte[]
	 *@throws Exception
	 **/
	public byte[] decode(byte[] p_bytarrMsgContent)throws Exception
	{
		p_bytarrMsgContent = GUIUtils.decode(this, new String[]{"m_nNoOfRecords"}, p_bytarrMsgContent);
		String strTemp = null;
		// Each GUIUtils.decode call returns the unread tail, which feeds the next pass. The list
		// is never cleared, so a second decode appends to earlier names.
		for(int nCount = 0; nCount < m_nNoOfRecords; nCount++)
		{
			p_bytarrMsgContent = GUIUtils.decode(this, new String []{"m_strBuffer"}, p_bytarrMsgContent);
			strTemp = m_strBuffer;
			m_arlFileNames.add(strTemp);
		}
		return p_bytarrMsgContent;
	}
	
	public byte[] encode()throws Exception
	{
		return null;
	}
	
	public ArrayList getFileNames()
	{
		return m_arlFileNames;
	}
	
	public String toString()
	{
		String strFileNames = "\n FeGetFileNames-->File Names :";

		int nSize = m_arlFileNames.size();
		for(int i=0; i < nSize; i++)
		{
			strFileNames = strFileNames + ",\n" + m_arlFileNames.get(i);
		}		
    return strFileNames;			
	}
}
