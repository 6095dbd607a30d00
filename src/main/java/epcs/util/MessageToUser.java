package epcs.util;

import epcs.main.MainFrame;

import java.awt.Point;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 *This is a utility class used for showing variour messages to the user.
 *The user interactions like exception,error are showen through this class
 *on modal dialog
 */
public class MessageToUser {

	/**
	 * Screen Resolution detections
	 */
	public static int m_nScreen_width = (int) Toolkit.getDefaultToolkit().getScreenSize().width;
	/**
	 * The screen size is read once at class load and used to centre every dialog.
	 */
	public static int m_nScreen_height = (int) Toolkit.getDefaultToolkit().getScreenSize().height;

	/** Title appended before the message*/
	private static String m_strTitle = "ProTEnv User Message ";
	/** A JDialog used to show the Messages*/
	private static JDialog m_optionDlg = new JDialog( MainFrame.getReference() );
	/** Flag showing whether the user utility is already loaded*/
	private static boolean m_bLoaded = false;

	/**
	 * Static initializer which sets the message title to the dialog
	 * and makes it modal
	 */
	static {
	  	// One modal dialog owned by the main frame is reused for every message, so each call
	  	// blocks until it is dismissed.
	  	m_optionDlg.setTitle(m_strTitle);
	  	m_optionDlg.setModal(true);
	}
	/**
	 * Ask the use for an OK for performing the operation
	 *
	 * @param p_strMessage - message to be passed
	 * @return true/false based on the user's  resoponse
	 */
	public static boolean askOK( String p_strMessage ) {

		// Messages are wrapped at 80 characters per line before display.
		String strMessage = wrap( p_strMessage, 80 );
       	int result = JOptionPane.showConfirmDialog( m_optionDlg, strMessage, m_strTitle,
       			JOptionPane.OK_CANCEL_OPTION , JOptionPane.QUESTION_MESSAGE );
       	// Cancel or closing the dialog counts as false.
       	if ( result == JOptionPane.OK_OPTION ) {
	        return true;
       	}
       	return false;
	}

	/**
	 * Ask the use for an Yes or No for performing the operation
	 *
	 * @param p_strMessage - message to be passed
	 * @param opt - index of the option to be set as default
	 * @return 1=yes, 0 otherwise
	 */
	public static int askYesNo( String p_strMessage, int opt ) {

		String strMessage = wrap( p_strMessage, 80 );
    	// opt picks the default button, 0 for Yes and 1 for No; any other value is outside this
    	// array.
    	Object[] option = {"Yes", "No" };
    	//shows the dialog with return setting
    	int result = JOptionPane.showOptionDialog( m_optionDlg, strMessage,
            m_strTitle, JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE, null, option, option[opt] );
        // No and closing the dialog both return 0.
        if ( result == JOptionPane.YES_OPTION ) {
	        return 1;
        } else {
	        return 0;
        }
	}

	/**
	 * Ask the use for an Yes or No or Cancel for performing the operation
	 *
	 * @param p_strMessage - message to be passed
	 * @return 1=yes ,0=no,-1=cancel
	 */
	public static int askYesNoCancel( String p_strMessage ) {

		String strMessage = wrap( p_strMessage, 80 );
	    int result = JOptionPane.showConfirmDialog( m_optionDlg, strMessage, m_strTitle,
	    		JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE );
        if ( result ==  JOptionPane.YES_OPTION ) {
	        return 1;
        } else if( result == JOptionPane.NO_OPTION ) {
	        return 0;
        } else {
	        // Cancel and closing the window both return -1.
	        return -1;
        }
	}

