/*
 * Holds one parameter parsed from a trace message: its name, actual value, expected value and the
 * number of the message it belongs to. TraceMessage.decodeTraceParamData creates one for each
 * parameter token and fills it through the setters. toString prints everything except the message
 * number.
 */
package epcs.result;

public class TraceParameter
{
	private String m_paramName;	
	private String m_paramValue;
	private String m_expectedParamValue;
	private int m_nmsgUniqueNo;
	
	public String getExpectedParamValue() {
		return m_expectedParamValue;
	}
	
	//get the unique no of tracemessage
	public int getMsgUniqueNo() {
		return m_nmsgUniqueNo;
	}
	
	public String getParamName() {
		return m_paramName;
	}
	
	public String getParamValue() {
		return m_paramValue;
	}
	
	public void setExpectedParamValue(String paramExpectedValue) {
		m_expectedParamValue = paramExpectedValue;
	}
	
	//set the unique no of tracemessage
	public void setMsgUniqueNo(int uniqueNo) {
		m_nmsgUniqueNo = uniqueNo;
	}
	
	public void setParamName(String paramName) {
		m_paramName = paramName;
	}
	
	public void setParamValue(String paramValue) {
		m_paramValue = paramValue;
	}
		
	public String toString()
	{
		return "\n[Trace Parameter]\n" + 
				"Name=" +m_paramName + 
				"\nValue=" + m_paramValue  +
				"\nExpected Value=" + m_expectedParamValue;
	}
}
