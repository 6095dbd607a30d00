package epcs.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 *Filter the JTextField entry to only some of the alphanumeric entries
 *The needs to be filtered is a set of characters which needs to be set
 *in the acceptable character. Negative acceptance also can be set to true.
 */
public class JTextFieldFilter extends PlainDocument{

	/** Consists of lower case alphabets only*/
	public static final String LOWERCASE = "abcdefghijklmnopqrstuvwxyz";
	/** Consists of upper case alphabets only*/
	public static final String UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/** Consists of both lower and upper case alphabets only*/
	public static final String ALPHA = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/** Consists only for numeric and dot characters*/
	public static final String FLOAT = "0123456789.";
	/** Consists only numeric character*/
	public static final String NUMERIC = "0123456789";
	/** Consists of only ALPHA numeric character*/
	public static final String ALPHA_NUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789" ;
    /** Consists of the word seperator characters like back-qoute,comma,etc*/
	public static final String WORD_SEPERATOR = "_`~!@#$%^&()_-+={[}];' .,";
	/** Consists of all the file name characters like ALPHANUMERIC and the word seperator characters*/
	public static final String FILE_NAME = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_`~!@#$%^&()_-+={[}];' .,";
    /** Consists of all the special characters*/
	public static final String MISC_CHARS = "`~!@#$%^&*()_-+={[}]\\|;:' \"/?.>,<";
    /** Consists of all the special chars like ALPHANUMERIC and the word seperator characters*/
	public static final String FREE_TEXT = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789`~!@#$%^&*()_-+={[}]\\|;:' \"/?.>,<";
		/** Consists of the IP address characters*/
	public static final String IP_ADDRESS = ".0123456789"; // needed for IP address
		/** Consists of all the characters for hexadecimal*/
	public static final String HEXADECIMAL = "0123456789ABCDEFabcdef"; //needed for signal ID's
	   /** Consists of all the MEGACO termination ID characters*/
    public static final String MEGACO_TERM_ID = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789`~!@#$%^&*()_-+={[}]\\;:'\"/?.>,<";
  /** Consists of all the network characters*/
    public static final String NW_IP_ADDRESS = ".0123456789/";
    /** Consists of all the hex decimal characters + ":"*/
    public static final String NW_IPv6_ADDRESS = ":0123456789ABCDEFabcdef/";

	/** Consists the filtered characters table*/
	protected String acceptedChars = null;
	/** Maximum number of characters*/
	protected int m_nMaxCharacters = 0;
	/** Flag for accepting Negative Characters*/
	protected boolean negativeAccepted = false;

	/**
	 * Default constructor to set alphanumeric characters as the
	 * accepted characters, with no limit on their number
	 */
	public JTextFieldFilter(){
		this( ALPHA_NUMERIC, Integer.MAX_VALUE );
	}

	/**
	 * This path constructor to set the accepted Character from the parent
	 * and initialise the components
	 *
	 * @param acceptedchars - provides the various types of char sets allowed
	 * @param nMaxCharacters - maximum number of characters permittedn
	 */
	public JTextFieldFilter( String acceptedchars, int nMaxCharacters ){
		super();
		// The set is compared by value against the constants above, so case folding and the dot
		// check apply only when one of those constants is passed in as is.
		acceptedChars = acceptedchars;
		// Inserts are accepted only while the offset is below this limit, so a limit of 0 admits
		// nothing.
		m_nMaxCharacters = nMaxCharacters;
	}

	/**
	 * Overriden to include the negative condition
	 *
	 * @param offset - position of the filter
	 * @param str - string to be filtered
	 * @param attr
	 * @exception BadLocationException
	 */
	 public void insertString( int offset, String str, AttributeSet attr ) throws
	BadLocationException {
  		// A null insert is ignored rather than failing.
  		if ( str == null ) {
      			return;
  		}

       //Converting the string str to corresponding character case
		if ( acceptedChars.equals( UPPERCASE )){
			// Only the exact UPPERCASE or LOWERCASE sets fold case; ALPHA keeps what was typed.
			str = str.toUpperCase();
		} else if ( acceptedChars.equals( LOWERCASE ) ) {
			str = str.toLowerCase();
		}
		/*
		 * check whether the input string is also in the list of accepted entries
		 */
		for ( int i = 0; i < str.length(); i++ ) {
			  // One disallowed character rejects the whole inserted string, so a paste with a
			  // single bad character adds nothing.
			  if ( acceptedChars.indexOf( String.valueOf( str.charAt( i ) ) ) == -1 ) {
			      return;
			  }
		}

		/*
		 * reject a second dot in a float value
		 */
		if ( ( ( acceptedChars.equals( FLOAT )  )
				|| ( ( acceptedChars.equals( FLOAT + "-" ) ) && negativeAccepted ) )
				&& ( str.indexOf( "." ) !=-1 )
				&& ( getText( 0, getLength() ).indexOf( "." ) !=-1 ) ) {

					// This rejects a second dot when the set is FLOAT, or FLOAT plus minus after
					// setNegativeAccepted, and the document already holds a dot.
					return;
		}
		/*
		 * is should be restricted to the first position ,since it is a
		 * negative sign comprehension
		 */
		if ( negativeAccepted ) {
			//restricting the insertion of minus sign in wrong  position
			if ( ( str.indexOf( "-" ) !=-1 ) && ( (str.indexOf( "-" ) != 0)
			| ( offset != 0 ) ) ) {
				// A minus is allowed only as the first character of text inserted at offset 0. For
				// example, typing a minus at offset 3 is dropped.
				return;
			}
		}

		/*
		 * if no constraints fit the conducting insertion of the charactes
		 */
		if ( ( offset < m_nMaxCharacters )
				&& ( getLength() + str.length() <= m_nMaxCharacters ) ) {
			// An insert is allowed only if the resulting text holds at most the limit. With a limit
			// of 5, a text of 4 characters takes one more.
			super.insertString( offset, str, attr );
		}
	}

	/**	Sets accepting negative characters in insertion
	 * @param negativeaccepted - set as true or false
	 */
	public void setNegativeAccepted( boolean negativeaccepted ) {

		//negative can be set only for numeric, float or alphanumeric sets

		if ( acceptedChars.equals( NUMERIC ) || acceptedChars.equals( FLOAT )
				|| acceptedChars.equals( ALPHA_NUMERIC ) ) {

					// Only NUMERIC, FLOAT and ALPHA_NUMERIC take the minus; other sets ignore the
					// call. After this, the set no longer equals the plain constant it started as.
					negativeAccepted = negativeaccepted;
					acceptedChars = acceptedChars + "-";
		}
	}

}
