// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

/**
 * What a simulation asks of its view: copying values between the model and the view, blocking a
 * value while the user edits it, and reaching its elements by name.
 */
public interface View {
  void read();

  void read(String _variable);

  void propagateValues();

  void blockVariable(String _variable);

  void reset();

  ControlElement getConfigurableElement(String _name);
}
