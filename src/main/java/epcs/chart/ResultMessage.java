/*
 * Draws one trace message on the chart as an arrow from a tail point (m_nX, m_nY) to a head point
 * (m_nHx, m_nHy). The node constructor places the arrow on a row set by the message number and
 * appends a time stamp to the trace message's name. The string constructor rebuilds an arrow from
 * the key|value^key|value text that toString writes. Each call to draw snaps the tail to the grid,
 * then draws a line, or a thick bar for DATA_TRAFFIC, with a filled arrowhead at the head point.
 */
package epcs.chart;

import epcs.common.AppProperties;
import epcs.result.TraceMessage;
import epcs.util.LogObject;

import java.awt.Graphics;
import java.awt.Polygon;
import java.util.Date;

public class ResultMessage extends GraphicObjects	{
	
	/**
	 * Head point coordinates, where the arrowhead is drawn; the inherited m_nX and m_nY hold the
	 * tail point.
	 */
	protected int		m_nHx;
	protected int		m_nHy;

	


	/**
	 * Only setHeadNode and setTailNode assign the nodes, so both stay null after either
	 * constructor until those setters run.
	 */
	private Node		m_headNode;		//Source Node
	private Node		m_tailNode;		//Target Node
	/**
	 * Stays 0 unless set directly or replaced by a node's nonzero sim interface id; when both
	 * setters run, the later call wins.
	 */
	private int		m_nProtocolID=0;	//Protocol Data Unit ID
	private String		m_strProtocolName="";	//Name of the Protocol Data Unit for which this is message
	private int 	m_nMsgSeqNo;
			
	private TraceMessage	m_traceMessage;			//Message Content Dump
	
	
	private String	m_strName="";
	private String	m_strHexDump="";
	private String m_strParamName="";
	private String m_strActualValue="";
	private String m_strExpecValue="";
	
	
	public ResultMessage(Node headNode,Node tailNode,TraceMessage trace,int nMsgNo)
	{
		
		// Messages 0 to 123 get their own row, nMsgNo grid rows below the nodes; every higher
		// number uses row 124, so those arrows overlap. With a grid size of 20, message 5 sits 100
		// pixels below the nodes.
		if(nMsgNo<=123)
		{
			LogObject.logInfo("Result Message Constructor Called");
	  		
			m_nX=tailNode.getX();	
			m_nY=tailNode.getY()+(nMsgNo*AppProperties.Y_GRIDSIZE);
			m_nHx=headNode.getX();		
			m_nHy=headNode.getY()+(nMsgNo*AppProperties.Y_GRIDSIZE);
			
			m_traceMessage=trace;
			
			
			//Append a time stamp to the trace message name.
			m_strName=m_traceMessage.getMsgName();
			Date date=new Date();
			String strDate=date.toString();
			StringBuffer strDateBuf=new StringBuffer(strDate);
			// Date.toString uses the pattern EEE MMM dd HH:mm:ss zzz yyyy, so characters 10 to 18
			// are a space followed by HH:mm:ss.
			String strDateTrim=strDateBuf.substring(10,19);
			
			StringBuffer strDateTrimBuf=new StringBuffer(strDateTrim);
			// Milliseconds within the second (0 to 999), appended without zero padding, so 7 ms
			// gives ".7". A name SETUP therefore becomes SETUP HH:mm:ss.7.
			long millis=(System.currentTimeMillis() % 1000);
			String strmillis=String.valueOf(millis);
			System.out.println("strDateTrim = "+strDateTrim);
			System.out.println("strmillis = "+strmillis);
			StringBuffer millistrBfr=new StringBuffer(strmillis);
			strDateTrimBuf.append(".");
			strDateTrimBuf.append(strmillis);
			System.out.println("strDateTrimBuf = "+strDateTrimBuf);
			
			strDateTrim=strDateTrimBuf.toString();
			System.out.println("strDateTrim = "+strDateTrim);
			StringBuffer m_strNameBfr=new StringBuffer(m_strName);
			m_strNameBfr.append(strDateTrim);
			m_strName=m_strNameBfr.toString();
			// The stamped name is written back into the TraceMessage passed in, so the caller's
			// object is changed as well.
			m_traceMessage.setMsgName(m_strName);
	     }//upto 123 messages...	
	     
	     else
	     {
	     	LogObject.logInfo("Result Message Constructor Called");
	  		
			m_nX=tailNode.getX();	
			m_nY=tailNode.getY()+(124*AppProperties.Y_GRIDSIZE);
			m_nHx=headNode.getX();		
			m_nHy=headNode.getY()+(124*AppProperties.Y_GRIDSIZE);
			
			m_traceMessage=trace;
			
			
			
			
			//Append a time stamp to the trace message name.
			m_strName=m_traceMessage.getMsgName();

			Date date=new Date();
			String strDate=date.toString();
			StringBuffer strDateBuf=new StringBuffer(strDate);
			
			// Past message 123 the stamp holds whole seconds only, with no milliseconds.
			String strDateTrim=strDateBuf.substring(10,19);
			StringBuffer m_strNameBfr=new StringBuffer(m_strName);
			m_strNameBfr.append(strDateTrim);
			m_strName=m_strNameBfr.toString();
			m_traceMessage.setMsgName(m_strName);
	     }//for Messages greater than 123...
	}

