/*
 * Holds one scenario's execution settings in fields and moves them to and from the
 * testcase_exe_details table, keyed by proc_id. The settings are call count, duration, call type,
 * source and destination ranges, UE count, IMSI, eNB, TEID, the reroute flag and three CIDs.
 * insertScenarioExecution first deletes any row that checkForScenarioId finds, then inserts a
 * fresh row whose proc_id comes from currval('proc_id_seq'), so nextval must already have run on
 * that sequence in the same database session. updateScenario builds a partial UPDATE from the
 * fields not holding skip values, clears exe_rate_details, rewrites traffic models for call type 3
 * and commits. getExecDetailsForScenario reads a row back into a new instance, and the two string
 * getters flatten the fields into tilde-joined text.
 */
package epcs.intf.db;

import epcs.common.AppProperties;
import epcs.main.Application;
import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Instances serve both as the value carrier and as the DAO: the insert and update methods read
 * every value from the instance passed in, not from the one they are called on.
 */
public class ProcedureExecutionDAO  
{
	/**
	 * updateScenario treats -2 in m_timeDuration or m_noOfCall, and -1 in m_callType, as "leave
	 * the column unchanged". The -1 defaults of the first two are therefore written as real
	 * values.
	 */
	int 				m_scenId 				= -1,
	 m_timeDuration       = -1,
	 				m_callType 			= 1,
	 				m_noOfCall 			= -1;
	/**
	 * updateScenario skips a string column only when its value is the empty string, so these "0"
	 * defaults are written like any other value.
	 */
	String			m_sourceFrom			= "0",
							m_sourceTo				= "0",
							m_destinationFrom	= "0",
							m_destinationTo		= "0",m_noOfUe="0";
	/**
	 * Written into SQL as the literal true or false, and rendered as 1 or 0 in getIntArrayString.
	 */
	boolean			m_smcRerouteMo		= false;
	/**
	 * Only updateScenario reads this: the value 1 makes it also write basic_cid, pm_cid and
	 * sm_cid. getExecDetailsForScenario never loads it from the table.
	 */
	private int m_simID					= 0;
	/**
	 * m_imsi, m_enb and m_teid go into SQL only as bound parameters, never by concatenation.
	 */
	String			m_imsi				= "0",
							m_enb				= "0",
							m_gnb				= "0",
							m_teid				= "0";
	/**
	 * Persisted only by updateScenario when m_simID is 1; insertScenarioExecution and
	 * getExecDetailsForScenario do not touch these columns.
	 */
	int					m_basicCid			= 0,
							m_pmCid				= 0,
							m_smCid				= 0;
	String correlation_id="0";
	
	public String getCorrelation_id() {
		return correlation_id;
	}
	public void setCorrelation_id(String correlationId) {
		correlation_id = correlationId;
	}


	/**
	 * Returns true when at least one row with this proc_id exists. It returns false both when
	 * there is none and when any exception occurs; the exception is logged, not thrown, so a
	 * database error looks the same as "no row".
	 */
	public boolean checkForScenarioId( int scenId )
	{
		String strSql			= "", strSqlForCmd = "";
		ResultSet rst 			= null;
		PreparedStatement pst	= null;
		int nResult				= -1;

		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		
		strSql ="select proc_id "+ "from testcase_exe_details " + "where proc_id = " + scenId;
		try
		{
			pst = dbConncetion.prepareStatement( strSql );
			rst = pst.executeQuery();
			if( !rst.next() )
				return false;
			else
				return true;
		}
		catch( Exception e )
		{
			LogObject.logError( e );
		}
		return false;
	}


	public int getBasicCID()
	{
		return m_basicCid;
	}


	public int getCallType()
	{
		return m_callType;
	}


	public String getDestinationFrom()
	{
		return m_destinationFrom;
	}


	public String getDestinationTo()
	{
		return m_destinationTo;
	}


	public String getEnb()
	{
		return m_enb;
	}


