// Stand-in for the maker's SQL library: its words.
package ext.lib.sql;

import ext.base.util.BcAbstractWords;
import ext.base.util.BcExceptionUtil;

import java.util.Locale;

public class SqlWords extends BcAbstractWords {

	private static final SqlWords instance = new SqlWords();

	public String sql = "SQL";
	public String datasource = "Datasource";
	public String commit = "Commit";

	private SqlWords() {
		try {
			localeChanged(Locale.getDefault());
		} catch (Exception ex) {
			BcExceptionUtil.getExceptionHandler().handleException(ex, this);
		}
	}

	public static SqlWords getInstance() {
		return instance;
	}

	@Override
	public void setJapanese() {
		datasource = "データソース";
		commit = "コミット";
	}
}
