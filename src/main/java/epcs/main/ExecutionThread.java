/*
 * Runs simulator and test-case jobs one at a time on a worker thread. The worker and its callers
 * share a single task slot guarded by this object's monitor. StartTask fills the slot and
 * notifies; run takes the task, runs it outside the lock, then clears the slot and notifies any
 * caller waiting to submit. StopIt ends the loop. The nested tasks find the matching
 * BackendConsole on the main frame and drive its telnet session behind a progress dialog.
 */
package epcs.main;

import epcs.common.AppProperties;
import epcs.exec.Runner;
import epcs.exec.SimulatorProgress;
import epcs.intf.db.DatabaseConnector;
import epcs.util.LogObject;

import java.util.Iterator;

public class ExecutionThread extends Thread
{

	public interface Task extends Runnable
	{
		public enum TaskType
		{
			TASK_NONE,
			TASK_START_TESTCASE_EXECUTION,
			TASK_START_SIMULATOR,
			TASK_RESTART_SIMULATOR,
			TASK_STOP_SIMULATOR,
			TASK_STOP_ALL_SIMULATOR_AND_EXIT,

			TAST_MAX
		}; 
		
		/**
		 * Interface fields are implicitly public static final, so this is a constant TASK_NONE.
		 * Each task class declares its own instance field of the same name holding its kind.
		 */
		TaskType CurrentTask = TaskType.TASK_NONE;

	};

	/**
	 * Both fields are read and written only while holding this object's monitor.
	 */
	private boolean threadRunning = true; 
	private Task runningTask = null;