	//String form is the one written by toString():
	//X|..^Y|..^Hx|..^Hy|..^NAME|..^CONTENTS|..^ERROR_CODE|..
	public ResultMessage(String strMessage)
	{
		
		// The error flag is not set from ERROR_CODE here, and the nodes and protocol id keep their
		// defaults.
		GraphicObjectParser grObjParser=new GraphicObjectParser(strMessage);
		
		//Location on Chart Panel
		m_nX=grObjParser.getValueAsInt("X");
		m_nY=grObjParser.getValueAsInt("Y");
		m_nHx=grObjParser.getValueAsInt("Hx");
		m_nHy=grObjParser.getValueAsInt("Hy");
		
		m_nErrorCode		=grObjParser.getValueAsInt("ERROR_CODE");
		m_strName			=grObjParser.getValueAsString("NAME");
		m_strHexDump		=grObjParser.getValueAsString("CONTENTS");
		
		// The new TraceMessage holds only the name and the hex dump taken from the string.
		m_traceMessage=new TraceMessage();
		m_traceMessage.setMsgName(m_strName);
		m_traceMessage.setHexMsgDump(m_strHexDump);
		
		LogObject.starLine();
	}//Constructor
	
	
	public void alignHeadPoints()
	{
		// Rounds Hx up to a column count, then moves it to that column's centre. With a grid size
		// of 100, Hx 230 gives column 3 and becomes 250, while Hx 200 gives column 2 and becomes
		// 150. The head is then put level with the tail.
		int nXGridNo=((m_nHx+AppProperties.X_GRIDSIZE-1)/AppProperties.X_GRIDSIZE);
		m_nHx=nXGridNo*AppProperties.X_GRIDSIZE-AppProperties.X_GRIDSIZE/2;
		m_nHy=m_nY;
		
	}
	
	
	public void alignToGrid()	{
		
		
		int nXGridNo=((m_nX+AppProperties.X_GRIDSIZE-1)/AppProperties.X_GRIDSIZE);
		m_nX=nXGridNo*AppProperties.X_GRIDSIZE-AppProperties.X_GRIDSIZE/2;
		
		//Align the Message to Y-Grid
		
		int nYGridNo=((m_nY+AppProperties.Y_GRIDSIZE/2-1)/AppProperties.Y_GRIDSIZE);
		m_nY=nYGridNo*AppProperties.Y_GRIDSIZE;
		
	}//alignToGrid Ends..
	
	/*
	 	This would draw the traceMessage ...
	 	This would be different from Normal Messages...
	 */
	public void draw(Graphics g)	{
		
		// Snapping on every paint keeps the tail on the grid after the object is moved.
		alignToGrid();
		setColor(g);
		
		//Data traffic is drawn as a thick bar
		
		if(m_strName.equalsIgnoreCase("DATA_TRAFFIC"))	
		{	
			if(isForward())	
			{
				System.out.println("datanode if");
				int []xPoints={m_nHx-10, m_nHx-10,  m_nHx};
				int []yPoints={m_nHy+10, m_nHy-10,  m_nHy};
		
				g.drawPolygon(xPoints,yPoints,3);
				g.fillPolygon(xPoints,yPoints,3);
				g.drawString(m_strName,(m_nX+15),(m_nY-5));
				// The bar is drawn at the tail's Y and stops 2 pixels short of the head's X. Its
				// width becomes negative if the tail lies to the right of the head.
				g.drawRect(m_nX,m_nY-3,m_nHx-(m_nX+2),5);			
				g.fillRect(m_nX,m_nY-3,m_nHx-(m_nX+2),5);			
			}
			else
			{
				System.out.println("datanode else");
				int []xPoints={m_nHx+10, m_nHx+10,  m_nHx};
				int []yPoints={m_nHy+10, m_nHy-10,  m_nHy};
				g.drawPolygon(xPoints,yPoints,3);
				g.fillPolygon(xPoints,yPoints,3);
				g.drawString(m_strName,(m_nHx+20),(m_nHy-5));
				g.drawRect(m_nHx+2,m_nY-3,m_nX-(m_nHx+2),5);			
				g.fillRect(m_nHx+2,m_nY-3,m_nX-(m_nHx+2),5);			
			}
		}
		
		else
		{
		
			g.drawLine(m_nX,m_nY,m_nHx,m_nHy);		
			// In either direction the arrowhead's tip is at the head point and its base is 6
			// pixels toward the tail. The label is drawn near the left end of the arrow.
			if(isForward())	{
				//Triangle for the Arrow
				int []xPoints={m_nHx-6, m_nHx-6,  m_nHx};
				int []yPoints={m_nHy+6, m_nHy-6,  m_nHy};
		
				g.drawPolygon(xPoints,yPoints,3);
				g.fillPolygon(xPoints,yPoints,3);
				g.drawString(m_strName,(m_nX+15),(m_nY-5));			
			}
			else	{
				//Triangle for the Arrow
				int []xPoints={m_nHx+6, m_nHx+6,  m_nHx};
				int []yPoints={m_nHy+6, m_nHy-6,  m_nHy};
				g.drawPolygon(xPoints,yPoints,3);
				g.fillPolygon(xPoints,yPoints,3);
				g.drawString(m_strName,(m_nHx+20),(m_nHy-5));			
			}
		}//else
	}//draw() Ends..


