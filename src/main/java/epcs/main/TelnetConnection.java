/*
 * Drives a remote simulator over a telnet session: it logs in on port 23, changes to a home
 * directory, launches a command and waits for set output lines before handing the session to a
 * ConsoleLog thread. Every read goes through the readUntil variants. These scan the input stream
 * one character at a time and echo matched text to the console pane, so calls block until the
 * expected text arrives and must follow the shell's prompt order. The fields prompt,
 * TelnetConnectedflag, SimulatorRunning and stopConsoleThread are shared state. run sets the
 * prompt and the connected flag, the start, restart and stop methods toggle SimulatorRunning and
 * stopConsoleThread, and StartSimThread passes this object to a new ConsoleLog. Progress goes to a
 * SimulatorProgress dialog at fixed percentages from 10 to 100.
 */
package epcs.main;

import epcs.exec.SimulatorProgress;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.apache.commons.net.telnet.TelnetClient;

public class TelnetConnection {

	private static final long serialVersionUID = 1L;
	public ColorJTextPane consolePane;
	public InputStream in;
	public PrintStream out;
	public boolean stopConsoleThread = false;
	Thread ConsoleLoggerThread;
	public boolean TelnetConnectedflag = false;
	TelnetClient telnet;
	public String prompt;
	public String ipadd = null;
	public String stringNickName;
	public String userId = null;
	public String password = null;
	public String homePath = null;
	public String ExecCommand = null;
	private SimulatorProgress progressDialog;
	public boolean SimulatorRunning = false;
	int SimulatorProgressID;

	/**
	 * Logs in and waits for the shell prompt, returning 0 on success or -1 on any exception,
	 * including a failed connect or a stream that ends early. The prompt field must already be
	 * set, as run does, and progressDialog must be present because it receives the 20% update.
	 */
	public int ConnectTelnetClient(String server, String user, String password,String m_strNickName) {
		
		
		telnet = new TelnetClient();
		
		try {
			// Connect to the specified server
		
			telnet.connect(server, 23);
			LogObject.logInfo("Connecting New Telnet Connection");

		
			// Get input and output stream references
			LogObject.logInfo("Connected new telnet now gettign login id , password");
			
		
			in = telnet.getInputStream();
			// Wrapping the output stream in a PrintStream lets write send each line with println
			// and then flush.
			out = new PrintStream(telnet.getOutputStream());

			readUntil("login:");
			
			write(user);
			LogObject.log(user, "====>User name ");
		
			readUntil("Password:");
			// The password is sent here rather than through write, so it is not echoed to standard
			// output; the log call below records only asterisks.
			out.println(password);
			out.flush();
			LogObject.log("********", "====>password ");
			
			// Seeing the prompt plus a space, such as "$ " for a normal user or "# " for root,
			// confirms the login finished.
			readUntil(prompt + " ");
			progressDialog.UpdateStatus(SimulatorProgressID,20,"Connected to Simulator PC @ " + server);

		}

		catch (Exception e) {
			e.printStackTrace();
			return -1;

		}
		return 0;
	}
	
	/**
	 * Only stores the connection details; no network activity happens until run is called.
	 */
	public TelnetConnection(String ipaddr, String userID, String Password,String HomePath, String ExecutionCommand, ColorJTextPane  ConsolePane ,int SimProgressID, SimulatorProgress progDialog) {
		
		ipadd = ipaddr;
		userId = userID;
		password = Password;   
		homePath = HomePath;
		consolePane = ConsolePane;
		ExecCommand = ExecutionCommand;
		SimulatorProgressID = SimProgressID;
		progressDialog = progDialog;
		
	}

	/**
	 * On collection, ends the session and stops the console logger thread.
	 */
	protected void finalize() {
		
		disconnect();
		ConsoleLoggerThread.stop();
	}

