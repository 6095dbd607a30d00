/*
 * Package-private contract for reading and writing a parameter's value as a String.
 */
package epcs.config.protocol;

interface ConfigParamComponent
{
	public String getValue();
	public void setValue(String value);	
}
