package epcs.exec;

import epcs.chart.Message;
import epcs.common.AppMessages;
import epcs.main.MainFrame;

import java.util.ArrayList;

/**
 * This class is used for testing the Message Connection with the Node in the chart.
 */
public class MsgTest {
	
	private ArrayList m_attachedObjList;
	private Message message;

	
	/**
	 * This function is used for checking the message if it contains any errors of not
	 * and also for finding the type of the Message whether it is SEND or RECV.
	 * @param attachedList ArrayList
	 * @param attachedObjIndex int
	 * @return true if message is correct else returns False.
	 */
	public boolean msgCheck(ArrayList attachedList,int attachedObjIndex){
			
		MessageType m_msgType = new MessageType();
		boolean msgFlag = true;	
		
		m_attachedObjList = attachedList;
		
		
		int msgIndex = attachedObjIndex;
		
		// Throws ClassCastException if the element at this index is not a Message.
		message = (Message)m_attachedObjList.get(msgIndex);
		
		//		 Error #: 17
		if(message.getName().equals("")){
			
			setError(17);					
			System.out.println("Message Parameter not set in MessageEditor\n");			
			return false;
		}
	
		String msgType = m_msgType.checkMsgType(message);
		
		//the message must not connect two nodes
		
		if(msgType == null || msgType.equals("Error")){				
			setError(18);	
			System.out.println("Two CONSECUTIVE NODES SHOULD NOT CONNECTED WITH MSG");
			msgFlag = false;
		}
		
	
		return msgFlag;
	}

	
	/**
	 * This function is used for setting the error name for the particular msg.
	 * @param errorCode int
	 */
	public void setError(int errorCode){					
		message.setErrorCode(errorCode);
		MainFrame.out(AppMessages.getError(errorCode));
	}
}
