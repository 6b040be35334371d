/*
 * Holds the xdts module's display labels, tool tips and messages as public, mutable string fields
 * on one eagerly created shared instance. Field initializers supply English text, with some
 * Japanese tool tips and messages among them. The private constructor then passes the JVM default
 * locale to the inherited localeChanged, and setJapanese overwrites some of the fields with
 * Japanese text. Several labels are built by joining other fields of this class or words from the
 * SqlWords, BcWords and ScfSchedulerWords singletons, so each value is fixed when it is assigned
 * and the order of assignments decides the result.
 */
package ext.module.xdts.common;

import ext.base.util.BcAbstractWords;
import ext.base.util.BcExceptionUtil;
import ext.base.util.BcWords;
import ext.lib.sql.SqlWords;
import ext.libx.etc.util.EtcWordPack;
import ext.scf.scheduler.ScfSchedulerWords;

import java.io.Serializable;
import java.util.Locale;

public class XdtsWords extends BcAbstractWords implements Serializable  {
	private static final long serialVersionUID = 4567758267171010445L;
	/**
	 * This is created during class initialization, so every getInstance caller shares one object
	 * and sees whatever the latest locale change wrote into its fields.
	 */
	private static XdtsWords instance = new XdtsWords();

	private XdtsWords() {
		try {
			// Java runs all field initializers below before this body, so the English defaults
			// already exist when the default locale is applied, and any locale override replaces
			// them.
			this.localeChanged(Locale.getDefault()) ;
			
		} catch (Exception ex) {
			// A failure while applying the locale is passed, with this object, to the shared
			// handler instead of being thrown, so the instance still exists with whatever fields
			// were set before the failure.
			BcExceptionUtil.getExceptionHandler().handleException(ex,this) ;
		}
	}

	public static XdtsWords getInstance(){
		return instance;
	}


    public String addProfile = "Add Profile";
    /**
     * This copies the scheduler's timer word as it stands when this object is built, and later
     * changes to that word do not reach this field until it is reassigned.
     */
    public String addTimer = "Add " + ScfSchedulerWords.getInstance().timer;
    public String changeToSql = "Change To SQL";
    public String createTable = "Create Table";
    public String cretaeTableDefinition = "Create Table Definition";
    public String copyRows = "Copy Rows";
    public String copyToOtherDb = "Copy to other DB";
    public String createCreateTableSql = "Create 'CREATE TABLE' " + SqlWords.getInstance().sql;
    public String createInsertSql = "Create 'INSERT' " + SqlWords.getInstance().sql;
    public String deleteProfile = "Delete Profile";
    public String deleteTimer = "Delete " + ScfSchedulerWords.getInstance().timer;
    public String eachTable = "Each Table";
    public String editProfile = "Edit Profile";
    public String editTimer = "Edit " + ScfSchedulerWords.getInstance().timer;
    public String exportLogicalNameXml = "Export Logical Name XML";
    public String exceptionOutputFile = BcWords.getInstance().exception + " Output File";
    public String extractionConditionEdit = "Extraction Condition Edit";
    public String extractionConditionName = "Extraction Condition Name";
    public String GRANT_REVOKE_etc = "GRANT, REVOKE, etc..";
    public String H2File = "H2 File";
    public String importLogicalNameXml = "Import Logical Name XML";
    public String logicalNameTable = "Logical Name Table";
    public String recreateTable = "Recreate Table";
    public String rowCount = "Row Count";
    public String saveAsNewSql = "Save As New SQL";
    public String saveSql = "Save SQL";
    public String schemaObject = "Schema Object";
    /**
     * This joins the two words with no separator, and setJapanese does not reassign it, so it
     * keeps the value built at construction.
     */
    public String sqlName = SqlWords.getInstance().sql + BcWords.getInstance().name;
    public String sqlOutputFile = "SQL Output File";
    public String sqlOutputDir = "SQL Output Dir";
    public String tableCopy = "Table Copy";
    public String tableManipulation = "Table Manipulation";
    public String targetProduct = "Target Product";
    public String targetObject = "Target Object";
    public String wordCode = "Word Code";

    public String name = "Name";
    public String list = "List";

    public String dataView = "Data View";
    /**
     * The value is derived from dataView at construction, so "Data View" becomes "Data View(SQL
     * Pain)", and reassigning dataView alone would not update it.
     */
    public String dataView_Sql = dataView + "(SQL Pain)";
    public String dataView_Condition = dataView + "(Simple Search)";

    public String datasource = "Datasource";

    public String profile = "Profile";
    /**
     * This is built once from profile and name, giving "Profile Name"; the Japanese rebuild drops
     * the space separator.
     */
    public String profileName = profile + " " + name;
    public String profileList = profile + " " + list;

    public String driver = "Driver";
    public String instance_ = "Instance";

    public String product = "Product";
    public String productName = product + " " + name;

    public String condition = "Condition";

    public String destinationDatasource = "Destination " + SqlWords.getInstance().datasource;
    public String destinationTable = "Destination Table";

    public String executeSql = "Execute SQL";

    public String ignoreSqlException = "Ignore SQL Exception";

    public String sqlTemplate = "SQL Template";

    public String mdbFile = "MDB File";

    public String wherePhrase = "'WHERE' phrase";

    public String sort = "Sort";
    public String column = "Column";
    public String sortColumn = sort + " " + column;

    public String rowLimit = "Row Limit";

    public String mode = "Mode";
    public String commitMode = SqlWords.getInstance().commit + " " + mode;

    public String task = "Task";

