/*
 * Represents one simulator lane on the chart, drawn as a labelled header box with a vertical line
 * down to a footer box. A node is built either at a canvas position with default settings, or from
 * the keyed string that toString writes, which fills the scenario details, execution details and
 * traffic models. toString writes every key that the string constructor reads. setSim picks the
 * node's name, sim ID and interface ID from the SUT_TYPE property and a command, then copies them
 * onto every attached Message and DataNode.
 */
package epcs.chart;

import epcs.common.AppProperties;
import epcs.intf.be.ProcedureRunner;
import epcs.intf.db.ProcedureDAO;
import epcs.intf.db.ProcedureExecutionDAO;
import epcs.intf.db.TrafficModelDetailsDAO;
import epcs.main.AppToolbar;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.ArrayList;

/**
 * Position, size, visibility, selection, error state and the attached object list come from
 * GraphicObjects; this class adds the simulator identity and its scenario and execution settings.
 */
public class Node extends GraphicObjects implements Cloneable, ImageObserver
{
	protected String m_strName;
	
	/**
	 * Both IDs start at zero, and setSim copies each one onto attached objects only when it is
	 * nonzero.
	 */
	private int m_nSimID = 0;
	private int m_nSimIntfID = 0;
	private int m_nSimSubID = 0;
	
	/**
	 * -1 marks a profile or scenario that has not been assigned; toString writes the value
	 * unchanged.
	 */
	private int m_nProfileID = -1;
	private int m_nScenarioID = -1;
	
	private String m_strProfileName;
	
	private String m_strScenarioName;
	private String m_strBackEndName;
	
	private ProcedureExecutionDAO m_execDAO;
	private ProcedureDAO m_scenarioDAO;
	private ArrayList m_trafficModelDetails;
	
	private ProcedureRunner m_scenRunner;
	
	/**
	 * Both lists are only stored and handed back through their getters and setters; nothing in
	 * this class reads them.
	 */
	private ArrayList msgDataList;
	private ArrayList dataNodeDataList;
	/**
	 * getScenarioName and setScenarioName use this field, not m_strScenarioName.
	 */
	private String strScenarioName;
	
	/**
	 * Leaves both DAOs and the traffic list null, so callers must set them before calling
	 * draw-time label code, print, toString or getTrafficModelString, which dereference them.
	 */
	public Node()
	{
		
	}
	
	/**
	 * Places a new node at the given point with a 160 by 14 header, the default name "SIM" and
	 * empty execution, scenario and traffic state.
	 */
	public Node(int nX, int nY)
	{
		m_nX = nX;
		m_nY = nY;
		m_nWidth = 160;
		m_nHeight = 14;
		m_strName = "SIM";
		
		m_execDAO = new ProcedureExecutionDAO();
		m_scenarioDAO = new ProcedureDAO();
		m_trafficModelDetails = new ArrayList();
	}
	
