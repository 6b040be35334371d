// Stand-in for the maker's library: DOM helpers.
package ext.base.xml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BcXmlUtil {

	public static final String EXTENTION_dot_xml = ".xml";

	public static Document createDocument(File file) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}

	/** @return the node itself when it has that name, else its first descendant of that name, else null */
	public static Node getNode(Node node, String name) {
		if (name.equals(node.getNodeName())) {
			return node;
		}
		NodeList list = node.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node found = getNode(list.item(i), name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** @return the children of that type; for a Document, those of its document element */
	public static List<Node> getNodeList(Node node, short type) {
		if (node instanceof Document) {
			node = ((Document) node).getDocumentElement();
		}
		List<Node> nodes = new ArrayList<Node>();
		NodeList list = node.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i).getNodeType() == type) {
				nodes.add(list.item(i));
			}
		}
		return nodes;
	}

	public static String getTextValue(Node node) {
		return node.getTextContent().trim();
	}

	/** @return the text of the first child element of that name, null when absent */
	public static String getTextValue(Node node, String childName) {
		for (Node child : getNodeList(node, Node.ELEMENT_NODE)) {
			if (child.getNodeName().equals(childName)) {
				return getTextValue(child);
			}
		}
		return null;
	}

	/** @return the attribute's value, null when absent */
	public static String getAttribute(Node node, String name) {
		Node attribute = node.getAttributes().getNamedItem(name);
		return attribute == null ? null : attribute.getNodeValue();
	}

	public static void setTextValue(Element element, String text) {
		element.setTextContent(text);
	}

	/** Adds a child element holding the value as text. */
	public static void setTextValue(Element element, String childName, Object value) {
		Element child = element.getOwnerDocument().createElement(childName);
		child.setTextContent(String.valueOf(value));
		element.appendChild(child);
	}

	public static void output(Document doc, File file, boolean indent) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
		transformer.transform(new DOMSource(doc), new StreamResult(file));
	}
}
