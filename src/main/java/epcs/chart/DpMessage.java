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

public class DpMessage extends GraphicObjects {

	/** The headX. */
	protected int m_nHx;

	/** The headY. */
	protected int m_nHy;

	/** The tail. */
	private Node m_tailNode;

	/** The head. */
	private Node m_headNode;

	/** The protocol id. */
	private int m_nProtocolID =0;

	/** The protocol name. */
	private String m_strProtocolName ="";

	/** The head analyzer ref. */
	private int m_nHeadAnalyzerRef =0;

	/** The head output ref. */
	private int m_nHeadOutputRef =0;
	
	private MessageData m_messageData;
	
	private int m_nMsgSeqNo;
	
	/**
	 * Instantiates a new dp message.
	 */
	public DpMessage()
	{
		// do nothing
	}
	
	/**
	 * Instantiates a new dp message.
	 * 
	 * @param nX
	 *            the x
	 * @param nY
	 *            the y
	 */
	public DpMessage(int nX, int nY) 
	{
		m_nX = nX;
		m_nY = nY;
		// The head starts 6 pixels right and below the tail, so a freshly dropped message has a
		// short forward body before it is dragged to its target.
		m_nHx = nX + 6;
		m_nHy = nY + 6;
		m_bDragged = true;
		m_messageData = new MessageData();
	}

	/**
	 * Instantiates a new dp message.
	 * 
	 * @param nX
	 *            the x
	 * @param nY
	 *            the y
	 * @param nHx
	 *            the hx
	 * @param nHy
	 *            the hy
	 */
	public DpMessage(int nX, int nY, int nHx, int nHy) {
		m_nX = nX;
		m_nY = nY;
		m_nHx = nHx;
		m_nHy = nHy;
		m_bDragged = true;
	}

	/**
	 * Instantiates a new dp message.
	 * 
	 * @param strMessage
	 *            the message
	 */
	public DpMessage(String strMessage) {
		// Reads the "KEY|value^KEY|value" form written by toString; a missing or non-numeric key
		// reads as 0 rather than failing.
		GraphicObjectParser grObjParser = new GraphicObjectParser(strMessage);
		m_nX = grObjParser.getValueAsInt("X");
		m_nY = grObjParser.getValueAsInt("Y");
		m_nHx = grObjParser.getValueAsInt("Hx");
		m_nHy = grObjParser.getValueAsInt("Hy");

		m_nErrorCode = grObjParser.getValueAsInt("ERROR_CODE");
		m_nHeadAnalyzerRef = grObjParser.getValueAsInt("HEAD_AN_REF");
		m_nHeadOutputRef = grObjParser.getValueAsInt("HEAD_OUT_REF");
		m_nOutputRef = grObjParser.getValueAsInt("OUT_REF");
		m_nAnalyzerRef = grObjParser.getValueAsInt("AN_REF");
		// Any code of 0 or more counts as an error; a missing ERROR_CODE also parses to 0, so only
		// a negative stored code clears the flag.
		if (m_nErrorCode >= 0) {
			m_bError = true;
		} else {
			m_bError = false;
		}

		m_nProtocolID = grObjParser.getValueAsInt("PROT_ID");
		m_messageData = new MessageData();		
		m_messageData.setCmdContents(grObjParser.getValueAsString("CONTENTS"));
		m_messageData.setMsgXsdId(grObjParser.getValueAsInt("XSD_ID"));
		System.out.println("xsdfid dpmsg" + grObjParser.getValueAsInt("XSD_ID"));
		m_messageData.setMessageName(grObjParser.getValueAsString("NAME"));
	}

