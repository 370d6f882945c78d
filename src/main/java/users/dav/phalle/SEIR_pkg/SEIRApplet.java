package users.dav.phalle.SEIR_pkg;

/**
 * The SEIR simulation started from a web page.
 */
public class SEIRApplet extends org.colos.ejs.library.LauncherApplet {
  SEIR _model = null;

  public void init () {
    _model = new SEIR(this);
    _model._simulation.initEmersion();
  }
}
