// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.control.drawing2d;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementTrail;

/**
 * A trail that takes the point (inputX, inputY) on every update; a reset empties it.
 */
public class ControlTrail2D extends ControlElement {
  private final ElementTrail trail = new ElementTrail();
  private double x = 0;
  private double y = 0;

  @Override
  public Object getObject() { return trail; }

  @Override
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "inputX":
        x = number(_value);
        break;
      case "inputY":
        y = number(_value);
        break;
      case "norepeat":
        trail.setNoRepeat(bool(_value));
        break;
      case "lineColor":
        trail.setLineColor(color(_value));
        break;
      case "lineWidth":
        trail.setLineWidth((float) number(_value));
        break;
      default:
        super.apply(_property, _value);
    }
  }

  @Override
  protected void update() {
    super.update();
    trail.addPoint(x, y);
    ((Component) parent.getObject()).repaint();
  }

  @Override
  protected void reset() {
    trail.clear();
  }
}
