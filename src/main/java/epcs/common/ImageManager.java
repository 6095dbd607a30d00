/*
 * Resolves image file names to paths under a relative images directory and loads them as AWT
 * Images or Swing ImageIcons. Callers pass one of the name constants to getImage, getImageIcon or
 * getImagePath; each method prepends m_strImagePath, so changing that public static field
 * redirects all three for later calls.
 */
package epcs.common;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.ImageIcon;

public class ImageManager {

	/**
	 * Relative, so it resolves against the process working directory; the trailing separator is
	 * required because names are appended directly, e.g. images/ plus open.jpg on Unix.
	 */
	public static String m_strImagePath="images"+File.separator;

	/**
	 * IPIS and IPIS_ICON name the same file, so either constant yields the same image.
	 */
	public final static String IPIS="epc_icon1.gif";
	public final static String IPIS_ICON="epc_icon1.gif";
	public final static String IPIS_SPLASH="LTEsim_splash.jpg";
	public final static String SPLASH="Splash.jpg";
	public final static String OPEN="open.jpg";
	public final static String GUI_ICON_IMAGE="FrameIcon.gif";
	public final static String NEW="new.jpg";
	public final static String SAVE="save.jpg";
	public final static String HELP="help.gif";
	public final static String SELECT="select.gif";
	public final static String RUN="run.jpg";
	public final static String BUILD="build.jpg";
	public final static String BUILD_MULTIPLE="buildMultiple.jpg";
	public final static String BUILD_MULTIPLE_EXPORT="buildMultipleTestId.jpg";
	public final static String ABORT="stop.jpg";
	public final static String STOP="grace_stop.jpg";
	public final static String CLOSE="close.jpg";
	public final static String ABOUT="LTEsim_splash_Original.jpg";
	public final static String UNDO="undo1.png";
	public final static String REDO="redo1.png";
	public final static String SELECT_ALL="SelectAll.jpg";
	public final static String DESELECT_ALL="deselect.jpg";
	public final static String CUT="cut.jpg";
	public final static String COPY="copy.jpg";
	public final static String PASTE="paste.jpg";
	public final static String REVERSE_MSG_DIRECTION="reverse.jpg";
	public final static String CONFIG="switch.jpg";
	public final static String GRAPHIC_VIEW="graphicalview.jpg";
	public final static String BLANK_MSG="blankmessage.jpg";
	public final static String BLANK_MSG_SELECTED="blankmessageselected.jpg";
	public final static String REF_DIR="Refresh.gif";
	public final static String OPEN_DIR="CurrentDirctory.gif";
	public final static String DIR_IMAGE="Directory.gif";
	public final static String FILE_IMAGE="File.gif";
	public final static String TERMINATE_IMAGE="abort.gif";

	/**
	 * Declared without initializers, so each starts as null.
	 */
	public static ImageIcon m_imgRefresh;
	public static ImageIcon m_imgCurrentDirctory;
	public static ImageIcon m_imgDirectory;
	public static ImageIcon m_imgFile;

	public static ImageIcon m_cmdDelete;
	public static ImageIcon m_cmdDeleteC;
	public static ImageIcon m_cmdDeleteE;

	/**
	 * Each element name here has a matching _SELECTED name for its pressed image, e.g. SUT.jpg and
	 * SUTpressed.jpg.
	 */
	public final static String SUT="SUT.jpg"; 						//system under test
	public final static String NODE="SIM.jpg";
	public final static String MESSAGE="msg.jpg";
	public final static String TIMER="timer.jpg";
	public final static String COMMENT="comment.jpg";
	public final static String ANALYZER="analyzer.jpg";
	public final static String DATANODE="datanode.jpg";
	public final static String SUT_SELECTED="SUTpressed.jpg"; 						//system under test
	public final static String NODE_SELECTED="SIMpressed.jpg";
	public final static String MESSAGE_SELECTED="msgpressed.jpg";
	public final static String TIMER_SELECTED="timerpressed.jpg";
	public final static String COMMENT_SELECTED="commentpressed.jpg";
	public final static String ANALYZER_SELECTED="analyzerpressed.jpg";
	public final static String DATANODE_SELECTED="datanodePressed.jpg";
	public final static String SEQUENCEOF="SequenceOf.jpg";
	public final static String SEQUENCE="Sequence.jpg";
	public final static String CHOICE="Choice.jpg";
	public final static String ELEMENT="Leaf.jpg";

    /**
     * getImage method to get the image
     */
	public static Image getImage(String strImageName){
		// Toolkit.getImage returns without reading the file and may reuse a cached image for the
		// same path; a missing file raises no exception here.
		return(Toolkit.getDefaultToolkit().getImage(m_strImagePath+strImageName));
	}

    /**
     * getImageIcon method to get the ImageIcon
     */
	public static ImageIcon getImageIcon(String strImageName){
		// ImageIcon loads the file in its constructor; a missing file gives an icon reporting
		// width and height of -1 rather than throwing.
		return(new ImageIcon(m_strImagePath+strImageName));
	}

	/**
	 * This methods returns the image path
	 * @param strImageName name of the image file
	 * @return path of the image file
	 */
	public static String getImagePath(String strImageName){
		// Joins the strings without checking that the file exists, e.g. getImagePath(RUN) gives
		// images/run.jpg on Unix.
		return(m_strImagePath+strImageName);
	}

}
