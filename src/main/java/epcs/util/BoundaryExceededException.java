package epcs.util;

/**
 *Exception occurs when the upper boundary is exceeded
 *The Exception is usually used when range of value needs to be limited
 *It is usually thrown in set functions to set the range of values
 */
public class BoundaryExceededException extends Exception
{
	/**
	 * Carries a fixed message, so callers can tell the cases apart only by the exception type.
	 */
	public BoundaryExceededException(){
		super("Boundary Conditions Violated...");
	}
}
