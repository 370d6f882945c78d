// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.control.swing;

import java.util.Arrays;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.display.DataPanel;

/**
 * A table that takes its input array as a row on every update: with norepeat not when it repeats
 * the last input, and only every stride-th input. A reset empties it.
 */
public class ControlDataTable extends ControlElement {
  private final DataPanel panel = new DataPanel();
  private boolean noRepeat = false;
  private int stride = 1;
  private int inputs = 0;
  private double[] lastInput = null;

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "input":
        input((double[]) _value);
        break;
      case "maxPoints":
        panel.setMaximumPoints((int) number(_value));
        break;
      case "norepeat":
        noRepeat = bool(_value);
        break;
      case "stride":
        stride = Math.max(1, (int) number(_value));
        break;
      case "showRowNumber":
        panel.setRowNumberVisible(bool(_value));
        break;
      case "columnNames":
        panel.setColumnNames((String[]) _value);
        break;
      case "columnFormat":
        panel.setColumnFormats((String[]) _value);
        break;
      default:
        super.apply(_property, _value);
    }
  }

  private void input(double[] _row) {
    if (noRepeat && Arrays.equals(_row, lastInput)) return;
    lastInput = _row.clone();
    if (inputs++ % stride == 0) panel.appendRow(_row);
  }

  @Override
  protected void reset() {
    panel.clearData();
    inputs = 0;
    lastInput = null;
  }
}
