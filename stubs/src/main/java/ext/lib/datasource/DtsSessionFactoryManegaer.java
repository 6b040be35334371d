// Stand-in for the maker's datasource library: the datasources of the boot config.
package ext.lib.datasource;

import ext.appfw.common.AfbApplication;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DtsSessionFactoryManegaer {

	private static final DtsSessionFactoryManegaer instance = new DtsSessionFactoryManegaer();

	public static DtsSessionFactoryManegaer getInstance() {
		return instance;
	}

	/** @return the factory of the boot config's {@code <datasource name=".." url=".."/>}, null when absent */
	public DtsSessionFactory getSessionFactory(String name) throws Exception {
		NodeList list = AfbApplication.getInstance().getBootConfig().getElementsByTagName("datasource");
		for (int i = 0; i < list.getLength(); i++) {
			Element element = (Element) list.item(i);
			if (name.equals(element.getAttribute("name"))) {
				return new DtsSessionFactory(element.getAttribute("url"));
			}
		}
		return null;
	}
}
