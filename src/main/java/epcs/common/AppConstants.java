/*
 * Gathers shared constants: names and integer codes for the drawable element kinds, element sizes,
 * simulator names and IDs, protocol IDs, call-type codes, file names, log and trace delimiters and
 * filter labels. Every field except debug_methodName is final. The String and primitive ones are
 * compile-time constants, so Java copies their values into the classes that use them, and changing
 * one means recompiling those classes. Several groups reuse the same small integers, so an int is
 * only meaningful together with the group it came from.
 */
package epcs.common;

import java.awt.Color;

public class AppConstants {
	
 	/**
 	 * This is a separate field from DEBUG below, which holds "OFF"; changing one does not affect
 	 * the other.
 	 */
 	public static final String log_level = "DEBUG";
	/**
	 * MessageEditor prints its traces only when this equals "DEBUG".
	 */
	public static final String DEBUG = "OFF";
	/**
	 * This is the only field here that is not final, so any class can reassign it at run time, and
	 * it holds whatever was assigned last.
	 */
	public static String debug_methodName = "";
	

	/**
	 * Each value is spelled the same as its field name.
	 */
	public static final String NONE        = "NONE";
	public static final String NODE        = "NODE";
	public static final String MESSAGE      = "MESSAGE";
	public static final String ANALYZER     = "ANALYZER";
	public static final String TIMER        = "TIMER";
	public static final String COMMENT      = "COMMENT";
	public static final String SUT			= "SUT";
	public static final String CONNECTOR    = "CONNECTOR";
	public static final String DPMESSAGE    = "DPMESSAGE";
	public static final String DATANODE     = "DATANODE";

	public static final int    NODE_WIDTH  = 160;
	public static final int    NODE_HEIGHT = 14;
	public static final int    NOTE_WIDTH  = 70;
	public static final int    NOTE_HEIGHT = 20;
	public static final int    TIMER_WIDTH = 40;
	public static final int    TIMER_HEIGHT= 20;
	
	public static final int    IF_WIDTH    = 45;
	public static final int    IF_HEIGHT   = 25;
	public static final int    MSG_HEAD_SIZE = 6;
	public static final int    DATANODE_HEAD_SIZE = 10;
	public static final int    MSG_HEIGHT  = 6;
	public static final int    DATANODE_HEIGHT = 6;
		

	/**
	 * One integer code per kind, 0 to 11, with DEFAULT_CODE 0 for no kind. A message has separate
	 * codes for its body, head and tail (3, 4, 5). These codes are unrelated to the String type
	 * names above.
	 */
	public static final int    DEFAULT_CODE  = 0;
	public static final int    NODE_CODE     = 1 ;
	public static final int    SUT_CODE	  = 2 ;
	public static final int    MSG_CODE      = 3 ;
	public static final int    MSG_HEAD_CODE = 4 ;
	public static final int    MSG_TAIL_CODE = 5; 
	public static final int    TIMER_CODE    = 6 ;
	public static final int    ANALYZER_CODE = 7 ;	
	public static final int    COMMENT_CODE  = 8;
	public static final int    CONNECTOR_CODE= 9;
	public static final int    DPMSG_CODE    = 10;
	public static final int    DATANODE_CODE = 11;

	
	/**
	 * Several field names differ from their values: MME_S1_SIM_NAME holds "CBC", LT_EPC_SIM_NAME_1
	 * holds "ONExCSIWS" and LT_EPC_SIM_NAME holds "MCE". Find a name by its value, not by its
	 * field.
	 */
	public final static String MME_SIM_NAME  		= "MME";
	public final static String SGW_SIM_NAME  		= "S-GW";
	public final static String PGW_SIM_NAME  		= "P-GW";
	public final static String UEeNodeB_SIM_NAME  	= "UE/EnodeB";
	public final static String SGSN_SIM_NAME  		= "SGSN";
	public final static String MAG_SIM_NAME  		= "MAG";
	public final static String MSC_SERVER_SIM_NAME  = "MSCServer";
	public final static String R8SGSN_SIM_NAME  	= "R8SGSN";
	public final static String E_SMLC_SIM_NAME  	= "E_SMLC";
	public final static String HRPD_SIM_NAME		= "HRPD";
	public final static String S1AP_SIM_NAME		= "S1AP";
	public final static String GTPV2_SIM_NAME		= "GTPV2";
	public final static String GTPV1_SIM_NAME		= "GTPV1";
	public final static String GTPu2_SIM_NAME		= "GTPu2";
	public final static String E_PDG_SIM_NAME		= "ePDG";
	public final static String MME_S1_SIM_NAME		= "CBC";
	public final static String LT_EPC_SIM_NAME_1	= "ONExCSIWS";
	public final static String LT_EPC_SIM_NAME		= "MCE";
	public final static String LI_EPC_SIM_NAME		= "LIADMF";
	public final static String DSMIP_EPC_SIM_NAME 	= "DSMIP";
	public final static String E_GMLC_SIM_NAME 		= "E_GMLC/SMSC";
	public final static String BMSC_SIM_NAME 		= "BMSC";
	public final static String NG1AP_SIM_NAME		= "NG1AP";
	public final static String gNB_SIM_NAME			= "gNB";
	public final static String AMF_SMF_SIM_NAME		= "AMF/SMF";
	