	public String getGnb()
	{
		return m_gnb;
	}


	public String getIMSI()
	{
		return m_imsi;
	}


	/**
	 * Joins seven numeric settings with "~" in a fixed order: duration, call type, calls, reroute
	 * (1 or 0), basic, pm and sm CID. Example: duration 60, call type 3, 10 calls, reroute true
	 * and CIDs 0 give "60~3~10~1~0~0~0".
	 */
	public String getIntArrayString()
	{
		int nSmcRerouteMo = 0;
		if( m_smcRerouteMo )
			nSmcRerouteMo = 1;
		
		return "" + m_timeDuration + "~" + m_callType + "~" + m_noOfCall + "~" + nSmcRerouteMo + "~" + 
							m_basicCid + "~" + m_pmCid + "~" + m_smCid;
	}


	public int getNoOfCalls()
	{
		return m_noOfCall;
	}


	public int getPmCID()
	{
		return m_pmCid;
	}


	public boolean getRerouteMO()
	{
		return m_smcRerouteMo;
	}


	public int getScenarioId()
	{
		return m_scenId;
	}


	public int getSimID()
	{
		return m_simID;
	}


	public int getSmCID()
	{
		return m_smCid;
	}


	public String getSourceFrom()
	{
		return m_sourceFrom;
	}


	public String getSourceTo()
	{
		return m_sourceTo;
	}


	/**
	 * Joins eight string settings with "~": source from/to, destination from/to, UE count, IMSI,
	 * eNB, TEID; m_gnb is not included. With every field at its default the result is
	 * "0~0~0~0~0~0~0~0". Values are not escaped.
	 */
	public String getStringArray()
	{
		return	"" + m_sourceFrom + "~" + m_sourceTo + "~" + m_destinationFrom + "~" + m_destinationTo + "~" + 
					m_noOfUe + "~" + 
					m_imsi + "~" + m_enb + "~" + m_teid;
	}


	public String getTeid()
	{
		return m_teid;
	}


	public int getTimeDuration()
	{ return m_timeDuration; }


	public String getNoOfUe()
	{ return m_noOfUe; }


