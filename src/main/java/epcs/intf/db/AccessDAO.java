/*
 * Maps rows of the server_config table to objects and back over a JDBC connection inherited from
 * DatabaseConnector (m_conn). It also reads lookup tables (sim_details, lte_protocol_details,
 * interface_details, profile_name_details) into lists and Hashtables. The class plays two roles.
 * An instance holds one server_config row in its fields, which addBackendDetails,
 * updateBackendDetails and removeBackendDetails write. loadProtocalInfo returns a list of such
 * instances, and SaveProtocalInfo replaces the whole table with such a list. Every database method
 * first requires m_conn to be non-null, and on an SQLException most close the connection before
 * rethrowing the error as FileException.
 */
package epcs.intf.db;

import epcs.util.FileException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The lookup methods use only m_conn and ignore the row fields, so any instance, including one
 * from the no-argument constructor, can run them.
 */
public class AccessDAO extends DatabaseConnector {
    private int 	m_nintf_id;
    private int 		m_nptcl_id;
    private String 	m_strTarget_name;
    /**
     * Public, unlike the other row fields, so code outside this class can read or assign it
     * directly as well as through the accessor pair below.
     */
    public String 	m_strBackend_ip_addr;
    private String 	m_strPtcl_name;
    /**
     * The value -1 means no profile. The insert methods then leave profile_id out of the column
     * list, and updateBackendDetails writes SQL NULL. loadProtocalInfo turns a NULL or 0 column
     * into -1.
     */
    private int	m_nProfile_id;
    /**
     * Only the no-argument constructor assigns it, to -1. The full constructor leaves the int
     * default 0, and no method writes it afterwards, so getUpdateProfile_id returns one of those
     * two values.
     */
    private int    m_nUpdatedProfile_id;
    private String 	m_strPort_number;
    private String  m_strUsername;
    private String  m_strPassword;
    private String  m_strBinaryPath;
    private String  m_strCoreBinary;
    private String  m_strSutIp;
    private String  m_strSutRecvPort;
    private String  m_strSimRecvPort;
    private String  m_strSimSendPort;
    private String  m_strSutName;
    private String  m_strSCTPClient;
    private String  m_strOneClickRadio;
    private String  m_strVerboseLevel;

    /**
     * Message of every FileException raised when a method finds m_conn null.
     */
    private String m_strConnFailure = "Connection to database failed";

    /**
     * Gives empty text fields and profile -1. loadProtocalInfo fills one of these per result row,
     * and it keeps m_nptcl_id and m_nintf_id at 0 because that query does not select them.
     */
    public AccessDAO()
    {
        m_nintf_id = 0;
        m_nptcl_id = 0;
        m_strTarget_name = "";
        m_strBackend_ip_addr = "";
        m_strPtcl_name = "";
        m_strPort_number = "";
        m_nProfile_id=-1;
        m_nUpdatedProfile_id = -1;
        m_strUsername = "";
        m_strPassword = "";
        m_strBinaryPath = "";
        m_strCoreBinary = "";
        m_strSutIp = "";
        m_strSutRecvPort = "";
        m_strSimRecvPort = "";
        m_strSimSendPort = "";
        m_strSutName = "";
        m_strSCTPClient = "";
        m_strOneClickRadio = "";
        m_strVerboseLevel = "";
    }

    /**
     * Takes the protocol id first, then the interface id. The target name becomes the nick_name
     * that removeBackendDetails and updateBackendDetails match rows on. m_strPtcl_name and
     * m_nUpdatedProfile_id are not set here, so they keep the field defaults null and 0.
     */
    public AccessDAO ( int p_ptclID ,int p_intfID , String p_strTarget, String p_strBackendIP , String p_strPort, int p_nProfileID, String p_strUsername, String p_strPassword, String p_strBinaryPath, String p_strCoreBinary,
                       String p_strSutIp, String p_strSutRecvPort, String p_strSimRecvPort, String p_strSimSendPort, String p_strSutName, String p_strSCTPClient, String p_strOneClickRadio, String p_strVerboseLevel )
    {
        m_nintf_id = p_intfID;
        m_nptcl_id = p_ptclID;
        System.out.println("m_nptcl_id"+m_nptcl_id);
        m_strTarget_name = p_strTarget;
        m_strBackend_ip_addr = p_strBackendIP;
        m_strPort_number = p_strPort;
        m_nProfile_id=p_nProfileID;
        m_strUsername = p_strUsername;
        m_strPassword = p_strPassword;
        m_strBinaryPath = p_strBinaryPath;
        m_strCoreBinary = p_strCoreBinary;
        m_strSutIp = p_strSutIp;
        m_strSutRecvPort = p_strSutRecvPort;
        m_strSimRecvPort = p_strSimRecvPort;
        m_strSimSendPort = p_strSimSendPort;
        m_strSutName = p_strSutName;
        m_strVerboseLevel = p_strVerboseLevel;
        m_strSCTPClient = p_strSCTPClient;
        m_strOneClickRadio = p_strOneClickRadio;
    }

