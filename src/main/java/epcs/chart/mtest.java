/*
 * Prints "33" read as hexadecimal, once through BigInteger and once through Integer, both giving
 * 51, and then "33" read as a decimal BigInteger, giving 33.
 */
package epcs.chart;

import java.math.BigInteger;

public class mtest{ 
	public static void main(String args[]){
		 String p_strValue = "33";
		 BigInteger bigInt1 = new BigInteger(p_strValue,16);
		 System.out.println("bigInt1 : "+bigInt1);
		 Integer val = Integer.valueOf(p_strValue,16);
		 
		 System.out.println("val : "+val);
		 BigInteger bigInt2 = new BigInteger(val.toString());
		 System.out.println("bigInt2 : "+bigInt2);
		 BigInteger bigInt = new BigInteger(p_strValue);
		 System.out.println("bigInt : "+bigInt);
		 
	 }
}
