// Stand-in for the maker's library: static logging on java.util.logging.
package ext.base.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class BcLogUtil {

	static final Logger LOGGER = Logger.getLogger("ext");

	public static void info(String message) {
		LOGGER.info(message);
	}

	public static void debug(String message) {
		LOGGER.fine(message);
	}

	public static void error(Throwable ex) {
		LOGGER.log(Level.SEVERE, ex.toString(), ex);
	}
}
