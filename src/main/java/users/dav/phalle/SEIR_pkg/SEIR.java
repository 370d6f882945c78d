package users.dav.phalle.SEIR_pkg;

import org.colos.ejs.library.LauncherApplet;

/**
 * The SEIR model: susceptible, exposed, infected and recovered populations, with the Wells-Riley
 * rate of infection indoors. Its main() starts the program.
 */
public class SEIR extends org.colos.ejs.library.Model {
  public SEIRSimulation _simulation = null;
  public SEIRView _view = null;
// ---------
// Variables
// ---------
  public double t;           // time
  public double dt;          // time step
  public double s;           // susceptible
  public double e;           // exposed
  public double I;           // infected
  public double r;           // recovered
  public double p;           // pulmonary ventilation rate
  public double q;           // infectious microbe (quanta) production rate
  public double v;           // indoor space volume
  public double A;           // ventilation rate
  public double alpha;       // incubation to symptomatic stage rate
  public double gamma;       // recovery rate
  public double[] dataArray = new double[5];  // the table's row: t, S, E, I, R
  public String[] colNames;  // the table's column names
  public String[] format;    // the table's column formats
  public boolean showTable;  // whether the table window shows
  public int stride;         // the table takes a row every stride steps

  static public void main (String[] _args) {
    new SEIR();
  }

  public SEIR () {
    this(null);
  }

  /**
   * The model run inside a web page, or on the desktop where the applet is null.
   */
  public SEIR (LauncherApplet _anApplet) {
    _applet = _anApplet;
    new SEIRSimulation(this, null, null, null, true);
  }

  public int _getPreferredStepsPerDisplay () {
    return 1;
  }

  /**
   * Gives every variable its initial value.
   */
  public void _resetModel () {
    t = 0;
    dt = 0.1;
    s = 999;
    e = 0;
    I = 1;
    r = 0;
    p = 0.5;
    q = 10;
    v = 1000;
    A = 5;
    alpha = 0.5;
    gamma = 0.25;
    colNames = new String[] {"t", "S", "E", "I", "R"};
    format = new String[] {"0.0", "0.0", "0.0", "0.0", "0.0"};
    showTable = false;
    stride = 1;
    _updateDataArray();
  }

  /**
   * One Runge-Kutta 4 step of dt of the SEIR rates.
   */
  public void _step () {
    double[] y = {s, e, I, r};
    double[] k1 = _rates(y, y, 0), k2 = _rates(y, k1, dt/2), k3 = _rates(y, k2, dt/2), k4 = _rates(y, k3, dt);
    for (int i = 0; i < y.length; i++) y[i] += dt/6*(k1[i] + 2*k2[i] + 2*k3[i] + k4[i]);
    s = y[0];
    e = y[1];
    I = y[2];
    r = y[3];
    t += dt;
    _updateDataArray();
  }

  /**
   * The rates dS/dt, dE/dt, dI/dt, dR/dt at the state _y + _h*_k. Susceptibles breathing the air
   * of the infected are exposed at the Wells-Riley rate p q S I / (v A).
   */
  private double[] _rates (double[] _y, double[] _k, double _h) {
    double susceptible = _y[0] + _h*_k[0], exposed = _y[1] + _h*_k[1], infected = _y[2] + _h*_k[2];
    double exposure = p*q*susceptible*infected/(v*A);
    return new double[] {-exposure, exposure - alpha*exposed, alpha*exposed - gamma*infected, gamma*infected};
  }

  /**
   * Copies the model's current values into the table's row, in place.
   */
  private void _updateDataArray () {
    dataArray[0] = t;
    dataArray[1] = s;
    dataArray[2] = e;
    dataArray[3] = I;
    dataArray[4] = r;
  }

// --------------
// View actions
// --------------

  public void _method_for_startStop_actionOn () {
    _simulation.play();
  }

  public void _method_for_startStop_actionOff () {
    _simulation.pause();
  }

  public void _method_for_step_action () {
    _simulation.step();
  }

  public void _method_for_reset_action () {
    _simulation.reset();
  }

  public void _method_for_Pfield_action () {
    _updateDataArray();
  }

  public void _method_for_qfield_action () {
    _updateDataArray();
  }

  public void _method_for_vField_action () {
    _updateDataArray();
  }

  public void _method_for_Afield_action () {
    _updateDataArray();
  }

  public void _method_for_Alphafield_action () {
    _updateDataArray();
  }

  public void _method_for_GammaField_action () {
    _updateDataArray();
  }

  public void _method_for_sField_action () {
    _updateDataArray();
  }

  public void _method_for_eField_action () {
    _updateDataArray();
  }

  public void _method_for_Ifield_action () {
    _updateDataArray();
  }

  public void _method_for_Rfield_action () {
    _updateDataArray();
  }

  public void _method_for_strideField_action () {
    _updateDataArray();
  }
}