	/**
	 * Rebuilds a node from its keyed string form, reading each key that toString writes.
	 */
	public Node(String strNode)
	{
		GraphicObjectParser grObjParser = new GraphicObjectParser(strNode);
		
		m_nX = grObjParser.getValueAsInt("X");
		m_nY = grObjParser.getValueAsInt("Y");
		m_nSimID = grObjParser.getValueAsInt("ID");
		m_nSimIntfID = grObjParser.getValueAsInt("INTF_ID");
		
		
		m_nProfileID = grObjParser.getValueAsInt("PROFILE_ID");
		m_nScenarioID = grObjParser.getValueAsInt("SCEN_ID");
		
		m_nErrorCode = grObjParser.getValueAsInt("ERROR_CODE");
		
		m_nWidth = 160;
		m_nHeight = 14;
		m_strName = grObjParser.getValueAsString("NAME");
		
		m_strBackEndName = grObjParser.getValueAsString("BACKEND");
		
		m_execDAO = new ProcedureExecutionDAO();
		m_scenarioDAO = new ProcedureDAO();
		
		m_trafficModelDetails = new ArrayList();
		
		// Layout: 0 timer, 1 statistics frequency, 2 trace flag, 3 log flag, then an optional
		// detail flag at 4 and count at 5. At least four entries are required. A flag is true only
		// when its entry equals 1.
		int[] scenarioDetails = grObjParser.getValueAsIntArray("PROC_DETAILS");
		
		m_scenarioDAO.setScenarioTimer(scenarioDetails[0]);
        m_scenarioDAO.setScenarioStatFeq(scenarioDetails[1]);
        
        if(scenarioDetails[3]==1)
        m_scenarioDAO.setScenarioLog(true);
        else
        m_scenarioDAO.setScenarioLog(false);
        
        if(scenarioDetails[2]==1)
        m_scenarioDAO.setScenarioTrace(true);
        else
        m_scenarioDAO.setScenarioTrace(false);        
        
        // Arrays with only four entries leave both settings at whatever the new ProcedureDAO
        // holds.
        if(scenarioDetails.length>4)
        {        
        	// Any nonzero value counts as true here, unlike the trace and log flags, which need
        	// exactly 1.
        	if (scenarioDetails[4]==0)
        	{
        		m_scenarioDAO.setNasDetail(false);
        	}
        	else
        	{	
        		m_scenarioDAO.setNasDetail(true);
        	}	
        }
        // The count is read only when there are exactly six entries.
        if(scenarioDetails.length==6)
        {
        	m_scenarioDAO.setNasCount(scenarioDetails[5]);
        }
        
        
        // Layout: 0 duration, 1 call type, 2 number of calls, 3 reroute flag (1 means true), then
        // the three CIDs at 4, 5 and 6, so seven entries are required.
        int[] execIntDetails = grObjParser.getValueAsIntArray("EXEC_DETAILS_INT");
        
        m_execDAO.setTimeDuration(execIntDetails[0]);
        m_execDAO.setCallType(execIntDetails[1]);
        m_execDAO.setNoOfCalls(execIntDetails[2]);
        
        if(execIntDetails[3]==1)
        {
        	m_execDAO.setRerouteMO(true);
        }	
        else
        {
        	m_execDAO.setRerouteMO(false);
        }
        
        m_execDAO.setBasicCID(execIntDetails[4]);
        m_execDAO.setPmCID(execIntDetails[5]);
        m_execDAO.setSmCID(execIntDetails[6]);
        
        
        String[] execStringDetails = grObjParser.getValueAsStringArray("EXEC_DETAILS_STRING");
        
        // for call types 1 and 2 the IMSI and eNB come from the string details
        if (m_execDAO.getCallType() == 1 || m_execDAO.getCallType() == 2)
        {
        	// Writes entry 4 to the console; this branch reads indices 4 to 6, so the string array
        	// needs at least seven entries.
        	System.out.println("CHECK");
        	System.out.println("Testing *****+"+execStringDetails[4]);
        	m_execDAO.setIMSI(execStringDetails[5]);
        	m_execDAO.setEnb(execStringDetails[6]);
        }
        // Call type 3 uses the first five string entries and rebuilds the traffic models from
        // TRAFFIC, a flat list read in triples of start BHCA, end BHCA and duration. For example,
        // six values give two models; seven values also give two, and integer division drops the
        // last value.
        if(m_execDAO.getCallType()==3)
        {
        	m_execDAO.setSourceFrom(execStringDetails[0]);
        	m_execDAO.setSourceTo(execStringDetails[1]);
        	m_execDAO.setDestinationFrom(execStringDetails[2]);
        	m_execDAO.setDestinationTo(execStringDetails[3]);
        	m_execDAO.setNoOfUe(execStringDetails[4]);
        	
        	long[] trafficDetails = grObjParser.getValueAsLongArray("TRAFFIC");
        	
        	int nSize = trafficDetails.length/3;
        	
        	for (int n=0; n<nSize; n++)
        	{
        		TrafficModelDetailsDAO trafficModel = new TrafficModelDetailsDAO();
        		
        		trafficModel.setStartBhca(trafficDetails[(n*3)+0]);
        		trafficModel.setEndBhca(trafficDetails[(n*3)+1]);
        		trafficModel.setTimeDuration(trafficDetails[(n*3)+2]);
        		
        		m_trafficModelDetails.add(trafficModel);
        	}
        }
        
        // A code of zero or more marks the node as failed, and a negative code clears the flag;
        // setColor, setFontColor and print branch on this flag.
        if (m_nErrorCode>= 0)
        {
        	m_bError = true;
        }
        else
        {
        	m_bError = false;
        }
        
	}
	