	public void alignHeadPoints()
	{
		// Rounds Hx up to the next grid column and places it at that column's centre. With a grid
		// width of 20, Hx = 25 gives column 2 and then 40 - 10 = 30.
		int nXGridNo = (m_nHx + AppProperties.X_GRIDSIZE - 1) / AppProperties.X_GRIDSIZE;
		m_nHx = nXGridNo * AppProperties.X_GRIDSIZE - AppProperties.X_GRIDSIZE / 2;
		
		// The head is forced onto the tail's row, so a message is always drawn horizontally once
		// aligned.
		m_nHy = m_nY;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see epcs.chart.GraphicObjects#alignToGrid()
	 */
	public void alignToGrid() {
		int nXGridNo = (m_nX + AppProperties.X_GRIDSIZE - 1)
				/ AppProperties.X_GRIDSIZE;
		m_nX = nXGridNo * AppProperties.X_GRIDSIZE - AppProperties.X_GRIDSIZE
				/ 2;
		// Y rounds to the nearest grid line, with exact halves going down. With a grid height of
		// 20, Y = 29 gives (29 + 9) / 20 = 1, so Y becomes 20; Y = 31 gives 2, so Y becomes 40.
		int nYGridNo = (m_nY + AppProperties.Y_GRIDSIZE / 2 - 1)
				/ AppProperties.Y_GRIDSIZE;
		m_nY = nYGridNo * AppProperties.Y_GRIDSIZE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see epcs.chart.GraphicObjects#draw(java.awt.Graphics)
	 */
	public void draw(Graphics g) {
		if (!m_bVisible) {
			return;
		}
		// Drawing snaps the tail to the grid each time, so painting changes m_nX and m_nY.
		alignToGrid();

		// To draw the message.
		setColor(g);
		
		if (isForward()) {
			// The body is a 4-pixel band centred on the tail's row and starting from the leftmost
			// end, so the width is never negative.
			g.drawRect(m_nX, m_nY - 2, Math.abs(m_nX - m_nHx), 4);
			g.fillRect(m_nX, m_nY - 2, Math.abs(m_nX - m_nHx), 4);
		} else {
			g.drawRect(m_nHx, m_nY - 2, Math.abs(m_nX - m_nHx), 4);
			g.fillRect(m_nHx, m_nY - 2, Math.abs(m_nX - m_nHx), 4);
		}

		// Arrowheads and the label are drawn only once the message is no longer being dragged.
		if (!m_bDragged) {
			// To draw Arrows.
			// To draw Head.
			if (isForward()) 
			{
				// Each arrowhead is a triangle 16 pixels tall and 8 pixels deep, with its tip at
				// the end point and its base pointing back along the body.
				int[] xPoints = { m_nHx - 6 - 2, m_nHx - 6 - 2, m_nHx };
				int[] yPoints = { m_nHy + 6 + 2, m_nHy - 6 - 2, m_nHy };
				g.drawPolygon(xPoints, yPoints, 3);
				g.fillPolygon(xPoints, yPoints, 3);
				
				g.drawString(getName(), m_nX + 15, m_nY -5);

				int[] xP = { m_nX + 6 + 2, m_nX + 6 + 2, m_nX };
				int[] yP = { m_nY + 6 + 2, m_nY - 6 - 2, m_nY };
				g.drawPolygon(xP, yP, 3);
				g.fillPolygon(xP, yP, 3);
			} else 
			{
				int[] xPoints = { m_nHx + 6 + 2, m_nHx + 6 + 2, m_nHx };
				int[] yPoints = { m_nHy + 6 + 2, m_nHy - 6 - 2, m_nHy };
				g.drawPolygon(xPoints, yPoints, 3);
				g.fillPolygon(xPoints, yPoints, 3);
								
				g.drawString(getName(), m_nHx + 20, m_nHy -5);
				int[] xP = { m_nX - 6 - 2, m_nX - 6 - 2, m_nX };
				int[] yP = { m_nY + 6 + 2, m_nY - 6 - 2, m_nY };
				g.drawPolygon(xP, yP, 3);
				g.fillPolygon(xP, yP, 3);
			}
		}
	}
	
	
	/**
	 * Appends one line per descendant element, indented by one tab per depth level, in the form
	 * "name=text" or just "name" when the trimmed text is empty.
	 */
	public void formatParamText(StringBuffer strFormatted,String strTab,Element treeElement)
    {
        List childList = treeElement.getChildren();
        Element childElement;
        String strValue, strNameValue ;
        
        int nCount = childList.size();
        
        if(nCount>0)
            strTab = strTab+"\t";
        
        for(int i=0;i<nCount;i++)
        {
            childElement = (Element)childList.get(i);
            strValue = childElement.getTextTrim();
            strNameValue = "";
            if(strValue!=null && !strValue.equals(""))
            {
                strNameValue = childElement.getName()+"="+strValue; 
            }
            else
            {
              strNameValue = childElement.getName(); 
            }
            strFormatted.append("\n"+strTab+ strNameValue );
            formatParamText(strFormatted,strTab,childElement);
        }
        // This only trims the local copy; each recursive call adds its own tab.
        strTab = strTab.substring(0, strTab.length() -1);
    }


    
    public String getContent() {
    	// check if the message data is not null
    	if(m_messageData != null){
    	return (m_messageData.getCmdContents());
    	}
    	else {
    		return "";
		}
    }


	/**
	 * Pretty-prints the XML contents for print(). Empty contents give "", and contents that fail
	 * to parse are returned unchanged.
	 */
	public String getFormattedContent()
	{
		if(m_messageData== null)
		{
			return "";
		}
		String strContent = m_messageData.getCmdContents();
		if(strContent== null || strContent.length()<1)
		{
			return "";
		}
		
        try
        {
            SAXBuilder saxBuilder = new SAXBuilder();
            // External entities and external DTDs are switched off, so parsing never reaches
            // outside the stored string.
            saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document xmlDoc = saxBuilder.build(new StringReader(strContent));
            Element rootElement = xmlDoc.getRootElement();
            StringBuffer strFormatted = new StringBuffer();
  
            String strTab = "";
            formatParamText(strFormatted,strTab,rootElement);
            return strFormatted.toString();
        }
        catch(Exception e)
        {
            LogObject.logError(e);
            return strContent;
        }

	}

	/**
	 * Gets the head analyzer ref.
	 * 
	 * @return the head analyzer ref
	 */
	public int getHeadAnalyzerRef() {
		return m_nHeadAnalyzerRef;
	}

	/**
	 * Gets the head node.
	 * 
	 * @return the head node
	 */
	public Node getHeadNode() {
		return m_headNode;
	}

	/**
	 * Gets the head output ref.
	 * 
	 * @return the head output ref
	 */
	public int getHeadOutputRef() {
		return m_nHeadOutputRef;
	}

	/**
	 * Gets the head x.
	 * 
	 * @return the head x
	 */
	public int getHeadX() {
		return m_nHx;
	}

	/**
	 * Gets the head y.
	 * 
	 * @return the head y
	 */
	public int getHeadY() {
		return m_nHy;
	}

	public MessageData getMessageData()
	{
		return m_messageData;
	}

	public int getMsgSeqNo()
	{
		return m_nMsgSeqNo;
	}
	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() 
	{
		// CHECK IF DATA IS NOT NULL
		if(m_messageData != null)
		{
		    return ( m_messageData.getMessageName());
		}
		else 
		{
			return "";
		}

	}

	/**
	 * Gets the protocol id.
	 * 
	 * @return the protocol id
	 */
	public int getProtocolID() {
		return m_nProtocolID;
	}

	/**
	 * Gets the protocol name.
	 * 
	 * @return the protocol name
	 */
	public String getProtocolName() {
		return m_strProtocolName;
	}

	/**
	 * Gets the tail.
	 * 
	 * @return the tail
	 */
	public Node getTailNode() {
		return m_tailNode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see epcs.chart.GraphicObjects#isClicked(int, int)
	 */
	public boolean isClicked(int nX, int nY) 
	{
		// The clickable region is a quadrilateral 12 pixels tall spanning tail to head. It is
		// built from the current points, so it follows a head that is not yet aligned.
		int[] xPoints = { m_nX, m_nX, m_nHx, m_nHx };
		int[] yPoints = { m_nY + 6, m_nY - 6, m_nHy - 6, m_nHy + 6 };
		// Used Polygon class of Java,so that click of Message can be handled
		// well.
		Polygon polygon = new Polygon(xPoints, yPoints, 4);
		if (polygon.contains(nX, nY)) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Checks if the message points forward (tail left of head).
	 * 
	 * @return true, if is forward
	 */
	private boolean isForward()
	{
		if (m_nX > m_nHx) 
		{
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see epcs.chart.GraphicObjects#print()
	 */
	public String print() 
	{
		if (m_bError) 
		{
			return "ERROR=" + m_nErrorCode;
		} 
		else 
		{
			return "MESSAGE NAME="+getName() + "\n" + "CONTENTS="+getFormattedContent();
		}
	}

	
	public void setColor(Graphics g){
		if (m_bSelected) {
			g.setColor(AppProperties.SELECTED_COLOR);
		} else if (m_bError) {
			g.setColor(AppProperties.ERROR_COLOR);
		} else {
			g.setColor(AppProperties.MSG_COLOR);
		}
	}
	
	/**
	 * Sets the content.
	 * 
	 * @param m_strContent
	 *            the content to set
	 */
	public void setContent(String m_strContent) {
		if(m_messageData != null){
			m_messageData.setCmdContents(m_strContent);
		}
		else{
			m_messageData = new MessageData();
			m_messageData.setCmdContents(m_strContent);
		}
	}

	/**
	 * Sets the head analyzer ref.
	 * 
	 * @param nHeadAnalyzerRef
	 *            the new head analyzer ref
	 */
	public void setHeadAnalyzerRef(int nHeadAnalyzerRef) {
		m_nHeadAnalyzerRef = nHeadAnalyzerRef;
	}

	/**
	 * Sets the head.
	 * 
	 * @param node
	 *            the node
	 */
	public void setHeadNode(Node node) {
		m_headNode = node;
		// A node SimID of 0 leaves the current protocol id unchanged. Whichever end was set last
		// with a non-zero SimID wins.
		if (m_headNode.getSimID() != 0)
			m_nProtocolID = m_headNode.getSimID();
	}

	/**
	 * Sets the head output ref.
	 * 
	 * @param nHeadOutputRef
	 *            the new head output ref
	 */
	public void setHeadOutputRef(int nHeadOutputRef) {
		m_nHeadOutputRef = nHeadOutputRef;
	}

	/**
	 * Sets the head points.
	 * 
	 * @param nHx
	 *            the n hx
	 * @param nHy
	 *            the n hy
	 */
	public void setHeadPoints(int nHx, int nHy) 
	{
		m_nHx = nHx;
		m_nHy = nHy;
	}

	public void setMsgSeqNo(int p_seqNo)
	{
		this.m_nMsgSeqNo = p_seqNo;
	}
	/**
	 * Sets the message name.
	 * 
	 * @param m_strName
	 *            the new name
	 */
	public void setName(String m_strName) 
	{
		if(m_messageData != null)
		{
		m_messageData.setMessageName(m_strName);
		}
	}

	/**
	 * Sets the protocol id.
	 * 
	 * @param nProtocolID
	 *            the new protocol id
	 */
	public void setProtocolID(int nProtocolID) {
		m_nProtocolID = nProtocolID;
	}

	/**
	 * Sets the protocol name.
	 * 
	 * @param strProtocolName
	 *            the new protocol name
	 */
	public void setProtocolName(String strProtocolName) {
		m_strProtocolName = strProtocolName;
	}

	/**
	 * Sets the tail.
	 * 
	 * @param node
	 *            the node
	 */
	public void setTailNode(Node node) {
		m_tailNode = node;
		if (m_tailNode.getSimID() != 0)
			m_nProtocolID = m_tailNode.getSimID();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() 
	{
		StringBuffer strBuff = new StringBuffer();
		
		strBuff.append("PROT_ID|")
			.append(m_nProtocolID).append(
				"^X|").append(m_nX).append("^Y|").append(m_nY)
			.append("^Hx|").append(m_nHx).append("^Hy|").append(m_nHy).append(
				"^NAME|").append(getName()).append("^ERROR_CODE|").append(m_nErrorCode)
				.append("^OUT_REF|").append(m_nOutputRef)
				.append("^AN_REF|").append(m_nAnalyzerRef)
				.append("^HEAD_OUT_REF|").append(m_nHeadOutputRef)
				.append("^HEAD_AN_REF|").append(m_nHeadAnalyzerRef)
				.append("^CONTENTS|").append(getContent())
				.append("^XSD_ID|").append((m_messageData != null ? m_messageData : new MessageData()).getMsgXsdId());				
		return strBuff.toString();
	}

}
