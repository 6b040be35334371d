// Stand-in for the maker's application framework: the application's root, boot config and events.
package ext.appfw.common;

import ext.base.log.BcLogUtil;
import ext.base.xml.BcXmlUtil;

import java.io.File;

import org.w3c.dom.Document;

public class AfbApplication {

	/** The system property naming the application root; by default the working directory. */
	public static final String PROPERTY_ROOT = "afb.root";

	private static final AfbApplication instance = new AfbApplication();

	public static AfbApplication getInstance() {
		return instance;
	}

	/** Resolves ${ROOT} (the application root, ending in a separator) and ${DATA_DIR} (${ROOT}data/). */
	public String toReal(String path) {
		String root = new File(System.getProperty(PROPERTY_ROOT, "")).getAbsolutePath() + File.separator;
		return path.replace("${DATA_DIR}", "${ROOT}data/").replace("${ROOT}", root);
	}

	/** @return ${ROOT}config/boot.xml */
	public Document getBootConfig() throws Exception {
		return BcXmlUtil.createDocument(new File(toReal("${ROOT}config/boot.xml")));
	}

	public void fireEvent(AfbApplicationEvent event) {
		if (event.getMessage() != null) {
			BcLogUtil.info(event.getMessage());
		}
	}
}
