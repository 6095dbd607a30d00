/*
 * Holds the colors used for painting. Six element kinds (Analysis, Timer, Comment, Arrow, SIM and
 * SUT) each get a fill color and a font color from ConfigFile when the class is first loaded.
 * setColor and setFontColor later replace those twelve fields in place, from arrays ordered the
 * same way. Every other color is a fixed constant. The twelve configurable fields are plain
 * mutable statics, so code that copied one earlier keeps the old value after a set call, while
 * code that reads the field when painting sees the new one.
 */
package epcs.common;

import java.awt.Color;

public class AppColors {
	
	/**
	 * The first argument names the element kind and the second picks which of its two colors to
	 * load: the six 'B' lookups feed these fill fields and the six 'F' lookups below feed the
	 * *_FONT_COLOR fields.
	 */
	public static Color	ANALYSIS_COLOR          = 
				ConfigFile.getColor("Analysis",'B');
	public static Color	TIMER_COLOR             = 
				ConfigFile.getColor("Timer",'B');;
	public static Color	COMMENT_COLOR           = 
				ConfigFile.getColor("Comment",'B');;
	/**
	 * The connector colors are looked up under the key "Arrow", not "Connector".
	 */
	public static Color	CONNECTOR_COLOR         = 
				ConfigFile.getColor("Arrow",'B');;
	public static Color SIM_COLOR				= 
				ConfigFile.getColor("SIM",'B');;
	public static Color SUT_COLOR				= 
		ConfigFile.getColor("SUT",'B');;
	
	public static Color	ANALYSIS_FONT_COLOR         = 
		ConfigFile.getColor("Analysis",'F');
	public static Color	TIMER_FONT_COLOR             = 
		ConfigFile.getColor("Timer",'F');;
	public static Color	COMMENT_FONT_COLOR           = 
		ConfigFile.getColor("Comment",'F');;
	public static Color	CONNECTOR_FONT_COLOR         = 
		ConfigFile.getColor("Arrow",'F');;
	public static Color SIM_FONT_COLOR				= 
		ConfigFile.getColor("SIM",'F');;
	public static Color SUT_FONT_COLOR				= 
		ConfigFile.getColor("SUT",'F');;
	
	/**
	 * Each ID is one more than the array index that setColor and setFontColor read for the same
	 * kind; for example TIMER_COLOR_ID 2 matches color[1].
	 */
	public static final int	ANALYSIS_COLOR_ID          = 1;
	public static final int	TIMER_COLOR_ID             = 2;
	public static final int	COMMENT_COLOR_ID           = 3;
	public static final int	CONNECTOR_COLOR_ID         = 4;
	public static final int SIM_COLOR_ID				= 5;
	public static final int SUT_COLOR_ID				= 6;
	
	/**
	 * From here on the colors are fixed and are not read from ConfigFile.
	 */
	public static final java.awt.Color	SELECT_SQUARE_COLOR     = java.awt.Color.green;
	public static final java.awt.Color	SELECT_STRING_COLOR     = java.awt.Color.blue ;
	public static final java.awt.Color	COMMENT_STRING_COLOR    = java.awt.Color.blue;
	public static final java.awt.Color    GRID_COLOR  			= new Color(234, 236, 238);
	public static final java.awt.Color GRAY                  = Color.gray;

	public static final java.awt.Color BACKGROUND            = new Color(207, 207, 207);	
	public static final java.awt.Color HIGHER                = Color.white;
	public static final java.awt.Color SELECT                = new Color(231, 198, 178);
	/**
	 * HIGH is the very same Color object as BACKGROUND, not a copy; this only works because
	 * BACKGROUND is declared, and so initialized, above it.
	 */
	public static final java.awt.Color HIGH                  = AppColors.BACKGROUND;
	public static final java.awt.Color SHADOWER              = Color.black;
	public static final java.awt.Color SHADOW                = Color.gray;
	public static final java.awt.Color BAR                   = new Color(129, 144, 168);
	
