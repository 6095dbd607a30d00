package epcs.exec;

import epcs.chart.Analyzer;
import epcs.chart.ChartTimer;
import epcs.chart.GraphicObjects;
import epcs.chart.Message;
import epcs.common.AppMessages;
import epcs.main.MainFrame;

import java.util.ArrayList;

/**
 * This class is used for analysis Checking.
 */ 
public class AnalyzerTest {
	
	/**
	 * Holds the list given to the latest analysisCheck call, so it is replaced on every check.
	 */
	private ArrayList m_attachedObjList;
	private int m_errorCode=0;
	/**
	 * Set by analysisCheck before setError is called; setError dereferences it, so calling
	 * setError first throws a NullPointerException.
	 */
	Analyzer anlyzer = null;

	
	
	/**
	 * This function is used for perform semantics on Analyzer(ANA).
	 * @param attachedList ArrayList 
	 * @param attachedObjIndex int 
	 * @return Returns True if ANA is verified without any errors else return false.
	 */
	public boolean analysisCheck(ArrayList attachedList,int attachedObjIndex)
	{	
		GraphicObjects m_nextObject = null;
		GraphicObjects m_prevObject = null;
		
		MessageType m_msgType = new MessageType();
		
		boolean analysisFlag=true;
		
		m_attachedObjList = attachedList;
		
		System.out.println("AttachedObject List"+attachedList);
		System.out.println("Attached Index"+attachedObjIndex);
		
		// Throws ClassCastException if the element at this index is not an Analyzer.
		anlyzer = (Analyzer)attachedList.get(attachedObjIndex);
		
		
		// The empty output list check runs before the position checks, so an analyzer with no
		// outputs reports only error 6 and returns at once.
		ArrayList msgOutputList = anlyzer.checkMessageOutPutList();
		
		//IF THERE IS NOTHING IN THE MESG O/P LIST, 
		//throw error as msgOutputList should not be Balnk.
		if (msgOutputList .size()<1){	
			m_errorCode=6;
			anlyzer.setErrorCode(m_errorCode);
			MainFrame.out(AppMessages.getError(m_errorCode));
			System.out.println("MessageOutputList is  Blank");
			return false;
		}
			
		// An analyzer needs an object before it, so index 0 fails with error 7.
		if (attachedObjIndex==0) 
		{
			
			setError(7);
			System.out.println("ANALYZER CAN NOT BE  FIRST ELEMENT");
			analysisFlag=false;
				
		}	
		
		else
		{
			// An analyzer needs an object after it, so the last index fails with error 8.
			if (attachedObjIndex==(m_attachedObjList.size()-1))
			{	
				setError(8);
				System.out.println("ANALYZER CAN NOT BE  LAst ELEMENT");
				analysisFlag=false;
			}
			
			else
			{
				int aSize = m_attachedObjList.size()-1;
				
				int AnalyzerIndex = attachedObjIndex;
				
				// Here the index is always strictly between 0 and size-1, so this branch is the
				// one taken and the two branches below are never reached.
				if((AnalyzerIndex>0)&&(AnalyzerIndex<aSize)) {
					m_prevObject = prevAttachedObject(m_attachedObjList,AnalyzerIndex);
					m_nextObject = nextAttachedObject(m_attachedObjList,AnalyzerIndex);
				}

				else if (AnalyzerIndex==0 && AnalyzerIndex<aSize){
					m_prevObject = null;
					m_nextObject = nextAttachedObject(m_attachedObjList,AnalyzerIndex);
				}
				
				else if (AnalyzerIndex==aSize) {
					m_prevObject = prevAttachedObject(m_attachedObjList,AnalyzerIndex);
					m_nextObject = null;
				}
				
				if(m_prevObject != null)         
				{
					
					if(m_prevObject instanceof Message)
					{	
						
						
						
						Message message = (Message)m_attachedObjList.get(AnalyzerIndex-1);
						
						

						// checkMsgType returns null for endpoint pairs it does not classify, and
						// equals on null throws NullPointerException.
						String msgType = m_msgType.checkMsgType(message);
						
						// Only a message that is not "Send" may come before the analyzer; a
						// preceding "Send" gives error 9.
						if(msgType.equals("Send")){
							setError(9);
							System.out.println("ANALYSIS CAN  BE  done after RECV MSG");
							analysisFlag=false;
						}
						else
						System.out.println("<--msg before analysis");
							
							
					}
					if(m_prevObject instanceof Analyzer)
					{	
						setError(10);
						MainFrame.out("CONSECUTIVE ANALYZER ARE NOT Allowed");
						analysisFlag=false;
					}
					if(m_prevObject instanceof ChartTimer)
					{		
						// Record code 11 on the analyzer and print its message.
						m_errorCode=11;
						anlyzer.setErrorCode(m_errorCode);
						MainFrame.out(AppMessages.getError(m_errorCode));
						MainFrame.out("TIMER SHOULD NOT BE PLACED BEFORE Analyzer");	
						analysisFlag=false;
					}
				}
				// A following message or timer is accepted; only a following analyzer is an error.
				if(m_nextObject != null)    
				{		
					
					
					if(m_nextObject instanceof Message)
					{	
								
						Message message = (Message)m_attachedObjList.get(AnalyzerIndex+1);
						
					

						String msgType = m_msgType.checkMsgType(message);
						
						if(msgType.equals("Send"))
							System.out.println("--> msg After Analysis");
						
						else
							System.out.println("<-- msg  After Analysis ");
							 
					}
					
					else if(m_nextObject instanceof Analyzer)
					{
					m_errorCode=10;
					// As with the timer case, this records code 10 on the analyzer.
					anlyzer.setErrorCode(m_errorCode);		
					MainFrame.out(AppMessages.getError(m_errorCode));
					MainFrame.out("CONSECUTIVE ANALYZER ARE NOT PERMITTED");
					
					analysisFlag=false;
						
					}	
					//after analyzer there can be timer
					
					else if(m_nextObject instanceof ChartTimer)
					{
						System.out.println("Timer after Analysis");
					}
					
					
					
				}

			}		
		}
		
		
	// All checks after the empty list check run in turn, so several errors can be reported, and
	// the analyzer keeps the code of the last one set.
	return analysisFlag;
	
	}
	
	
	
	
	
	/**
	 * @param m_attachedObjList
	 * @param aIndex
	 * @return GraphicObjects
	 */
	public GraphicObjects nextAttachedObject(ArrayList m_attachedObjList,int aIndex)
	{
		// The caller must make sure aIndex+1 is within the list; get throws
		// IndexOutOfBoundsException otherwise.
		aIndex++;
		GraphicObjects nextAttachedObj =(GraphicObjects) m_attachedObjList.get(aIndex);
		
		return nextAttachedObj;
	}
	
	
	
	/**
	 * @param m_attachedObjList
	 * @param aIndex
	 * @return GraphicObjects
	 */
	public GraphicObjects prevAttachedObject(ArrayList m_attachedObjList,int aIndex)
	{
		// The caller must make sure aIndex is above 0, or get(-1) throws.
		aIndex--;
		GraphicObjects prevAttachedObj =(GraphicObjects) m_attachedObjList.get(aIndex);
		
		return prevAttachedObj;
	}
	
	
	/**
	 * This function is ued to set the Error code for the particular Anlyzer in the chart.
	 * @param errorCode int Error code
	 */	
	public void setError(int errorCode){
		
		anlyzer.setErrorCode(errorCode);		
		MainFrame.out(AppMessages.getError(errorCode));
		

	}
	
	
	
}
