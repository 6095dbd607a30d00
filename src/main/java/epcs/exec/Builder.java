/*
 * Validates a flow chart drawn on an internal frame's canvas and, when it passes and the file is
 * saved, turns each simulator node's attached messages and data nodes into ordered data records
 * that are saved as a procedure. symbolValidate is the entry point: it loads the canvas lists into
 * the fields, runs validate over the node list, checks the save status and then calls
 * setMessageDataToNode with the frame title. Both validate and setMessageDataToNode order each
 * node's attached objects by Y through sorting, so a position means the same object in both
 * passes. setMessageDataToNode takes addresses from the SUT_TYPE property, a wait time from a
 * timer directly above, and exception mappings from an analyzer directly below, then hands all
 * nodes to ProcedureSaver at once. The result is reported to MainFrame and kept in the static
 * validateFlag.
 */
package epcs.exec;

import epcs.chart.Analyzer;
import epcs.chart.ChartTimer;
import epcs.chart.DataNode;
import epcs.chart.DataNodeData;
import epcs.chart.ExceptionMessageData;
import epcs.chart.FlowChartCanvas;
import epcs.chart.GraphicObjects;
import epcs.chart.Message;
import epcs.chart.MessageData;
import epcs.chart.Node;
import epcs.chart.SUT;
import epcs.common.AppProperties;
import epcs.intf.db.DataNodeMetaDataDAO;
import epcs.intf.db.MessageMetaDataDAO;
import epcs.intf.db.ProcedureMessageExceptionDAO;
import epcs.main.AppInternalFrame;
import epcs.main.FileInterface;
import epcs.main.MainFrame;
import epcs.main.ProcedureSaver;
import epcs.util.LogObject;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JDesktopPane;

public class Builder
{
	private Builder m_builder;

	/**
	 * Replaced by the canvas node list in symbolValidate; holds SUT, Node and other graphic
	 * objects and is what both validate and setMessageDataToNode iterate. Until symbolValidate
	 * runs it is the empty list from the constructor, so setMessageDataToNode alone would process
	 * nothing and save an empty node list.
	 */
	private ArrayList m_guiNodeList;

	private ArrayList m_analyzerList;

	private ArrayList m_messageList;

	private ArrayList m_dataNodeList;

	private ArrayList m_timerList;

	private ArrayList m_connectorList;

	private ArrayList m_noteList;

	private ArrayList m_arrowList;

	private ArrayList m_fileContentList;

	private FlowChartCanvas m_canvasObject;

	/**
	 * These four codes are case labels in validate's switch. They are final and set from
	 * constants, so they count as constant expressions; they must stay distinct, and their values
	 * matter only as labels.
	 */
	private final int MSG_CODE = 3;

	private final int DATANODE_CODE = 11;

	private final int ANALYZER_CODE = 7;

	private final int TIMER_CODE = 6;

	/**
	 * Each checker is given the Y-sorted attached list and an index, and returns whether the
	 * object at that index passes its kind's rule.
	 */
	private MsgTest m_msgTest;

	private DataNodeTest m_datanodeTest;

	private AnalyzerTest m_analyzerTest;

	private ChartTimerTest m_timerTest;

	/**
	 * Set from the first message of each simulator node and used in that node's scenario name. It
	 * holds "A" or "B" when the SUT type matches a branch, or otherwise the raw result of
	 * checkMsgType. It is not reset between nodes, so a node without messages reuses the previous
	 * node's value.
	 */
	private String strMsgType;

	private String strDataNodeType;

	private JDesktopPane m_deskTopPane;

	/**
	 * Static, so it is shared by every Builder. symbolValidate overwrites it with the result of
	 * validate on each call.
	 */
	public static boolean validateFlag = false;

	/**
	 * Supplies both the title, used as the test case name, and the canvas whose lists are loaded
	 * in symbolValidate.
	 */
	private AppInternalFrame m_internalframe;

	private MainFrame mainFrame;

	/**
	 * Constructor
	 */
	public Builder(AppInternalFrame internalFrame)
	{
		m_internalframe = internalFrame;

		// m_noteList is not created here and stays null until symbolValidate assigns it from the
		// canvas.
		m_guiNodeList = new ArrayList();
		m_analyzerList = new ArrayList();
		m_messageList = new ArrayList();
		m_dataNodeList = new ArrayList();
		m_timerList = new ArrayList();
		m_connectorList = new ArrayList();
		m_msgTest = new MsgTest();
		m_datanodeTest = new DataNodeTest();
		m_analyzerTest = new AnalyzerTest();
		m_timerTest = new ChartTimerTest();
	}

