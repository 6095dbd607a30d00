package epcs.chart;

/**
 * When a batch starts: 'I' immediately, 'R' after getTime() seconds, 'A' at getTime() epoch
 * milliseconds.
 */
public class BchTimer {
	/**
	 * A new batch therefore starts immediately and is saved as "TIMER=I|0".
	 */
	private char m_cTimerType = 'I';
	private long m_lTime = 0L;

	public long getTime() {
		return m_lTime;
	}

	public char getTimerType() {
		return m_cTimerType;
	}

	public void setTime(long lTime) {
		m_lTime = lTime;
	}

	public void setTimerType(char cTimerType) {
		m_cTimerType = cTimerType;
	}
}
