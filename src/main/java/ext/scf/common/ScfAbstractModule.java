package ext.scf.common;

import ext.base.log.BcLoggableObject;

import java.util.Properties;

import org.w3c.dom.Node;

/**
 * システムに登録して起動される初期化・開始・終了処理を担うモジュールの抽象基底クラスです。
 */
public abstract class ScfAbstractModule extends BcLoggableObject implements ScfModule 
{
	protected int	initNo;

	protected int	startNo;

	protected int	endNo;

	public Properties properties	= new Properties();
	
	@Override
	public String getModuleName() 
	{
		return this.getClass().getName();
	}
	
	/**
	 * @return 初期化処理実行順
	 */
	@Override
	public int getInitNo()
	{
		return this.initNo;
	}
	
	/**
	 * 初期化処理実行順を設定します。
	 * @param setupNo 初期化処理実行順
	 */
	@Override
	public void setInitNo(int setupNo) 
	{
		this.initNo = setupNo;
	}
	
	/**
	 * @return 開始処理実行順
	 */
	@Override
	public int getStartNo()
	{
		return this.startNo;
	}
	
	/**
	 * 開始処理実行順を設定します。
	 * @param startNo 開始処理実行順
	 */
	@Override
	public void setStartNo(int startNo) 
	{
		this.startNo = startNo;
	}
	
	/**
	 * @return 終了処理実行順
	 */
	@Override
	public int getEndNo()
	{
		return this.endNo;
	}
	
	/**
	 * 終了処理実行順を設定します。
	 * @param endNo 終了処理順番
	 */
	@Override
	public void setEndNo(int endNo) 
	{
		this.endNo = endNo;
	}
	
	/**
	 * @return プロパティ
	 */
	@Override
	public Properties getProperties()
	{
		return this.properties;
	}
	
	/**
	 * プロパティを設定します。
	 * @param properties プロパティ
	 */
	public void setProperties(Properties properties)
	{
		this.properties = properties;
	}

	
	/**
	 * 初期化処理です。既定では何もしません。
	 * @throws Exception
	 */
	@Override
	public void init() throws Exception
	{
	}

	/**
	 * 開始処理です。既定では何もしません。
	 * @throws Exception
	 */
	@Override
	public void start() throws Exception
	{
	}
	
	/**
	 * 終了処理です。既定では何もしません。
	 * @throws Exception
	 */
	@Override
	public void end() throws Exception
	{
	}
	
	/**
	 * モジュールの DOM ノードを設定します。既定では何もしません。
	 * @param domNode モジュールの DOM ノード
	 * @throws Exception
	 */
	@Override
	public void setModuleNode(Node domNode) throws Exception
	{
	}

}