	/**
	 * Prints each flag and returns true only when all six are true. A single false, such as a node
	 * with no backend name, fails the whole validation.
	 */
	public boolean flagCheck(boolean msgFlag, boolean datanodeFlag,
			boolean anlyzerFlag, boolean timerFlag, boolean errorFlag, boolean nodeFlag)
	{
		System.out.println("MSG" + msgFlag);
		System.out.println("datanode" + datanodeFlag);
		System.out.println("analy" + anlyzerFlag);
		System.out.println("timer" + timerFlag);
		System.out.println("error" + errorFlag);
		System.out.println("Node" + nodeFlag);
		
		if (msgFlag && datanodeFlag && anlyzerFlag && timerFlag && errorFlag && nodeFlag)
		{
			return true;
		}
		else
			return false;
	}

	/**
	 * @return Object
	 */
	public GraphicObjects nextAttachedObject(ArrayList m_attachedObjList,
			int mIndex)
	{
		// Only the local copy of the index changes, so the caller's index is unchanged. With index
		// 2 this returns element 3. Callers call it only when the index is below size - 1, because
		// the last index would throw IndexOutOfBoundsException.
		mIndex++;
		GraphicObjects nextAttachedObj = (GraphicObjects) m_attachedObjList
				.get(mIndex);
		return nextAttachedObj;
	}

	/**
	 * @return Object.
	 */
	public GraphicObjects prevAttachedObject(ArrayList m_attachedObjList,
			int mIndex)
	{
		// Mirrors nextAttachedObject. Index 2 returns element 1. Callers call it only when the
		// index is above 0, because index 0 would ask for -1 and throw.
		mIndex--;
		GraphicObjects prevAttachedObj = (GraphicObjects) m_attachedObjList
				.get(mIndex);
		return prevAttachedObj;
	}

