// Stand-in for the maker's library: date and time text.
package ext.base.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BcTimeUtil {

	/** Reads "yyyy/MM/dd HH:mm:ss". */
	public static Calendar toCalendar(String s) throws Exception {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(s));
		return calendar;
	}

	public static String toString(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(millis);
	}
}
