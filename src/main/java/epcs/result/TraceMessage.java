package epcs.result;

import epcs.util.LogObject;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Parses the trace message data and populates necessary variables.
 * 
 */
public class TraceMessage 
{
	private String m_msgName="";
	private String m_msgDirection="";
	private String m_msgFromNo="";
	private String m_msgToNo="";
	private String m_sentRecvdTime="";
	private String m_errorCode="";
	private String m_msgErrDesc="";	
	private String m_msgDump="";
	private String m_hexMsgDump="";
	private String m_msgUniqueNo = "";//declared to have the unique number related to each tracemessage
	private ArrayList m_traceParamList = new ArrayList();
	private String m_msgTrcaeData;
		
	   
	/**
	 * Parses the trace data given as input and populates corresponding member variables.
	 * @param p_strTrace
	 * @param timeStamp
	 */
	public void decodeTraceData(String p_strTrace, String timeStamp)
	{
		m_msgTrcaeData = p_strTrace;
		int nMsgArraySize = 10;
		int nMsgUniqueNo = 0;//initialized to 0;
		int nMsgCounter = 0;
		try
		{	
			// Fields are separated by "^". The separators are returned as tokens and counted, so
			// an empty field keeps its slot (left null) and later fields stay in place.
			StringTokenizer traceMessageString = new StringTokenizer(p_strTrace, "^",true);
			String[] traceMsgDetails = new String[nMsgArraySize];
			while(traceMessageString.hasMoreTokens())
			{						
				String strToken = traceMessageString.nextToken();
				if(strToken.equals("^"))
				{
					nMsgCounter ++;
					continue;
				}
				// Slot 0 stays unused and fields fill slots 1 to 9; a tenth field throws
				// ArrayIndexOutOfBoundsException, which is caught and logged, leaving the fields
				// unset.
				traceMsgDetails[nMsgCounter + 1] =strToken;
				
			}
			m_msgName = traceMsgDetails[1];
			m_msgDirection = traceMsgDetails[2];			
			m_msgFromNo = traceMsgDetails[3];
			m_msgToNo = traceMsgDetails[4];
			m_msgDump=traceMsgDetails[5];
			m_errorCode=traceMsgDetails[6];
			m_msgErrDesc = traceMsgDetails[7];
			m_hexMsgDump=traceMsgDetails[8];	
			
			System.out.println("traceMsgDetails[9] b4"+traceMsgDetails[9]);			
			System.out.println("MsgName"+m_msgName+"Msg Direction"+m_msgDirection+"from"+m_msgFromNo+"msgTO"+m_msgToNo+
							   "Msg DUmp"+m_msgDump+"Error code"+m_errorCode+"Error Desc"+m_msgErrDesc+"Hex MSG"+m_hexMsgDump+
							   "Trace MSg Details"+traceMsgDetails[9]);
			LogObject.logInfo("MsgName"+m_msgName+"Msg Direction"+m_msgDirection+"from"+m_msgFromNo+"msgTO"+m_msgToNo+
					"Msg DUmp"+m_msgDump+"Error code"+m_errorCode+"Error Desc"+m_msgErrDesc+"Hex MSG"+m_hexMsgDump+
					"Trace MSg Details"+traceMsgDetails[9]);
			// The counter starts at zero for each call, so the unique number is always "1".
			nMsgUniqueNo ++; 
			m_msgUniqueNo = Integer.toString(nMsgUniqueNo); 
			m_sentRecvdTime = timeStamp;
			
			// Slot 9 holds the parameter list and is parsed only when present and not blank.
			if(traceMsgDetails[9] !=null)
			{
				System.out.println("traceMsgDetails[9]"+traceMsgDetails[9]);
				if(!(traceMsgDetails[9].trim().equals("")))
				{	
					//involve this trace data parsing when there is data for parsing
					decodeTraceParamData(traceMsgDetails[9]);
				}
			}
		}
		catch(Exception e)
		{
			LogObject.logError(e);
		}
	}
	public void decodeTraceParamData(String p_strTraceParam)
	{
		System.out.println();
		int nMsgUniqueNo = 0;	//initialized to 0
		try
		{
			  /*
		       * Parameter Format
		       * ParamName=ParamValue`Expected Value
		       * ~ is used to seperate params
		       * ` is used to separate expected values
		       * The tokenizer also returns the ~ separators as tokens.
		       */
			StringTokenizer paramTokenisedString = new StringTokenizer(p_strTraceParam, "~", true);
			
			while(paramTokenisedString.hasMoreTokens())
			{
				String paramValuePair = paramTokenisedString.nextToken();
				//Each token should be ParamName=ParamValue`Expected Value
				System.out.println("paramValuePair"+paramValuePair);
							
				if(!(paramValuePair.equals("~"))&&!(paramValuePair.equals("`")))
				{
					System.out.println("in the trace method decodeTraceParamData");
					TraceParameter traceParam = new TraceParameter();	
					//Text up to = is the param name
					traceParam.setMsgUniqueNo(nMsgUniqueNo);
					traceParam.setParamName(paramValuePair.substring(0, paramValuePair.indexOf("=")));
					// The value runs from after the first "=" to the last backquote, so "A=x`y"
					// gives value "x" and expected value "y".
					traceParam.setParamValue(paramValuePair.substring( paramValuePair.indexOf("=")+1, paramValuePair.lastIndexOf("`")));
					traceParam.setExpectedParamValue(paramValuePair.substring( paramValuePair.lastIndexOf("`")+1));
					//Once the Values are set, add the trace parameter to the list
					m_traceParamList.add(traceParam);
				}
			}
		}
		catch(Exception e)
		{
			LogObject.logError(e);
		}
	}
		public String getHexMsgDump() {
		System.out.println("m_hexMsgDump"+m_hexMsgDump);
		return m_hexMsgDump;
	}
		public String getMsgDirection() {
		return m_msgDirection;
	}
	

