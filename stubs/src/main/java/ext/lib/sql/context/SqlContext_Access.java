// Stand-in for the maker's SQL library: Access URLs.
package ext.lib.sql.context;

public class SqlContext_Access {

	/** @return the DBQ= value of an ODBC-style Access URL, null when it has none */
	public static String extractDBQ(String url) {
		int start = url.toUpperCase().indexOf("DBQ=");
		if (start < 0) {
			return null;
		}
		int end = url.indexOf(';', start);
		return url.substring(start + 4, end < 0 ? url.length() : end).trim();
	}
}
