package ext.module.xfil.fx;

import ext.lib.fx.layout.FxBorderPane;
import ext.module.xdts.fx.XdtsMenuIF;

import javafx.scene.control.Label;

/** Menu pane of the filer. */
public class XfilMenuPane extends FxBorderPane implements XdtsMenuIF {

	/**
	 * A fixed English title that does not change with the locale.
	 */
	@Override
	public String getTitle() {
		return "Filer";
	}

	/** Shows the function's title as the pane's content. */
	@Override
	public void start() {
		setCenter(new Label(getTitle()));
	}
}
