package epcs.intf.be;

import epcs.chart.FlowChartCanvas;
import epcs.chart.Node;
import epcs.common.AppMessages;
import epcs.exec.Runner;
import epcs.intf.db.DatabaseConnector;
import epcs.intf.db.ProcedureDAO;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

//Start of the class
public class ProcedureRunner extends Thread implements IntfSimStatusHandler, InfListenerToMessage {

	/** Port No */
	private int m_nportNo;

	private int m_nProtocolID;

	/** Scenario ID */
	private int m_nScenarioId;

	/** Connection Channel. */
	private BackEndConnection m_objBackendConn;

	/** Holds the Registration ID. */
	private int m_nRegId;

	/** Simulator Node, same information is got from the Chart. */
	private Node m_objSimNode;

	/** Holds the Information of the Procedure. */
	private ProcedureInfo m_objScenarioInfo;

	/** Holds the NickName of the BackEnd. */
	private String m_strNickName;

	/** Holds the Properties of the Procedure. */
	private ProcedureDAO m_objScenarioDAO;

	/** Flag set when the Procedure execution has finished. */
	private boolean m_bExecuted = false;

	/** Holds the boolean var to check whether the scenario executing or not. */
	private boolean m_bScenarioExecuting = false;

	/** Holds the boolean var to check scenario execution status is success or failure. */
	private boolean m_bScenExecStatus = false;

	/** Holds the ExecutionID coming from the Backend on giving Run Scenario. */
	private int m_nExecutionID = -1;

	/** Holds the Execution ID returned by the Backend on running the Procedure. */
	int m_nExecId = 0;

	/** Holds the last Response received from the Backend. */
	Response objResponse;

	FlowChartCanvas m_resultFCC;

	SimData objSimData;

	/** Holds the flag for the Scenario Status. */
	public static boolean textAreaFlag = false;

	/* ***************************Start of the constructor************************************************************************* */

	/**
	 * Constructor.
	 * @param p_objSimNode Simulator Node object of which the details are to be loaded.
	 */
	public ProcedureRunner(Node p_objSimNode) {
		// The first constructor leaves m_nScenarioId at 0 and m_resultFCC null, so runScenario
		// sends scenario 0 and a message with ID 10 fails in the inner catch.
		m_objSimNode = p_objSimNode;
		m_nProtocolID = m_objSimNode.getSimID();
		m_strNickName = m_objSimNode.getBackEndName();
	}

	/**
	 * Constructor.
	 * @param p_objSimNode Simulator Node object of which the details are to be loaded.
	 * @param fcc Holds Flow chart canvas object
	 */
	public ProcedureRunner(Node p_objSimNode, FlowChartCanvas fcc) {
		System.out.println("ScenarioRunner constuctor");
		m_resultFCC = fcc;
		m_objSimNode = p_objSimNode;
		ProcedureDAO scenDAO = p_objSimNode.getScenarioDAO();
		m_nScenarioId = scenDAO.getScenarioId();
		System.out.println("procedure ID in Procedure Runner" + m_nScenarioId);
		System.out.println("procedure ID is " + p_objSimNode.getScenarioID());
		m_nProtocolID = m_objSimNode.getSimID();
		m_strNickName = m_objSimNode.getBackEndName();
	}

	/* ********************************End of the constructor************************************************************************* */

	/*
	 * **************************************Start of the methods********************************************************************
	 */

	/** Method to Visit the Procedure History. */
	private void addScenarioOpenHistory() {
		DatabaseConnector.getDatabaseConnection();
		m_objScenarioDAO = new ProcedureDAO();
		m_objScenarioDAO.setScenarioId(m_objScenarioInfo.getScenarioID());
		m_objScenarioDAO.setProtocolId(m_objScenarioInfo.getProtocolID());
		System.out.println("m_objScenarioDAO" + m_objScenarioInfo.getProtocolID());
		m_objScenarioDAO.setScenarioName(m_objScenarioInfo.getScenarioName());
	}

	public int getExecId() {
		return m_nExecId;
	}

	/** Function to return Register ID */
	public int getRegID() {
		return m_nRegId;
	}

	/**
	 * @return Returns the scenExecStatus.
	 */
	public boolean getScenExecStatus() {
		return m_bScenExecStatus;
	}

	/**
	 * Method to handle Status Update from Socket Module.
	 * @param p_objSimDetails -- Holds the Simulator Details.
	 * @param p_nStatus Status Code.
	 */
	public void handleStatus(SimData p_objSimDetails, int p_nStatus) {
		/*
		 * On status 2 or 4 the execution is marked finished and the associated
		 * Thread is interrupted.
		 */
		if ((p_nStatus == 2) || (p_nStatus == 4)) {
			m_bExecuted = true;
			// Assumes runScenario already made the connection; a status that arrives earlier
			// raises a NullPointerException.
			m_objBackendConn.unRegister(m_nRegId);
			interrupt();
		}
		LogObject.logInfo("HANDLE STATUS");
	}

