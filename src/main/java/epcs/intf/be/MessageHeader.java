package epcs.intf.be;

import epcs.util.LogObject;

/**
 * The header fields are encoded in a fixed order: id, type, sequence number, length.
 */
public class MessageHeader
{

	/** <br> 
	 * In GUI-BE Interface<br> 
	 */
	public static final byte GUI_EXECUTE_SCENARIO = 1;

	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */
	public static final byte GUI_STOP_SCENARIO = 2;

	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */
	public static final byte GUI_SET_ONLINE_COLLECTION = 3;

	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */
	public static final byte GUI_RESET_ACTIVITY_INDIC = 4;

	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */	
	public static final byte GUI_APPLY_CONFIG = 5;

	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */
	public static final byte GUI_GET_SIM_STATUS = 6;

	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */
	public static final byte GUI_GET_OFFLINE_LOG = 7;
	
	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */
	public static final byte GUI_GET_LOG_FILE_NAMES = 8;
	
	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */
	public static final byte GUI_DEL_LOG_FILE = 9;
	
	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */
	 public static final byte GUI_SEND_DATA_ASYNC = 10;
	
	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */	 
	 public static final byte GUI_REBOOT_SUT_ASYNC = 11; 
	 
	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */	 
	 public static final byte GUI_SCEN_EXEC_COMP_ASYNC = 12; 
	 
	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */	 
	public static final byte GUI_RESET_SIMULATOR_ASYNC = 13;
	
	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */	 
	public static final byte GUI_COMM_EXECUTE_SCENARIO = 14;
	
	/** <br>
	 * In GUI-BE Interface <br> 
	 */
	public static final byte GUI_APPLY_PROFILE_CONFIG = 15;
	
	/** 
	 * <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */
	public static final byte GUI_EXECUTE_CALL_MODEL = 16;
	
	/** 
	 * <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */
	public static final byte GUI_STOP_CALL_MODEL = 17;
	
	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */
	 public static final byte GUI_COMM_EXECUTE_CALL_MODEL = 18;
	
	/** <br> 
	 * In GUI-BE Interface<br> 
	 * 
	 */
	 public static final byte GUI_CALL_MOD_EXEC_COMP_ASYNC= 19;
	
	/** <br>
	 * In GUI-BE Interface <br> 
	 *  
	 */
	 public static final byte GUI_DISPLAY_BE_DATA = 20;
	
	/** <br>
	 * In GUI-BE Interface <br> 
	 *  
	 */
	public static final byte BE_ESTABLISH_GUI_CONN = 101;
	
	/** <br>
	 * In GUI-BE Interface <br> 
	 * 
	 * 
	 */
	 public static final byte BE_GUI_CLIENT_DISCONNECTED = 102;						
	
	/** <br>
	 *  This contains the length of the message
	 *  header 
	 */
	 public static final int HEADER_LENGTH = 18;
	 /** <br>
	  * This indicates the message type
	  * that the type of message is a Request message.
	  */
	public static final byte MSG_TYPE_REQUEST = 0x01;
	 
	/** <br>
	 * This indicates the message type is a 
	 * Response Message.
	 */
	public static final byte MSG_TYPE_RESPONSE = 0x02;
	 
	 /** <br>
	  * This indicates the message type is a 
	  * Push Message.
	  */
	public static final byte MSG_TYPE_PUSH = 0x03;
	 
	 //Attributes
	//MessageId
	public byte m_bytMsgId; 
	
	//MessageType
	public byte m_bytMsgType;
	
	//MessageSequenceNumber
	public int m_nMessageSeqNo;
	
	//MessageContentLength
	public int m_nMessageLength;
	
	
	/** <br> 
	 * default constructor
	 */
	public MessageHeader(){}
	
	/** <br>
	 * The constructor to intialize the fields of the class
	 * with the values
	 * passed as arguements 
	 * @param p_bytMsgId : This represents the Message Identification
	 * @param p_bytMsgType : This represents the Message type
	 * @param p_nMsgSeqNo : This represents the Message Sequence Number
	 *                      which will be incremented for each message
	 */
	public MessageHeader(byte p_bytMsgId,byte p_bytMsgType, int p_nMsgSeqNo )
	 {
	 	m_bytMsgId = p_bytMsgId;

	 	m_bytMsgType = p_bytMsgType;
 		
 		m_nMessageSeqNo = p_nMsgSeqNo;	
	 }
	 
	 /** <br> 
	  * This method is used to decode the message header.
	  * @param p_bytarrMsgContent - parameter ,byte[] type
	  * @return byte[] type
	  * @throws an Exception
	  */
	 public byte[] decode(byte[] p_bytarrMsgContent)throws Exception
	 {
		 	// The returned bytes are whatever follows the header, i.e. the message body.
		 	byte[] bytarrHdr = GUIUtils.decode(this, new String[]
		 														{"m_bytMsgId","m_bytMsgType","m_nMessageSeqNo","m_nMessageLength"},
		 														p_bytarrMsgContent);
		 	LogObject.logInfo("Decoded MessageHeader : " + this);													
		 													
		 														
		 	return bytarrHdr;												
		 													
		 	
	 }
	 
	 /** <br>
	   * This method is used to encode the message header passed.
	   * @return byte[] type
	   * @throws  an Exception
	   */
	 public byte[] encode() throws Exception
	 {
	 	LogObject.logInfo("Encoded MessageHeader");
		// The field names must stay in the same order as in decode, or the header will be misread.
		return GUIUtils.encode(this, new String[]
										{"m_bytMsgId","m_bytMsgType","m_nMessageSeqNo","m_nMessageLength"});														
		
	 }

	 /** <br>
	   * This method is used to get the length of the message
	   * @return int type
	   */
	public int getMessageLength()
	{
		return m_nMessageLength;
	}
	
	/** <br>
	 * This method returns the sequence number
	 * of the message
	 * @return int type
	 */
	public int getMessageSeqNo()
	{
		return m_nMessageSeqNo;	
	}
	
	/** <br> 
	  * This method returns the Message Id of th eMessage
	  * @return byte type
	  */
	 public byte getMsgId()
	{
		return m_bytMsgId;
	}
	 
	 /** <br>
	   * This method is used to return the Message type
	   * @return byte type 
	   */
	public byte getMsgType()
	{
		return m_bytMsgType;
	}
	
	/** <br>
	 * This method is used to set the message length
	 * passed as parameter.
	 * @param p_nMsgLength - The parameter type int type
	 */
	public void setMessageLength(int p_nMsgLength)
	{
		m_nMessageLength = p_nMsgLength;
	}
	 
	/** <Br>
	  * Thie method is used to set the Message ID
	  * into the variable m_bytMsgId passed as the parameter 
	  * @param p_bytMsgId - The parameter type byte type
	  */
	public void setMsgId(byte p_bytMsgId)
	{
		 m_bytMsgId = p_bytMsgId;
	}
	
	/** <br>
	  * This method is used to set the Message Type into
	  * the variable m_bytMsgType 
	  * @param p_bytMsgType -parameter of  byte type
	  */
	public void setMsgType(byte p_bytMsgType)
	{
		m_bytMsgType = p_bytMsgType;
	}	 
	 
	/** <Br>
	  * This method is used to return the values of the 
	  * header fields in a string
	  * @return String type
	  */
	public String toString()
	{
		
		return "\nID: "+m_bytMsgId + "\n Type : " + m_bytMsgType + "\n SeqNo: " + m_nMessageSeqNo + 
				"\n Length : " + m_nMessageLength ;
	}	 		
}
