package epcs.exec;

import epcs.chart.Analyzer;
import epcs.chart.ChartTimer;
import epcs.chart.GraphicObjects;
import epcs.chart.Message;
import epcs.common.AppMessages;
import epcs.main.MainFrame;

import java.util.ArrayList;

/**
 *  This class is used for verifying the Timer(TMR) in the chart.
 */
public class ChartTimerTest {

	private ArrayList m_attachedObjList = null;
	private ChartTimer timer = null;	


	/**
	 * @param m_attachedObjList
	 * @param tIndex
	 * @return Returns GraphicObjects
	 */
	public GraphicObjects nextAttachedObject(ArrayList m_attachedObjList,int tIndex)
	{
		tIndex++;
		GraphicObjects nextAttachedObj =(GraphicObjects) m_attachedObjList.get(tIndex);
		

		return nextAttachedObj;
	}


	/**
	 * This function is used to get the Previous Attached Object from the GraphicItems list
	 * @param m_attachedObjList ArrayList
	 * @param tIndex int
	 * @return Returns a Previous Attached Object GraphicObjects.
	 */
	public GraphicObjects prevAttachedObject(ArrayList m_attachedObjList,int tIndex)
	{
		tIndex--;
		GraphicObjects prevAttachedObj =(GraphicObjects) m_attachedObjList.get(tIndex);
	

		return prevAttachedObj;
	}
	
	
	/**
	 * This function is used for setting the error code for the particular timer.
	 * @param errorCode int 
	 */
	public void setError(int errorCode){
		
		timer.setErrorCode(errorCode);	
		MainFrame.out(AppMessages.getError(errorCode));
	}
	
	
	/**
	 * This function is used for verifying the particular TIMER with some Rules.(Checks the TMR is at proper place in Chart).
	 * @param attachedList ArrayList
	 * @param attachedObjIndex int
	 * @return returns True if timer is verified successfully else retuns False.
	 */
	public boolean timerCheck(ArrayList attachedList,int attachedObjIndex)
	{

		boolean timerFlag = true;
		GraphicObjects m_nextObject = null;
		GraphicObjects m_prevObject = null;


		MessageType m_msgType = new MessageType();

		m_attachedObjList = attachedList;

		timer = (ChartTimer )attachedList.get(attachedObjIndex);
	
		// A time of zero or less counts as unset; error 12 returns at once, before any position
		// check.
		if (timer.getTime()<=0) {
			
			setError(12);
			System.out.println("Timer value not set/can not be Zero");
			return false;
		}	
		// lastObj is read but never used; on an empty list this get(-1) throws before any other
		// check.
		GraphicObjects lastObj =(GraphicObjects)(m_attachedObjList.get(m_attachedObjList.size()-1));

		//Error 13
		if (attachedObjIndex == m_attachedObjList.size()-1)
		{
			setError(13);	
			System.out.println("CHART TIMER SHOULD NOT COME LAST OF THE LIST");
			timerFlag = false;
		}
		
		else
		{
			int tSize = m_attachedObjList.size();
			int tSizen = m_attachedObjList.size()-1;
			
			int timerIndex = attachedObjIndex;

			// Because the last index was rejected above, only the first two branches can be taken
			// here; at index 0 there is no previous object.
			if ((timerIndex>0)&&(timerIndex<tSizen) ) {
				m_prevObject = prevAttachedObject(m_attachedObjList,timerIndex);
				m_nextObject = nextAttachedObject(m_attachedObjList,timerIndex);
			}

			else if ((timerIndex==0)&&(timerIndex<tSizen) ){ 
				m_prevObject = null;
				m_nextObject = nextAttachedObject(m_attachedObjList,timerIndex);
			}

			else if (timerIndex == tSizen) {
				m_prevObject = prevAttachedObject(m_attachedObjList,timerIndex);
				m_nextObject = null;
			}
			

			if(m_prevObject != null)         
			{
				if(m_prevObject instanceof Message)
				{	
					
					Message message = (Message)m_attachedObjList.get(timerIndex-1);
			
					String msgType = m_msgType.checkMsgType(message);
					
					// A preceding message of either direction is accepted; only its direction is
					// logged.
					if(msgType.equals("Send"))
					
						System.out.println("-->MSG before Timer");
	
					else
						
					
						System.out.println("<-- msg before Timer");

						
					
				}	
				else if (m_prevObject instanceof Analyzer)
				{	
					System.out.println("Analyzer before Timer");
					
				}
				
				else if(m_prevObject instanceof ChartTimer)
				{	

					//Error 14
					
					setError(14);
					
					System.out.println("CONSECUTIVE TIMERS ARE NOT ALLOWED");
				
					timerFlag = false;
				}
				
			}
			

			
			
			if(m_nextObject != null)    
			{		

				if(m_nextObject instanceof Message)
				{	
				
					Message message = (Message)m_attachedObjList.get(timerIndex+1);
								
					String msgType = m_msgType.checkMsgType(message);

					// A following message is accepted whatever its type; only a "Send" is logged.
					if(msgType.equals("Send"))
					
						System.out.println("-->msg After Timer");
					
				}		
				
				
				else if(m_nextObject instanceof Analyzer)
				{
					//Error 15
				
					
					setError(15);					
				
					System.out.println("ANALYSER NOT ALLOWED AFTER TIMER");
				
					timerFlag = false;
				}
				
				else if(m_nextObject instanceof ChartTimer)
				{

					// can not have two timers, Error 14
				
					
					setError(14);
					
					MainFrame.out("CONSECUTIVE TIMERS ARE NOT ALLOWED");
					
					System.out.println("CONSECUTIVE TIMERS ARE NOT ALLOWED");
					
					timerFlag = false;
					
					System.out.println("consec"+timerFlag);
				}			
				
			}							
		}

		return timerFlag;
	}
}
