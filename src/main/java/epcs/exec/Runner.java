/*
 * Runs the flowchart open in an internal frame: it picks the execution nodes from the canvas,
 * starts any backend simulators those nodes need, then runs one ProcedureRunner per node.
 * sendCommand creates the lock and the simulator thread list, then calls StartNecessarySimulators
 * and after it SendExecTrigger, so neither helper can run before sendCommand. The last Runner
 * built with a frame and its Builder live in static fields, and TestcaseToTelnet maps backend
 * profile names to consoles across runs. The stop methods walk the same execution node list and
 * stop the runner each node has recorded.
 */
package epcs.exec;

import epcs.chart.ChartTimer;
import epcs.chart.DataNode;
import epcs.chart.FlowChartCanvas;
import epcs.chart.GraphicObjects;
import epcs.chart.Message;
import epcs.chart.Node;
import epcs.chart.SUT;
import epcs.intf.be.ProcedureRunner;
import epcs.intf.be.StopProcedure;
import epcs.intf.db.AccessDAO;
import epcs.intf.db.ServerConfigPojo;
import epcs.main.AppInternalFrame;
import epcs.main.BackendConsole;
import epcs.main.MainFrame;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Runner 
{
	/**
	 * Set only by the one-argument constructor, so getRunner returns the last Runner created with
	 * a frame, or null before any such construction.
	 */
	static private Runner m_runner;
	/**
	 * Maps execution ID strings to scenario ID strings; adding an execution ID a second time
	 * replaces its earlier scenario.
	 */
	static private Hashtable m_objHashtable = new Hashtable();


	public static void addExecInfo(int nExecID, int nScenarioID)
	{
		// Both key and value are stored as decimal strings, e.g. addExecInfo(7, 3) stores "7" ->
		// "3".
		m_objHashtable.put(new Integer(nExecID).toString(),
				new Integer(nScenarioID).toString());
	}

	public static Runner getRunner()
	{
		return m_runner;
	}

	/**
	 * Incremented once per SendExecTrigger run that starts every node; in this code it is only
	 * printed.
	 */
	public static int isTelnetCreated = 0;
	/**
	 * Once-per-run latch: the first node needing a simulator start sets it to 1 and opens the
	 * progress dialog, and StartNecessarySimulators resets it to 0 after its loop.
	 */
	public static int isProgressBarSet = 0;
	private boolean m_bStopThread;
	private ArrayList m_objNodelist;
	/**
	 * Replaced each time a Runner is built with a frame; getExecNodeList sorts through it, so such
	 * a Runner must exist first.
	 */
	public static Builder m_objBuilder;
	private ProcedureRunner m_objLastScenario;
	private AppInternalFrame intFrame;
	private AppInternalFrame intFrameTemp;
	private ArrayList m_scenExecList = null;
	/**
	 * Counts simulator starter threads launched, across all runs.
	 */
	public static int   inOutTelnetIndex;

	/**
	 * Keyed by backend profile name; a missing entry plus the one-click setting "1" is what makes
	 * StartNecessarySimulators launch a new starter thread instead of reusing a console.
	 */
	public static Hashtable<String,BackendConsole> TestcaseToTelnet = new Hashtable<String,BackendConsole>();
	public static boolean progressBarText = false;
	/**
	 * Created fresh by sendCommand; both StartNecessarySimulators and SendExecTrigger lock it, so
	 * they depend on sendCommand having run.
	 */
	Lock RunnerLock;

	
	/**
	 * It sets the AppInternalFrame reference.
	 * 
	 */
	public Runner() {
		// intFrame is still null here, so this only stores null in intFrameTemp; the Builder, node
		// list and scenario list are not created by this constructor.
		setAppFrame(intFrame);
	}

	/**
	 * It creates an instance of Builder & sets the AppInternalFrame reference.
	 * 
	 * @param intframe
	 *            Contains the reference of the current AppInternalFrame.
	 */
	public Runner(AppInternalFrame intframe) {
		intFrame = intframe;			
		m_objNodelist = new ArrayList();
		m_objBuilder = new Builder(intframe);
		LogObject.log(this, "Inside Runner");
		// Publishes this instance for getRunner, just after the static Builder was replaced for
		// this frame.
		m_runner = this;
		
		// Every ProcedureRunner started by runTerminateScenario or SendExecTrigger is appended
		// here and this class never removes one, so the list spans runs.
		m_scenExecList = new ArrayList();
	}

	/**
	 * It sets the AppInternalFrame reference.
	 * 
	 * @param intFrame2
	 *            Contains the reference of the current AppInternalFrame.
	 */
	public void setAppFrame(AppInternalFrame intFrame2) {
		// getAppFrame returns this value, not the intFrame set by the other constructor.
		intFrameTemp = intFrame2;

	}

	/**
	 * It returns the reference of the current AppInternalFrame.
	 * 
	 * @return AppInternalFrame Contains the reference of the current
	 *         AppInternalFrame.
	 */
	public AppInternalFrame getAppFrame() {

		return intFrameTemp;
	}

	/**
	 * This function returns a list of end nodes which are the execution nodes.
	 * 
	 * @param nodeList
	 *            Contains the list of nodes read from flowchart.
	 * @return ArrayList Contains the execution node list.
	 */
	public ArrayList getExecNodeList(ArrayList nodeList) {
		ArrayList m_execNodeList;
		System.out.println("Node List" + nodeList);
		m_execNodeList = new ArrayList();
		ArrayList sendNodeList = null;
		ArrayList recvNodeList = null;
		ArrayList newNode = new ArrayList();

		sendNodeList = new ArrayList();
		recvNodeList = new ArrayList();
		MessageType objMsgType = new MessageType();
		DataNodeType objDataNodeType = new DataNodeType();

		// Each non-SUT node is classified by the first entry of its sorted attached objects; the
		// result holds all receive nodes, then all send nodes, each group in canvas order, e.g.
		// A(send), B(recv), C(recv) gives [B, C, A].
		for (int i = 0; i < nodeList.size(); i++) // for the System objects in
		// the GraphicsObject
		{

			GraphicObjects graphicsObj = (GraphicObjects) nodeList.get(i);
			// SUT objects are only logged; every other object is cast to Node.
			if (!(graphicsObj instanceof SUT)) {
				

				Node node = (Node) nodeList.get(i);
				newNode.add(node);
				System.out.println("Node Object Before Setting");
				ArrayList attachedObjList = node.getAttachedObjList();
				ArrayList sortedAttachedList = new ArrayList();

				sortedAttachedList = m_objBuilder.sorting(attachedObjList);

				// Runs once, for j = 0 only; an empty attached list makes get(0) throw, and a
				// first object of none of the three types puts the node in neither list.
				for (int j = 0; j < 1; j++) {
					GraphicObjects attachedObject = (GraphicObjects) sortedAttachedList
					.get(j);
					String msgType;
					int msgIndex = j;
					if (attachedObject instanceof Message) {
						Message message = (Message) sortedAttachedList
						.get(msgIndex);
						msgType = objMsgType.checkMsgType(message);
						// Any type other than "Recv" counts as send.
						if (msgType.equals("Recv")) {

							recvNodeList.add(node);
						} else {

							sendNodeList.add(node);
						}
						break;
					} else if (attachedObject instanceof DataNode) {
						DataNode datanode = (DataNode) sortedAttachedList
						.get(msgIndex);
						String dataNodeType = objDataNodeType
						.checkDatanodeType(datanode);
						if (dataNodeType.equals("Recv")) {

							recvNodeList.add(node);
						} else {

							sendNodeList.add(node);
						}
						break;
					} else if (attachedObject instanceof ChartTimer) {
						// With a timer first, the direction comes from the second attached object,
						// which must be a Message or the cast throws ClassCastException.
						Message message = (Message) sortedAttachedList
						.get(msgIndex + 1);
						msgType = objMsgType.checkMsgType(message);
						if (msgType.equals("Recv")) {
							recvNodeList.add(node);
						} else {

							sendNodeList.add(node);
						}
						break;
					}

				}
			}
			else
			{
				
				System.out.println("SUT");
			}
		}

		// Receive nodes are appended before send nodes, so callers iterating the result start
		// receivers first.
		if (recvNodeList.size() > 0) {
			for (int a = 0; a < recvNodeList.size(); a++) {
				Node recvNode = (Node) recvNodeList.get(a);
				m_execNodeList.add(recvNode);
			}
		
		}

		
		if (sendNodeList.size() > 0) {
			for (int b = 0; b < sendNodeList.size(); b++) {
				Node sendNode = (Node) sendNodeList.get(b);
				m_execNodeList.add(sendNode);
			}
			return m_execNodeList;

		}
		
		return m_execNodeList;
	}

	public ArrayList getScenarioExecList() {
		return m_scenExecList;
	}

	/**
	 * Only the first runner decides: the loop returns on its first pass, so the result is that
	 * runner's getScenExecStatus, and an empty list gives false.
	 */
	public boolean getScenarioStatus()
	{
		ArrayList statusList = null;
		statusList = new ArrayList();
		if(m_scenExecList.size() >0)
		{
			for(int i =0; i<m_scenExecList.size();i++)
			{
				ProcedureRunner scenRunner = (ProcedureRunner)m_scenExecList.get(i);
				if(scenRunner.getScenExecStatus())
				{	
					return true;
				}
				else
				{
					return false;
				}
			}
		}
		else
		{
			System.out.println("Else Executing///");
			return false;
		}
		return false;
		
	}
	/**
	 * Runs the node's scenario against a new FlowChartCanvas instead of the frame's result canvas;
	 * the runner is recorded as last and listed even when it fails, but attached to the node only
	 * on success.
	 */
	public boolean runTerminateScenario(Node obTermNode) {
		FlowChartCanvas flowchart;
		flowchart = new FlowChartCanvas();
		obTermNode.getScenarioDAO();
		ProcedureRunner objScenRunner = new ProcedureRunner(obTermNode, flowchart);
		m_objLastScenario = objScenRunner;
		m_scenExecList.add(m_objLastScenario);
		if (!m_objLastScenario.runScenario())
		{

			return false;
		}
		else
		{
			obTermNode.setScenarioRunner(m_objLastScenario);
			return true;
		}
	}

	/**
	 * Filled with each launched starter thread by StartNecessarySimulators; SendExecTrigger checks
	 * their flags and then clears it.
	 */
	ArrayList<SimulatorStarterThread> SimulatorThreadArrayList=null;
	String textPrg;

	/**
	 * run the Simulators whichever is not running currently..and only for the Execution Nodes
	 * Done on Multithreading as we have to Start multiple Simulators parallely
	 *
	 */
	private boolean StartNecessarySimulators() throws Exception{
		RunnerLock.lock(); 

		FlowChartCanvas objcanvas = intFrame.getCanvas();
		ArrayList m_objNodelist = objcanvas.getNodeList();
        
		LogObject.log(this, "Send  Runner" + m_objNodelist.size());

		ArrayList execNodeList = getExecNodeList(m_objNodelist);

		String testCaseName = intFrame.getTitle();
		System.out.println("Test Case title ------------------------ "+testCaseName);

		int execNodeTotal = execNodeList.size();
		
		MainFrame mainframe = MainFrame.getReference();
		// One progress slot per execution node, indexed by execIndex; every branch below must
		// report 100 for its slot or the wait loop near the end does not finish.
		SimulatorProgress progressDialog = new SimulatorProgress(mainframe,execNodeTotal,"Starting Simulator in Background...");

		for (int execIndex = 0; execIndex < execNodeTotal; execIndex++)
		{
			System.out.println("isTelnetCreatedA------------------------ "+isTelnetCreated);
			LogObject.log(this,"************** Send Command Executed in Runner  **************");
			Node p_objNode = (Node) execNodeList.get(execIndex);
			AccessDAO objAccessDAO=new AccessDAO();
			String backEndNickName=p_objNode.getBackEndName();
			ServerConfigPojo serverCofogObj = objAccessDAO.getServerConfigDetailsFromDB(backEndNickName);
			String oneClick = serverCofogObj.getOneClick();
			
			// A new thread is launched only when no console is registered for the profile and
			// one-click is exactly "1"; otherwise an existing stopped simulator is restarted in
			// this thread, and the slot is set to 100 right away.
			if(TestcaseToTelnet.get(backEndNickName)==null && oneClick!=null && oneClick.contentEquals("1"))
			{
				//If the BackEndTelnet console is not created AND OneClick check box is ON..
				String userName = serverCofogObj.getUserName();
				String passWord = serverCofogObj.getPassWord();
				String binaryPath = serverCofogObj.getBinaryPath();
				String feIpAddress = serverCofogObj.getFeIpAddress();
				String simulatorValue = serverCofogObj.getSimulatorValue();
				String fePortNumber = serverCofogObj.getFePortNumber();
				String coreBinary = serverCofogObj.getCoreBinary();
				String sutIpAddress = serverCofogObj.getSutIpAddress();
				String sutRecvPortNumber = serverCofogObj.getSutRecvPortNumber();
				String simRecvPortNumber = serverCofogObj.getSimRecvPortNumber();
				String simSendPortNumber = serverCofogObj.getSimSendPortNumber();            
				String sutName = serverCofogObj.getSutName();
				String SCTPClient = serverCofogObj.getSctpClient();
				String verbose = serverCofogObj.getVerboseLevel();
				// E.g. core binary "sim" and verbose "-v2" give "./sim -v2 <sut name> -i <fe ip>
				// -p <fe port> -I <sut ip> -R <sut recv port> -s <sim send port>".
				String strCoreCommand= "./"+coreBinary+" "+verbose+" "+sutName+" -i "+feIpAddress+" -p "+fePortNumber+" -I "+sutIpAddress+" -R "+sutRecvPortNumber
						+" -s "+simSendPortNumber;

				// parseInt throws NumberFormatException for a null or non-numeric simulator value,
				// which leaves this method; values 1, 15 and 19 add the simulator receive port.
				switch(Integer.parseInt(simulatorValue))
				{
				case 1:
				case 15:
				case 19:
					strCoreCommand+=" -r "+simRecvPortNumber;
					break;
				}
				switch(Integer.parseInt(simulatorValue))
				{
				// For 7, 10 and 17 a client flag containing "1" adds --sctp-client and pauses this
				// thread 2 s; for 12, 14 and 18 a flag containing "0" adds --sctp-server, and any
				// other non-null flag pauses 2 s instead.
				case 7:
				case 10:
				case 17:
					if(SCTPClient !=null && SCTPClient.contains("1"))
					{
						strCoreCommand+=" --sctp-client";
						Thread.currentThread().sleep(2000);

					}
					break;
				case 12:
				case 14:
				case 18:
					if(SCTPClient !=null)
					{
						if(SCTPClient.contains("0"))
						{
							strCoreCommand+=" --sctp-server";
						}
						else
						{
							Thread.currentThread().sleep(2000);
						}
					}
					break;
				}
				System.out.println("User Name .....--------------"+ userName);
				System.out.println("Password .....--------------"+"********");
				System.out.println("Binary Path .....--------------"+binaryPath);
				System.out.println("FE Backend IP Address .....-------"+feIpAddress);
				System.out.println("Simulator Value....------------"+simulatorValue);
				System.out.println("FE Port Number .....--------------"+fePortNumber);
				System.out.println("Core Binary .....--------------"+coreBinary);
				System.out.println("SUT IP Address....-------------"+sutIpAddress);
				System.out.println("SUT Recv Port.....-------------"+sutRecvPortNumber);
				System.out.println("SIM Send Port .....------------"+simSendPortNumber);
				System.out.println("SUT Name .....------------"+sutName);
				System.out.println("verbose .....----------------"+verbose);
				System.out.println("SCTP Client .....------------"+SCTPClient);
				System.out.println("One Click .....------------"+oneClick);
				System.out.println("strCoreCommand------------------"+strCoreCommand);
				System.out.println("Backend Profile Name------------------"+backEndNickName);

				if(isProgressBarSet==0)
				{
					isProgressBarSet=1;
					progressDialog.StartProgressDialog();
					mainframe.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				}
				MainFrame.out("Simulator "+backEndNickName+" is not running currently, So starting it in GUI now.");
				// The thread gets execIndex as its slot and reports 100 there whether or not the
				// start succeeds.
				SimulatorStarterThread SimThread = new SimulatorStarterThread(feIpAddress,userName,passWord,binaryPath,strCoreCommand,execIndex,progressDialog,backEndNickName);
				SimThread.start();
				SimulatorThreadArrayList.add(SimThread);
				Thread.currentThread();
				// Waits 100 ms between thread launches.
				Thread.sleep(100);
				inOutTelnetIndex++;

			}
			else
			{
				BackendConsole beCon = TestcaseToTelnet.get(backEndNickName);
				
				// StartSimulator receives the dialog and slot; a failed start only warns the user,
				// then the loop goes on after a 2.5 s pause.
				if(beCon!=null && beCon.m_CoreTelnet.SimulatorRunning == false){
					if(isProgressBarSet==0)
					{
						isProgressBarSet=1;
						progressDialog.StartProgressDialog();
						mainframe.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					}
					//Console exists but the simulator is not running, so start it
					if(beCon.m_CoreTelnet.StartSimulator(progressDialog,execIndex)!=true)
						MessageToUser.show('W', "Error in Starting Simulator ("+backEndNickName+")");
					Thread.currentThread().sleep(2500);
				}
		                   else if(ProcedureRunner.textAreaFlag && beCon!=null){
		                              beCon.CleanTextInConsole();
		                   }
						
				progressDialog.UpdateStatus(execIndex, 100,null);
			}
		}
		isProgressBarSet=0;
		// Polls every 500 ms until the average of all slots reaches 100; with no execution nodes
		// the wait is skipped.
		while(execNodeTotal > 0 && !progressDialog.taskCompleted)             //Check if all threads are done and dusted..
		{
			Thread.currentThread().sleep(500);
		}
		// Beeps and hides the dialog even when no simulator needed starting and it was never
		// shown.
		progressDialog.DoneWithProgressDialog();
		mainframe.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		RunnerLock.unlock(); 

		return true;
	}

	private boolean SendExecTrigger()
	{
		FlowChartCanvas objcanvas = intFrame.getCanvas();
		ArrayList m_objNodelist = objcanvas.getNodeList();
		
		LogObject.log(this, "Send  Runner" + m_objNodelist.size());

		ArrayList execNodeList = getExecNodeList(m_objNodelist);

		String testCaseName = intFrame.getTitle();
		System.out.println("Test Case title ------------------------ "+testCaseName);

		MainFrame.getReference();

		RunnerLock.lock(); 
        // Any launched thread whose SimStartedSuccessfully is false stops the run before any
        // scenario starts and marks the frame not running.
        if(SimulatorThreadArrayList.size()>0)
        {
        	for(int nLoop=0;nLoop<SimulatorThreadArrayList.size();nLoop++)
        	{
        		if(!SimulatorThreadArrayList.get(nLoop).SimStartedSuccessfully)
        		{
        			intFrame.setRunningStatus(false);
        			return false;
        		}
        	}
        	
        }
        SimulatorThreadArrayList.clear();
		// Each node gets a ProcedureRunner drawing on the frame's result canvas; the first failing
		// runScenario stops the loop, so later nodes never start while earlier ones keep their
		// attached runners.
		for (int execIndex = 0; execIndex < execNodeList.size(); execIndex++)
		{
			System.out.println("isTelnetCreatedB ------------- "+isTelnetCreated );
			LogObject.log(this,"------------- Send Command Executed in Runner  ------------");

			Node p_objNode = (Node) execNodeList.get(execIndex);
			ProcedureRunner objScenarioRunner = new ProcedureRunner(p_objNode,intFrame.getResultCanvas());
			p_objNode.getBackEndName();

			m_objLastScenario = objScenarioRunner;
			m_scenExecList.add(m_objLastScenario);
			if (!m_objLastScenario.runScenario())
			{
				intFrame.setRunningStatus(false);
				return false;
			}
			else
			{
				p_objNode.setScenarioRunner(m_objLastScenario);
			}
		}

		isTelnetCreated++;
		RunnerLock.unlock(); 

		// The frame is marked not running on both return paths, after the triggers are sent.
		intFrame.setRunningStatus(false);
		return true;
	}


	public boolean sendCommand() throws Exception {

		FlowChartCanvas objcanvas = intFrame.getCanvas();

		ArrayList m_objNodelist = objcanvas.getNodeList();

		LogObject.log(this, "Send  Runner" + m_objNodelist.size());

		// Computed only for logging; each helper recomputes the list from the canvas.
		ArrayList execNodeList = getExecNodeList(m_objNodelist);

		LogObject.log(this, "Size of EXec Node" + execNodeList);
		
		
		long start,stop,x;
		start=System.currentTimeMillis();

		String testCaseName = intFrame.getTitle();
		System.out.println("Test Case title ------------------------ "+testCaseName);

		// A new lock and thread list are made on every call, replacing those of the previous run.
		RunnerLock = new ReentrantLock();
		SimulatorThreadArrayList = new ArrayList<SimulatorStarterThread>();
		// Its result is ignored: it returns true or throws.
		StartNecessarySimulators();
		if(SendExecTrigger()==false)
		{
			return false;
		}

		stop=System.currentTimeMillis();
		// Elapsed milliseconds for the whole start-and-trigger sequence.
		x=stop-start;
		System.out.println("[[[[[[[[[[[["+x+"]]]]]]]]]]]]]]");
		return true;
	}

	public void stopExecutionScenario(AppInternalFrame intFrame, byte p_nMode) {

		FlowChartCanvas objcanvas = intFrame.getCanvas();

		ArrayList nodeList = objcanvas.getNodeList();

		ArrayList exceNodeList = getExecNodeList(nodeList);
		System.out.println("Size of the list in Stop Sceanrio"+exceNodeList.size());
		for (int i = 0; i < exceNodeList.size(); i++) {
			Node node = (Node) exceNodeList.get(i);

			ProcedureRunner scenRunner = node.getScenarioRunner();
			// Nodes that were never run have no runner and are skipped; the parameter intFrame
			// hides the field of that name.
			if(scenRunner!=null)
			{
				int regId = scenRunner.getRegID();
				System.out.println("Registration ID in Runner"+regId);
				int execId = scenRunner.getExecId();
				System.out.println("ExceutionID in Runner"+execId);
				scenRunner.stopScenario(p_nMode, regId,
					 execId);
			}
		}
	}


	

	public void stopTerminatingScenario(AppInternalFrame intFrame) {

		FlowChartCanvas objcanvas = intFrame.getCanvas();

		ArrayList nodeList = objcanvas.getNodeList();

		ArrayList exceNodeList = getExecNodeList(nodeList);
		System.out.println("Size of the list in Stop Sceanrio"+exceNodeList.size());
		for (int i = 0; i < exceNodeList.size(); i++) {
			Node node = (Node) exceNodeList.get(i);

			// Every execution node must already have a runner here, unlike stopExecutionScenario,
			// and each is stopped immediately.
			ProcedureRunner scenRunner = node.getScenarioRunner();
			int regId = scenRunner.getRegID();
			System.out.println("Registration ID in Runner"+regId);
			int execId = scenRunner.getExecId();
			System.out.println("ExceutionID in Runner"+execId);
			scenRunner.stopScenario(StopProcedure.STOP_MODE_IMMEDIATELY, regId,
					 execId);
		}
	}

	/**
	 * Sets the stop flag of this runner.
	 * 
	 */
	public void stopThread() {
		m_bStopThread = true;
	}

}
