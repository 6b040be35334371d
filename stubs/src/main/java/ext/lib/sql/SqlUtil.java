// Stand-in for the maker's SQL library: statement helpers.
package ext.lib.sql;

import java.sql.Statement;

public class SqlUtil {

	public static int executeUpdate(SqlConnection sqlConnection, String sql) throws Exception {
		try (Statement statement = sqlConnection.getConnection().createStatement()) {
			return statement.executeUpdate(sql);
		}
	}
}
