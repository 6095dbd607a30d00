/*
 * Starts one simulator in the background through MainFrame.AddSimulator with the stored connection
 * details and command. It then fills its progress slot with 100 and sets SimStartedSuccessfully,
 * which SendExecTrigger reads to decide whether to run scenarios. On success it waits 2.5 s before
 * reporting; on failure it reports at once and shows an error to the user.
 */
package epcs.exec;

import epcs.main.MainFrame;
import epcs.util.MessageToUser;

public class SimulatorStarterThread extends Thread
{
	private String strIP;
	private String strUser;
	private String strPass;
	private String strPath;
	private String strCoreCommand;
	private String m_strNickName;
        private int simprogressBarID;
        private SimulatorProgress progressBarDialog;
        /**
         * Volatile, so the runner thread reads the value this thread writes.
         */
        public volatile boolean SimStartedSuccessfully;

	public SimulatorStarterThread(String IPAddr,String UserName,String password,String SimPath,String ExecCoreCommand,int simprogressID,SimulatorProgress progressDialog,String TestCaseNickName)
	{
		strIP=IPAddr;
		strUser=UserName;
		strPass=password;
		strPath=SimPath;
		strCoreCommand=ExecCoreCommand;
                simprogressBarID=simprogressID;
                progressBarDialog=progressDialog;
				m_strNickName=TestCaseNickName;
		        SimStartedSuccessfully=false;
	}

	public void run()
	{
			MainFrame mainframe = MainFrame.getReference();
			//run core command here
			if(mainframe.AddSimulator(strIP,strUser,strPass,strPath,strCoreCommand,simprogressBarID,progressBarDialog,m_strNickName))
			{
                                MainFrame.out("Backend Profile  <"+ m_strNickName+">"+"is synchronising internally");
				try
				{
                                   Thread.sleep(2500);
                                }catch (InterruptedException e)
                                {
					// An interrupt is only printed; the start still counts as successful.
					e.printStackTrace();
                                }
                                // The flag is set before the progress update, so it is true when the
                                // runner's wait for 100 % ends.
				SimStartedSuccessfully=true;
                                progressBarDialog.UpdateStatus(simprogressBarID, 100,"Simulator"+ m_strNickName+" is ready to Use");
			}
			else
			{	
				MainFrame.out("Telnet connection failed to machine: "+strIP+"for profile <"+ m_strNickName+">");
				// A failed start still fills the slot with 100 so the runner's wait ends, while
				// the flag stays false so SendExecTrigger aborts.
				progressBarDialog.UpdateStatus(simprogressBarID,100,null);
				MessageToUser.show('E', "Telnet connection failed to machine: "+strIP+"for profile <"+ m_strNickName+">");
                                SimStartedSuccessfully=false;
			}
		
	}

}