	public static final java.awt.Color MAJ_COLOR          = new Color(225, 159, 0);
	public static final java.awt.Color MIN_COLOR          = Color.yellow;
	public static final java.awt.Color TIME_TEXT             = new Color(119, 168, 201);
	public static final java.awt.Color MAIN_MENU_BAR         = new Color(128, 128, 128);
	public static final java.awt.Color CMD_LIST_DONE       = new Color(100, 100, 100);
	public static final java.awt.Color INFO			         = Color.black;
	public static final java.awt.Color WARN			         = Color.black;
	public static final java.awt.Color ERROR	             = Color.red;
	public static final java.awt.Color GRAY_FONT 	         = new Color(128, 128, 128);
	public static final java.awt.Color ALARM  	         = new Color(55, 37, 190);
	public static final java.awt.Color FAULT  	         = new Color(163, 37, 44);
	public static final java.awt.Color STATUS  	         = new Color(0, 159, 98);
	
	/**
	 * The m_ fields repeat the values of the upper-case block above, but each new Color here is a
	 * separate object, so compare them with equals, not ==; m_high shares m_background's object.
	 */
	public static final java.awt.Color m_gray                  = Color.gray;
	public static final java.awt.Color m_background            = new Color(207, 207, 207);	
	public static final java.awt.Color m_higher                = Color.white;
	public static final java.awt.Color m_select                = new Color(231, 198, 178);
	public static final java.awt.Color m_high                  = AppColors.m_background;
	public static final java.awt.Color m_shadower              = Color.black;
	public static final java.awt.Color m_shadow                = Color.gray;
	public static final java.awt.Color m_bar                   = new Color(129, 144, 168);
	public static final java.awt.Color m_majColor          = new Color(225, 159, 0);
	public static final java.awt.Color m_minColor          = Color.yellow;
	public static final java.awt.Color m_timeText             = new Color(119, 168, 201);
	public static final java.awt.Color m_mainMenuBar         = new Color(128, 128, 128);
	public static final java.awt.Color m_cmdListDone       = new Color(100, 100, 100);
	public static final java.awt.Color m_info			         = Color.black;
	public static final java.awt.Color m_warn			         = Color.black;
	public static final java.awt.Color m_error	             = Color.red;
	public static final java.awt.Color m_grayFont 	         = new Color(128, 128, 128);
	public static final java.awt.Color m_alarm  	         = new Color(55, 37, 190);
	public static final java.awt.Color m_fault  	         = new Color(163, 37, 44);
	public static final java.awt.Color m_status  	         = new Color(0, 159, 98);
	
	/**
	 * Copies color[0] to color[5] in ID order and ignores extra entries. With fewer than six
	 * entries, an ArrayIndexOutOfBoundsException is thrown after the earlier fields have already
	 * been overwritten. Null entries are stored as they are.
	 */
	public static void setColor(Color[] color){
		ANALYSIS_COLOR          = color[0];
		TIMER_COLOR             = color[1];
		COMMENT_COLOR           = color[2];
		CONNECTOR_COLOR         = color[3];
		SIM_COLOR				= color[4];
		SUT_COLOR				= color[5];
	}
	
	/**
	 * Uses the same order as setColor, except that the analysis font color is rebuilt from
	 * getRGB(). Color(int) drops alpha, so that color is always opaque, and a null color[0] throws
	 * before anything is assigned; the other five keep the caller's objects.
	 */
	public static void setFontColor(Color[] color){
		ANALYSIS_FONT_COLOR          = new Color((color[0].getRGB()));
		TIMER_FONT_COLOR             = color[1];
		COMMENT_FONT_COLOR           = color[2];
		CONNECTOR_FONT_COLOR         = color[3];
		SIM_FONT_COLOR				= color[4];
		SUT_FONT_COLOR				= color[5];
	}	
}
