// Stand-in for the maker's library: a logger object, writing through BcLogUtil.
package ext.base.log;

public class BcLogger {

	public void info(String message) {
		BcLogUtil.info(message);
	}

	public void debug(String message) {
		BcLogUtil.debug(message);
	}
}
