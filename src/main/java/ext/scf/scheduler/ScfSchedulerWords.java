/*
 * Singleton word table for the scheduler: English field values, replaced with Japanese by
 * setJapanese.
 */
package ext.scf.scheduler;

import ext.base.util.BcAbstractWords;
import ext.base.util.BcExceptionUtil;

import java.util.Locale;

/** Words of the scheduler. */
public class ScfSchedulerWords extends BcAbstractWords {

	private static final ScfSchedulerWords instance = new ScfSchedulerWords();

	public String timer = "Timer";

	private ScfSchedulerWords() {
		try {
			this.localeChanged(Locale.getDefault());
		} catch (Exception ex) {
			// Errors are handled here rather than thrown, so building the static instance cannot
			// fail class initialisation.
			BcExceptionUtil.getExceptionHandler().handleException(ex, this);
		}
	}

	public static ScfSchedulerWords getInstance() {
		return instance;
	}

	@Override
	public void setJapanese() {
		timer = "タイマー";
	}
}
