/*
 * Checks that XsysMenuPane builds one tab and one menu for each function switched on in
 * XsysClientModule's properties, in a fixed order, and none when no function is on.
 */
package ext.module.xsys.fx;

import static org.junit.jupiter.api.Assertions.*;

import ext.FxThread;
import ext.module.xdts.fx.XdtsProfileMenuPane;
import ext.module.xfil.fx.XfilMenuPane;
import ext.module.xsys.client.XsysClientModule;

import java.util.List;
import java.util.Properties;

import javafx.scene.control.MenuBar;
import javafx.scene.control.Tab;
import javafx.scene.layout.BorderPane;

import org.junit.jupiter.api.Test;

class XsysMenuPaneTest {

	@Test
	void bothFunctionsOnGiveTwoTabsAndMenusInOrder() throws Exception {
		Properties properties = new Properties();
		properties.setProperty("Filer", "true");
		properties.setProperty("DatabaseClient", "true");
		// setProperties stores the properties in the static field that XsysMenuPane reads, so it
		// must run before the pane is built.
		new XsysClientModule().setProperties(properties);
		// The pane and its controls are built and checked on the FX thread.
		FxThread.call(() -> {
			XsysMenuPane pane = new XsysMenuPane();
			MenuBar menuBar = new MenuBar();
			pane.setMenu(menuBar);
			List<Tab> tabs = pane.tabPane.getTabs();
			assertEquals(2, tabs.size());
			assertInstanceOf(XdtsProfileMenuPane.class, tabs.get(0).getContent());
			assertInstanceOf(XfilMenuPane.class, tabs.get(1).getContent());
			assertEquals(List.of("Profile", "Filer"), tabs.stream().map(Tab::getText).toList());
			// Non-null because the default getImageView returns an empty ImageView.
			assertNotNull(tabs.get(0).getGraphic());
			assertSame(tabs.get(0), pane.tabPane.getSelectionModel().getSelectedItem());
			assertEquals(List.of("Profile", "Filer"), menuBar.getMenus().stream().map(m -> m.getText()).toList());
			// each menu has been started
			assertNotNull(((BorderPane) tabs.get(0).getContent()).getCenter());
			// Each start sets a label as the pane's center, so a non-null center on both tabs
			// shows start was called.
			assertNotNull(((BorderPane) tabs.get(1).getContent()).getCenter());
			return null;
		});
	}

	@Test
	void noFunctionOnGivesNoTab() throws Exception {
		new XsysClientModule().setProperties(new Properties());
		FxThread.call(() -> {
			XsysMenuPane pane = new XsysMenuPane();
			MenuBar menuBar = new MenuBar();
			pane.setMenu(menuBar);
			assertTrue(pane.tabPane.getTabs().isEmpty());
			assertTrue(menuBar.getMenus().isEmpty());
			return null;
		});
	}
}
