/*
 * Models one message arrow on a chart: a tail point (m_nX, m_nY) inherited from GraphicObjects and
 * a head point (m_nHx, m_nHy), linking two Node endpoints, with the message name, contents and XSD
 * id kept in a DataNodeData. The arrow is serialized by toString into "KEY|value^" pairs, which
 * the String constructor reads back by key. draw and isClicked work on the same two points, and
 * draw snaps the tail to the grid on every paint. Setting a head or tail node can overwrite the
 * protocol and interface ids with the node's simulation ids.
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

public class DataNode extends GraphicObjects
{
	/**
	 * Head coordinates; the tail coordinates are the inherited m_nX and m_nY.
	 */
	protected int				m_nHx, m_nHy;
	private Node				m_tailNode;
	private Node				m_headNode;
	/**
	 * Overwritten by setTailNode when the tail node has a nonzero SimID.
	 */
	private int 				m_nInterfaceID = 0;
	/**
	 * Overwritten by setHeadNode or setTailNode when that node's SimID is nonzero, so the node set
	 * last wins.
	 */
	private int 				m_nProtocolID = 0;
	private String 				m_strProtocolName = "";
	private int					m_nHeadAnalyzerRef = 0;
	private int					m_nHeadOutputRef = 0;
	private DataNodeData		m_dataNodeData;
	/**
	 * Kept separately from the sequence number held inside DataNodeData.
	 */
	private int 				m_nDataNodeSeqNo;
	
	
	public DataNode()
	{
		super();
	}
		
	
	/**
	 * The head starts 10 px right of and below the tail, and the arrow is marked as dragged, so
	 * draw shows only the shaft until m_bDragged is cleared.
	 */
	public DataNode(int nX, int nY)
	{
		super();
		m_nX = nX;
		m_nY = nY;

		m_nHx = nX + 10;
		m_nHy = nY + 10;
		m_bDragged = true;

		m_dataNodeData = new DataNodeData();
	}

	/**
	 * No DataNodeData is created here, so getName and getContent return "" and setName does
	 * nothing until setContent creates one.
	 */
	public DataNode(int nX, int nY, int nHx, int nHy)
	{
		super();
		m_nX = nX;
		m_nY = nY;

		m_nHx = nHx;
		m_nHy = nHy;

		m_bDragged = true;
	}

	/**
	 * The DataNodeData is copied, while the tail and head Node references are shared with the
	 * source.
	 */
	public DataNode(DataNode dataNode)
	{
		super();

		m_nHx = dataNode.m_nHx;
		m_nHy = dataNode.m_nHy;

		m_tailNode = dataNode.m_tailNode;
		m_headNode = dataNode.m_headNode;
		m_nInterfaceID = dataNode.m_nInterfaceID;
		m_nProtocolID = dataNode.m_nProtocolID;
		m_strProtocolName = dataNode.m_strProtocolName;
		m_nHeadAnalyzerRef = dataNode.m_nHeadAnalyzerRef;
		m_nHeadOutputRef = dataNode.m_nHeadOutputRef;
		m_dataNodeData = dataNode.m_dataNodeData != null ? new DataNodeData(dataNode.m_dataNodeData) : null;
		m_nDataNodeSeqNo = dataNode.m_nDataNodeSeqNo;
	}

	/**
	 * Expects the key format written by toString; every key is looked up by name, so their order
	 * in the string does not matter.
	 */
	public DataNode(String strDataNode)
	{
		super();
		GraphicObjectParser grObjParser = new GraphicObjectParser(strDataNode);
		m_nX = grObjParser.getValueAsInt("X");
		m_nY = grObjParser.getValueAsInt("Y");

		m_nHx=grObjParser.getValueAsInt("Hx");
		m_nHy=grObjParser.getValueAsInt("Hy");

		m_nErrorCode = grObjParser.getValueAsInt("ERROR_CODE");
		m_nHeadAnalyzerRef = grObjParser.getValueAsInt("HEAD_AN_REF");
		m_nHeadOutputRef = grObjParser.getValueAsInt("HEAD_OUT_REF");
		m_nOutputRef = grObjParser.getValueAsInt("OUT_REF");
		m_nAnalyzerRef = grObjParser.getValueAsInt("AN_REF");
		
		// Any code of zero or above counts as an error, so a negative ERROR_CODE means no error.
		if (m_nErrorCode >= 0)
			m_bError = true;
		else
			m_bError = false;
		
		m_nProtocolID=grObjParser.getValueAsInt("PROT_ID");
		m_dataNodeData=new DataNodeData();
		m_dataNodeData.setCmdContents(grObjParser.getValueAsString("CONTENTS"));
		m_dataNodeData.setDataNodeXsdId(grObjParser.getValueAsInt("XSD_ID"));
		System.out.println("xsdfid"+grObjParser.getValueAsInt("XSD_ID"));
		m_dataNodeData.setDataNodeName(grObjParser.getValueAsString("NAME"));
	}
    /**
     * Snaps the head x to the centre of its grid column and sets the head y equal to the tail y,
     * which makes the arrow horizontal.
     */
    public void alignHeadPoints()
	{
		System.out.println("m_nHx"+m_nHx+"m_nHy"+m_nHy);
		
		int nXGridNo = (m_nHx+AppProperties.X_GRIDSIZE-1) / AppProperties.X_GRIDSIZE;
		m_nHx = nXGridNo * AppProperties.X_GRIDSIZE-AppProperties.X_GRIDSIZE/2;
		m_nHy=m_nY;
		
		
		System.out.println("---------m_nHx"+m_nHx+"m_nHy"+m_nHy);
    }
	@Override
	public void alignToGrid()
	{
		// Rounds x up to a column and takes that column's centre: with a grid of 100, x = 130
		// gives (229/100) = 2 and then 200 - 50 = 150, and any x from 101 to 200 also gives 150.
		int nXGridNo = (m_nX+AppProperties.X_GRIDSIZE-1) / AppProperties.X_GRIDSIZE;
		m_nX = nXGridNo * AppProperties.X_GRIDSIZE-AppProperties.X_GRIDSIZE/2;

		// Rounds y to the nearest grid line, with ties going down: with a grid of 40, y = 20 gives
		// 0 and y = 21 gives 40.
		int nYGridNo = (m_nY+AppProperties.Y_GRIDSIZE/2-1) / AppProperties.Y_GRIDSIZE;
		m_nY = nYGridNo * AppProperties.Y_GRIDSIZE;

	}
	
	/**
	 * Applies the same column-centre and nearest-row rounding as alignToGrid to the head point.
	 */
	public void alignToGridHead()
	{
	int nXGridNo = (m_nHx+AppProperties.X_GRIDSIZE-1) / AppProperties.X_GRIDSIZE;
	m_nHx = nXGridNo * AppProperties.X_GRIDSIZE-AppProperties.X_GRIDSIZE/2;

	int nYGridNo = (m_nHy+AppProperties.Y_GRIDSIZE/2-1) / AppProperties.Y_GRIDSIZE;
	m_nHy = nYGridNo * AppProperties.Y_GRIDSIZE;


}
	
	@Override
	public void draw(Graphics g)
	{
		System.out.println("datanode draw");

		if (!m_bVisible)
		{
			return;
		}
		// Snaps the tail point itself on every paint, so the stored coordinates change whenever
		// the arrow is drawn.
		alignToGrid();

		setColor(g);
		
		System.out.println("datanode m_nX : "+m_nX+"m_nY : "+m_nY+"m_nHx : "+m_nHx+"m_nHy : "+m_nHy);
		// The shaft is 5 px tall, centred on the tail y, and stops 2 px short of the head on
		// whichever side the head lies.
		if (isForward())
		{
			g.drawRect(m_nX,m_nY-3,m_nHx-(m_nX+2),5);
			g.fillRect(m_nX,m_nY-3,m_nHx-(m_nX+2),5);
		}
		else
		{
			g.drawRect(m_nHx+2,m_nY-3,m_nX-(m_nHx+2),5);
			g.fillRect(m_nHx+2,m_nY-3,m_nX-(m_nHx+2),5);
		}


		// The triangular head and the name label appear only after dragging ends; the triangle's
		// base sits 10 px behind the tip, on the tail side.
		if (!m_bDragged)
		{
			System.out.println("datanode m_bDragged");
			if (isForward())
			{
				System.out.println("datanode if");
				int[] xPoints = { m_nHx - 10, m_nHx-10, m_nHx};
				int[] yPoints = { m_nHy + 10, m_nHy - 10, m_nHy};

				g.drawPolygon(xPoints, yPoints, 3);
				g.fillPolygon(xPoints, yPoints, 3);
				g.drawString(getName(),m_nX+15,m_nY-5);
				
				g.drawRect(m_nX,m_nY-3,m_nHx-(m_nX+2),5);
				g.fillRect(m_nX,m_nY-3,m_nHx-(m_nX+2),5);
			}
			else
			{
				System.out.println("datanode else");
				int[] xPoints = { m_nHx + 10, m_nHx + 10, m_nHx};
				int[] yPoints = { m_nHy + 10, m_nHy - 10, m_nHy};

				g.drawPolygon(xPoints, yPoints, 3);
				g.fillPolygon(xPoints, yPoints, 3);
				g.drawString(getName(),m_nHx+20,m_nHy-5);
				
				g.drawRect(m_nHx+2,m_nY-3,m_nX-(m_nHx+2),5);
				g.fillRect(m_nHx+2,m_nY-3,m_nX-(m_nHx+2),5);
			}
		}
	}
	
	/**
	 * Appends one line for each descendant of treeElement, written as "name=text" or just "name",
	 * with one more tab for each level of nesting. For example, <a><b>1</b><c><d/></c></a> gives
	 * "\n\tb=1\n\tc\n\t\td". The root itself is never written.
	 */
	public void formatParamText(StringBuffer strFormatted, String strTab, Element treeElement)
	{
		List childList = treeElement.getChildren();
	    int nCount = childList.size();
	    if (nCount > 0)
	    {
	        strTab += "\t";
	    }
	    for (int i = 0; i < nCount; i++)
	    {
	    	Element childElement = (Element)childList.get(i);
	    	String strValue = childElement.getTextTrim();
	    	String strNameValue = "";
	    	if (strValue != null && strValue.length() > 0)
	    	{
	    		strNameValue = childElement.getName() + "=" + strValue;
	    	}
	    	else
	    	{
	    		strNameValue = childElement.getName();
	    	}
	    	strFormatted.append("\n" + strTab + strNameValue);

	    	formatParamText(strFormatted, strTab, childElement);
	    }
	    strTab = strTab.substring(0, strTab.length() - 1);
	}

	public DataNode getClone(DataNode recvDataObj)
	{
		// Copies the argument rather than this object.
		DataNode retDataObj = new DataNode(recvDataObj);
		return retDataObj;
	}

	public String getContent()
	{
		if (m_dataNodeData != null)
		{
			return m_dataNodeData.getCmdContents();
		}
		return "";
	}
	/**
	 * Returns "" when there are no contents, and returns the raw contents, after logging the
	 * error, when they are not well-formed XML.
	 */
	public String getFormattedContent()
	{
		if (m_dataNodeData == null) return "";
		String strContent = m_dataNodeData.getCmdContents();
		if (strContent == null || strContent.length() < 1) return "";

		try
		{
			SAXBuilder saxBuilder = new SAXBuilder();
			// do not resolve external entities from message content
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document xmlDoc = saxBuilder.build(new StringReader(strContent));
			Element rootElement = xmlDoc.getRootElement();
			StringBuffer strFormatted = new StringBuffer();
			String strTab = "";
			formatParamText(strFormatted, strTab, rootElement);
			return strFormatted.toString();
		}
		catch (Exception e)
		{
			LogObject.logError(e);
		}
		return strContent;
	}

	public int getHeadAnalyzerRef()
	{
		return m_nHeadAnalyzerRef;
	}

	public Node getHeadNode()
	{
		return m_headNode;
	}

	public int getHeadOutputRef()
	{
		return m_nHeadOutputRef;
	}

	@Override
	public int getHeadX()
	{
		return m_nHx;
	}

	public int getHeadY()
	{
		return m_nHy;
	}
	
	
	public int getInterfaceID()
	{
		return m_nInterfaceID;
	}
	
	public DataNodeData getDataNodeData()
	{
		return m_dataNodeData;
	}
	
	public int getDataNodeSeqNo()
	{
		return m_nDataNodeSeqNo;
	}

	public String getName()
	{
		if (m_dataNodeData != null)
		{
			return m_dataNodeData.getDataNodeName();
		}
		return "";
	}
	
	public int getProtocolID()
	{
		return m_nProtocolID;
	}
	
	public String getProtocolName()
	{
		return m_strProtocolName;
	}

	public Node getTailNode()
	{
		return m_tailNode;
	}

	@Override
	public boolean isClicked(int nX, int nY)
	{		
		
		// Hit area is a quadrilateral 12 px tall around the line from the tail to the head.
		int xPoints[] = {m_nX, m_nX, m_nHx,m_nHx};			
		int[] yPoints = {m_nY+6,m_nY-6,m_nHy-6,m_nHy+6};	
		Polygon polygon = new Polygon(xPoints, yPoints, 4);
		if (polygon.contains(nX, nY))
		{
			return true;
		}
		
		return false;
	}

	/**
	 * An arrow whose tail and head share the same x counts as forward.
	 */
	public boolean isForward()
	{
		if (m_nX > m_nHx)
			return false;

		return true;
	}

	@Override
	public String print()
	{
		// An error arrow reports only its code and leaves out the name and contents.
		if (m_bError)
			return "ERROR=" + m_nErrorCode;

		return "MESSAGE NAME=" + getName() + '\n' + "CONTENTS=" + getFormattedContent();
	}


	public void setColor(Graphics g)
	{
		// Selection takes priority over the error colour.
		if (m_bSelected)
			g.setColor(AppProperties.SELECTED_COLOR);
		else if (m_bError)
			g.setColor(AppProperties.ERROR_COLOR);
		else
			g.setColor(AppProperties.MSG_COLOR);
	}

	public void setContent(String m_strContent)
	{
		if (m_dataNodeData != null)
		{
			m_dataNodeData.setCmdContents(m_strContent);
		}
		else
		{
			m_dataNodeData = new DataNodeData();
			m_dataNodeData.setCmdContents(m_strContent);
		}
	}

	public void setHeadAnalyzerRef(int nHeadAnalyzerRef)
	{
		m_nHeadAnalyzerRef = nHeadAnalyzerRef;
	}

	/**
	 * node must be non-null, because its SimID is read straight away.
	 */
	public void setHeadNode(Node node)
	{
        m_headNode = node;
        if (m_headNode.getSimID() != 0)
        {
			m_nProtocolID = m_headNode.getSimID();
        }
	}

	public void setHeadOutputRef(int nHeadOutputRef)
	{
		m_nHeadOutputRef = nHeadOutputRef;
		
	}

	public void setHeadPoints(int nHx, int nHy)
	{
		m_nHx = nHx;
		m_nHy = nHy;
	}

	public void setInterfaceID(int nInterfaceID)
	{
	  m_nInterfaceID=nInterfaceID;
	}
	public void setDataNodeSeqNo(int p_seqNo)
	{
		m_nDataNodeSeqNo =  p_seqNo;
	}
	
	public void setName(String m_strName)
	{
		if (m_dataNodeData != null)
		{
			m_dataNodeData.setDataNodeName(m_strName);
		}
	}
	public void setProtocolID(int nProtocolID)
	{
		m_nProtocolID=nProtocolID;
		
	}
	
	public void setProtocolName(String strProtocolName)
	{
		m_strProtocolName=strProtocolName;
	}
	
	/**
	 * node must be non-null. A nonzero SimID replaces both the protocol id and the interface id,
	 * whereas setHeadNode replaces only the protocol id.
	 */
	public void setTailNode(Node node)
	{
		m_tailNode = node;

		if (m_tailNode.getSimID() != 0)
		{
			m_nProtocolID = m_tailNode.getSimID();
			m_nInterfaceID = m_tailNode.getSimIntfID();
		}
	}

	@Override
	public String toString()
	{
		// Key order here does not matter to the string constructor, which reads by key. A "|" or
		// "^" inside the name or contents would collide with the separators, and a null
		// m_dataNodeData writes the XSD_ID of a new DataNodeData.
		return	new StringBuilder().append( "PROT_ID"   ).append( '|' )
		.append( m_nProtocolID ).append( '^' ).append( "X"   )
		.append( '|' ).append( m_nX	).append( '^' )
		.append( "Y" ).append( '|' ).append( m_nY ).append( '^' )
		.append( "Hx"   ).append( '|' ).append( m_nHx ).append( '^' )
		.append( "Hy"   ).append( '|' ).append( m_nHy ).append( '^' )
		.append( "NAME"   ).append( '|' ).append( getName()).append( '^' )
		.append( "ERROR_CODE"   ).append( '|' ).append( m_nErrorCode ).append( '^' )
		.append( "OUT_REF"   ).append( '|' ).append( m_nOutputRef ).append( '^' )
		.append( "AN_REF"   ).append( '|' ).append( m_nAnalyzerRef ).append( '^' )
		.append( "HEAD_OUT_REF"   ).append( '|' ).append( m_nHeadOutputRef ).append( '^' )
		.append( "HEAD_AN_REF"   ).append( '|' ).append( m_nHeadAnalyzerRef ).append( '^' )
		.append( "CONTENTS"   ).append( '|' ).append( getContent() ).append( '^' )
		.append( "XSD_ID"   ).append( '|' ).append( m_dataNodeData != null ? m_dataNodeData.getDataNodeXsdId() : new DataNodeData().getDataNodeXsdId() ).toString();
	}
	
}