	public String getMsgDump() {
		return m_msgDump;
	}
	

	public String getMsgErrCode() {
		return m_errorCode;
	}

	public String getMsgErrDesc() {
		return m_msgErrDesc;
	}
	

	public String getMsgFromNo() {
		return m_msgFromNo;
	}
	

	public String getMsgName() {
		return m_msgName;
	}
	

	public String getMsgToNo() {
		return m_msgToNo;
	}
	
	//get the tracemessage unique no
	public String getMsgUniqueNo() {
		return m_msgUniqueNo;
	}


	public String getSentRecvdTime() {
		return m_sentRecvdTime;
	}
	

	public String getTraceData() {
		return m_msgTrcaeData;
	}
	

	public ArrayList getTraceParamList() {
		return m_traceParamList;
	}
	
	public void setHexMsgDump(String msgDump) {
		m_hexMsgDump = msgDump;
	}

	public void setMsgDirection(String msgDirection) {
		m_msgDirection = msgDirection;
	}

	public void setMsgDump(String msgDump) {
		m_msgDump = msgDump;
	}
	

	public void setMsgErrCode(String msgErrCode) {
		m_errorCode = msgErrCode;
	}


	public void setMsgErrDesc(String msgErrDesc) {
		m_msgErrDesc = msgErrDesc;
	}

	public void setMsgFromNo(String msgFromNo) {
		m_msgFromNo = msgFromNo;
	}

	public void setMsgName(String msgName) {
		m_msgName = msgName;
	}
	

	public void setMsgToNo(String msgToNo) {
		m_msgToNo = msgToNo;
	}
	
	//set the tracemessage unique no
	public void setMsgUniqueNo(String msgUniqueNo) {
		m_msgUniqueNo = msgUniqueNo;
	}

	public void setSentRecvdTime(String msgSentRecvdTime) {
		m_sentRecvdTime = msgSentRecvdTime;
	}
	

	public void setTraceParamList(ArrayList traceParamList) {
		m_traceParamList = traceParamList;
	}
	
	public String toString()
	{
		return "\n[Trace Message]\n" + 
				"Name=" +m_msgName + 
				"\nDirection=" + m_msgDirection +
				"\nFrom=" + m_msgFromNo + 
				"\nTo=" + m_msgToNo +
				"\nTime=" + m_sentRecvdTime +
				"\nCode=" + m_errorCode +
				"\nErrorDesc="+m_msgErrDesc+		
				"\nMsg Dump=" + m_msgDump + 
				"\nHex Dump=" + m_hexMsgDump + 		
				"\nUniqueNo="+m_msgUniqueNo;
	}
	
}