	/**
	 * Replaces the stored row for saveScenExeDAO's scenario id with that object's values. When the
	 * call type is 3, it also writes every element of trafficModelList, which must hold
	 * TrafficModelDetailsDAO objects. Any failure is logged, printed and rethrown to the caller.
	 */
	public void insertScenarioExecution( ProcedureExecutionDAO saveScenExeDAO, ArrayList trafficModelList )
	throws Exception {
		String strSql			= "", strSqlForCmd = "";
		ResultSet rst 			= null;
		PreparedStatement pst	= null;
		int nResult				= -1;

		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		try
		{
			System.out.println("[saveScenExeDAO.getSimID()]"+saveScenExeDAO.getSimID());
			// Deleting first keeps at most one testcase_exe_details row per proc_id, because the
			// insert below always adds a new row.
			if( checkForScenarioId( saveScenExeDAO.getScenarioId() ) )
			{
				strSql ="delete from testcase_exe_details "+"where proc_id = " + saveScenExeDAO.getScenarioId();
				pst = dbConncetion.prepareStatement( strSql );
				nResult = pst.executeUpdate();
				if( nResult < 0 )
					throw new Exception( "Error in executing query " + strSql );
			}
			// replace \ with \\ and ' (quote) with ''
			String strSourceFrom	= ProcedureDAO.replaceQuoteAndSlash( saveScenExeDAO.getSourceFrom(), "\\", "\\\\" );
			String strSourceTo		= ProcedureDAO.replaceQuoteAndSlash( saveScenExeDAO.getSourceTo(), "\\", "\\\\" );
			String strDestinationFrom = ProcedureDAO.replaceQuoteAndSlash( saveScenExeDAO.getDestinationFrom(), "\\", "\\\\" );
			String strDestinationTo = ProcedureDAO.replaceQuoteAndSlash( saveScenExeDAO.getDestinationTo(), "\\", "\\\\" );
			
			if( Application.SIMULATOR_TYPE.equals("EPC") )
			{
				// Numeric values and the escaped range strings are concatenated into the SQL text.
				// The four placeholders are imsi, enodeb_id, teid and no_of_ue, bound below in
				// that order. Java renders the boolean reroute flag as true or false.
				strSql ="Insert into testcase_exe_details "+
						  "(proc_id,no_calls "+
						  ",time_duration,call_type"+
						  ",source_from,source_to"+
						  ",destination_from,destination_to"+
						  ",imsi,enodeb_id"+
						  ",teid,no_of_ue"+
						  ",smc_reroute_mo) "+
						  "VALUES (currval('proc_id_seq')," +
						  	saveScenExeDAO.getNoOfCalls() + "," +
						 	saveScenExeDAO.getTimeDuration() + "," +
						 	saveScenExeDAO.getCallType() + ",'" +
						  	strSourceFrom + "','" + strSourceTo + "','" + strDestinationFrom + "','" + strDestinationTo + "'," +
						  	"?,?,?,?," +saveScenExeDAO.getRerouteMO() +")";
						  	
			}
			else
			{
				strSql ="Insert into testcase_exe_details "+
				  "(proc_id,no_calls "+
				  ",time_duration,call_type"+
				  ",source_from,source_to"+
				  ",destination_from,destination_to"+
				  ",imsi,enodeb_id"+
				  ",teid,no_of_ue"+
				  ",smc_reroute_mo) "+
				  "VALUES (currval('proc_id_seq')," +
				 	saveScenExeDAO.getNoOfCalls() + "," +
				 	saveScenExeDAO.getTimeDuration() + "," +
				 	saveScenExeDAO.getCallType() + ",'" +
				  	strSourceFrom + "','" + strSourceTo + "','" + strDestinationFrom + "','" + strDestinationTo + "'," +
				  	"?,?,?,?," +saveScenExeDAO.getRerouteMO() +")";
			
			}
System.out.println("strSql "+strSql);
			pst = dbConncetion.prepareStatement( strSql );
			// Parameter indexes 1 to 4 must follow the placeholder order imsi, enodeb_id, teid,
			// no_of_ue in the statement text.
			pst.setString( 1, saveScenExeDAO.getIMSI() );
			pst.setString( 2, saveScenExeDAO.getEnb() );
			pst.setString( 3, saveScenExeDAO.getTeid() );
			pst.setString( 4, saveScenExeDAO.getNoOfUe() );
			nResult = pst.executeUpdate();System.out.println("value inserted");	
			System.out.println("saveScenExeDAO.getIMSI()"+saveScenExeDAO.getIMSI());
			if( nResult < 0 )
				throw new Exception( "Error in executing query " + strSql );
			
			// Only call type 3 carries traffic model rows. An element of another class causes a
			// ClassCastException, which the catch below logs and rethrows.
			if( saveScenExeDAO.getCallType() == 3 )
			{
				for( int i = 0; i < trafficModelList.size(); i++ )
				{
					TrafficModelDetailsDAO trafficModel = new TrafficModelDetailsDAO();
					trafficModel = (TrafficModelDetailsDAO)trafficModelList.get( i );
					nResult = trafficModel.insertTrafficModelDetails( trafficModel, false );
					if( nResult < 0 )
						throw new Exception( "Error in executing query " + strSql );
				}
			}
		}
		catch( Exception e )
		{
			LogObject.logError( e );
			System.out.println(e.getMessage());
			throw e;
		}
	}


	public void setBasicCID( int basicCID )
	{
		m_basicCid = basicCID;
	}


	public void setCallType( int mode )
	{
		m_callType = mode;
	}


	public void setDestinationFrom( String destFrom )
	{
		m_destinationFrom = destFrom;
	}


	public void setDestinationTo( String destTo )
	{
		m_destinationTo = destTo;
	}


	public void setEnb( String strEnb )
	{
		m_enb = strEnb;
	}


