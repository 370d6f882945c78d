// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.control.swing;

import java.awt.Container;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

/**
 * A panel that holds other elements.
 */
public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  @Override
  public Object getObject() { return panel; }

  @Override
  protected Container getContainer() { return panel; }
}
