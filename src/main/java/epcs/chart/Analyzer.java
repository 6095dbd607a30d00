package epcs.chart;

import epcs.common.AppConstants;
import epcs.common.AppProperties;

import java.awt.Graphics;
import java.util.ArrayList;

/**
 * Branch point on a simulator node. It has a number of outputs, one of which is the current
 * condition; the objects below it on the node record its sequence number and the output they
 * belong to. Each output may carry an exception message, which Build saves for the message
 * just above the analyzer.
 */
public class Analyzer extends GraphicObjects {
	/**
	 * Each analyzer created by (x, y) takes the next number, so the first one gets 1. The String
	 * constructor reads SEQ_NO instead and leaves this counter alone.
	 */
	public static int StaticSeqNumber = 1;

	private int m_nSeqNo;
	private int m_nCurrentCondition = 0;
	private int m_nOutputCount = 2;
	private Node m_node;
	private ArrayList m_exceptionMsgDataList = new ArrayList();

	public Analyzer(int nX, int nY) {
		m_nX = nX;
		m_nY = nY;
		m_nWidth = AppConstants.IF_WIDTH;
		m_nHeight = AppConstants.IF_HEIGHT;
		// The number is taken first and the counter is then advanced.
		m_nSeqNo = StaticSeqNumber++;
	}

	/**
	 * Creates an analyzer from the string written by toString().
	 */
	public Analyzer(String strAnalyzer) {
		GraphicObjectParser grObjParser = new GraphicObjectParser(strAnalyzer);
		m_nX = grObjParser.getValueAsInt("X");
		m_nY = grObjParser.getValueAsInt("Y");
		m_nWidth = AppConstants.IF_WIDTH;
		m_nHeight = AppConstants.IF_HEIGHT;
		m_nSeqNo = grObjParser.getValueAsInt("SEQ_NO");
		m_nCurrentCondition = grObjParser.getValueAsInt("CONDITION");
		m_nOutputCount = grObjParser.getValueAsInt("OUTPUTS");
		m_nErrorCode = grObjParser.getValueAsInt("ERROR_CODE");
		m_nAnalyzerRef = grObjParser.getValueAsInt("AN_REF");
		m_nOutputRef = grObjParser.getValueAsInt("OUT_REF");
		// EXC_COUNT says how many indexed groups follow (EXC_NAME0, EXC_ID0, EXC_XML0, EXC_PATH0,
		// then index 1 and so on). toString writes it as the list size, so the two always match.
		int nExceptions = grObjParser.getValueAsInt("EXC_COUNT");
		for (int i = 0; i < nExceptions; i++) {
			ExceptionMessageData excData = new ExceptionMessageData();
			excData.setExceptMsgName(grObjParser.getValueAsString("EXC_NAME" + i));
			excData.setExceptMsgID(grObjParser.getValueAsInt("EXC_ID" + i));
			excData.setExecptMsgXsd(grObjParser.getValueAsString("EXC_XML" + i));
			excData.setOutputPath(grObjParser.getValueAsString("EXC_PATH" + i));
			m_exceptionMsgDataList.add(excData);
		}
	}

	/**
	 * The exception messages set on the outputs; empty when none is set.
	 */
	public ArrayList checkMessageOutPutList() {
		// Returns the analyzer's own list, not a copy. AnalyzerEditor clears and refills it in
		// place.
		return m_exceptionMsgDataList;
	}

	// Drawn as a diamond with the current condition in it.
	public void draw(Graphics g) {
		if (!m_bVisible) return;

		alignToGrid();
		setColor(g);
		// Diamond points in the order left, top, right, bottom. For a centre of (100, 50), width
		// 40 and height 20: x = 80, 100, 120, 100 and y = 50, 40, 50, 60.
		int x[] = {m_nX - m_nWidth / 2, m_nX, m_nX + m_nWidth / 2, m_nX};
		int y[] = {m_nY, m_nY - m_nHeight / 2, m_nY, m_nY + m_nHeight / 2};
		g.drawPolygon(x, y, 4);
		g.fillPolygon(x, y, 4);
		setFontColor(g);
		// The offsets of -3 and +5 roughly centre a one-digit condition in the diamond.
		g.drawString(String.valueOf(m_nCurrentCondition), m_nX - 3, m_nY + 5);
	}

