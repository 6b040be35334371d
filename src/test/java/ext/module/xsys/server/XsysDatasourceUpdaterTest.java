/*
 * Checks XsysDatasourceUpdater against an in-memory H2 database built at schema version 1:
 * updating to versions 2, 3 and 4 adds the expected columns and table, the version 3 view keeps
 * its row filter, and other versions change nothing.
 */
package ext.module.xsys.server;

import static org.junit.jupiter.api.Assertions.*;

import ext.lib.datasource.DtsSession;
import ext.lib.sql.SqlConnection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class XsysDatasourceUpdaterTest {

	/** @return a session on a new database at schema version 1 */
	static DtsSession version1(String name) throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database until the JVM exits; each test passes its
		// own name so the tests don't share tables.
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
		try (Statement statement = connection.createStatement()) {
			statement.execute("CREATE TABLE xdts_profile (id INTEGER)");
			statement.execute("CREATE TABLE xdts_custom_sql (id INTEGER, sy_noid INTEGER)");
			statement.execute("CREATE VIEW xdts_custom_sql__v1 AS SELECT * FROM xdts_custom_sql WHERE sy_noid = -1");
			statement.execute("CREATE TABLE xdts_extraction_condition (id INTEGER)");
		}
		return new DtsSession(new SqlConnection(connection));
	}

	static List<String> columns(DtsSession session, String table) throws Exception {
		List<String> columns = new ArrayList<>();
		// H2 stores unquoted names upper case, so the table is looked up upper case and column
		// names are lowercased; rows come in column position order.
		try (ResultSet rs = session.getConnection().getConnection().getMetaData().getColumns(null, null, table.toUpperCase(), null)) {
			while (rs.next()) {
				columns.add(rs.getString("COLUMN_NAME").toLowerCase());
			}
		}
		return columns;
	}

	@Test
	void stepsTwoThreeFour() throws Exception {
		DtsSession session = version1("steps");
		XsysDatasourceUpdater updater = new XsysDatasourceUpdater();
		updater.update(session, 2);
		assertEquals(List.of("id", "driver_file_path"), columns(session, "xdts_profile"));
		updater.update(session, 3);
		assertEquals(List.of("id", "sy_noid", "group_"), columns(session, "xdts_custom_sql"));
		assertEquals(List.of("id", "group_"), columns(session, "xdts_extraction_condition"));
		// The view's columns are checked too; after version 3 it also shows group_.
		assertEquals(List.of("id", "sy_noid", "group_"), columns(session, "xdts_custom_sql__v1"));
		Connection connection = session.getConnection().getConnection();
		try (PreparedStatement insert = connection.prepareStatement("INSERT INTO xdts_custom_sql VALUES (?, ?, ?)")) {
			// Row 1 gets sy_noid -1 and row 2 gets 0, so a view that still filters on sy_noid = -1
			// returns only id 1.
			for (int id = 1; id <= 2; id++) {
				insert.setInt(1, id);
				insert.setInt(2, id == 1 ? -1 : 0);
				insert.setString(3, "g");
				insert.executeUpdate();
			}
			ResultSet rs = connection.createStatement().executeQuery("SELECT id FROM xdts_custom_sql__v1");
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			assertFalse(rs.next());
		}
		updater.update(session, 4);
		assertEquals(List.of("id", "scheme_id", "path_", "name_", "extention_", "size_", "create_date", "create_time",
				"update_date", "update_time", "entity_type", "child_count", "short_01", "short_02", "int_01", "int_02",
				"text_01", "text_02"), columns(session, "xfil_uri_entity"));
	}

	@Test
	void otherVersionsChangeNothing() throws Exception {
		DtsSession session = version1("other");
		XsysDatasourceUpdater updater = new XsysDatasourceUpdater();
		// Versions with no step, here 1 and 5, leave the schema as built.
		updater.update(session, 1);
		updater.update(session, 5);
		assertEquals(List.of("id"), columns(session, "xdts_profile"));
		assertEquals(List.of("id", "sy_noid"), columns(session, "xdts_custom_sql"));
		// A table that doesn't exist yields no metadata rows, hence the empty list.
		assertEquals(List.of(), columns(session, "xfil_uri_entity"));
	}
}
