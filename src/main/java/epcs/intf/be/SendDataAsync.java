/*
 * Decodes an asynchronous data message: a fixed header is read into the public fields, then the
 * record body is interpreted according to the information type byte. Statistics records become a
 * list of GetStatsRes, activity data becomes a two-int array, and trace and log records are joined
 * into one string. The getters return what decode stored, and encode returns null.
 */
package epcs.intf.be;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 *   SendDataAsync for generating Async Messages.  
 *
 */
public class SendDataAsync implements MessageFramer {
	
	//Information Type
	public static final int INFO_TYPE_ACTIVITY 		= 	1;
	public static final int INFO_TYPE_TRACE 		= 	2;
	public static final int INFO_TYPE_STATISTICS 	=   3;
	public static final int INFO_TYPE_LOG 	=   4;
	
	/*
	 * Message layout:
	 * nScenarioId, nExecutionId, m_objTimeStamp, InformationType, nNoOfRecords
	 * followed by the data records
	 */

	public int             m_nScenarioId;  
	public int             m_nExecutionId;
	public TimeStamp       m_objTimeStamp = new TimeStamp();
	public byte            m_bytInformationType;
	public short           m_nNoOfRecords;
	
	//Actual data
	public Object          m_objDataContent;
	public int[] 			m_objActivityData;

	@Override
	public byte[] decode(byte[] p_bytarrMsgContent) throws Exception {
		
		// The field names are listed in the order they occur in the message, and the bytes after
		// the header are used as the record body.
		byte[] bytarrDataContent = GUIUtils.decode(this, new String[] {  "m_nScenarioId",
																		 "m_nExecutionId",
																		 "m_objTimeStamp",
																		 "m_bytInformationType",
																		 "m_nNoOfRecords" }, p_bytarrMsgContent);
		
		// A type outside the four constants leaves the content unset and returns the body
		// unchanged.
		switch(m_bytInformationType) {
			case INFO_TYPE_STATISTICS:
				ArrayList<GetStatsRes> objData = new ArrayList<GetStatsRes>();
				for(int nCount=0; nCount < m_nNoOfRecords; nCount++) {
					GetStatsRes objStatsRes = new GetStatsRes();	
					// Each GetStatsRes reads its own record and hands back the bytes after it, so
					// records are decoded in sequence.
					bytarrDataContent =  objStatsRes.decode(bytarrDataContent);
					objData.add(objStatsRes);
					m_objDataContent = objData;
				}
	
			break;
			
			case INFO_TYPE_ACTIVITY:
			{
					m_objActivityData = new int[2];
					// Only a count of exactly one is read, and it takes twelve bytes (short, int,
					// short, int); any other count leaves both values at zero. The body is read
					// through a separate stream, so the returned array still holds these bytes.
					if(m_nNoOfRecords == 1) {						
						ByteArrayInputStream bis = new ByteArrayInputStream(bytarrDataContent);
						DataInputStream dis = new DataInputStream(bis);
						// Each value is preceded by a short that is skipped
						dis.readShort();
						m_objActivityData[0] = dis.readInt();
						dis.readShort();
						m_objActivityData[1] = dis.readInt();
						
					}
			}
			break;
			case INFO_TYPE_TRACE:
			case INFO_TYPE_LOG:
				StringBuffer strBuf = new StringBuffer();
				for(int i=0; i < m_nNoOfRecords; i++) {
					strBuf.append(GUIUtils.decodeString(bytarrDataContent));
					// The next record starts after this one's two shorts and its text.
					int nRecordLen = 4 + new DataInputStream(new ByteArrayInputStream(bytarrDataContent, 2, 2)).readShort();
					bytarrDataContent = Arrays.copyOfRange(bytarrDataContent, nRecordLen, bytarrDataContent.length);
				}
				// Records are appended with no separator between them.
				m_objDataContent = strBuf.toString();
				
			break;
		}
		return bytarrDataContent;
		
	}
	

	@Override
	public byte[] encode() {
		return null;
	}
	
	public int[] getActivityData() {
		return m_objActivityData;
	}
	
	public Object getDataContent() {
		return m_objDataContent;
	}
	
	public int getExecutionId() {
		return m_nExecutionId;
	}
	
	public byte getInformationType() {
		return m_bytInformationType;
	}

	public int getNoOfRecords() {
		return m_nNoOfRecords;
	}
	
	public int getScenarioId() {
		return m_nScenarioId;
	}
	
	public TimeStamp getTimeStamp() {
		return m_objTimeStamp;
	}
	
	public void setTimeStamp(TimeStamp timeStamp)
	{
		m_objTimeStamp = timeStamp;
	}
	
	
	@Override
	public String toString() {
		// The activity array is not included in this text.
		String str = "\nFeSendDataAsync-->ScenarioID: "+ m_nScenarioId +
		"\n Execution Id: "+ m_nExecutionId +
		"\n Info Type:  "+ m_bytInformationType +
		"\n No. of Recs: "+ m_nNoOfRecords +
		"\n TimeStamp: "+ m_objTimeStamp +
		"\nContent: "+ m_objDataContent;
		
		return str;
	}
	
	
}
