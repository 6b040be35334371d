/*
 * Migrates the data source schema by one version per call: update maps the target version to its
 * step method, and each step runs DDL through executeUpdate, which logs every statement before
 * executing it on the session's connection. Only versions 2 to 4 do anything; any other value,
 * such as 1 or 5, falls through to the no-op default. Going from version 1 to 4 therefore takes
 * three calls, with 2, 3 and 4.
 */
package ext.module.xsys.server;

import ext.base.log.BcLogUtil;
import ext.lib.datasource.DtsSession;
import ext.lib.sql.SqlConnection;
import ext.lib.sql.SqlUtil;

public class XsysDatasourceUpdater {

	/** Updates the data source to the given schema version */
	public void update(DtsSession dtsSession, int version) throws Exception {
		switch (version) {
		case 2:
			sv0002(dtsSession);
			break;
		case 3:
			sv0003(dtsSession);
			break;
		case 4:
			sv0004(dtsSession);
			break;
		default:
			break;
		}
	}

	/** execute update db */
	int executeUpdate(SqlConnection sqlConnection, String sql) throws Exception {
		BcLogUtil.info("sql=" + sql);
		return SqlUtil.executeUpdate(sqlConnection, sql);
	}

	/** version history
	 * Ver2 : add column driver_file_path;
	 * */
	// CHECKSTYLE:OFF
	void sv0002(DtsSession dtsSession) throws Exception {
		// ドライバファイルのパスを追加
		String sql = "ALTER TABLE xdts_profile ADD COLUMN driver_file_path CHARACTER VARYING";
		executeUpdate(dtsSession.getConnection(), sql);
	}

	/** version history
	 * Ver3 : add column Group;
	 * */
	// CHECKSTYLE:OFF
	void sv0003(DtsSession dtsSession) throws Exception {

		// view更新
		String sql = "DROP VIEW xdts_custom_sql__v1";
		// The view is dropped and then recreated after the column is added because its SELECT *
		// column list is fixed when it is created; recreating it lets it include group_.
		executeUpdate(dtsSession.getConnection(), sql);

		// カラム追加&バーチャル更新
		sql = "ALTER TABLE xdts_custom_sql ADD COLUMN group_ CHARACTER VARYING(255)";
		executeUpdate(dtsSession.getConnection(), sql);

		sql = "CREATE VIEW  xdts_custom_sql__v1 AS SELECT * FROM xdts_custom_sql WHERE sy_noid = -1";
		executeUpdate(dtsSession.getConnection(), sql);

		// カラム追加
		sql = "ALTER TABLE xdts_extraction_condition ADD COLUMN group_ CHARACTER VARYING(255)";
		executeUpdate(dtsSession.getConnection(), sql);

	}

	void sv0004(DtsSession dtsSession) throws Exception {
		String sql = "CREATE TABLE xfil_uri_entity ("
				+ " id BIGINT," + "scheme_id SMALLINT," + "path_ TEXT,"
				+ "name_ TEXT," + "extention_ TEXT," + "size_ BIGINT,"
				+ "create_date INTEGER," + "create_time INTEGER,"
				+ "update_date INTEGER," + "update_time INTEGER,"
				+ "entity_type SMALLINT," + "child_count INTEGER,"
				+ "short_01 SMALLINT," + "short_02 SMALLINT,"
				+ "int_01 INTEGER," + "int_02 INTEGER," + "text_01 TEXT,"
				+ "text_02 TEXT" + ")";
		executeUpdate(dtsSession.getConnection(), sql);
	}

}
