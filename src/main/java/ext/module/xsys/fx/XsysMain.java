package ext.module.xsys.fx;

import ext.appfw.common.AfbApplication;
import ext.base.log.BcLogUtil;
import ext.lib.fx.FxPlatform;
import ext.scf.client.ScfClientSetup;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.MenuBar;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

/** Starts the XSYS client: sets up and starts the SCF client, then opens the XSYS window. */
public class XsysMain {

	public static void main(String[] args) throws Exception {
		AfbApplication application = AfbApplication.getInstance();
		ScfClientSetup clientSetup = new ScfClientSetup();
		// setup must come first: it loads and inits the modules that start then updates and
		// starts.
		clientSetup.setup(application);
		// blocks until the agent is open
		clientSetup.start(application);

		// The window is built on the FX thread, where JavaFX requires a Stage to be created.
		FxPlatform.runLater(() -> {
			try {
				MenuBar menuBar = new MenuBar();
				XsysMenuPane menuPane = new XsysMenuPane();
				menuPane.setMenu(menuBar);
				BorderPane root = new BorderPane(menuPane);
				root.setTop(menuBar);
				Stage stage = new Stage();
				stage.setTitle("XSYS");
				stage.setScene(new Scene(root, 800, 600));
				// Closing the window ends the FX platform.
				stage.setOnHidden(ev -> Platform.exit());
				stage.show();
			} catch (Exception ex) {
				BcLogUtil.error(ex);
				// With no window shown, the platform is ended rather than left running.
				Platform.exit();
			}
		});
	}
}
