package ext.scf.stub;

import ext.scf.client.ScfClientContainer;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/** Client side stub of the server's system service. */
public class ScfSystemStub {

	public static final String SERVICE_NAME = "ScfSystemService";

	private static final ScfSystemStub instance = new ScfSystemStub();

	public static ScfSystemStub getInstance() {
		return instance;
	}

	/** @return the server boot config, asked of the server through the container's agent */
	public Document getBootConfig() throws Exception {
		// The agent returns the config as XML text; any other result fails the cast.
		String xml = (String) ScfClientContainer.getInstance().getAgent().invoke(SERVICE_NAME, "getBootConfig");
		// A default factory is not namespace aware, so prefixes stay part of the names.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}
}
