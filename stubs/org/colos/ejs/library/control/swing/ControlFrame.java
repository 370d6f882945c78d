// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;

/**
 * A window. With waitForReset it shows only after the view's first reset; closing it sets a
 * variable bound to visible to false, and with exit it ends the program.
 */
public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean visible = false;
  private boolean waitForReset = false;

  public ControlFrame() {
    frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent _event) {
        visible = false;
        userChange("visible", false, null);
      }
    });
  }

  @Override
  public Object getObject() { return frame; }

  @Override
  protected Container getContainer() { return frame.getContentPane(); }

  @Override
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "title":
        frame.setTitle(string(_value));
        break;
      case "size":
        frame.setSize(dimension(_value));
        break;
      case "location":
        Dimension location = dimension(_value);
        frame.setLocation(location.width, location.height);
        break;
      case "visible":
        visible = bool(_value);
        show();
        break;
      case "waitForReset":
        waitForReset = bool(_value);
        break;
      case "exit":
        frame.setDefaultCloseOperation(bool(_value) ? WindowConstants.EXIT_ON_CLOSE : WindowConstants.HIDE_ON_CLOSE);
        break;
      default:
        super.apply(_property, _value);
    }
  }

  @Override
  protected void reset() {
    waitForReset = false;
    show();
  }

  private void show() {
    if (!waitForReset && frame.isVisible() != visible) frame.setVisible(visible);
  }
}