	public Node getHeadNode()	{
		return(m_headNode);
	}
	
	public int getHeadX()	{
		return(m_nHx);
	}
	public int getHeadY()	{
		return(m_nHy);
	}
	public int getMsgSeqNo()		
	{
		return m_nMsgSeqNo;
	}	
	public int getProtocolID()		{
		return m_nProtocolID;
	}
	
	public String getProtocolName() {
		return(m_strProtocolName);
	}

	public Node getTailNode()	{
		return(m_tailNode);
	}
	

	public TraceMessage getTraceMessage()	
	{
		System.out.println("m_traceMessage"+m_traceMessage);
		System.out.println("this.m_traceMessage.getHexMsgDump()"+m_traceMessage.getHexMsgDump());
		return(m_traceMessage);
	}

	public boolean isClicked(int nX,int nY)	
	{
	
	
		// The hit area is a band 6 pixels above and below the straight line from tail to head.
		int []xPoints={m_nX,m_nX,m_nHx,m_nHx};
		int []yPoints={m_nY+6, m_nY-6,m_nHy-6,m_nHy+6};

		Polygon polygon = new Polygon(xPoints,yPoints,4);

		if(polygon.contains(nX,nY))		
			return(true);
		else
			return(false);
	}//isClicked() Ends..

	//True if message is in Forward Direction, False if on Reverse...
	private boolean isForward()	
	{
		// A tail level with the head counts as forward.
		if(m_nX>m_nHx)
			return(false);
		else
			return(true);
		
	}//isForward() end


	public String print()	
	{
		if(m_bError)	
		{
			
			return("ERROR="+m_nErrorCode);		
		
		}
		else
		{
			
			
			return("MESSAGE NAME="+m_strName+"\nCONTENTS=RESULT");
		
		}
	}//print() Ends..

	

	public void setColor(Graphics g)		{
		// Selection colour takes priority over the error colour.
		if(m_bSelected)
			g.setColor(AppProperties.SELECTED_COLOR);
		else if(m_bError)
			g.setColor(AppProperties.ERROR_COLOR);
		else
			g.setColor(AppProperties.MSG_COLOR);
	}

	public void setHeadNode(Node node)		
	{
		 m_headNode = node;
		// node must be non-null. A sim interface id of 0 leaves the current protocol id unchanged.
		if(m_headNode.getSimIntfID() != 0)
			m_nProtocolID = m_headNode.getSimIntfID();
	}

	public void setMsgSeqNo(int p_seqNo)		
	{
		 m_nMsgSeqNo = p_seqNo;
	 }
	public void setProtocolID(int nProtocolID)		{
		m_nProtocolID = nProtocolID;
	}
	
	
	
	public void setProtocolName(String strProtocolName)		{
		m_strProtocolName = strProtocolName;
	}
	
	public void setTailNode(Node node)		{
		 m_tailNode = node;
		if(m_tailNode.getSimIntfID() != 0)
			m_nProtocolID = m_tailNode.getSimIntfID();
	}
	
	
	
	public void setTraceMessage(TraceMessage traceMessage)	
	{
		m_traceMessage =traceMessage;

	}

	public String toString()	
	{
		// Keys and values are separated by '|' and pairs by '^'. m_traceMessage must be non-null.
		return( 	"PROT_ID|"+m_nProtocolID+
					"^X|"+m_nX+
					"^Y|"+m_nY+
					"^Hx|"+m_nHx+
					"^Hy|"+m_nHy+
					"^NAME|"+m_strName+
					"^CONTENTS|"+m_traceMessage.getHexMsgDump()+
					"^ERROR_CODE|"+m_nErrorCode);
	}
	
}//Message Class Ends..
