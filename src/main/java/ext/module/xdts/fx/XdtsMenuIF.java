package ext.module.xdts.fx;

import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.image.ImageView;

/** A function's menu pane, shown as a tab of the XSYS window. */
public interface XdtsMenuIF {

	String getTitle();

	/** @return the tab's icon, a blank placeholder by default */
	default ImageView getImageView() {
		// A new, empty view on each call, since a JavaFX node can have only one parent and each
		// tab needs its own.
		return new ImageView();
	}

	/** Adds the function's menu, titled as the pane, to the bar. */
	default void setMenu(MenuBar menuBar) throws Exception {
		menuBar.getMenus().add(new Menu(getTitle()));
	}

	void start() throws Exception;
}
