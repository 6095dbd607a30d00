/*
 * Persists chart nodes as procedures in the database and hands out test case ids. saveScenario
 * walks the node list, appends a Stop message to each node's message list, builds parallel 1/0
 * flag lists with the exception and out-of-sequence helpers, then inserts or updates through the
 * node's ProcedureDAO. On the first new node it draws a test case id with fetchTestCaseId, which
 * loops over the database sequence until it finds an id with no rows in test_case_details, and
 * stores it in the static field. After each write with a positive result, the node gets its
 * scenario id back and the main frame saves the chart.
 */
package epcs.main;

import epcs.chart.DataNodeData;
import epcs.chart.MessageData;
import epcs.chart.Node;
import epcs.common.AppProperties;
import epcs.exec.Builder;
import epcs.exec.ProcedureFileInfo;
import epcs.intf.db.DatabaseConnector;
import epcs.intf.db.ProcedureDAO;
import epcs.intf.db.ProcedureExecutionDAO;
import epcs.intf.db.ProcedureFileInfoDAO;
import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class ProcedureSaver
{

	/**
	 * Static, so one test case id is shared by every ProcedureSaver instance; written by
	 * setTestCaseId and read by getTestcaseID.
	 */
	static int m_test_case_id ;

	/*****************************************************************************
	 * Methods for getting and setting the Test Case Id.
	 *****************************************************************************/
	public int getTestcaseID()
	{
		return m_test_case_id ;
	}

	public void setTestCaseId(int testcaseId)
	{
		m_test_case_id = testcaseId ;
		System.out.println("m_test_case_id" + m_test_case_id) ;
	}

	/*****************************************************************************
	 * Method for fetching the Test Case Id.
	 *****************************************************************************/
	public int fetchTestCaseId()
	{

		// Draws ids from test_case_id_seq until one is found that no test_case_details row uses,
		// then passes it to MainFrame and returns it as an int. Example: if nextval yields 57 and
		// one row has id 57, the count is 1 and the loop draws 58; a count of 0 for 58 ends the
		// loop and 58 is returned.
		String strtestcaseidCheck = null ;
		String strTestIdSeq = null ;
		do
		{
			PreparedStatement preparedStatement = null ;
			ResultSet resultSet = null ;
			java.sql.Connection dbConncetion = DatabaseConnector.getDatabaseConnection() ;
			strTestIdSeq = "select nextval('test_case_id_seq');" ;
			try
			{
				System.err.println("inside fetchTestCaseId") ;
				preparedStatement = dbConncetion.prepareStatement(strTestIdSeq) ;
				resultSet = preparedStatement.executeQuery() ;
				if(!resultSet.next())
				{
					LogObject.logInfo("No data in the database") ;
				}
				else
				{
					// The sequence value replaces the SQL text in strTestIdSeq and is read by the
					// column label nextval, the name the database gives the sequence call's
					// result.
					strTestIdSeq = resultSet.getString("nextval") ;

				}
			}
			catch(Exception e)
			{
				LogObject.logError("SQL Exception" + e.getMessage()) ;
			}
			finally
			{
				try
				{
					if(resultSet != null)
					{
						resultSet.close() ;
					}
					if(preparedStatement != null)
					{
						preparedStatement.close() ;
					}
				}
				catch(Exception e)
				{
					LogObject.logError("Exception while closing") ;

				}

			}

			// Counts rows already carrying the drawn id; the loop condition below repeats the draw
			// while this count is nonzero.
			strtestcaseidCheck = "select COUNT(*) from test_case_details where test_case_id=" + strTestIdSeq ;
			try
			{
				System.err.println("inside fetchTestCaseId") ;
				preparedStatement = dbConncetion.prepareStatement(strtestcaseidCheck) ;
				resultSet = preparedStatement.executeQuery() ;
				if(!resultSet.next())
				{
					LogObject.logInfo("No data in the database") ;
				}
				else
				{
					// COUNT(*) is read as text from column 1 so the while condition can parse it
					// with Integer.parseInt.
					strtestcaseidCheck = resultSet.getString(1) ;
				}
			}
			catch(Exception e)
			{
				LogObject.logError("SQL Exception" + e.getMessage()) ;
			}
			finally
			{
				try
				{
					if(resultSet != null)
					{
						resultSet.close() ;
					}
					if(preparedStatement != null)
					{
						preparedStatement.close() ;
					}
				}
				catch(Exception e)
				{
					LogObject.logError("Exception while closing") ;

				}

			}
		} while(Integer.parseInt(strtestcaseidCheck) != 0) ;
		;
		MainFrame.out("TestCaseID is :" + strTestIdSeq) ;
		// MainFrame receives the id as text, while the caller gets the parsed int, which
		// saveScenario stores through setTestCaseId.
		MainFrame.getReference().setTestCaseId(strTestIdSeq) ;
		return Integer.parseInt(strTestIdSeq) ;
	}

	public int fetchTestCaseIdForSave(int scenarioId)
	{

		// Looks up the test_case_id of the first test_case_details row for the given procedure id,
		// counts rows with that id, and repeats both queries while the count is nonzero; the
		// resulting id is shown, passed to MainFrame and returned as an int.
		String strtestcaseidCheck = null ;
		String strTestIdSeq = null ;
		do
		{
			PreparedStatement preparedStatement = null ;
			ResultSet resultSet = null ;
			java.sql.Connection dbConncetion = DatabaseConnector.getDatabaseConnection() ;
			strTestIdSeq = "select test_case_id from test_case_details where procedure_id in ("+ scenarioId +");" ;
			try
			{
				System.err.println("inside fetchTestCaseIdForSave") ;
				preparedStatement = dbConncetion.prepareStatement(strTestIdSeq) ;
				resultSet = preparedStatement.executeQuery() ;
				if(!resultSet.next())
				{
					LogObject.logInfo("No data in the database") ;
				}
				else
				{
					strTestIdSeq = resultSet.getString("test_case_id") ;

				}
			}
			catch(Exception e)
			{
				LogObject.logError("SQL Exception" + e.getMessage()) ;
			}
			finally
			{
				try
				{
					if(resultSet != null)
					{
						resultSet.close() ;
					}
					if(preparedStatement != null)
					{
						preparedStatement.close() ;
					}
				}
				catch(Exception e)
				{
					LogObject.logError("Exception while closing") ;

				}

			}

			strtestcaseidCheck = "select COUNT(*) from test_case_details where test_case_id=" + strTestIdSeq ;
			try
			{
				System.err.println("inside fetchTestCaseIdForSave") ;
				preparedStatement = dbConncetion.prepareStatement(strtestcaseidCheck) ;
				resultSet = preparedStatement.executeQuery() ;
				if(!resultSet.next())
				{
					LogObject.logInfo("No data in the database") ;
				}
				else
				{
					strtestcaseidCheck = resultSet.getString(0) ;
				}
			}
			catch(Exception e)
			{
				LogObject.logError("SQL Exception" + e.getMessage()) ;
			}
			finally
			{
				try
				{
					if(resultSet != null)
					{
						resultSet.close() ;
					}
					if(preparedStatement != null)
					{
						preparedStatement.close() ;
					}
				}
				catch(Exception e)
				{
					LogObject.logError("Exception while closing") ;

				}

			}
		} while(Integer.parseInt(strtestcaseidCheck) != 0) ;
		;
		MainFrame.out("TestCaseID is :" + strTestIdSeq) ;
		MainFrame.getReference().setTestCaseId(strTestIdSeq) ;
		return Integer.parseInt(strTestIdSeq) ;
	}

	/*****************************************************************************
	 * This method checks whether the scenario name is already in database
	 * RETURNS :boolean
	 ****************************************************************************/
	public boolean checkForScenarioName(String strScenarioName , int protocolID)
	{
		// Only the candidate is trimmed, stored names are compared as stored, and both sides are
		// lowercased, so " Attach " matches a stored "attach" but not "attach ". A null name
		// throws NullPointerException here.
		strScenarioName = strScenarioName.trim() ;
		// The lookup is limited to scenarios of the given protocol, so the same name under another
		// protocol is not reported.
		ArrayList arlScenNames = ProcedureFileInfoDAO.getScenarioListForProtocol(protocolID) ;

		for(int i = 0 ; i < arlScenNames.size() ; i++)
		{
			ProcedureFileInfo tempScenInfo = (ProcedureFileInfo) arlScenNames.get(i) ;
			if(tempScenInfo.getScenarioName().toLowerCase().equals(strScenarioName.toLowerCase()))
			{
				// Scenario already exists
				return true ;
			}
		}
		return false ;
	}

	/*****************************************************************************
	 * This method returns the exception list as 1 and 0's for Msgs node as String Array
	 * List.. 1- Exception exists, and 0- no Exception
	 ****************************************************************************/
	public ArrayList getMsgExceptionList(ArrayList arlMsgDataList)
	{
		// Produces one "1" or "0" per element, in input order, so the result lines up index by
		// index with the message list passed to the DAO; MessageData and DataNodeData are both
		// read through getApplyException. Example: flags true, false give ["1", "0"].
		int nMsgListSize = arlMsgDataList.size() ;
		ArrayList msgExcepList = new ArrayList() ;
		boolean blValue = false ;
		for(int i = 0 ; i < nMsgListSize ; i++)
		{
			if(arlMsgDataList.get(i) instanceof MessageData)
			{
				MessageData msgData = (MessageData) arlMsgDataList.get(i) ;
				blValue = msgData.getApplyException() ;
			}
			else if(arlMsgDataList.get(i) instanceof DataNodeData)
			{
				DataNodeData msgData = (DataNodeData) arlMsgDataList.get(i) ;
				blValue = msgData.getApplyException() ;
			}
			String strTemp ;
			if(blValue)
			{
				strTemp = "1" ;
			}
			else
			{
				strTemp = "0" ;
			}
			msgExcepList.add(strTemp) ;
		}
		return msgExcepList ;
	}

	/*****************************************************************************
	 * This method returns the exception list as 1 and 0's for Dataset Nodes as String
	 * Array List.. 1- Exception exists, and 0- no Exception
	 ****************************************************************************/
	public ArrayList getDataNodeExceptionList(ArrayList arlDataNodeDataList)
	{
		// Every element must be DataNodeData; any other type fails the cast with
		// ClassCastException. The result has one "1" or "0" per element, in the same order.
		int nDataNodeListSize = arlDataNodeDataList.size() ;
		ArrayList dataNodeExcepList = new ArrayList() ;
		for(int i = 0 ; i < nDataNodeListSize ; i++)
		{
			DataNodeData dataNodeData = (DataNodeData) arlDataNodeDataList.get(i) ;
			boolean blValue = dataNodeData.getApplyException() ;
			String strTemp ;
			if(blValue)
			{
				strTemp = "1" ;
			}
			else
			{
				strTemp = "0" ;
			}
			dataNodeExcepList.add(strTemp) ;
		}
		return dataNodeExcepList ;
	}

	/*****************************************************************************
	 * This method returns the OutOfSequence Flag list as 1 and 0's for Msgs node as
	 * String Array List.. 1- OutOfSequence exists, and 0- no OutOfSequence
	 ****************************************************************************/
	public ArrayList getOutOfSeqList(ArrayList arlMsgDataList)
	{
		// Same shape as getMsgExceptionList but reads getOutofSeq, giving a parallel list such as
		// ["0", "1"] for a normal message followed by an out-of-sequence one.
		int nMsgListSize = arlMsgDataList.size() ;
		ArrayList arlOutOfSeqList = new ArrayList() ;
		boolean blSeqValue = false ;
		for(int i = 0 ; i < nMsgListSize ; i++)
		{
			if(arlMsgDataList.get(i) instanceof MessageData)
			{
				MessageData msgData = (MessageData) arlMsgDataList.get(i) ;
				blSeqValue = msgData.getOutofSeq() ;
			}
			else if(arlMsgDataList.get(i) instanceof DataNodeData)
			{
				DataNodeData msgData = (DataNodeData) arlMsgDataList.get(i) ;
				blSeqValue = msgData.getOutofSeq() ;
			}
			String strOutOfSeq ;
			if(blSeqValue)
			{
				strOutOfSeq = "1" ;
			}
			else
			{
				strOutOfSeq = "0" ;
			}
			arlOutOfSeqList.add(strOutOfSeq) ;
		}
		return arlOutOfSeqList ;
	}

	/*****************************************************************************
	 * This method returns the OutOfSequence Flag list as 1 and 0's for DataNode node as
	 * String Array List.. 1- OutOfSequence exists, and 0- no OutOfSequence
	 ****************************************************************************/
	public ArrayList getOutOfSeqListforDataNode(ArrayList arlDataNodeDataList)
	{
		// DataNodeData-only variant of getOutOfSeqList; a different element type fails the cast.
		int nDataNodeListSize = arlDataNodeDataList.size() ;
		ArrayList arlOutOfSeqList = new ArrayList() ;
		for(int i = 0 ; i < nDataNodeListSize ; i++)
		{
			DataNodeData dataNodeData = (DataNodeData) arlDataNodeDataList.get(i) ;
			boolean blSeqValue = dataNodeData.getOutofSeq() ;
			String strOutOfSeq ;
			if(blSeqValue)
			{
				strOutOfSeq = "1" ;
			}
			else
			{
				strOutOfSeq = "0" ;
			}
			arlOutOfSeqList.add(strOutOfSeq) ;
		}
		return arlOutOfSeqList ;
	}

	/*****************************************************************************
	 * Saves the chart
	 * RETURNS : boolean
	 ****************************************************************************/

	public boolean saveScenario(ArrayList obNodeList)
	{
		// counter is incremented at the top of each pass, so it equals the loop index and is 0
		// only for the first node.
		int counter = -1;
		 // A missing SUT_TYPE value makes sutType null, and the equals calls below then throw
		 // inside the outer catch, so the save fails.
		 String sutType = AppProperties.getValue("SUT_TYPE");
		// Used after each write with a positive result to clear m_openNew and save the chart.
		MainFrame mainFrame = MainFrame.getReference() ;
		boolean b_exit = true ;
		boolean blnOpenNew = true ;
		boolean blnSaveAs = false ;
		System.out.println("new Scenario" + blnOpenNew) ;
		System.out.println("save Scenario" + blnSaveAs) ;
		int nSize = obNodeList.size() ;
		// Passed to insertScenario only; updateScenario takes no type argument.
		int nSipMsgType = 1 ;
		int nSipDataNodeType = 1 ;
		int nResult = 0 ;
		System.err.println("size--" + obNodeList.size() + "inside save scenario obnodelist" + obNodeList) ;
		for(int i = 0 ; i < nSize ; i++)
		{
			
			counter++ ;
			
			Node objNode = (Node) obNodeList.get(i) ;
			objNode.getSimID() ;
			objNode.getSimIntfID() ;
			try
			{
				// Each node carries its own ProcedureDAO and ProcedureExecutionDAO; the DAO is
				// filled here and then passed to its own insert or update method as the first
				// argument.
				ProcedureDAO saveScenDAO = objNode.getScenarioDAO() ;
				ProcedureExecutionDAO sceneExecDAO = objNode.getExecDAO() ;
				sceneExecDAO.setScenarioId(-1) ;
				saveScenDAO.setScenarioName(objNode.getScenarioName()) ;
				saveScenDAO.setProtocolId(objNode.getSimID()) ;
				// The user id recorded with the procedure depends only on
				// Application.SIMULATOR_TYPE: "sgsn" for SGSN, "epc" for any other value.
				if(Application.SIMULATOR_TYPE.equals("SGSN"))
				{
					saveScenDAO.setUserId("sgsn") ;
				}
				else
				{
					saveScenDAO.setUserId("epc") ;
				}
				saveScenDAO.setScenarioCategory(1) ;
				saveScenDAO.setBackEndName(objNode.getBackEndName()) ;
				saveScenDAO.setProfileID(objNode.getProfileID()) ;

				System.out.println("ScenarioName" + objNode.getScenarioName()) ;
				System.out.println("SimID" + objNode.getSimID()) ;
				System.out.println("SimintfID" + objNode.getSimIntfID()) ;
				System.out.println("ScenarioID" + objNode.getScenarioID()) ;

				ArrayList msgDataList = objNode.getMessageDataList() ;
				ArrayList dataNodeDataList = objNode.getDataNodeDataList() ;
				System.err.println("inside save msgdata scenario " + msgDataList) ;
				System.err.println("inside save msgdata scenario " + dataNodeDataList) ;
				// A Stop message is built for every node and placed after its messages, with XSD
				// id 0, no wait time and no exception mappings.
				MessageData msgDataForStop = new MessageData() ;
				DataNodeData dataNodeForStop = new DataNodeData() ;
				msgDataForStop.setMsgXsdId(0) ;
				msgDataForStop.setCmdContents("<STOP><Stop>Stop</Stop></STOP>") ;
				msgDataForStop.setMessageName("Stop") ;
				msgDataForStop.setWaitTime(0) ;
				msgDataForStop.setMsgType(1) ;
				msgDataForStop.setMsgCategory(1) ;
				msgDataForStop.setFromAddress(objNode.getProtocolName()) ;
				// The destination copies SUT_TYPE when it is one of the listed types, e.g.
				// "MME+S-GW" gives toAddress "MME+S-GW"; any other value leaves the destination
				// unset.
				if(sutType.equals("S-GW"))
				{
					msgDataForStop.setToAddress("S-GW") ;
				}
				else if(sutType.equals("P-GW"))
				{
					msgDataForStop.setToAddress("P-GW") ;
				}
				else if(sutType.equals("AMF"))
				{
					msgDataForStop.setToAddress("AMF") ;
				}
				else if(sutType.equals("MME"))
				{
					msgDataForStop.setToAddress("MME") ;
				}
				else if(sutType.equals("MME+S-GW"))
				{
					msgDataForStop.setToAddress("MME+S-GW") ;
				}
				else if(sutType.equals("MME+S-GW+P-GW"))
				{
					msgDataForStop.setToAddress("MME+S-GW+P-GW") ;
				}
				else if(sutType.equals("S-GW+P-GW"))
				{
					msgDataForStop.setToAddress("S-GW+P-GW") ;
				}
				else if(sutType.equals("Src_MME"))
				{
					msgDataForStop.setToAddress("Src_MME") ;
				}
				else if(sutType.equals("Tar_MME"))
				{
					msgDataForStop.setToAddress("Tar_MME") ;
				}
				else if(sutType.equals("Src_SGW"))
				{
					msgDataForStop.setToAddress("Src_SGW") ;
				}
				else if(sutType.equals("Tar_SGW"))
				{
					msgDataForStop.setToAddress("Tar_SGW") ;
				}
				else if(sutType.equals("PGW_HO"))
				{
					msgDataForStop.setToAddress("PGW_HO") ;
				}
				else if(sutType.equals("GGSN"))
				{
					msgDataForStop.setToAddress("GGSN") ;
				}
				else if(sutType.equals("MBMS-GW"))
                {
                    msgDataForStop.setToAddress("MBMS-GW") ;
                }
				msgDataForStop.setMsgRecptCriteria("") ;
				msgDataForStop.setExcpMappingList(new ArrayList()) ;
				msgDataForStop.setOutofSeq(false) ;
				// The Stop message takes the next sequence number: with three messages it gets 4.
				msgDataForStop.setMsgSeqNo(msgDataList.size() + 1) ;
				// Added to the list returned by getMessageDataList before the flag lists are
				// built, so both flag lists end with an entry for Stop.
				msgDataList.add(msgDataForStop) ;
				ArrayList trafficModelArrayList = objNode.getTrafficModelDetails() ;
				ArrayList scenMsgExcepList = getMsgExceptionList(msgDataList) ;
				ArrayList outOfSeqList = getOutOfSeqList(msgDataList) ;

				System.err.println("msgDataList out " + msgDataList.size()) ;
				// Failures inside the database write are reported to the user and clear
				// Builder.validateFlag before returning false; nodes handled in earlier passes
				// stay written.
				try
				{
					if(blnSaveAs)
					{
						System.out.println("SAVE AS") ;
						nResult = saveScenDAO.insertScenario(saveScenDAO, msgDataList, sceneExecDAO,trafficModelArrayList,
							scenMsgExcepList, outOfSeqList, nSipMsgType) ;
					}
					else
					{
						System.err.println("i am here... objNode.getScenarioID" + objNode.getScenarioID()) ;
						// A negative scenario id marks a node not yet stored, which gets an
						// insert; otherwise the id is set on the DAO and the existing procedure is
						// updated.
						if(objNode.getScenarioID() < 0)
						{
							// Fetch a new test case id for the first node only.
							if(counter == 0)
							{
								setTestCaseId(fetchTestCaseId()) ;
							}
							System.err.println("i am here...") ;
							System.out.println("NEW") ;
							nResult = saveScenDAO.insertScenario(saveScenDAO, msgDataList, sceneExecDAO,
									trafficModelArrayList, scenMsgExcepList, outOfSeqList, nSipMsgType) ;
						}
						else
						{
							System.out.println("SAVE") ;
							objNode.getScenarioID() ;
							saveScenDAO.setScenarioId(objNode.getScenarioID()) ;
							nResult = saveScenDAO.updateScenario(saveScenDAO, msgDataList, sceneExecDAO,
									trafficModelArrayList, scenMsgExcepList, outOfSeqList) ;
						}
					}
				}
				catch(Exception e)
				{
					MainFrame.out("Error in Building Procedure") ;
					Builder.validateFlag = false ;
					LogObject.logError(e) ;
					return false ;
				}
				// Only a positive result copies the DAO's scenario id back into the node, so the
				// next save of that node updates instead of inserting; a zero result leaves the
				// node unchanged and the loop goes on.
				if(nResult > 0)
				{
					System.err.println("Hello...B") ;
					mainFrame.m_openNew = false ;
					objNode.setScenarioID(saveScenDAO.getScenarioId()) ;
					mainFrame.saveChart() ;
				}
			}
			catch(Exception e)
			{
				// Any other failure while preparing the node is logged and ends the save with
				// false.
				LogObject.logError(e) ;
				return false ;
			}
		}
		// True is returned once every node has been processed, even when some writes returned 0.
		return true ;
	}
}
