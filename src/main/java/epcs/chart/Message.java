/*
 * Models one arrow on a chart canvas, from a tail point (m_nX, m_nY) to a head point (m_nHx,
 * m_nHy), joining two Nodes and carrying a MessageData with its name, XML contents and xsd id.
 * draw snaps the tail to the grid on every paint, then draws the line, plus an arrowhead and label
 * once the message is no longer being dragged. toString writes a caret-separated KEY|value record
 * and the String constructor reads the same keys back. setTailNode and setHeadNode both copy a
 * node's non-zero sim ID into the protocol ID, so whichever is called last decides it.
 */
package epcs.chart;

import epcs.common.AppProperties;
import epcs.util.LogObject;

import java.awt.Graphics;
import java.awt.Polygon;
import java.io.StringReader;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class Message extends GraphicObjects
{
	
	//head (arrow tip) coordinates
	protected int m_nHx,m_nHy;
	
	/**
	 * Also drives the protocol and interface IDs through setTailNode.
	 */
	private Node m_tailNode;//node from here u point to the graphic object
	private Node m_headNode;
	
	private int m_nInterfaceID=0;
	private int m_nProtocolID=0;
	private String m_strProtocolName="";
	
	//Reference to head node i.e data is sent from which simulator	
	private int m_nHeadAnalyzerRef=0;
	private int m_nHeadOutputRef=0;
	
	private MessageData m_messageData;
	
	/**
	 * Not written by toString, so a message rebuilt from that text starts at 0 here; the same
	 * holds for the interface ID and protocol name.
	 */
	private int m_nMsgSeqNo;//sequence of sent messages

	public Message()
	{
	}
	
	/**
	 * The head starts 6 px right of and 6 px below the tail, so the new arrow has a visible length
	 * before the user drags it.
	 */
	public Message(int nX,int nY)
	{//used for newly created message
		this.m_nX=nX;
		this.m_nY=nY;
		this.m_nHx=nX+6;
		this.m_nHy=nY+6;
		
		m_bDragged=true;
		m_messageData=new MessageData();		
	}
		
	/**
	 * No MessageData is created here, so getName returns "" and setName does nothing on such a
	 * message.
	 */
	public Message(int nX,int nY,int nHx,int nHy)
	{
		this.m_nX=nX;
		this.m_nY=nY;
		this.m_nHx=nHx;
		this.m_nHy=nHy;
		m_bDragged=true;
	}
	
	/**
	 * Copies tail, head, error state, nodes, ids and data but not the inherited refs; the
	 * MessageData is duplicated, the nodes are shared.
	 */
	public Message(Message message)
	{
		this.m_nX=message.m_nX;
		this.m_nY=message.m_nY;
		m_bError=message.m_bError;
		m_nErrorCode=message.m_nErrorCode;
		this.m_nHx=message.m_nHx;
		this.m_nHy=message.m_nHy;
		m_tailNode  =message.m_tailNode;
		m_headNode	=message.m_headNode;
		m_nInterfaceID=message.m_nInterfaceID;
		m_nProtocolID=message.m_nProtocolID;
		m_strProtocolName=message.m_strProtocolName;
		m_nHeadAnalyzerRef=message.m_nHeadAnalyzerRef;
		m_nHeadOutputRef=message.m_nHeadOutputRef;
		m_messageData=new MessageData(message.m_messageData);
		m_nMsgSeqNo	=message.m_nMsgSeqNo;			
	}
	
	//parses the string produced by toString()
	public Message(String strMessage)
	{
		GraphicObjectParser grObjParser=new GraphicObjectParser(strMessage);

		m_nX              = grObjParser.getValueAsInt("X");
		m_nY              = grObjParser.getValueAsInt("Y");

		m_nHx               = grObjParser.getValueAsInt("Hx");
		m_nHy               = grObjParser.getValueAsInt("Hy");

		m_nErrorCode      = grObjParser.getValueAsInt("ERROR_CODE");
		m_nHeadAnalyzerRef= grObjParser.getValueAsInt("HEAD_AN_REF");
		m_nHeadOutputRef  = grObjParser.getValueAsInt("HEAD_OUT_REF");
		
		m_nOutputRef      = grObjParser.getValueAsInt("OUT_REF");
		m_nAnalyzerRef    = grObjParser.getValueAsInt("AN_REF");

		// A stored code of 0 or more marks the message as an error; any negative code clears the
		// flag.
		if (m_nErrorCode >=0 )			m_bError          = true;
		else							m_bError          = false;

		m_nProtocolID     = grObjParser.getValueAsInt("PROT_ID");

		m_messageData	  =new MessageData();
		m_messageData.setCmdContents(grObjParser.getValueAsString("CONTENTS"));
		m_messageData.setMsgXsdId(grObjParser.getValueAsInt("XSD_ID"));

		System.out.println("xsdfid"+grObjParser.getValueAsInt("XSD_ID"));
		
		m_messageData.setMessageName(grObjParser.getValueAsString("NAME"));
		
	}

	/**
	 * Snaps the head x to the centre of its grid column the same way alignToGrid does, then copies
	 * the tail y, so the arrow is always horizontal afterwards.
	 */
	public void alignHeadPoints()
	{
		System.out.println("m_nHx"+m_nHx+"m_nHy"+m_nHy);
        int nXGridNo = (m_nHx + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE ;
        m_nHx = nXGridNo * AppProperties.X_GRIDSIZE - AppProperties.X_GRIDSIZE/2 ;
        m_nHy=m_nY;
		System.out.println("---------m_nHx"+m_nHx+"m_nHy"+m_nHy);

	}
	
	//snaps x to the centre of its grid column and y to the nearest grid row
	public void alignToGrid()
	{
        int nXGridNo = (m_nX + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE ;
        m_nX = nXGridNo * AppProperties.X_GRIDSIZE - AppProperties.X_GRIDSIZE/2 ;

        // Adding half a row before dividing rounds to the nearest row; with a row height of 40,
        // y=61 gives (61+19)/40=2 and becomes 80, while y=60 gives 1 and becomes 40.
        int nYGridNo = (m_nY + AppProperties.Y_GRIDSIZE/2 - 1) / AppProperties.Y_GRIDSIZE ;
        m_nY = nYGridNo * AppProperties.Y_GRIDSIZE ;
	}
	
	public void alignToGridHead()
	{
        int nXGridNo = (m_nHx + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE ;
        m_nHx = nXGridNo * AppProperties.X_GRIDSIZE - AppProperties.X_GRIDSIZE/2 ;

        int nYGridNo = (m_nHy + AppProperties.Y_GRIDSIZE/2 - 1) / AppProperties.Y_GRIDSIZE ;
        m_nHy = nYGridNo * AppProperties.Y_GRIDSIZE ;
	}
	
	public void draw(Graphics g)
	{
        if (!m_bVisible) return ;

 		// This changes the stored tail position on each paint, not just the drawn one.
 		alignToGrid();
		
		setColor(g);
		
		g.drawLine(m_nX,m_nY,m_nHx,m_nHy);
		
		// While dragged only the bare line is shown, without arrowhead or name.
		if(m_bDragged)
			return;			
		// A forward arrow points right with its tip at the head; otherwise the triangle opens to
		// the right, so the name is always drawn just past the left end of the line.
		if(isForward()) {
			int x[] = {m_nHx - 6, m_nHx - 6, m_nHx};
			int y[] = {m_nHy + 6, m_nHy - 6 , m_nHy};
			g.drawPolygon(x, y, 3);
	        g.fillPolygon(x, y, 3);
	        g.drawString(getName(),m_nX + 15, m_nY - 5);
		}
		else {
			int x[] = {m_nHx + 6, m_nHx + 6, m_nHx};
			int y[] = {m_nHy + 6, m_nHy - 6 , m_nHy};
			g.drawPolygon(x, y, 3);
	        g.fillPolygon(x, y, 3);
	        g.drawString(getName(), m_nHx + 20, m_nHy - 5);
		}
	}

	/**
	 * Walks the element tree depth first and appends each child on a new line, one tab deeper than
	 * its parent, as name=text when its trimmed text is non-empty and as the bare name otherwise;
	 * the element passed in is not written itself. For <a><b>1</b><c><d/></c></a> the output is
	 * "\n\tb=1\n\tc\n\t\td".
	 */
	public void formatParamText(StringBuffer strFormatted,String strTab,Element treeElement)
	{
		List childList=treeElement.getChildren();
		int nCount=childList.size();

		if(nCount>0)	strTab+="\t";
		
		for(int i=0;i<nCount;i++)
		{
			Element childElement=(Element)childList.get(i);
			String strValue=childElement.getTextTrim();
			
			String strNameValue="";
			if(strValue!=null && !strValue.equals(""))	{
				strNameValue=childElement.getName()+"="+strValue;
			}
			else	{
				strNameValue=childElement.getName();
			}
			
			strFormatted.append("\n").append(strTab).append(strNameValue);
			
			formatParamText(strFormatted, strTab, childElement);
		}
		
		strTab=strTab.substring(0,strTab.length()-1);
	}
				
	/**
	 * Copies the argument, not this object.
	 */
	public Message getClone(Message recvdMessage) {
		Message returnMessage = new Message(recvdMessage);		
		return returnMessage;
	}
	
	public String getContent()
	{
		if (m_messageData!=null)
			return m_messageData.getCmdContents();
		return "";
	}
	
	/**
	 * Returns "" when there is no data or no contents, the indented tree from formatParamText when
	 * the contents parse as XML, and the raw contents when parsing fails, after logging the error.
	 */
	public String getFormattedContent()
	{
		if (m_messageData==null) 
			return "";
		
		String strContent = m_messageData.getCmdContents();
		if (strContent==null || strContent.length()<1)
			return "";
		
		try {
			SAXBuilder saxBuilder=new SAXBuilder();
			// Turns off external entities and external DTD loading, so parsing reads only the
			// stored string.
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document xmlDoc=saxBuilder.build(new StringReader(strContent));
			
			Element rootElement=xmlDoc.getRootElement();
			
			StringBuffer strFormatted=new StringBuffer();
			String strTab="";
			formatParamText(strFormatted,strTab,rootElement);
			
			return strFormatted.toString();
		}
		catch(Exception e)	{
			LogObject.logError(e);
		}
		return strContent;
	}
	
	public int getHeadAnalyzerRef() {
		return m_nHeadAnalyzerRef;
	}
	
	public Node getHeadNode() {
		return m_headNode;
	}
	
	public int getHeadOutputRef() {
		return m_nHeadOutputRef;
	}

	public int getHeadX() {
		return m_nHx;
	}
	
	public int getHeadY() {
		return m_nHy;
	}
	
	public int getInterfaceID() {
			return m_nInterfaceID;
	}
		
	public MessageData getMessageData() {
		return m_messageData;
	}

	public int getMsgSeqNo() {
		return m_nMsgSeqNo;
	}

	public String getName() {
		if(m_messageData!=null)	{
			return m_messageData.getMessageName();
		}
		
		return "";
	}

	public int getProtocolID() {
		return m_nProtocolID;
	}
	
	public String getProtocolName() {
		return m_strProtocolName;
	}

	public Node getTailNode() {
		return m_tailNode;
	}
	
	/**
	 * Hits anywhere in a four-sided band running from tail to head and reaching 6 px above and
	 * below each end.
	 */
	public boolean isClicked(int nX,int nY)
	{
		int x[] = {m_nX, m_nX , m_nHx, m_nHx};
		int y[] = {m_nY + 6, m_nY - 6 , m_nHy - 6 , m_nHy + 6};

        if (new Polygon(x,y,4).contains(nX,nY))
                return true;
        return false;
	}

	/**
	 * A zero-length or vertical arrow counts as forward.
	 */
	public boolean isForward()
	{
		if (m_nX > m_nHx)	return false;
		else				return true;
	}
	
	public String print() {
		// An error message shows only its code, not its name or contents.
		if(m_bError)	
			return "ERROR="+m_nErrorCode;	
		return "MESSAGE NAME="+getName()+"\n"+"CONTENTS="+getFormattedContent();
	}
	
	public void setColor(Graphics g)
	{
		// Selection takes priority over the error colour.
		if(m_bSelected) 	{
		    g.setColor(AppProperties.SELECTED_COLOR);
		}
		else if(m_bError)	{
			g.setColor(AppProperties.ERROR_COLOR);
		}
		else 				{
			g.setColor(AppProperties.MSG_COLOR);
		}
	}
	
	public void setContent(String strContent) {
		
		if (m_messageData!=null)
			m_messageData.setCmdContents(strContent);
		else {
			MessageData msg = new MessageData();
			msg.setCmdContents(strContent);
		}
	}
	
	public void setHeadAnalyzerRef(int nHeadAnalyzerRef)
	{
		m_nHeadAnalyzerRef=nHeadAnalyzerRef;
	}
	
	/**
	 * The node must be non-null because its sim ID is read at once. Unlike setTailNode, this
	 * leaves the interface ID unchanged.
	 */
	public void setHeadNode(Node node) {
		m_headNode=node;
		if (m_headNode.getSimID()!=0){			
			m_nProtocolID=m_headNode.getSimID();
		}
	}
	
	public void setHeadOutputRef(int nHeadOutputRef)
	{
		m_nHeadOutputRef=nHeadOutputRef;
	}
	
	public void setHeadPoints(int nHx,int nHy)	{
		m_nHx=nHx;
		m_nHy=nHy;
	}

	/**
	 * Writes the tail coordinates.
	 */
	public void setTailPoints(int nHx,int nHy)	{
		m_nX=nHx;
		m_nY=nHy;
	}	

	public void setInterfaceID(int nInterfaceID) {
		this.m_nInterfaceID = nInterfaceID;
	}
		
	public void setMsgSeqNo(int p_seqNo) {
		this.m_nMsgSeqNo = p_seqNo;
	}

	public void setName(String strName) {
		if(m_messageData!=null)	{
			m_messageData.setMessageName(strName);
		}
	}

	public void setProtocolID(int nProtocolID)
	{
		m_nProtocolID=nProtocolID;
	}
	
	public void setProtocolName(String strProtocolName)	{
		m_strProtocolName=strProtocolName;
	}

	public void setTailNode(Node node) {
		m_tailNode=node;
		// A sim ID of 0 leaves both the protocol and interface IDs as they were.
		if (m_tailNode.getSimID()!=0) {		
			this.m_nProtocolID=m_tailNode.getSimID();
			this.m_nInterfaceID = m_tailNode.getSimIntfID();
		}
	}
	
	//file handling...
	public String toString()
	{	
		// Field order does not matter to the String constructor, which looks values up by key;
		// NAME and CONTENTS are written as they are, without escaping.
		String strValue= "PROT_ID|"		+ m_nProtocolID
        +"^X|"			+ m_nX
        +"^Y|"			+ m_nY
        +"^Hx|"			+ m_nHx
        +"^Hy|"			+ m_nHy

        +"^NAME|"		+ getName()
        +"^ERROR_CODE|" + m_nErrorCode

        +"^OUT_REF|"	+ m_nOutputRef
        +"^AN_REF|"		+ m_nAnalyzerRef
        +"^HEAD_OUT_REF|" + m_nHeadOutputRef
        +"^HEAD_AN_REF|"  + m_nHeadAnalyzerRef
        +"^CONTENTS|"   + getContent()
        +"^XSD_ID|"   + (m_messageData!=null ? m_messageData : new MessageData()).getMsgXsdId();

		return	strValue;
	}
}
