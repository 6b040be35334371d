// Stand-in for the maker's library: the base words.
package ext.base.util;

import java.util.Locale;

public class BcWords extends BcAbstractWords {

	private static final BcWords instance = new BcWords();

	public String exception = "Exception";
	public String name = "Name";

	private BcWords() {
		try {
			localeChanged(Locale.getDefault());
		} catch (Exception ex) {
			BcExceptionUtil.getExceptionHandler().handleException(ex, this);
		}
	}

	public static BcWords getInstance() {
		return instance;
	}

	@Override
	public void setJapanese() {
		exception = "例外";
		name = "名";
	}
}
