/*
 * Reads and writes batch files kept as rows of ate_batchfile, each holding a user id, a file name,
 * the file bytes, their size and an access right. Every method works on the static connection
 * m_conn inherited from DatabaseConnector and never opens it, so a caller must obtain a connection
 * first or the method throws FileException with the connection-failure text. Names passed in are
 * lowercased before use, matching the form saveBCH stores. A caller can look up an id with
 * getBatchFileId, then call updateBCH for a nonzero id or saveBCH to insert. On SQLException each
 * method closes the shared connection, prints the message and rethrows it as FileException, so the
 * connection has to be obtained again before the next call.
 */
package epcs.intf.db;

import epcs.chart.FileListElement;
import epcs.util.FileException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

/**
 *
 * In Database Batch File is stored in the table ate_batchfile.
 * No two Batch files of a User can have the Same name
 *
 **/

public class BatchFileDAO extends DatabaseConnector
{
   /**
    * Text of the FileException each method throws when m_conn is null.
    */
   private String m_strConnFailure ="Connection to database failed";

   /**
   * Get the ID of Batch file(Filename,user) if exists, otherwise return 0.
   */
   public int getBatchFileId( String strFileName, String strUser) throws FileException
   {
      // Lowercasing both keys matches the lowercased values saveBCH stores; a null name or user
      // throws NullPointerException here, before any query runs.
      strFileName = strFileName.toLowerCase();
      strUser = strUser.toLowerCase();

      if (m_conn == null)
         throw new FileException (m_strConnFailure);

       String strQuery= "select batchfile_id    "
                      + "from ate_batchfile "
                      + " where "
                      + "Filename = ?"
                      + " and  "
                      + "  user_id  =  ?";

       // Stays 0 when no row matches, which is the not-found result.
       int nTestcase_id = 0;
       try
       {
         PreparedStatement objStatement = m_conn.prepareStatement( strQuery );
         objStatement.setString( 1, strFileName );
         objStatement.setString( 2, strUser );
         ResultSet objResultSet = objStatement.executeQuery();

         // If several rows matched, the loop keeps the last row's id; no rows returns 0, and a
         // single row with id 17 returns 17.
         while ( objResultSet.next() )
         {
            nTestcase_id = objResultSet.getInt( "batchfile_id" );
         }
         objStatement.close();
         return nTestcase_id;
      }
      catch ( SQLException ex )
      {
         // The shared connection is closed before rethrowing; any failure while closing is ignored
         // so the original SQL error is the one reported.
         try{ closeConnection(); }catch(Exception e){}

         System.err.println( ex.getMessage() );
         throw new FileException ( ex.toString() );
      }
   }

   /**
   * Read file names form the database.
   *
   */

   public Vector getBCHFileList( String strUserSelected, String strLoginUser)
     throws FileException
   {
      strUserSelected = strUserSelected.toLowerCase();

      Vector objFileList = new Vector();
      String strQuery;
      // Listing one's own files, with names compared ignoring case so "Alice" matches "alice",
      // shows every file; listing another user's files hides rows whose access_right is 'N'.
      if(strUserSelected.equalsIgnoreCase(strLoginUser))
      {
         strQuery = "select distinct(Filename),file_size,last_modified, access_right"
                    + "    from ate_batchfile where User_id= ?"
                    + "  order by last_modified desc, filename";
       }
       else
       {
         // Under SQL comparison rules a NULL access_right does not satisfy <> 'N', so such rows
         // are also left out of another user's listing.
         strQuery = "select distinct(Filename),file_size,last_modified, access_right"
                    + "    from ate_batchfile where User_id= ?"
                    + " And (access_right <> 'N') "
                    + "  order by last_modified desc, filename";
       }

       if (m_conn == null)
         throw new FileException (m_strConnFailure);

       try{
         String strFilename;
         String strSize;
         String strLastModified;
         String strPermission;

         PreparedStatement objStatement = m_conn.prepareStatement( strQuery );
         objStatement.setString( 1, strUserSelected );
         ResultSet objResultSet = objStatement.executeQuery();

         while ( objResultSet.next() )
         {
           strFilename = objResultSet.getString("Filename");
           strSize =    objResultSet.getString("file_size");
           strLastModified = objResultSet.getString("last_modified");
           strPermission = objResultSet.getString("access_right");

           // A missing access right becomes a single space so FileListElement receives a non-null
           // permission string.
           if(strPermission == null)
           {
              strPermission = " ";
            }
         // 1 = batch file type.
         objFileList.add( new FileListElement( 1, strFilename, strSize, strLastModified,strPermission) );
         }
         objStatement.close();

         return objFileList;
      }
      catch ( SQLException ex )
      {
         try{ closeConnection(); }catch(Exception e){}

         System.err.println( ex.getMessage() );
         throw new FileException ( ex.toString() );
      }
   }

