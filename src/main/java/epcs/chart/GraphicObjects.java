package epcs.chart;

import epcs.common.AppProperties;

import java.awt.Graphics;
import java.util.ArrayList;

/**
 * Base for chart shapes; subclasses supply draw and hit testing. clone() is Object's shallow copy,
 * so a clone shares attachedObjectList and m_objAnalyzer with the original.
 */
public abstract class GraphicObjects implements Cloneable{
   protected String m_strObjType;// to store the object type
    protected int m_nX, m_nY;// coordinates of bounding rectangle
    protected int m_nWidth, m_nHeight;// width and height of the object
    protected int m_nHeadX, m_nHeadY;// headx headY = x+w /y+h
    protected int m_nIndex;// to store the index of the object
    protected int m_nErrorCode = -1; //to store the errorcode
    protected boolean m_bSelected; //specifies whether the object is currently selected or not
    protected boolean m_bError = false; //error flag of the object
    protected boolean m_bDragged = false;
    /**
     * Child objects in insertion order. The list is unchecked, so anything added through
     * setAttachedObjList is not type checked.
     */
    protected ArrayList attachedObjectList = new ArrayList(); //arraylist which contains the list of child objects
    protected int  m_nAnalyzerRef = 0;	//reference to the analyzer Object if any link with
    protected int m_nOutputRef = 0; //reference to the output Object if any
    protected boolean m_bVisible = true; //true if the object is visible
    protected Analyzer m_objAnalyzer;

    public GraphicObjects() {
        m_bVisible = true;
    }
    
    //attach an object to the attachedObjectList list
    public void attach(GraphicObjects grObj){
        attachedObjectList.add(grObj);
    }
    public void attachAt(int index, GraphicObjects grObj){
        attachedObjectList.add(index, grObj);
    }
    //detach an object from the attachedobjectlist
    public void detach(GraphicObjects grObj) {
        // If grObj is not attached, indexOf gives -1 and remove(-1) throws
        // IndexOutOfBoundsException. Matching uses equals, so only the first equal entry is
        // removed.
        attachedObjectList.remove(attachedObjectList.indexOf(grObj));
    }
    // draw routine
    public abstract void draw(Graphics g);
    //gets the reference value for an object
    public int getAnalyzerRef() {
        return m_nAnalyzerRef;
    }
    //returns the number of attached objects
     public int getAttachedObjectsSize(){
         return attachedObjectList.size();
     }
     
     //returns the attached object list
     public ArrayList getAttachedObjList() {
         // Returns the live list, not a copy; changes made through it change this object's
         // children.
         return this.attachedObjectList;
     }
      public boolean setAttachedObjList(ArrayList arrlst) {
         // Keeps the caller's list by reference, so later changes on either side are shared.
         // Always returns true.
         attachedObjectList = arrlst;
             return true;
     }
      
      //Clone method
        public GraphicObjects getClone() throws CloneNotSupportedException{
            // Shallow copy: the attached list is shared, not duplicated.
            return (GraphicObjects)clone();
        }
      
    
    
    public void setM_bError(boolean m_bError) {
        this.m_bError = m_bError;
    }

    public int getErrorCode() {
        return m_nErrorCode;
    }
        public int getHeight() {
        return m_nHeight;
    }
        public int getOutputRef() {
        return m_nOutputRef ;
    }

    public int getWidth() {
        return m_nWidth;
    }

    public int getX() {
        return m_nX;
    }

    public int getY() {
        return m_nY;
    }

    public int getHeadX() {
        // Recomputed on every call, so the cached field is only current after this getter runs.
        m_nHeadX = getX() + getWidth();
        return m_nHeadX;
    }

    public abstract boolean isClicked(int x, int y);

    public boolean isSelected() {
        return m_bSelected;
    }

    //gets the visibility of the object
     public boolean isVisible(){
        return m_bVisible;
    }

     //returns the information string of the object
    public String print() {
        StringBuffer info = new StringBuffer();
        info.append(toString());
        return (info).toString();
    }

    //setter for reference objects (analyzer reference)
    public void setAnalyzerRef( int nAnalyzerRef) {
        m_nAnalyzerRef = nAnalyzerRef;
    }

    public void setErrorCode(int errorCode) {
        m_nErrorCode = errorCode;
    }

    public void setOutputRef(int nOutputRef) {
        m_nOutputRef = nOutputRef;
    }

      //set the selection for an object
    public void setSelection(boolean bSelected) {
        // Hidden objects ignore selection changes and keep their previous state.
        if (m_bVisible) {
            this.m_bSelected = bSelected;
        }
    }

   //sets the visibility of an object
    public void setVisible(boolean bVisible) {
        m_bVisible = bVisible;
    }

    public void setX(int x) {
        m_nX = x;
    }

    public void setY(int y) {
        m_nY = y;
    }

    public void toggleSelection() {
        // Like setSelection, this does nothing while the object is hidden.
        if (m_bVisible) {
            if (this.m_bSelected) {
                this.m_bSelected = false;
            } else {
                this.m_bSelected = true;
            }
        }
    }
    
    public void alignToGrid()
    {
      // X is rounded up to a grid line, then moved back half a cell, so it lands mid-cell. With a
      // grid size of 20: x=25 gives (25+19)/20=2, then 40-10=30; x=0 gives -10.
      int nXGridNo = (int)(m_nX+AppProperties.X_GRIDSIZE-1)/AppProperties.X_GRIDSIZE;
      m_nX = nXGridNo*AppProperties.X_GRIDSIZE - (AppProperties.X_GRIDSIZE/2);           
      
      // Y snaps to the nearest grid line, with exact halves rounding down. With a grid size of 20:
      // y=30 gives 39/20=1, so 20; y=31 gives 40/20=2, so 40.
      int nYGridNo = (m_nY + (AppProperties.Y_GRIDSIZE/2) - 1)/AppProperties.Y_GRIDSIZE ;
      m_nY = nYGridNo*AppProperties.Y_GRIDSIZE ;
    }
}
