// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/**
 * A check box bound to a boolean variable.
 */
public class ControlCheckBox extends ControlElement {
  private final JCheckBox checkBox = new JCheckBox();

  public ControlCheckBox() {
    checkBox.addActionListener(event -> userChange("variable", checkBox.isSelected(), "action"));
  }

  @Override
  public Object getObject() { return checkBox; }

  @Override
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "variable":
        checkBox.setSelected(bool(_value));
        break;
      case "text":
        checkBox.setText(string(_value));
        break;
      default:
        super.apply(_property, _value);
    }
  }
}