   /**
    * Returns the stored bytes and access right of the named file in a flat list: index 0 is the
    * byte array and index 1 the access-right string, repeated in pairs for each matching row; an
    * empty list means the user has no such file.
    */
   public ArrayList loadBCH( String strFileName, String strUser)
     throws FileException
   {
      byte[] bFileContent;

      strFileName = strFileName.toLowerCase();
      strUser = strUser.toLowerCase();

      ArrayList objArrayList = new ArrayList();
      String strQuery= "select file_content, access_right "
                      + " from ate_batchfile "
                      + " where "
                      + "Filename = ?"
                      + " and "
                      + "  user_id  =  ?";

       if (m_conn == null)
         throw new FileException (m_strConnFailure);

       try{
         PreparedStatement objStatement = m_conn.prepareStatement( strQuery );
         objStatement.setString( 1, strFileName );
         objStatement.setString( 2, strUser );
         ResultSet objResultSet = objStatement.executeQuery();

         while ( objResultSet.next() )
         {
            bFileContent = objResultSet.getBytes("file_content");
            objArrayList.add(bFileContent);
            String strAccesRight = objResultSet.getString("access_right");
            objArrayList.add(strAccesRight);
         }
         objStatement.close();
         return objArrayList;
      }
      catch ( SQLException ex )
      {
        try{ closeConnection(); }catch(Exception e){}

        System.err.println( ex.getMessage() );
        throw new FileException ( ex.toString() );
      }
   }

   /**
    * Inserts a new row; it does not look for an existing row of the same name itself, so
    * overwriting goes through getBatchFileId and updateBCH.
    */
   public void saveBCH( byte[] bytBuffer,String strFileName, String strUser, String strAccessRight, String strATEVersion )
     throws FileException
   {
      strFileName = strFileName.toLowerCase();
      strUser = strUser.toLowerCase();

       // creation_date and Last_modified both take the database's now(), so a new file starts with
       // equal timestamps.
       String strQuery = "insert into ate_batchfile  (user_id, filename ,  access_right, ate_Version, file_content,  file_size, creation_date , Last_modified ) "
                        + " values(?,?,?,?,?,?, now(), now())";

      if (m_conn == null)
         throw new FileException (m_strConnFailure);

      try{
         // Size is stored as the decimal text of the byte count, e.g. a 2048-byte buffer gives
         // "2048"; a null buffer throws NullPointerException here, which is not an SQLException
         // and so passes out without closing the connection.
         String strSize = Integer.toString(bytBuffer.length);
         PreparedStatement objPreparedStatement = m_conn.prepareStatement( strQuery );

         objPreparedStatement.setString( 1, strUser );
         objPreparedStatement.setString( 2, strFileName );
         objPreparedStatement.setString( 3, strAccessRight );
         objPreparedStatement.setString( 4, strATEVersion);
         objPreparedStatement.setBytes( 5, bytBuffer );
         objPreparedStatement.setString( 6, strSize );

         objPreparedStatement.executeUpdate();

         objPreparedStatement.close();
         System.out.println("DB saveBCH() successful");
      }
      catch ( SQLException ex )
      {
         try{ closeConnection(); }catch(Exception e){}
         System.err.println( ex.getMessage() );
         throw new FileException ( ex.toString() );
      }
   }

   /**
    * Overwrites content, size and modification time of the row with the given id, and its access
    * right only when one is supplied.
    */
   public void updateBCH(int nTestcase_id, byte[] bytBuffer,
        String strFileName, String strUser, String strAccessRight)
     throws FileException
   {
      strFileName = strFileName.toLowerCase();
      String strQuery = "";

      if (m_conn == null)
         throw new FileException (m_strConnFailure);

      // The access right is only updated when one is given
      if (strAccessRight == null || strAccessRight.equals(""))
         strQuery = "update ate_batchfile Set "
                + "file_content = ?, Last_modified = now(), file_size = ?  "
                + " where batchfile_id = " + nTestcase_id;
      else
         strQuery = "update ate_batchfile Set "
                + "file_content = ?, Last_modified = now(), file_size = ? "
                + ", access_right = ? "
                + " where batchfile_id   = " + nTestcase_id;

      try{
         String strSize = Integer.toString(bytBuffer.length);
         PreparedStatement objPreparedStatement = m_conn.prepareStatement( strQuery );
         objPreparedStatement.setBytes(1, bytBuffer );
         objPreparedStatement.setString(2, strSize );

         // Parameter 3 is bound only under the same condition that chose the three-placeholder
         // query, so the number of bound values matches the statement.
         if (strAccessRight != null && !strAccessRight.equals(""))
            objPreparedStatement.setString(3, strAccessRight );

         objPreparedStatement.executeUpdate();

         objPreparedStatement.close();
      }
      catch ( SQLException ex )
      {
         try{ closeConnection(); }catch(Exception e){}

         System.err.println( ex.getMessage() );
         throw new FileException ( ex.toString() );
      }
   }
}
