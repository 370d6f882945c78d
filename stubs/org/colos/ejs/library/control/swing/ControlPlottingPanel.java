// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementTrail;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * A plotting panel whose children are the trails it draws.
 */
public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D();

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void addChild(ControlElement _child) {
    panel.addElement((ElementTrail) _child.getObject());
  }

  @Override
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "autoscaleX":
        panel.setAutoscaleX(bool(_value));
        break;
      case "autoscaleY":
        panel.setAutoscaleY(bool(_value));
        break;
      case "title":
        panel.setTitle(string(_value));
        break;
      case "titleX":
        panel.setTitleX(string(_value));
        break;
      case "titleY":
        panel.setTitleY(string(_value));
        break;
      default:
        super.apply(_property, _value);
    }
  }
}
