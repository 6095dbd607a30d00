/*
 * Static helpers that validate text-field input against a numeric data-type code and a length
 * limit, convert message objects to and from byte streams by reading or writing their public
 * fields reflectively in the order of a caller-supplied name list, and apply display rules to tree
 * parameter nodes. Each encoded primitive carries a two-byte length prefix before its value, and
 * decode skips that prefix, so encode and decode must be given the same field-name list in the
 * same order. handleRules is the entry point for rules: it routes to the BCD helpers or splits the
 * rule string and calls handleRule, which in turn calls handleRuleAction.
 */
package epcs.chart;

import epcs.util.LogObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.StringTokenizer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * This class contains the utility methods for accessing fields through
 * reflection by their names and working on byte arrays.
 */

public class MessageUtils {

	/**
	 * Shared counter behind generateUniqueNo; it starts at 1 and lives for the whole JVM.
	 */
	private static int nCurrUniqNo = 1;

	/**
	 * Null or empty is accepted; otherwise the value must be exactly one character from the set,
	 * so "7" and "#" pass while "12" fails.
	 */
	public static boolean checkBCDDigitValidity(String p_strValue) {
		String strValidChars = "0123456789*#";
		if (p_strValue == null || p_strValue.length() == 0)
			return true;
		else
			if (p_strValue.length() == 1
				&& strValidChars.indexOf(p_strValue) != -1)
				return true;
			else
				return false;
	}

	/**
	 * Accepts null or empty; otherwise every character must be a digit, '*' or '#', and the length
	 * must not exceed p_nLength, e.g. "12*" with limit 3 passes and with limit 2 fails.
	 */
	public static boolean checkBCDValidity(String p_strValue, int p_nLength) {
		String strValidChars = "0123456789*#";
		if (p_strValue == null || p_strValue.length() == 0)
			return true;
		else
			if (p_strValue.length() <= p_nLength) {
				for (int i = 0; i < p_strValue.length(); i++)
					if (strValidChars
						.indexOf(String.valueOf(p_strValue.charAt(i)))
						== -1)
						return false;
				return true;
			} else {
				return false;
			}
	}

	/**
	 * Accepts only '0' and '1' characters, up to p_nLength of them, e.g. "0101" passes with limit
	 * 4 and fails with limit 3.
	 */
	public static boolean checkBinaryValidity(String p_strValue, int p_nLength) {
		String acceptedChars = "01";
		if (p_strValue.length() > p_nLength)
			return false;
		char[] arrValue = p_strValue.toCharArray();
		for (int i = 0; i < arrValue.length; i++)
			if (acceptedChars.indexOf(arrValue[i]) == -1)
				return false;
		return true;
	}

	/**
	 * Null or empty passes. Otherwise the type code picks the checker: 1 integer, 8 hex, 2 string,
	 * 9 binary, 12 single BCD digit, 10 BCD string. Any other code passes unchecked.
	 */
	public static boolean checkDataTypeValidity(
		String p_strValue,
		byte p_strDataType,
		byte p_strSubDataType,
		int p_nLength) {
		if (p_strValue == null || p_strValue.length() == 0)
			return true;
		else
			if (p_strDataType == 1)
				return checkIntegerValidity(
					p_strValue,
					p_strSubDataType,
					p_nLength);
			else
				if (p_strDataType == 8)
					return checkHexBinaryValidity(
						p_strValue,
						p_nLength,
						p_strSubDataType);
				else
					if (p_strDataType == 2)
						return checkStringValidity(p_strValue, p_nLength);
					else
						if (p_strDataType == 9)
							return checkBinaryValidity(p_strValue, p_nLength);
						else
							if (p_strDataType == 12)
								return checkBCDDigitValidity(p_strValue);
							else
								if (p_strDataType == 10)
									return checkBCDValidity(p_strValue,
										p_nLength);
								else
									return true;
	}

