package ext.scf.util;

import ext.base.core.BcNumberUtil;
import ext.base.reflect.BcReflectUtil;
import ext.base.xml.BcXmlUtil;
import ext.scf.common.ScfAbstractModule;
import ext.scf.common.ScfAbstractModuleContainer;

import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** Setup helpers. */
public class ScfSetupUtil {

	/**
	 * Adds a module to the container for each element {@code tag} of the boot config: class from its
	 * class attribute, initNo, startNo and endNo attributes, property children as its properties.
	 */
	public static void loadModule(ScfAbstractModuleContainer container, Document bootConfig, String tag) throws Exception {
		for (Node node : BcXmlUtil.getNodeList(bootConfig, Node.ELEMENT_NODE)) {
			// Elements with another tag are skipped, so one document can hold several kinds of
			// module.
			if (!node.getNodeName().equals(tag)) {
				continue;
			}
			// The class must extend ScfAbstractModule or the cast throws.
			ScfAbstractModule module = (ScfAbstractModule) BcReflectUtil.getInstance(Class.forName(BcXmlUtil.getAttribute(node, "class")));
			// The container runs each phase in ascending number order and leaves out a module
			// whose number there is 0.
			module.setInitNo(BcNumberUtil.parseInteger(BcXmlUtil.getAttribute(node, "initNo")));
			module.setStartNo(BcNumberUtil.parseInteger(BcXmlUtil.getAttribute(node, "startNo")));
			module.setEndNo(BcNumberUtil.parseInteger(BcXmlUtil.getAttribute(node, "endNo")));
			Properties properties = new Properties();
			// Only property children count; a repeated name keeps its last value.
			for (Node property : BcXmlUtil.getNodeList(node, Node.ELEMENT_NODE)) {
				if (property.getNodeName().equals("property")) {
					properties.setProperty(BcXmlUtil.getAttribute(property, "name"), BcXmlUtil.getAttribute(property, "value"));
				}
			}
			module.setProperties(properties);
			module.setModuleNode(node);
			// Modules are added in document order.
			container.addModule(module);
		}
	}
}
