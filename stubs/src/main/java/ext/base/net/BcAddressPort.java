// Stand-in for the maker's library: a host address and port.
package ext.base.net;

public class BcAddressPort {

	public String address;
	public int port;

	@Override
	public String toString() {
		return address + ":" + port;
	}
}
