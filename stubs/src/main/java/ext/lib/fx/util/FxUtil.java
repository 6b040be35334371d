// Stand-in for the maker's JavaFX library: pane helpers.
package ext.lib.fx.util;

import ext.base.util.BcExceptionUtil;
import ext.lib.fx.layout.FxBorderPane;

import javafx.event.ActionEvent;

public class FxUtil {

	/** Sends the pane's action events to its actionPerformed. */
	public static void defaultInitialize(FxBorderPane pane) {
		pane.addEventHandler(ActionEvent.ACTION, ev -> {
			try {
				pane.actionPerformed(ev);
			} catch (Exception ex) {
				BcExceptionUtil.getExceptionHandler().handleException(ex, pane);
			}
		});
	}
}