	/**
	 * Method to process the Message sent by BackEnd Connection module.
	 * @param objMessage Response to the be processed.
	 */
	public void processMessage(Response objMessage) {

		LogObject.logInfo("process Message in procedure Runner and MEssage id is" + objMessage.getHeader().getMsgId());
		try {
			// 10 is forwarded to the chart, 12 reports completion, and 11 is ignored on purpose.
			switch (objMessage.getHeader().getMsgId()) {

			case 10:

				try {
					m_resultFCC.processMessage(objMessage, m_objBackendConn.getSimDetails().getNickName());
					System.out.println("m_objBackendConn.getSimDetails().getNickName()" + m_objBackendConn.getSimDetails().getNickName());
				} catch (Exception e) {
					LogObject.logError(e);
				}
				// Runs even when the chart update failed, so execution is still marked as running.
				updateScenarioExecutionStatus(true);
				break;
			case 11:
				break;
			case 12:
				try {
					LogObject.logInfo("1253635142522" + objMessage.getMsgContent());
					ProcExecCompAsync objScenComp = (ProcExecCompAsync) objMessage.getMsgContent();
					// 1 is success and records the execution ID, 2 failure, 3 stopped; any other
					// value is treated as a timeout.
					if (objScenComp.getScenarioExecStat() == 2) {
						LogObject.logInfo("ScenarioExecution Status Failed");
					} else if (objScenComp.getScenarioExecStat() == 1) {
						m_nExecutionID = objScenComp.getExecutionId();
						Runner.addExecInfo(m_nExecutionID, m_objSimNode.getScenarioID());
					} else if (objScenComp.getScenarioExecStat() == 3) {
						MainFrame.out("Procedure Stopped");
					} else {
						System.out.println("<<<<<<<<<<<Procedure Timedout>>>>>>>>>>>>");
					}
					// Flag first, then interrupt, so the sleeping run() thread sees it finished
					// and skips the timeout report; the status update then unregisters and
					// disconnects.
					m_bExecuted = true;
					this.interrupt();
					updateScenarioExecutionStatus(false);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;

			default:
				System.out.println("< ATE I > - ProcedureRunner.processMessage() - No valid Message teceived from backend");
				// m_objScenarioInfo is set nowhere in this class, so this line raises a
				// NullPointerException that the outer catch prints.
				LogObject.logInfo(this.getClass() + m_objScenarioInfo.getScenarioName() + " No valid message recieved from backend");
				break;
			// end of case DEFAULT
			}
			// end of switch
		} catch (Exception e) {
			e.printStackTrace();
		}

	}// end of processMessage

	/** Method from the Runnable Interface. */
	public void run() {
		try {
			System.out.println("Run ibn ProcedureRunner");
			if (runScenario()) // If Scenario Executed Successfully.
			{
				// m_objScenarioInfo is never assigned here, so this call raises a
				// NullPointerException that the catch below swallows, and the timeout wait never
				// runs.
				addScenarioOpenHistory();

				if (!m_bExecuted) // If Procedure is not executed, wait for timeout till response from backend is received.
				{
					// An interrupt from handleStatus or processMessage ends the sleep early
					// through the catch below, which returns quietly.
					this.sleep(m_objScenarioInfo.getTimeout()); // Wait time.
					if (!m_bExecuted) // If Procedure is not executed till timeout status, timed out occurred.
					{
						m_objScenarioInfo.setTimedout(true);
						System.out.println("< ATE I > - Procedure : " + m_objScenarioInfo.getScenarioName() + " - Time out Occurred");
						LogObject.logInfo(this.getClass() + " Procedure : " + m_objScenarioInfo.getScenarioName() + " - Time out Occurred");
					}
				}
			}

		} catch (Exception e) {
			return;
		} // end of catch
		finally {
			// Runs on every exit path, including failed connects, so the connection is always
			// unregistered and closed once it exists.
			if (m_objBackendConn != null) {
				MessageToUser.show('W', "DIsconnected");
				m_objBackendConn.unRegister(m_nRegId);
				m_objBackendConn.disConnect();
			}
		}

	}// end of run

	/**
	 * Run Procedure.
	 * @return Success or failure status of running the Procedure.
	 */
	public boolean runScenario() {
		System.out.println("Inside procedureRu");
		System.out.println("tets1");
		SimData objSimData = null;
		try {
			objSimData = new SimData(m_strNickName, m_nProtocolID);

			m_objBackendConn = new BackEndConnection(objSimData);
			// This object receives connection events as the status handler; registration comes
			// only after a successful connect.
			if (!m_objBackendConn.connect(this)) {
				System.out.println("Cannot Connect to BackEnd");
				MainFrame.out("Cannot connect to BackEnd");
				return false;
			}
			updateConnectStatusOn();
			m_nRegId = m_objBackendConn.register(this);
			LogObject.logInfo("registrationID afetr connection status ON" + m_nRegId);
			Request objRequest = new Request((byte) 1, (byte) 1, new ExecuteProcedure(m_nScenarioId));
			LogObject.logInfo("calling to backEnd Connection after Request" + objRequest);
			// A nonzero response code means the backend refused the execution.
			objResponse = m_objBackendConn.sendMessage(m_nRegId, 3, objRequest);
			if (objResponse.getMsgResponse() != 0) {
				LogObject.log(this, "Not Executing properly;");
				return false;
			}

			ExecuteProcedureResp feExecuteScenarioResp = (ExecuteProcedureResp) objResponse.getMsgContent();
			m_nExecId = feExecuteScenarioResp.getExecutionId();
			System.out.println("EXECUTION id IN Procedure Runner" + m_nExecId);
			updateScenarioExecutionStatus(true);
			MainFrame.out(AppMessages.MSG_SCENARIO_EXECUTING_SUCCESSFULLY);
			return true;

		} catch (Exception e) {
			LogObject.logError(e);
			updateScenarioExecutionStatus(false);
			// On any error the global runner thread is stopped as well.
			if (Runner.getRunner() != null) {
				Runner.getRunner().stopThread(); // Stops the Thread on which Scenario is currently running.
			}
			return false;
		}
	}

	/**
	 * Method to send the Profile Id (Selected on the settings dialog), the corresponsing configuration will be applied at the appropriate simulator/Board
	 * @param nProfileId Profile id.
	 * @return True if the configuration has been applied, else false.
	 */
	public boolean sendProfileID(int nProfileId) {
		System.out.println("PROFILEID********" + nProfileId);
		SimData objSimData = null;
		BackEndConnection beConn = null;
		try {
			objSimData = new SimData(m_strNickName, m_nProtocolID);
			beConn = new BackEndConnection(objSimData);
		} catch (Exception e) {
			LogObject.logError(e);
		}

		// A null handler is passed, so no status callbacks are wanted for this short-lived
		// connection.
		if (beConn == null || !beConn.connect(null)) {
			return false;
		}

		ApplyProfileConfig profileConfig = new ApplyProfileConfig((short) nProfileId);
		Request objReq = new Request((byte) 15, (byte) 1, profileConfig);
		Response objResp = null;
		try {
			objResp = beConn.sendMessage(-1, 1, objReq);
		} catch (Exception exception) {
			LogObject.logError(exception);
		}
		// Closed before checking the response, so the connection never leaks on either branch.
		beConn.disConnect();
		if (objResp == null) {
			return false;
		}
		if (objResp.getMsgResponse() != 0) {
			LogObject.logInfo("desc" + objResp.getResponseDesc());
			return false;
		}
		return true;
	}

	/**
	 * To stop the Executing Scenario.
	 * @param p_nMode Stop mode.
	 * @param regId Holds the Register ID.
	 * @param ExecId Holds the Execution ID for Stopping the scenario.
	 */
	public void stopScenario(byte p_nMode, int regId, int ExecId) {

		System.out.println("Procedure ID in Stop Sceanrio" + m_nScenarioId);
		// The stop request uses the scenario ID field, which the first constructor leaves at 0.
		Request objReq = new Request((byte) 2, (byte) 1, new StopProcedure(m_nScenarioId, ExecId, p_nMode));

		try {
			objResponse = m_objBackendConn.sendMessage(regId, 1, objReq);
			// Both outcomes unregister and mark the run stopped; only success prints the stopped
			// message.
			if (objResponse.m_sMessageResponse != 0) {
				m_objBackendConn.unRegister(m_nRegId);
				updateScenarioExecutionStatus(false);

			} else {
				m_objBackendConn.unRegister(m_nRegId);
				updateScenarioExecutionStatus(false);
				MainFrame.out("ProcedureExecutionStopped");
			}
		} catch (Exception e) {
			m_objBackendConn.unRegister(m_nRegId);
			updateScenarioExecutionStatus(false);

		}

	}// end of method stopScenario

	/** Logs that the connection status is ON. */
	public void updateConnectStatusOn() {
		LogObject.log(this, "updateConnectStatusOn");
	}

	/**
	 * Updates the scenario execution status.
	 * @param b_IsScenarioRunning Flag to check scenario executing or not.
	 */

	public void updateScenarioExecutionStatus(boolean b_IsScenarioRunning) {
		/* if scenario is running */
		LogObject.logInfo("Procedure Exceution Status called");
		if (b_IsScenarioRunning) {
			m_bScenExecStatus = true;
			MainFrame.setMenus(4);
		} else { /* if scenario has been stopped */
			// Every stop path ends here, so m_objBackendConn must already exist or this throws.
			m_objBackendConn.unRegister(m_nRegId);
			m_objBackendConn.disConnect();
			m_bScenExecStatus = false;
			MainFrame.out("Scenario Stoppped");
			textAreaFlag = true;

			// toolbar properties //
			MainFrame.setMenus(5);
		}
	}
	/*
	 * **************************************End of the methods********************************************************************
	 */

}
// End of the class
