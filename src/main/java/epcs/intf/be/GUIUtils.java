package epcs.intf.be;

import epcs.util.LogObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;

public class GUIUtils 
{
	/**
	 * Shared by every caller of generateUniqueNo; it starts at 1, so an id of 0 is never handed
	 * out until the int wraps.
	 */
	private static int nCurrUniqNo = 1;
	
	/**
	 * This function checks the correctness of a List entry with
	 * BCDDigit data. It returns true, if the value is correct, otherwise
	 * false
	 * 
	 * @param p_strValue Value to be checked for correctness
	 *
	 * @return true, if the value is correct, otherwise false
	 */
	
	public static boolean checkBCDDigitValidity(String p_strValue)
	{
			String strValidChars = "0123456789*#";
			
			// Null or empty input is accepted as valid; only a non-empty value is checked.
			if((p_strValue != null) && (p_strValue.length() != 0))
			{
				// A BCD digit holds exactly one character, so any longer string fails.
				if(p_strValue.length() != 1)
				{
				 	return false;
				}
				
				// With length already fixed at one, indexOf on the whole string tests that single
				// character.
				if(strValidChars.indexOf(p_strValue) == -1)
				{
				 	return false;
				}
			}
		return true;
	}
	
	/**
	 * This function checks the correctness of a List entry with
	 * BCD Data. It returns true, if the value is correct, otherwise
	 * false.
	 * 
	 * @param p_strValue Value to be checked for correctness
	 *
	 * @param p_nLength length for Data of BCD
	 * 
	 * @return true, if the value is correct, otherwise false
	 */
	
	public static boolean checkBCDValidity(String p_strValue, int p_nLength)
	{
		String strValidChars = "0123456789*#";
		
		// Null or empty passes; p_nLength is a count of characters, not bytes.
		if((p_strValue != null) && (p_strValue.length() != 0))
		{
			if(p_strValue.length() > p_nLength)
			{
				return false;
			}
			
			for(int i = 0; i < p_strValue.length(); i++)
			{
				// check the validity of the string values.
				if(strValidChars.indexOf(String.valueOf(p_strValue.charAt(i))) == -1)
				{
					return false;
				}
			}
		}
		return true;
	}
		
	/**
	 * This function checks the correctness of a List entry with
	 * BINARY Data type. It returns true, if the value is correct,
	 * otherwise false.
	 *
	 * @param p_strValue String to be checked
	 *
	 * @param p_nLength Length of string value
	 *
	 * @return true, if the value is correct, otherwise false
	 */
	
	public static boolean checkBinaryValidity(String p_strValue, int p_nLength)
	{
		String acceptedChars = "01";
		
		// Unlike the BCD checks, this dereferences the value directly, so the caller must pass a
		// non-null string.
		if(p_strValue.length() > p_nLength)
		{
			return false;
		}
		char[] arrValue = p_strValue.toCharArray();
		
		for(int i = 0; i < arrValue.length; i++)
		{
			if(acceptedChars.indexOf(arrValue[i]) == -1)
			{
				return false;
			}
		}
		return true;
	}
	
	
	/**
	 * This function checks the correctness of the List Entry.
	 * This is an aggregation of all the methods like checkIntegerValidity,
	 * checkStringValidity, checkBCDDigitValidity, checkBCDValidity,
	 * checkBinaryValidity and checkHexBinaryValidity.
	 * 
	 * @param p_strValue String to be checked
	 *
	 * @param p_strDataType Data type of the field
	 *
	 * @param p_strSubDataType Sub type of the data
	 *
	 * @param p_nLength Length of the string
	 *
	 * @return true, if the value is correct, otherwise false
	 */
	
	public static boolean checkDataTypeValidity(String p_strValue, byte p_strDataType,
											    byte p_strSubDataType, int p_nLength)
	{
		// Empty or null values, and any data type code not listed below, are reported as valid.
		if((p_strValue != null) && (p_strValue.length() != 0))
		{
			
			if(p_strDataType == 1)
			{
				return checkIntegerValidity(p_strValue, p_strSubDataType, p_nLength);
			}
			else if (p_strDataType == 8)
			{
				return checkHexBinaryValidity(p_strValue, p_nLength);
			
			}
			else if(p_strDataType == 2)
			{
				return checkStringValidity(p_strValue, p_nLength);

			}			
			else if(p_strDataType == 9)
			{
				return checkBinaryValidity(p_strValue, p_nLength);
			}
			else if(p_strDataType == 12)
			{
				// Type 12 ignores the length and allows one character only.
				return checkBCDDigitValidity(p_strValue);
			}
			else if(p_strDataType == 10)
			{
				return checkBCDValidity(p_strValue, p_nLength);
			}
		}
		return true;
		
	}
	