	/**
	 * Rounds X up to the next grid multiple, then steps back half a cell to the centre of that
	 * column. With a grid size of 100, X=130 gives (130+99)/100=2 and X=150, while X=100 gives 1
	 * and X=50. Y is always forced to one grid row.
	 */
	public void alignToGrid()
	{
		int nGridNo = (m_nX + AppProperties.X_GRIDSIZE - 1)/AppProperties.X_GRIDSIZE;
		m_nX = (nGridNo * AppProperties.X_GRIDSIZE) - (AppProperties.X_GRIDSIZE/2);
		m_nY = AppProperties.Y_GRIDSIZE;
	}
	
	/**
	 * Draws the header box with its top at half a grid row, a lifeline from there to half a row
	 * above the canvas bottom, and a half-width footer box at the canvas bottom.
	 */
	public void draw(java.awt.Graphics g)
	{
		if (!m_bVisible)
		{
			return;
		}
		
		setColor(g);
		
		// Snaps the stored position on every repaint, so a node dragged off-grid lands in a column
		// centre the next time it is drawn.
		alignToGrid();
		
		g.draw3DRect(m_nX-m_nWidth/2, AppProperties.Y_GRIDSIZE/2, m_nWidth, m_nHeight, true);
		
		g.fill3DRect(m_nX-m_nWidth/2+1, AppProperties.Y_GRIDSIZE/2+1, m_nWidth-1, m_nHeight-1, true);
		
		g.drawLine(m_nX, AppProperties.Y_GRIDSIZE/2, m_nX, AppProperties.CANVAS_HEIGHT-AppProperties.Y_GRIDSIZE/2);
		
		g.drawRect(m_nX-m_nWidth/4, AppProperties.CANVAS_HEIGHT-m_nHeight, m_nWidth/2, m_nHeight);
		g.fillRect(m_nX-m_nWidth/4, AppProperties.CANVAS_HEIGHT-m_nHeight, m_nWidth/2, m_nHeight);
		
		// Clears the toolbar's static run flag whenever a visible node is drawn.
		if(AppToolbar.runBtnFlag)
		{
			AppToolbar.runBtnFlag = false;
		}		
		
		setFontColor(g);
		 
		String strName = m_strName;
		
		// The backend name is appended only when it is longer than one character, and the combined
		// label is cut to 20 characters. For example, "MSCServer" with backend "BE01" becomes
		// "MSCServer (BE01)", which is 16 characters and is kept whole.
		if ( m_strBackEndName!=null &&  m_strBackEndName.length() > 1)
		{
			strName += " ("+m_strBackEndName+")";
			if (strName.length() > 20 )
			{
				strName = strName.substring(0,  20);
			}
		}
		
		// Shifts the text left by three pixels per character from the lifeline, with its baseline
		// at the snapped Y.
		g.drawString(strName, m_nX-strName.length()*3, m_nY);
	}
	
	public String getBackEndName()
	{
		return m_strBackEndName;
	}
	
