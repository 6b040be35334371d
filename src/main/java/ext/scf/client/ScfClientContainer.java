package ext.scf.client;

import ext.appfw.common.AfbApplication;
import ext.appfw.common.AfbApplicationEvent;
import ext.lib.rmi.client.RmiAgentNet;
import ext.lib.rmi.client.RmiLocalAgent;
import ext.scf.common.ScfAbstractModuleContainer;
import ext.scf.stub.ScfSystemStub;

import java.util.Locale;

import org.w3c.dom.Document;

public class ScfClientContainer extends ScfAbstractModuleContainer {

	/** 
	 * Client side Rmi agent. / クライアント側RMIエージェント
	 */
	protected RmiLocalAgent localAgent;
	
	/**
	 * Server boot config file. / 起動ファイル
	 */
	protected Document serverBootConfigDom;

	// Lazy loading / Lazy Evaluation
	private static final class SingletonHolder {
		/**
		 * The holder class is initialised on the first getInstance call. JVM class initialisation
		 * makes this creation happen once and be thread-safe without locking.
		 */
		private static final ScfClientContainer instance = new ScfClientContainer();
	}
	private ScfClientContainer(){
	}



	/**
	 * Returns a instance of {@link ScfClientContainer}<br>
	 * シングルトンを取得
	 * @return ScfClientContainer
	 */
	public static ScfClientContainer getInstance() {
		return SingletonHolder.instance;
	}

	/** Loads server config dom document. サーバー側設定起動BOOTファイルを拾う */
	public void start() throws Exception {
		// This does nothing until an agent has been set and opened. Until then,
		// getServerBootConfig returns null.
		if ((localAgent != null) && localAgent.isOpen()) {
			String msg = "Loading server boot config...";
			AfbApplication application = AfbApplication.getInstance();
			application.fireEvent(new AfbApplicationEvent(this,
					41, msg));

			// loads server boot config / サーバー側設定起動BOOTファイルを拾う
			serverBootConfigDom = ScfSystemStub.getInstance()
					.getBootConfig();

			// A second event with the same code and a null message follows the load, after the
			// first event that carries the progress text.
			application.fireEvent(new AfbApplicationEvent(this,
					41, null));
		}
	}


	/**
	 * Returns server boot config Dom.  / 起動config、サーバー側
	 *
	 * @return Document
	 */
	public Document getServerBootConfig() {
		return serverBootConfigDom;
	}

	/**
	 * Returns a agent.
	 *
	 * @return RmiLocalAgent
	 */
	public RmiLocalAgent getAgent(){
		return localAgent;
	}

	/**
	 * Sets a agent.
	 *
	 * @param localAgent RmiLocalAgent
	 */
	public void setAgent(RmiLocalAgent localAgent) {
		this.localAgent = localAgent;

		// Set default locale to agent. Value may be changed by other module as
		// "setup".
		// ＡＧＥＮＴデフォルトノLOCALE。モジュールが設置可
		if (localAgent.getContext().getLocale() == null) {
			localAgent.getContext().setLocale(Locale.getDefault());
		}
	}

	/**
	 * Returns true when this container run on client mode,
	 * return false when on local mode. <br>
	 * Client modeか判定断
	 * 
	 * @return true when client mode.
	 */
	public boolean isClient(){
		// This may be called only after setAgent. Any RmiAgentNet subclass also counts as client
		// mode.
		if(RmiAgentNet.class.isAssignableFrom(getAgent().getClass())){
			return true;
		}
		return false;
	}
}