	/**
	 * This function checks for the correctness of hex binary values.
	 * If the value is correct, it will return true, otherwise false.
	 *	
	 * @param p_strValue String to be checked
	 *
	 * @param p_nLength Length of string
	 *
	 * @return true, if the value is correct, otherwise false
	 */
	
	public static boolean checkHexBinaryValidity(String p_strValue, int p_nLength)
	{
		String acceptedChars = "0123456789abcdefABCDEF";
		// A length of 0 means unbounded, so the character set is not checked either.
		if(p_nLength == 0)
		{
			return true;
		}
		
		// p_nLength counts bytes and each byte takes two hex characters, e.g. length 4 allows up
		// to 8 characters.
		if(p_strValue.length() > p_nLength * 2)
		{
			return false;
		}
		
		char[] arrValue = p_strValue.toCharArray();
		
		// HexBinary value. So, characters ranging from A-F, a-f and 0-9	
		
		for(int i = 0; i < arrValue.length; i++)
		{			
			if(acceptedChars.indexOf(arrValue[i]) == -1)
			{
				return false;
			}
		}
	
		return true;
	}
	
	/**
	 * This function checks for the correctness of Integer values.
	 * If the value is correct, it will return true, otherwise false.
	 * If the value is 0 in the length, no checking will be made. If
	 * the value is unsigned OR signed, then it will check for the
	 * correctness of the values.
	 *
	 * @param p_strValue Value to be checked
	 *
	 * @param p_strSubDataType Type of Datatype of integer
	 *
	 * @param p_nLength Length of the value
	 *
	 * @return true, if the value is correct, otherwise false
	 */
	
	public static boolean checkIntegerValidity(String p_strValue, byte p_strSubDataType,
											   int p_nLength)
	{
					
		// check if the given value can be converted to Integer

		try 
		{
			// Non-numeric text makes this throw, which the catch turns into false before the
			// length rules apply.
			BigInteger bigInt = new BigInteger(p_strValue);
			if(p_nLength == 0)
	  			{
	   				return true;
	  			}
			
			// Sub type 3 treats p_nLength as bytes, e.g. length 2 allows a bitLength of up to 16.
			if(p_strSubDataType == 3)
	  			{    
	  				if((p_nLength * 8) < bigInt.bitLength())
					{
						return false;
					}
					
	  			}
			else if(p_strSubDataType == 4)
			{ 
			
				// Sub type 4 treats p_nLength as a bit count directly; other sub types only need
				// to parse.
				if(p_nLength < bigInt.bitLength())
				{
					return false;
				}
				
			}		
		}
		catch (Exception e) 
		{
			return false;
		}		
		
		return true;
	}
	
	/**
	 * This function checks for the correctness of the maximum range
	 * of the available data. If the value is greater than the maximum
	 * range, then it will return false, otherwise return true.
	 *
	 * @param p_strValue Value to be checked
	 *
	 * @param p_nMax Maximum range available
	 *
	 * @return true, if the value is correct, otherwise false
	 */
	
	public static boolean checkMaximimumRangeValidity(String p_strValue, int p_nMax)
	{
		if((p_strValue != null) && (p_strValue.length() != 0))
		{
			// Non-numeric or out-of-int-range text throws NumberFormatException to the caller
			// here.
			int nValue = Integer.parseInt(p_strValue);
			
			if(nValue > p_nMax)
			{
				return false;
			}
		
		}
		return true;
	}
	
	/**
	 * This function checks for the correctness of the minimum range
	 * of the available data. If the value is lesser than the minimum
	 * range, then it will return false, otherwise return true.
	 *
	 * @param p_strValue Value to be checked
	 *
	 * @param p_nMin Minimum range value
	 *
	 * @return true, if the value is correct, otherwise false
	 */
	
