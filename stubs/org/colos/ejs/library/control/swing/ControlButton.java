// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * A button that runs its action when pressed.
 */
public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> pressed());
  }

  @Override
  public Object getObject() { return button; }

  protected void pressed() {
    userChange(null, null, "action");
  }

  @Override
  protected void apply(String _property, Object _value) {
    if (_property.equals("image")) image(button, string(_value));
    else super.apply(_property, _value);
  }
}
