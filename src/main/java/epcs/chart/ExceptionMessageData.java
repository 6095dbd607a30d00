/*
 * Holds one exception message's name, schema id, schema text and output path as plain settable
 * fields, with no checks on what is stored.
 */
package epcs.chart;

public class ExceptionMessageData 
{
	private String strExcptMsgName = null;
	/**
	 * The id starts at 0 and the three strings start as null until their setters run;
	 * getExceptMsgID returns this id.
	 */
	private int nExeptMsgXsdID = 0;
	private String strExceptMsgXsd = null;
	private String strOutputPath = null;
	
	//Constructor
	ExceptionMessageData()
	{
		//DO NOTHING
	}
	
	public int getExceptMsgID()
	{
		return nExeptMsgXsdID;
	}
	public String getExceptMsgName()
	{
		return strExcptMsgName;
	}
	public String getExecptMsgXsd()
	{
		return strExceptMsgXsd;
	}
	public String getOutPutPath()
	{
		return strOutputPath;
	}
	
	public void setExceptMsgID(int nMsgID)
	{
		nExeptMsgXsdID = nMsgID;
	}
	public void setExceptMsgName(String p_strExcptMsgName)
	{
		strExcptMsgName = p_strExcptMsgName;
	}
	public void setExecptMsgXsd(String strExcptMSGXSD)
	{
		strExceptMsgXsd = strExcptMSGXSD;
	}
	public void setOutputPath(String p_strOutputPath)
	{
		strOutputPath = p_strOutputPath;
	}

}
