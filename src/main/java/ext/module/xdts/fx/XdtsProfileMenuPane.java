package ext.module.xdts.fx;

import ext.lib.fx.layout.FxBorderPane;
import ext.module.xdts.common.XdtsWords;

import javafx.scene.control.Label;

/** Menu pane of the database client. */
public class XdtsProfileMenuPane extends FxBorderPane implements XdtsMenuIF {

	/**
	 * Taken from the shared words, so the title follows their locale.
	 */
	@Override
	public String getTitle() {
		return XdtsWords.getInstance().profile;
	}

	/** Shows the function's title as the pane's content. */
	@Override
	public void start() {
		setCenter(new Label(getTitle()));
	}
}
