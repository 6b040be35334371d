package ext.scf.common;

import java.util.Properties;

import org.w3c.dom.Node;

/**
 * システムに登録して起動される初期化・開始・終了処理を担うインターフェイスです。
 */
public interface ScfModule 
{
	/**
	 * @return モジュール名
	 */
	public String getModuleName();

	/**
	 * @return 初期化処理実行順
	 */
	public int getInitNo();
	
	/**
	 * 初期化処理実行順を設定します。
	 * @param setupNo 初期化処理実行順
	 */
	public void setInitNo(int setupNo);

	/**
	 * @return 開始処理実行順
	 */
	public int getStartNo();
	
	/**
	 * 開始処理実行順を設定します。
	 * @param startNo 開始処理実行順
	 */
	public void setStartNo(int startNo);
	
	/**
	 * @return 終了処理実行順
	 */
	public int getEndNo();
	
	/**
	 * 終了処理実行順を設定します。
	 * @param endNo 終了処理順番
	 */
	public void setEndNo(int endNo);
	
	
	/**
	 * @return プロパティ
	 */
	public Properties getProperties();

	
	/**
	 * 初期化処理を行います。
	 * @throws Exception
	 */
	public void init() throws Exception;
	
	/**
	 * 開始処理を行います。
	 * @throws Exception
	 */
	public void start() throws Exception;

	/**
	 * 終了処理を行います。
	 * @throws Exception
	 */
	public void end() throws Exception;
	
	/**
	 * モジュールの DOM ノードを設定します。
	 * @param domNode モジュールの DOM ノード
	 * @throws Exception
	 */
	public void setModuleNode(Node domNode) throws Exception;
}
