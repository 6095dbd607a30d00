package epcs.chart;

import epcs.util.LogObject;

import java.util.HashMap;
import java.util.StringTokenizer;

public class GraphicObjectParser
{
    static final String FIELD_TOKENIZER ="^";
    static final String ARRAY_TOKENIZER ="~";
    static final String VALUE_TOKENIZER ="|";
    private HashMap graphicObjStringMap;
    
    public GraphicObjectParser (String strObject)
    {
        StringTokenizer strTokenizer = new StringTokenizer(strObject,FIELD_TOKENIZER);
        graphicObjStringMap = new HashMap();
        String strNext;
        int nIndex;
        String strKey, strValue;
        while(strTokenizer.hasMoreTokens())
        {
            strNext = strTokenizer.nextToken();
            // Tokens of length 1 or less are skipped. A token with no '|' gives index -1, and
            // substring(0, -1) then throws.
            if(strNext.length() > 1)
            {
            	// to get index of "|"
            	nIndex = strNext.indexOf(VALUE_TOKENIZER);
                // in "PROT_ID|1" we get Starting index of sub string till before "|"
            	strKey = strNext.substring(0,nIndex);
            	System.out.println("strKey" + strKey);
            	// in "PROT_ID|1" we get value(nIndex+1 to size of string)
            	strValue = strNext.substring(nIndex+1);
            	System.out.println("strValue--" + strValue);
            	// put it into hash map
                graphicObjStringMap.put(strKey, strValue );
            }
        }
    }
    
    
    /**
     * Gets the value as double.
     * 
     * @param strKey
     *            the key
     * @return the value as double
     */
    public double getValueAsDouble (String strKey)
    {
        try
        {
            Double dblObj = new Double((String)graphicObjStringMap.get(strKey));
            return(dblObj.doubleValue());
        }
        catch(Exception e)
        {
            LogObject.logError("Error in Parsing "+strKey+" Value="+graphicObjStringMap.get(strKey));
            LogObject.logError(e);
            return 0.0;
        }
    }
    
    /**
     * Gets the value as int.
     * 
     * @param strKey
     *            the key
     * @return the value as int
     */
    public int getValueAsInt (String strKey)
    {
        try
        {
            // A missing key gives null, which fails to parse; the error is logged and 0 is
            // returned, so absent and zero look the same to callers.
            Integer intObj = new Integer((String)graphicObjStringMap.get(strKey));
            return(intObj.intValue());
        }
        catch(Exception e)
        {
            LogObject.logError("Error in Parsing "+strKey+" Value="+graphicObjStringMap.get(strKey));
            LogObject.logError(e);
            return 0;
        }
    }

    /**
     * Gets the value as int array.
     * 
     * @param strKey
     *            the key
     * @return the value as int array
     */    
    public int[] getValueAsIntArray (String strKey)
    {
        String strIntValues =(String) graphicObjStringMap.get(strKey);
        StringTokenizer strTokenizer = new StringTokenizer(strIntValues,ARRAY_TOKENIZER);
        // Empty '~' sections are dropped by StringTokenizer, so the array length matches the
        // number of values. An unparsable entry becomes 0 in its slot, and a missing key throws a
        // NullPointerException.
        int intTokens[] = new int[strTokenizer.countTokens()];
        String strNext;
        int nNext=0;
        int nIntValue;
        while(strTokenizer.hasMoreTokens())
        {
            strNext = strTokenizer.nextToken();
            if(strNext.length() > 0)
            {
                try
                {
                    nIntValue = Integer.parseInt(strNext);
                    intTokens[nNext] = nIntValue;
                    nNext++;
                }
                catch(Exception e)
                {
                    intTokens[nNext] = 0;
                    nNext++;
                    LogObject.logError("Error in Parsing "+strKey+" Value="+graphicObjStringMap.get(strKey));
                    LogObject.logError(e);
                }
            }
        }
        return intTokens;
    }

    /**
     * Gets the value as long array.
     * 
     * @param strKey
     *            the key
     * @return the value as long array
     */
    public long[] getValueAsLongArray (String strKey)
    {
        String strLongValues =(String) graphicObjStringMap.get(strKey);
        StringTokenizer strTokenizer = new StringTokenizer(strLongValues,ARRAY_TOKENIZER);
        long longTokens[] = new long[strTokenizer.countTokens()];
        String strNext;
        int nNext=0;
        long nLongValue;
        while(strTokenizer.hasMoreTokens())
        {
            strNext = strTokenizer.nextToken();
            if(strNext.length() > 0)
            {
                try
                {
                    nLongValue = Long.parseLong(strNext);
                    longTokens[nNext] = nLongValue;
                    nNext++;
                }
                catch(Exception e)
                {
                    longTokens[nNext] = 0;
                    nNext++;
                    LogObject.logError("Error in Parsing "+strKey+" Value="+graphicObjStringMap.get(strKey));
                    LogObject.logError(e);
                }
            }
        }
        return longTokens;
    }    
    /**
     * Gets the value as string.
     * 
     * @param strKey
     *            the key
     * @return the value as string
     */    
    public String getValueAsString(String strKey)
    {
    	System.out.println("(String)graphicObjStringMap.get(strKey)"+(String)graphicObjStringMap.get(strKey));
        // Returns null when the key is absent.
        return (String)graphicObjStringMap.get(strKey);
    }

    /**
     * Gets the value as string array.
     * 
     * @param strKey
     *            the key
     * @return the value as string array
     */
    public String[] getValueAsStringArray (String strKey)
    {
        String strValues =(String) graphicObjStringMap.get(strKey);
        StringTokenizer strTokenizer = new StringTokenizer(strValues,ARRAY_TOKENIZER);
        String strTokens[] = new String[strTokenizer.countTokens()];
        String strNext;
        int nNext=0;
        while(strTokenizer.hasMoreTokens())
        {
            strNext = strTokenizer.nextToken();
            strTokens[nNext] = strNext;
            nNext++;
        }
        return strTokens;
    }
}
