/*
 * Before the datasource is used, restores an Access MDB file from a stored copy, and after use
 * stores it back. preprocessing reads backup.xml under DATA_DIR, finds the MDB path from the URL
 * of the "main" session factory, and renames any MDB already there to an .err file. It then either
 * shows a selection dialog of .bak files on the FX thread or goes straight on to preprocessing_L2.
 * preprocessing_L2 puts the stored copy in place unless a backup was restored, rewrites the XML
 * and releases monitor1. postProcessing rotates the stored copy into a timestamped .bak when the
 * MDB has changed, copies the MDB over it, and deletes the MDB.
 */
package ext.scf.datasource;

import ext.appfw.common.AfbApplication;
import ext.base.core.BcNumberUtil;
import ext.base.core.BcTimeUtil;
import ext.base.io.BcFileUtil;
import ext.base.io.BcStreamFilter;
import ext.base.io.BcStreamTransmitter;
import ext.base.log.BcLogUtil;
import ext.base.log.BcLogger;
import ext.base.thread.BcMonitor;
import ext.base.util.BcSortUtil;
import ext.base.xml.BcXmlUtil;
import ext.lib.datasource.DtsSessionFactory;
import ext.lib.datasource.DtsSessionFactoryManegaer;
import ext.lib.fx.FxPlatform;
import ext.lib.sql.context.SqlContext_Access;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Y_BackupManager
{
	/**
	 * Set in preprocessing before parseXml runs; parseXml, preprocessing_L2 and dataSelect use it.
	 */
	BcLogger logger;

	/**
	 * monitor1 is locked in preprocessing and released on its early return or at the end of
	 * preprocessing_L2; monitor2 plays the same part for postProcessing.
	 */
	BcMonitor monitor1;
	BcMonitor monitor2;


	File dataDir;
	File xmlFile;
	File mdbDir;
	File mdbFile;
	/**
	 * backupDir comes from the backupDir element read by parseXml; storageFile is the file in it
	 * with the MDB's name.
	 */
	File backupDir;
	File storageFile;

	/**
	 * Only files with this extension in backupDir are listed as selectable backups, and rotated
	 * copies get it too.
	 */
	String backupFileExtention	= "bak";

	SecretKey secretKey;


	List<Y_BackupContext> backupList;

	/**
	 * Set by dataSelect so that preprocessing_L2 keeps the chosen backup instead of overwriting it
	 * with the stored copy.
	 */
	boolean restored;

	public static final String TAG_backup			= "backup";
	public static final String TAG_backupDir		= "backupDir";
	public static final String TAG_datasource		= "datasource";
	public static final String TAG_path				= "path";
	public static final String TAG_length			= "length";
	public static final String TAG_lastModified		= "lastModified";
	public static final String TAG_backupTime		= "backupTime";


	public void preprocessing(BcLogger logger, BcMonitor monitor) throws Exception
	{
		logger.info("\u30c7\u30fc\u30bf\u30bd\u30fc\u30b9\u63a5\u7d9a\u306e\u524d\u51e6\u7406\u3092\u958b\u59cb\u3057\u307e\u3057\u305f...");
		this.logger = logger;
		
		this.monitor1 = monitor;
		// Stays locked while the dialog is open and is released by preprocessing_L2.
		monitor.lock();

		this.dataDir = new File(AfbApplication.getInstance().toReal("${DATA_DIR}"));

		String fileName = TAG_backup + BcXmlUtil.EXTENTION_dot_xml;
		this.xmlFile = new File(this.dataDir, fileName);

		/**
		 * 退避コンフィグファイルが存在しない場合には、退避処理を行われていない事になるので
		 * そのまま終了にします。
		 */
		if (!xmlFile.exists())
		{
			monitor.unLock();
			return;
		}

		// Besides the list, parseXml sets backupDir, which the storage file path and
		// checkFileExists below depend on.
		this.backupList = parseXml(xmlFile);


		/**
		 * MDB ファイルパスを特定します。
		 */
		DtsSessionFactory dtsSessionFactory =
				DtsSessionFactoryManegaer.getInstance().getSessionFactory("main");

		String dtsUrl = dtsSessionFactory.getConnectionManager().getDtsUrl();
		// The MDB path is the DBQ value taken from the connection URL.
		String mdbPath = SqlContext_Access.extractDBQ(dtsUrl);
		logger.info("MDB\u30d5\u30a1\u30a4\u30eb\u30d1\u30b9=" + mdbPath);
		this.mdbFile = new File(mdbPath);
		this.mdbDir = this.mdbFile.getParentFile();

		this.storageFile = new File(this.backupDir, this.mdbFile.getName());
		logger.info("\u9000\u907f\u30d5\u30a1\u30a4\u30eb=" + this.storageFile.getPath());
		if (!storageFile.exists())
		{
			throw new Exception("\u9000\u907f\u30d5\u30a1\u30a4\u30eb\u304c\u5b58\u5728\u3057\u307e\u305b\u3093\u3002 " + this.storageFile.getPath());
		}

		// An MDB left in place is renamed with the base name, a timestamp and the extension err in
		// its own directory, so nothing is overwritten.
		if (this.mdbFile.exists())
		{
			String baseName = BcFileUtil.getBaseName(this.mdbFile);
			String errFileName = BcFileUtil.createFileName(baseName + "_" + BcFileUtil.create_yyyyMMdd_HHmmssSSS(), "err");
			File errFile = new File(this.mdbDir, errFileName);
			BcFileUtil.rename(this.mdbFile, errFile);
		}

		this.backupList = checkFileExists(this.backupList);

		// The dialog runs later on the FX thread, so this method returns with monitor1 still
		// locked.
		if (this.backupList.size() > 0)
		{
			openDialog(this.backupList, this);
		}
		else
		{
			preprocessing_L2();
		}
	}

	protected void preprocessing_L2() throws Exception
	{
		if (!this.restored)
		{
			copyFile(this.logger, this.storageFile, this.mdbFile);
		}

		// The XML is rebuilt from the current list, so entries for deleted files drop out and
		// newly found .bak files are recorded.
		Document xmlDoc = createXml(this.backupList);
		BcFileUtil.deleteFile(xmlFile);

		BcXmlUtil.output(xmlDoc, this.xmlFile, true);

		this.monitor1.unLock();
	}

	/**
	 * 後処理を行います。
	 * 
	 * @param logger ログ出力オブジェクト
	 * @param monitor2 モニタオブジェクト
	 * @throws Exception
	 */
	public void postProcessing(BcLogger logger, BcMonitor monitor2) throws Exception
	{
		if (!this.xmlFile.exists())
		{
			monitor2.unLock();
			return;
		}

		logger.info("\u30c7\u30fc\u30bf\u30bd\u30fc\u30b9\u63a5\u7d9a\u306e\u5f8c\u51e6\u7406\u3092\u958b\u59cb\u3057\u307e\u3057\u305f...");

		this.monitor2 = monitor2;
		monitor2.lock();

		// A change means a different size or last-modified time from the stored copy.
		if (isFileUpdated(this.mdbFile, this.storageFile))
		{
			logger.info("MDB\u30d5\u30a1\u30a4\u30eb\u304c\u5909\u66f4\u304c\u3055\u308c\u307e\u3057\u305f\u3002\u30d0\u30c3\u30af\u30a2\u30c3\u30d7\u3092\u4f5c\u6210\u3057\u307e\u3059\u3002");

			String baseName = BcFileUtil.getBaseName(this.storageFile);
			String backupFileName = BcFileUtil.createFileName(baseName + "_" + BcFileUtil.create_yyyyMMdd_HHmmssSSS(), this.backupFileExtention);
			File backupFile = new File(this.backupDir, backupFileName);

			logger.info("\u30d0\u30c3\u30af\u30a2\u30c3\u30d7\u30d5\u30a1\u30a4\u30eb=" + backupFile.getPath());
			// The old stored copy is kept as a timestamped .bak in backupDir, where
			// checkFileExists will list it.
			BcFileUtil.rename(this.storageFile, backupFile);

			logger.info("MDB\u30d5\u30a1\u30a4\u30eb\u3092\u9000\u907f\u4e2d...");

			copyFile(logger, this.mdbFile, this.storageFile);	// 暗号化はしません

			logger.info("MDB\u30d5\u30a1\u30a4\u30eb\u306e\u9000\u907f\u3092\u5b8c\u4e86");
		}

		logger.info("MDB\u30d5\u30a1\u30a4\u30eb\u3092\u524a\u9664\u4e2d...");
		boolean b = BcFileUtil.deleteFile(this.mdbFile);

		logger.info("MDB\u30d5\u30a1\u30a4\u30eb\u524a\u9664\u7d50\u679c=" + b);

		monitor2.unLock();
	}


	/**
	 * ファイルのコピーを行います。
	 * 
	 * @param logger ログ出力オブジェクト
	 * @param fromFile 退避元ファイル
	 * @param toFile 退避先ファイル
	 * @throws Exception
	 */
	public void copyFile(BcLogger logger, File fromFile, File toFile) throws Exception
	{
		// Copies through a 400 KB buffer.
		BcFileUtil.copyFile(fromFile, toFile, 1024 * 400);
		logger.debug("copy file finiised.");
	}


	/**
	 * Builds an entry for a .bak file that the XML lacks; with no recorded backup time, the
	 * current time is used.
	 */
	protected Y_BackupContext toBackupContext(File file) throws Exception
	{
		Y_BackupContext backupContext = new Y_BackupContext();
		backupContext.fileName = file.getName();
		backupContext.length = file.length();
		backupContext.lastModified = file.lastModified();
		backupContext.backupTime = System.currentTimeMillis();
		return backupContext;
	}

	protected boolean isFileUpdated(File file1, File file2) throws Exception
	{
		return !BcFileUtil.isSameSizeAndLastModified(file1, file2);
	}


	/**
	 * XML ファイルをパースします。
	 * 
	 * @param xmlFile
	 * @return バックアップ情報リスト
	 * @throws Exception
	 */
	protected List<Y_BackupContext> parseXml(File xmlFile) throws Exception
	{
		List<Y_BackupContext> backupList = new ArrayList<Y_BackupContext>();

		Document xmlDoc = BcXmlUtil.createDocument(xmlFile);

		parseXml(xmlDoc, backupList);

		BcLogUtil.debug("backupList.size()=" + backupList.size());

		return backupList;
	}

	/**
	 * <backup>
	 *   <backupDir>c:\backp</backupDir>
	 *   <datasource>
	 *     <path>c:\project\export.mdb</path>
	 *     <length>12345</length>
	 *     <lastModified>2014/12/01 11:38:00</lastModified>
	 *     <backupTime>2014/12/02 09:32:00</backupTime>
	 *   </datasource>
	 *   <datasource>
	 * 
	 * @param xmlDoc
	 * @param backupList
	 * @throws Exception
	 */
	public void parseXml(Document xmlDoc, List<Y_BackupContext> backupList) throws Exception
	{

		// Handles both backupDir and datasource elements in a single pass over the element nodes
		// that BcXmlUtil returns.
		List<Node> domNodeList1 = BcXmlUtil.getNodeList(xmlDoc, Node.ELEMENT_NODE);
		for (int i = 0; i < domNodeList1.size(); i++)
		{
			Node domNode1 = domNodeList1.get(i);

			if (domNode1.getNodeName().equals(TAG_backupDir))
			{
				this.backupDir = new File(BcXmlUtil.getTextValue(domNode1));
				this.logger.debug("\u30d0\u30c3\u30af\u30a2\u30c3\u30d7\u30c7\u30a3\u30ec\u30af\u30c8\u30ea=" + this.backupDir.getPath());
			}
			else if (domNode1.getNodeName().equals(TAG_datasource))
			{
				Y_BackupContext backupContext = new Y_BackupContext();

				backupContext.fileName = BcXmlUtil.getTextValue(domNode1, TAG_path);
				// A length that cannot be parsed becomes -1.
				backupContext.length = BcNumberUtil.parseLong(BcXmlUtil.getTextValue(domNode1, TAG_length), -1L);

				String tmpStr = BcXmlUtil.getTextValue(domNode1, TAG_lastModified);
				// createXml writes these times as yyyy/MM/dd HH:mm:ss, so a round trip drops
				// milliseconds.
				backupContext.lastModified = parseDateTime(tmpStr);

				tmpStr = BcXmlUtil.getTextValue(domNode1, TAG_backupTime);
				backupContext.backupTime = parseDateTime(tmpStr);

				backupList.add(backupContext);
			}
		}
	}


	/**
	 * 日時の文字列表現をミリ秒に変換します。
	 * 
	 * @param tmpStr　日時の文字列表現
	 * @return　変換されたミリ秒
	 * @throws Exception
	 */
	protected long parseDateTime(String tmpStr) throws Exception
	{
		Calendar calendar = BcTimeUtil.toCalendar(tmpStr);
		return calendar.getTimeInMillis();
	}


	/**
	 * ファイルのバック時間とファイル名を表す XML ドキュメントを作成します。
	 * 
	 * @param backupList バック時間とファイル名のリスト
	 * @return XML ドキュメント
	 * @throws Exception
	 */
	protected Document createXml(List<Y_BackupContext> backupList) throws Exception
	{
		// Writes the backupDir element first, then one datasource element per entry in list order;
		// backupDir must already be set.
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

		Document xmlDoc = documentBuilder.newDocument();

		Element rootElem = xmlDoc.createElement(TAG_backup);
		xmlDoc.appendChild(rootElem);

		Element backupDirElem = xmlDoc.createElement(TAG_backupDir);
		BcXmlUtil.setTextValue(backupDirElem, backupDir.getPath());

		rootElem.appendChild(backupDirElem);

		for (int i = 0; i < backupList.size(); i++)
		{
			Y_BackupContext backup = backupList.get(i);

			Element datasourceElem = xmlDoc.createElement(TAG_datasource);

			BcXmlUtil.setTextValue(datasourceElem, TAG_path, backup.fileName);
			BcXmlUtil.setTextValue(datasourceElem, TAG_length, backup.length);
			BcXmlUtil.setTextValue(datasourceElem, TAG_lastModified, BcTimeUtil.toString(backup.lastModified, "yyyy/MM/dd HH:mm:ss"));
			BcXmlUtil.setTextValue(datasourceElem, TAG_backupTime, BcTimeUtil.toString(backup.backupTime, "yyyy/MM/dd HH:mm:ss"));

			rootElem.appendChild(datasourceElem);
		}

		return xmlDoc;
	}


	/**
	 * backupList にないファイルは追加して、存在しないファイルは削除すリストを作成します。
	 * 
	 * @param backupList1 バックアップ情報のリスト
	 * @return 存在するファイルのバックアップ情報のリスト
	 * @throws Exception
	 */
	protected List<Y_BackupContext> checkFileExists(List<Y_BackupContext> backupList1) throws Exception
	{
		// Entries are keyed by file name, so a later duplicate replaces an earlier one. Example:
		// the XML lists a.bak and b.bak, and the directory holds b.bak and c.bak; the result keeps
		// the b.bak entry from the XML, adds a new entry for c.bak and drops a.bak.
		Map<String, Y_BackupContext> ctxMap = new HashMap<String, Y_BackupContext>();
		for (int i = 0; i < backupList1.size(); i++)
		{
			Y_BackupContext backup = backupList1.get(i);
			ctxMap.put(backup.fileName, backup);
		}

		Map<String, File> fileNameMap = new HashMap<String, File>();

		File[] files = backupDir.listFiles();
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			if (this.backupFileExtention.equals(BcFileUtil.getExtention(file)))
			{
				fileNameMap.put(file.getName(), file);

				Y_BackupContext backupContext = ctxMap.get(file.getName());
				if (backupContext == null)
				{
					backupContext = toBackupContext(file);
					ctxMap.put(file.getName(), backupContext);
				}
			}
		}

		List<Y_BackupContext> backupList2 = new ArrayList<Y_BackupContext>();
		Iterator<Map.Entry<String, Y_BackupContext>> iterator = ctxMap.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry<String, Y_BackupContext> mapEntry = iterator.next();
			Y_BackupContext backup = mapEntry.getValue();

			// Existence is checked for every entry, including those read from the XML.
			File file = new File(backupDir, backup.fileName);
			if (file.exists())
			{
				backupList2.add(backup);
			}
		}

		// Sorted by lastModified, with fileName breaking ties.
		BcSortUtil.sort(backupList2, false, new Object[] { "lastModified", "fileName" });

		return backupList2;
	}


	/**
	 * @param file1 暗号化元ファイル
	 * @param file2 暗号化保存ファイル
	 * @throws Exception
	 */
	protected void encryptFile(File file1, final File file2) throws Exception
	{
		// The work runs on the FX thread while the calling thread waits in monitor3.sync until the
		// finally block unlocks. An exception is kept in the one-element array and rethrown on the
		// calling thread.
		final Y_ProgressPane progressPane = new Y_ProgressPane();
		final BcMonitor monitor3 = new BcMonitor();
		final Exception[] error = new Exception[1];

		monitor3.lock();
		FxPlatform.runLater(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					progressPane.setDescription("aaaaaa");
					progressPane.show(null);
					// Writes to a temporary file in the target's directory and then renames it, so
					// the target is replaced only after a complete write.
					File tmpFile = File.createTempFile(file2.getName(), null, file2.getParentFile());
					oneTimePadCipher(file1, tmpFile);
					BcFileUtil.rename(tmpFile, file2);
					progressPane.close();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					error[0] = ex;
				}
				finally
				{
					monitor3.unLock();
				}
			}
		});
		monitor3.sync();
		if (error[0] != null)
		{
			throw error[0];
		}
	}

	/**
	 * 復号化を行います。
	 * 
	 * @param file1 復号化元ファイル
	 * @param file2 復号化保存ファイル
	 * @throws Exception
	 */
	protected void decryptFile(File file1, File file2) throws Exception
	{
		File tmpFile = File.createTempFile(file2.getName(), null, file2.getParentFile());
		oneTimePadCipher(file1, tmpFile);
		BcFileUtil.rename(tmpFile, file2);
	}



	/**
	 * Each call uses a fresh InnerStreamTransmitter, whose filter XORs every byte with the next
	 * filter byte. Applying the same byte sequence twice restores the input, so one routine serves
	 * for both encryptFile and decryptFile.
	 */
	protected void oneTimePadCipher(File file1, File file2) throws Exception
	{
		try (
				FileInputStream fis = new FileInputStream(file1);
				FileOutputStream fos = new FileOutputStream(file2)) {
			// ストリーム変換器を作成します。
			InnerStreamTransmitter streamTransmitter = new InnerStreamTransmitter();

			// データのコーピーサイズを 200K とします。
			streamTransmitter.setBufferSize(1024 * 200);

			// コーピーを行います。
			streamTransmitter.transmit(fis, fos);
		}
	}

	class InnerStreamTransmitter extends BcStreamTransmitter
	{
		BcStreamFilter	streamFilter	= new BcStreamFilter("EASY");

		@Override
		protected byte[] dataConvert(byte[] bytes)
		{
			byte[] bytes2 = new byte[bytes.length];

			for (int i = 0; i < bytes.length; i++)
			{
				bytes2[i] = (byte) (bytes[i] ^ this.streamFilter.getNextByte());
			}

			return bytes2;
		}

		/**
		 * Transfer progress is ignored.
		 */
		@Override
		protected void fireTransferd(long transfered) throws Exception
		{
		}
	}

	/**
	 * Called with the entry chosen in the dialog; it copies that backup over the MDB path and
	 * marks the data as restored.
	 */
	public void dataSelect(Y_BackupContext backup) throws Exception
	{
		File backupFile = new File(this.backupDir, backup.fileName);
		copyFile(this.logger, backupFile, this.mdbFile);
		this.restored = true;
	}

	public void deleteData(Y_BackupContext backup) throws Exception
	{
		File backupFile = new File(this.backupDir, backup.fileName);
		BcFileUtil.deleteFile(backupFile);
		// Deletes the file and then rebuilds the list, so the deleted entry drops out.
		this.backupList = checkFileExists(this.backupList);
	}

	/**
	 * Builds and shows the selection pane on the FX thread; exceptions there are printed and not
	 * passed back to preprocessing.
	 */
	protected void openDialog(final List<Y_BackupContext> backupList, final Y_BackupManager backupManager) throws Exception
	{

		FxPlatform.runLater(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Y_BackupSelectPane pane = new Y_BackupSelectPane(backupManager);

					pane.setData(backupList);

					pane.show(null);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
	}


}
