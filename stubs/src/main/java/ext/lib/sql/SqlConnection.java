// Stand-in for the maker's SQL library: a connection, over a JDBC connection.
package ext.lib.sql;

import java.sql.Connection;

public class SqlConnection {

	private final Connection connection;

	public SqlConnection(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}
}
