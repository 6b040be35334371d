// Stand-in for the maker's library: the base of the words classes.
package ext.base.util;

import java.util.Locale;

public abstract class BcAbstractWords {

	/** Switches to the words of the locale: Japanese calls setJapanese, others keep English. */
	public void localeChanged(Locale locale) throws Exception {
		if (Locale.JAPANESE.getLanguage().equals(locale.getLanguage())) {
			setJapanese();
		}
	}

	public abstract void setJapanese() throws Exception;
}
