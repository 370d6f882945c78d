// Stand-in for the EJS runtime library, written from this project's calls; not the original.
// Plain stand-in for a browser with an applet plug-in: main() is the host that starts the applet.
package org.colos.ejs.library;

import java.util.HashMap;
import java.util.Map;

/**
 * A simulation started from a web page: it reads the page's parameters and captures the window
 * that the page embeds.
 */
public abstract class LauncherApplet {
  private final Map<String, String> parameters = new HashMap<String, String>();
  private String capturedWindow = null;

  /** Called by the host once the parameters are given. */
  public abstract void init();

  /** The page's parameter of that name, or null. */
  public String getParameter(String _name) {
    return parameters.get(_name);
  }

  /** Records the window that the page embeds; it must be one of the simulation's windows. */
  public void captureWindow(Model _model, String _windowName) {
    if (!_model.simulation.getWindowsList().contains(_windowName))
      throw new IllegalArgumentException("No window " + _windowName + " to capture");
    capturedWindow = _windowName;
  }

  public String getCapturedWindow() {
    return capturedWindow;
  }

  /**
   * Does what a browser does: creates the applet of class _args[0], gives it the parameters
   * _args[1..] written name=value, and calls init().
   */
  public static LauncherApplet launch(String... _args) throws ReflectiveOperationException {
    LauncherApplet applet = (LauncherApplet) Class.forName(_args[0]).getDeclaredConstructor().newInstance();
    for (int i = 1; i < _args.length; i++) {
      String[] pair = _args[i].split("=", 2);
      applet.parameters.put(pair[0], pair.length > 1 ? pair[1] : "");
    }
    applet.init();
    return applet;
  }

  public static void main(String[] _args) throws ReflectiveOperationException {
    launch(_args);
  }
}
