// Stand-in for the maker's RMI library: the client's network settings.
package ext.lib.rmi.model;

import ext.base.net.BcAddressPort;
import ext.base.table.BcTableModel;

public class RmiNetConfig {

	/** Rows of the remote host's BcAddressPort and its priority. */
	public BcTableModel remoteHostAddressTable = new BcTableModel();

	public BcAddressPort localHostAddressPort;
}
