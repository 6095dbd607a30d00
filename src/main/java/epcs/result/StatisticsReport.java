/*
 * Builds a statistics report for one simulator scenario as a JDOM XML document, writes it to disk,
 * turns it into HTML through an XSL stylesheet and then deletes the intermediate XML file. The
 * constructor derives a default name and keeps showing SaveDailog until it returns true. When the
 * user approves, SaveDailog records the chosen path and calls createStatisticsReport. That method
 * runs createDocument (header elements and graph links), then createReport (GROUP and CALLS
 * elements from the message list), then save and the Xml2Html transform. All of these steps share
 * the document, the XML file and the base file name held in fields.
 */
package epcs.result;

import epcs.intf.db.StatisticsViewDAO;
import epcs.util.LogObject;
import epcs.util.MessageToUser;
import epcs.util.Xml2Html;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.ProcessingInstruction;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class StatisticsReport {

    /**
     * Chooser filter that passes only names ending in lowercase ".html"; the test looks at the
     * name alone, so directories are rejected unless their names end that way.
     */
    class MyFilter extends FileFilter {
        public boolean accept(File file) {
            String filename = file.getName();
            return filename.endsWith(".html");
        }
        public String getDescription() {
            return "HTML Files (*.html)";
        }
    }
    // Instance variables
    private File m_objXMLFile = null;
    /**
     * Built up in place by createDocument and createReport; loadDocument and setXMLDocument
     * replace it entirely.
     */
    private Document m_objXMLDocument = new Document();
    private String m_strSimulatorName = "";
    private String m_strScenarioName = "";
    private String m_strFromDate = "";
    private String m_strToDate = "";
    private String m_strExecStatus = "";
    private String m_strFailDesc = "";
    /**
     * Flat list of StatisticsViewDAO entries in which each group entry, whose value is the number
     * of event entries that follow it, comes before those entries; createReport depends on this
     * order.
     */
    private ArrayList m_arlMessage = new ArrayList();
    /**
     * Starts as the default name built in the constructor. setFileName replaces it with the chosen
     * path without its .html ending. After that it names the intermediate XML file, the HTML
     * output (with ".html" added) and the base of the graph image names.
     */
    private String m_strXMLFileName =null;
    /**
     * Used both as the href of the xml-stylesheet instruction and as the stylesheet passed to
     * Xml2Html.
     */
    private String m_strXSLFileName = "\\StatisticsReport.xsl";
    private boolean m_bBarGraphReqd = false;
    private boolean m_bLineGraphReqd = false;
    
    
    public StatisticsReport(String strSimulatorName, String strScenarioName,
                            String strFromDate,String strToDate,String strExecStatus,
                            String strFailDesc,ArrayList arlMessage,
                            StatisticsViewDialog statsFrame,boolean bBarGraphReqd,boolean bLineGraphReqd) {
        String strFromDateTemp = null;
        m_strSimulatorName = strSimulatorName;
        m_strScenarioName = strScenarioName;
        m_strFromDate = strFromDate;
        m_strToDate = strToDate;
        m_arlMessage = arlMessage;
        m_strExecStatus = strExecStatus;
        m_strFailDesc = strFailDesc;
        m_bBarGraphReqd = bBarGraphReqd;
        m_bLineGraphReqd = bLineGraphReqd;
        // Whitespace becomes "_" and then every non-word character is dropped, so a from-date "a
        // b-c" gives "a_bc" and the default name simulator_scenario_a_bc.
        strFromDateTemp = m_strFromDate.replaceAll("\\s", "_");
        strFromDateTemp = strFromDateTemp.replaceAll("\\W","");
        m_strXMLFileName =  m_strSimulatorName + "_" +m_strScenarioName + "_" + strFromDateTemp ;
        boolean b;
        // The dialog repeats until SaveDailog returns true, so construction blocks until a save
        // succeeds or the user cancels.
        do {
            b = SaveDailog(statsFrame);
        } while(!b);
    }    /**
     * Create the XMLDocument
     */
    private void createDocument() {        
        // The stylesheet instruction is added before the root is set, so it comes before the root
        // element in the written file.
        ProcessingInstruction objProcessingInstruction = new ProcessingInstruction("xml-stylesheet", "type='text/xsl' href='"+ m_strXSLFileName+"'");
        m_objXMLDocument.addContent(objProcessingInstruction);
        // This root is what createReport and deleteEvent later reach through getRootElement, so
        // createDocument has to run before them.
        Element root = new Element("ProcedureReport");
        m_objXMLDocument.setRootElement(root);
        Element Simulator = new Element("SimulatorName");
        Simulator.addContent(m_strSimulatorName);
        m_objXMLDocument.getRootElement().getChildren().add(Simulator);
        Element Scenario = new Element("ProcedureName");
        Scenario.addContent(m_strScenarioName);
        m_objXMLDocument.getRootElement().getChildren().add(Scenario);
        Element FromDate = new Element("FromDate");
        FromDate.addContent(m_strFromDate);
        m_objXMLDocument.getRootElement().getChildren().add(FromDate);
        Element ToDate = new Element("ToDate");
        ToDate.addContent(m_strToDate);
        m_objXMLDocument.getRootElement().getChildren().add(ToDate);
        Element ExecStatus = new Element("ExecStatus");
        ExecStatus.addContent(m_strExecStatus);
        m_objXMLDocument.getRootElement().getChildren().add(ExecStatus);
        Element FailDesc = new Element("FailDesc");
        FailDesc.addContent(m_strFailDesc);
        m_objXMLDocument.getRootElement().getChildren().add(FailDesc);
        
        // Only the text after the last backslash is kept, so the links hold just the file name.
        // With no backslash, lastIndexOf gives -1 and the whole name is kept. For example,
        // C:\StatisticsReport\sim_scn_a_bc gives sim_scn_a_bc_Bar.png.
        String strGraphFileName= m_strXMLFileName.substring(m_strXMLFileName.lastIndexOf('\\')+1);
        if (m_bBarGraphReqd){
            String strBarFileName = strGraphFileName + "_Bar.png";        
            Element GraphElement = new Element("BarGraphLink");
            GraphElement.addContent(strBarFileName);
            m_objXMLDocument.getRootElement().getChildren().add(GraphElement);
        }
        
        if(m_bLineGraphReqd){
            String strLineFileName = strGraphFileName + "_Line.png";
            Element GraphElement = new Element("LineGraphLink");
            GraphElement.addContent(strLineFileName);
            m_objXMLDocument.getRootElement().getChildren().add(GraphElement);
        }
    }
    
    /**
     * create Report::
     */
    public void createReport() {
        String strName = null;
        Long Count;
        String strCount = null, strDesc = null;
        Element objEleGrp = null;
        StatisticsViewDAO statsEleDAO = null;
        StatisticsViewDAO statsGrpDAO = null;
        Element objCalls = null;
        // Each group entry is followed by as many event entries as its value
        for (int i = 0; i < m_arlMessage.size(); ) {
            objEleGrp = new Element("GROUP");
            statsGrpDAO = (StatisticsViewDAO)m_arlMessage.get(i);            
            objEleGrp.setAttribute("GroupName", statsGrpDAO.getName());
            // j covers the getValue() entries right after the group entry. For [G(2), e1, e2,
            // H(1), e3] the first pass reads indexes 1 and 2, then i moves by 2+1 to 3, H's index.
            // A count of 0 gives an empty GROUP, and a count larger than the entries left makes
            // get(j) throw.
            for (int j = i + 1; j <= i + statsGrpDAO.getValue(); j++) {
                statsEleDAO = (StatisticsViewDAO)m_arlMessage.get(j);
                objCalls = new Element("CALLS");
                
                strName = statsEleDAO.getName();
                Element eventName = new Element("EventName");
                eventName.addContent(strName);
                objCalls.addContent(eventName);
                // The event's value is written as decimal text in EventCount.
                Count = new Long(statsEleDAO.getValue());
                strCount = Count.toString();
                Element eventCount = new Element("EventCount");
                eventCount.addContent(strCount);
                objCalls.addContent(eventCount);
                strDesc = statsEleDAO.getDesc();
                Element eventDesc = new Element("EventDesc");
                eventDesc.addContent(strDesc);
                objCalls.addContent(eventDesc);
                objEleGrp.getChildren().add(objCalls);
            }
            // The sum is a long; the compound assignment narrows it back into the int index.
            i += statsGrpDAO.getValue() + 1L;
            // Each group is attached after its CALLS children, so groups follow the header
            // elements in list order.
            m_objXMLDocument.getRootElement().getChildren().add(objEleGrp);
        }
    }

    /**
     * Creates the Document
     * Generated the Code(Xml Data)
     * @param strName
     * @return
     */
    public boolean createStatisticsReport(String strName) {
        try {
            File folder = new File(strName, "HTML");
            // The XML goes to the chosen path with no extension, and the HTML goes to the same
            // path plus ".html".
            m_objXMLFile = new File(strName);
            createDocument();
        } catch (Exception e) {
            LogObject.logError(e);
        }
        createReport();
        try {
            save();        
        } catch (Exception Ex) {                   
            MessageToUser.show('I', "Save error " + "\n" + Ex);            
            return false;
        }
        Xml2Html objXml2Html = new Xml2Html(m_objXMLFile.getPath(), m_strXSLFileName,
                                            m_strXMLFileName + ".html");
        try {
            objXml2Html.Transform();
        } catch (Exception e) {                   
            MessageToUser.show('I', "Save error " + "\n" + e);
            return false;
        }
        try {
            // When called from SaveDailog, m_strXMLFileName equals strName because setFileName ran
            // first, so this deletes the intermediate XML file; any failure here is ignored.
            File delfile = new File(m_strXMLFileName);
            delfile.delete();
        } catch (Exception e) {
        }
        return true;
    }
    /**
     * delete the event based on the eventname and eventcount
     * @param strEventName  eventName
     * @param strEventCount   eventcount
     */
    public void deleteEvent(String strEventName, String strEventCount) {
        // Only direct children of the root are examined, and a match changes just the in-memory
        // document until save writes it out.
        List cds = m_objXMLDocument.getRootElement().getChildren();
        for (int i = 0; i < cds.size(); i++) {
            Element next = (Element)cds.get(i);
            // Only root children carrying both eventName and eventCount attributes are compared; a
            // child lacking either is skipped.
            if (next.getAttributeValue("eventName") != null &&
                next.getAttributeValue("eventCount") != null &&
                next.getAttributeValue("eventName").equals(strEventName) &&
                next.getAttributeValue("eventCount").equals(strEventCount))
                next.detach();
        }
    }

    /**
     *
     * @return Default filename
     */
    public String getDefaultFileName() {
        return m_strXMLFileName;
    }

    /**
     *
     * @return return the selection FromDate
     */
    public String getFromDate() {
        return m_strFromDate;
    }

    /**
     *
     * @return arraylist containg all event names and event counts.
     */
    public ArrayList getMessage() {
        // Returns the list itself, so changes made by the caller show up in a later createReport.
        return m_arlMessage;
    }

    /**
     *
     * @return Scenario name.
     */
    public String getScenarioName() {
        return m_strScenarioName;
    }

    /**
     *
     * @return Simulator name.
     */
    public String getSimulatorName() {
        return m_strSimulatorName;
    }

    /**
     *
     * @return ToDate(selection date in statisticsViewQueryDialog)
     */
    public String getToDate() {
        return m_strToDate;
    }

    /**
     *
     * @return Document.
     */
    public Document getXMLDocument() {
        return m_objXMLDocument;
    }

    /**
     *
     * @return XMLfiles saved in the hard disk.
     */
    public File getXMLFile() {
        return m_objXMLFile;
    }


    /**
     *
     * @param objFile
     * @throws JDOMException
     * @throws IOException
     */
    private void loadDocument(File objFile) throws JDOMException, IOException {
        SAXBuilder builder = new SAXBuilder();
        // Replaces the whole document, dropping anything that createDocument and createReport
        // built.
        m_objXMLDocument = builder.build(objFile);
    }
    
    /**
     * save and output the document(xmlcode)
     * @throws IOException
     */
    public void save() throws IOException {
        XMLOutputter outputter = new XMLOutputter();
        // Output is indented with line breaks. FileWriter creates or overwrites the file at
        // m_objXMLFile, so that field must be set first, as createStatisticsReport does.
        outputter.setIndent(true);
        outputter.setNewlines(true);
        FileWriter writer = new FileWriter(m_objXMLFile);
        outputter.output(m_objXMLDocument, writer);
        writer.close();
    }

    /**
     * Shows the save dialog and writes the report; returns false when the dialog should be shown again.
     */
    public boolean SaveDailog(StatisticsViewDialog statsFrame) {
        JFileChooser chooser;        
            chooser = new JFileChooser();
            // On Windows a leading backslash makes this folder relative to the current drive's
            // root; mkdirs creates it when absent so the chooser can open there.
            File tempFile = new File("\\StatisticsReport");
            tempFile.mkdirs();
            File filFilename = new File("\\StatisticsReport\\"+m_strXMLFileName);
            chooser.addChoosableFileFilter(new MyFilter());
            chooser.setCurrentDirectory(tempFile);
            // Preselects the default name, so approving without typing saves under it.
            chooser.setSelectedFile(filFilename);
            int result = chooser.showSaveDialog(statsFrame);
            switch (result) {
            case JFileChooser.APPROVE_OPTION:
                String fileName = chooser.getSelectedFile().toString();
                // A trailing .html in any case is removed, so report.HTML becomes report and the
                // base name never carries the extension.
                if (fileName.length() >= 5 &&
                    fileName.substring(fileName.length() - 5,
                                       fileName.length()).equalsIgnoreCase(".html"))
                    fileName = fileName.substring(0, fileName.length() - 5);
                // A name ending in a backslash has no file part, and returning false reopens the
                // dialog.
                if (fileName.endsWith("\\")) {                   
                    MessageToUser.show('I', "Enter File Name");
                    return false;
                } else {
                    setFileName(fileName);
                    File file = new File(fileName + ".html");
                    try {
                        // An existing HTML file needs confirmation. Yes writes the report and
                        // returns its result, No returns false to reopen the dialog, and closing
                        // the prompt leaves the switch and ends with true.
                        if (file.exists()) {
                            int answer = JOptionPane.showConfirmDialog(statsFrame,
                                                                       file.getName() +
                                                                       " already exists.\n" +
                                                                       "Do you wish to overwrite the file?",
                                                                       "Save",
                                                                       JOptionPane.YES_NO_OPTION,
                                                                       JOptionPane.QUESTION_MESSAGE);
                            switch (answer) {
                            case JOptionPane.YES_OPTION:
                                boolean bSuccess = createStatisticsReport(fileName);                                
                                if (bSuccess)
                                    return true;
                                else
                                    return false;
                                
                            case JOptionPane.NO_OPTION:
                                return false;
                            default:
                                break;
                            }
                        } else if (file.createNewFile()) {
                            boolean bSuccess = createStatisticsReport(fileName);                            
                            if (bSuccess) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    } catch (IOException ioe) {                        
                        MessageToUser.show('I', "Save error " + "\n" + ioe);
                        return false;
                    }
                }
                break;
            // Cancel returns true, which ends the constructor's loop without producing a report.
            case JFileChooser.CANCEL_OPTION:
                return true;                
            default:
                break;
            }
        return true;
    }

    /**
     *
     * @param strFileName
     */
    public void setFileName(String strFileName) {
        // Sets the base used for the XML path, the HTML name and the graph links, so it must be
        // called before createStatisticsReport.
        m_strXMLFileName = strFileName;
    }

    /**
     *
     * @param string
     * set the From date
     */
    public void setFromDate(String string) {
        m_strFromDate = string;
    }

    /**
     *
     * @param list
     * set the message list
     */
    public void setMessage(ArrayList list) {
        m_arlMessage = list;
    }

    /**
     *
     * @param string
     * set scenarioname
     */
    public void setScenarioName(String string) {
        m_strScenarioName = string;
    }

    /**
     *
     * @param string
     * set simulator name
     */
    public void setSimulatorName(String string) {
        m_strSimulatorName = string;
    }

    /**
     *
     * @param string
     * set the todate
     */
    public void setToDate(String string) {
        m_strToDate = string;
    }

    /**
     *
     * @param document
     * set the document(xmlcode)
     */
    public void setXMLDocument(Document document) {
        m_objXMLDocument = document;
    }

    /**
     *
     * @param file
     * set the file
     */
    public void setXMLFile(File file) {
        m_objXMLFile = file;
    }
}