	public void run()
	{
		//loop to keep executing the submitted tasks until stopped
		while(true)
		{
			Task task;
			synchronized (this)
			{
				try 
				{
					// Waits for a task or a stop request; a task already in the slot is taken
					// without waiting.
					while(threadRunning && runningTask == null)
					{
						this.wait();
					}
					// A stop request wins over a task already in the slot, which is then left
					// unrun.
					if(!threadRunning)
					{
						return;
					}
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
				task = runningTask;
			}

			if(task != null)
			{
				try
				{
					// The task runs without the lock, so StartTask and StopIt are not blocked
					// meanwhile; only runtime exceptions are caught and logged.
					task.run();
				}
				catch (RuntimeException e)
				{
					LogObject.logError(e);
				}
				synchronized (this)
				{
					runningTask = null; 
					this.notify();
				}
			}
		}
	}

	public void StopIt()
	{
		synchronized(this)
		{
			this.threadRunning = false;
			this.notify();
		}
	}

	public boolean StartTask(Task runTask)
	{
		synchronized (this)
		{
			// When the slot is busy, the caller waits for a single notify on this monitor, such as
			// the one the worker sends after clearing the slot, and then places its task. An
			// interrupt returns false without submitting.
			if(this.runningTask == null)
			{
				this.runningTask = runTask; 
				this.notify();

				return true; 
			}
			try
			{
				this.wait();

			} catch (InterruptedException e)
			{
				e.printStackTrace();
				return false;
			}

			this.runningTask = runTask; 
			this.notify();
			return true;
		}
	}

	public class TaskStopSimulator implements Task 
	{
		Task.TaskType CurrentTask = Task.TaskType.TASK_STOP_SIMULATOR;
		ColorJTextPane TaskConsolePane;

		public TaskStopSimulator (ColorJTextPane txtPane)
		{
			TaskConsolePane = txtPane;
		}

		public void run() 
		{
			MainFrame currentMainFrame = MainFrame.getReference();
			Iterator<BackendConsole> it = currentMainFrame.m_ConsolePane.iterator();
			
			while (it.hasNext())
			{
				BackendConsole beCon = it.next();
				// Consoles are matched by identity of the text pane, and only the first match is
				// acted on; with no match, nothing happens.
				if(beCon.m_CoreConsole == TaskConsolePane)
				{
					
					SimulatorProgress progressBar =  new SimulatorProgress(currentMainFrame, 1, "Stopping Simulator - " + beCon.m_strSimName);
					
					progressBar.StartProgressDialog();
			
					beCon.m_CoreTelnet.StopSimulator();
		
					progressBar.DoneWithProgressDialog();
					break; 
				}
			}
		}

	}

	public class TaskRestartSimulator implements Task 
	{
		Task.TaskType CurrentTask = Task.TaskType.TASK_RESTART_SIMULATOR;
		ColorJTextPane TaskConsolePane;

		public TaskRestartSimulator (ColorJTextPane txtPane)
		{
			TaskConsolePane = txtPane;
		}

		public void run() 
		{
			MainFrame currentMainFrame = MainFrame.getReference();
			Iterator<BackendConsole> it = currentMainFrame.m_ConsolePane.iterator();

			while (it.hasNext())
			{
				BackendConsole beCon = it.next();
				if(beCon.m_CoreConsole == TaskConsolePane)
				{
					
					SimulatorProgress progressBar =  new SimulatorProgress(currentMainFrame, 1, "Stopping Simulator - " + beCon.m_strSimName);
					
					progressBar.StartProgressDialog();
			
					beCon.m_CoreTelnet.ReStartSimulator(progressBar, 0);
		
					progressBar.DoneWithProgressDialog();
					break; 
				}
			}
		}
	}

	public class TaskStartSimulator implements Task 
	{
		Task.TaskType CurrentTask = Task.TaskType.TASK_START_SIMULATOR;
		ColorJTextPane TaskConsolePane;

		public TaskStartSimulator (ColorJTextPane txtPane)
		{
			TaskConsolePane = txtPane;
		}

		public void run() 
		{
			MainFrame currentMainFrame = MainFrame.getReference();
			Iterator<BackendConsole> it = currentMainFrame.m_ConsolePane.iterator();

			while (it.hasNext())
			{
				BackendConsole beCon = it.next();
				if(beCon.m_CoreConsole == TaskConsolePane)
				{
					
					SimulatorProgress progressBar =  new SimulatorProgress(currentMainFrame, 1, "Stopping Simulator - " + beCon.m_strSimName);
					
					progressBar.StartProgressDialog();
			
					beCon.m_CoreTelnet.StartSimulator(progressBar, 0);
		
					progressBar.DoneWithProgressDialog();
					break; 
				}
			}
		}
	}

	public class TaskStartTestCaseExecution implements Task
	{
		Task.TaskType CurrentTask = Task.TaskType.TASK_START_TESTCASE_EXECUTION;
		AppInternalFrame TestCaseFrame;

		public TaskStartTestCaseExecution (AppInternalFrame intFrame)
		{
			TestCaseFrame = intFrame; 
		}

		public void run() 
		{
			// The runner is registered with the frame before sendCommand runs. In Auto saving mode
			// the chart is saved after it returns, and any exception is logged.
			Runner runner =new Runner(TestCaseFrame);
			runner.setAppFrame (TestCaseFrame);
			TestCaseFrame.setRunner(runner);
			
			try
			{
				runner.sendCommand();
				if (AppProperties.RESULT_SAVING_MODE.equals("Auto")) 
				{
					System.out.println("----------SaveChart Called----------");
					MainFrame.getReference().saveChart();
				}
			}
			catch (Exception e)
			{
				LogObject.logError(e);
			}	

			TestCaseFrame = null; 
		}

	}

	public class TaskStopAllSimAndExit implements Task
	{
		Task.TaskType CurrentTask = Task.TaskType.TASK_STOP_ALL_SIMULATOR_AND_EXIT;

		public void run()
		{
			MainFrame currentMainFrame = MainFrame.getReference();
			// The dialog has one step per open console and is only shown when there is at least
			// one.
			SimulatorProgress progressBar =  new SimulatorProgress(currentMainFrame, currentMainFrame.m_ConsolePane.size(), "Closing Simulator, Please Wait...");
			
			if(currentMainFrame.m_ConsolePane.size() > 0 )
			{
				progressBar.StartProgressDialog();
			}
			int nLoop = 0;
			int nCounter = 0;
			// each pass removes the first console, so the index stays at 0
			while (nLoop < currentMainFrame.m_ConsolePane.size())
			{
				BackendConsole beCon = currentMainFrame.m_ConsolePane.get(nLoop);
				beCon.m_CoreTelnet.StopSimulator();
				beCon.m_CoreTelnet.disconnect();
				// nCounter numbers the step: with three consoles, steps 0, 1 and 2 each report 50
				// and then 100.
				progressBar.UpdateStatus(nCounter, 50, "Simulator " + beCon.m_strSimName + " Stoped...");
				beCon.DisconnectAndRemoveTab();
				progressBar.UpdateStatus(nCounter, 100, "Closed Telnet for profile " + beCon.m_strSimName);
				currentMainFrame.opTabPane.remove(beCon.m_CoreSlider);
				Runner.TestcaseToTelnet.remove(beCon.m_strSimName);
				currentMainFrame.m_ConsolePane.remove(beCon);
				nCounter++;
			}
			progressBar.DoneWithProgressDialog();
			
			// The database connection is closed only when no internal frames are open.
			int noOfInternalFrame = currentMainFrame.getNoOfInternalFrames().length;
			
			if(0 == noOfInternalFrame)
			{
				DatabaseConnector.closeConnectionFinally();
			}
			
			// This task runs on the worker itself, so StopIt only clears the flag before
			// System.exit ends the process.
			currentMainFrame.execThread.StopIt();
			System.exit(0);
		
		
		}
	}

}