    /**
     * Inserts this object as one new server_config row. Any SQLException from preparing or running
     * the insert closes the connection and reaches the caller as a FileException carrying the SQL
     * error text.
     */
    public void addBackendDetails() throws Exception
    {
        // Checked before any SQL is built, so a missing connection fails with the fixed message
        // instead of a NullPointerException.
        if(m_conn == null)
        {
            throw new FileException( m_strConnFailure );
        }

        String strQuery = null;
        // The ids are joined into the SQL text as numbers, so only the text fields become
        // parameters. With profile -1 the profile_id column is omitted. Otherwise its number sits
        // between port_number and user_name: ptcl 2, intf 4, profile 9 gives values ( 2,4,?,?, ?,
        // 9,?,... ). Either way the 15 placeholders match the 15 array entries in order.
        if (m_nProfile_id ==-1){
            strQuery =  "insert into server_config (ptcl_id,intf_id, nick_name,   backend_ip_addr , port_number, user_name, pass_word, binary_path,	core_binary, sut_ip	,sut_recv_port,	sim_recv_port,	sim_send_port,	sut_name, sctp_client, one_click, verbose_level) values ( "
                    + m_nptcl_id+","+m_nintf_id+",?,?, ?,?,?,?,?,?,?,?,?,?,?,?,? ) ";
        }
        else{
            strQuery =  "insert into server_config (ptcl_id ,intf_id, nick_name,   backend_ip_addr , port_number, profile_id, user_name, pass_word, binary_path,	core_binary, sut_ip	,sut_recv_port,	sim_recv_port,	sim_send_port,	sut_name, sctp_client, one_click, verbose_level) values ( "
                    + m_nptcl_id+","+m_nintf_id+",?,?, ?, "+m_nProfile_id+",?,?,?,?,?,?,?,?,?,?,?,? ) ";
        }
        //text values are bound as parameters, in column order
        String[] arrValues = { m_strTarget_name, m_strBackend_ip_addr, m_strPort_number, m_strUsername, m_strPassword,
                m_strBinaryPath, m_strCoreBinary, m_strSutIp, m_strSutRecvPort, m_strSimRecvPort, m_strSimSendPort,
                m_strSutName, m_strSCTPClient, m_strOneClickRadio, m_strVerboseLevel };
        PreparedStatement objStatement = null;

        try
        {
            objStatement = m_conn.prepareStatement(strQuery);
            // JDBC parameter indexes start at 1, hence nParam + 1. Entry 0, the nick name, fills
            // the first placeholder.
            for (int nParam = 0; nParam < arrValues.length; ++nParam)
                objStatement.setString(nParam + 1, arrValues[nParam]);
            objStatement.executeUpdate();
            objStatement.close();
            // The shared connection is in auto-commit mode, so the row is stored at once; commit
            // only when a caller turned auto-commit off.
            if (!m_conn.getAutoCommit()) m_conn.commit();
        }
        catch (SQLException ex)
        {
            // A failure while closing is ignored, so the caller receives the original SQL error
            // and not the close error.
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            throw new FileException(ex.toString() );
        }
    }

    /**
     * Two objects are equal when the protocol ids match and either the backend IP plus port match
     * or the nick names match. With protocol 3, nick names alpha and beta with the same IP and
     * port give true. Nick name alpha on both with different ports also gives true. Interface id,
     * profile and the other fields are not compared.
     */
    public boolean equals(Object obj)
    {
        if(obj == null || (obj instanceof AccessDAO) == false)
            return false;

        AccessDAO objAcessDAO = (AccessDAO) obj;
        // The other object's fields are the receivers of equals. Once the protocol ids match, a
        // null IP, port or name in obj throws NullPointerException instead of returning false.
        if((objAcessDAO.m_nptcl_id ==  m_nptcl_id) && (objAcessDAO.m_strBackend_ip_addr.equals( m_strBackend_ip_addr )) && (objAcessDAO.m_strPort_number.equals(m_strPort_number) ))
        {
            return true;
        }
        if((objAcessDAO.m_nptcl_id ==  m_nptcl_id) && (objAcessDAO.m_strTarget_name.equals( m_strTarget_name )) )
        {
            return true;
        }

        return false;
    }

