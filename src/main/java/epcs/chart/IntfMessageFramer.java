/*
 * Declares a message framer that encodes to bytes and decodes given content.
 */
package epcs.chart;

public interface IntfMessageFramer {

    public byte[] encode() throws Exception;

    public byte[] decode(byte[] arrByXmlMessageContent) throws Exception;

}
