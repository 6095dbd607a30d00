package epcs.chart;

import epcs.common.AppProperties;

import java.awt.Graphics;

public class SUT extends	Node	{

	/**
	 * "SUT" is at once replaced by the SUT_TYPE property. Width and height are left to Node here.
	 */
	public SUT(int nX,int nY)		{
					super(nX,nY);
					m_strName="SUT";
					
					m_strName=AppProperties.getValue("SUT_TYPE");
				}
				
	//String format: X^Y^NAME^ERROR_CODE
	public SUT(String strSUT)		{

					//No need to pass ID
					
				  GraphicObjectParser 	grObjParser	=new GraphicObjectParser(strSUT);
	
					m_nX		=grObjParser.getValueAsInt("X");
					m_nY		=grObjParser.getValueAsInt("Y");

					m_nWidth=160;
					m_nHeight=14;
					m_strName="SUT";
					
					m_strName=grObjParser.getValueAsString("NAME");
					m_nErrorCode=grObjParser.getValueAsInt("ERROR_CODE");
					
					
					//If Error Code >=0 in the saved Chart then raise the error flag for the object...
	
					if(m_nErrorCode>=0)
						m_bError=true;
					else
						m_bError=false;
	
				}//Constructor(String)
	
	public String print()	{

					if(m_bError)	{
						return("ERROR="+m_nErrorCode);
					}	else
						return(" NAME="+m_strName);
				}


	public void setColor(Graphics g)		{
					if(m_bSelected)	
						g.setColor(AppProperties.SELECTED_COLOR);
					else if(m_bError)
						g.setColor(AppProperties.ERROR_COLOR);
					else
						g.setColor(AppProperties.SUT_COLOR);
	
				}


	public void setFontColor(Graphics g)		{
					if(m_bSelected)	
						g.setColor(AppProperties.SELECTED_FONT_COLOR);
					else if(m_bError)
						g.setColor(AppProperties.ERROR_FONT_COLOR);
					else
						g.setColor(AppProperties.SUT_FONT_COLOR);

				}



	/*		
		Saves Node Information in a string
		format :
		NAME^X^Y^ERROR_CODE
	 */

	 public String toString()	{

					// Writes the NAME, X, Y and ERROR_CODE keys that the String constructor reads.
					return(
						"NAME|"+m_strName+
						"^X|"+m_nX+
						"^Y|"+m_nY+
						"^ERROR_CODE|"+m_nErrorCode);
	}	
	
}//SUT Node Ends..
