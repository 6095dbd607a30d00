package epcs.util;

/**
 *Exception to be thrown while calling any functions for altering
 *the parameters to lower than the lower boundary limit
 */
public class LessThanBoundaryException extends Exception
{
	/**
	 * This uses the same fixed message as BoundaryExceededException, so only the type tells a
	 * lower violation from an upper one.
	 */
	public LessThanBoundaryException()
	{
		super("Boundary Conditions Violated...");
	}
}