	/**
	 * A length of 0 means no limit; otherwise two hex digits are allowed per unit of length, so
	 * length 2 allows up to four digits.
	 */
	public static boolean checkHexBinaryValidity(
		String p_strValue,
		int p_nLength) {
		String acceptedChars = "0123456789abcdefABCDEF";
		if (p_nLength == 0)
			return true;
		else
			if (p_strValue.length() > p_nLength * 2)
				return false;
			else {
				char[] arrValue = p_strValue.toCharArray();
				for (int i = 0; i < arrValue.length; i++)
					if (acceptedChars.indexOf(arrValue[i]) == -1)
						return false;
				return true;
			}
	}

	public static boolean checkHexBinaryValidity(
		String p_strValue,
		int p_nLength,
		byte p_strSubDataType) {
		String acceptedChars = "0123456789abcdefABCDEF";
		// Characters are checked before the length test, so bad hex fails even when the length is
		// 0.
		char[] arrValue = p_strValue.toCharArray();
		for (int i = 0; i < arrValue.length; i++)
			if (acceptedChars.indexOf(arrValue[i]) == -1)
				return false;
		if (p_nLength == 0)
			return true;
		else
			if (p_strSubDataType == 3) {
				if (p_strValue.length() > p_nLength * 2)
					return false;
			} else if (p_strSubDataType == 4) {
				BigInteger bigInt = new BigInteger(p_strValue, 16);
				System.out.println("bigInt : " + bigInt);
				if (p_nLength < bigInt.bitLength())
					return false;
			}
		return true;

	}

	public static boolean checkIntegerValidity(
		String p_strValue,
		byte p_strSubDataType,
		int p_nLength) {
		BigInteger bigInt;
		try {
			// A non-numeric value makes the BigInteger constructor throw, and the catch turns that
			// into false.
			bigInt = new BigInteger(p_strValue);
			if (p_nLength == 0)
				return true;
			else
				if (p_strSubDataType == 3) {
					if (p_nLength * 8 < bigInt.bitLength())
						return false;
					else
						return true;
				} else if (
					p_strSubDataType == 4
						&& p_nLength < bigInt.bitLength())
						return false;
				else
					return true;
		} catch (Exception e) {
			LogObject.logInfo(
				"[MessageUtils]Error in input" + p_strValue);
			return false;
		}

	}

	public static boolean checkMaximimumRangeValidity(
		String p_strValue,
		int p_nMax) {
		if (p_strValue == null || p_strValue.length() == 0)
			return true;
		else {
			// Integer.parseInt throws NumberFormatException for non-numeric text, and this method
			// does not catch it. The bound is inclusive.
			int nValue = Integer.parseInt(p_strValue);
			if (nValue > p_nMax)
				return false;
			else
				return true;
		}

	}

	public static boolean checkMinimumRangeValidity(
		String p_strValue,
		int p_nMin) {
		if (p_strValue == null || p_strValue.length() == 0)
			return true;
		else {
			// Same parsing as the maximum check; a value equal to p_nMin passes.
			int nValue = Integer.parseInt(p_strValue);
			if (nValue < p_nMin)
				return false;
			else
				return true;
		}

	}

	public static boolean checkStringValidity(
		String p_strValue,
		int p_nLength) {
		// Zero means unlimited; the count is of Java chars, not encoded bytes.
		if (p_nLength == 0)
			return true;
		else
			if (p_strValue.length() > p_nLength)
				return false;
			else
				return true;
	}

	public static String convCStringtoString(String strInp) {
		char[] charInp = strInp.toCharArray();
		int i = 0;
		// Stops at the first NUL character, so "AB\0CD" becomes "AB"; a string without NUL is
		// returned whole.
		while ((i < charInp.length) && (charInp[i] != '\0'))
			i++;
		return new String(charInp, 0, i);
	}

