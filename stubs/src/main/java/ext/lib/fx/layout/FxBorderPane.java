// Stand-in for the maker's JavaFX library: a border pane that handles its actions.
package ext.lib.fx.layout;

import javafx.event.ActionEvent;
import javafx.scene.layout.BorderPane;

public class FxBorderPane extends BorderPane {

	/** Handles an action of the pane; the base has none to handle. */
	public void actionPerformed(ActionEvent ev) throws Exception {
	}
}
