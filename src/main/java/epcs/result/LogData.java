/*
 * Holds one logged message's details (id, name, endpoints, time, error code and text, dump,
 * direction and parameters) as plain fields behind getters and setters, with no checks between
 * them.
 */
package epcs.result;

import java.util.ArrayList;

public class LogData {
	
	private int m_nMsgLogId;

	private String m_strMsgName = "";

	private String m_strSentFrom = "";

	private String m_strSentTo = "";

	private String m_strSendRecvTime = "";

	private int m_nErrCode;

	private String m_strErrDesc = "";

	private String m_strMsgDump = "";

	/**
	 * Stays null until setMessageParameters runs, unlike the string fields, which start empty so
	 * their getters never return null unless a setter passes null.
	 */
	private ArrayList m_arlParam;

	private int m_nMsgDir = 0;

	public int getErrorCode() {
		return m_nErrCode;
	}

	public String getErrorDesc() {
		return m_strErrDesc;
	}

	public int getMessageDirection() {
		return m_nMsgDir;
	}

	public String getMessageDump() {
		return m_strMsgDump;
	}

	public int getMessageLogId() {
		return m_nMsgLogId;
	}

	public String getMessageName() {
		return m_strMsgName;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show up here.
	 */
	public ArrayList getMessageParameters() {
		return m_arlParam;
	}

	public String getSentFrom() {
		return m_strSentFrom;
	}

	public String getSentReceiveTime() {
		return m_strSendRecvTime;
	}

	public String getSentTo() {
		return m_strSentTo;
	}

	public void setErrorCode(int nErrCode) {
		m_nErrCode = nErrCode;
	}

	public void setErrorDesc(String strErrDesc) {
		m_strErrDesc = strErrDesc;
	}

	public void setMessageDirection(int nMsgDir) {
		m_nMsgDir = nMsgDir;
	}

	public void setMessageDump(String strMsgDump) {
		m_strMsgDump = strMsgDump;
	}

	public void setMessageLogId(int nMsgLogId) {
		m_nMsgLogId = nMsgLogId;
	}

	public void setMessageName(String strMsgName) {
		m_strMsgName = strMsgName;
	}

	/**
	 * Keeps the given reference without copying it; null is accepted.
	 */
	public void setMessageParameters(ArrayList arlParam) {
		m_arlParam = arlParam;
	}

	public void setSentFrom(String strSentFrom) {
		m_strSentFrom = strSentFrom;
	}

	public void setSentReceiveTime(String strSendRecvTime) {
		m_strSendRecvTime = strSendRecvTime;
	}

	public void setSentTo(String strSentTo) {
		m_strSentTo = strSentTo;
	}
}
