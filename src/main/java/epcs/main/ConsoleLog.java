/*
 * Pumps text from a telnet connection's input stream into a console pane on its own thread,
 * flushing it piece by piece and echoing every character to standard output.
 */
package epcs.main;

import epcs.intf.db.ProcedureDAO;

public class ConsoleLog implements Runnable 
	{
		  private ColorJTextPane consolePane;
		  private TelnetConnection m_TelnetConnetion;
		  
		  public MainFrame mainFrame;
		  public ProcedureDAO  procedureDAO = new ProcedureDAO();
		  
		  public ConsoleLog(ColorJTextPane console,TelnetConnection telnetCon) 
		  {
		    consolePane = console;
		    m_TelnetConnetion = telnetCon;
		  }
		 
		  public void run() 
		  { 
		    readUntil("\n");
		  }
		  
		  public String readUntil(String pattern) 
		  {
		    try
		    {
		      StringBuffer sb = new StringBuffer();
		      int r = m_TelnetConnetion.in.read();
		      char ch = (char) r;
	
		      // Stops at end of stream, when the connection flag drops, or when stopConsoleThread
		      // is found set after a read.
		      while(m_TelnetConnetion.TelnetConnectedflag && r != -1)
		      {
		        System.out.print(ch);
		        sb.append(ch);
		       
		        // Each piece ending in the pattern or a carriage return is flushed, so with
		        // pattern \n the input abc\r\n reaches the pane as abc\r and then \n.
		        if (sb.toString().endsWith(pattern)||(sb.toString().endsWith("\r"))||(sb.toString().endsWith("\r\n"))) 
		        {
			          consolePane.invalidate();
			          consolePane.out(sb.toString());
			          sb.setLength(0);
		        }
		        r = m_TelnetConnetion.in.read();
		        ch = (char) r;
		        if(m_TelnetConnetion.stopConsoleThread)	
		        	break;
		        // A NUL character triggers a 10 ms pause before the next read.
		        if(ch=='\0')
		        	Thread.sleep(10);
		      }
		       
		    }
		    
		    catch (Exception e) 
		    {
		    	e.printStackTrace();
		    } 
		    System.out.println("private TelnetConnection m_TelnetConnetion" + m_TelnetConnetion);

		    return null;
		  }
		  
	}
