package epcs.exec;

import epcs.chart.DataNode;
import epcs.common.AppMessages;
import epcs.main.MainFrame;

import java.util.ArrayList;

/**
 * This class is used for performing the Semantics on the Data Node (DAN) in the chart.
 */
public class DataNodeTest {
	
	/**
	 * Kept only as the list from the latest check; the node itself is kept in datanode.
	 */
	private ArrayList m_attachedObjList;
	private DataNode datanode;

	
	/**
	 * This function used for DATANODE verification if it contains any errors.
	 * @param attachedList ArrayList
	 * @param attachedObjIndex int 
	 * @return  Returns true if it Correct else returns False.
	 */
	public boolean datanodeCheck(ArrayList attachedList,int attachedObjIndex){
		
		DataNodeType m_datanodeType = new DataNodeType();
		boolean datanodeFlag=true;	
		
		m_attachedObjList = attachedList;
		
		int datanodeIndex = attachedObjIndex;
		
		datanode = (DataNode)m_attachedObjList.get(datanodeIndex);
		
		//	Error #: 17
		
		if(datanode.getName().equals("")){
			
			setError(17);
					
			System.out.println("Datanode Parameter not set in DatanodeEditor\n");
			
				return false;
		}
		
		
		
		String datanodeType = m_datanodeType.checkDatanodeType(datanode);
		
		//the data node must not connect two nodes
		
		if(datanodeType == null || datanodeType.equals("Error")){				
			setError(18);
							
			System.out.println("Two CONSECUTIVE NODES SHOULD NOT CONNECTED WITH MSG");
			
			datanodeFlag = false;

		}

		return datanodeFlag;	
	}

	/**
	 * This function is used for setting the error code for the particular data node.
	 * @param errorCode int
	 */
	public void setError(int errorCode){					
		// datanode is set by datanodeCheck; calling this before it throws NullPointerException.
		datanode.setErrorCode(errorCode);
		MainFrame.out(AppMessages.getError(errorCode));
	}
}
