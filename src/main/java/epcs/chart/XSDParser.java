/*
 * Parses XSD schema text with JDOM and turns element declarations into a tree of ParameterNode
 * objects. doBuild parses the text, keeps the document and its root, and builds the tree for the
 * root's first child through handleElement. handleElement fills a node from its type, ref, name,
 * default and occurrence attributes, then passes each child tag to dispatchByType. dispatchByType
 * sends each tag by name to a handler that writes into the same node; only "element" children
 * become new nodes, attached to their parent. Named types and referenced elements are looked up
 * among the root's direct children, cached in two maps and handed out as clones. doBuild must run
 * first, because every lookup reads the stored document or root.
 */
package epcs.chart;

import epcs.util.LogObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class XSDParser
{
	private Document			m_objDoc				= null;
	private SAXBuilder			builder;
	/**
	 * Cache of referenced declarations, keyed by the JDOM Element of the declaration.
	 */
	private HashMap				m_hmReferencedNodes		= new HashMap();
	/**
	 * Cache of named types, keyed by the type name exactly as written in the type or base
	 * attribute.
	 */
	private HashMap				m_hmTypeNodes			= new HashMap();
	private Element				m_objRootEle			= null;
	/**
	 * extractDataType tests whether a type value contains this text anywhere, not whether it is a
	 * prefix, and treats any match as a built-in type.
	 */
	public static String		W3NAMESPACE				= "xs";

	/**
	 * Reads the file named from args[0] and joins its lines with no separator between them. It
	 * builds the tree for the root child whose name equals args[0] and shows it in a JTree window.
	 */
	public static void main(String args[])
	{
		try
		{
			XSDParser xsd = new XSDParser();
			FileReader fis = new FileReader("C:/LTE"+args[0]+".xsd");
			BufferedReader sr = new BufferedReader(fis);
			String str = new String();
			String tempstr = null;
			try
			{
				while ((tempstr = sr.readLine()) != null)
				{
					str = str + tempstr;
				}
			}
			catch (Exception e)
			{
				LogObject.logError(e);
			}
			xsd.doBuild(str);
			ParameterNode objParam = xsd.handleElement(xsd.findChildWithAttributeAndValue(xsd.getRootEle(), "name", args[0]), new ParameterNode(), null);
			ParameterNode objNode = null;
			for (Enumeration e = objParam.preorderEnumeration(); e.hasMoreElements();)
			{
				objNode = (ParameterNode) e.nextElement();
			}
			JFrame jf = new JFrame();
			jf.getContentPane().add(new JScrollPane(new JTree(objParam)));
			jf.show();
		}
		catch (Exception e)
		{
			LogObject.logError(e);
		}
	}

	/**
	 * getName gives the local name without the prefix, so "xs:sequence" matches "sequence". Tags
	 * not listed here are skipped with no effect.
	 */
	private void dispatchByType(Element p_objEle, ParameterNode p_objParamNode)
	{
		if (p_objEle.getName().equals("element"))
		{
			handleElement(p_objEle, new ParameterNode(), p_objParamNode);
		}
		if (p_objEle.getName().equals("sequence"))
		{
			handleSequence(p_objEle, p_objParamNode);
		}
		if (p_objEle.getName().equals("complexType"))
		{
			handleComplexType(p_objEle, p_objParamNode);
		}
		if (p_objEle.getName().equals("attribute"))
		{
			handleAttribute(p_objEle, p_objParamNode);
		}
		if (p_objEle.getName().equals("choice"))
		{
			handleChoice(p_objEle, p_objParamNode);
		}
		if (p_objEle.getName().equals("simpleContent"))
		{
			handleSimpleContent(p_objEle, p_objParamNode);
		}
		if (p_objEle.getName().equals("extension"))
		{
			handleExtension(p_objEle, p_objParamNode);
		}
		if (p_objEle.getName().equals("annotation"))
		{
			handleAnnotation(p_objEle, p_objParamNode);
		}
	}

	/**
	 * Returns the tree for the root's first child only. Other top-level declarations are reached
	 * only through type, base or ref lookups. Errors are logged and then rethrown.
	 */
	public ParameterNode doBuild(String strXSD) throws Exception
	{
		try
		{
			builder = new SAXBuilder();
			// external entities are not resolved while parsing the schema text
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			System.out.println("xsd String[paramete Node do build]");
				
			m_objDoc = builder.build(new StringReader(strXSD));
			
			m_objRootEle = m_objDoc.getRootElement();
			// Throws if the root has no child elements.
			return handleElement((Element) m_objRootEle.getChildren().get(0), new ParameterNode(), null);
		}
		catch (JDOMException e)
		{
			LogObject.logError(e);
			throw e;
		}
		catch (Exception e)
		{
			LogObject.logError(e); 
			throw e;
		}
	}

	/**
	 * The type attribute is checked before base. A namespaced value such as "xs:int" sets the data
	 * type and mapped type on this same node from "int", and the node is returned. Any other value
	 * returns a clone of the named type in place of the caller's node. handleExtension relies on
	 * that identity difference. With neither attribute, the node comes back unchanged.
	 */
	private ParameterNode extractDataType(Element objElement, ParameterNode objParam)
	{
		String strType;
		Attribute objAttrib;
		if ((objAttrib = objElement.getAttribute("type")) != null || (objAttrib = objElement.getAttribute("base")) != null)
		{
			if (objAttrib.getValue().indexOf(W3NAMESPACE) != -1)
			{
				strType = removeNamespace(objAttrib.getValue());
				objParam.setDataType(ParameterNode.convDataTypeToByte(strType));
				objParam.setMappedType(ParameterNode.convDataTypeToByte(strType));
			}
			else
			{
				return extractReferencedType(objAttrib.getValue()); 
			}
		}
		return objParam;
	}

	private void extractDefaultValue(Element objElement, ParameterNode objParam)
	{
		if (objElement.getAttribute("default") != null)
		{
			objParam.setValue(objElement.getAttribute("default").getValue());
		}
	}

	private void extractName(Element objElement, ParameterNode objParam)
	{
		String strName;
		if ((strName = objElement.getAttribute("name").getValue()) != null)
		{
			objParam.setName(strName);
		}
	}

	/**
	 * The empty node is stored before the declaration is built. A declaration that refers to
	 * itself then finds this placeholder instead of recursing without end. The finished clone
	 * replaces it, and each caller gets its own clone.
	 */
	private ParameterNode extractReferencedNode(Element p_objElement)
	{
		ParameterNode objDefinedNode = null;
		objDefinedNode = (ParameterNode) m_hmReferencedNodes.get(p_objElement);
		if (objDefinedNode == null)
		{
			objDefinedNode = new ParameterNode();
			m_hmReferencedNodes.put(p_objElement, objDefinedNode);
			objDefinedNode = (ParameterNode) handleElement(p_objElement, objDefinedNode, null).clone();
			handleRecursiveNodes(objDefinedNode, objDefinedNode);
			m_hmReferencedNodes.put(p_objElement, objDefinedNode);
		}
		objDefinedNode = (ParameterNode) objDefinedNode.clone();
		return objDefinedNode;
	}

	/**
	 * Uses the same placeholder-first caching as extractReferencedNode. The named type is searched
	 * only among the root's direct children. Its definition, such as a complexType, is dispatched
	 * straight into the placeholder node.
	 */
	private ParameterNode extractReferencedType(String strType)
	{
		ParameterNode objDefinedType = null;
		if ((objDefinedType = (ParameterNode) m_hmTypeNodes.get(strType)) == null)
		{
			Element objEle = findChildWithAttributeAndValue(m_objRootEle, "name", strType);
			m_hmTypeNodes.put(strType, objDefinedType = new ParameterNode());
			dispatchByType(objEle, objDefinedType);
			m_hmTypeNodes.put(strType, objDefinedType);
		}
		return (ParameterNode) objDefinedType.clone();
	}

	/**
	 * "unbounded" becomes Integer.MAX_VALUE. A value that is not a number is logged, and whatever
	 * was already set stays. The optional flag reads the node's current minOccurs, so a 0 set
	 * earlier also counts. Nothing here clears the flag.
	 */
	public void extractSequenceOf(Element p_objEle, ParameterNode p_objParamNode)
	{
		try
		{
			Attribute objAttr = p_objEle.getAttribute("maxOccurs");
			if (objAttr != null)
			{
				String strMaxOccurs = objAttr.getValue();
				if (strMaxOccurs.equals("unbounded"))
				{
					p_objParamNode.setMaxOccurs(Integer.MAX_VALUE);
				}
				else
				{
					p_objParamNode.setMaxOccurs(objAttr.getIntValue());
				}
			}
			objAttr = p_objEle.getAttribute("minOccurs");
			if (objAttr != null)
			{
				p_objParamNode.setMinOccurs(objAttr.getIntValue());
			}
			if (p_objParamNode.getMinOccurs() == 0)
			{
				p_objParamNode.bIsOptional = true;
			}
		}
		catch (Exception e)
		{
			LogObject.logError(e);
		}
	}

	/**
	 * Returns the first direct child of the root that has an attribute named "root", or null if
	 * there is none.
	 */
	public Element findChildWithAttribute(String strAttrName)
	{
		Element objCurrEle = null;
		objCurrEle = m_objDoc.getRootElement();
		List objChildList = objCurrEle.getChildren();
		for (int i = 0; i < objChildList.size(); i++)
		{
			objCurrEle = (Element) objChildList.get(i);
			if (objCurrEle.getAttribute("root") != null)
			{
				return objCurrEle;
			}
		}
		return null;
	}

	/**
	 * Searches only the parent's direct children, not deeper descendants. It returns the first
	 * match, or null.
	 */
	public Element findChildWithAttributeAndValue(Element p_objParentEle, String strAttrName, String value)
	{
		Element objCurrEle = null;
		List objChildList = p_objParentEle.getChildren();
		for (int i = 0; i < objChildList.size(); i++)
		{
			objCurrEle = (Element) objChildList.get(i);
			if ((objCurrEle.getAttribute(strAttrName) != null) && ((value.equals(objCurrEle.getAttribute(strAttrName).getValue()))))
			{
				return objCurrEle;
			}
		}
		return null;
	}

	/**
	 * Matches the "name" attribute of direct children. handleRef uses this to resolve ref values.
	 */
	public Element findChildWithName(Element p_objParentEle, String strEleName)
	{
		List objChildList = p_objParentEle.getChildren();
		for (int i = 0; i < objChildList.size(); i++)
		{
			Element objCurrEle = (Element) objChildList.get(i);
			String strName;
			if ((strName = objCurrEle.getAttributeValue("name")) != null && strName.equals(strEleName))
				return objCurrEle;
		}
		return null;
	}

	public Element getRootEle()
	{
		return m_objRootEle;
	}

	/**
	 * getChildText gives null when there is no documentation child, so the node's comment is set
	 * to null in that case.
	 */
	private void handleAnnotation(Element objElement, ParameterNode objParamNode)
	{
		objParamNode.setComment(objElement.getChildText("documentation"));
	}

	/**
	 * Reads settings from attribute declarations: the setting is picked by the name attribute and
	 * its value comes from default. For length, "8" gives min 0, max 8, length 8. "2:8" gives min
	 * 2, max 8, length 8. Any other token count changes nothing. An error is logged and skips the
	 * settings not yet reached.
	 */
	private void handleAttribute(Element p_objEle, ParameterNode p_objParamNode)
	{
		try
		{
			if (p_objEle.getAttribute("name").getValue().equals("length"))
			{
				String strLength = p_objEle.getAttribute("default").getValue();
				StringTokenizer lengthTokens = new StringTokenizer(strLength, ":");
				int nTokens = lengthTokens.countTokens();
				if (nTokens == 1)
				{
					int nLength = Integer.parseInt(lengthTokens.nextToken());
					p_objParamNode.setMaxLength(nLength);
					p_objParamNode.setLength(nLength);
					p_objParamNode.setMinLength(0);
				}
				else if (nTokens == 2)
				{
					int nLength = Integer.parseInt(lengthTokens.nextToken());
					p_objParamNode.setMinLength(nLength);
					nLength = Integer.parseInt(lengthTokens.nextToken());
					p_objParamNode.setMaxLength(nLength);
					p_objParamNode.setLength(nLength);
				}
			}
			else if (p_objEle.getAttribute("name").getValue().equals("GUIEdit"))
			{
				p_objParamNode.setVisibility(p_objEle.getAttribute("default").getValue().charAt(0));
			}
			else if (p_objEle.getAttribute("name").getValue().equals("defaultvalue"))
			{
				p_objParamNode.setValue(p_objEle.getAttribute("default").getValue());
			}
			else if (p_objEle.getAttribute("name").getValue().equals("List"))
			{
				String strList = p_objEle.getAttribute("default").getValue();
				if (strList.indexOf('=') != -1)
				{
					// Splitting "a=1;b=2" on both ';' and '=' gives a, 1, b, 2, which are read as
					// the pairs (a,1) and (b,2).
					StringTokenizer strToken = new StringTokenizer(p_objEle.getAttribute("default").getValue(), ";=");
					while (strToken.hasMoreTokens())
					{
						p_objParamNode.addPermissibleValue(strToken.nextToken(), strToken.nextToken());
					}
				}
				else
				{
					// Without '=', each item is its own value and label: "x;y" gives (x,x) and
					// (y,y).
					StringTokenizer strToken = new StringTokenizer(p_objEle.getAttribute("default").getValue(), ";");
					while (strToken.hasMoreTokens())
					{
						String token = strToken.nextToken();
						p_objParamNode.addPermissibleValue(token, token);
					}
				}
			}
			if (p_objEle.getAttribute("name").getValue().equals("mappedType"))
			{
				p_objParamNode.setMappedType(ParameterNode.convDataTypeToByte(p_objEle.getAttribute("default").getValue()));
			}
			if (p_objEle.getAttribute("name").getValue().equals("rangeMin"))
			{
				p_objParamNode.setRangeMin(Integer.parseInt(p_objEle.getAttribute("default").getValue()));
			}
			if (p_objEle.getAttribute("name").getValue().equals("rangeMax"))
			{
				p_objParamNode.setRangeMax(Integer.parseInt(p_objEle.getAttribute("default").getValue()));
			}
			if (p_objEle.getAttribute("name").getValue().equals("Rule"))
			{
				p_objParamNode.setRules(p_objEle.getAttribute("default").getValue());
			}
			if (p_objEle.getAttribute("name").getValue().equals("GUIName"))
			{
				// Overwrites the name that extractName set from the element's name attribute.
				p_objParamNode.setName(p_objEle.getAttribute("default").getValue());
			}
		}
		catch (Exception e)
		{
			LogObject.logError(e);
		}
	}

	/**
	 * Code 5 is set before the children are dispatched, so handleElement sees a parent of type 5.
	 * It then attaches each child element as a relation, not as a tree child. The choice's own
	 * occurrence limits are applied after the children.
	 */
	private void handleChoice(Element objEle, ParameterNode objParamNode)
	{
		List objChildList = objEle.getChildren();
		objParamNode.setDataType((byte) 5);
		objParamNode.setMappedType((byte) 5);
		for (int i = 0; i < objChildList.size(); i++)
		{
			Element objCurrEle = (Element) objChildList.get(i);
			dispatchByType(objCurrEle, objParamNode);
		}
		extractSequenceOf(objEle, objParamNode);
	}

	private void handleComplexType(Element objEle, ParameterNode objParamNode)
	{
		List objList = objEle.getChildren();
		for (int i = 0; i < objList.size(); i++)
		{
			Element objCurrEle = (Element) objList.get(i);
			dispatchByType(objCurrEle, objParamNode);
		}
	}

	/**
	 * Type resolution runs first and may swap in a cloned named-type node. A ref then swaps in a
	 * clone of the referenced declaration and drops the name and default from this element.
	 * Children are dispatched with this node as their parent. The returned node may therefore
	 * differ from the argument.
	 */
	public ParameterNode handleElement(Element objElement, ParameterNode objParamNode, ParameterNode objParentNode)
	{
		objParamNode = extractDataType(objElement, objParamNode);
		if (objParamNode.getDataType() == 11)
		{
			objParamNode.addPermissibleValue("0", "0");
			objParamNode.addPermissibleValue("1", "1");
		}
		if (objElement.getAttribute("ref") != null)
		{
			objParamNode = handleRef(objElement);
		}
		else
		{
			extractName(objElement, objParamNode);
			extractDefaultValue(objElement, objParamNode);
		}
		extractSequenceOf(objElement, objParamNode);
		List objChildList = objElement.getChildren();
		for (int i = 0; i < objChildList.size(); i++)
		{
			Element objCurrEle = (Element) objChildList.get(i);
			dispatchByType(objCurrEle, objParamNode);
		}
		// The child index is the parent's total child count before this node is added. Under a
		// type 5 parent, or when the node is optional, it is added as a relation at that index.
		// Otherwise it becomes a tree child.
		if (objParentNode != null)
		{
			objParamNode.setChildIndex(objParentNode.getTotalChildCount());
			if (objParentNode.getDataType() == 5)
			{
				objParentNode.addRelation(objParamNode, objParentNode.getTotalChildCount());
			}
			else
			{
				if (objParamNode.getIsOptional())
				{
					objParentNode.addRelation(objParamNode, objParentNode.getTotalChildCount());
				}
				else
				{
					objParentNode.add(objParamNode);
				}
			}
		}
		// This runs after the node is attached, and it changes that same object, so the parent
		// sees the result. The node, with its children, is cloned into the mould. Its children and
		// relations are then cleared and rebuilt by createSequenceOFChilderen, and it is retyped
		// to 6. The null check keeps a node that already has a mould from being wrapped twice.
		if ((objParamNode.getMould() == null) && (objParamNode.getMaxOccurs() > 1))
		{
			objParamNode.setMould((ParameterNode) objParamNode.clone());
			objParamNode.removeAllChildren();
			objParamNode.removeAllRelations();
			objParamNode.createSequenceOFChilderen();
			objParamNode.setDataType((byte) 6);
			objParamNode.setMappedType((byte) 6);
		}
		return objParamNode;
	}

	/**
	 * When base names a schema type, extractDataType returns a different node. That clone is
	 * discarded, and the base definition is dispatched directly into this node, so inherited
	 * content is merged here. A built-in base only sets the type. The extension's own children are
	 * processed after the base.
	 */
	private void handleExtension(Element objEle, ParameterNode p_objParamNode)
	{
		if (extractDataType(objEle, p_objParamNode) != p_objParamNode)
		{
			dispatchByType(findChildWithAttributeAndValue(m_objRootEle, "name", objEle.getAttributeValue("base")), p_objParamNode);
		}
		List objList = objEle.getChildren();
		for (int i = 0; i < objList.size(); i++)
		{
			Element objCurrEle = (Element) objList.get(i);
			dispatchByType(objCurrEle, p_objParamNode);
		}
	}

	/**
	 * Walks tree children and relations depth-first. A matching tree child is removed and a clone
	 * of objReferencedNode is appended. A matching relation is replaced at the matching entry's
	 * child index.
	 */
	public void handleRecursiveNodes(ParameterNode objParentNode, ParameterNode objReferencedNode)
	{
		ParameterNode objChild = null;
		for (Enumeration e = objParentNode.children(); e.hasMoreElements();)
		{
			objChild = (ParameterNode) e.nextElement();
			if (objChild.getName().equals(objReferencedNode))
			{
				objParentNode.remove(objChild);
				objParentNode.add((ParameterNode) objReferencedNode.clone());
			}
			else
			{
				handleRecursiveNodes(objChild, objReferencedNode);
			}
		}
		for (Iterator itr = objParentNode.getRelations(); itr.hasNext();)
		{
			objChild = (ParameterNode) itr.next();
			if (objChild.getName().equals(objReferencedNode))
			{
				objParentNode.removeRelationAt(objChild.getChildIndex());
				objParentNode.addRelation((ParameterNode) objReferencedNode.clone(), objChild.getChildIndex());
			}
			else
			{
				handleRecursiveNodes(objChild, objReferencedNode);
			}
		}
	}

	/**
	 * Looks up the declaration whose name equals the ref value verbatim. Its own occurrence limits
	 * are applied here; handleElement later applies the referencing element's limits on top.
	 */
	private ParameterNode handleRef(Element objElement)
	{
		String strName = objElement.getAttribute("ref").getValue();
		objElement = findChildWithName(m_objRootEle, strName);
		ParameterNode objDefinedNode = null;
		objDefinedNode = extractReferencedNode(objElement);
		extractSequenceOf(objElement, objDefinedNode);
		return objDefinedNode;
	}

	/**
	 * The sequence tag does not get a node of its own. Code 6, the "{...}" value and the
	 * sequence's occurrence limits all go onto the enclosing node before its children are
	 * dispatched.
	 */
	private void handleSequence(Element objEle, ParameterNode objParamNode)
	{
		List objList = objEle.getChildren();
		objParamNode.setDataType((byte) 6);
		objParamNode.setMappedType((byte) 6);
		objParamNode.setValue("{...}");
		extractSequenceOf(objEle, objParamNode);
		for (int i = 0; i < objList.size(); i++)
		{
			Element objCurrEle = (Element) objList.get(i);
			dispatchByType(objCurrEle, objParamNode);
		}
	}

	/**
	 * Only passes its children through, so extension and attribute tags write into the enclosing
	 * node.
	 */
	private void handleSimpleContent(Element objEle, ParameterNode objParamNode)
	{
		List objList = objEle.getChildren();
		for (int i = 0; i < objList.size(); i++)
		{
			Element objCurrEle = (Element) objList.get(i);
			dispatchByType(objCurrEle, objParamNode);
		}
	}

	/**
	 * Cuts at the first colon only: "xs:int" gives "int", and text with no colon is returned as
	 * is.
	 */
	private String removeNamespace(String strName)
	{
		int nIdx = -1;
		if ((nIdx = strName.indexOf(":")) != -1)
		{
			return strName.substring(nIdx + 1);
		}
		else
		{
			return strName;
		}
	}
}