    public String timer = "Timer";
    /**
     * This uses this class's own timer field plus the BcWords name with no space, while
     * setJapanese rebuilds it from the scheduler's timer word instead.
     */
    public String timerName = timer + " " + BcWords.getInstance().name;

    public String tabelDefinition = "Table Definition";

    /**
     * These tool tips are in Japanese even among the English defaults, and TOOL_TIP_dataImport is
     * not reassigned in setJapanese.
     */
    public String TOOL_TIP_queryButton = "クエリを実行";
    public String TOOL_TIP_logicalNameTable = "論理名テーブルを表示";
    public String TOOL_TIP_dataImport = "CSV、EXCEL等のファイルを取り込みます。";
    public String TOOL_TIP_exportWordXml = "語句情報XMLを出力します。";
    public String TOOL_TIP_importWordXml = "語句情報XMLを取り込みます。";

    public String 出現頻度 = "出現頻度";
    public String 出現頻度上位 = "出現頻度上位";
    public String 出現頻度下位 = "出現頻度下位";
    public String 行数 = "行数";
    public String ヘッダ行 = "ヘッダ行";
    public String 行番号付加 = "行番号付加";
    public String 行数_サイズ = "行数・サイズ";

    /**
     * The {0} marker is left for a caller to substitute the profile name into the message saying
     * that name is already registered.
     */
    public String プロファイル名_0_は登録済です = "プロファイル名 '{0}' は登録済です。";
	public String 対象のスキーマオブジェクトが選択されていません = "対象のスキーマオブジェクトが選択されていません。";
    public String ステートメントが検出でません = "ステートメントが検出でません。";
    public String ステートメントが複数です = "ステートメントが複数です。";
    public String 解析 = "解析";
    public String ドライバファイル = "ドライバファイル";
    public String スキーマ比較 = "スキーマ比較";
    public String スキーマ比較結果 = "スキーマ比較結果";
    public String プロファイル名 = "プロファイル名";
    public EtcWordPack 出荷関連 = new EtcWordPack("出荷","関連");

    @Override
    public void setJapanese() throws Exception {
      // name and list must be set before profileName and profileList below, which read them; for
      // example, profile "プロファイル" plus name "名" gives "プロファイル名" with no space.
      name = "名";
      list = "リスト";

      addProfile = "プロファイル追加";
      addTimer = ScfSchedulerWords.getInstance().timer + "追加";
      changeToSql = "SQLに変換";
      createTable = "テーブル作成";
      copyRows = "行コピー";
      copyToOtherDb = "他のDBにコピー";
      deleteProfile = "プロファイル削除";
      deleteTimer = ScfSchedulerWords.getInstance().timer + "削除";
      editProfile = "プロファイル編集";
      editTimer = ScfSchedulerWords.getInstance().timer + "編集";
      exportLogicalNameXml = "論理名XML出力";
      exceptionOutputFile = "例外出力ファイル";
      extractionConditionName = "抽出条件名";
      extractionConditionEdit = "抽出条件編集";
      importLogicalNameXml = "論理名XML入力";
      logicalNameTable = "論理名テーブル";
      profile = "プロファイル";
      profileName = profile + name;
      profileList = profile + list;
      product = "製品";
      productName = product + name;
      recreateTable = "テーブル再作成";
      rowCount = "行数";
      saveAsNewSql = "新規SQL保存";
      saveSql = "SQL保存";
      schemaObject = "スキーマオブジェクト";

      sqlOutputFile = "SQL出力ファイル";
      sqlOutputDir = "SQL出力ディレクトリ";
      tableCopy = "テーブルコピー";
      tableManipulation = "テーブル操作";
      targetObject = "対象オブジェクト";
      wordCode = "語句コード";

      // dataView is reassigned before its two variants so they pick up the Japanese base word
      // rather than "Data View".
      dataView = "データビュー";
      dataView_Sql = dataView + "（SQL）";
      dataView_Condition = dataView + "（抽出条件）";

      datasource = "データソース";
      driver = "ドライバ";
      instance_ = "インスタンス";

      createInsertSql = "'INSERT' SQL作成";
      createCreateTableSql = "'CREATE TABLE' SQL作成";

      condition = "処理条件";
      destinationDatasource = "宛先データソース";
      executeSql = "SQL実行";
      ignoreSqlException = "SQL例外無視";
      sqlTemplate = "SQLテンプレート";
      mdbFile = "MDBファイル";
      wherePhrase = "WHERE句";
      sort = "ソート";
      column = "列";
      // The same ordering rule applies here: sort and column are assigned first, and commitMode
      // likewise needs mode from the line before it.
      sortColumn = sort + column;
      rowLimit = "行数上限";
      destinationTable = "コピー先テーブル名";
      mode = "モード";
      commitMode = SqlWords.getInstance().commit + mode;
      eachTable = "テーブル毎";
      targetProduct = "対象DB製品";

      task = "タスク";
      tabelDefinition = "テーブル定義";
      // This depends on tabelDefinition from the previous line; fields this method never touches,
      // such as H2File, GRANT_REVOKE_etc and sqlName, keep their constructed values.
      cretaeTableDefinition= tabelDefinition + "作成";
      // This is rebuilt from the scheduler's timer word rather than this class's timer field,
      // joined to the BcWords name with no space.
      timerName = ScfSchedulerWords.getInstance().timer + BcWords.getInstance().name;

      TOOL_TIP_queryButton = "任意のクエリを実行";
      TOOL_TIP_logicalNameTable = "語句テーブルを表示";
      TOOL_TIP_exportWordXml = "語句情報XMLを出力します。";
      TOOL_TIP_importWordXml = "語句情報XMLを取り込みます。";
    }

}