	public static boolean checkMinimumRangeValidity(String p_strValue, int p_nMin)
	{

		if((p_strValue != null) && (p_strValue.length() != 0))
		{
			// As in the maximum check, text that does not parse throws rather than returning
			// false.
			int nValue = Integer.parseInt(p_strValue);
			
			if(nValue < p_nMin)
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * This function checks for the correctness of String Values. If the
	 * value is 0, then no checking will be made and it will return true.
	 * Otherwise, if the value is greater than the Length return false,
	 * otherwise true.
	 *
	 * @param p_strValue Value to be checked
	 *
	 * @param p_nLength Length of the string
	 *
	 * @return true, if the value is correct, otherwise false 
	 */
	public static boolean checkStringValidity(String p_strValue, int p_nLength)
	{
		// A length of 0 disables the check; otherwise the value must be non-null.
		if(p_nLength == 0)
		{
			return true;
		}
		
		if(p_strValue.length() > p_nLength)
		{
			return false;
		}
	 
		return true;
	} 
	
	/**
	 * Returns the part of the string before the first NUL character.
	 * @param strInp
	 */
	public static String convCStringtoString(String strInp)
	{
		char[] charInp = strInp.toCharArray();
		int i = 0;
		// Without a NUL the whole string is returned.
		for(; i < charInp.length; i++)
		{
			if(charInp[i] == '\0')
				break;	
		}
		return new String(charInp, 0, i);
	}
	
	/**
	 *	This method will decode the content of the byte array and populate the same in the 
	 * 	destination class
	 * @param p_objDestn - The destination object instance where the content should be copied.
	 * @param p_strFieldNames - The list of all the names of the fields.
	 * @param p_bytarrMsgContent - Containing the input Message
	 * @return The byte array that was not as yet decoded.
	 */
	public static byte[] decode(Object p_objDestn, String[] p_strFieldNames,byte[] p_bytarrMsgContent) throws Exception
     {            
     	// Each primitive or String field is read as a 2-byte length followed by its value, in the
     	// order the names are given.
     	ByteArrayInputStream bis  = new ByteArrayInputStream(p_bytarrMsgContent);
     	LogObject.logInfo("Inside decode");
     	DataInputStream dis = new DataInputStream(bis);
     	MessageFramer objFramer = null;
     	
     	try
	     {
	     	// Fields are looked up with getField, so only public fields, including inherited ones,
	     	// can be decoded.
	     	Class destnClass = p_objDestn.getClass();
	     	for(int i = 0 ; i < p_strFieldNames.length ; i++)
			{

				Field objCurrField = destnClass.getField(p_strFieldNames[i]);
				
				String strFieldClassName = objCurrField.getType().getName();
			
				if(strFieldClassName.equals("byte"))
				{
					// For fixed-size types the length prefix is read and discarded; the field type
					// alone decides the width.
					dis.readShort();
					objCurrField.setByte(p_objDestn,dis.readByte());
					System.out.println("and byte Value= " + objCurrField.getByte(p_objDestn));
				}
					
				else if(strFieldClassName.equals("char"))
				{
					dis.readShort();
					objCurrField.setChar(p_objDestn,(char)dis.readByte());
					System.out.println(" and  char Value= " + objCurrField.getChar(p_objDestn));	
				}
					
				else if(strFieldClassName.equals("short"))
				{
					dis.readShort();				
					objCurrField.setShort(p_objDestn,dis.readShort());
					System.out.println(" and short Value= " + objCurrField.getShort(p_objDestn));	
				}
			
				else if(strFieldClassName.equals("int"))
				{
					dis.readShort();
					objCurrField.setInt(p_objDestn,dis.readInt());
					System.out.println(" and int Value= " + objCurrField.getInt(p_objDestn));
				}
				
				else if(strFieldClassName.equals("java.lang.String"))
				{
					// A String's length prefix sets how many bytes are read; read may return fewer
					// bytes without failing.
					short nStrLen = dis.readShort();
					byte [] bytSrc = new byte[nStrLen];
					dis.read(bytSrc);
					objCurrField.set(p_objDestn,new String(bytSrc));
					System.out.println(" and  String Value= " + objCurrField.get(p_objDestn));
				}
				else if((	(objFramer = (MessageFramer)(objCurrField.get(p_objDestn))) != null))
				{
					LogObject.logInfo("TEst inside util");
					// The nested framer gets all the bytes that remain and returns what it did not
					// use, so decoding carries on from there.
					byte[] bytarrRemaining = new byte[bis.available()];
					
					dis.readFully(bytarrRemaining);
					
					bytarrRemaining = objFramer.decode(bytarrRemaining);
					
					// If the nested framer used every byte, the old stream stays, so later fields
					// read from an exhausted stream and fail.
					if(bytarrRemaining != null)
					{
						bis = new ByteArrayInputStream(bytarrRemaining);
						dis = new DataInputStream(bis);
					}
				}
			}
				
			// Null means every byte was used; otherwise the tail is returned for the caller to
			// decode next.
			if(bis.available() != 0)
			{
				byte[] bytarrRemainingBytes = new byte[bis.available()];
				bis.read(bytarrRemainingBytes);
				LogObject.logInfo("inside decode in Util1");
				return bytarrRemainingBytes;
			}
			else
			{
				LogObject.logInfo("inside decode in Util2");
				return null;
			}
				
		}
		 catch(Exception e)
			{
			 LogObject.logError("[GUIUtils.decode]Error while decoding BackEnd Intf Message :" +
										"\nByteStream=" + new String(p_bytarrMsgContent));
				throw e;
			}
	}

	public static String decodeString(byte[] p_bytarrInput)throws IOException 	{
		ByteArrayInputStream bis  = new ByteArrayInputStream(p_bytarrInput);
		DataInputStream dis = new DataInputStream(bis);
		// The first short is skipped and the second is used as the string length, so the input
		// needs two shorts before the text.
		dis.readShort();
		short nStrLen = dis.readShort();
		byte [] bytSrc = new byte[nStrLen];
		dis.read(bytSrc);
			
		return new String(bytSrc);
	}

	
	/**
	 * This method is used to encode the content in the class into the byte array by using the specified fields.
	 * NOte: Each field is written as its length followed by its value.
	 * @param p_objSrc - The source class object that needs to be encoded.
	 * @param p_strFieldNames - The list of field names where the elements of the source object needs to be
	 * copied. These names will be used to locate the actual field using reflection APIs
	 * @throws Exception - 1.Security Exception 
	 * 					   2.Illegal Access Exception
	 * 					   3.IO Exception
	 * 					   4.IllegalArgumentException						   
	 */
	public static byte[] encode(Object p_objSrc,String[] p_strFieldNames) throws Exception
    {	
		Field objField = null;
		String strFieldClassName = null;
		try
		{
			// Create a byte array output stream to write the contents
			ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
			DataOutputStream dos = new DataOutputStream(bos);
			for(int i = 0 ; i < p_strFieldNames.length ; i++)
			{
				
				// The field order must match what the decoder expects, since there are no tags in
				// the output.
				objField = (p_objSrc.getClass()).getField(p_strFieldNames[i]);
				strFieldClassName = objField.getType().getName();
				
				
				// This branch is followed by a separate if rather than else-if; a byte field
				// matches no later branch, so it is written only once.
				if(strFieldClassName.equals("byte"))
				{
					dos.writeShort(1);
					dos.writeByte(objField.getByte(p_objSrc));
					
				}
				if(strFieldClassName.equals("char"))
				{
					dos.writeShort(1);
					dos.writeByte((byte)objField.getChar(p_objSrc));
				}
			
				else if(strFieldClassName.equals("short"))
				{
					dos.writeShort(2);
					dos.writeShort((short)objField.getShort(p_objSrc));
				}
				else if(strFieldClassName.equals("int"))
				{
					dos.writeShort(4);
					dos.writeInt(objField.getInt(p_objSrc));
				}
				else if(strFieldClassName.equals("java.lang.String"))
				{
					String strValue = (String)(objField.get(p_objSrc));
						
					// Check if the Field is null
					if(strValue != null)
					{
						// getBytes uses the platform default charset, as does the String
						// constructor in decode.
						byte[] strArray = strValue.getBytes();
						dos.writeShort((short)strArray.length);
						dos.write(strArray);
					}
					else
					{
						dos.writeShort(0);
					}
	 			}
	       	}


	       	// Get the byte array
	       	return bos.toByteArray();
		}
		catch (IOException ie)
		{
			LogObject.logError(ie);
			throw ie;		
		}
		catch(Exception e)
		{
			throw e;
		}
	}
	
	/**
	 * This method returns a uniquenumber to the caller. This can be used to generate the sequence number
	 * of the message or the registration id.
	 * @return - Unique number that can be used as sequence number or registration id or message id
	 */
	public static synchronized int generateUniqueNo()
	{
		// synchronized keeps concurrent callers from receiving the same number.
		return nCurrUniqNo++;
	}
	 
	/**
	 * Formats the bytes of the array into a buffer
	 * @param strByt
	 */
     public static void printBytes(byte[] strByt)
     {
     	 StringBuffer strPrint = new StringBuffer();
		 int i = 0;
     	 for(; i < strByt.length; i++)
		 {
		 	strPrint.append("   [").append(i).append("]").append(strByt[i]);
		 }
     	
     }

}
