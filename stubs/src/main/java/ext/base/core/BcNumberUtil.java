// Stand-in for the maker's library: lenient number parsing.
package ext.base.core;

public class BcNumberUtil {

	/** @return the number, or 0 when missing or not a number */
	public static int parseInteger(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException ex) {
			return 0;
		}
	}

	/** @return the number, or defaultValue when missing or not a number */
	public static Long parseLong(String s, Long defaultValue) {
		try {
			return Long.valueOf(s.trim());
		} catch (RuntimeException ex) {
			return defaultValue;
		}
	}
}
