/*
 * Plain holder for a backup file's name, size and times.
 */
package ext.scf.datasource;

/**
 * バックアップファイルの情報です。
 */
public class Y_BackupContext
{
	public String fileName;

	public long length;

	public long lastModified;

	public long backupTime;
}