	public void setGnb( String strGnb )
	{
		m_gnb = strGnb;
	}


	public void setIMSI( String strIMSI )
	{
		m_imsi = strIMSI;
	}


	public void setNoOfCalls( int noOfCalls )
	{
		m_noOfCall = noOfCalls;
	}


	public void setPmCID( int pmCID )
	{
		m_pmCid = pmCID;
	}


	public void setRerouteMO( boolean rerouteMo )
	{
		m_smcRerouteMo = rerouteMo;
	}


	public void setScenarioId( int scenId )
	{
		m_scenId = scenId;
	}

	
	public void setSimID( int simID )
	{
		m_simID = simID;
	}

	
	public void setSmCID( int smCID )
	{
		m_smCid = smCID;
	}


	public void setSourceFrom( String sourceFrom )
	{
		m_sourceFrom = sourceFrom;
	}


	public void setSourceTo( String sourceTo )
	{
		m_sourceTo = sourceTo;
	}


	public void setTeid( String strTeid )
	{
		m_teid = strTeid;
	}


	public void setTimeDuration( int time )
	{
		m_timeDuration = time;
	}
	public void setNoOfUe( String noofue )
	{
		m_noOfUe = noofue;
	}


	/**
	 * Rewrites the stored row for saveScenExecDAO's scenario id and returns the row count of the
	 * last statement run. That is the count from the last traffic model insert when the call type
	 * is 3 and the list is non-empty; otherwise it is the number of exe_rate_details rows deleted.
	 */
	public int updateScenario( ProcedureExecutionDAO saveScenExecDAO, ArrayList trafficModelList )throws Exception 
	{
		int RetVal = 0;
		// Records whether a column has already been appended, so that each later column gets a
		// leading comma. Example: time 60 and call type -1 give "set  time_duration = 60", and the
		// next column adds ", ...".
		boolean AtLeastOneColUpd   = false;

		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();

		System.out.println("Call Type"+ saveScenExecDAO.getCallType());
		System.out.println("source from"+saveScenExecDAO.getSourceFrom());
		System.out.println("source to"+saveScenExecDAO.getSourceTo());
		System.out.println("Destn from "+saveScenExecDAO.getDestinationFrom());
		System.out.println("Destn to"+saveScenExecDAO.getDestinationTo());
		System.out.println("no of ue "+saveScenExecDAO.getNoOfUe());
		
		System.out.println("[[saveScenExecDAO.setIMSI()]]"+ saveScenExecDAO.getIMSI());
		System.out.println("[[saveScenExecDAO.getSimID()]]"+ saveScenExecDAO.getSimID());
		System.out.println("[[saveScenExecDAO.getEnb()]]"+ saveScenExecDAO.getEnb());
		System.out.println("[[saveScenExecDAO.getTeid()]]"+ saveScenExecDAO.getTeid());
			String SqlUpdateStmt = "Update testcase_exe_details set ";
			// -2 means keep the stored duration; -1 or any other value is written.
			if(saveScenExecDAO.getTimeDuration() != -2)
			{
				String comma = "";
				if(AtLeastOneColUpd)
					comma = ",";
				else	
					AtLeastOneColUpd = true;
				SqlUpdateStmt = SqlUpdateStmt + comma  +" time_duration = " + saveScenExecDAO.getTimeDuration();
			}
			if(saveScenExecDAO.getCallType() != -1)
			{
				String comma = "";
				if(AtLeastOneColUpd)
					comma = ",";
				else	
					AtLeastOneColUpd = true;
				SqlUpdateStmt = SqlUpdateStmt + comma  +" call_type   = " + saveScenExecDAO.getCallType();
			}
			// An empty string means keep the stored value. A null here would throw a
			// NullPointerException before any SQL runs.
			if(!saveScenExecDAO.getSourceFrom().equals(""))
			{
				String comma = "";
				if(AtLeastOneColUpd)
					comma = ",";
				else	
					AtLeastOneColUpd = true;
				// replace \ with \\ and ' (quote) with ''
				String strSourceFrom	= ProcedureDAO.replaceQuoteAndSlash( saveScenExecDAO.getSourceFrom(), "\\", "\\\\" );
				SqlUpdateStmt = SqlUpdateStmt + comma  +"source_from  = " 
								+  "'" + strSourceFrom + "'";
			}
			if(!saveScenExecDAO.getSourceTo().equals(""))
			{
				String comma = "";
				if(AtLeastOneColUpd)
					comma = ",";
				else	
					AtLeastOneColUpd = true;
				// replace \ with \\ and ' (quote) with ''
				String strSourceTo	= ProcedureDAO.replaceQuoteAndSlash( saveScenExecDAO.getSourceTo(), "\\", "\\\\" );
				SqlUpdateStmt = SqlUpdateStmt + comma  +"source_to  = " 
								+  "'" + strSourceTo + "'";
			}
			if(!saveScenExecDAO.getDestinationFrom().equals(""))
			{
				String comma = "";
				if(AtLeastOneColUpd)
					comma = ",";
				else	
					AtLeastOneColUpd = true;
				// replace \ with \\ and ' (quote) with ''
				String strDestinationFrom	= ProcedureDAO.replaceQuoteAndSlash( saveScenExecDAO.getDestinationFrom(), "\\", "\\\\" );
				SqlUpdateStmt = SqlUpdateStmt + comma  +" destination_from = " 
								+  "'" + strDestinationFrom + "'";
			}
			if(!saveScenExecDAO.getDestinationTo().equals(""))
			{
				String comma = "";
				if(AtLeastOneColUpd)
					comma = ",";
				else	
					AtLeastOneColUpd = true;
				// replace \ with \\ and ' (quote) with ''
				String strDestinationTo	= ProcedureDAO.replaceQuoteAndSlash( saveScenExecDAO.getDestinationTo(), "\\", "\\\\" );
				SqlUpdateStmt = SqlUpdateStmt + comma  +" destination_to  = " 
								+  "'" + strDestinationTo + "'";
			}
			// no_of_ue is updated only when the simulator type is SGSN; other types leave the
			// stored value as it is.
			if(Application.SIMULATOR_TYPE.equals("SGSN")){
				
				if(!saveScenExecDAO.getNoOfUe().equals("")){
					
					String comma = "";
					if(AtLeastOneColUpd)
						comma = ",";
					else	
						AtLeastOneColUpd = true;
					// replace \ with \\ and ' (quote) with ''
					String strnoofue	= ProcedureDAO.replaceQuoteAndSlash( saveScenExecDAO.getNoOfUe(), "\\", "\\\\" );
					SqlUpdateStmt = SqlUpdateStmt + comma  +" no_of_ue  = " 
									+  "'" + strnoofue + "'";
				}
			}

			// smc_reroute_mo is always appended, so the SET list is never empty and every column
			// after this point receives the comma.
			String comma = "";
			if( AtLeastOneColUpd )
				comma = ",";
			else	
				AtLeastOneColUpd = true;
			SqlUpdateStmt = SqlUpdateStmt + comma + " smc_reroute_mo = " + saveScenExecDAO.getRerouteMO();

			if(saveScenExecDAO.getNoOfCalls() != -2)
			{
				if(AtLeastOneColUpd)
					comma = ",";
				else	AtLeastOneColUpd = true;
				SqlUpdateStmt = SqlUpdateStmt + comma + " no_calls = " + saveScenExecDAO.getNoOfCalls();
			}
			// The three CID columns are written only when the sim id is exactly 1.
			if(saveScenExecDAO.getSimID() == 1)
			{
				if(AtLeastOneColUpd)
					comma = ",";
				else	AtLeastOneColUpd = true;
				SqlUpdateStmt = SqlUpdateStmt + comma + " basic_cid = " + saveScenExecDAO.getBasicCID();
				SqlUpdateStmt = SqlUpdateStmt + comma + " pm_cid = " + saveScenExecDAO.getPmCID();
				SqlUpdateStmt = SqlUpdateStmt + comma + " sm_cid = " + saveScenExecDAO.getSmCID();
			}
			
			// imsi, enodeb_id and teid are always appended as placeholders 1, 2 and 3, matching
			// the setString calls below.
			if(AtLeastOneColUpd)
				comma = ",";
			else	 AtLeastOneColUpd = true;
			

			SqlUpdateStmt = SqlUpdateStmt + comma + " imsi = ?";
			SqlUpdateStmt = SqlUpdateStmt + comma + " enodeb_id = ?";
			SqlUpdateStmt = SqlUpdateStmt + comma + " teid = ?";
			
			
			System.out.println("PG saveScenExecDAO.getIMSI()"+saveScenExecDAO.getIMSI());
			System.out.println("PG saveScenExecDAO.getEnb()"+saveScenExecDAO.getEnb());
			System.out.println("PG saveScenExecDAO.getTeid()"+saveScenExecDAO.getTeid());			

			SqlUpdateStmt = SqlUpdateStmt + " where proc_id = " + saveScenExecDAO.getScenarioId();
			
			int NumofRows =0;
			Statement st =null;
			// The finally block closes this statement even when binding or execution fails. The
			// exception then still propagates.
			PreparedStatement updatePst = dbConncetion.prepareStatement( SqlUpdateStmt );
			try
			{
				updatePst.setString( 1, saveScenExecDAO.getIMSI() );
				updatePst.setString( 2, saveScenExecDAO.getEnb() );
				updatePst.setString( 3, saveScenExecDAO.getTeid() );
				NumofRows = updatePst.executeUpdate();
			}
			finally
			{
				updatePst.close();
			}
		    
		    if( NumofRows < 0 )
				throw new Exception( "Error in executing query " + SqlUpdateStmt );
			
		    // Removes all exe_rate_details rows for the scenario on every update, whatever the
		    // call type.
		    SqlUpdateStmt = "delete from exe_rate_details "+
		    						"  WHERE  proc_id = " + saveScenExecDAO.getScenarioId();
		    st =dbConncetion.createStatement();
		    NumofRows= st.executeUpdate(SqlUpdateStmt);
		    
		    if( NumofRows < 0 )
				throw new Exception( "Error in executing query " + SqlUpdateStmt );
			
		    if(saveScenExecDAO.getCallType()==3)
		    	for(int i=0 ; i < trafficModelList.size(); i++)
		    	{
		    		try
		    		{			    		
			    		TrafficModelDetailsDAO trafficModel = new TrafficModelDetailsDAO();
						trafficModel = (TrafficModelDetailsDAO)trafficModelList.get( i );
						// Each traffic model is tied to the scenario id of the argument before it
						// is written. The insert path does not set this.
						trafficModel.setScenarioId( saveScenExecDAO.getScenarioId() );
						NumofRows = trafficModel.insertTrafficModelDetails( trafficModel, true );
						if( NumofRows < 0 )
							throw new Exception( "Error in executing query " + SqlUpdateStmt );			    		
		    		}
		    		finally
		    		{
		    			// The finally block runs after each element. Closing a Statement that is
		    			// already closed has no effect under JDBC, so repeated passes do not fail
		    			// here.
		    			try
		    			{
		    				if( st != null )
		    					st.close();
		    			}
		    			catch( SQLException se )
		    			{
		    				LogObject.logError( se );
		    			}
		    		}
		    	}	
		    // Commits on the shared connection from DatabaseConnector; a commit failure is
		    // rethrown to the caller.
		    try{dbConncetion.commit();}catch (Exception e) {		
				throw e;
			}
		    return NumofRows;
	}
	/**
	 * Returns a new instance filled from the row matching scenId; if several rows match, the last
	 * one read wins. When no row exists or a query error occurs, the caller gets the defaults
	 * (scenario id -1, strings "0", call type 1) and no exception.
	 */
	public static ProcedureExecutionDAO getExecDetailsForScenario(int scenId,int simID )
	{
		String strSql			= "";
		ResultSet rst 			= null;
		ArrayList scenriosList	= new ArrayList();
		PreparedStatement pst 	= null;
		ProcedureExecutionDAO scenarioExecDAO = new ProcedureExecutionDAO();
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();
		
		strSql =  "SELECT * FROM testcase_exe_details " +
							" WHERE  proc_id = " + scenId ;
		try 
		{									
			pst = dbConncetion.prepareStatement( strSql );
			rst = pst.executeQuery();			
			rst = pst.executeQuery();
			while (rst.next()) 
			{		
				// Only on this branch, taken for SGSN or a DB address ending in epc_rel9_db, is
				// no_of_ue loaded. On the other branch it stays at its default "0". Neither branch
				// loads the sim id or the CIDs.
				if(Application.SIMULATOR_TYPE.equals("SGSN")||AppProperties.getValue("DB_server_Address").endsWith("epc_rel9_db")){
					scenarioExecDAO.setScenarioId( rst.getInt("proc_id") );	
					scenarioExecDAO.setRerouteMO( rst.getBoolean("smc_reroute_mo") );	
					scenarioExecDAO.setCallType( rst.getInt("call_type") );
					scenarioExecDAO.setDestinationFrom( rst.getString("destination_from") );
					scenarioExecDAO.setDestinationTo( rst.getString("destination_to") );
					
					scenarioExecDAO.setSourceFrom( rst.getString("source_from") );
					scenarioExecDAO.setNoOfUe( rst.getString("no_of_ue") );
					scenarioExecDAO.setSourceTo( rst.getString("source_to") );
					scenarioExecDAO.setNoOfCalls( rst.getInt("no_calls") );
					scenarioExecDAO.setTimeDuration( rst.getInt("time_duration") );
					scenarioExecDAO.setIMSI( rst.getString("imsi") );
					scenarioExecDAO.setEnb( rst.getString("enodeb_id") );
					scenarioExecDAO.setTeid( rst.getString("teid") );
				}else {
					scenarioExecDAO.setScenarioId( rst.getInt("proc_id") );	
					scenarioExecDAO.setRerouteMO( rst.getBoolean("smc_reroute_mo") );	
					scenarioExecDAO.setCallType( rst.getInt("call_type") );
					scenarioExecDAO.setDestinationFrom( rst.getString("destination_from") );
					scenarioExecDAO.setDestinationTo( rst.getString("destination_to") );
					scenarioExecDAO.setSourceFrom( rst.getString("source_from") );
					scenarioExecDAO.setSourceTo( rst.getString("source_to") );
					scenarioExecDAO.setNoOfCalls( rst.getInt("no_calls") );
					scenarioExecDAO.setTimeDuration( rst.getInt("time_duration") );
					scenarioExecDAO.setIMSI( rst.getString("imsi") );
					scenarioExecDAO.setEnb( rst.getString("enodeb_id") );
					scenarioExecDAO.setTeid( rst.getString("teid") );
				}
				
			}
		}
		catch (SQLException se) 
		{
			// Errors are only logged, so callers cannot tell a failed read from a missing row.
			LogObject.logError( "ScenarioExecutionDAO class : getList :" + 	"SQLException " + se.getMessage());
			LogObject.logError(se);
		}
		catch (Exception e) 
		{
			LogObject.logError( "ScenarioExecutionDAO class : getList " + e.getMessage() );
			LogObject.logError( e );
		}finally	{
					// Closes the result set and then the statement. A close failure is logged
					// without its exception.
					try {	
						if (rst != null) 
						{	
							rst.close();	
						}
						if(pst != null)
							pst.close();
					}catch (SQLException se) 
					{
					LogObject.logError( "Error in closing the result set" );
					}
			}
		return scenarioExecDAO;		
	}
}