	/**
	 * Shows the message by the user in popu diaglog box
	 *
	 * @param cType Type of dialog to be opened
	 * @param p_strMessage - message to be passed
	 */
	public static void show( char cType, String p_strMessage ) {

		JOptionPane optionPane;
		String strMessage = wrap( p_strMessage, 80 );
		if ( cType == 'E') {
	    		optionPane = new  JOptionPane( strMessage, JOptionPane.ERROR_MESSAGE,
	       		JOptionPane.DEFAULT_OPTION );
	  	} else if( cType == 'W' ) {
    			optionPane = new  JOptionPane( strMessage, JOptionPane.WARNING_MESSAGE,
    			JOptionPane.DEFAULT_OPTION );
  		} else if( cType == 'I') {
    			optionPane = new  JOptionPane( strMessage, JOptionPane.INFORMATION_MESSAGE,
    			JOptionPane.DEFAULT_OPTION );
  		} else {
      		optionPane = new  JOptionPane( strMessage, JOptionPane.PLAIN_MESSAGE,
      		JOptionPane.DEFAULT_OPTION );
    	}

  		//hides the dialog once a property of the option pane changes
	  	optionPane.addPropertyChangeListener( new PropertyChangeListener() {
	  		public void propertyChange( PropertyChangeEvent e ) {
	       		// Any property change, including the button press that sets the value, hides the
	       		// dialog and lets setVisible below return.
	       		m_optionDlg.setVisible( false );
   	      	}
    	});
	  	//sets the content pane dimension
	  	m_optionDlg.setContentPane( optionPane );

	  	m_optionDlg.pack();

	  	// This centres the packed dialog. For example, a 400 by 150 dialog on a 1280 by 1024
	  	// screen is placed at 440, 437.
	  	m_optionDlg.setLocation( new Point( ( m_nScreen_width/2 -
	        m_optionDlg.getSize().width/2 ), ( m_nScreen_height/2 -
	        m_optionDlg.getSize().height/2 ) ) );
	  	m_optionDlg.setVisible( true );
	}

	/**
	 * Wraps the text, to match with each line length specified
	 *
	 * @params nLength: 	Specifies the maximum number of characters in a line
	 * @params strText: 	Text to be wrapped
	 * @return 		Returns the wrapped String
	 *
	 */
	public static String wrap( String strText, int nLength ) {

		String strTemp;
		StringTokenizer strOrigTokenizer;
		//stores the value of the strin upto current processing
	    String strFormatted = "";
	    String strCurrentLine = "";
	    int nL = 0, i = 0;
	    String strOrig = strText;
  		//when the first return toke is processed then wrapped to next line
	  	strOrigTokenizer = new StringTokenizer( strOrig, "\n");
	  	while (strOrigTokenizer.hasMoreTokens()) {
      		strText = strOrigTokenizer.nextToken();
	  		StringTokenizer st = new StringTokenizer( strText, " " );
	  		nL = 0;
	  		strCurrentLine = "";
	  		while ( st.hasMoreTokens() ) {
                // Each word carries one trailing space, which the fit test subtracts, so a word
                // fits when it ends at or before column nLength.
                strTemp = st.nextToken() + " ";
		 		if ( ( nL + strTemp.length() - 1 ) <= nLength ) {
					strFormatted = strFormatted + strTemp;
					strCurrentLine = strCurrentLine + strTemp;
					nL = nL + strTemp.length();
                } else {
	                // this word exceeds the max length allowed!
	                // we need to resolve the problem below!

	                //If the current line is already longer than 3/4 * max length
                    if ( nL > ( 3*nLength/4 ) ) {

                    	//then the word starts on a new line
                   	 	strFormatted = strFormatted + "\n";
                    	// When the line is already past three quarters full, for example above 60
                    	// of 80, the long word starts a new line.
                    	strCurrentLine = "";
                    	i = 0;

                    //If the current line is not longer than 3/4 * max length
                    } else {

                    	/*
                        then some of the characters of the current word
                        are filled into the current line
                        */
                        strTemp = strCurrentLine + strTemp;
                        // Otherwise the word is joined to the current line, and i marks where the
                        // unwritten part begins, because the start of the line is already in the
                        // output.
                        i = strCurrentLine.length();

                    }
                     //----- single words exceeding line length are split with a hyphen
                  while ( strTemp.length() >= nLength ) {

                		// The word is cut at nLength and continues on a new line with a leading
                		// hyphen. For example, a 100 character word at length 80 gives 80
                		// characters, then a hyphen followed by the last 20.
                		strFormatted = strFormatted + strTemp.substring( i, nLength ) + "\n";
                        strCurrentLine = "";
                        strTemp = "-" +
                        		strTemp.substring( nLength, strTemp.length() );
                        i = 0;
                 }
                 strFormatted = strFormatted + strTemp;
                 strCurrentLine = strTemp;
                 nL = strTemp.length();
		 	}
          }
		  // A newline is put back only between input lines, never after the last one.
		  if ( strOrigTokenizer.hasMoreTokens() ) {
   			strFormatted = strFormatted + '\n';
		  }

    	}
	  	return strFormatted;
	}
}
