// Stand-in for the maker's RMI library: an agent that calls the server over a socket.
package ext.lib.rmi.client;

import ext.base.log.BcLogUtil;
import ext.base.net.BcAddressPort;
import ext.lib.rmi.model.RmiNetConfig;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class RmiAgentNet extends RmiLocalAgent {

	private RmiNetConfig netConfig;
	private volatile Socket socket;
	private ObjectOutputStream out;
	private ObjectInputStream in;

	public void setNetConfig(RmiNetConfig netConfig) {
		this.netConfig = netConfig;
	}

	/** Connects in the background to the first remote host, in table order, that answers, retrying until one does. */
	public void open() {
		Thread thread = new Thread(() -> {
			while (socket == null) {
				for (int i = 0; i < netConfig.remoteHostAddressTable.getRowCount() && socket == null; i++) {
					connect((BcAddressPort) netConfig.remoteHostAddressTable.getValueAt(i, 0));
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					return;
				}
			}
		}, "RmiAgentNet.open");
		thread.setDaemon(true);
		thread.start();
	}

	private void connect(BcAddressPort addressPort) {
		Socket candidate = new Socket();
		try {
			candidate.connect(new InetSocketAddress(addressPort.address, addressPort.port), 2000);
			out = new ObjectOutputStream(candidate.getOutputStream());
			out.flush();
			in = new ObjectInputStream(candidate.getInputStream());
			socket = candidate;
			BcLogUtil.info("Connected to " + addressPort);
		} catch (Exception ex) {
			BcLogUtil.debug("No answer from " + addressPort + ": " + ex);
			try {
				candidate.close();
			} catch (Exception closeEx) {
				BcLogUtil.debug(closeEx.toString());
			}
		}
	}

	@Override
	public boolean isOpen() {
		return socket != null;
	}

	@Override
	public synchronized Object invoke(String serviceName, String methodName) throws Exception {
		out.writeObject(new String[] { serviceName, methodName });
		out.flush();
		Object result = in.readObject();
		if (result instanceof Exception) {
			throw (Exception) result;
		}
		return result;
	}
}