    /**
     * Finds rows by nick_name through a bound parameter and copies the columns into a new pojo.
     * The row's intf_id goes into the simulator value.
     */
    public ServerConfigPojo getServerConfigDetailsFromDB(String nickName) throws FileException {
        String configQuery= " select * from server_config where nick_name=?";
        ServerConfigPojo configPojo=new ServerConfigPojo();
        // The pojo is built before this check, but a null connection still throws and the pojo is
        // never returned.
        if(m_conn == null)
        {
            throw new FileException( m_strConnFailure );
        }
        PreparedStatement objStatement = null;

        try
        {
            objStatement = m_conn.prepareStatement(configQuery);
            objStatement.setString(1, nickName);
            ResultSet objResultSet = objStatement.executeQuery();

            // Each matching row overwrites every value, so with several matches the last row read
            // wins. With no match, the freshly constructed pojo is returned with none of these
            // setters called.
            while(objResultSet.next())
            {
                configPojo.setUserName(objResultSet.getString("user_name"));
                configPojo.setPassWord(objResultSet.getString("pass_word"));
                configPojo.setBinaryPath(objResultSet.getString("binary_path"));
                configPojo.setFeIpAddress(objResultSet.getString("backend_ip_addr"));
                configPojo.setSimulatorValue(objResultSet.getString("intf_id"));
                configPojo.setFePortNumber(objResultSet.getString("port_number"));
                configPojo.setCoreBinary(objResultSet.getString("core_binary"));
                configPojo.setSutIpAddress(objResultSet.getString("sut_ip"));
                configPojo.setSutRecvPortNumber(objResultSet.getString("sut_recv_port"));
                configPojo.setSimSendPortNumber(objResultSet.getString("sim_send_port"));
                configPojo.setSimRecvPortNumber(objResultSet.getString("sim_recv_port"));
                configPojo.setSutName(objResultSet.getString("sut_name"));
                configPojo.setSctpClient(objResultSet.getString("sctp_client"));
                configPojo.setOneClick(objResultSet.getString("one_click"));
                configPojo.setVerboseLevel(objResultSet.getString("verbose_level"));
            }
            // Under JDBC, closing the statement also closes its result set.
            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            throw new FileException(ex.toString() );
        }

        return configPojo;
    }

    public String getBackend_ip_addr()
    {
        return m_strBackend_ip_addr;
    }

    public int getIntf_id()
    {
        return m_nintf_id;
    }

    public String getPort_number()
    {
        return m_strPort_number;
    }

    public String getUsername()
    {
        return m_strUsername;
    }

    public String getPassword()
    {
        return m_strPassword;
    }

    public String getBinaryPath()
    {
        return m_strBinaryPath;
    }

    public String getCoreBinary()
    {
        return m_strCoreBinary;
    }

    public String getSutIp()
    {
        return m_strSutIp;
    }

    public String getSutRecvPort()
    {
        return m_strSutRecvPort;
    }

    public String getSimRecvPort()
    {
        return m_strSimRecvPort;
    }

    public String getSimSendPort()
    {
        return m_strSimSendPort;
    }

    public String getSutName()
    {
        return m_strSutName;
    }

    public String getSCTPClient()
    {
        return m_strSCTPClient;
    }

    public String getOneClickRadio()
    {
        return m_strOneClickRadio;
    }

    public String getVerboseLevel()
    {
        return m_strVerboseLevel;
    }

    public int getProfile_id()
    {
        return m_nProfile_id;
    }
    /**
     * Returns -1 or 0 depending on which constructor built the object, as noted at the field.
     */
    public int getUpdateProfile_id()
    {
        return m_nUpdatedProfile_id;
    }

    /**
     * Lists sim_name from every sim_details row in the order the database returns them, duplicates
     * included. Only the name goes into the list.
     */
    public ArrayList getProtocolNameList() throws FileException
    {
        String strQuery = "Select sim_name , sim_id from sim_details ";
        String strPtcl_name = "";
        String strPtcl_id = "";
        ArrayList arlProtocolNameList= new ArrayList();

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            // A plain Statement fits here because the query text is fixed and takes no input.
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            while(objResultSet.next())
            {
                strPtcl_id = objResultSet.getString("sim_id");
                strPtcl_name = objResultSet.getString("sim_name");
                arlProtocolNameList.add(strPtcl_name);
            }
            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            throw new FileException(ex.toString() );
        }

