package epcs.chart;

/**
 * The Interface GUIWidget.
 */
public interface GUIWidget 
{
    /**
     * Sets the abnormal.
     * 
     * @param p_bAbnormal
     *            the abnormal flag
     */
	public void setAbnormal(boolean p_bAbnormal);

	/**
	 * Sets the value.
	 * 
	 * @param p_strValue
	 *            the p_strValue
	 */
	public void setValue(String p_strValue);

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public String getValue();
}