	/**
	 * Simulator IDs 1 to 21, each used once. Their order differs from the name list above, so map
	 * names to IDs explicitly, not by position.
	 */
	public final static int    UEeNodeB               	= 1;
	public final static int    SGW               		= 2;
	public final static int    PGW               		= 3;
	public final static int    MME               		= 4;
	public final static int    SGSN               		= 5;
	public final static int    MAG               		= 6;
	public final static int    MSCSERVER               	= 7;
	public final static int    R8SGSN              		= 8;
	public final static int    HRPD               		= 9;
	public final static int    E_SMLC               	= 10;
	public final static int    ePDG               		= 11;
	public final static int    CBC               		= 12;
	public final static int    ONExCSIWS               	= 13;
	public final static int    MCE               		= 14;
	public final static int    LIADMF					= 15;
	public final static int    DSMIP					= 16;
	public final static int    E_GMLC					= 17;
	public final static int    BMSC						= 18;
	public final static int    NGNB						= 19;
	public final static int    AMF_SMF					= 20;
	public final static int    gNB						= 21;
	
	/**
	 * Protocol IDs 1 to 18 share their range with the simulator IDs, so a number alone cannot tell
	 * the two groups apart. S1AP and GTPV1 both equal 1, so a comparison against either one also
	 * accepts the other.
	 */
	public final static int    S1AP                  	= 1;
	public final static int    GTPV2                 	= 2;
	public final static int    GTPV1                 	= 1;
	public final static int    PMIP                  	= 3;
	public final static int    GTPV1_ROAMING         	= 4;
	public final static int    SGsAP_SRVCC           	= 5;
	public final static int    S101                  	= 6;
	public final static int    SLs                  	= 7;
	public final static int    DSMIPv6               	= 8;
	public final static int    SBc               		= 9;
	public final static int    S102               		= 10;
	public final static int    M3AP               		= 11;
	public final static int    LI               		= 12;
	public final static int    v6DSMIP               	= 13;
	public final static int    SLg               		= 14;
	public final static int    Sgmb               		= 15;
	public final static int    NG1AP               		= 16;
	public final static int    NGAP						= 17	;
	public final static int    HTTP2					= 18;
	
	/**
	 * At 1000 this sits far above the highest protocol ID (HTTP2, 18), so it never equals a real
	 * protocol value.
	 */
	public static final int    DUMMY_PROTOCOLID_FOR_STOP = 1000;
   public static final int    STOP_MSG_XSD_ID           =    0;
   
   public static final String COMBO_INIT_VALUE                 = "--Select--";
   public static final long BHCA_MAXIMUM_NUMBER 			   =	3600000;
   /**
    * Call types are 1 for single, 2 for multi and 3 for bulk; none of them is 0.
    */
   public static final int CALL_TYPE_SINGLE					   =    1;
   public static final int CALL_TYPE_MULTI					   =    2;
   public static final int CALL_TYPE_BULK					   =    3;   
   public static final int MAX_NO_OF_INTERNAL_SCREEN 		   =	10;   

   public static final String XCV_SYSTEM_KEY = "SYS_NAMES";
   /**
    * This is a bare file name, so if it is given to java.io.File it resolves against the working
    * directory.
    */
   public static final String CONFIGURE = "configuration.properties";
   
