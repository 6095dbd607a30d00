/*
 * Holds the text settings of one server and simulator setup as private String fields, each with a
 * getter and setter; nothing is validated or converted, and every field is null until its setter
 * is called.
 */
package epcs.intf.db;

public class ServerConfigPojo {
	
	


	private String userName;
	/**
	 * Stored and returned as plain text, exactly as given.
	 */
	private String passWord;
	private String binaryPath;
	/**
	 * Addresses are kept as given, with no format check.
	 */
	private String feIpAddress;
	private String feBinary;
	private String simulatorValue;
	/**
	 * Port numbers are Strings here, so any range check or parsing to int falls to the code that
	 * reads them.
	 */
	private String fePortNumber;
	/**
	 * Kept as text like the other fields; callers parse it if they need a number.
	 */
	private String instanceNumber;
	private String coreBinary;
	private String sutIpAddress;
	/**
	 * sutRecvPortNumber, simSendPortNumber and simRecvPortNumber are text too, with no check that
	 * they differ.
	 */
	private String sutRecvPortNumber;
	private String simSendPortNumber;
	private String simRecvPortNumber;
	private String sutName;
	private String sctpClient;
	/**
	 * Held as a String rather than a boolean, so the values it may take are set by its callers.
	 */
	private String oneClick; 
	private String verboseLevel;
	
	
	/**
	 * Each accessor reads or writes its field directly; a null argument to a setter is stored as
	 * is.
	 */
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
		this.passWord = passWord;
	}
	public String getBinaryPath() {
		return binaryPath;
	}
	public void setBinaryPath(String binaryPath) {
		this.binaryPath = binaryPath;
	}
	public String getFeIpAddress() {
		return feIpAddress;
	}
	public void setFeIpAddress(String feIpAddress) {
		this.feIpAddress = feIpAddress;
	}
	public String getFeBinary() {
		return feBinary;
	}
	public void setFeBinary(String feBinary) {
		this.feBinary = feBinary;
	}
	public String getSimulatorValue() {
		return simulatorValue;
	}
	public void setSimulatorValue(String simulatorValue) {
		this.simulatorValue = simulatorValue;
	}
	public String getFePortNumber() {
		return fePortNumber;
	}
	public void setFePortNumber(String fePortNumber) {
		this.fePortNumber = fePortNumber;
	}
	public String getInstanceNumber() {
		return instanceNumber;
	}
	public void setInstanceNumber(String instanceNumber) {
		this.instanceNumber = instanceNumber;
	}
	public String getCoreBinary() {
		return coreBinary;
	}
	public void setCoreBinary(String coreBinary) {
		this.coreBinary = coreBinary;
	}
	public String getSutIpAddress() {
		return sutIpAddress;
	}
	public void setSutIpAddress(String sutIpAddress) {
		this.sutIpAddress = sutIpAddress;
	}
	public String getSutRecvPortNumber() {
		return sutRecvPortNumber;
	}
	public void setSutRecvPortNumber(String sutRecvPortNumber) {
		this.sutRecvPortNumber = sutRecvPortNumber;
	}
	public String getSimSendPortNumber() {
		return simSendPortNumber;
	}
	public void setSimSendPortNumber(String simSendPortNumber) {
		this.simSendPortNumber = simSendPortNumber;
	}
	public String getSimRecvPortNumber() {
		return simRecvPortNumber;
	}
	public void setSimRecvPortNumber(String simRecvPortNumber) {
		this.simRecvPortNumber = simRecvPortNumber;
	}
	public String getSutName() {
		return sutName;
	}
	public void setSutName(String sutName) {
		this.sutName = sutName;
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
