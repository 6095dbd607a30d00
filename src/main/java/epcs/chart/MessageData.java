/*
 * Holds the payload of one chart message: its name, command contents, xsd id and a set of delivery
 * settings such as wait time, addresses, category, type and sequence numbers. The no-argument
 * constructor gives fixed defaults, and the copy constructor makes a separate copy of every field
 * except the exception mapping list, which both objects then share. Message creates, duplicates
 * and saves these objects, reading the name, contents and xsd id.
 */
package epcs.chart;

import java.util.ArrayList;

public class MessageData
{
	/**
	 * -1 until setMsgXsdId is called; Message.toString saves it under XSD_ID.
	 */
	private int m_msgXsdId=-1;
	/**
	 * Separate from m_nSeqID, which getCmdSeqID and setCmdSeqID use.
	 */
	private int m_nMsgSeqNo=-1;
	
	private String m_strCmdContents;
	private String m_strMessageName;
	
	private int m_nWaitTime;  
	private int m_nMsgCategory;
	private int m_nMsgType;
	private String m_strFromAddress;
	private String m_strToAddress;
	private String m_strMsgRecptCriteria;
	/**
	 * Stays null unless setExcpMappingList is called, so getExcpMappingList can return null.
	 */
	private ArrayList m_excpMappingArrayList;
	private boolean m_bApplyException;
	private boolean m_bOutofSeq;
	private int m_nCompType;
	private int m_nPkgID;
	private int m_nSeqID;
	/**
	 * Left at 0 by the no-argument constructor.
	 */
	private int m_refNo;
	
	/**
	 * Every String field starts as "", so getters return empty text rather than null on a fresh
	 * object.
	 */
	public MessageData()
	{
		m_strCmdContents="";		
		m_strMessageName="";
		m_nWaitTime=0;
		
		m_nMsgCategory=1;
		m_nMsgType=1;
		
		m_strFromAddress="";
		m_strToAddress="";
		m_strMsgRecptCriteria="";
		m_bApplyException=false;
		m_bOutofSeq=false;
		
		m_nCompType=1;
		m_nPkgID=1;
		m_nSeqID=0;
	}
	
	public MessageData(MessageData msg)
	{
		m_msgXsdId=msg.m_msgXsdId;
		m_nMsgSeqNo=msg.m_nMsgSeqNo;
		// new String throws if any text field of the source is null, for example after
		// setCmdContents(null), so a source must hold non-null text in all five text fields.
		m_strCmdContents=new String(msg.m_strCmdContents);		
		m_strMessageName=new String(msg.m_strMessageName);
		m_nWaitTime=msg.m_nWaitTime;
		m_nMsgCategory=msg.m_nMsgCategory;
		m_nMsgType=msg.m_nMsgType;
		
		m_strFromAddress=new String(msg.m_strFromAddress);
		m_strToAddress=new String(msg.m_strToAddress);
		m_strMsgRecptCriteria=new String(msg.m_strMsgRecptCriteria);
		
		// The list is shared, not copied, so a change to it through either object is seen by both.
		m_excpMappingArrayList = msg.m_excpMappingArrayList;
		
		m_bApplyException = msg.m_bApplyException;
		m_bOutofSeq = msg.m_bOutofSeq;
		m_nCompType = msg.m_nCompType;
		
		m_nPkgID = msg.m_nPkgID;
		m_nSeqID = msg.m_nSeqID;
		// The sequence IDs and reference number are copied here too, so a copy starts with the
		// same numbers as its source.
		m_refNo = msg.m_refNo;
	}
	
	public boolean getApplyException() {
		return m_bApplyException;
	}
	
	public String getCmdContents() {
		return m_strCmdContents;
	}

	public int getCmdSeqID() {
		return m_nSeqID;
	}
	
	public int getCompType() {
		return m_nCompType;
	}

	public ArrayList getExcpMappingList() {
		return m_excpMappingArrayList;		
	}
	
	public String getFromAddress() {
		return m_strFromAddress ;
	}

	public String getMessageName() {//used in save
		return m_strMessageName;
	}
	
	public int getMsgCategory() {
		return m_nMsgCategory;
	}
	
	public String getMsgRecptCriteria() {
		return m_strMsgRecptCriteria;
	}

	public int getMsgSeqNo() {
		return m_nMsgSeqNo;
	}
	
	public int getMsgType() {
		return m_nMsgType;
	}
	
	public int getMsgXsdId() {
		return m_msgXsdId;
	}
	
	public boolean getOutofSeq() {
		return m_bOutofSeq;
	}
	
	public int getPkgID() {
		return m_nPkgID;
	}
		
	public int getRef() {
		return this.m_refNo;
	}
	
	public String getToAddress() {
		return m_strToAddress;
	}
	
	public int getWaitTime() {
		return m_nWaitTime;
	}
	
	
	public void setApplyException(boolean bApplyException){
		this.m_bApplyException=bApplyException;
		}
	
	public void setCmdContents(String strCmdContents)	{
		this.m_strCmdContents=strCmdContents;
	}
		
	/**
	 * Also prints the new value to standard output on each call.
	 */
	public void setCmdSeqID(int nSeqID) {
		this.m_nSeqID=nSeqID;
		System.out.println("Msg ID for each Message"+m_nSeqID);
	}
	
	public void setCompType(int nCompType)	{
		this.m_nCompType=nCompType;
	}
	
	public void setExcpMappingList(ArrayList arlExcpList){
		this.m_excpMappingArrayList=arlExcpList;
	}	
		
	public void setFromAddress(String strFromAddress) {
		this.m_strFromAddress=strFromAddress;
	}
	
	public void setMessageName(String strMessageName) {
		this.m_strMessageName=strMessageName;
	}
	
	public void setMsgCategory(int nMsgCategory) {
		this.m_nMsgCategory=nMsgCategory;
	}
	
	public void setMsgRecptCriteria(String strMsgRecptCriteria) {
		this.m_strMsgRecptCriteria=strMsgRecptCriteria;
	}
	
	public void setMsgSeqNo(int nMsgSeqNo) {
		this.m_nMsgSeqNo=nMsgSeqNo;
	}
	
	public void setMsgType(int nMsgType) {
		this.m_nMsgType=nMsgType;
	}	
	
	public void setMsgXsdId(int msgXsdId) {
		m_msgXsdId=msgXsdId;
	}
	
	public void setOutofSeq(boolean bOutOfSe) {
		this.m_bOutofSeq=bOutOfSe;
	}
	
	public void setPkgID(int nPkgID) {
		this.m_nPkgID=nPkgID;
	}	
		
	public void setRef(int refNO) {
		this.m_refNo=refNO;
	}	
	
	public void setToAddress(String strToAddress) {
		this.m_strToAddress=strToAddress;
	}
	
	public void setWaitTime(int nWaitTime){	
		this.m_nWaitTime=nWaitTime;
	}
	
}
