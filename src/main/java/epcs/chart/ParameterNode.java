/*
 * Holds one parameter of a tree-shaped message definition as a Swing tree node, with its data
 * type, value, occurrence limits, visibility and length bounds, and converts the tree to and from
 * XML. Ordinary members are tree children. Further members can sit in a side map of relations
 * keyed by an integer position, and loadFromXML moves a matched optional one into the child list.
 * A node that may repeat keeps a mould, which createSequenceOfChild clones into numbered
 * instances. loadFromXML fills values from a JDOM element and storeToXML writes them back,
 * throwing on the first missing or badly sized value, while checkXML walks the same way but
 * collects missing names in one list shared by every node.
 */
package epcs.chart;

import epcs.util.LogObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.jdom.Element;

/**
 * Extends DefaultMutableTreeNode, so the tree API (children, getParent, add, remove) supplies the
 * structure; toString returns the name, so a JTree shows names and getTotalChildCount compares
 * nodes by name.
 */
public class ParameterNode extends DefaultMutableTreeNode {
	
	/**
	 * Value kinds, written out as the typeofvalue attribute: NORMAL emits no attribute and stores
	 * strValue, SQL stores strValue under the attribute, and REF stores m_strReference instead of
	 * the value.
	 */
	public static final byte VALUE_TYPE_NORMAL = 0;

	public static final byte VALUE_TYPE_SQL = 1;

	public static final byte VALUE_TYPE_REF = 2;

	/**
	 * Data type codes parsed by convDataTypeToByte; only SEQUENCE and CHOICE make storeToXML and
	 * checkXML recurse into children instead of writing a value.
	 */
	public static final byte DATATYPE_INTEGER = 1;

	public static final byte DATATYPE_STRING = 2;

	public static final byte DATATYPE_BYTE = 3;

	public static final byte DATATYPE_BIT = 4;

	public static final byte DATATYPE_CHOICE = 5;

	public static final byte DATATYPE_SEQUENCE = 6;

	/**
	 * Has no text name in either converter, so it can only be set directly.
	 */
	public static final byte DATATYPE_CHOICE_SEQUENCE = 15;

	public static final byte DATATYPE_TEXT = 7;

	public static final byte DATATYPE_HEXBINARY = 8;

	public static final byte DATATYPE_BINARY = 9;

	public static final byte DATATYPE_BCD = 10;

	public static final byte DATATYPE_BOOLEAN = 11;

	public static final byte DATATYPE_BCDDIGIT = 12;

	public static final byte DATATYPE_OCTET_STRING = 13;

	public static final byte DATATYPE_OCTET = 14;

	/**
	 * Visibility codes set from one letter by setVisibility; only EDITABLE nodes have their value,
	 * reference and string length enforced when storing.
	 */
	public static final byte VISIBILITY_EDITABLE = 1;

	public static final byte VISIBILITY_NONEDITABLE = 2;

	public static final byte VISIBILITY_NOTVISIBLE = 3;
	
	/**
	 * Thrown by storeToXML for a missing or wrongly sized value, carrying the node that failed so
	 * a caller can point at it.
	 */
	public static class XMLStoringException extends Exception
	{
		ParameterNode m_objParam = null;

		public XMLStoringException(ParameterNode p_objParam) {
			m_objParam = p_objParam;
		}

		public ParameterNode getErrorNode() {
			return m_objParam;
		}
	}
	
    /**
     * Matches integer, choice, sequence, string, boolean, octet_string and octet in any case, but
     * Byte, Bit, Text, hexBinary, Binary and BCD only in exactly that case, so "byte" gives -1.
     * Unknown names give -1, and a null name throws NullPointerException at the first
     * equalsIgnoreCase.
     */
    public static byte convDataTypeToByte(final String strDataType)
    {
        if(strDataType.equalsIgnoreCase("integer"))
            return ParameterNode.DATATYPE_INTEGER;
        else if(strDataType.equals("Byte"))
            return ParameterNode.DATATYPE_BYTE;
        else if(strDataType.equals("Bit"))
            return ParameterNode.DATATYPE_BIT;
        else if(strDataType.equalsIgnoreCase("choice"))
            return ParameterNode.DATATYPE_CHOICE;            
        else if(strDataType.equalsIgnoreCase("sequence"))
            return ParameterNode.DATATYPE_SEQUENCE;
		else if(strDataType.equalsIgnoreCase("string"))
			return ParameterNode.DATATYPE_STRING;
		else if(strDataType.equals("Text"))
			return ParameterNode.DATATYPE_TEXT;
		else if(strDataType.equals("hexBinary"))
			return ParameterNode.DATATYPE_HEXBINARY;
		else if(strDataType.equals("Binary"))
			return ParameterNode.DATATYPE_BINARY;
		else if(strDataType.equals("BCD"))
			return ParameterNode.DATATYPE_BCD;
		else if(strDataType.equalsIgnoreCase("boolean"))
			return ParameterNode.DATATYPE_BOOLEAN;
		else if(strDataType.equalsIgnoreCase("octet_string"))
			return ParameterNode.DATATYPE_OCTET_STRING;
		else if(strDataType.equalsIgnoreCase("octet"))
			return ParameterNode.DATATYPE_OCTET;
		return -1;
    }

