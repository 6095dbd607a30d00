package epcs.exec;

import epcs.chart.DataNode;
import epcs.chart.Node;
import epcs.chart.SUT;

/**
 * This class is used for finding the type of the data node to be connected to 
 * whether it is connected to the Node(NOD) or System application object(SUT).
 */
public class DataNodeType {
	
	
	/**
	 * This function is used to get the type of the data node whether it is connected 
	 * to the node(NOD) or to the System application object(SUT).
	 * @param datanode 
	 * @return Returns the respective type of the Data Node.
	 */
	public String checkDatanodeType(DataNode datanode){
		
		
		Node headNode = getHeadNode(datanode);
		
		Node tailNode = getTailNode(datanode);
		
		String type = null;
		
		// Tail Node with head SUT gives "Send"; tail SUT with head Node gives "Recv"; Node on both
		// ends gives "Error". Any other pair, including null endpoints, returns null. The
		// instanceof tests are ordered, so if SUT is a subclass of Node, a SUT tail matches the
		// first test.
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
	 * This function is used to get the Headnode of the Data Node.
	 * @param datanode DataNode
	 * @return Returns Head Node of the Data Node
	 */
	public Node getHeadNode(DataNode datanode){
		
		DataNode datanode1 = datanode; 
		Node headNode = datanode1.getHeadNode();
		return headNode;
	}
	
	/**
	 * This function is used to get the Tail Node of the Data Node
	 * @param datanode DataNode
	 * @return Returns Tail Node of the Data Node
	 */
	public Node getTailNode(DataNode datanode){
		
		DataNode dataNode1 = datanode;
		Node tailNode = dataNode1.getTailNode();
		return tailNode;
		
	}
	

}
