// Stand-in for the maker's library: sorts a list by fields read by reflection.
package ext.base.util;

import java.util.Comparator;
import java.util.List;

public class BcSortUtil {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void sort(List list, boolean ascending, Object[] fieldNames) {
		Comparator<Object> comparator = (a, b) -> 0;
		for (Object fieldName : fieldNames) {
			comparator = comparator.thenComparing(o -> {
				try {
					return (Comparable) o.getClass().getField((String) fieldName).get(o);
				} catch (ReflectiveOperationException ex) {
					throw new IllegalArgumentException(ex);
				}
			});
		}
		list.sort(ascending ? comparator : comparator.reversed());
	}
}