	/**
	 * Fills every simulator node with the data of its attached messages and
	 * data nodes and saves the resulting procedure.
	 */
	public boolean setMessageDataToNode(String p_strTestCaseName)
	{

		// Read once per build and compared with a fixed set of SUT names. A value that matches
		// none of them leaves the message type code at 0, keeps the raw type string, and carries
		// the addresses over from the previous attached object, or null for the first one.
		String sutType = AppProperties.getValue("SUT_TYPE");

		LogObject.log(this, "TestCase Name is " + p_strTestCaseName);
		String strTestCase = p_strTestCaseName;

		// The two classifiers return "Send" or another string for a message or data node. Only
		// "Send" selects the simulator-to-SUT direction below.
		MessageType obMsgType = new MessageType();
		DataNodeType obDataNodeType = new DataNodeType();

		String strToAdress = null;
		String strFromAddress = null;
		String strScenarioName = null;

		Node obNode = null;
		int nSize = m_guiNodeList.size();
		System.out.println("Size of node" + nSize);

		GraphicObjects node;
		ArrayList msgDataList;
		GraphicObjects attachedNode;
		GraphicObjects prevObject = null;
		GraphicObjects nextObject = null;
		Message message;
		DataNode dataNode;
		Analyzer anlayzer;
		int nPro_ID;
		int nAnalyzerSeqNo;

		ArrayList arlNodeList = new ArrayList();
		ArrayList msgMetaDataList;
		int nSizeOfMetaDataList;

		ArrayList scenMsgExcDAOList = null;
		ArrayList scenDataNodeExcDAOList = null;

		int msgIndx;
		int dataNodeIndx;

		ExceptionMessageData objMsgMetaDataDAO;

		// Counts only Node objects, not SUTs, and gives the one-based suffix of each scenario
		// name. The third simulator on the canvas gets "_3" even if SUTs appear between them in
		// the list.
		int nNodeCtr = 0;

		for (int i = 0; i < nSize; i++)
		{
			node = (GraphicObjects) m_guiNodeList.get(i);
			// SUTs carry no message data and are skipped. Objects that are neither SUT nor Node
			// fall to the last branch and are skipped too.
			if (node instanceof SUT)
			{
				System.out.println("its SUT");
			}
			else if (node instanceof Node)
			{

				System.out.println("its SIM");
				nNodeCtr++;
				obNode = (Node) m_guiNodeList.get(i);
				// A new list for each simulator node. It holds MessageData and DataNodeData
				// entries mixed, in the node's top-to-bottom order.
				msgDataList = new ArrayList();

				ArrayList attachedObjList = ((Node) obNode)
						.getAttachedObjList();

				System.err
						.println("#$%^&*(#$%^&&**obNode.getAttachedObjList()"
								+ attachedObjList);

				int listSize = attachedObjList.size();
				// Arranges the attached graphical objects by their Y
				// co-ordinates.
				ArrayList sortedAttachedList = sorting(attachedObjList);

				// Per-node counters. Only the first message of each node sets strMsgType.
				int msgCtr = 0;
				int dataNodeCtr = 0;

				for (int j = 0; j < listSize; j++)
				{

					attachedNode = (GraphicObjects) sortedAttachedList.get(j);

					// Both indices are the object's position among all attached objects, not among
					// messages alone. For example, with a timer at 0, a message at 1 and an
					// analyzer at 2, the message gets sequence number 2.
					msgIndx = j;

					dataNodeIndx = j;

					// Reset for every attached object. It stays 0 unless a ChartTimer sits
					// directly above in the sorted list.
					int waitTime = 0;
					if (attachedNode instanceof Message)
					{
						message = (Message) sortedAttachedList.get(msgIndx);
						System.out.println("msgIndx in Builder @ 366: "
								+ message.getMsgSeqNo());
						System.out.println("Msg Seq No in Builder @ 367: "
								+ message.getMsgSeqNo());
						// Overwrites the sequence number stored on the message, so the chart's Y
						// order decides numbering on every build.
						message.setMsgSeqNo(msgIndx + 1);
						System.out.println("Msg Seq No in Builder @ 369: "
								+ message.getMsgSeqNo());

						String msgType = obMsgType.checkMsgType(message);
						int ScenMsgType = 0;
						System.out.println("MSg type" + msgType);
						// Every SUT branch follows one pattern. "Send" means the simulator's
						// protocol name is the sender, the SUT name is the receiver, the code is 1
						// and the type is "A". Any other type swaps the addresses and uses code 2
						// and type "B". A new SUT type needs a branch here and another in the data
						// node chain below.
						if (sutType.equals("S-GW"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "S-GW";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "S-GW";
								ScenMsgType = 2;
								msgType = "B";

							}
						}
						else if (sutType.equals("P-GW"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "P-GW";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "P-GW";
								ScenMsgType = 2;
								msgType = "B";

							}
						}
						else if (sutType.equals("MBMS-GW"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "MBMS-GW";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "MBMS-GW";
								ScenMsgType = 2;
								msgType = "B";

							}
						}
						else if (sutType.equals("AMF"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "AMF";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "AMF";
								ScenMsgType = 2;
								msgType = "B";

							}
						}
						else if (sutType.equals("MME"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "MME";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "MME";
								ScenMsgType = 2;
								msgType = "B";

							}
						}

						else if (sutType.equals("MME+S-GW"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "MME+S-GW";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "MME+S-GW";
								ScenMsgType = 2;
								msgType = "B";

							}
						}

						else if (sutType.equals("MME+S-GW+P-GW"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "MME+S-GW+P-GW";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "MME+S-GW+P-GW";
								ScenMsgType = 2;
								msgType = "B";

							}
						}

						else if (sutType.equals("S-GW+P-GW"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "S-GW+P-GW";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "S-GW+P-GW";
								ScenMsgType = 2;
								msgType = "B";

							}
						}

						else if (sutType.equals("Src_MME"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "Src_MME";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "Src_MME";
								ScenMsgType = 2;
								msgType = "B";

							}
						}

						else if (sutType.equals("Tar_MME"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "Tar_MME";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "Tar_MME";
								ScenMsgType = 2;
								msgType = "B";

							}
						}

						else if (sutType.equals("Src_SGW"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "Src_SGW";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "Src_SGW";
								ScenMsgType = 2;
								msgType = "B";

							}
						}

						else if (sutType.equals("Tar_SGW"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "Tar_SGW";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "Tar_SGW";
								ScenMsgType = 2;
								msgType = "B";

							}
						}

						else if (sutType.equals("PGW_HO"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "PGW_HO";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "PGW_HO";
								ScenMsgType = 2;
								msgType = "B";

							}
						}

						else if (sutType.equals("GGSN"))
						{
							if (msgType.equals("Send"))
							{

								strToAdress = "GGSN";
								strFromAddress = obNode.getProtocolName();
								ScenMsgType = 1;
								msgType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "GGSN";
								ScenMsgType = 2;
								msgType = "B";

							}
						}

						// msgCtr counts messages only, so strMsgType comes from the first message
						// even when a data node comes before it.
						msgCtr++;
						if (msgCtr == 1)
						{
							strMsgType = msgType;
						}

						LogObject.log(this, "Executed inside Node Test"
								+ msgIndx);
						LogObject.logInfo("List size Bilder" + listSize);

						// Chooses the neighbours without going out of range. For a middle index
						// both are read. For index 0 with more objects, only next is read. For the
						// last index of several, only previous is read. A single-object list has
						// listSize - 1 == 0, so the first three tests fail and the fourth clears
						// both.
						if (msgIndx > 0 && msgIndx < listSize - 1)
						{

							prevObject = prevAttachedObject(sortedAttachedList,
									msgIndx);
							nextObject = nextAttachedObject(sortedAttachedList,
									msgIndx);
							System.out.println("PG1 Builder ");

						}
						else if (msgIndx == 0 && msgIndx < listSize - 1)
						{

							prevObject = null;
							nextObject = nextAttachedObject(sortedAttachedList,
									msgIndx);
							System.out.println("PG2 Builder ");

						}
						else if (msgIndx == listSize - 1 && listSize > 1)
						{

							prevObject = prevAttachedObject(sortedAttachedList,
									msgIndx);
							nextObject = null;
							System.out.println("PG 3 Builder ");

						}
						else if (msgIndx == listSize - 1)
						{
							prevObject = null;
							nextObject = null;
							System.out.println("PG 4 Builder ");

						}

						// Reads the same element as prevObject, so the wait time comes only from a
						// timer immediately above the message.
						if (prevObject != null
								&& prevObject instanceof ChartTimer)
						{
							ChartTimer timer = (ChartTimer) sortedAttachedList
									.get(msgIndx - 1);
							waitTime = ((ChartTimer) timer).getTime();
						}

						MessageData msgData;
						msgData = message.getMessageData();

						LogObject.log(this, "next Object Executed");

						// An analyzer directly below the message turns each entry of its exception
						// message list into one ProcedureMessageExceptionDAO. These are tied to
						// the analyzer's scenario id and this message's sequence number.
						if (nextObject != null
								&& nextObject instanceof Analyzer)
						{
							System.out.println("PG050509 B4 in if");
							anlayzer = (Analyzer) sortedAttachedList
									.get(msgIndx + 1);
							nAnalyzerSeqNo = anlayzer.getSeqNo();
							nPro_ID = anlayzer.getNode().getScenarioDAO()
									.getScenarioId();

							scenMsgExcDAOList = new ArrayList();
							msgMetaDataList = anlayzer.getExceptionMsgDataList();

							// With an empty exception list the mapping list stays empty, but the
							// message is still flagged to apply exceptions and to run out of
							// sequence.
							nSizeOfMetaDataList = msgMetaDataList.size();
							System.err.println("SIZEEEEEEEEE"
									+ nSizeOfMetaDataList);
							for (int k = 0; k < nSizeOfMetaDataList; k++)
							{

								ProcedureMessageExceptionDAO objScenMsgExcDAO = new ProcedureMessageExceptionDAO();
								objMsgMetaDataDAO = (ExceptionMessageData) msgMetaDataList
										.get(k);

								System.out.println("[objMsgMetaDataDAO.getExceptMsgID]"
										+ objMsgMetaDataDAO.getExceptMsgID());
								System.out.println("[objMsgMetaDataDAO.getExceptMsgName()]"
										+ objMsgMetaDataDAO.getExceptMsgName());
								System.out.println("[objMsgMetaDataDAO.getExecptMsgXsd()]"
										+ objMsgMetaDataDAO.getExecptMsgXsd());
								System.out.println("[objMsgMetaDataDAO.getOutPutPath()]"
										+ objMsgMetaDataDAO.getOutPutPath());

								int xsdID = objMsgMetaDataDAO
										.getExceptMsgID();
								System.err.println("Xsd ID for normal Msg in builder "
										+ xsdID);
								objScenMsgExcDAO.setScenarioId(nPro_ID);
								System.err.println("Procedure ID in Builder"
										+ objScenMsgExcDAO.getScenarioId());
								int msn = message.getMsgSeqNo();

								objScenMsgExcDAO.setMsgSeqNo(msn);
								System.err.println(" MSg Seq No......."
										+ objScenMsgExcDAO.getMsgSeqNo());

								// The default exception sequence number sits three past the
								// message, so message 2 gives 5. The nested loops below may change
								// it to 1.
								int excMsgSeqNo = msn + 3;

								objScenMsgExcDAO
										.setExceptionMsgSeqNo(excMsgSeqNo);

								System.err
										.println(" Exception Msg Seq No......."
												+ objScenMsgExcDAO
														.getExceptionMsgSeqNo());

								objScenMsgExcDAO
										.setExceptionMsgId(xsdID);

								System.err.println("Xsd ID in builder "
										+ xsdID);
								objScenMsgExcDAO
										.setExceptionMsgXsd(objMsgMetaDataDAO
												.getExecptMsgXsd());
								System.err.println(" Exception Msg Xsd......."
										+ objScenMsgExcDAO
												.getExceptionMsgXsd());
								// The test inside these loops depends on neither t nor n, so the
								// loops only repeat it. The net effect is that the exception
								// sequence number becomes 1 when the message's analyzer reference
								// equals this analyzer's sequence number and its output reference
								// equals its own sequence number. Otherwise it keeps msn + 3.
								for (int t = 0; t < nSizeOfMetaDataList; t++)
								{
									System.err.println("nAnalyzerSeqNo"
											+ nAnalyzerSeqNo);
									System.err.println("message.getAnalyzerRef()"
											+ message.getAnalyzerRef());
									if (message.getAnalyzerRef() == nAnalyzerSeqNo)
									{
										System.out.println("PG 577 in for 7");
										for (int n = 0; n < 4; n++)
										{

											System.err.println("message.getMsgSeqNo()"
													+ message.getMsgSeqNo());
											System.err.println("message.getOutputRef()"
													+ message.getOutputRef());
											if (message.getOutputRef() == message
													.getMsgSeqNo())
											{
												System.out.println("PG 583 in for 9");
												System.out.println(" PG_2204  Exception Message Sequence No"
														+ n);
												objScenMsgExcDAO.setExceptionMsgSeqNo(1);
											}
										}
									}
								}
								System.out.println("PG050509 B4 add");
								scenMsgExcDAOList.add(objScenMsgExcDAO);
								System.out.println("PG050509 after add");
							}
							msgData.setExcpMappingList(scenMsgExcDAOList);
							msgData.setApplyException(true);
							msgData.setOutofSeq(true);

							System.err
									.println("Exceuting IF instanceof Analyzer ");

						}
						else
						{
							System.err
									.println("Exceuting ELSE instanceof Analyzer ");
							LogObject
									.logInfo("Exceuting ELSE instanceof Analyzer ");
							scenMsgExcDAOList = new ArrayList();
							msgData.setExcpMappingList(scenMsgExcDAOList);
							msgData.setApplyException(false);
							msgData.setOutofSeq(false);
						}
						MessageMetaDataDAO msgMetaDataDao = new MessageMetaDataDAO();		
						// A new DAO looks up the XSD id from the message's protocol id and name
						// for each message.
						msgData.setMsgXsdId(msgMetaDataDao.getXsdID(message.getProtocolID(),message.getName()));
						// Category is always 1, and the command sequence id copies the message
						// sequence number. The type code is 1 or 2, or 0 when the SUT type matched
						// no branch.
						msgData.setMsgCategory(1);
						msgData.setMsgSeqNo(message.getMsgSeqNo());
						msgData.setMsgType(ScenMsgType);
						msgData.setWaitTime(waitTime);
						msgData.setCmdContents(message.getContent());
						msgData.setFromAddress(strFromAddress);
						msgData.setToAddress(strToAdress);
						msgData.setMessageName(message.getName());
						msgData.setMsgRecptCriteria("");
						msgData.setCmdSeqID(message.getMsgSeqNo());
						msgDataList.add(msgData);
						LogObject.logInfo("12");
					}
					else if (attachedNode instanceof DataNode)
					{

						dataNode = (DataNode) sortedAttachedList
								.get(dataNodeIndx);
						System.out.println("dataNodeIndx in Builder @ 366: "
								+ dataNode.getDataNodeSeqNo());
						System.out.println("DataNode Seq No in Builder @ 367: "
								+ dataNode.getDataNodeSeqNo());
						// Data nodes share the positional numbering with messages. A data node at
						// position 3 gets sequence number 4.
						dataNode.setDataNodeSeqNo(dataNodeIndx + 1);
						System.out.println("DataNode Seq No in Builder @ 369: "
								+ dataNode.getDataNodeSeqNo());

						// Uses the same SUT branch pattern as messages. Here it fills
						// ScenDataNodeType and strDataNodeType.
						String dataNodeType = obDataNodeType
								.checkDatanodeType(dataNode);
						int ScenDataNodeType = 0;
						System.out.println("DataNode type" + dataNodeType);
						if (sutType.equals("S-GW"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "S-GW";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "S-GW";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}
						else if (sutType.equals("P-GW"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "P-GW";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "P-GW";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}
						else if (sutType.equals("MBMS-GW"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "MBMS-GW";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "MBMS-GW";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}
						else if (sutType.equals("AMF"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "AMF";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "AMF";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}
						else if (sutType.equals("MME"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "MME";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "MME";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}

						else if (sutType.equals("MME+S-GW"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "MME+S-GW";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "MME+S-GW";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}

						else if (sutType.equals("MME+S-GW+P-GW"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "MME+S-GW+P-GW";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "MME+S-GW+P-GW";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}

						else if (sutType.equals("S-GW+P-GW"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "S-GW+P-GW";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "S-GW+P-GW";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}

						else if (sutType.equals("Src_MME"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "Src_MME";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "Src_MME";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}

						else if (sutType.equals("Tar_MME"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "Tar_MME";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "Tar_MME";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}

						else if (sutType.equals("Src_SGW"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "Src_SGW";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "Src_SGW";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}

						else if (sutType.equals("Tar_SGW"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "Tar_SGW";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "Tar_SGW";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}

						else if (sutType.equals("PGW_HO"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "PGW_HO";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "PGW_HO";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}

						else if (sutType.equals("GGSN"))
						{
							if (dataNodeType.equals("Send"))
							{

								strToAdress = "GGSN";
								strFromAddress = obNode.getProtocolName();
								ScenDataNodeType = 1;
								dataNodeType = "A";
							}
							else
							{
								strToAdress = obNode.getProtocolName();
								strFromAddress = "GGSN";
								ScenDataNodeType = 2;
								dataNodeType = "B";

							}
						}

						dataNodeCtr++;
						if (dataNodeCtr == 1)
						{
							strDataNodeType = dataNodeType;
						}

						LogObject.log(this, "Executed inside Node Test"
								+ dataNodeIndx);
						LogObject.logInfo("List size Bilder" + listSize);

						if (dataNodeIndx > 0 && dataNodeIndx < listSize - 1)
						{

							prevObject = prevAttachedObject(sortedAttachedList,
									dataNodeIndx);
							nextObject = nextAttachedObject(sortedAttachedList,
									dataNodeIndx);
							System.out.println("PG1 Builder ");

						}
						else if (dataNodeIndx == 0
								&& dataNodeIndx < listSize - 1)
						{

							prevObject = null;
							nextObject = nextAttachedObject(sortedAttachedList,
									dataNodeIndx);
							System.out.println("PG2 Builder ");

						}
						else if (dataNodeIndx == listSize - 1 && listSize > 1)
						{

							prevObject = prevAttachedObject(sortedAttachedList,
									dataNodeIndx);
							nextObject = null;
							System.out.println("PG 3 Builder ");

						}
						else if (dataNodeIndx == listSize - 1)
						{
							prevObject = null;
							nextObject = null;
							System.out.println("PG 4 Builder ");

						}

						// As for messages, only a timer directly above sets the wait time.
						if (prevObject != null
								&& prevObject instanceof ChartTimer)
						{
							ChartTimer timer = (ChartTimer) sortedAttachedList
									.get(dataNodeIndx - 1);
							waitTime = ((ChartTimer) timer).getTime();
						}
						DataNodeData dataNodeData;
						dataNodeData = dataNode.getDataNodeData();

						LogObject.log(this, "next Object Executed");

						// Only the no-analyzer case resets the data node's exception data. When an
						// analyzer follows, the existing mapping list and flags are left as they
						// were.
						if (nextObject == null
								|| !(nextObject instanceof Analyzer))
						{
							System.err
									.println("Exceuting ELSE instanceof Analyzer ");
							LogObject
									.logInfo("Exceuting ELSE instanceof Analyzer ");
							scenDataNodeExcDAOList = new ArrayList();
							dataNodeData.setExcpMappingList(scenDataNodeExcDAOList);
							dataNodeData.setApplyException(false);
							dataNodeData.setOutofSeq(false);
						}
						DataNodeMetaDataDAO dataNodeMetaDataDao = new DataNodeMetaDataDAO();		
						dataNodeData.setDataNodeXsdId(dataNodeMetaDataDao.getXsdID(dataNode.getProtocolID(),dataNode.getName()));
						dataNodeData.setDataNodeCategory(1);
						dataNodeData.setDataNodeSeqNo(dataNode.getDataNodeSeqNo());
						dataNodeData.setDataNodeType(ScenDataNodeType);
						dataNodeData.setWaitTime(waitTime);
						dataNodeData.setCmdContents(dataNode.getContent());
						dataNodeData.setFromAddress(strFromAddress);
						dataNodeData.setToAddress(strToAdress);
						dataNodeData.setDataNodeName(dataNode.getName());
						dataNodeData.setDataNodeRecptCriteria("");
						dataNodeData.setCmdSeqID(dataNode.getDataNodeSeqNo());
						// Data node records join the same per-node list as message records, so the
						// saved order is the chart's vertical order.
						msgDataList.add(dataNodeData);
						LogObject.logInfo("12");
					}
				}
				LogObject.logInfo("123");
				System.err
						.println("before setting data in setmessagedatatonode"
								+ msgDataList);
				((Node) obNode).setMessageDataList(msgDataList);

				String strTestCaseName = strTestCase;
				LogObject.logInfo("Test Case Name" + strTestCaseName);
				// The scenario name is the test case name, protocol name, first-message type and
				// simulator count joined by underscores. With test case "TC1", protocol "S11",
				// type "A" and the first simulator, it gives "TC1_S11_A_1".
				strScenarioName = strTestCaseName + "_"
						+ obNode.getProtocolName() + "_" + strMsgType + "_"
						+ nNodeCtr;
				((Node) obNode).setScenarioName(strScenarioName);
				arlNodeList.add(obNode);
			}
			else
			{

				   System.err.println(" IN ELSE "); }
		}

		// All simulator nodes are saved in one call. The message data and scenario names are
		// already stored on the nodes even if saving fails and false is returned.
		ProcedureSaver obScenarioSaver = new ProcedureSaver();
		if (!obScenarioSaver.saveScenario(arlNodeList))
		{
			return false;
		}
		System.out.println("Size of the node list in procedure saver"
				+ arlNodeList.size());
		return true;
	}

	/**
	 * Orders objects by ascending Y. The Y values are copied and sorted, then for each sorted
	 * value the original list is scanned and matching objects not yet added are appended. For Ys
	 * [30, 10, 20] the result order is 10, 20, 30. Objects sharing a Y all join on that value's
	 * first pass, in original list order. The input list is left unchanged.
	 */
	public ArrayList sorting(ArrayList attachedObjList)
	{

		ArrayList arrList = attachedObjList;

		int listSize = arrList.size();
		int[] intArr = new int[listSize];

		for (int k = 0; k < listSize; k++)
		{
			GraphicObjects canvasObj = (GraphicObjects) arrList.get(k);
			int y = canvasObj.getY();
			intArr[k] = y;
		}

		Arrays.sort(intArr);

		ArrayList attachedList = new ArrayList();
		for (int listIndex = 0; listIndex < listSize; listIndex++)
		{
			for (int arrIndex = 0; arrIndex < listSize; arrIndex++)
			{
				GraphicObjects canvasObj = (GraphicObjects) arrList
						.get(arrIndex);
				int strArray = canvasObj.getY();
				// objects sharing a Y co-ordinate are added only once
				if (strArray == intArr[listIndex]
						&& !attachedList.contains(canvasObj))
				{
					attachedList.add(canvasObj);
				}
			}
		}
		return attachedList;
	}

	/**
	 * Validates the chart and, when it is valid and saved, builds it.
	 * 
	 * @return boolean.
	 */
	public boolean symbolValidate()
	{
		// The frame title becomes the test case name passed to setMessageDataToNode. It is used as
		// given, without testCaseNaming.
		String title = m_internalframe.getTitle();
		FlowChartCanvas currentCanvas = m_internalframe.getCanvas();
		FileInterface fi = new FileInterface();// to check save status
		
		// Each build reloads the fields from the current canvas, so validate and
		// setMessageDataToNode see the chart as it is now.
		m_guiNodeList = currentCanvas.getNodeList();
		System.out.println("Node List from Canvas" + m_guiNodeList);

		m_analyzerList = currentCanvas.getAnalyzerList();
		m_timerList = currentCanvas.getTimerList();
		m_messageList = currentCanvas.getMessageList();
		m_dataNodeList = currentCanvas.getDatanodeList();
		m_noteList = currentCanvas.getNoteList();

		System.err.println("inside symblo validate" + m_messageList);

		// Validation always runs and prints its messages, even when the file is unsaved.
		validateFlag = validate(m_guiNodeList);
		System.out.println(validateFlag);

		// Short-circuit order matters. setMessageDataToNode, which saves the procedure, runs only
		// after validation passes and the save status is true.
		if (validateFlag&&fi.getSaveStatus() && setMessageDataToNode(title))
		{
			System.out.println("Building Successfully");
			MainFrame.out("Building Successfully");
			MainFrame.getReference().setBuildStatus("Success");
			return true;
		}
		else
		{
			System.out.println("Building Failed");
			MainFrame.out("Building Failed");
			MainFrame.getReference().setBuildStatus("Failed");
			// Only the failure path clears the test case id held by MainFrame.
			MainFrame.getReference().setTestCaseId(null);
			return false;
		}
	}

	/**
	 * Cuts the name at the last ".tms", so "Attach.tms" gives "Attach" and "a.tms.tms" gives
	 * "a.tms". Without ".tms", lastIndexOf returns -1 and substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public String testCaseNaming(String strTestCase)
	{

		StringBuffer sb = new StringBuffer(strTestCase);
		String serchStr = ".tms";
		int index = sb.lastIndexOf(serchStr);
		String caseName = sb.substring(0, index);
		return caseName;

	}

	public boolean validate(ArrayList nodelist)
	{
		// All flags start true and can only be turned false, so any failing check anywhere on the
		// chart fails validation.
		boolean errorFlag = true;
		boolean msgFlag = true;
		boolean datanodeFlag = true;
		boolean analyzerFlag = true;
		boolean timerFlag = true;
		boolean nodeFlag = true;

		boolean returnFlag = true;

		int attachedNodeCode = 0;

		GraphicObjects node;
		int msgCount = 0;
		int dataNodeCount = 0;
		int nodeCount = 0;
		int sutCount = 0;
		GraphicObjects attachedNode;

		// The loop reads m_guiNodeList, and symbolValidate passes that same list as the argument.
		int nSize = m_guiNodeList.size();

		for (int i = 0; i < nSize; i++)
		{
			node = (GraphicObjects) m_guiNodeList.get(i);
			if (node instanceof SUT)
			{

				sutCount++;
			}
			else if (node instanceof Node)
			{
				nodeCount++;
				ArrayList attachedObjList = node.getAttachedObjList();
				int listSize = attachedObjList.size();

				System.out.println("Size of attached list in validate"
						+ listSize);
				// Arranges the attached graphical objects by their Y
				// co-ordinates.
				ArrayList sortedAttachedList = sorting(attachedObjList);
				int j;
				// The code is reset for each node but not for each object. An attached object of
				// none of the four kinds reuses the previous object's code and reruns that check
				// at its own index. If it is first on its node, no case matches.
				attachedNodeCode = 0;
				for (int x = 0; x < listSize; x++)
				{
					attachedNode = (GraphicObjects) sortedAttachedList.get(x);
					j = x;
					if (attachedNode instanceof Message)
					{
						msgCount++;
						attachedNodeCode = MSG_CODE;
						System.out.println(" @202 Builder msgCount" + msgCount);

					}
					else if (attachedNode instanceof DataNode)
					{
						dataNodeCount++;
						attachedNodeCode = DATANODE_CODE;
						System.out
								.println(" @202 Builder dataNodeCount" + dataNodeCount);
					}
					else if (attachedNode instanceof Analyzer)
					{
						attachedNodeCode = ANALYZER_CODE;
						System.out.println(" @207 Builder ANALYZER_CODE");
					}
					else if (attachedNode instanceof ChartTimer)
					{
						attachedNodeCode = TIMER_CODE;
					}

					switch (attachedNodeCode)
					{
						case MSG_CODE :
							// The &= operator on booleans always evaluates its right side, so
							// every checker runs and reports even after an earlier failure.
							msgFlag &= m_msgTest.msgCheck(sortedAttachedList, j);
							break;
						case DATANODE_CODE :
							datanodeFlag &= m_datanodeTest.datanodeCheck(sortedAttachedList,
									j);
							break;
						case ANALYZER_CODE :
							analyzerFlag &= m_analyzerTest.analysisCheck(sortedAttachedList,
									j);
							break;
						case TIMER_CODE :
							timerFlag &= m_timerTest.timerCheck(sortedAttachedList, j);
							break;
					}
				}
				Node guiNode = (Node) node;
				
				// Each simulator without a backend name prints its own prompt and fails validation
				// through nodeFlag.
				if(guiNode.getBackEndName() == null)
				{
					MainFrame.out("Select BackEnd Address");
					nodeFlag = false;
				}
				
			}
			else
			{
				System.out.println("Other");
			}
		}

		// msgCount is summed over all simulators, so one message anywhere satisfies this rule even
		// if other simulators have none.
		if (msgCount == 0)
		{
			if (nodeCount == 0)
			{
				MainFrame.out("THERE SHOULD BE ONE SIM");
				errorFlag = false;
			}
			else
			{
				MainFrame.out("SIM BODY SHOULD CONTAIN AT LEAST 1 MSG");
				errorFlag = false;
			}
		}
		// A chart without a SUT fails here. This check is separate from the message checks, so
		// both errors can be printed together.
		if (sutCount == 0)
		{
			errorFlag = false;
			MainFrame.out("THERE SHOULD BE ONE SUT");
		}

		returnFlag = flagCheck(msgFlag, datanodeFlag, analyzerFlag,
				timerFlag, errorFlag, nodeFlag);

				return returnFlag;
	}

}
