package epcs.util;

import java.io.FileOutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.transform.JDOMResult;
import org.jdom.transform.JDOMSource;

/**
 *XML To HTML Convertor.
 */
public class Xml2Html {

	private String m_strDocName = null;
	private String m_strSheetName = null;
	private String m_strHtmlFile = null;

	/**
	 * The paths are stored as given, and nothing is read until Transform runs.
	 */
	public Xml2Html( String strDocName, String strSheetName, String strHtmlFile )
	{
		m_strDocName = strDocName;
		m_strSheetName = strSheetName;
		m_strHtmlFile = strHtmlFile;
	}

	public void Transform() throws Exception
	{
		try {
			SAXBuilder builder;
			Document doc;
			Transformer transformer;
			JDOMSource source;
			JDOMResult result;
			XMLOutputter outp;
			FileOutputStream outHtml;

			// Build the Source from the xml document
			builder = new SAXBuilder();
			// Do not resolve external entities
			builder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			builder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			// The document is parsed before the sheet is loaded, so a bad document fails without
			// reading the sheet.
			doc = builder.build( m_strDocName );

			// Build the transformer from the XSLT sheet
			transformer = TransformerFactory.newInstance().newTransformer(
					new StreamSource( m_strSheetName ) );

			// Get the Source from the XML document
			source = new JDOMSource( doc );

			// Create a JDOMResult to store the transformation in JDOM format
			result = new JDOMResult();

			// Perform the transformation
			transformer.transform( source, result );

			// Get the resulting JDOM Document
			Document doc2 = result.getDocument();


			outp = new XMLOutputter();
			// This normalizes text whitespace and indents the output two spaces per level.
			outp.setTextNormalize(true);
			outp.setIndent( "  " );
	        outp.setNewlines( true );

			// The output file is created only after the transformation succeeds, so a failed
			// transform leaves any existing file untouched.
			outHtml = new FileOutputStream( m_strHtmlFile );
			try {
				outp.output( doc2, outHtml );
			} finally {
				// The stream is closed even when writing fails.
				outHtml.close();
			}
		 }
		 catch( Exception ex )
		 {
		 	// Every failure is rethrown as a plain Exception that holds only the text of the
		 	// cause, so the original type and stack trace are lost.
		 	throw new Exception( ex.toString() );
		 }
	}
}
