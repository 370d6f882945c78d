// Stand-in for the EJS runtime library, written from this project's calls; not the original.
// Plain stand-in: there is no Moodle server here, so it only keeps what it is given.
package org.colos.ejs.library;

/**
 * The link to the Moodle course that hosts the simulation's page.
 */
public class MoodleConnection {
  private final LauncherApplet applet;
  private final Simulation simulation;

  public MoodleConnection(LauncherApplet _applet, Simulation _simulation) {
    applet = _applet;
    simulation = _simulation;
    System.out.println("Moodle connection (stand-in, no server) for user " + applet.getParameter("username")
        + " in context " + applet.getParameter("context_id"));
  }
}
