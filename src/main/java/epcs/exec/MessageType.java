package epcs.exec;

import epcs.chart.Message;
import epcs.chart.Node;
import epcs.chart.SUT;

/**
 * This class is used for finding the type of the messgage to be connected to Node(NOD).
 */
public class MessageType {
	
	
		
	
	/**
	 * This function is used to findout the type of the message whether it is between
	 * node(NOD) or system application object(SUT).
	 * @param mesg Message
	 * @return  Returns Type Send/Recv/Error
	 */
	public String checkMsgType(Message mesg)
	{
		
		Node headNode = getHeadNode(mesg);
		
		Node tailNode = getTailNode(mesg);
		
		String type = null;
		
		// Same rules as checkDatanodeType: Node to SUT is "Send", SUT to Node is "Recv", Node to
		// Node is "Error", and anything else returns null.
		if(tailNode instanceof Node && headNode instanceof SUT){
			
			type = "Send";
			
		}
	
		else if(tailNode instanceof SUT && headNode instanceof Node){
			
			type = "Recv";
		}
		
		else if(tailNode instanceof Node && headNode instanceof Node){
			
			type = "Error";
			
		}
		return type;	
		
	}
	
	
	
	/**
	 * This function returns the head node of the message (in which the specific message is concerned.)
	 * @param msg Message
	 * @return Head Node of the message (between which two Nodes message is travelling).
	 */
	public Node getHeadNode(Message msg){
		
		Message mesg1 = msg; 
		Node headNode = mesg1.getHeadNode();
		return headNode;
	}
	
	
	
/**
 * This function returns the tail node of the message.
 * @param msg Message
 * @return Tail Node of the message(between which two Nodes message is travelling).
 */
	public Node getTailNode(Message msg){
		
		Message msgg = msg;
		Node tailNode = msgg.getTailNode();
		return tailNode;
		
	}
}