   /**
    * Same RGB as AppColors.BACKGROUND and m_background below, but each is its own Color object, so
    * compare them with equals rather than ==.
    */
   public static final java.awt.Color	BACKGROUND     		= new Color(207, 207, 207); 
   
   
   /**
    * Single-character separators for log and trace text. The caret in TRACE_MSG_DELIMITER is a
    * regular-expression metacharacter, so String.split needs it escaped or wrapped with
    * Pattern.quote; the other separators split as literal characters.
    */
   public static final String ONLINE_LOG_DELIMITER		= ",";
   public static final String TRACE_MSG_DELIMITER		= "^";
   public static final String TRACE_PARAM_DELIMITER		= "~";
   public static final String TRACE_PARAM_VALUE_DELIMITER		= "=";
   public static final String TRACE_EXPEC_PARAM_DELIMITER = "`";
   /**
    * The placeholder for a null trace value is a single space, so a check for absent values must
    * compare against " " rather than null.
    */
   public static final String TR_LOG_VALUE_NULL  	=  " ";
   
   /**
    * Filter labels: the first group are spaced, mixed-case words and the later ones are
    * upper-case, with an _REPLY suffix for replies. FILTER_AUDIT_REPLY holds "AUDITVAL_REPLY".
    */
   public static final String FILTER_FROM_ADDRS			=	"From Address" ;
   public static final String FILTER_TO_ADDRS			=	"To Address" ;
   public static final String FILTER_MESSAGE			=	"Message" ;
   public static final String FILTER_TERMINATION_ID		=	"Termination Id" ;
   public static final String FILTER_ERROR_CODE			=	"Error Code" ;
   public static final String FILTER_SIGNAL				=	"Signal" ;
   public static final String FILTER_COMMAND			=	"Command" ;
   public static final String FILTER_EVENT				=	"Event" ;
   public static final String FILTER_RESPONSE			=	"Response" ;
   public static final String FILTER_CALL_TYPE			=	"Call Type" ;
   public static final String FILTER_RING_TONE			=	"Ring Tone" ;
   public static final String FILTER_BUSY_TONE			=	"Busy Tone" ;
   public static final String FILTER_OFF_HOOK			=	"Off Hook" ;
   public static final String FILTER_ON_HOOK			=	"On Hook" ;
   public static final String FILTER_ADD				=	"ADD" ;
   public static final String FILTER_MODIFY				=	"MODIFY" ;
   public static final String FILTER_SUBTRACT			=	"SUBTRACT" ;
   public static final String FILTER_MOVE				=	"MOVE" ;
   public static final String FILTER_AUDIT_VAL			=	"AUDITVAL" ;
   public static final String FILTER_AUDIT_CAP			=	"AUDITCAPABILITY" ;
   public static final String FILTER_NOTIFY				=	"NOTIFY" ;
   public static final String FILTER_SERVICE_CHANGE		=	"SERVICECHANGE" ;
   public static final String FILTER_ADD_REPLY			=	"ADD_REPLY" ;
   public static final String FILTER_MODIFY_REPLY		=	"MODIFY_REPLY" ;
   public static final String FILTER_NOTIFY_REPLY		=	"NOTIFY_REPLY" ;
   public static final String FILTER_SERVICE_CHANGE_REPLY	=	"SERVICECHANGE_REPLY" ;
   public static final String FILTER_MOVE_REPLY			=	"MOVE_REPLY" ;
   public static final String FILTER_SUBTRACT_REPLY		=	"SUBTRACT_REPLY" ;
   public static final String FILTER_AUDIT_REPLY		=	"AUDITVAL_REPLY" ;
   public static final String FILTER_AUDIT_CAPABILITY_REPLY=	"AUDITCAPABILITY_REPLY" ;
   public static final String FILTER_M_TO_M				=	"M To M" ;
   public static final String FILTER_M_TO_L				=	"M To L" ;
   public static final String FILTER_SMS				=	"SMS" ;
   public static final String FILTER_REGISTRATION		=	"Registration" ;

   
   /**
    * Same values as AppColors.m_bar and AppColors.m_background, but separate Color objects.
    */
   public static final java.awt.Color	m_bar                   = new Color(129, 144, 168);
   public static final java.awt.Color	m_background           = new Color(207, 207, 207); 

}
