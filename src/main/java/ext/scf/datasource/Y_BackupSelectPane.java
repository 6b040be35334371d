/*
 * Dialog pane through which a Y_BackupManager lets the user pick a backup: setData fills the list,
 * show opens it as an application-modal window, and the two buttons act on the selected row. The
 * selected row index is used directly as an index into backupList, so the list view and backupList
 * must always be filled together by setData.
 */
package ext.scf.datasource;

import ext.base.core.BcTimeUtil;
import ext.base.util.BcExceptionUtil;
import ext.lib.fx.layout.FxBorderPane;
import ext.lib.fx.util.FxUtil;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.layout.HBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * バックアップの一覧から、復元するものを選ぶか削除するダイアログです。
 * 閉じた後は、どのように閉じても起動処理を続けます。
 */
public class Y_BackupSelectPane extends FxBorderPane
{
	Y_BackupManager backupManager;

	List<Y_BackupContext> backupList;

	ListView<String> listView = new ListView<String>();

	Button restoreButton = new Button("Restore");

	Button deleteButton = new Button("Delete");

	public Y_BackupSelectPane(Y_BackupManager backupManager)
	{
		this.backupManager = backupManager;
		this.listView.setPrefSize(440, 240);
		setCenter(this.listView);
		setBottom(new HBox(8, this.restoreButton, this.deleteButton));
		FxUtil.defaultInitialize(this);
	}

	/**
	 * バックアップを与えられた順に、ファイル名と更新日時で表示します。
	 * @param backupList バックアップ情報のリスト
	 */
	public void setData(List<Y_BackupContext> backupList)
	{
		this.backupList = backupList;
		this.listView.getItems().clear();
		for (Y_BackupContext backup : backupList)
		{
			this.listView.getItems().add(backup.fileName + "  " + BcTimeUtil.toString(backup.lastModified, "yyyy/MM/dd HH:mm:ss"));
		}
	}

	public void show(Window owner)
	{
		Stage stage = new Stage();
		stage.initOwner(owner);
		stage.initModality(Modality.APPLICATION_MODAL);
		stage.setTitle("Backup");
		stage.setScene(new Scene(this));
		stage.setOnHidden(ev ->
		{
			try
			{
				this.backupManager.preprocessing_L2();
			}
			catch (Exception ex)
			{
				BcExceptionUtil.getExceptionHandler().handleException(ex, this);
			}
		});
		stage.show();
	}

	@Override
	public void actionPerformed(ActionEvent ev) throws Exception
	{
		// With no row selected the index is -1 and either button does nothing.
		int index = this.listView.getSelectionModel().getSelectedIndex();
		if (index < 0)
		{
			return;
		}
		Y_BackupContext backup = this.backupList.get(index);
		if (ev.getTarget() == this.restoreButton)
		{
			this.backupManager.dataSelect(backup);
			// Hiding the window fires the onHidden handler set in show, which calls
			// preprocessing_L2.
			getScene().getWindow().hide();
		}
		else if (ev.getTarget() == this.deleteButton)
		{
			this.backupManager.deleteData(backup);
			// Reloads from the manager's list, which deleteData has shortened, so rows and
			// backupList stay aligned.
			setData(this.backupManager.backupList);
		}
	}
}
