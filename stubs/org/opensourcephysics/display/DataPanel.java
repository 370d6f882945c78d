// Stand-in for the OSP display library, written from this project's calls; not the original.
package org.opensourcephysics.display;

import java.awt.BorderLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A panel with a table of rows of numbers, each column with a name and a number format, and an
 * optional column of row numbers. It keeps at most maximumPoints rows, dropping the oldest.
 */
public class DataPanel extends JPanel {
  private final List<double[]> rows = new ArrayList<double[]>();
  private String[] names = new String[0];
  private String[] formats = new String[0];
  private boolean rowNumberVisible = true;
  private int maximumPoints = Integer.MAX_VALUE;
  private final AbstractTableModel tableModel = new AbstractTableModel() {
    @Override
    public int getRowCount() { return rows.size(); }

    @Override
    public int getColumnCount() { return names.length + (rowNumberVisible ? 1 : 0); }

    @Override
    public String getColumnName(int _column) {
      return rowNumberVisible && _column == 0 ? "#" : names[_column - (rowNumberVisible ? 1 : 0)];
    }

    @Override
    public Object getValueAt(int _row, int _column) {
      if (rowNumberVisible && _column == 0) return _row + 1;
      int column = _column - (rowNumberVisible ? 1 : 0);
      double value = rows.get(_row)[column];
      return column < formats.length ? new DecimalFormat(formats[column]).format(value) : String.valueOf(value);
    }
  };

  public DataPanel() {
    super(new BorderLayout());
    add(new JScrollPane(new JTable(tableModel)), BorderLayout.CENTER);
  }

  public void appendRow(double[] _row) {
    rows.add(_row.clone());
    while (rows.size() > maximumPoints) rows.remove(0);
    tableModel.fireTableDataChanged();
  }

  public void clearData() {
    rows.clear();
    tableModel.fireTableDataChanged();
  }

  public void setMaximumPoints(int _maximum) { maximumPoints = _maximum; }

  public void setRowNumberVisible(boolean _visible) {
    if (_visible == rowNumberVisible) return;
    rowNumberVisible = _visible;
    tableModel.fireTableStructureChanged();
  }

  public void setColumnNames(String[] _names) {
    if (Arrays.equals(_names, names)) return;
    names = _names.clone();
    tableModel.fireTableStructureChanged();
  }

  public void setColumnFormats(String[] _formats) {
    if (Arrays.equals(_formats, formats)) return;
    formats = _formats.clone();
    tableModel.fireTableDataChanged();
  }
}
