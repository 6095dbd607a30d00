/*
 * A note is a chart element drawn as a 70 by 20 box whose centre is (m_nX, m_nY), showing at most
 * 8 characters of its text. It serialises itself to a "COMMENT|text^X|x^Y|y" string, and the
 * String constructor parses that same form back, which is what getDeepClone uses.
 */
package epcs.chart;

import epcs.common.AppProperties;

import java.awt.Color;
import java.awt.Graphics;

public class Note extends GraphicObjects {
	protected String m_strName = "Note";
	/**
	 * Full note text; m_strName holds only the shortened label that is drawn.
	 */
	protected String m_strFullnote = "";
	
	public Note(int nX, int nY) {
		m_nX = nX;
		m_nY = nY;
		m_nWidth = 70;
		m_nHeight = 20;
	}

	/**
		 * Creates a note from serialised string folder representation
		 */
	public Note(String strNote) {
		GraphicObjectParser grObjParser = new GraphicObjectParser(strNote);
		m_nX = grObjParser.getValueAsInt("X");
		m_nY = grObjParser.getValueAsInt("Y");
		m_nWidth = 70;
		m_nHeight = 20;
		m_strFullnote = grObjParser.getValueAsString("COMMENT");
			// Text longer than 9 characters is cut to its first 8: a 10-character note shows 8
			// characters, while a 9-character note shows in full.
			if(!m_strFullnote.equals("")) {
				if(m_strFullnote.length() > 9)
					m_strName = m_strFullnote.substring(0, 8);
				else
					m_strName = m_strFullnote;
			} else
				m_strName = "Note";
	}


	public void alignToGrid() {
		// align X co-ordinate to nearest grid location		
		int nGridNo =
			(m_nX + AppProperties.X_GRIDSIZE - 1)
				/ AppProperties.X_GRIDSIZE;
		m_nX = nGridNo * AppProperties.X_GRIDSIZE - AppProperties.X_GRIDSIZE / 2;
		m_nX += 120;
		// align Y co-ordinate to nearest grid location
		int nYGridNo =  (m_nY + AppProperties.Y_GRIDSIZE / 2 - 1)
			/ AppProperties.Y_GRIDSIZE;

		m_nY  = nYGridNo * AppProperties.Y_GRIDSIZE;
	}
	
	/**
	 * Truncates to tens, steps down to a multiple of 120 and then adds 120 if the result is not a
	 * multiple of 240, so 370 becomes 360 and then 480, and 250 becomes 240. The result is always
	 * a multiple of 240.
	 */
	public int alignXcheck(){
	  m_nX /=10;
	  m_nX*=10;
	  while((m_nX%120) != 0){
		m_nX = m_nX-10;
		if (m_nX%120 ==0)
		break;
	  } 
	  if ((m_nX%240)!=0)
	  m_nX = m_nX+ 120;
	  
	  return m_nX;
	}
	public int alignYcheck(){
	  	
		// align Y co-ordinate to nearest grid location
		int nYGridNo =  (m_nY + AppProperties.Y_GRIDSIZE / 2 - 1)
			/ AppProperties.Y_GRIDSIZE;

		m_nY  = nYGridNo * AppProperties.Y_GRIDSIZE;
		return m_nY;
	 
	}
	
	public void draw(Graphics g) {
		// Check if Note is selected or not

		setColor(g);

		// The position is realigned on every repaint, before the box and text are placed around
		// it.
		alignToGrid();
		g.drawRect(
			m_nX - m_nWidth / 2,
			m_nY - m_nHeight / 2,
			m_nWidth,
			m_nHeight);
		g.fillRect(
			m_nX - m_nWidth / 2 + 1,
			m_nY - m_nHeight / 2 + 1,
			m_nWidth - 1,
			m_nHeight - 1);
		setFontColor(g);
		String strName = m_strName;

		// Roughly centres the label by shifting left 3 pixels per character.
		g.drawString(strName, m_nX -( strName.length() * 3) , m_nY);
	}
	
	/**
	 * Copies the argument, not this note, by round-tripping it through toString and the parsing
	 * constructor.
	 */
	public Note getDeepClone(Note recvdNote) {
		Note returnNote = new Note(recvdNote.toString());
		return returnNote;
	}
	
	public int getHight() {
		return m_nHeight;
	}

	public String getName() {
		return m_strFullnote;
	}

	public int getWidth() {
		return m_nWidth;
	}
	
	public int getXValue() {
		return m_nX;
	}
	public int getYValue() {
		return m_nY;
	}
	public boolean isClicked(int nX, int nY) {
		// Strict comparisons, so a click exactly on the border does not count.
		if ((m_nX - m_nWidth / 2) < nX
			&& (m_nX + m_nWidth / 2) > nX
			&& (m_nY - m_nHeight / 2) < nY
			&& (m_nY + m_nHeight / 2) > nY
			)
			return true;
		else
			return false;
	}

	public void setColor(Graphics g) {
		// Selection takes priority over the error state.
		if(m_bSelected)
			g.setColor(Color.BLUE);
		else if(m_bError)
			g.setColor(AppProperties.ERROR_COLOR);
		else
		 	g.setColor(Color.yellow);
	}

	public void setFontColor(Graphics g) {
		if(m_bSelected)
		   g.setColor(Color.white);
		else if(m_bError)
			g.setColor(AppProperties.ERROR_FONT_COLOR);
		else
		  g.setColor(Color.black);
	}
	
	/**
	 * Unlike the constructor, an empty name leaves the shown label unchanged, while the full text
	 * is still cleared.
	 */
	public void setName(String strName) {
		String temp = strName;

		if(!strName.equals("")){
			if(strName.length() > 9){
				temp = temp.substring(0,8);
				m_strName = temp;
			}else
				m_strName = strName;
		}
		m_strFullnote = strName;
	}

	/**
	 * Serialises Object details to string folder representation
	 */
	public String toString(){
		return  "COMMENT|" + m_strFullnote
				+ "^" + "X|" + m_nX + "^" + "Y|" + m_nY ;
	}
}
