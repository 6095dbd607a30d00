/*
 * Holds one server setup as a plain record: ptclId, nickname, port and address fields, profile and
 * intf ids, binary locations, SUT and SIM port strings, login fields and three option strings. The
 * single constructor sets all twenty fields at once, and each field has a plain getter and setter
 * with no checks or conversion.
 */
package epcs.config.admin;

//model class
public class ServerConfigModel {

	//variables members of class
	private int ptclId;
    private String nickName;
    /**
     * The only port kept as an int; the SUT and SIM ports below are Strings.
     */
    private int portNumber;
	/**
	 * Addresses are held as Strings exactly as given; no format check is made here.
	 */
	private String backendIpAddr;
	private int profileId;  
	private String currClientIpAddr; 
	private int bscSetupProfileId; 
	private int intfId;    
	private String binaryPath;  
	private String coreBinary; 
	private String sutIp; 
	/**
	 * These three ports are Strings, so any number or range check falls to whoever parses them.
	 */
	private String sutRecvPort; 
	private String simRecvPort; 
	private String simSendPort; 
	private String sutName; 
	private String userName; 
	/**
	 * Stored and returned exactly as given to the constructor or setter.
	 */
	private String passWord; 
	/**
	 * sctpClient, oneClick and verboseLevel are free Strings; this class enforces no set of
	 * allowed values.
	 */
	private String sctpClient;  
	private String oneClick;  
	private String verboseLevel;
	

	//constructor to initialize values
	public ServerConfigModel(int ptclId, String nickName, int portNumber, String backendIpAddr, int profileId, 
			String currClientIpAddr, int bscSetupProfileId, int intfId,  String binaryPath, String coreBinary, 
			String sutIp, String sutRecvPort, String simRecvPort, String simSendPort, 
			String sutName, 
							String userName,  
							String passWord,  
							String sctpClient, 
							String oneClick, 
							String verboseLevel)
	{		this.ptclId = ptclId;
			// Assigns by position from twenty parameters, many of them adjacent Strings. Swapping
			// two String arguments at a call site still compiles and silently puts the values in
			// the wrong fields.
			this.nickName = nickName;
			this.portNumber = portNumber;
			this.backendIpAddr = backendIpAddr;
			this.profileId = profileId;
			this.currClientIpAddr = currClientIpAddr;  
			this.bscSetupProfileId = bscSetupProfileId; 
             this.intfId = intfId;   
			this.binaryPath = binaryPath;   
			this.coreBinary = coreBinary;  
			this.sutIp = sutIp;  
			this.sutRecvPort = sutRecvPort;  
	     	this.simRecvPort = simRecvPort;  
			this.simSendPort = simSendPort;  
						this.sutName = sutName; 
							this.userName = userName; 
							this.passWord = passWord;  
							this.sctpClient = sctpClient; 
							this.oneClick = oneClick;  
							this.verboseLevel = verboseLevel;	
	}

	//getters and setters
	public int getPtclId() {
		return ptclId;
	}

	public void setPtclId(int ptclId) {
		this.ptclId = ptclId;
	}

    public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public int getPortNumber() {
		return portNumber;
	}


	/**
	 * Accepts any int, including zero or negative values; no port range is checked.
	 */
	public void setPortNumber(int portNumber) {
		this.portNumber = portNumber;
	}

	
	public String getBackendIpAddr() {
		return backendIpAddr;
	}


	public void setBackendIpAddr(String backendIpAddr) {
		this.backendIpAddr = backendIpAddr;
	}

    public int getProfileId() {
		return profileId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}
	 public String getCurrClientIpAddr() {
		return currClientIpAddr;
	}
	public void setCurrClientIpAddr(String currClientIpAddr) {
		this.currClientIpAddr = currClientIpAddr;
	}
	
	 public int getBscSetupProfileId() {
		return bscSetupProfileId;
	}
	public void setBscSetupProfileId(int bscSetupProfileId) {
		this.bscSetupProfileId = bscSetupProfileId;
	}
	
	public int getIntfId() {
		return intfId;
	}
	public void setIntfId(int intfId) {
		this.intfId = intfId;
	}
    
   public String getBinaryPath() {
		return binaryPath;
	}
	public void setBinaryPath(String binaryPath) {
		this.binaryPath = binaryPath;
	}
	
     public String getCoreBinary() {
		return coreBinary;
	}
	public void setCoreBinary(String coreBinary) {
		this.coreBinary = coreBinary;
	}
	 public String getSutIp() {
		return sutIp;
	}
	public void setSutIp(String sutIp) {
		this.sutIp = sutIp;
	}
	
	public String getSutRecvPort() {
		return sutRecvPort;
	}
	public void setSutRecvPort(String sutRecvPort) {
		this.sutRecvPort = sutRecvPort;
	}
	
	 public String getSimRecvPort() {
		return simRecvPort;
	}
	public void setSimRecvPort(String simRecvPort) {
		this.simRecvPort = simRecvPort;
	}
	
	public String getSimSendPort() {
		return simSendPort;
	}
	public void setSimSendPort(String simSendPort) {
		this.simSendPort = simSendPort;
	}
	public String getSutName() {
		return sutName;
	}
	public void setSutName(String sutName) {
		this.sutName = sutName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassWord() {
		return passWord;
	}
	public void setPassWord(String passWord) {
		this.passWord =passWord;
	}
	public String getSctpClient() {
		return sctpClient;
	}
	 public void setSctpClient(String sctpClient) {
		 
	this.sctpClient = sctpClient;
		}
	public String getOneClick() {
		return oneClick;
	}
	public void setOneClick(String oneClick) {
		this.oneClick = oneClick;
	}
	
	public String getVerboseLevel() {
		return verboseLevel;
	}
	public void setVerboseLevel(String verboseLevel) {
		this.verboseLevel = verboseLevel;
	}
}
