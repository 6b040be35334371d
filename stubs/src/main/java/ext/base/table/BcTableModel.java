// Stand-in for the maker's library: a table of rows.
package ext.base.table;

import java.util.List;

import javax.swing.table.DefaultTableModel;

public class BcTableModel extends DefaultTableModel {

	public void addRow(List<?> row) {
		if (getColumnCount() < row.size()) {
			setColumnCount(row.size());
		}
		addRow(row.toArray());
	}
}