    /**
     * Maps back only ten codes; hexBinary, BCD digit, octet, octet string and choice sequence all
     * fall to "Not Known", so a round trip through convDataTypeToByte is not exact for them.
     */
    public static String convDataTypeToString(final int p_nDataType)
    {
        switch(p_nDataType) 
        {
            case ParameterNode.DATATYPE_INTEGER:return("Integer");
            case ParameterNode.DATATYPE_BYTE:return("Byte");
            case ParameterNode.DATATYPE_BIT:return("Bit");
            case ParameterNode.DATATYPE_CHOICE:return("Choice");            
            case ParameterNode.DATATYPE_SEQUENCE:return("Sequence");
            case ParameterNode.DATATYPE_STRING:return("String");
            case ParameterNode.DATATYPE_TEXT:return("Text");
            case ParameterNode.DATATYPE_BINARY:return("Binary");
            case ParameterNode.DATATYPE_BCD:return("BCD");
            case ParameterNode.DATATYPE_BOOLEAN:return("Boolean");
            default:return("Not Known");
        }
    }

	/**
	 * Builds one numbered instance of a repeating parameter by deep-cloning the template and
	 * renaming it. Any "[..." suffix is cut first: template "Item" with idx 2 gives "Item [2]",
	 * while "Item [3]" with idx 5 gives "Item  [5]", because the space before the bracket is kept
	 * and another is added. The index is also stored as the child index, which
	 * getChildOrRelationAt searches by.
	 */
	public static ParameterNode createSequenceOfChild(ParameterNode tempNode,
			int idx) {

		ParameterNode objParam = (ParameterNode) tempNode.clone();
		int nIdx = tempNode.getName().indexOf('[');
		if (nIdx != -1) {
			objParam.setName(tempNode.getName().substring(0, nIdx) + " [" + idx
					+ "]");
		} else {
			objParam.setName(tempNode.getName() + " [" + idx + "]");
		}
		// Each generated instance is a single, mandatory occurrence
		objParam.setMaxOccurs(1);
		objParam.setMinOccurs(1);
		objParam.setChildIndex(idx);
		objParam.bIsOptional = false;
		return objParam;
	}
	
	private String m_strName = null;

	/**
	 * Drives structure and validation; m_bytMappedType is kept separately and only picks the rule
	 * name in setMappedType.
	 */
	private byte m_bytDataType = DATATYPE_STRING;

	private byte m_bytMappedType = DATATYPE_STRING;

	/**
	 * Side members keyed by Integer position. addRelation records this node as their ancestor, but
	 * they are not tree children, so their getParent is not set by it.
	 */
	HashMap m_hmRelations = new HashMap(2);

	private int m_nLength = 0;

	private byte m_bVisibility = VISIBILITY_EDITABLE;

	boolean bIsOptional = false;

	/**
	 * Above 1 marks a repeating node whose children are numbered instances; storeToXML then writes
	 * no tag for the node itself and tags each instance with this node's name.
	 */
	private int m_nMaxOccurs = 1;

	private int m_nMinOccurs = 1;

	/**
	 * Text value for the NORMAL and SQL kinds; on repeating nodes loadFromXML and
	 * createSequenceOFChilderen overwrite it with an instance count such as "3 instances".
	 */
	private String strValue = null;
	
	/**
	 * Display elements, with their actual values in m_arlPermissibleValues; the two lists match
	 * index by index only while every addPermissibleValue call passes a non-null actual value.
	 */
	private ArrayList m_arlPermissibleEle = new ArrayList(0);

	private ArrayList m_arlPermissibleValues = null;

	private int m_nRangeMax = 0;

	private int m_nRangeMin = 0;

	/**
	 * Template cloned for each instance of a repeating node; createSequenceOFChilderen and the
	 * repeating branch of loadFromXML need it set before they run.
	 */
	private ParameterNode m_objMould = null;

	/**
	 * Position assigned by createSequenceOfChild and searched by getChildOrRelationAt.
	 */
	public int m_nChildIndex = 0;

	/**
	 * Swing editor attached to this node; clone shares it through the shallow copy rather than
	 * making a new one.
	 */
	private JComponent m_objWidget = null;

	private String m_strComment = null;

	/**
	 * Set directly by setRules, or by setMappedType for the BCD and octet types.
	 */
	private String m_strRule = null;
	
	/**
	 * Owner recorded by addRelation, kept apart from the tree parent.
	 */
	private ParameterNode m_objAncestor;
	
	private byte m_bytTypeOfValue = VALUE_TYPE_NORMAL;
		
	private String m_strReference;
	
	/**
	 * String length bounds checked when storing; a maximum of 0 means no upper bound.
	 */
	private int m_nMinLength = 0;
	
	private int m_nMaxLength = 0;

	private byte m_bRuleValue;

	private String m_completeName;

	/**
	 * Static, so every node in every tree adds to the same list; it only empties through
	 * clearMissingParamList.
	 */
	private static ArrayList missingParamList1=new ArrayList();
	
