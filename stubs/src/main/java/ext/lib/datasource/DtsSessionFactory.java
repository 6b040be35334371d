// Stand-in for the maker's datasource library: the factory of a datasource's sessions.
package ext.lib.datasource;

public class DtsSessionFactory {

	private final String dtsUrl;

	public DtsSessionFactory(String dtsUrl) {
		this.dtsUrl = dtsUrl;
	}

	/** The stand-in manages its connections itself. */
	public DtsSessionFactory getConnectionManager() {
		return this;
	}

	public String getDtsUrl() {
		return dtsUrl;
	}
}
