// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.control.swing;

import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

/**
 * A field that shows a number variable in its format and takes a number typed into it. While the
 * user types, the view blocks the variable, so that the field keeps the text; Enter gives the number
 * to the model. Text that is no number is refused: the field beeps and shows its value again.
 */
public class ControlParsedNumberField extends ControlElement {
  private final JTextField field = new JTextField();
  private DecimalFormat format = new DecimalFormat("0.###");
  private Double value = null;

  public ControlParsedNumberField() {
    field.addKeyListener(new KeyAdapter() {
      @Override
      public void keyTyped(KeyEvent _event) {
        if (_event.getKeyChar() != '\n' && boundVariable("variable") != null)
          control.blockVariable(boundVariable("variable"));
      }
    });
    field.addActionListener(event -> enter());
  }

  @Override
  public Object getObject() { return field; }

  @Override
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "variable":
        // an unchanged value leaves the field's text alone, so a blocked variable keeps what is typed
        if (value != null && value == number(_value)) break;
        value = number(_value);
        show();
        break;
      case "format":
        format = new DecimalFormat(string(_value));
        show();
        break;
      case "columns":
        field.setColumns((int) number(_value));
        break;
      default:
        super.apply(_property, _value);
    }
  }

  private void enter() {
    String text = field.getText().trim();
    ParsePosition position = new ParsePosition(0);
    Number number = format.parse(text, position);
    if (number == null || position.getIndex() < text.length()) {
      Toolkit.getDefaultToolkit().beep();
      show();
      return;
    }
    userChange("variable", number.doubleValue(), "action");
    show();
  }

  @Override
  protected void reset() {
    show();
  }

  private void show() {
    if (value == null) return;
    String text = format.format(value);
    if (!text.equals(field.getText())) field.setText(text);
  }
}
