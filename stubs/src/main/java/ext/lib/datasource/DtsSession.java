// Stand-in for the maker's datasource library: a session on a datasource.
package ext.lib.datasource;

import ext.lib.sql.SqlConnection;

public class DtsSession {

	private final SqlConnection connection;

	public DtsSession(SqlConnection connection) {
		this.connection = connection;
	}

	public SqlConnection getConnection() {
		return connection;
	}
}
