// Stand-in for the maker's application framework: reads an address and port from XML.
package ext.appfw.common;

import ext.base.core.BcNumberUtil;
import ext.base.net.BcAddressPort;
import ext.base.xml.BcXmlUtil;

import org.w3c.dom.Node;

public class AfbXmlUtil {

	public static BcAddressPort parseAddressPort(Node node) {
		return parseAddressPort(node, new BcAddressPort());
	}

	/** Fills the address and port from the node's address and port children. */
	public static BcAddressPort parseAddressPort(Node node, BcAddressPort addressPort) {
		addressPort.address = BcXmlUtil.getTextValue(node, "address");
		addressPort.port = BcNumberUtil.parseInteger(BcXmlUtil.getTextValue(node, "port"));
		return addressPort;
	}
}