	/**
	 * Fills p_objDestn's public fields from the stream in the given order and returns any unread
	 * bytes, or null when all were consumed.
	 */
	public static byte[] decode(
		Object p_objDestn,
		String[] p_strFieldNames,
		byte[] p_bytarrMsgContent)
		throws Exception {

		ByteArrayInputStream bis = new ByteArrayInputStream(p_bytarrMsgContent);
		DataInputStream dis = new DataInputStream(bis);
		IntfMessageFramer objFramer = null;
		try {

			Class destnClass = p_objDestn.getClass();
			for (int i = 0; i < p_strFieldNames.length; i++) {
				Field objCurrField = destnClass.getField(p_strFieldNames[i]);
				String strFieldClassName =
					objCurrField.getType().getName();
				if (strFieldClassName.equals("byte")) {
					// Skips the two-byte length prefix that encode writes before each primitive.
					dis.readShort();
					objCurrField.setByte(p_objDestn, dis.readByte());
				} else if (strFieldClassName.equals("char")) {
					dis.readShort();
					objCurrField.setChar(
						p_objDestn,
						(char) dis.readByte());
				} else if (strFieldClassName.equals("short")) {
					dis.readShort();
					objCurrField.setShort(p_objDestn, dis.readShort());
				} else if (strFieldClassName.equals("int")) {
					dis.readShort();
					objCurrField.setInt(p_objDestn, dis.readInt());
				} else if (strFieldClassName.equals("java.lang.String")) {
					// Strings use their own short length prefix, and the bytes are turned into
					// text with the platform default charset.
					short nStrLen = dis.readShort();
					byte bytSrc[] = new byte[nStrLen];
					dis.read(bytSrc);
					objCurrField.set(p_objDestn, new String(bytSrc));
				} else {
					// Any other field type is treated as a nested framer, which receives every
					// remaining byte. Whatever it hands back becomes the stream for the later
					// fields. If it returns null, the old and now drained stream stays in use.
					objFramer =
						(IntfMessageFramer) objCurrField.get(p_objDestn);
					if (objFramer != null) {
						byte[] bytarrRemaining =
							new byte[bis.available()];
						dis.readFully(bytarrRemaining);
						bytarrRemaining = objFramer.decode(bytarrRemaining);
						if (bytarrRemaining != null) {
							bis =
								new ByteArrayInputStream(bytarrRemaining);
							dis = new DataInputStream(bis);
						}
					}
				}
			}
			if (bis.available() != 0) {
				byte[] bytarrRemainingBytes = new byte[bis.available()];
				bis.read(bytarrRemainingBytes);
				return bytarrRemainingBytes;
			} else
				return null;
		} catch (Exception e) {
			// The failing input is logged as text and the original exception is rethrown.
			LogObject.logError(
				"[MessageUtils.decode]Error while decoding BackEnd Intf Message :\n"
					+ "ByteStream="
					+ new String(p_bytarrMsgContent));
			throw e;
		}
	}

	/**
	 * Skips one leading short and then reads a short length, so the input must start with four
	 * header bytes before the string data.
	 */
	public static String decodeString(byte[] p_bytarrInput)
		throws IOException {
		ByteArrayInputStream bis =
			new ByteArrayInputStream(p_bytarrInput);
		DataInputStream dis = new DataInputStream(bis);
		dis.readShort();
		short nStrLen = dis.readShort();
		byte bytSrc[] = new byte[nStrLen];
		dis.read(bytSrc);
		return (new String(bytSrc));

	}

