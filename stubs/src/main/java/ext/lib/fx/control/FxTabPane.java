// Stand-in for the maker's JavaFX library: a tab pane.
package ext.lib.fx.control;

import javafx.scene.control.TabPane;

public class FxTabPane extends TabPane {
}
