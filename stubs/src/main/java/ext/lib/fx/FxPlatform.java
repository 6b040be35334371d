// Stand-in for the maker's JavaFX library: runs code on the FX thread.
package ext.lib.fx;

import javafx.application.Platform;

public class FxPlatform {

	/** Runs r on the FX thread, starting the toolkit when it is not running. */
	public static synchronized void runLater(Runnable r) {
		try {
			Platform.startup(r);
			Platform.setImplicitExit(false);
		} catch (IllegalStateException ex) {
			Platform.runLater(r);
		}
	}
}