	/**
	 * Appends each character until the text ends with pattern, then echoes all of it to the
	 * console pane and returns it. The endsWith test runs only when the current character equals
	 * the pattern's last character; for "$ " that is after each space. Returns null if the client
	 * is disconnected or any exception occurs, including the EOFException from readChar at end of
	 * stream.
	 */
	public String readUntil(String pattern) {
		try {
			char lastChar = pattern.charAt(pattern.length() - 1);
			StringBuffer sb = new StringBuffer();
			char ch;
			
		
			if (telnet.isConnected() == false)
				return null;
			
			ch = readChar();
			
			while (true) {

				sb.append(ch);
				if (ch == lastChar) {
					if (sb.toString().endsWith(pattern)) {
						consolePane.invalidate();
						consolePane.out(sb.toString());
						return sb.toString();
						
					}
				}
				ch = readChar();
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Reads exactly as many bytes as in.available() reports at this moment, casting each to a
	 * char, and never blocks waiting for more. Returns null when disconnected, when nothing is
	 * pending or on failure; callers use that null to detect that output has stopped.
	 */
	public String readUntilAvailable() {
		try {
			char ch;
			int nLoop = 0;
			int availableData = 0;
			StringBuffer sb = new StringBuffer();
			
			
			if (telnet.isConnected() == false) {
				return null;
			}
			else
			{
				availableData = in.available(); 
				if(availableData  == 0)
				{
					return null;
				}
			}
		
			for (nLoop = 0; nLoop < availableData; nLoop = nLoop+1) {
				ch = (char) in.read();
				sb.append(ch);
		    }
			
			return sb.toString();
		
		}

		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same character scan as readUntil(String), but it watches two patterns. Returns true when the
	 * text ends with expectedPattern, and false when it ends with unexpectedPattern or any
	 * exception occurs. Unlike the one-pattern version, it does not check isConnected first.
	 */
	public boolean readUntil(String expectedPattern, String unexpectedPattern) {
		try {
			char ch;
			char expectedlastChar = expectedPattern.charAt(expectedPattern.length() - 1);
			char unexpectedlastChar = unexpectedPattern.charAt(unexpectedPattern.length() - 1);
			StringBuffer sb = new StringBuffer();
			ch = readChar();
			while (true) {
				sb.append(ch);
				if (ch == expectedlastChar) {
					if (sb.toString().endsWith(expectedPattern)) {
						consolePane.invalidate();
						consolePane.out(sb.toString());
						return true;
					}
	
				}
				else if (ch == unexpectedlastChar) {
					if (sb.toString().endsWith(unexpectedPattern)) {
						consolePane.invalidate();
						consolePane.out(sb.toString());
						return false;
					}
				}
				ch = readChar();
				
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Runs the full startup and returns 0 on success or -1 at the first failed step. The steps
	 * are: pick a prompt character, log in, cd to homePath, learn the real prompt, drain leftover
	 * output, launch ExecCommand, wait for two readiness lines, then start the logger thread.
	 */
	public int run(String m_strNickName) {
		 stringNickName = m_strNickName;
		 try {
			 
			 // Root gets "#" and others get "$". The one-character prompt is used only for login
			 // and the cd step; it is replaced by the full prompt read back below. A null userId
			 // throws here and the method returns -1.
			 if (userId.equals("root")) {
				 prompt = "#";
			 } else {
				 prompt = "$";
			 }
			 
			 if(-1 == ConnectTelnetClient(ipadd, userId, password,m_strNickName)) {
				 return -1;
			 }
			 else
			 {
				 TelnetConnectedflag  = true;
			 }
	
			 if (false == sendCommand("cd " + this.homePath, prompt + " ", "No such file or directory"))
	         {
		          return -1;
	         }
			 
			 progressDialog.UpdateStatus(SimulatorProgressID,30,"Moved to Simulator @ " + ipadd + ":" + homePath);
			 // A bare carriage return makes the shell print a fresh prompt, and all text read up
			 // to the prompt character and a space is kept.
			 prompt = SendAndReadUntilPrompt("\r");
			 
			 // Drops the first two characters and the trailing space, so the full prompt text
			 // becomes the new prompt. For example, "ab/home/sim$ " becomes "/home/sim$".
			 prompt = prompt.substring(2, prompt.length()-1);
			 
			 // Discards output left from the prompt exchange so the next scan sees only the
			 // launched command's output.
			 readUntilAvailable();
			 if (false == sendCommand(ExecCommand, "---------- Running", "No such file or directory")) {
		         return -1;
			 }
				
			 progressDialog.UpdateStatus(SimulatorProgressID,40,"Simulator " + m_strNickName + ":" + this.homePath + " Started Successfuly...");
			 // If the prompt reappears before this line, the program has already exited, so the
			 // result is false.
			 boolean test = readUntil("Log and Statistics thread started",prompt + " ");
			 
			 if (!test)
			 {
	             // "\003" is Ctrl+C, sent to interrupt the launched program before reporting
	             // failure.
	             sendCommand("\003");
	             
	             return -1;
			 } 
			 progressDialog.UpdateStatus(SimulatorProgressID,60,null);
			 if(readUntil("Core is now ready to run the test",prompt + " "))
			 {
				 progressDialog.UpdateStatus(SimulatorProgressID,80,"Simulator " + m_strNickName + " is intinalizing to defaults.");
				 SimulatorRunning = true;
				 StartSimThread();
				 // After a successful start, later progress goes to the dialogs passed into
				 // StartSimulator, ReStartSimulator and StopSimulator.
				 progressDialog = null;
				 return 0;
			 }
			 else
			 {
				 sendCommand("\003");
				 return -1;
			 }
		 }catch (Exception e) {
				e.printStackTrace();
				return -1;
		}
		 
	}

	/**
	 * Turns end of stream (-1) into EOFException, so the scanning loops end instead of appending
	 * the character 0xFFFF repeatedly.
	 */
	private char readChar() throws IOException {
		int r = in.read();
		if (r < 0)
			throw new EOFException();
		return (char) r;
	}

	/**
	 * Sends the text plus a line terminator and flushes so it reaches the shell at once, and also
	 * prints it to standard output. Errors are printed, not thrown.
	 */
	public void write(String value) {
		try {
			out.println(value);
			out.flush();
			System.out.println(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Returns all output up to the next prompt plus a space, or null if reading fails.
	 */
	public String  SendAndReadUntilPrompt(String command)
	{
		try {
			
			write(command);
			return (readUntil(prompt + " "));
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}

	/**
	 * Waits for the prompt so the command's output is consumed; the text read is discarded and the
	 * method always returns null.
	 */
	public String sendCommand(String command) {
		try {
			
			write(command);
			
			String temp  = readUntil(prompt + " ");

		}catch (Exception e) {
			e.printStackTrace();
			
		}
		
		return null;
		
	}
	
	/**
	 * Returns true only when expectedPattern is seen; the unexpected pattern or a failure gives
	 * false.
	 */
	public boolean sendCommand(String command,String exectedPatten,String UnexpectedPatten) {
		try {
			write(command);
			
			return (readUntil(exectedPatten,UnexpectedPatten));

		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		
	}
	
	/**
	 * Clears stopConsoleThread before starting a new thread that runs ConsoleLog over this
	 * connection. Returns false only if creating or starting the thread throws.
	 */
	public boolean StartSimThread() {
		try {
			
			stopConsoleThread = false;
			
			ConsoleLog consoleLog = new ConsoleLog(this.consolePane,this);
			
			ConsoleLoggerThread = new Thread(consoleLog);
			
			ConsoleLoggerThread.start();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Starts a ConsoleLog thread like StartSimThread, but neither clears stopConsoleThread nor
	 * keeps the thread reference; always returns null.
	 */
	public String sendCommand1(String command) {
		try {
			write(command);
			
			ConsoleLog consoleLog = new ConsoleLog(this.consolePane,this);
			Thread newThread = new Thread(consoleLog);
			newThread.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
	
	/**
	 * Relaunches the simulator in an existing session when it is not running, using the same
	 * launch and readiness waits as run. Returns false if launching or readiness fails. Returns
	 * true on success and also when only a warning is shown.
	 */
	public boolean StartSimulator(SimulatorProgress progressBarDialog,int SimProgressBarID)
	{	
		if (TelnetConnectedflag) {
			 if(SimulatorRunning == false)
			 {
				 // The stop flag is set, a newline is sent and the thread reference is dropped
				 // before draining, so the old logger's leftover output is cleared before
				 // relaunch.
				 stopConsoleThread = true;
				 write("\n");
				 
				 
			  	 ConsoleLoggerThread = null;

				 // Wait, then drain pending output until nothing more is available
				 String temp = " ";
				 // The " " placeholder makes the loop run at least once; it ends after the first
				 // 500 ms pause that finds no pending output.
				 while(temp != null)
				 {
					 try {
						Thread.sleep(500);
					 } catch (InterruptedException e) {
						e.printStackTrace();
					 }
					 temp = readUntilAvailable();
				 }
				 
				 if(sendCommand(ExecCommand, "---------- Running", "No such file or directory") == true) {
			         
						
						progressBarDialog.UpdateStatus(SimProgressBarID,40,"Simulator " + stringNickName + ":" + this.homePath + " Started Successfuly...");
				
						 boolean test = readUntil("Log and Statistics thread started",prompt + " ");
						 if(test) {
							  
							progressBarDialog.UpdateStatus(SimProgressBarID,60,null);
							 if(readUntil("Core is now ready to run the test",prompt + " ")) {
								 progressBarDialog.UpdateStatus(SimProgressBarID,80,"Simulator " + stringNickName + " is intinalizing to defaults.");
								 SimulatorRunning = true;
								 StartSimThread();
								 return  true;
							 }
							 else
							 {
								 
								 sendCommand("\003");
								 return false;
							 }
						 }
						 else
						 {
							 sendCommand("\003");
							 return false;
						 }
						 
				 } else {
					 return false;
					 
				 }
					
			 }
			 else
			 {
				 MessageToUser.show('W',"Simulator is Already Running.");
			}
		}
		else
		{
			 MessageToUser.show('W',"Telnet Connection is not extablised. Please Close the tab and Start the exectution again.");
		}  
	
	
		
		return true;
	}

	
	/**
	 * Interrupts a running simulator with Ctrl+C and waits for the prompt, then repeats
	 * StartSimulator's drain-and-launch sequence. If the simulator is not running, shows a warning
	 * and returns true.
	 */
	public boolean ReStartSimulator(SimulatorProgress progressBarDialog,int SimProgressBarID)
	{
		if (TelnetConnectedflag) {
			 
			 if(SimulatorRunning == false)
			 {
				 MessageToUser.show('W',"Simulator (" + stringNickName + ") is not running to Restart.");
					return true;
				
			 }
			 else
			 {
				 stopConsoleThread = true;
				 write("\003");
				 progressBarDialog.UpdateStatus(SimProgressBarID,10,"Sent CTRL+C to Stop the Simulator(" + stringNickName + ")");
				
				 readUntil(prompt + " ");
				 SimulatorRunning = false;
				 progressBarDialog.UpdateStatus(SimProgressBarID,30,"Simulator(" + stringNickName + ") Shutdown safely");
				 
				 if(!SimulatorRunning)
				 {
					 stopConsoleThread = true;
					 write("\n");
				 
				 
				  	 ConsoleLoggerThread = null;

					 // Wait, then drain pending output until nothing more is available
					 String temp = " ";
					 // The loop ends only after a 500 ms pause that leaves nothing to read.
					 while(temp != null)
					 {
						 try {
							Thread.sleep(500);
						 } catch (InterruptedException e) {
							e.printStackTrace();
						 }
						 temp = readUntilAvailable();
					 }
					 
					 if(sendCommand(ExecCommand, "---------- Running", "No such file or directory") == true) {
				         
							
							progressBarDialog.UpdateStatus(SimProgressBarID,40,"Simulator " + stringNickName + ":" + this.homePath + " Started Successfuly...");
					
							 boolean test = readUntil("Log and Statistics thread started",prompt + " ");
							 if(test) {
								  
								progressBarDialog.UpdateStatus(SimProgressBarID,60,null);
								 if(readUntil("Core is now ready to run the test",prompt + " ")) {
									 progressBarDialog.UpdateStatus(SimProgressBarID,80,"Simulator " + stringNickName + " is intinalizing to defaults.");
									 SimulatorRunning = true;
									 StartSimThread();
									 return  true;
								 }
								 else
								 {
									 
									 sendCommand("\003");
									 return false;
								 }
							 }
							 else
							 {
								 sendCommand("\003");
								 return false;
							 }
							 
					 } else {
						 return false;
						 
					 }
						
				 }
				 else
				 {
					 MessageToUser.show('W',"Simulator is Already Running.");
				}
		
			 }
			 
		}
		else
		{
			 MessageToUser.show('W',"Telnet Connection is not extablised. Please Close the tab and Start the exectution again.");
		}  
		
		return true;
	}
	 
	 /**
	  * Does nothing unless the simulator is running; otherwise sends Ctrl+C and blocks until the
	  * shell prompt returns.
	  */
	 public void StopSimulator()
	{
		if(SimulatorRunning)
		{
			stopConsoleThread = true;
			write("\003");
			readUntil(prompt + " ");
			SimulatorRunning = false;
		}
	}
	 
	 
	 /**
	  * Same stop as StopSimulator(), but reports 50% after sending Ctrl+C and 100% once the prompt
	  * is back.
	  */
	 public void StopSimulator(SimulatorProgress progressBarDialog ,int progressID)
	{
		if(SimulatorRunning)
		{
			
			stopConsoleThread = true;
			write("\003");
			progressBarDialog.UpdateStatus(progressID,50,"Sent CTRL+C to Stop the Simulator(" + stringNickName + ")");
			readUntil(prompt + " ");
			SimulatorRunning = false;
			progressBarDialog.UpdateStatus(progressID,100,"Simulator(" + stringNickName + ") Shutdown safely");
			
		}
	}

	/**
	 * Sends Ctrl+C to interrupt any running program and Ctrl+D to end shell input, then closes the
	 * socket. The flag is cleared first, so later calls do nothing.
	 */
	public void disconnect() {
		try {
			if (TelnetConnectedflag) {
				
				
				write("\003");
				write("\004");
				TelnetConnectedflag  = false;
				telnet.disconnect();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
