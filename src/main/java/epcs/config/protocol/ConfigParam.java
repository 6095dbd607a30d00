/*
 * Holds one configuration parameter's description and current value: interface and parameter ids,
 * name, string value, numeric type and subtype, the label, type and range text for its control,
 * and a radio flag. Every member is a plain getter or setter with no checks, so unset ints read 0,
 * strings null and the flag false. Although the class extends JComponent, the control it describes
 * is held separately in comp.
 */
package epcs.config.protocol;

import javax.swing.JComponent;

public class ConfigParam extends JComponent
{

	private int config_interfaceId;
	private int config_paramId;
	private String param_name;
	private String param_value;
	private int type;
	private int subType;
	private String controlType;
	private String controlLabel;
	private String range;
	private boolean radio;		
	/**
	 * This is separate from this object itself and stays null until setComponent is called.
	 */
	private JComponent comp;

	public JComponent getComponent()
	{
		return comp;
	}

	public String getControlLabel()
	{
		return controlLabel;
	}

	public String getControlRange()
	{
		return range;
	}

	public String getControlType()
	{
		return controlType;
	}

	public int getInterfaceId()
	{
		return config_interfaceId;
	}

	public int getParamId()
	{
		return config_paramId;
	}

	public String getParamName()
	{
		return param_name;
	}
	
	public int getParamSubType()
	{
		return subType;
	}

	public int getParamType()
	{
		return type;
	}

	public String getParamValue()
	{
		return param_value;
	}
	
	public boolean getRadio()
	{
		return radio;
	}
		
	public void setComponent(JComponent confComp)
	{
		this.comp = confComp;
	}

	public void setControlLabel(String controlLabel)
	{
		this.controlLabel = controlLabel;
	}

	/**
	 * The range is kept as one unparsed string; callers must interpret it.
	 */
	public void setControlRange(String controlRange)
	{
		this.range = controlRange;
	}

	public void setControlType(String controlType)
	{
		this.controlType = controlType;
	}

	public void setInterfaceId(int configinterfaceId)
	{
		this.config_interfaceId = configinterfaceId;
	}

	public void setParamId(int configParamid)
	{
		this.config_paramId = configParamid;
	}

	public void setParamName(String paramName)
	{
		this.param_name = paramName;
	}
	
	public void setParamSubType(int subType)
	{
		this.subType = subType;
	}

	public void setParamType(int paramType)
	{
		this.type = paramType;
	}

	public void setParamValue(String paramValue)
	{
		this.param_value = paramValue;
	}
	
	public void setRadio(boolean radioFlag)
	{
		this.radio = radioFlag;
	}
		
}
