package epcs.exec;

import java.util.ArrayList;

/**
 * This class is used for creating list of the respective Elements in the Chart.
 *
 */
public class CanvasObjectList {


	/**
	 * Holds whatever list the caller passes; the list is stored as given, so later changes to it
	 * by the caller show up here.
	 */
	private ArrayList m_nodeList;
	private ArrayList m_analyzerList;
	private ArrayList m_timerList;
	private ArrayList m_messageList;
	
	/**
	 * @return Returns the m_analyzerList.
	 */
	public ArrayList getAnalyzerList() {
		return m_analyzerList;
	}
	/**
	 * @return Returns the m_messageList.
	 */
	public ArrayList getMessageList() {
		return m_messageList;
	}
	/**
	 * @return Returns the m_nodeList.
	 */
	public ArrayList getNodeList() {
		return m_nodeList;
	}
	
	/**
	 * @return Returns the m_timerList.
	 */
	public ArrayList getTimerList() {
		return m_timerList;
	}
	
	/**
	 * @param guiAnalyzerList The m_analyzerList to set.
	 */
	public void setAnalyzerList(ArrayList guiAnalyzerList) {
		m_analyzerList = guiAnalyzerList;
		System.out.println("in Analyze Object"+m_analyzerList);
	}
	
	/**
	 * @param guiMessageList The m_messageList to set.
	 */
	public void setMessageList(ArrayList guiMessageList) {
		m_messageList = guiMessageList;
		System.out.println("in message Object"+m_messageList);
	}
	
	/**
	 * @param guiNodeList The m_nodeList to set.
	 */
	public void setNodeList(ArrayList guiNodeList) {
		m_nodeList = guiNodeList;
		System.out.println("in Canvas Object"+m_nodeList);
	}
	
	/**
	 * @param guiTimerList The m_timerList to set.
	 */
	public void setTimerList(ArrayList guiTimerList) {
		m_timerList = guiTimerList;
		System.out.println("in timer Object"+m_timerList);
	}
	


}
