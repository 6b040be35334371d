/*
 * Small window showing a text and an indeterminate progress bar; show must be called before close,
 * which reuses the stage that show created.
 */
package ext.scf.datasource;

import ext.lib.fx.layout.FxBorderPane;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * 説明と進捗バーを表示する小さなウィンドウです。
 */
public class Y_ProgressPane extends FxBorderPane
{
	Label descriptionLabel = new Label();

	Stage stage;

	public Y_ProgressPane()
	{
		VBox vBox = new VBox(8, this.descriptionLabel, new ProgressBar(ProgressBar.INDETERMINATE_PROGRESS));
		vBox.setPadding(new Insets(12));
		setCenter(vBox);
	}

	public void setDescription(String text)
	{
		this.descriptionLabel.setText(text);
	}

	public void show(Window owner)
	{
		this.stage = new Stage();
		this.stage.initOwner(owner);
		this.stage.setScene(new Scene(this));
		this.stage.show();
	}

	public void close()
	{
		// Throws NullPointerException if show was never called, since stage is only set there.
		this.stage.close();
	}
}
