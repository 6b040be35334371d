/*
 * Checks Y_BackupManager on a temporary root: preprocessing copies the stored data file into the
 * work directory and keeps the replaced one as .err, postProcessing stores the work file back and
 * keeps the old copy as .bak, and with several backups a dialog lets the user delete and restore
 * one. Without backup.xml nothing is created.
 */
package ext.scf.datasource;

import static org.junit.jupiter.api.Assertions.*;

import ext.FxThread;
import ext.appfw.common.AfbApplication;
import ext.base.log.BcLogger;
import ext.base.thread.BcMonitor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import javafx.stage.Window;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Y_BackupManagerTest
{
	@TempDir
	Path root;

	File dataFile;

	File backupDir;

	/** Writes the boot config and backup.xml, and the storage copy of the data file. */
	void setUpRoot() throws Exception
	{
		System.setProperty(AfbApplication.PROPERTY_ROOT, root.toString());
		dataFile = root.resolve("work/main.mdb").toFile();
		backupDir = root.resolve("backup").toFile();
		// The data file's path comes from the DBQ part of the datasource url.
		write(root.resolve("config/boot.xml"), "<boot><datasource name='main' url='jdbc:odbc:DRIVER={Microsoft Access Driver (*.mdb)};DBQ="
				+ dataFile.getPath() + "'/></boot>", 0);
		write(root.resolve("data/backup.xml"), "<backup><backupDir>" + backupDir.getPath() + "</backupDir></backup>", 0);
		// The stored copy, 5000 seconds old, is what preprocessing should restore.
		write(backupDir.toPath().resolve("main.mdb"), "old", 5000);
		Files.createDirectories(dataFile.toPath().getParent());
	}

	static void write(Path file, String text, long age) throws Exception
	{
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);
		// age is in seconds, so 5000 sets the time 5,000,000 ms in the past.
		file.toFile().setLastModified(System.currentTimeMillis() - age * 1000);
	}

	static void sync(BcMonitor monitor)
	{
		// Runs in another thread and fails the test if the monitor hasn't synced within 20
		// seconds, rather than hanging.
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> monitor.sync());
	}

	@Test
	void restoresBeforeUseAndSavesAfter() throws Exception
	{
		setUpRoot();
		write(dataFile.toPath(), "stale", 100);
		Y_BackupManager backupManager = new Y_BackupManager();
		BcMonitor monitor = new BcMonitor();
		backupManager.preprocessing(new BcLogger(), monitor);
		sync(monitor);
		assertEquals("old", Files.readString(dataFile.toPath()));
		assertEquals(new File(backupDir, "main.mdb").lastModified(), dataFile.lastModified());
		// The kept file is named main_ plus an 8-digit date and a 9-digit time with milliseconds,
		// as create_yyyyMMdd_HHmmssSSS gives.
		File[] errFiles = dataFile.getParentFile().listFiles((dir, name) -> name.matches("main_\\d{8}_\\d{9}\\.err"));
		assertEquals("stale", Files.readString(errFiles[0].toPath()));
		assertTrue(Files.readString(root.resolve("data/backup.xml")).contains(backupDir.getPath()));

		Files.writeString(dataFile.toPath(), "new data");
		BcMonitor monitor2 = new BcMonitor();
		backupManager.postProcessing(new BcLogger(), monitor2);
		sync(monitor2);
		File[] bakFiles = backupDir.listFiles((dir, name) -> name.endsWith(".bak"));
		assertEquals("old", Files.readString(bakFiles[0].toPath()));
		assertEquals("new data", Files.readString(backupDir.toPath().resolve("main.mdb")));
		// postProcessing removes the work file once it is stored.
		assertFalse(dataFile.exists());
	}

	@Test
	void withoutBackupXmlNothingChanges() throws Exception
	{
		System.setProperty(AfbApplication.PROPERTY_ROOT, root.toString());
		BcMonitor monitor = new BcMonitor();
		new Y_BackupManager().preprocessing(new BcLogger(), monitor);
		sync(monitor);
		// With neither boot config nor backup.xml the root stays empty.
		assertArrayEquals(new String[0], root.toFile().list());
	}

	@Test
	void dialogDeletesAndRestoresBackups() throws Exception
	{
		setUpRoot();
		write(backupDir.toPath().resolve("main_1.bak"), "first", 2000);
		write(backupDir.toPath().resolve("main_2.bak"), "second", 1000);
		BcMonitor monitor = new BcMonitor();
		// With .bak files present the test expects a selection dialog, and the monitor syncs only
		// after it closes.
		new Y_BackupManager().preprocessing(new BcLogger(), monitor);
		FxThread.call(() ->
		{
			Y_BackupSelectPane pane = (Y_BackupSelectPane) Window.getWindows().stream()
					.map(window -> window.getScene().getRoot())
					.filter(node -> node instanceof Y_BackupSelectPane).findFirst().get();
			// main_2.bak, 1000 seconds old, is listed before the older main_1.bak.
			assertTrue(pane.listView.getItems().get(0).startsWith("main_2.bak"));
			assertTrue(pane.listView.getItems().get(1).startsWith("main_1.bak"));
			pane.listView.getSelectionModel().select(1);
			pane.deleteButton.fire();
			assertFalse(new File(backupDir, "main_1.bak").exists());
			assertEquals(1, pane.listView.getItems().size());
			pane.listView.getSelectionModel().select(0);
			// Restoring hides the dialog, whose onHidden handler resumes the start-up that sync
			// waits for.
			pane.restoreButton.fire();
			return null;
		});
		sync(monitor);
		assertEquals("second", Files.readString(dataFile.toPath()));
	}
}