        return arlProtocolNameList;
    }

    /**
     * Same steps as getProtocolNameList, but over lte_protocol_details, listing ptcl_name.
     */
    public ArrayList getProtocolNameList1() throws FileException
    {
        String strQuery = "Select ptcl_name , ptcl_id from lte_protocol_details ";
        String strPtcl_name = "";
        String strPtcl_id = "";
        ArrayList arlProtocolNameList= new ArrayList();

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            while(objResultSet.next())
            {
                strPtcl_id = objResultSet.getString("ptcl_id");
                strPtcl_name = objResultSet.getString("ptcl_name");
                arlProtocolNameList.add(strPtcl_name);
            }
            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            throw new FileException(ex.toString() );
        }

        return arlProtocolNameList;
    }

    /**
     * Lists sim_name from each distinct (sim_name, ptcl_id) pair in interface_details. A name
     * paired with two protocol ids therefore appears twice.
     */
    public ArrayList getProtocolNameListforint() throws FileException
    {
        String strQuery = "select distinct sim_name ,ptcl_id from interface_details ";
        String strPtcl_name = "";
        String strPtcl_id = "";
        ArrayList arlInterfaceNameList= new ArrayList();

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            while(objResultSet.next())
            {
                strPtcl_id = objResultSet.getString("ptcl_id");
                strPtcl_name = objResultSet.getString("sim_name");
                arlInterfaceNameList.add(strPtcl_name);
            }
            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            throw new FileException(ex.toString() );
        }

        return arlInterfaceNameList;
    }



    public int getPtcl_id()
    {
        return m_nptcl_id;
    }

    public String getPtcl_name()
    {
        return m_strPtcl_name;
    }
    public String getTarget_name()
    {
        return m_strTarget_name;
    }
    /**
     * Maps sim_name to sim_id from sim_details, the reverse direction of loadProtocols. A repeated
     * name keeps the id of the last row read. Hashtable.put throws NullPointerException on a null
     * key or value, and that exception is not an SQLException, so a NULL column ends the method
     * with it instead of FileException.
     */
    public Hashtable loadInterfaceID() throws FileException
    {
        String strQuery = "Select sim_name , sim_id from sim_details ";
        String strPtcl_name = "";
        String strPtcl_id = "";
        Hashtable htInterfaceID = new Hashtable();

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            while(objResultSet.next())
            {
                strPtcl_id = objResultSet.getString("sim_id");
                strPtcl_name = objResultSet.getString("sim_name");
                System.out.println("strPtcl_id-----"+strPtcl_id);
                System.out.println("strPtcl_name------------------"+strPtcl_name);
                htInterfaceID.put(strPtcl_name,strPtcl_id);
            }

            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }

        return htInterfaceID;
    }

    /**
     * Maps each intf_id from interface_details to a port_number. When several result rows carry
     * the same intf_id, the last one read replaces the earlier values. Both keys and values are
     * strings.
     */
    public Hashtable loadPortInfo() throws FileException
    {
        String strQuery = "Select  interface_details.intf_id , port_number from lte_protocol_details,interface_details";
        String strPtcl_name = "";
        String strPort_number = "";
        Hashtable htProtocolInfo = new Hashtable();

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            while(objResultSet.next())
            {
                strPtcl_name = objResultSet.getString("intf_id");
                strPort_number = objResultSet.getString("port_number");
                htProtocolInfo.put(strPtcl_name,strPort_number);
            }

            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }

        return htProtocolInfo;
    }

    /**
     * Maps profile_id to profile_name, but only for ids above 8, so ids of 8 and below never
     * appear here. The key is the id as text, for example "12".
     */
    public Hashtable loadProfileInfo() throws FileException
    {
        String strQuery = "Select profile_id, profile_name from profile_name_details where profile_id > 8 ";
        String strProfile_id = "";
        String strProfile_name = "";
        Hashtable htProfileInfo = new Hashtable();

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            while(objResultSet.next())
            {
                strProfile_id = objResultSet.getString("profile_id");
                strProfile_name = objResultSet.getString("profile_name");
                htProfileInfo.put(strProfile_id,strProfile_name);
            }

            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }

        return htProfileInfo;
    }

    /**
     * Maps every profile_id, with no id filter, to the intf_id column of the same row. A repeated
     * profile_id keeps the last intf_id read.
     */
    public Hashtable loadProfileProtocalInfo() throws FileException
    {
        String strQuery = "Select profile_id, intf_id from profile_name_details  ";
        String strProfile_id = "";
        String strProfile_name = "";
        Hashtable htProfileInfo = new Hashtable();

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            while(objResultSet.next())
            {
                strProfile_id = objResultSet.getString("profile_id");
                strProfile_name = objResultSet.getString("intf_id");
                htProfileInfo.put(strProfile_id,strProfile_name);
            }

            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }

        return htProfileInfo;
    }

    /**
     * Builds one AccessDAO per server_config row whose intf_id matches a sim_details sim_id,
     * ordered by sim_name. The join condition leaves out rows with no match. ptcl_id and intf_id
     * are not selected, so every built object keeps 0 for both. SaveProtocalInfo writes those
     * fields, so 0 is inserted unless a caller sets them first.
     */
    public ArrayList loadProtocalInfo() throws FileException
    {
        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        String strQuery = "";
        strQuery = " Select nick_name , backend_ip_addr, user_name, pass_word, binary_path,	core_binary, sut_ip	,sut_recv_port,	sim_recv_port,	sim_send_port,	sut_name, sctp_client, one_click, verbose_level, sim_details.sim_name, server_config.port_number, server_config.profile_id   " +
                " from server_config , sim_details where sim_details.sim_id = server_config.intf_id order by sim_details.sim_name ";


        String strResult = "";

        ArrayList objArrayList = new ArrayList();

        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            while(objResultSet.next())
            {
                // A separate object per row, so editing one list entry leaves the others
                // unchanged.
                AccessDAO objAccessDAO = new AccessDAO();

                //nick name
                strResult = objResultSet.getString("nick_name");

                // SQL NULL becomes a single space, not an empty string. The same rule is applied
                // to each text column below.
                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strTarget_name  =strResult ;

                //backend ip address
                strResult = objResultSet.getString("backend_ip_addr");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strBackend_ip_addr  = strResult;

                //interface name
                strResult = objResultSet.getString("sim_name");
                System.err.println("srt result------"+strResult);

                if( strResult == null)
                    strResult = " ";

                // sim_name from the joined table fills the protocol name, which otherwise only
                // setPtcl_name assigns.
                objAccessDAO.m_strPtcl_name  = strResult;

                //port number
                strResult = objResultSet.getString("port_number");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strPort_number  = strResult;

                //user name
                strResult = objResultSet.getString("user_name");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strUsername  = strResult;
                //password
                strResult = objResultSet.getString("pass_word");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strPassword  = strResult;
                //binary path
                strResult = objResultSet.getString("binary_path");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strBinaryPath  = strResult;

                //core binary
                strResult = objResultSet.getString("core_binary");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strCoreBinary  = strResult;

                //sut ip
                strResult = objResultSet.getString("sut_ip");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strSutIp  = strResult;

                //sut receive port
                strResult = objResultSet.getString("sut_recv_port");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strSutRecvPort  = strResult;

                //sim receive port
                strResult = objResultSet.getString("sim_recv_port");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strSimRecvPort  = strResult;

                //sim send port
                strResult = objResultSet.getString("sim_send_port");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strSimSendPort  = strResult;
                //sut name
                strResult = objResultSet.getString("sut_name");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strSutName  = strResult;
                //sctp
                strResult = objResultSet.getString("sctp_client");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strSCTPClient  = strResult;
                //one click
                strResult = objResultSet.getString("one_click");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strOneClickRadio  = strResult;
                //verbose

                strResult = objResultSet.getString("verbose_level");

                if( strResult == null)
                    strResult = " ";

                objAccessDAO.m_strVerboseLevel  = strResult;


                //a missing profile (0) is stored as -1
                int nProfile=objResultSet.getInt("profile_id");
                // getInt returns 0 for SQL NULL, so both a NULL and a stored 0 end up as -1. The
                // insert methods then take the no-profile form.
                if (nProfile == 0)
                {
                    nProfile=-1;
                }
                objAccessDAO.m_nProfile_id  = nProfile;




                objArrayList.add(objAccessDAO);
            }

            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }

        return objArrayList;
    }

    /**
     * Returns nick names sorted by nick_name, only for server_config rows whose intf_id matches a
     * sim_details row. The count can therefore be smaller than the table's row count.
     */
    public Vector loadBackendInfo() throws FileException
    {
        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        String strQuery = " Select nick_name  from server_config , sim_details where sim_details.sim_id = server_config.intf_id order by nick_name ";

        String strResult = "";

        Vector backendList = new Vector();

        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet resultSet = objStatement.executeQuery(strQuery);

            while(resultSet.next())
            {
                strResult = resultSet.getString("nick_name");

                // Same single-space rule for a NULL nick name as in loadProtocalInfo.
                if( strResult == null)
                    strResult = " ";

                backendList.add( strResult );
            }

            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }

        return backendList;
    }

    /**
     * Maps sim_id to sim_name, the inverse of loadInterfaceID. The same rule applies for repeated
     * keys and for null values in a Hashtable.
     */
    public Hashtable loadProtocols() throws FileException
    {
        String strQuery = "Select sim_name , sim_id from sim_details ";
        String strPtcl_name = "";
        String strPtcl_id = "";
        Hashtable htProtocolInfo = new Hashtable();

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            while(objResultSet.next())
            {
                strPtcl_id = objResultSet.getString("sim_id");
                strPtcl_name = objResultSet.getString("sim_name");
                htProtocolInfo.put(strPtcl_id,strPtcl_name);
            }

            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }

        return htProtocolInfo;
    }

    /**
     * Maps ptcl_id to ptcl_name from lte_protocol_details. A repeated id keeps the name of the
     * last row read.
     */
    public Hashtable loadProtocols1() throws FileException
    {
        String strQuery = "Select ptcl_name , ptcl_id from lte_protocol_details ";
        String strPtcl_name = "";
        String strPtcl_id = "";
        Hashtable htProtocolInfo = new Hashtable();

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            while(objResultSet.next())
            {
                strPtcl_id = objResultSet.getString("ptcl_id");
                strPtcl_name = objResultSet.getString("ptcl_name");
                htProtocolInfo.put(strPtcl_id,strPtcl_name);
            }

            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }

        return htProtocolInfo;
    }

    /**
     * Maps sim_name to ptcl_id over the distinct pairs in interface_details. Where a name has
     * several protocol ids, only the one read last remains, unlike getProtocolNameListforint,
     * which lists every pair.
     */
    public Hashtable loadProtocolsforint() throws FileException
    {       System.out.println("inside ptclid");
        String strQuery = "select distinct sim_name ,ptcl_id from interface_details ";
        String strPtcl_name = "";
        String strPtcl_id = "";
        Hashtable htInterfaceInfo = new Hashtable();

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            while(objResultSet.next())
            {
                strPtcl_id = objResultSet.getString("ptcl_id");
                strPtcl_name = objResultSet.getString("sim_name");
                System.out.println("strPtcl_id"+strPtcl_id);
                System.out.println("strPtcl_name"+strPtcl_name);
                htInterfaceInfo.put(strPtcl_name,strPtcl_id);
            }

            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }

        return htInterfaceInfo;
    }

    /**
     * Maps ptcl_id to intf_id, only for interface rows with intf_id below 5. A protocol with
     * several such interfaces keeps the one read last: the pairs (ptcl 1, intf 2) then (ptcl 1,
     * intf 3) leave "1" mapped to "3".
     */
    public Hashtable loadProtocolsformap() throws FileException
    {       System.out.println("inside loadProtocolsformap");
        String strQuery = "select distinct intf_id ,ptcl_id from interface_details where intf_id<5 ";
        String strIntf_id = "";
        String strPtcl_id = "";
        Hashtable htInterfaceMap = new Hashtable();

        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        try
        {
            Statement objStatement = m_conn.createStatement();
            ResultSet objResultSet = objStatement.executeQuery(strQuery);

            while(objResultSet.next())
            {
                strPtcl_id = objResultSet.getString("ptcl_id");
                strIntf_id = objResultSet.getString("intf_id");
                htInterfaceMap.put(strPtcl_id,strIntf_id);
            }

            objStatement.close();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }

        return htInterfaceMap;
    }

    /**
     * Deletes every server_config row whose nick_name equals this object's target name. When no
     * row matches, executeUpdate affects zero rows and no error is raised.
     */
    public void removeBackendDetails() throws Exception
    {
        System.out.println("b4 delete");
        System.out.println("m_strTarget_name"+m_strTarget_name);

        if(m_conn == null)
        {
            throw new FileException( m_strConnFailure );
        }
        String strQuery = null;

        strQuery = "delete from server_config  where nick_name = ?";
        PreparedStatement objStatement = null;

        try
        {
            objStatement = m_conn.prepareStatement(strQuery);
            objStatement.setString(1, m_strTarget_name);
            objStatement.executeUpdate();
            objStatement.close();
            // Needed when SaveProtocalInfo has left auto-commit off. Without it the delete stays
            // inside the open transaction.
            if (!m_conn.getAutoCommit()) m_conn.commit();
            System.out.println("deleted");
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            throw new FileException(ex.toString() );
        }
    }

    /**
     * Replaces the whole server_config table with the rows in the list. Auto-commit is turned off
     * first, so the delete stays pending until all rows are inserted and committed together.
     */
    public void SaveProtocalInfo(ArrayList objArrayList) throws FileException
    {
        if (m_conn == null)
        {
            throw new FileException(m_strConnFailure);
        }

        String strQuery ;

        try
        {
            // Set before the delete, so the delete and all inserts share one transaction. Nothing
            // here sets auto-commit back on, so the connection stays in manual-commit mode after
            // this method returns.
            m_conn.setAutoCommit(false);
            strQuery = "delete from server_config ";
        }
        catch (Exception ex)
        {
            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }

        //delete previous values
        try
        {
            // The delete removes all rows, with no where clause. It is committed together with the
            // inserts.
            Statement objStatement = m_conn.createStatement();
            objStatement.executeUpdate(strQuery);
            objStatement.close();
        }
        catch (SQLException ex)
        {
            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }

        //NOW SAVE EACH ROW
        int nIndex = -1;

        // Both branches give the list size. An empty list makes no inserts, and the commit after
        // the loop stores the delete alone.
        if (objArrayList.isEmpty() )
        {
            nIndex = 0;
        }
        else
        {
            nIndex = objArrayList.size();
        }

        // Each element must be an AccessDAO; the cast fails on any other type.
        for( int nCtr = 0; nCtr < nIndex; ++nCtr)
        {
            System.out.println("in save"+m_strTarget_name);
            // Fields are read straight from the element, so its m_nptcl_id and m_nintf_id must
            // already hold the ids to store.
            AccessDAO objAccessDAO = (AccessDAO) objArrayList.get(nCtr);
            String strTarget_name = objAccessDAO.m_strTarget_name;
            System.out.println("in save strTarget_name"+strTarget_name);
            String strBackend_ip_addr = objAccessDAO.m_strBackend_ip_addr;
            int nPtcl_id = objAccessDAO.m_nptcl_id;
            int nIntf_id = objAccessDAO.m_nintf_id;
            String strPort_number = objAccessDAO.m_strPort_number;
            String strUsername = objAccessDAO.m_strUsername;
            String strPassword = objAccessDAO.m_strPassword;
            String strBinaryPath = objAccessDAO.m_strBinaryPath;
            String strCoreBinary = objAccessDAO.m_strCoreBinary;
            String strSutIp = objAccessDAO.m_strSutIp;
            String strSutRecvPort = objAccessDAO.m_strSutRecvPort;
            String strSimRecvPort = objAccessDAO.m_strSimRecvPort;
            String strSimSendPort = objAccessDAO.m_strSimSendPort;
            String strSutName = objAccessDAO.m_strSutName;
            String strSCTPClient = objAccessDAO.m_strSCTPClient;
            String strOneClickRadio = objAccessDAO.m_strOneClickRadio;
            String strVerboseLevel = objAccessDAO.m_strVerboseLevel;
            int nProfileId = objAccessDAO.m_nProfile_id;
            // Same two insert forms as addBackendDetails. Profile -1 omits profile_id, and any
            // other value is written as a literal number: ptcl 1, intf 3, profile 12 gives values
            // ( 1,3,?,?,?,12,?,... ).
            if (nProfileId==-1){
                strQuery =  "insert into server_config (ptcl_id,intf_id, nick_name,   backend_ip_addr , port_number, user_name, pass_word, binary_path,	core_binary, sut_ip	,sut_recv_port,	sim_recv_port,	sim_send_port,	sut_name, sctp_client, one_click, verbose_level) values ( "
                        + nPtcl_id+","+nIntf_id+",?,?,?,?,?,?,?,?,?,?,?,?,?,?,? ) ";
                System.out.println("nPtcl_id-----------------------------"+nPtcl_id);
            }
            else{
                strQuery =  "insert into server_config (ptcl_id,intf_id, nick_name,   backend_ip_addr , port_number, profile_id, user_name, pass_word, binary_path,	core_binary, sut_ip	,sut_recv_port,	sim_recv_port,	sim_send_port,	sut_name, sctp_client, one_click, verbose_level) values ( "
                        + nPtcl_id+","+nIntf_id+",?,?,?," + nProfileId + ",?,?,?,?,?,?,?,?,?,?,?,? ) ";
            }
            //text values are bound as parameters, in column order
            String[] arrValues = { strTarget_name, strBackend_ip_addr, strPort_number, strUsername, strPassword,
                    strBinaryPath, strCoreBinary, strSutIp, strSutRecvPort, strSimRecvPort, strSimSendPort,
                    strSutName, strSCTPClient, strOneClickRadio, strVerboseLevel };
            try
            {
                // A new statement is prepared per row because the SQL text can differ by profile
                // and ids.
                PreparedStatement objStatement = m_conn.prepareStatement(strQuery);
                for (int nParam = 0; nParam < arrValues.length; ++nParam)
                    objStatement.setString(nParam + 1, arrValues[nParam]);
                objStatement.executeUpdate();
                objStatement.close();
                // Rows stay pending until all are inserted. If a row fails, the delete and the rows
                // before it are rolled back, and the failure closes the connection.
            }
            catch (SQLException ex)
            {
                try
                {
                    m_conn.rollback();
                }
                catch(Exception e)
                {

                }
                try
                {
                    closeConnection();
                }
                catch(Exception e)
                {

                }

                System.err.println(ex.getMessage());
                throw new FileException(ex.toString() );
            }
        }

        try
        {
            m_conn.commit();
        }
        catch (SQLException ex)
        {
            System.err.println(ex.getMessage());
            throw new FileException(ex.toString() );
        }
    }

    /**
     * None of these setters touches the database. Changes reach the table only when an add,
     * update, remove or save method runs.
     */
    public void setBackend_ip_addr(String strBackend_ip_addr)
    {
        m_strBackend_ip_addr = strBackend_ip_addr;
    }

    /**
     * The interface id is part of the row match in updateBackendDetails, so changing it selects a
     * different row there.
     */
    public void setIntf_id(int nIntf_id)
    {
        m_nintf_id = nIntf_id;
    }

    public void setPort_number(String strPort_number)
    {
        m_strPort_number = strPort_number;
    }

    public void setUsername(String strUsername)
    {
        m_strUsername = strUsername;
    }

    public void setPassword(String strPassword)
    {
        m_strPassword = strPassword;
    }

    public void setBinaryPath(String strPath)
    {
        m_strBinaryPath = strPath;
    }

    public void setCoreBinary(String strPath)
    {
        m_strCoreBinary = strPath;
    }

    public void setSutIp(String strSutIp)
    {
        m_strSutIp = strSutIp;
    }

    public void setSutRecvPort(String strPath)
    {
        m_strSutRecvPort = strPath;
    }

    public void setSimRecvPort(String strPath)
    {
        m_strSimRecvPort = strPath;
    }

    public void setSimSendPort(String strPath)
    {
        m_strSimSendPort = strPath;
    }

    public void setSutName(String strPath)
    {
        m_strSutName = strPath;
    }

    public void setSCTPClient(String strPath)
    {
        m_strSCTPClient = strPath;
    }

    public void setOneClickRadio(String strPath)
    {
        m_strOneClickRadio = strPath;
    }

    public void setVerboseLevel(String strPath)
    {
        m_strVerboseLevel = strPath;
    }

    /**
     * Both this setter and setProfile_number write the same field. Passing -1 selects the
     * no-profile insert form and a NULL profile on update.
     */
    public void setProfile_id(int nProfile_id){ m_nProfile_id = nProfile_id; }
    public void setProfile_number(int nProfile_number){ m_nProfile_id = nProfile_number; }


    public void setPtcl_id(int nPtcl_id)
    {
        m_nptcl_id = nPtcl_id;
    }

    public void setPtcl_name(String strPtcl_name)
    {
        m_strPtcl_name = strPtcl_name;
    }
    /**
     * The target name is the nick_name key, so changing it before updateBackendDetails or
     * removeBackendDetails targets a different row.
     */
    public void setTarget_name(String strTargetName)
    {
        m_strTarget_name = strTargetName;
    }

    /**
     * Updates the rows matched by both nick_name and this object's intf_id. A row with that name
     * under another interface id is left unchanged, and no match updates zero rows without error.
     * nick_name, ptcl_id and intf_id themselves are never changed here.
     */
    public void updateBackendDetails() throws Exception
    {
        System.out.println("UPDATE CALLED");
        System.out.println("in query"+m_nptcl_id);
        System.out.println("in query"+m_strTarget_name);
        if(m_conn == null)
        {
            throw new FileException( m_strConnFailure );
        }
        String strQuery = null;

        String strProfile=null;
        // String concatenation turns a null reference into the text null, so profile -1 gives
        // profile_id = null, which SQL reads as NULL. Profile 9 gives profile_id = 9.
        if (m_nProfile_id ==-1){
            strProfile=null;
        }
        else{
            strProfile=""+m_nProfile_id;
        }
        // The 14 set columns come first and nick_name last, so the target name is the fifteenth
        // parameter. intf_id is joined into the text as a number.
        strQuery = "update server_config set profile_id = " + strProfile + ", backend_ip_addr = ?" + ", port_number = ?" +
                ", user_name 	= ?" +
                ", pass_word 	= ?" +
                ", binary_path 	= ?" +
                ", core_binary 	= ?" +
                ", sut_ip 		= ?" +
                ", sut_recv_port = ?" +
                ", sim_recv_port = ?" +
                ", sim_send_port = ?" +
                ", sut_name 		= ?" +
                ", sctp_client 	= ?" +
                ", one_click 	= ?" +
                ", verbose_level = ?" +
                " where nick_name = ? "
                + "and " + " intf_id = " + m_nintf_id;
        //text values are bound as parameters, in query order
        String[] arrValues = { m_strBackend_ip_addr, m_strPort_number, m_strUsername, m_strPassword, m_strBinaryPath,
                m_strCoreBinary, m_strSutIp, m_strSutRecvPort, m_strSimRecvPort, m_strSimSendPort, m_strSutName,
                m_strSCTPClient, m_strOneClickRadio, m_strVerboseLevel, m_strTarget_name };
        PreparedStatement objStatement = null;

        try
        {
            objStatement = m_conn.prepareStatement(strQuery);
            for (int nParam = 0; nParam < arrValues.length; ++nParam)
                objStatement.setString(nParam + 1, arrValues[nParam]);
            objStatement.executeUpdate();
            objStatement.close();
            // Commits only when auto-commit is off, for example after SaveProtocalInfo has run on
            // this connection.
            if (!m_conn.getAutoCommit()) m_conn.commit();
        }
        catch (SQLException ex)
        {
            try
            {
                closeConnection();
            }
            catch(Exception e)
            {

            }

            throw new FileException(ex.toString() );
        }
    }
}
