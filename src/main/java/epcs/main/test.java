/*
 * Reads one word from standard input and prints it as typed, in upper case and in lower case. It
 * then converts a color name, the first argument or "red" by default, through a Swing StyleSheet
 * and prints the resulting Color.
 */
package epcs.main;

import java.awt.Color;
import java.util.Scanner;

import javax.swing.text.html.StyleSheet;

public class test {
	public static void main(String[] args)
	{
		Scanner sc = new Scanner(System.in);
		String inoput = sc.next();
		System.out.println(inoput);
		System.out.println(inoput.toUpperCase());
		System.out.println(inoput.toLowerCase());
		System.out.println("<html> hi </html>");
		
		StyleSheet s = new StyleSheet();
	    String str = "red";
	    if( args.length > 0 ) str = args[0];
	    Color c = s.stringToColor(str);
	    System.out.println("The color '" + str + "' is: " +c.toString());
	}
}