	public int getCurrentCondition() {
		return m_nCurrentCondition;
	}

	public Analyzer getDeepClone(Analyzer recvdAnalyzer) {
		// The clone is rebuilt from recvdAnalyzer's string, not from this object. It keeps the
		// same SEQ_NO. m_node is not in the string, so the clone has no node until setNode is
		// called.
		return new Analyzer(recvdAnalyzer.toString());
	}

	public ArrayList getExceptionMsgDataList() {
		// Same live list as checkMessageOutPutList().
		return m_exceptionMsgDataList;
	}

	public Node getNode() {
		return m_node;
	}

	public int getOutputCount() {
		return m_nOutputCount;
	}

	public int getSeqNo() {
		return m_nSeqNo;
	}

	public boolean isClicked(int nX, int nY) {
		// Uses the bounding box of the diamond with strict bounds. A point exactly on the box edge
		// misses, and the corners outside the diamond still count.
		return (m_nX - m_nWidth / 2) < nX && (m_nX + m_nWidth / 2) > nX
			&& (m_nY - m_nHeight / 2) < nY && (m_nY + m_nHeight / 2) > nY;
	}

	public void setColor(Graphics g) {
		if (m_bSelected)
			g.setColor(AppProperties.SELECTED_COLOR);
		else if (m_bError)
			g.setColor(AppProperties.ERROR_COLOR);
		else
			g.setColor(AppProperties.ANALYSIS_COLOR);
	}

	public void setCondition(int nCondition) {
		m_nCurrentCondition = nCondition;
	}

	public void setFontColor(Graphics g) {
		if (m_bSelected)
			g.setColor(AppProperties.SELECTED_FONT_COLOR);
		else if (m_bError)
			g.setColor(AppProperties.ERROR_FONT_COLOR);
		else
			g.setColor(AppProperties.ANALYSIS_FONT_COLOR);
	}

	public void setNode(Node node) {
		m_node = node;
	}

	/**
	 * Sets the number of outputs. Exception messages of outputs that no longer exist are
	 * dropped, and the current condition falls back to 0 when its output is gone.
	 */
	public void setOutputCount(int nOutputCount) {
		m_nOutputCount = nOutputCount;
		// Walks backwards so that removing index i does not shift entries not yet visited. Outputs
		// are numbered 0 to n-1, and the path must parse as an int. Example: going from 3 outputs
		// to 2 drops an entry whose path is "2".
		for (int i = m_exceptionMsgDataList.size() - 1; i >= 0; i--) {
			ExceptionMessageData excData = (ExceptionMessageData) m_exceptionMsgDataList.get(i);
			if (Integer.parseInt(excData.getOutPutPath()) >= nOutputCount)
				m_exceptionMsgDataList.remove(i);
		}
		if (m_nCurrentCondition >= nOutputCount)
			m_nCurrentCondition = 0;
	}

	/**
	 * Serialises the analyzer as "KEY|value" fields joined by "^", the format the String
	 * constructor parses.
	 */
	public String toString() {
		StringBuffer strValue = new StringBuffer();
		// Values are appended as they are, with no escaping.
		strValue.append("SEQ_NO|").append(m_nSeqNo)
			.append("^X|").append(m_nX)
			.append("^Y|").append(m_nY)
			.append("^CONDITION|").append(m_nCurrentCondition)
			.append("^OUTPUTS|").append(m_nOutputCount)
			.append("^ERROR_CODE|").append(m_nErrorCode)
			.append("^AN_REF|").append(m_nAnalyzerRef)
			.append("^OUT_REF|").append(m_nOutputRef)
			.append("^EXC_COUNT|").append(m_exceptionMsgDataList.size());
		for (int i = 0; i < m_exceptionMsgDataList.size(); i++) {
			ExceptionMessageData excData = (ExceptionMessageData) m_exceptionMsgDataList.get(i);
			strValue.append("^EXC_NAME").append(i).append("|").append(excData.getExceptMsgName())
				.append("^EXC_ID").append(i).append("|").append(excData.getExceptMsgID())
				.append("^EXC_XML").append(i).append("|").append(excData.getExecptMsgXsd())
				.append("^EXC_PATH").append(i).append("|").append(excData.getOutPutPath());
		}
		return strValue.toString();
	}
}
