/*
 * Carries one profile's starting IMSI, ESN and Akey values, together with a BSC id, a backend
 * nickname and a profile id. Only the constructor does any work; the getters and setters store and
 * return fields unchanged.
 */
package epcs.config.protocol;

public class ImsiEsnData
{   
	private int m_nProfileId;
	private String m_strBSCId;
	private String m_strStartIMSI;
	private String m_strStartESN;
	private String m_strStartAkey;
	private String m_strNickName;
	
	/**
	 * Strings start empty rather than null and the profile id starts at 0, so a fresh object can
	 * be read before any setter runs.
	 */
	public ImsiEsnData()
	{
		m_nProfileId = 0;
		m_strBSCId = "";
		m_strStartIMSI = "";
		m_strStartESN = "";
		m_strStartAkey = "";
		m_strNickName = "";
	}
	
	public String getBSCBackendNickName()
	{
		return m_strNickName;	
	}
	
	public String getBSCId()
	{
		return m_strBSCId;	
	}
	
	public int getProfileId()
	{
		return m_nProfileId;	
	}
	
	public String getStartAkey()
	{
		return m_strStartAkey;	
	}
	
	public String getStartESN()
	{
		return m_strStartESN;	
	}

	public String getStartIMSI()
	{
		return m_strStartIMSI;	
	}
	
	public void setBSCBackendNickName(String strNickName)
	{
		m_strNickName = strNickName;	
	}
	
	public void setBSCId(String strBSCId)
	{
		m_strBSCId = strBSCId;	
	}
	
	public void setProfileId(int nProfileId)
	{
		m_nProfileId = nProfileId;	
	}
	
	public void setStartAkey(String strStartAkey)
	{
		m_strStartAkey = strStartAkey;	
	}
	
	public void setStartESN(String strStartESN)
	{
		m_strStartESN = strStartESN;	
	}
	
	public void setStartIMSI(String strStartIMSI)
	{
		m_strStartIMSI = strStartIMSI;	
	}
}