	/**
	 * Delegates to GraphicObjects.getClone. Any exception is printed and null is returned instead
	 * of being thrown, so callers must check for null.
	 */
	public GraphicObjects getClone() throws CloneNotSupportedException
	{
		try
		{
			Node node = (Node) super.getClone();
			return node;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public ProcedureExecutionDAO getExecDAO()
	{
		return m_execDAO;
	}
	
	public ArrayList getMessageDataList()
	{
		return msgDataList;
	}
	
	public ArrayList getDataNodeDataList()
	{
		return dataNodeDataList;
	}
	
	public String getName()
	{
		return m_strName;
	}
	
	public int getProfileID()
	{
		return m_nProfileID;
	}
	
	public String getProfileName()
	{
		return m_strProfileName;
	}
	
	/**
	 * Returns the node name; the protocol name and the display name are the same field.
	 */
	public String getProtocolName()
	{
		return m_strName;
	}
	
	public ProcedureDAO getScenarioDAO()
	{
		return m_scenarioDAO;
	}
	
	public int getScenarioID()
	{
		return m_nScenarioID;
	}
	
	public String getScenarioName()
	{
		return strScenarioName;
	}
	
	public ProcedureRunner getScenarioRunner()
	{
		return m_scenRunner;
	}
	
	public int getSimID()
	{
		return m_nSimID;
	}
	
	/**
	 * Logs the interface ID to the console on every call.
	 */
	public int getSimIntfID()
	{
		System.out.println("in getSimIntfID m_nSimIntfID"+m_nSimIntfID);
		return m_nSimIntfID;
	}
	
	public int getSimSubID()
	{
		return m_nSimSubID;
	}
	
	public ArrayList getTrafficModelDetails()
	{
		return m_trafficModelDetails;
	}
	
	/**
	 * Joins every model as start~end~duration, separating models with "~", and drops the trailing
	 * separator. For example, models (10,20,30) and (40,50,60) give "10~20~30~40~50~60". An empty
	 * list returns null, which print and toString write as "null".
	 */
	public String getTrafficModelString()
	{
		int nSize = m_trafficModelDetails.size();
		
		if (nSize > 0)
		{
			TrafficModelDetailsDAO trafficModel ;
			
			String strTraffic = "";
			
			for (int i=0; i<nSize; i++)
			{
				trafficModel = (TrafficModelDetailsDAO) m_trafficModelDetails.get(i);
				
				strTraffic += trafficModel.getStartBhca() + "~" + 
							trafficModel.getEndBhca() + "~" + 
							trafficModel.getTimeDuration()+"~";
			}
			
			return strTraffic.substring(0, strTraffic.length()-1);
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Returning false tells AWT that no further image updates are wanted for this observer.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
	{
		return false;
	}
	
	/**
	 * Hit test against the header rectangle centred on the stored position, with edges excluded. A
	 * centre at X=150 with width 160 accepts X strictly between 70 and 230. Y is tested within
	 * half the height of m_nY.
	 */
	public boolean isClicked(int nX, int nY)
	{
		if ( (m_nX-m_nWidth/2) < nX && (m_nX+m_nWidth/2)> nX &&
			 (m_nY-m_nHeight/2) < nY && (m_nY+m_nHeight/2)> nY)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * A failed node reports only its error code. Otherwise it returns a multi-line summary built
	 * from the same DAO strings that toString uses.
	 */
	public String print()
	{
		if (m_bError)
		{
			String str = "ERROR="+m_nErrorCode;
			return str;
		}
		else
		{
			String str = "SIM NAME="+m_strName+
						"\nBACKEND="+m_strBackEndName+
						"\nPROFILE="+m_strProfileName+
						"\nTRAFFIC="+ getTrafficModelString()+
						"\nSEN_DETAILS="+m_scenarioDAO.toString() +
						"\nEXEC_DETAILS="+m_execDAO.getIntArrayString()+
						"\nEXEC_DETAILS="+m_execDAO.getStringArray();
			return str;
		}
	}
	
	public void setBackEndName( String strBackEndName)
	{
		m_strBackEndName = strBackEndName;
	}
	
	/**
	 * Selection takes priority over error state, and error state over the normal colour;
	 * setFontColor applies the same order to text.
	 */
	public void setColor(java.awt.Graphics g)
	{
		if (m_bSelected)
		{
			g.setColor(AppProperties.SELECTED_COLOR);
		}
		else if (m_bError)
		{
			g.setColor(AppProperties.ERROR_COLOR);
		}
		else
		{
			g.setColor(AppProperties.SIM_COLOR);
		}
	}
	
	public void setExecDAO(ProcedureExecutionDAO execDAO)
	{
		m_execDAO = execDAO;
	}
	
	public void setFontColor(java.awt.Graphics g)
	{
		if (m_bSelected)
		{
			g.setColor(AppProperties.SELECTED_FONT_COLOR);
		}
		else if (m_bError)
		{
			g.setColor(AppProperties.ERROR_FONT_COLOR);
		}
		else
		{
			g.setColor(AppProperties.SIM_FONT_COLOR);
		}
	}
	
	public void setMessageDataList(ArrayList p_msgDataList)
	{
		msgDataList = p_msgDataList;
	}
	
	public void setDataNodeDataList(ArrayList p_dataNodeDataList)
	{
		dataNodeDataList = p_dataNodeDataList;
	}
	
	public void setName(String strName)
	{
		m_strName = strName;
	}
	
	public void setProfileID(int nProfileID)
	{
		m_nProfileID = nProfileID;
	}
	
	public void setProfileName(String strProfileName)
	{
		m_strProfileName = strProfileName;
	}
	
	public void setScenarioDAO(ProcedureDAO scenarioDAO)
	{
		m_scenarioDAO = scenarioDAO;
	}
	
	public void setScenarioID(int scenarioID)
	{
		// Prints to standard error on every call before storing the ID.
		System.err.println("Hello...E");
		m_nScenarioID = scenarioID;
	}
	
	public void setScenarioName(String p_strScenarioName)
	{
		strScenarioName = p_strScenarioName;
	}
	
	public void setScenarioRunner(ProcedureRunner scenarioRunner)
	{
		m_scenRunner = scenarioRunner;
	}
	
	/**
	 * Reads SUT_TYPE on every call, so a missing property makes the first comparison fail. The
	 * same command maps differently per SUT type: "S-GW" becomes "S-GW/P-GW" under MME but
	 * "Src_SGW" under Src_MME. An unmatched pair leaves the name and IDs unchanged, yet the
	 * propagation below still runs with the current nonzero values.
	 */
	public void setSim(String strCommand)
	{
		String sutType = AppProperties.getValue("SUT_TYPE");
		
		System.out.println("sutType "+sutType);
		System.out.println("strCommand "+strCommand);
		
		if( sutType.equals("S-GW") )
		{
			if(strCommand.equals("MME"))
			{
				m_strName = "MME";
				m_nSimID = 2;
				m_nSimIntfID = 4;
			} 
			else if(strCommand.equals("P-GW"))
			{
				m_strName = "P-GW";
				m_nSimID = 2;
				m_nSimIntfID = 3;
			} 
			else if(strCommand.equals("UE/EnodeB"))
			{
				m_strName = "UE/EnodeB";
				m_nSimID = 1;
				m_nSimIntfID = 1;
			} 
			else if(strCommand.equals("R8SGSN"))
			{
				m_strName = "R8SGSN";
				m_nSimID = 2;
				m_nSimIntfID = 8;
			} 
			else if(strCommand.equals("LIADMF"))
			{
				m_strName = "LIADMF";
				m_nSimID = 12;
				m_nSimIntfID = 15;
			}

		}
		// These are separate ifs, not else-ifs, but the two commands differ, so at most one
		// matches.
		if( sutType.equals("MBMS-GW"))
		{
			if(strCommand.equals("BMSC"))
			{
				m_strName = "BMSC";
				m_nSimID = 15;
				m_nSimIntfID = 18;
			}
			if(strCommand.equals("MME"))
			{
				m_strName = "MME";
				m_nSimID = 2;
				m_nSimIntfID = 4;
			}
		}
		
		if( sutType.equals("AMF") )
		{
			if(strCommand.equals("gNB"))
			{
				m_strName = "gNB";
				m_nSimID = 17;
				m_nSimIntfID = 21;
			}
			else if(strCommand.equals("AMF/SMF"))
			{
				m_strName = "AMF/SMF";
				m_nSimID = 18;
				m_nSimIntfID = 20;
			} 
			else if(strCommand.equals("S-GW"))
			{
				m_strName = "S-GW/P-GW";
				m_nSimID = 2;
				m_nSimIntfID = 2;
			} 
			else if(strCommand.equals("UE/EnodeB"))
			{
				m_strName = "UE/EnodeB";
				m_nSimID = 1;
				m_nSimIntfID = 1;
			}
			else if(strCommand.equals("NGNB"))
			{
				m_strName = "NGNB";
				m_nSimID = 16;
				m_nSimIntfID = 19;
			}
			else if(strCommand.equals("MSCServer"))
			{
				m_strName = "MSCServer";
				m_nSimID = 5;
				m_nSimIntfID = 7;
			} 
			else if(strCommand.equals("HRPD"))
			{
				m_strName = "HRPD";
				m_nSimID = 6;
				m_nSimIntfID = 9;
			}
			else if(strCommand.equals("PreR8SGSN"))
			{
				m_strName = "PreR8SGSN";
				m_nSimID = 4;
				m_nSimIntfID = 5;
			} 
			else if(strCommand.equals("R8SGSN"))
			{
				m_strName = "R8SGSN";
				m_nSimID = 2;
				m_nSimIntfID = 8;
			}
			else if(strCommand.equals("E_SMLC"))
			{
				m_strName = "E_SMLC";
				m_nSimID = 7;
				m_nSimIntfID = 10;
			}
			else if(strCommand.equals("E_GMLC"))
			{
				m_strName = "E_GMLC/SMSC";
				m_nSimID = 14;
				m_nSimIntfID = 17;
			}
			else if(strCommand.equals("CBC"))
			{
				m_strName = "CBC";
				m_nSimID = 9;
				m_nSimIntfID = 12;
			}
			else if(strCommand.equals("ONExCSIWS"))
			{
				m_strName = "ONExCSIWS";
				m_nSimID = 10;
				m_nSimIntfID = 13;
			}
			else if(strCommand.equals("MCE"))
			{
				m_strName = "MCE";
				m_nSimID = 11;
				m_nSimIntfID = 14;
			}
			else if(strCommand.equals("LIADMF"))
			{
				m_strName = "LIADMF";
				m_nSimID = 12;
				m_nSimIntfID = 15;
			}
		}
		if( sutType.equals("MME"))
		{
			if(strCommand.equals("S-GW"))
			{
				m_strName = "S-GW/P-GW";
				m_nSimID = 2;
				m_nSimIntfID = 2;
			} 
			else if(strCommand.equals("UE/EnodeB"))
			{
				m_strName = "UE/EnodeB";
				m_nSimID = 1;
				m_nSimIntfID = 1;
			}
			else if(strCommand.equals("NGNB"))
			{
				m_strName = "NGNB";
				m_nSimID = 16;
				m_nSimIntfID = 19;
			}
			else if(strCommand.equals("MSCServer"))
			{
				m_strName = "MSCServer";
				m_nSimID = 5;
				m_nSimIntfID = 7;
			} 
			else if(strCommand.equals("HRPD"))
			{
				m_strName = "HRPD";
				m_nSimID = 6;
				m_nSimIntfID = 9;
			}
			else if(strCommand.equals("PreR8SGSN"))
			{
				m_strName = "PreR8SGSN";
				m_nSimID = 4;
				m_nSimIntfID = 5;
			} 
			else if(strCommand.equals("R8SGSN"))
			{
				m_strName = "R8SGSN";
				m_nSimID = 2;
				m_nSimIntfID = 8;
			}
			else if(strCommand.equals("E_SMLC"))
			{
				m_strName = "E_SMLC";
				m_nSimID = 7;
				m_nSimIntfID = 10;
			}
			else if(strCommand.equals("E_GMLC"))
			{
				m_strName = "E_GMLC/SMSC";
				m_nSimID = 14;
				m_nSimIntfID = 17;
			}
			else if(strCommand.equals("CBC"))
			{
				m_strName = "CBC";
				m_nSimID = 9;
				m_nSimIntfID = 12;
			}
			else if(strCommand.equals("ONExCSIWS"))
			{
				m_strName = "ONExCSIWS";
				m_nSimID = 10;
				m_nSimIntfID = 13;
			}
			else if(strCommand.equals("MCE"))
			{
				m_strName = "MCE";
				m_nSimID = 11;
				m_nSimIntfID = 14;
			}
			else if(strCommand.equals("LIADMF"))
			{
				m_strName = "LIADMF";
				m_nSimID = 12;
				m_nSimIntfID = 15;
			}
		}
		if( sutType.equals("P-GW"))
		{
			if(strCommand.equals("S-GW"))
			{
				m_strName = "S-GW";
				m_nSimID = 2;
				m_nSimIntfID = 2;
			} 
			else if(strCommand.equals("MAG"))
			{
				m_strName = "MAG";
				m_nSimID = 3;
				m_nSimIntfID = 6;
			} 
			else if(strCommand.equals("ePDG"))
			{
				m_strName = "ePDG";
				m_nSimID = 8;
				m_nSimIntfID = 11;
			} 
			else if(strCommand.equals("LIADMF"))
			{
				m_strName = "LIADMF";
				m_nSimID = 12;
				m_nSimIntfID = 15;
			}
			else if(strCommand.equals("DSMIP"))
			{
				m_strName = "DSMIP";
				m_nSimID = 13;
				m_nSimIntfID = 16;
			}
		}
		if( sutType.equals("MME+S-GW"))
		{
			if(strCommand.equals("P-GW"))
			{
				m_strName = "P-GW";
				m_nSimID = 2;
				m_nSimIntfID = 3;
			} 
			else if(strCommand.equals("UE/EnodeB"))
			{
				m_strName = "UE/EnodeB";
				m_nSimID = 1;
				m_nSimIntfID = 1;
			}
		}
		if( sutType.equals("MME+S-GW+P-GW"))
		{
			if(strCommand.equals("UE/EnodeB"))
			{
				m_strName = "UE/EnodeB";
				m_nSimID = 1;
				m_nSimIntfID = 1;
			}
		}
		
		if( sutType.equals("S-GW+P-GW"))
		{
			if(strCommand.equals("MME"))
			{
				m_strName = "MME";
				m_nSimID = 2;
				m_nSimIntfID = 4;
			}
			else if(strCommand.equals("LIADMF"))
			{
				m_strName = "LIADMF";
				m_nSimID = 12;
				m_nSimIntfID = 15;
			} 
		}
		
		// Under the handover types, names are mirrored: under Src_MME the MME command becomes
		// Tar_MME, and under Tar_MME it becomes Src_MME.
		if( sutType.equals("Src_MME") )
		{
			if(strCommand.equals("S-GW"))
			{
				m_strName = "Src_SGW";
				m_nSimID = 2;
				m_nSimIntfID = 2;
			}
			else if(strCommand.equals("MME"))
			{
				m_strName = "Tar_MME";
				m_nSimID = 2;
				m_nSimIntfID = 4;
			}
			else if(strCommand.equals("UE/EnodeB"))
			{
				m_strName = "Src_eNB";
				m_nSimID = 1;
				m_nSimIntfID = 1;
			}
		}
		if( sutType.equals("Tar_MME") )
		{
			if(strCommand.equals("S-GW"))
			{
				m_strName = "Tar_SGW";
				m_nSimID = 2;
				m_nSimIntfID = 2;
			}
			else if(strCommand.equals("MME"))
			{
				m_strName = "Src_MME";
				m_nSimID = 2;
				m_nSimIntfID = 4;
			}
			else if(strCommand.equals("UE/EnodeB"))
			{
				m_strName = "Tar_eNB";
				m_nSimID = 1;
				m_nSimIntfID = 1;
			}
		}
		
		if( sutType.equals("Src_SGW") )
		{
			if(strCommand.equals("MME"))
			{
				m_strName = "Src_MME";
				m_nSimID = 2;
				m_nSimIntfID = 4;
			}
			else if(strCommand.equals("P-GW"))
			{
				m_strName = "P-GW";
				m_nSimID = 2;
				m_nSimIntfID = 3;
			}
		}
		
		if( sutType.equals("Tar_SGW") )
		{
			if(strCommand.equals("MME"))
			{
				m_strName = "Tar_MME";
				m_nSimID = 2;
				m_nSimIntfID = 4;
			}
			else if(strCommand.equals("P-GW"))
			{
				m_strName = "P-GW";
				m_nSimID = 2;
				m_nSimIntfID = 3;
			}
		}
		
		if( sutType.equals("PGW_HO"))
		{
			if(strCommand.equals("S-GW"))
			{
				m_strName = "S-GW";
				m_nSimID = 2;
				m_nSimIntfID = 2;
			}
		}
		
		// the interface ID is left unchanged for integration
		if( sutType.equals("Integration"))
		{
			if(strCommand.equals("S-GW"))
			{
				m_strName = "S-GW";
				m_nSimID = 2;
			}
			else if(strCommand.equals("MME"))
			{
				m_strName = "MME";
				m_nSimID = 2;
			}
			else if(strCommand.equals("UE/EnodeB"))
			{
				m_strName = "UE/EnodeB";
				m_nSimID = 1;
			}
			else if(strCommand.equals("P-GW"))
			{
				m_strName = "P-GW";
				m_nSimID = 2;
			}
		}
		
		// SGSN under GGSN reuses sim ID 1, the value that UE/EnodeB gets elsewhere, but with
		// interface 5.
		if( sutType.equals("GGSN"))
		{
			if(strCommand.equals("SGSN"))
			{
				m_strName = "SGSN";
				m_nSimID = 1;
				m_nSimIntfID = 5;
			}
		}
		
		
		// Setting the protocol ID...		
		if (m_nSimID != 0)
		{
			int nSize = 0 ;
			
			// attachedObjectList is inherited. Only Message and DataNode entries are updated, and
			// other attached objects are skipped.
			nSize = attachedObjectList.size();
					
			GraphicObjects grObj = null;
			
			for (int i=0; i<nSize; i++)
			{
				grObj = (GraphicObjects) attachedObjectList.get(i);
				
				if ( grObj instanceof Message )
				{
					((Message) grObj).setProtocolID(m_nSimID);
					((Message) grObj).setProtocolName(m_strName);
				}
				
				if ( grObj instanceof DataNode)
				{
					((DataNode) grObj).setProtocolID(m_nSimID);
					((DataNode) grObj).setProtocolName(m_strName);
				}
			}
		}
		// Setting the interface ID...
		if (m_nSimIntfID != 0)
		{
			int nSize = 0 ;
			
			nSize = attachedObjectList.size();
					
			GraphicObjects grObj = null;
			
			// Both loops also set the protocol name, so attached objects receive the name whenever
			// either ID is nonzero.
			for (int i=0; i<nSize; i++)
			{
				grObj = (GraphicObjects) attachedObjectList.get(i);
				
				if ( grObj instanceof Message )
				{
					((Message) grObj).setInterfaceID(m_nSimIntfID);
					((Message) grObj).setProtocolName(m_strName);
				}
				
				if ( grObj instanceof DataNode)
				{
					((DataNode) grObj).setInterfaceID(m_nSimIntfID);
					((DataNode) grObj).setProtocolName(m_strName);
				}
			}
		}
	}
	
	/**
	 * Unlike setSim, these setters change only this node and do not update attached objects.
	 */
	public void setSimID(int nSimID)
	{
		m_nSimID = nSimID;
	}
	
	public void setSimIntfID(int nSimIntfID)
	{
		m_nSimIntfID = nSimIntfID;
	}
	
	public void setSimSubID(int nSimSubID)
	{
		m_nSimSubID = nSimSubID;
	}
	
	/**
	 * Replaces the list reference that getTrafficModelString and toString read; a null list makes
	 * those calls fail.
	 */
	public void setTrafficModelDetails(ArrayList trafficModelDetails)
	{
		m_trafficModelDetails = trafficModelDetails;
	}
	
	/**
	 * Writes KEY|value pairs joined by "^". A missing backend name is written as "null", and an
	 * empty traffic list writes TRAFFIC|null.
	 */
	public String toString()
	{
		String str = "ID|"+m_nSimID+
					"^INTF_ID|"+m_nSimIntfID+
					"^NAME|"+ m_strName+
					"^X|"+m_nX+
					"^Y|"+m_nY+
					"^ERROR_CODE|"+m_nErrorCode+
					"^SCEN_ID|"+m_nScenarioID+
					"^PROFILE_ID|"+m_nProfileID+
					"^BACKEND|"+m_strBackEndName+	
					"^TRAFFIC|"+ getTrafficModelString()+		
					"^PROC_DETAILS|"+m_scenarioDAO.toString() +
					"^EXEC_DETAILS_INT|"+m_execDAO.getIntArrayString()+
					"^EXEC_DETAILS_STRING|"+m_execDAO.getStringArray();
		return str;
	}	
}
