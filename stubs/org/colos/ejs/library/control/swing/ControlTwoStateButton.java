// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.control.swing;

/**
 * A button with two states, bound to a boolean variable: while it is true the button shows imageOn
 * and pressing it runs actionOn; while false, imageOff and actionOff.
 */
public class ControlTwoStateButton extends ControlButton {
  private boolean state = true;
  private String imageOn = null;
  private String imageOff = null;

  @Override
  protected void pressed() {
    userChange("variable", !state, state ? "actionOn" : "actionOff");
  }

  @Override
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "variable":
        state = bool(_value);
        break;
      case "imageOn":
        imageOn = string(_value);
        break;
      case "imageOff":
        imageOff = string(_value);
        break;
      default:
        super.apply(_property, _value);
        return;
    }
    image(button, state ? imageOn : imageOff);
  }
}
