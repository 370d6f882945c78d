// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library;

/**
 * The base of a model: its variables live in the subclass, which resets and steps them.
 */
public abstract class Model {
  /** Set by Simulation.setModel, so that a launcher can reach the simulation's windows. */
  Simulation simulation = null;
  /** The web-page host, or null on the desktop. */
  protected LauncherApplet _applet = null;

  public boolean _isApplet() { return _applet != null; }

  public LauncherApplet _getApplet() { return _applet; }

  /** Gives every variable its declared initial value. */
  public abstract void _resetModel();

  /** Advances the model by one step. */
  public abstract void _step();
}
