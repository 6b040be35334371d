package ext.scf.client;

import ext.appfw.common.AfbApplication;
import ext.appfw.common.AfbApplicationSetup;
import ext.appfw.common.AfbShutdownManager;
import ext.appfw.common.AfbXmlUtil;
import ext.base.core.BcNumberUtil;
import ext.base.log.BcLoggableObject;
import ext.base.net.BcAddressPort;
import ext.base.reflect.BcReflectUtil;
import ext.base.table.BcTableModel;
import ext.base.table.BcTableUtil;
import ext.base.xml.BcXmlUtil;
import ext.lib.rmi.client.RmiAgentNet;
import ext.lib.rmi.model.RmiNetConfig;
import ext.scf.util.ScfSetupUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** SCF Client 起動。設置可 */
public class ScfClientSetup extends BcLoggableObject implements
		AfbApplicationSetup {

	/** Setups module. 初期化+管理器創作
	 * @param application AfbApplication
	 * @throws Exception 詳細はThrowable.getMessage()を参考
	**/
	@Override
	public void setup(AfbApplication application) throws Exception {

		// Create container no matter which run mode
		// [1] create container.
		ScfClientContainer clientContainer = ScfClientContainer.getInstance();

		// [2] setup client modules;
		// client modules must mark as clientModule

		ScfSetupUtil.loadModule(clientContainer, application.getBootConfig(),"clientModule");

		// [3] init client modules
		clientContainer.initModule();

		// [4] Regist shutdown task.
		ScfClientShutdownTask clientShutdownTask = new ScfClientShutdownTask();
		// The shutdown task is registered last, after the modules have been loaded and
		// initialised.
		AfbShutdownManager.getInstance().addShutdownTask(clientShutdownTask);
	}
	/** run mode: 5 steps.<br>
	 * Step1: create config<br>
	 * Step2: create agent<br>
	 * Step3: start agent<br>
	 * Step4: updater setting<br>
	 * Step5: start service<br>
	**/
	@Override
	public void start(AfbApplication application) throws Exception {
		// [1] create net config
		// RMI client config, スタート時 Host, Port
		RmiNetConfig netConfig = createNetConfig();

		// [2] create RMI agent
		RmiAgentNet rmixAgentNet = new RmiAgentNet();
		rmixAgentNet.setNetConfig(netConfig);
		// The agent is handed to the container before it is opened, so the container already holds
		// it, with a locale set, when the modules start.
		ScfClientContainer.getInstance().setAgent(rmixAgentNet);


		// [3] start agent
		rmixAgentNet.open();
		// This polls every 200 ms with no time limit, so startup blocks here until the agent
		// reports open. Later steps rely on an open agent.
		while (!rmixAgentNet.isOpen()) {
			Thread.sleep(200);
		}
		// [4] updater setting
		updaterSetting();

		// [5] start module service
		startService(application);
	}


	/**
	 * create rmi config file.
	 *
	 * @throws Exception if somthing wrong
	 * @return RmiNetConfig
	 */
	protected RmiNetConfig createNetConfig() throws Exception {
		// The client connection config must exist under the application root, otherwise startup
		// stops with FileNotFoundException.
		File file = new File(AfbApplication.getInstance().toReal("${ROOT}config/rmix_client.xml"));
		if (!file.exists()) {
			throw new FileNotFoundException(file.getPath());
		}
		return parseRmiClientConfig(file);
	}

	/**
	 * Parses rmix_client.xml.
	 *
	 * @param file File rmix_client.xml
	 * @throws Exception if somthing wrong
	 * @return RmiNetConfig parsed config
	 */
	protected RmiNetConfig parseRmiClientConfig(File file) throws Exception {
		// File to DOM(Document)
		Document rmixClientDom = BcXmlUtil.createDocument(file);

		// Get node connection
		Node baseNode = BcXmlUtil.getNode(rmixClientDom, "connection");
		// A missing connection element is reported as FileNotFoundException, the same type used
		// when the file itself is missing.
		if (baseNode == null) {
			throw new FileNotFoundException("Node 'connection' not exists.");
		}

		RmiNetConfig rmiNetConfig = new RmiNetConfig();
		List<Node> domNodeList1 = BcXmlUtil.getNodeList(baseNode,Node.ELEMENT_NODE);

		// Only remoteHost children are read into the remote table. localHost is read separately
		// below.
		for (int i = 0; i < domNodeList1.size(); i++) {
			Node domNode1 = domNodeList1.get(i);
			if (domNode1.getNodeName().equals("remoteHost")) {
				parseRemoteHostConfig(domNode1, rmiNetConfig.remoteHostAddressTable);
			}
		}

		// sort by priority;
		BcTableUtil.sort(rmiNetConfig.remoteHostAddressTable, true,new int[] { 1 });

		// The local address is never null after parsing, even when the file has no localHost
		// element.
		if (rmiNetConfig.localHostAddressPort == null) {
			rmiNetConfig.localHostAddressPort = new BcAddressPort();
		}

		Node localHostNode = BcXmlUtil.getNode(baseNode, "localHost");
		if (localHostNode != null) {
			// loads local host address
			AfbXmlUtil.parseAddressPort(localHostNode,rmiNetConfig.localHostAddressPort);
		}

		return rmiNetConfig;

	}

	/**
	 * parse remote host config
	 *
	 * @param remoteHostNode Node
	 * @param tableModel BcTableModel
	 * @throws Exception if somthing wrong
	 */
	private void parseRemoteHostConfig(Node remoteHostNode,	BcTableModel tableModel) throws Exception {
		// Each row holds the address in column 0 and the priority in column 1. The sort above
		// orders the rows ascending on column 1.
		BcAddressPort addressPort = AfbXmlUtil.parseAddressPort(remoteHostNode);

		// priority of remoteHost; missing or non-positive values sort last
		String tmpStr = BcXmlUtil.getTextValue(remoteHostNode, "priority");
		List row = new ArrayList();
		row.add(addressPort);
		int priority = BcNumberUtil.parseInteger(tmpStr);
		// A missing, zero or negative priority becomes Integer.MAX_VALUE. For example, priorities
		// 0, 2 and 1 end up sorted as 1, 2, then MAX_VALUE, so unprioritised hosts are tried after
		// all the others.
		if (priority <= 0) {
			priority = Integer.MAX_VALUE;
		}
		row.add(priority);
		tableModel.addRow(row);
	}

	/**
	 * start module service
	 *
	 * @param application AfbApplication
	 * @throws Exception if somthing wrong
	 */
	protected void startService(AfbApplication application) throws Exception {
		ScfClientContainer clientContainer = ScfClientContainer.getInstance();

		// Start modules, then load server boot config.
		clientContainer.startModule();
		// The server boot config is fetched only after the modules have started, and it depends on
		// the agent already being open.
		ScfClientContainer.getInstance().start();

	}

	/**
	 * setting update profile (from boot config)
	 * class: class name
	 * method: method name to invoke
	 *
	 * @throws Exception
	 */
	protected void updaterSetting() throws Exception{

		AfbApplication application = AfbApplication.getInstance();
		Document bootConfig = application.getBootConfig();

		Node domNode1 = BcXmlUtil.getNode(bootConfig, "clientUpdator");
		// When there is no clientUpdator element, no update method is invoked.
		if (domNode1 == null)return;

		// The class and method names come straight from the boot config and are invoked by
		// reflection.
		String className = BcXmlUtil.getAttribute(domNode1, "class");
		String methodName = BcXmlUtil.getAttribute(domNode1, "method");
		// invoke_method
		BcReflectUtil.invokeMethod(className, methodName);

	}
}
