/*
 * A mutable holder of one message's attributes: XSD id, name, contents, addressing, timing,
 * category, sequencing and exception settings. DataNode keeps one instance and reads its name,
 * contents and XSD id from it. The copy constructor gives each copy its own strings but shares the
 * exception mapping list. The XSD id and the data node sequence number are -1 until they are set.
 */
package epcs.chart;

import java.util.ArrayList;

public class DataNodeData
{
	/**
	 * -1 means unset; DataNode.toString writes this value when it has no DataNodeData.
	 */
	private int m_dataNodeXsdId    = -1;
	private int m_nDataNodeSeqNo    = -1;
	private String m_strCmdContents = "";
	private String m_strDataNodeName = "";
	private int m_nWaitTime         = 0;
	private int m_nDataNodeCategory    = 1;
	private int m_nDataNodeType        = 1;
	private String m_strFromAddress = "";
	private String m_strToAddress   = "";
	private String m_strDataNodeRecptCriteria = "";
	/**
	 * Stays null until setExcpMappingList is called.
	 */
	private ArrayList m_excpMappingArrayList;
	private boolean m_bApplyException = false;
	private boolean m_bOutofSeq = false;
	private int m_nCompType = 1;
	private int m_nPkgID = 1;
	/**
	 * Read and written through getCmdSeqID and setCmdSeqID, and kept separate from
	 * m_nDataNodeSeqNo.
	 */
	private int m_nSeqID;
	private int m_refNo;

	public DataNodeData()
	{
	}
	
	/**
	 * Every string field of datanode must be non-null, because new String(null) throws
	 * NullPointerException. The exception list reference is shared, so changes to that list show
	 * in both objects.
	 */
	public DataNodeData(DataNodeData datanode)
	{
		m_dataNodeXsdId     = datanode.m_dataNodeXsdId;
		m_nDataNodeSeqNo        = datanode.m_nDataNodeSeqNo;
		m_strCmdContents      = new String(datanode.m_strCmdContents);
		m_strDataNodeName       = new String(datanode.m_strDataNodeName);
		m_nWaitTime             = datanode.m_nWaitTime;
		m_nDataNodeCategory        = datanode.m_nDataNodeCategory;
		m_nDataNodeType            = datanode.m_nDataNodeType;
		m_strFromAddress      = new String(datanode.m_strFromAddress);
		m_strToAddress        = new String(datanode.m_strToAddress);
		m_strDataNodeRecptCriteria  = new String (datanode.m_strDataNodeRecptCriteria);
		m_excpMappingArrayList          = datanode.m_excpMappingArrayList;
		m_bApplyException = datanode.m_bApplyException;
		m_bOutofSeq       = datanode.m_bOutofSeq;
		m_nCompType       = datanode. m_nCompType;
		m_nPkgID          = datanode.m_nPkgID;
		m_nSeqID		  = datanode.m_nSeqID;
		m_refNo			  =datanode.m_refNo;
	}
	public boolean getApplyException()
	{
		return m_bApplyException;
	}
	public String getCmdContents()
	{
		return  m_strCmdContents;
	}
	public int getCmdSeqID()
	{
		return m_nSeqID;
	}
	public int getCompType()
	{
		return m_nCompType;
	}
	/**
	 * Returns the stored list itself, so callers that change it change this object's list.
	 */
	public ArrayList getExcpMappingList()
	{
		return m_excpMappingArrayList;
	}
	public String getFromAddress()
	{
		return m_strFromAddress;
	}
	
	public String getDataNodeName()
	{
		return m_strDataNodeName;
	}
	public int getDataNodeCategory()
	{
		return m_nDataNodeCategory;
	}
	public String getDataNodeRecptCriteria()
	{
		return m_strDataNodeRecptCriteria;
	}
	public int getDataNodeSeqNo()
	{
		return m_nDataNodeSeqNo;
	}
	public int getDataNodeType()
	{
		return m_nDataNodeType;
	}
	public int getDataNodeXsdId()
	{
		return m_dataNodeXsdId;
	}
	public boolean getOutofSeq()
	{
		return m_bOutofSeq;
	}
	public int getPkgID()
	{
		return m_nPkgID;
	}
	public int getRef()
	{
		return m_refNo;
	}
	public String getToAddress()
	{
		return m_strToAddress;
	}
	public int getWaitTime()
	{
		return m_nWaitTime;
	}
	public void setApplyException(boolean bApplyException)
	{
		m_bApplyException = bApplyException;
	}
	/**
	 * A null is stored as given; DataNode.getFormattedContent treats null contents as empty.
	 */
	public void setCmdContents(String strContents)
	{
		m_strCmdContents = strContents;
	}
	public void setCmdSeqID(int nSeqID)
	{
		m_nSeqID = nSeqID;
		System.out.println("Datanode ID for each DataNode"+m_nSeqID);
	}
	public void setCompType(int nCompType)
	{
		m_nCompType = nCompType;
	}
	public void setExcpMappingList(ArrayList arlExcpList)
	{
		m_excpMappingArrayList = arlExcpList;
	}
	public void setFromAddress(String strAddress)
	{
		m_strFromAddress = strAddress;
	}
	
	/**
	 * A null is stored as given and makes a later copy constructor call throw.
	 */
	public void setDataNodeName(String strName)
	{
		m_strDataNodeName = strName;
	}
	public void setDataNodeCategory(int nCategory)
	{
		m_nDataNodeCategory = nCategory;
	}
	public void setDataNodeRecptCriteria(String strRecptCriteria)
	{
		m_strDataNodeRecptCriteria = strRecptCriteria;
	}
	/**
	 * Changes only m_nDataNodeSeqNo and leaves the value used by getCmdSeqID unchanged.
	 */
	public void setDataNodeSeqNo(int nSeqNo)
	{
		m_nDataNodeSeqNo = nSeqNo;
	}
	public void setDataNodeType(int nType)
	{
		m_nDataNodeType = nType;
	}
	public void setDataNodeXsdId(int datanodeXsdId)
	{
		m_dataNodeXsdId = datanodeXsdId;
	}
	public void setOutofSeq(boolean bOutofSeq)
	{
		m_bOutofSeq = bOutofSeq;
	}
	public void setPkgID(int nPkgID)
	{
		m_nPkgID = nPkgID;
	}
	/**
	 * The value is stored and returned by getRef without any check.
	 */
	public void setRef(int refNO)
	{
		m_refNo= refNO;
	}
	public void setToAddress(String strAddress)
	{
		m_strToAddress = strAddress;
	}
	public void setWaitTime(int nWaitTime)
	{
		m_nWaitTime = nWaitTime;
	}
}