	public void addPermissibleValue(final String p_strPermissibleValue,
			final String p_strActualValue) {

		m_arlPermissibleEle.add(p_strPermissibleValue);
		if (p_strActualValue != null) {
			if (m_arlPermissibleValues == null)
				m_arlPermissibleValues = new ArrayList(3);
			m_arlPermissibleValues.add(p_strActualValue);
		}

	}

	/**
	 * The map holds one node per key, so a relation already at that index is replaced.
	 */
	public void addRelation(final ParameterNode p_objRelation,
			final int p_nIndex) {

		p_objRelation.setAncestor(this);
		m_hmRelations.put(new Integer(p_nIndex), p_objRelation);
	}

	/**
	 * Linear scan by exact, case-sensitive name that returns the first match or null; relations
	 * are not searched here, see relationByName.
	 */
	public ParameterNode childByName(final String p_strName) {
		ParameterNode objParam = null;
		Enumeration e = children();
		while (e.hasMoreElements()) {
			objParam = (ParameterNode) e.nextElement();
			if (objParam.getName().equals(p_strName)) {
				return (objParam);
			}
		}
		return null;
	}

	/**
	 * DefaultMutableTreeNode.clone returns a copy with no parent and no children, so each child is
	 * cloned recursively and added. Each relation is cloned and re-added so that its ancestor
	 * becomes the copy. Fields not reassigned here keep the shallow copy from Object.clone, so the
	 * permissible value lists are shared with the original, and the mould is also assigned by
	 * reference.
	 */
	public Object clone() {
		ParameterNode objParam = (ParameterNode) super.clone();
		ParameterNode objTempParam = null;
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				objTempParam = (ParameterNode) ((ParameterNode) children.get(i))
						.clone();
				objParam.add(objTempParam);
			}
		}

		objParam.m_bytDataType = this.m_bytDataType;
		// A fresh map keeps the copy's relations apart from the original's.
		objParam.m_hmRelations = new HashMap();
		Iterator i = this.m_hmRelations.keySet().iterator();
		Integer posn = null;
		while (i.hasNext()) {
			posn = (Integer) i.next();
			objTempParam = (ParameterNode) this.m_hmRelations.get(posn);
			objParam.addRelation((ParameterNode) objTempParam.clone(), posn);
		}
		objParam.m_nChildIndex = this.m_nChildIndex;
		objParam.m_nLength =  this.m_nLength;
		objParam.m_bVisibility =  this.m_bVisibility;
		objParam.bIsOptional =  this.bIsOptional;
		objParam.m_nMaxOccurs =   this.m_nMaxOccurs;
		objParam.m_nMinOccurs =  this.m_nMinOccurs;
		objParam.m_bytMappedType = this.m_bytMappedType;
		objParam.m_objMould = this.m_objMould;
		objParam.strValue = this.strValue;
		return objParam;
	}

	/**
	 * Rebuilds a repeating node from its mould, dropping all children and relations first. An
	 * instance at index 0 is always made, then indexes 1 up to minOccurs-1. With minOccurs 3 the
	 * children are [0], [1], [2] and the value is "3 instances". With minOccurs 0 there is still
	 * one child, but the value is "0 instance".
	 */
	public void createSequenceOFChilderen() {
		removeAllChildren();
		removeAllRelations();
		ParameterNode objChildParam = createSequenceOfChild(m_objMould, 0);
		add(objChildParam);
		ParameterNode objParam;
		int nCount = getMinOccurs();
		System.out.println("talmor : Name = "+this.getName());
		if (nCount != 0)
		{
			for (int i = 1; i < nCount; i++) {
				objParam = createSequenceOfChild(m_objMould, i);
				add(objParam);
			}
			setValue(nCount + " instances");
		} else {
			setValue(nCount + " instance");
		}

	}
	
	/**
	 * Prints each node's name and value depth first, casting every node to ParameterNode.
	 */
	public void debugPrint(TreeNode treeNode){
		System.out.println("Node Name: "+treeNode);
		System.out.println("Node Value: "+((ParameterNode) treeNode).getValue());
		for (int i=0; i<treeNode.getChildCount(); i++)
			debugPrint(treeNode.getChildAt(i));
	}
	
	private void debugPrintXML(Element rootNode){
		System.out.println(rootNode.getName());
		List _children = rootNode.getChildren();
		for (int i=0; i<_children.size(); i++)
			debugPrintXML((Element) _children.get(i));
	}

	public ParameterNode getAncestor() {
		return m_objAncestor;
	}

	public int getChildIndex() {
		return m_nChildIndex;
	}
	/**
	 * Returns the position in the child list of the first child with that name, and 0 when none
	 * matches, which looks the same as a match at position 0. loadFromXML uses it to replace an
	 * instance by name.
	 */
	public int getChildIndex(String name){
		Iterator _it = children.iterator(); 
		int i = 0;
		for (ParameterNode _node; _it.hasNext(); ++i ) {
			_node = (ParameterNode) _it.next(); 
			if (_node.getName().equals(name))
				return i;
		}

		return 0;
	}

	/**
	 * Looks up the relation at that index first, and otherwise scans the children for a matching
	 * child index. When no child matches, the loop ends holding the last child it visited, so that
	 * child is returned rather than null.
	 */
	public ParameterNode getChildOrRelationAt(int p_nIdx) {

		ParameterNode objParam; 
		if( ( objParam = (ParameterNode) m_hmRelations.get(new Integer(p_nIdx)) ) == null )
		{
			for(Iterator itr = children.iterator(); itr.hasNext(); )
			{
				objParam = (ParameterNode) itr.next();
				if (objParam.getChildIndex() == p_nIdx)
				{
					break;
				}
			}
		}
		return( objParam );
	}

	public String getComment() {
		return m_strComment;
	}

	public String getCompleteName() {
		
		return m_completeName;
	}

	public byte getDataType() {
		return m_bytDataType;
	}

	/**
	 * Builds a dotted path from the root down by prefixing each name while climbing parents. A
	 * node whose parent does not repeat, or that has no parent, gets " [0]" after its name. When
	 * the parent repeats, the name is written bare and the climb steps twice, so the repeating
	 * parent's own name is left out. C under a repeating B under A gives ".A [0].C"; with B not
	 * repeating it gives ".A [0].B [0].C [0]".
	 */
	public String getFullName() {
		String strName = "";
		ParameterNode node = this;
		while (node != null) {
			ParameterNode parentNode = (ParameterNode) node.getParent();
			if (parentNode != null && parentNode.getMaxOccurs() > 1) {
				strName = "." + node.getName() + strName;
				node = (ParameterNode) node.getParent();
			} else {
				strName = "." + node.getName() + " [0]" + strName;
			}
			node = (ParameterNode) node.getParent();
		}

		return strName;
	}

	public boolean getIsOptional() {
		return bIsOptional;
	}

	public int getLength() {
		return m_nLength;
	}

	public byte getMappedType() {
		return m_bytMappedType;
	}

	public int getMaxLength() {
		return m_nMaxLength;
	}

	public int getMaxOccurs() {
		return m_nMaxOccurs;
	}

	public int getMinLength() {
		return m_nMinLength;
	}

	public int getMinOccurs() {
		return m_nMinOccurs;
	}

	public ParameterNode getMould() {
		return m_objMould;
	}

	public String getName() {
		return m_strName;
	}

	public ArrayList getPermissibleEle() {
		return m_arlPermissibleEle;
	}

	/**
	 * Reverse of getPermissibleValue: finds the actual value and returns the display element at
	 * the same index, or returns the input itself when there are no actual values or no match.
	 */
	public String getPermissibleEle(final String p_strPermissibleValue) {

		if (m_arlPermissibleValues != null) {
			int idx = -1;
			if ((idx = m_arlPermissibleValues.indexOf(p_strPermissibleValue)) == -1)
				return p_strPermissibleValue;
			else
				return (String) m_arlPermissibleEle.get(idx);
		}
		return p_strPermissibleValue;
	}

	/**
	 * Maps a display element to its actual value by shared index, returning the input unchanged
	 * when no actual values exist or the element is unknown.
	 */
	public String getPermissibleValue(final String p_strPermissibleEle) {

		if (m_arlPermissibleValues != null) {
			int idx = -1;
			if ((idx = m_arlPermissibleEle.indexOf(p_strPermissibleEle)) != -1) {
				return (String) m_arlPermissibleValues.get(idx);
			} else {
				return p_strPermissibleEle;
			}
		}
		return p_strPermissibleEle;

	}

	public int getRangeMax() {
		return m_nRangeMax;
	}

	public int getRangeMin() {
		return m_nRangeMin;
	}

	public String getReference() {
		return (m_strReference);
	}

	public ParameterNode getRelationAt(final int nIndex) {
		return (ParameterNode) m_hmRelations.get(new Integer(nIndex));
	}

	public Iterator getRelations() {
		return m_hmRelations.values().iterator();
	}

	public int getRelationSize() {
		return m_hmRelations.size();
	}

	public String getRules() {
		return (m_strRule);
	}

	// Relations are discarded as soon as one of them has the same name as an existing child
	public int getTotalChildCount()
	{
		 Collection<ParameterNode> coll = m_hmRelations.values();
	        ArrayList<ParameterNode> list = new ArrayList<ParameterNode>(coll);
	        Enumeration e = children();
	        while (e.hasMoreElements())
	        {
	        	ParameterNode element=(ParameterNode) e.nextElement();
	        	for(ParameterNode par:list)
	        	{
	        		// Nodes are compared through toString, which is the name.
	        		if (par.toString().equals(element.toString())) {
	        			m_hmRelations.clear();
					}
	        	}
			}
		// With no clash the result is children plus relations, for example 3 children and 2
		// relations give 5; after a clash the result is just the 3 children.
		return getChildCount() + m_hmRelations.size();
	}

	public byte getTypeofvalue() {
		return m_bytTypeOfValue;
	}

	public String getValue() {
		return (strValue);
	}

	public byte getVisibility() {
		return m_bVisibility;
	}

	public JComponent getWidget()
	{
		return m_objWidget;
	}

	/**
	 * True only when actual values were supplied; display elements alone do not count.
	 */
	public boolean hasPermissibleValues()
	{
		return(m_arlPermissibleValues != null? m_arlPermissibleValues.size() > 0 : false );
	}

	/**
	 * Fills this subtree from an element of the same shape. Each child element is matched by name
	 * to a child, or failing that to a relation, and unmatched elements are logged and skipped. An
	 * element with children is treated as structure, and a leaf element as a value.
	 */
	public void loadFromXML(Element p_objElement) {
		if (p_objElement.getChildren().size() != 0) { // If its not an leaf node
			ParameterNode objParam = null;
			Element objEle = null;

			List lstChildren = p_objElement.getChildren();

			for (int i = 0; i < lstChildren.size(); i++) {
				objEle = (Element) lstChildren.get(i);
				if ((objParam = childByName(objEle.getName())) == null) {
					objParam = relationByName(objEle.getName());
				}
				if (objParam == null) {
					LogObject.logError("Mismatch in XML, While Loading Parameter " + p_objElement.toString());
					continue;
				}
				
				System.out.println("getDataType() "+getDataType()+"objEle.getName()  "+objEle.getName());
				// For a choice the matched alternative replaces all other children, so only the
				// chosen branch stays in the tree.
				if(getDataType() == DATATYPE_CHOICE)
				{
					removeAllChildren();
					add(objParam);
					objParam.loadFromXML(objEle);
				}
				// Consecutive elements with the same name become numbered instances built from
				// objParam's mould. For elements A, A, B where A repeats: instance "A [0]" loads
				// the first A, i moves to the second A, "A [1]" loads that, then i moves to B,
				// whose name differs, and the loop stops.
				if (objParam.getMaxOccurs() > 1) { // If we can have multiple
													// copies of the sub node
					System.out.println("inside (objParam.getMaxOccurs() > 1)");
					int j = 0;
					do {
						ParameterNode objParamChild = ParameterNode.createSequenceOfChild(objParam.getMould(), j++);
						objParamChild.loadFromXML(objEle);
						// An instance with the same name already present is removed and the fresh
						// one appended, so reloading replaces instances instead of duplicating
						// them, though a replaced instance ends up last.
						if (objParam.childByName(objParamChild.getName()) == null) {
							objParam.add(objParamChild);
							System.out.println("**** FRESH FTEID**");
							if(objParam.getName().equals("F_TEID")){
								debugPrint(objParam);
							}
							if(objParam.getName().equals("F_TEID")){
								System.out.println("BENO FTEID HASHCODE INTIALLY : "+objParam.hashCode()+" Parent is :"+objParam.getAncestor());
							}
						} else {
							if(objParam.getName().equals("F_TEID")){
								System.out.println("BENO   2nd in else FTEID HASHCODE : "+objParam.hashCode()+" Parent is :"+objParam.getAncestor());
								debugPrint(objParam);
							}
							objParam.remove(objParam.getChildIndex(objParamChild.getName()));
							objParam.add(objParamChild);
						}
						/*
						 * If the next element is also part of this multiple
						 * instance sequence, consume it here. i is stepped
						 * back after the loop so that the for loop fetches
						 * the first element that does not belong to it.
						 */
						i++;
						if(i < lstChildren.size())
							objEle = (Element) lstChildren.get(i);
						else
							break;
					} while (objEle.getName().equals(objParam.getName()));
					i--;
					if(objParam.getName().equals("F_TEID")){
						System.out.println("*************BENO Child count of F_TEID "+objParam.getChildCount());
						debugPrint(objParam);
					}
					// Writes the instance count into the node's value, in the same form
					// createSequenceOFChilderen uses.
					objParam.setValue(objParam.getChildCount() + " instances");
					System.err.println("663 objParam.getValue"+objParam.getValue());
				} else {
					System.out.println("in simple element"+objParam);
					objParam.loadFromXML(objEle);
				}
				// A matched optional node is now present, so it becomes mandatory, leaves the
				// relation map and is appended as a tree child; add moves it to the end if it
				// already was one.
				if (objParam.bIsOptional) {
					System.out
							.println("objParam in load xml******" + objParam);

					if (objParam.m_strName.equalsIgnoreCase("Type")) {
						System.out.println("objParam.bIsOptional value"
								+ objParam.bIsOptional);
					}

					objParam.bIsOptional = false;
					removeRelation(objParam);
					add(objParam);
				}
			}
		}

		else {
			String strValueType;
			// The attribute must be a decimal number or parseInt throws NumberFormatException;
			// without it the kind set earlier stays.
			if ((strValueType = p_objElement.getAttributeValue("typeofvalue")) != null) {
				m_bytTypeOfValue = (byte) Integer.parseInt(strValueType);
			}
			// The element text goes to the reference for REF and to the value for every other
			// kind.
			if (m_bytTypeOfValue == ParameterNode.VALUE_TYPE_REF) {
				m_strReference = p_objElement.getText();
				System.out.println("In loadfromXML m_strReference="
						+ m_strReference);

			} else {
				System.out.println(" In loadfromXML m_bytTypeOfValue="
						+ m_bytTypeOfValue);
				strValue = p_objElement.getText();
				System.out.println("In loadfromXML strValue=" + strValue);
			}

		}
	}

	public void printRel() {
		System.out.println(m_hmRelations);
	}

	/**
	 * Returns the first relation whose name matches exactly; HashMap order is unspecified, so with
	 * duplicate names the one found may vary.
	 */
	public ParameterNode relationByName(final String p_strName) {
		ParameterNode objParam = null;
		Iterator i = m_hmRelations.values().iterator();
		while (i.hasNext()) {
			objParam = (ParameterNode) i.next();
			System.out.println("[relationByName]"+objParam.getName());
			System.out.println("[relationByName]"+p_strName);
			if (objParam.getName().equals(p_strName))
				return (objParam);
		}
		return null;
	}

	public void removeAllRelations() {
		// Swaps in a new empty map; an iterator obtained earlier from getRelations keeps walking
		// the old one.
		m_hmRelations = new HashMap(2);
	}

	private void removeRelation(ParameterNode objParam)
	{
		// Removing through the values view drops the entry whose value equals the node, and since
		// equals is not overridden this goes by identity.
		Collection c = m_hmRelations.values();
		c.remove(objParam);
	}

	public void removeRelationAt(final int p_nIdx) {
		m_hmRelations.remove(new Integer(p_nIdx));
	}

	public void setAncestor(final ParameterNode p_objParamNode) {
		m_objAncestor = p_objParamNode;
	}

	public void setChildIndex(final int p_nIdx) {
		m_nChildIndex = p_nIdx;
	}

	public void setComment(final String p_strComment) {
		m_strComment = p_strComment;
	}

	public void setCompleteName(final String name) {
		m_completeName = name;
	}

	public void setDataType(final byte p_bytDataType) {
		m_bytDataType = p_bytDataType;
	}

	public void setIsOptional(final boolean p_bIsOptional) {
		bIsOptional = p_bIsOptional;
	}

	public void setLength(final int p_nLength) {
		m_nLength = p_nLength;
	}

	/**
	 * BCD and BCD digit set the rule "BCD", octet and octet string set "OCTET"; any other type
	 * leaves the rule as it was.
	 */
	public void setMappedType(final byte p_bytMappedType) {
		if (p_bytMappedType == DATATYPE_BCD ||
				p_bytMappedType == DATATYPE_BCDDIGIT) {
			m_strRule = "BCD";
		} else if (p_bytMappedType == DATATYPE_OCTET ||
				p_bytMappedType == DATATYPE_OCTET_STRING) {
			m_strRule = "OCTET";
		} 
		m_bytMappedType = p_bytMappedType;
	}

	public void setMaxLength(int nMaxLength) {
		m_nMaxLength = nMaxLength;
	}

	public void setMaxOccurs(final int p_nMaxOccurs) {
		m_nMaxOccurs = p_nMaxOccurs;
	}

	public void setMinLength(int nMinLength) {
		m_nMinLength = nMinLength;
	}

	public void setMinOccurs(final int p_nMinOccurs) {
		m_nMinOccurs = p_nMinOccurs;
	}

	public void setMould(final ParameterNode p_objNode) {
		m_objMould = p_objNode;
	}

	public void setName(final String p_strName) {
		m_strName = p_strName;
	}

	public void setRangeMax(final int nRangeMax) {
		m_nRangeMax = nRangeMax;
	}

	public void setRangeMin(final int nRangeMin) {
		m_nRangeMin = nRangeMin;
	}

	public void setReference(final String strRef) {
		m_strReference = strRef;
	}

	public void setRules(final String p_strRule) {
		m_strRule = p_strRule;
	}

	public void setTypeofvalue(final byte bTypeOfValue) {
		m_bytTypeOfValue = bTypeOfValue;
	}

	public void setValue(final String p_strValue) {
		strValue = p_strValue;
	}

	/**
	 * 'X' means editable, 'N' not visible and 'V' non-editable; any other letter leaves the
	 * visibility unchanged.
	 */
	public void setVisibility(final char p_nVisibility) {
		System.out.println(" 230 p_nVisibility=" + p_nVisibility);
		switch (p_nVisibility) {
		case 'X':
			m_bVisibility = VISIBILITY_EDITABLE;
			break;
		case 'N':
			m_bVisibility = VISIBILITY_NOTVISIBLE;
			break;
		case 'V':
			m_bVisibility = VISIBILITY_NONEDITABLE;
			break;
		}
		System.out.println("m_bVisibility in setVisibility=" + m_bVisibility);
	}

	public void setWidget(final JComponent p_objWidget) {
		m_objWidget = p_objWidget;
	}

	/**
	 * Serialises this subtree to an XML string, throwing XMLStoringException at the first editable
	 * parameter whose value or reference is empty or whose string length is out of bounds. An
	 * instance of a repeating parent is wrapped in the parent's name, and a non-repeating node in
	 * its own name. A repeating node itself gets no tag, so its instances appear directly. A
	 * non-NORMAL kind adds a typeofvalue attribute carrying its number.
	 */
	public String storeToXML(boolean bStoreOptional,boolean bChoice) throws Exception {
    	System.out.println(" In storeToXML m_bVisibility="+m_bVisibility);
		StringBuffer strBuf = new StringBuffer();
		ParameterNode objParent = null;
		String strName = null;
		if ((objParent = (ParameterNode) getParent()) != null
				&& objParent.getMaxOccurs() > 1) {
			strName = objParent.m_strName;
			System.out.println(" In storeToXML 779 m_strName ="+m_strName);
			if (m_bytTypeOfValue == VALUE_TYPE_NORMAL)
			{
				System.out.println(" In storeToXML 782 m_bytTypeOfValue="+m_bytTypeOfValue);
					strBuf.append("<" + strName + ">");
				
				
			}
			else{
				System.out.println(" In storeToXML 788 m_bytTypeOfValue="+m_bytTypeOfValue);
				strBuf.append("<" + strName + " typeofvalue" + " = \"" + m_bytTypeOfValue + "\">");
		}
		} else if (m_nMaxOccurs <= 1)
		{
			strName = m_strName;
			System.out.println("In storeToXML 734 m_strName ="+m_strName);
			if (m_bytTypeOfValue == VALUE_TYPE_NORMAL){
				if(m_bytDataType!=ParameterNode.DATATYPE_SEQUENCE)
				{
					// Inside a choice a NORMAL node that is not a sequence writes a non-empty
					// value in front of its opening tag, and a leaf then writes it again inside
					// the tag.
					if(bChoice){
				if(strValue!=null && strValue.length() != 0)
					strBuf.append(strValue);
					}
				}
				strBuf.append("<" + strName + ">");
				
			}
			else{
				System.out.println("m_bytTypeOfValue in else"+m_bytTypeOfValue);
				strBuf.append("<" + strName + " typeofvalue" + " = \"" + m_bytTypeOfValue + "\">");
			}
		}

		ParameterNode objParam = null;
		// Sequence and choice nodes recurse into their children and write no value of their own,
		// whatever their value kind; a choice with no chosen child fails. bChoice tells each child
		// whether its parent is a choice.
		if (m_bytDataType == DATATYPE_SEQUENCE
				|| m_bytDataType == DATATYPE_CHOICE) {
			if(m_bytDataType == DATATYPE_CHOICE && this.getChildCount()==0)
			{
				System.out.println(" In storeToXML 785 m_bytDataType="+m_bytDataType+"\n getChildCount="+getChildCount());
				LogObject.logError("Error Storing to XML .. Mandatory parameter " + m_strName
						+ " missing");
				throw new XMLStoringException(this);
			}
			for (int i = 0; i < getChildCount(); i++) {
				objParam = (ParameterNode) getChildAt(i);
				if (objParam == null)
				{
					LogObject.logError("Error Storing to XML .. cannot find child");
					throw new Exception("Error Storing to XML .. cannot find child");
				}
				if(m_bytDataType == DATATYPE_CHOICE){
					strBuf.append(objParam.storeToXML(bStoreOptional,true));

				}
				else{
					strBuf.append(objParam.storeToXML(bStoreOptional,false));
				}
			}
		}
		else if (m_bytTypeOfValue == VALUE_TYPE_REF) {
			if ((m_strReference == null || m_strReference.length() == 0) && m_bVisibility == VISIBILITY_EDITABLE) {
				 LogObject.logError("Error Storing to XML .. Mandatory parameter " + m_strName
							+ " missing");
					throw new XMLStoringException(this);
			} else {
				strBuf.append(m_strReference);
			}
		}
		else if (m_bytTypeOfValue == VALUE_TYPE_NORMAL) {
			if ((strValue == null || strValue.length() == 0) && m_bVisibility == VISIBILITY_EDITABLE) {
				LogObject.logError("Error Storing to XML .. Mandatory parameter " + m_strName
						+ " missing");
				throw new XMLStoringException(this);
			} else {
				// With min 2 and max 5, "abcdef" (length 6) and "a" (length 1) both fail, while
				// "abc" passes; a max of 0 turns off the upper bound.
				if ((m_bytDataType == DATATYPE_STRING) && m_bVisibility == VISIBILITY_EDITABLE && ((strValue.length() < m_nMinLength) || (strValue.length() > m_nMaxLength && m_nMaxLength !=0))) {
					LogObject.logError("Error Storing to XML .. Parameter: " + m_strName + " -> length  not matching");
					throw new XMLStoringException(this);
				} else {
					strBuf.append(strValue);
				}
			}
		} 
		else if (m_bytTypeOfValue == VALUE_TYPE_SQL) {
			if ((strValue == null || strValue.length() == 0) && m_bVisibility == VISIBILITY_EDITABLE) {
				 LogObject.logError("Error Storing to XML .. Mandatory parameter " + m_strName
							+ " missing");
					throw new XMLStoringException(this);
			} else {
				strBuf.append(strValue);
			}
		}

		// strName stays null only for a repeating node without a repeating parent, which therefore
		// also writes no closing tag.
		if (strName != null) {
			strBuf.append("</" + strName + ">");
		}
		return (strBuf.toString());
	}

	/**
	 * Walks the tree like storeToXML and builds the same kind of string, but logs each problem and
	 * carries on instead of throwing. Empty mandatory values and a choice with nothing chosen add
	 * the node's name to the shared missing list. A wrongly sized string is logged and its value
	 * left out, but its name is not added. Call clearMissingParamList first, since entries from
	 * earlier calls remain.
	 */
	public String checkXML(boolean bStoreOptional,boolean bChoice) throws Exception {
		StringBuffer strBuf = new StringBuffer();
		ParameterNode objParent = null;
		String strName = null;
		if (m_bytDataType ==DATATYPE_BYTE) {
			System.out.println("Byte value check");
		}
		if (objParent != null)
		{
			System.out.println("objParent.getMaxOccurs() = "+objParent.getMaxOccurs());
		}
		if ((objParent = (ParameterNode) getParent()) != null
				&& objParent.getMaxOccurs() > 1) {
			strName = objParent.m_strName;
			System.out.println(" In storeToXML 779 m_strName ="+m_strName);
			if (m_bytTypeOfValue == VALUE_TYPE_NORMAL)
			{
				System.out.println(" In storeToXML 782 m_bytTypeOfValue="+m_bytTypeOfValue);
					strBuf.append("<" + strName + ">");
				
				
			}
			else{
				System.out.println(" In storeToXML 788 m_bytTypeOfValue="+m_bytTypeOfValue);
				strBuf.append("<" + strName + " typeofvalue" + " = \"" + m_bytTypeOfValue + "\">");
		}
		} else if (m_nMaxOccurs <= 1)
		{
			strName = m_strName;
			if (m_bytTypeOfValue == VALUE_TYPE_NORMAL){
				if(m_bytDataType!=ParameterNode.DATATYPE_SEQUENCE)
				{
					if(bChoice){
				if(strValue!=null && strValue.length() != 0)
					strBuf.append(strValue);
					}
				}
				strBuf.append("<" + strName + ">");
				
			}
			else{
				System.out.println("m_bytTypeOfValue in else"+m_bytTypeOfValue);
				strBuf.append("<" + strName + " typeofvalue" + " = \"" + m_bytTypeOfValue + "\">");
			}
		}

		ParameterNode objParam = null;
		if (m_bytDataType == DATATYPE_SEQUENCE
				|| m_bytDataType == DATATYPE_CHOICE) {
			if(m_bytDataType == DATATYPE_CHOICE && this.getChildCount()==0)
			{
				System.out.println("1249. In storeToXML m_bytDataType="+m_bytDataType+"\n getChildCount="+getChildCount());
				LogObject.logError("Error Storing to XML .. Mandatory parameter " + m_strName
						+ " missing");
				addMissingParam(m_strName);
			}
			for (int i = 0; i < getChildCount(); i++) {
				objParam = (ParameterNode) getChildAt(i);
				// A null child is logged and skipped rather than ending the walk.
				if (objParam == null)
				{
					LogObject.logError("Error Storing to XML .. cannot find child");
				}
				else{
					if(m_bytDataType == DATATYPE_CHOICE){
						strBuf.append(objParam.checkXML(bStoreOptional,true));

					}
					else{
						strBuf.append(objParam.checkXML(bStoreOptional,false));
					}
				}
			}
		} else if (m_bytTypeOfValue == VALUE_TYPE_REF) {
			if ((m_strReference == null || m_strReference.length() == 0) && m_bVisibility == VISIBILITY_EDITABLE) {
				 LogObject.logError("Error Storing to XML .. Mandatory parameter " + m_strName
							+ " missing");
				 addMissingParam(m_strName);
			} else {
				strBuf.append(m_strReference);
			}
		} else if (m_bytTypeOfValue == VALUE_TYPE_NORMAL) {
			if ((strValue == null || strValue.length() == 0) && m_bVisibility == VISIBILITY_EDITABLE) {
				LogObject.logError("Error Storing to XML .. Mandatory parameter " + m_strName
						+ " missing");
				addMissingParam(m_strName);
			} else {
				if ((m_bytDataType == DATATYPE_STRING) && ((strValue.length() < m_nMinLength) || (strValue.length() > m_nMaxLength && m_nMaxLength !=0)) && m_bVisibility == VISIBILITY_EDITABLE) {
					LogObject.logError("Error Storing to XML .. Parameter: " + m_strName + " -> length  not matching");
				} else {
					strBuf.append(strValue);
				}
			}
		} else if (m_bytTypeOfValue == VALUE_TYPE_SQL) {
			if ((strValue == null || strValue.length() == 0) && m_bVisibility == VISIBILITY_EDITABLE) {
				 LogObject.logError("Error Storing to XML .. Mandatory parameter " + m_strName
							+ " missing");
				 addMissingParam(m_strName);
			} else {
				strBuf.append(strValue);
			}
		}

		if (strName != null) {
			strBuf.append("</" + strName + ">");
		}
		return (strBuf.toString());
	}

	/**
	 * Duplicates are kept, so a name appears once for each failing node and call.
	 */
	public void addMissingParam(String strName) 
	{
		missingParamList1.add(strName);
	}
	/**
	 * Returns the shared list itself, so later checks change what the caller holds.
	 */
	public ArrayList getMissingParamList() 
	{	
		return missingParamList1;
	}
	public void clearMissingParamList() {
		if (missingParamList1 != null) {
			missingParamList1.clear();
		}
	}
	/**
	 * Returns the name, which a JTree displays and getTotalChildCount compares.
	 */
	public String toString() {
		return (this.m_strName);
	}
}
