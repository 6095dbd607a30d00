package epcs.intf.be;

/**
 *This is an Interface which needs to be implemented by all the classes for 
 *encoding or Message Framing 
 **/
 public interface MessageFramer
  {
 	/**
 	 *This method is used to decode the content of the byte array and populate the content
 	 *in the message
 	 *@param p_bytarrMsgContent
 	 *@throws Exception
 	 **/
   byte[] decode(byte[] p_bytarrMsgContent)throws Exception;
   /**
    *This method is used to frame the message fields
    *@throws Exception
    **/
   byte[] encode()throws Exception;
   
  }
