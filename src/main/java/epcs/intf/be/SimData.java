package epcs.intf.be;

import epcs.intf.db.BackEndConfigDAO;

import java.util.ArrayList;

/**
 * SimData is a value object that stores the back end system details such as its
 * IP address, port number and the Nick Name of the back end.
 * 
 * 
 */
public class SimData {
	/** The IP Address of the Simulator Backend */
	private String m_strIPAdd;

	/** The Port No. of the Simulator backend */
	private int m_nPortNo;

	/** The Nick Name of the Simulator backend */
	private String m_strNickName;

	/**
	 * Defaults to 5. The constructor does not change this field, even though it takes a protocol
	 * id.
	 */
	private int m_nProtcolID = 5;
	 
	private String IpPort;
	
	public String getIpPort() {
		return IpPort;
	}
	public void setIpPort(){
		IpPort=m_strIPAdd;
		IpPort=IpPort.concat(":");
		String tempStr=Integer.toString(m_nPortNo);
		IpPort=IpPort.concat(tempStr);
		System.out.println("Value of IpPort........................." +IpPort);
	}
	
	/**
	 * The constructor
	 * 
	 * @param p_strNickName
	 * @param p_nProtocolID
	 * @throws Exception
	 */
	public SimData(String p_strNickName, int p_nProtocolID) throws Exception {
		System.out.println("Inside sim Data p_nProtocolID" + p_nProtocolID);
		System.out.println("Inside sim Data" + p_strNickName);
		m_strNickName = p_strNickName;

		ArrayList arlList = BackEndConfigDAO.getBackEndAddress(p_strNickName,
				p_nProtocolID);

		m_nPortNo = ((Integer) arlList.get(0)).intValue();
		m_strIPAdd = (String) arlList.get(1);
		
	}

	/**
	 * Returns the IP Address of the Simulator Backend.
	 * 
	 * @return the IP Address of the Simulator Backend.
	 */
	String getIpAddress() {
		return m_strIPAdd;
	}

	/**
	 * Returns the Nick Name of the Simulator backend.
	 * 
	 * @return the Nick Name of the Simulator backend.
	 */
	public String getNickName() {
		return m_strNickName;
	}

	/**
	 * Returns the Port No. of the Simulator backend.
	 * 
	 * @return the Port No. of the Simulator backend.
	 */
	int getPortNo() {
		return m_nPortNo;
	}

	public String print() {
		return " Name=" + m_strNickName + ", IP =" + m_strIPAdd + ", Port="
				+ m_nPortNo + " ";
	}

	void setIpAddress(String p_strIPAdd) {
		m_strIPAdd = p_strIPAdd;
	}

	void setPortNo(int p_nPortNo) {
		m_nPortNo = p_nPortNo;
	}

	public String toString() {
		return m_strNickName;
	}

}