	/**
	 * Writes each named public field in order: byte and char as prefix 1 plus one byte, short as
	 * prefix 2, int as prefix 4, a String as its byte length then its bytes, and a framer as its
	 * own encoding.
	 */
	public static byte[] encode(Object p_objSrc, String[] p_strFieldNames)
		throws Exception {
		Field objField = null;
		String strFieldClassName = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			for (int i = 0; i < p_strFieldNames.length; i++) {
				objField =
					p_objSrc.getClass().getField(p_strFieldNames[i]);
				strFieldClassName = objField.getType().getName();
				if (strFieldClassName.equals("byte")) {
					dos.writeShort(1);
					dos.writeByte(objField.getByte(p_objSrc));
				}
				if (strFieldClassName.equals("char")) {
					dos.writeShort(1);
					dos.writeByte((byte) objField.getChar(p_objSrc));
				} else if (strFieldClassName.equals("short")) {
					dos.writeShort(2);
					dos.writeShort(objField.getShort(p_objSrc));
				} else if (strFieldClassName.equals("int")) {
					dos.writeShort(4);
					dos.writeInt(objField.getInt(p_objSrc));
				} else if (strFieldClassName.equals("java.lang.String")) {
					String strValue = (String) objField.get(p_objSrc);
					// A null String or null framer writes nothing at all, not even a length.
					if (strValue != null) {
						byte[] strArray = strValue.getBytes();
						dos.writeShort(strArray.length);
						dos.write(strArray);
					}
				} else if (
					(strFieldClassName)
						.equals("epcs.intf.be.IntfMessageFramer")) {
					IntfMessageFramer objFramer =
						(IntfMessageFramer) objField.get(p_objSrc);
					if (objFramer != null)
						dos.write(objFramer.encode());
				}
			}
			return bos.toByteArray();
		} catch (IOException ie) {
			LogObject.logError(
				"[MessageUtils]Error Encoding BackEndIntfMessage");
			throw ie;
		} catch (Exception e) {
			LogObject.logError(
				"[MessageUtils]Error Encoding BackEndIntfMessage");
			throw e;
		}
	}

	/**
	 * Synchronized, so concurrent callers never get the same number; the post-increment returns 1,
	 * 2, 3 and so on.
	 */
	public static synchronized int generateUniqueNo() {
		return nCurrUniqNo++;

	}

	/**
	 * Writes this digit node's first character into its ancestor's value at the node's child
	 * index, e.g. ancestor "1234", index 2 and value "9" give "1294", and then pushes the result
	 * to the ancestor's widget.
	 */
	public static void handleBCDDigitRule(ParameterNode p_objTargetNode) {
		if (p_objTargetNode.getValue() == null
			|| p_objTargetNode.getValue().length() == 0)
			return;
		else {
			ParameterNode objAncestor =
				p_objTargetNode.getAncestor();
			char[] arrValue = objAncestor.getValue().toCharArray();
			arrValue[p_objTargetNode.getChildIndex()] =
				p_objTargetNode.getValue().charAt(0);
			((GUIWidget) objAncestor.getWidget()).setValue(
				new String(arrValue));
		}
	}

	/**
	 * Spreads the node's value one character per relation: "12#" gives relations 0 to 2 the values
	 * "1", "2" and "#". Relations beyond the value's length keep their old values.
	 */
	public static void handleBCDRule(ParameterNode p_objTargetNode) {
		int idx = 0;
		char[] arrValue = p_objTargetNode.getValue().toCharArray();
		int size = p_objTargetNode.getRelationSize();
		GUIWidget objWidget;
		for (idx = 0; idx < size; idx++) {
			if (idx < arrValue.length) {
				objWidget =
					(GUIWidget) p_objTargetNode
						.getRelationAt(idx)
						.getWidget();
				// Nodes without a widget get the value set directly, so it is still there when a
				// widget is built later.
				if (objWidget != null)
					objWidget.setValue("" + arrValue[idx]);
				else
					p_objTargetNode.getRelationAt(idx).setValue(
						"" + arrValue[idx]);
			}
		}

	}

	/**
	 * A rule reads as value:child?trueAction/falseAction, with any of ':', '?' or '/' accepted as
	 * separators. A leading '!' negates the comparison. For "!5:Call Type?V/X", a parameter value
	 * other than "5" applies "V" to Call_Type, and anything else applies "X". Fewer than four
	 * tokens makes nextToken throw.
	 */
	public static void handleRule(
		ParameterNode p_objParam,
		String strRule,
		JTree p_objTree,
		byte p_bytScenarioType)
		throws Exception {

		String strValue = p_objParam.getValue();
		StringTokenizer strRuleTokenizer =
			new StringTokenizer(strRule, ":?/");
		String strRuleValue = strRuleTokenizer.nextToken();
		boolean bIsNot = false;
		if (strRuleValue.charAt(0) == '!') {
			bIsNot = true;
			strRuleValue = strRuleValue.substring(1);
		}
		String strChildName =
			strRuleTokenizer.nextToken().replace(' ', '_');
		ParameterNode objRuleTarget = null;
		// The target is looked up first among the parent's visible children and then among its
		// relations, where hidden nodes are kept.
		objRuleTarget =
			((ParameterNode) p_objParam.getParent())
				.childByName(
				strChildName);
		if (objRuleTarget == null)
			objRuleTarget =
				((ParameterNode) p_objParam.getParent()).relationByName(
					strChildName);
		if (objRuleTarget == null)
			throw new Exception(
				"[MessageUtils]Cannot find Target Node for Rule");
		String strTrueAction = strRuleTokenizer.nextToken();
		String strFalseAction = strRuleTokenizer.nextToken();
		if ((!bIsNot && strRuleValue.equals(strValue))
			|| (bIsNot && !strRuleValue.equals(strValue)))
			handleRuleAction(
				objRuleTarget,
				strTrueAction,
				p_objTree,
				p_bytScenarioType);
		else
			handleRuleAction(
				objRuleTarget,
				strFalseAction,
				p_objTree,
				p_bytScenarioType);
	}

	/**
	 * The first character of the action sets the node's visibility and editability: 'N' and 'V'
	 * make it read-only, 'X' makes it editable, and any other character leaves it read-only.
	 */
	public static void handleRuleAction(
		ParameterNode p_objTargetNode,
		String p_strAction,
		JTree p_objTree,
		byte p_bytScenarioType) {
		System.out.println("p_strAction" + p_strAction);
		p_objTargetNode.setVisibility(p_strAction.charAt(0));
		if (p_objTargetNode.getWidget() != null) {
			boolean bEditable = false;
			switch (p_strAction.charAt(0)) {
				case 'N' :
					bEditable = false;
					break;
				case 'V' :
					bEditable = false;
					break;
				case 'X' :
					bEditable = true;
					break;
			}
			if (p_objTargetNode.getWidget() instanceof ParamComboBox)
				((ParamComboBox) p_objTargetNode.getWidget()).setEditable(
					bEditable);
			else if (p_objTargetNode.getWidget() instanceof ParamTextField)
				((ParamTextField) p_objTargetNode.getWidget()).setEditable(
					bEditable);
		}
		p_objTargetNode.getWidget();
		// A node that already has a widget gets a fresh one from the factory, so the widget
		// reflects the new visibility.
		if (p_objTargetNode.getWidget() != null)
			p_objTargetNode.setWidget(
				GUIWidgetFactory.getGUIWidget(
					p_objTargetNode,
					p_objTree,
					p_bytScenarioType));

		// A node whose visibility is not 1 is taken out of the tree model and kept as a relation
		// at its old index. The index is read before removal because removal changes it.
		if (p_objTargetNode.getVisibility() != 1) {
			System.out.println("removing Node");
			ParameterNode objParent =
				(ParameterNode) p_objTargetNode.getParent();
			int nChildIndex = p_objTargetNode.getChildIndex();
			((DefaultTreeModel) p_objTree.getModel()).removeNodeFromParent(
				p_objTargetNode);
			objParent.addRelation(
				p_objTargetNode,
				nChildIndex);
		}
	}

	/**
	 * BCD mapped types 10 and 12 ignore strRules and copy digits instead. Otherwise each
	 * '^'-separated rule runs in order, and a failing rule is logged without stopping the ones
	 * after it.
	 */
	public static void handleRules(
		ParameterNode p_objParam,
		String strRules,
		JTree p_objTree,
		byte p_bytScenarioType) {

		switch (p_objParam.getMappedType()) {
			case 10 :
				handleBCDRule(p_objParam);
				return;
			case 12 :
				handleBCDDigitRule(p_objParam);
				return;
			default :
				{
					StringTokenizer strRulesTokenizer =
						new StringTokenizer(strRules, "^");
					while (strRulesTokenizer.hasMoreTokens()) {
						try {
							handleRule(
								p_objParam,
								strRulesTokenizer.nextToken(),
								p_objTree,
								p_bytScenarioType);
						} catch (Exception e) {
							LogObject.logError(
								"[MessageUtils]Error in handling Rules : " + e);
						}
					}
				}
		}
	}

	/**
	 * Logs each byte as signed decimal with its index, e.g. "   [0]-1" for 0xFF.
	 */
	public static void printBytes(byte[] strByt) {

		StringBuffer strPrint = new StringBuffer();
		for (int i = 0; i < strByt.length; i++)
			strPrint.append("   [" + i + "]" + strByt[i]);
		LogObject.logInfo(" Decoded bytes: " + strPrint.toString());
	}
}
