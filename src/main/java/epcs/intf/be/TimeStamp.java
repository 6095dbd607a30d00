package epcs.intf.be;

public class TimeStamp implements MessageFramer {

    public static void main(String[] args) {
    }

    public short m_sYear;
    public byte m_bytMonth;
    public byte m_bytDay;
    public byte m_bytHour;
    public byte m_bytMinute;
    public byte m_bytSeconds;

    public byte[] decode(byte[] p_bytarrMsgContent) throws Exception {
        // Field names are listed in wire order, so the year is read first and the day comes before
        // the month. Reordering this array changes which bytes land in which field.
        String[] arrarrData = {"m_sYear", "m_bytDay", "m_bytMonth", "m_bytHour", "m_bytMinute", "m_bytSeconds"};
        // Whatever bytes the fields do not consume are returned, so a caller can keep decoding the
        // next structure from the same buffer.
        byte[] bytearrRemaining = GUIUtils.decode(this, arrarrData, p_bytarrMsgContent);
        return (bytearrRemaining);
    }

    public byte[] encode() {
        // No wire form is produced, so callers get null rather than a byte array.
        return null;
    }

    /**
     * Returns the day value
     *
     * @return the day value
     */
    public byte getDay() {
        return m_bytDay;
    }

    /**
     * Returns the hour value
     *
     * @return the hour value
     */
    public byte getHour() {
        return m_bytHour;
    }

    /**
     * Returns the minute value
     *
     * @return the minute value
     */
    public byte getMinute() {
        return m_bytMinute;
    }

    /**
     * Returns the month value
     *
     * @return the month value
     */
    public byte getMonth() {
        return m_bytMonth;
    }

    /**
     * Returns the seconds value
     *
     * @return the seconds value
     */
    public byte getSeconds() {
        return m_bytSeconds;
    }

    /**
     * @return the m_sYear
     */
    public short getYear() {
        return m_sYear;
    }

    /**
     * @param b the m_bytDay to set
     */
    public void setDay(byte b) {
        m_bytDay = b;
    }

    /**
     * @param b the m_bytHour to set
     */
    public void setHour(byte b) {
        m_bytHour = b;
    }

    /**
     * @param b the m_bytMinute to set
     */
    public void setMinute(byte b) {
        m_bytMinute = b;
    }

    /**
     * @param b the m_bytMonth to set
     */
    public void setMonth(byte b) {
        m_bytMonth = b;
    }

    /**
     * @param b the m_bytSeconds to set
     */
    public void setSeconds(byte b) {
        m_bytSeconds = b;
    }

    /**
     * @param s the m_sYear to set
     */
    public void setYear(short s) {
        m_sYear = s;
    }

    /**
     * Prints day/month/year hour:minute:seconds with no zero padding; byte fields print signed, so
     * values above 127 show as negative.
     */
    public String toString() {
        String strText =
                         ""+ getDay() +
                         "/"+  getMonth() +
                         "/"+ getYear() + " " + getHour() +
                         ":"+ getMinute() +
                         ":"+ getSeconds();
        return strText;
    }

}
