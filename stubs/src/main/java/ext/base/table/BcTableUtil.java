// Stand-in for the maker's library: sorts a table's rows.
package ext.base.table;

import java.util.Comparator;
import java.util.Vector;

public class BcTableUtil {

	/** Sorts the rows by the values of the columns, the first column first. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void sort(BcTableModel table, boolean ascending, int[] columns) {
		Comparator<Vector> comparator = (a, b) -> 0;
		for (int column : columns) {
			comparator = comparator.thenComparing((a, b) -> ((Comparable) a.get(column)).compareTo(b.get(column)));
		}
		table.getDataVector().sort(ascending ? comparator : comparator.reversed());
		table.fireTableDataChanged();
	}
}
