package epcs.chart;

import epcs.common.AppConstants;
import epcs.common.AppProperties;

import java.awt.Graphics;
import java.util.Date;

/**
 * A delay in seconds on a simulator node. Build takes its time as the wait time of the message or
 * data node just below it.
 */
public class ChartTimer extends GraphicObjects {
	private int m_nTime = 0;
	/**
	 * The type, the relative time and the absolute time are not written by toString, so they are
	 * lost on a clone or a reload. Only TIME survives.
	 */
	private char m_cTimerType = 'I';
	private int m_nRelativeTime = 0;
	private Date m_absoluteTime;
	/**
	 * Not serialised either; a parsed timer has no node until setNode is called.
	 */
	private Node m_node;

	public ChartTimer(int nX, int nY) {
		m_nX = nX;
		m_nY = nY;
		m_nWidth = AppConstants.TIMER_WIDTH;
		m_nHeight = AppConstants.TIMER_HEIGHT;
	}

	/**
	 * Creates a timer from the string written by toString().
	 */
	public ChartTimer(String strTimer) {
		GraphicObjectParser grObjParser = new GraphicObjectParser(strTimer);
		m_nX = grObjParser.getValueAsInt("X");
		m_nY = grObjParser.getValueAsInt("Y");
		m_nWidth = AppConstants.TIMER_WIDTH;
		m_nHeight = AppConstants.TIMER_HEIGHT;
		// TIME is the delay in seconds.
		m_nTime = grObjParser.getValueAsInt("TIME");
		m_nErrorCode = grObjParser.getValueAsInt("ERROR_CODE");
		m_nAnalyzerRef = grObjParser.getValueAsInt("AN_REF");
		m_nOutputRef = grObjParser.getValueAsInt("OUT_REF");
	}

	// Drawn as a box on the node with the delay in it.
	public void draw(Graphics g) {
		if (!m_bVisible) return;

		alignToGrid();
		setColor(g);
		g.drawRect(m_nX - m_nWidth / 2, m_nY - m_nHeight / 2, m_nWidth, m_nHeight);
		// The fill is inset by one pixel so the outline drawn above stays visible.
		g.fillRect(m_nX - m_nWidth / 2 + 1, m_nY - m_nHeight / 2 + 1, m_nWidth - 1, m_nHeight - 1);
		setFontColor(g);
		String strTime = m_nTime + "s";
		// Allows about 3 px per half character. "5s" has 2 characters and starts 6 px left of the
		// centre.
		g.drawString(strTime, m_nX - (strTime.length() * 3), m_nY + 5);
	}

	public ChartTimer getDeepClone(ChartTimer recvdTimer) {
		// Built from recvdTimer's string, so only the serialised fields are copied.
		return new ChartTimer(recvdTimer.toString());
	}

	public int getTime() {
		return m_nTime;
	}

	public boolean isClicked(int nX, int nY) {
		// Strict bounds, so a click on the exact edge misses.
		return (m_nX - m_nWidth / 2) < nX && (m_nX + m_nWidth / 2) > nX
			&& (m_nY - m_nHeight / 2) < nY && (m_nY + m_nHeight / 2) > nY;
	}

	public void setAbsoluteTime(Date absoluteTime) {
		m_absoluteTime = absoluteTime;
	}

	public void setColor(Graphics g) {
		if (m_bSelected)
			g.setColor(AppProperties.SELECTED_COLOR);
		else if (m_bError)
			g.setColor(AppProperties.ERROR_COLOR);
		else
			g.setColor(AppProperties.TIMER_COLOR);
	}

	public void setFontColor(Graphics g) {
		if (m_bSelected)
			g.setColor(AppProperties.SELECTED_FONT_COLOR);
		else if (m_bError)
			g.setColor(AppProperties.ERROR_FONT_COLOR);
		else
			g.setColor(AppProperties.TIMER_FONT_COLOR);
	}

	public void setNode(Node node) {
		m_node = node;
	}

	public void setRelativeTime(int nRelativeTime) {
		m_nRelativeTime = nRelativeTime;
	}

	public void setTime(int nTime) {
		m_nTime = nTime;
	}

	public void setTimerType(char cTimerType) {
		m_cTimerType = cTimerType;
	}

	/**
	 * Serialises the timer as "KEY|value" fields joined by "^", the format the String constructor
	 * parses.
	 */
	public String toString() {
		return "TIME|" + m_nTime
			+ "^X|" + m_nX
			+ "^Y|" + m_nY
			+ "^ERROR_CODE|" + m_nErrorCode
			+ "^AN_REF|" + m_nAnalyzerRef
			+ "^OUT_REF|" + m_nOutputRef;
	}
}
