/*
 * Builds the Swing windows for an SEIR population model and keeps named view variables in step
 * with the fields of an SEIR model object. The constructor links the view and the model, resets
 * the model, builds every element on the event dispatch thread through createControl and
 * createControl50, and then registers a listener for each of seventeen variable names. Values flow
 * from model to view in propagateValues and from view to model in read(String). Per-variable flags
 * cleared by blockVariable stop propagateValues from overwriting a view value until read has
 * copied that value into the model. reset reapplies the constant element properties and lifts
 * every block before the inherited reset runs.
 */
package users.dav.phalle.SEIR_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlTrail2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDataTable;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.display.DataPanel;
import org.opensourcephysics.drawing2d.ElementTrail;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * A class to generate the view for the SEIR.
 */

class SEIRView extends EjsControl implements View {
// ------------
// Private data
// ------------
  private SEIRSimulation       _simulation       = null;
  /**
   * Model taken from the simulation in the constructor. read(String) writes its fields directly
   * and propagateValues reads them, so every listened name must have a field of the same meaning
   * here. The constructor also stores this view in the model's _view field.
   */
  private SEIR                 _model            = null;
// -----------------------------
// Variables to arrange elements
// -----------------------------
  public  Component            PopulationPlot;
  /**
   * Swing objects returned by getObject in createControl and createControl50, public so each built
   * component can be reached directly. They stay null until those methods have run, which happens
   * before the constructor returns.
   */
  public  JPanel               upperPanel , pPanel;
  public  JLabel               Plabel;
  public  JTextField           Pfield;
  public  JPanel               qPanel;
  public  JLabel               qLabel;
  public  JTextField           qfield;
  public  JPanel               vPanel;
  public  JLabel               vLabel;
  public  JTextField           vField;
  public  JPanel               APanel;
  public  JLabel               Alabel;
  public  JTextField           Afield;
  public  JPanel               alphaPanel;
  public  JLabel               AlphaLabel;
  public  JTextField           Alphafield;
  public  JPanel               gammaPanel;
  public  JLabel               GammaLabel;
  public  JTextField           GammaField;
  /**
   * Plot area inside the PopulationPlot frame that holds the four trails; both axes autoscale.
   */
  public  PlottingPanel2D      SEIRPlottingPanel;
  public  ElementTrail         STrail , ETrail , ITrail , RTrail;
  public  JPanel               controlPanel;
  public  JPanel               buttonPanel;
  public  JButton              startStop , step , reset;
  public  JPanel               ioPanel , sPanel;
  public  JLabel               sLabel;
  public  JTextField           sField;
  public  JPanel               ePanel;
  public  JLabel               eLabel;
  public  JTextField           eField;
  public  JPanel               IPanel;
  public  JLabel               ILabel;
  public  JTextField           Ifield;
  public  JPanel               rPanel;
  public  JLabel               Rlabel;
  public  JTextField           Rfield;
  public  JCheckBox            tableCheck;
  /**
   * Second window showing the data table; its visibility is bound to the showTable variable, so
   * the tableCheck box opens and closes it.
   */
  public  Component            DataTableFrame;
  /**
   * Table fed from dataArray, one row per accepted point, thinned by stride.
   */
  public  DataPanel            PopulationDataTable;
  public  JPanel               tableControlPanel , stridePanel;
  public  JLabel               strideLabel;
  public  JTextField           strideField;
  /**
   * One flag per listened variable. While true, propagateValues pushes the model value into the
   * view; blockVariable sets it false so the view keeps its own value. read(String) and reset set
   * it true again. Example: after blockVariable("p"), a propagateValues call leaves the view's p
   * untouched; read("p") then copies it into _model.p and lifts the block.
   */
  private boolean      __t_canBeChanged__ = true;
  private boolean      __dt_canBeChanged__ = true;
  private boolean      __s_canBeChanged__ = true;
  private boolean      __e_canBeChanged__ = true;
  private boolean      __I_canBeChanged__ = true;
  private boolean      __r_canBeChanged__ = true;
  private boolean      __p_canBeChanged__ = true;
  private boolean      __q_canBeChanged__ = true;
  private boolean      __v_canBeChanged__ = true;
  private boolean      __A_canBeChanged__ = true;
  private boolean      __alpha_canBeChanged__ = true;
  private boolean      __gamma_canBeChanged__ = true;
  private boolean      __dataArray_canBeChanged__ = true;
  private boolean      __colNames_canBeChanged__ = true;
  private boolean      __format_canBeChanged__ = true;
  private boolean      __showTable_canBeChanged__ = true;
  private boolean      __stride_canBeChanged__ = true;

// --------------------------
// Constructor and initializer
// --------------------------

  
  public SEIRView(SEIRSimulation simulation, String _name, Frame _frame) {
    // The inherited constructor receives the simulation, the view name and the owning frame before
    // any model access below.
    super(simulation, _name, _frame);
    _simulation = simulation;
    // Assumes the simulation's model is an SEIR; any other model type fails this cast and
    // construction stops.
    _model = (SEIR) _simulation.getModel();
    // Back-reference so model code can reach this view.
    _model._view = this;
    // --------- Target objects ---------
    addTarget("_simulation", _simulation);
    // Target names are the prefixes used in the action strings, such as
    // "_model._method_for_Pfield_action()", so renaming a target breaks every action that starts
    // with it.
    addTarget("_model", _model);
    // --------- End of Target objects ---------


    _model._resetModel();
    initialize();
    // Turned off while the elements are built and filled, then turned back on at the end of the
    // constructor.
    setUpdateSimulation(false);
    
    // Takes the codebase from the jnlp.codebase system property. When the property is absent or
    // not a valid URL the constructor throws into the empty catch, and the codebase is simply not
    // set.
    try { setUserCodebase (new URL(System.getProperty("jnlp.codebase"))); }
      catch (Exception exc) { /* Do nothing */ }

    // First update runs before any element exists. The second update after createControl pushes
    // values into the built elements.
    update();
    // Elements are created on the event dispatch thread. invokeAndWait blocks until createControl
    // finishes, so the menu entries and the second update below always see the full element set.
    if (SwingUtilities.isEventDispatchThread()) createControl(); 
    else {
      // invokeAndWait wraps any exception thrown inside createControl in an
      // InvocationTargetException.
      try { 
        SwingUtilities.invokeAndWait(new Runnable() {public void run() {
          createControl(); 
        } });
      }       catch (InvocationTargetException exc) {exc.printStackTrace(); } 
      catch (InterruptedException exc){ exc.printStackTrace();}
    }
    // Needs the elements to exist, hence after createControl.
    addElementsMenuEntries();
    update();
    // Only now may view changes update the simulation, since every element and its value are in
    // place.
    setUpdateSimulation(true);
  
    
    // ------------ Listeners ------------
    addListener ("t");
    // Each name here must also appear in read(String), propagateValues, blockVariable and reset
    // with its own flag. Adding a variable means touching all five places.
    addListener ("dt");
    addListener ("s");
    addListener ("e");
    addListener ("I");
    addListener ("r");
    addListener ("p");
    addListener ("q");
    addListener ("v");
    addListener ("A");
    addListener ("alpha");
    addListener ("gamma");
    addListener ("dataArray");
    addListener ("colNames");
    addListener ("format");
    addListener ("showTable");
    addListener ("stride");
  }


  /**
   * Bulk read does nothing. Values move from the view into the model only by name, through
   * read(String).
   */
  public void read () {
  }

  /**
   * Copies one named view value into the matching model field and then lifts that name's block.
   * The checks are separate ifs, not else-ifs, but each name matches at most one. An unknown name
   * changes nothing.
   */
  public void read (String _name) {
    if ("t".equals(_name)) {
      // getDouble reads the current view value of "t", which may differ from _model.t if the view
      // was edited while blocked.
      _model.t = getDouble ("t");
      __t_canBeChanged__ = true;
    }
    if ("dt".equals(_name)) {
      _model.dt = getDouble ("dt");
      __dt_canBeChanged__ = true;
    }
    if ("s".equals(_name)) {
      _model.s = getDouble ("s");
      __s_canBeChanged__ = true;
    }
    if ("e".equals(_name)) {
      _model.e = getDouble ("e");
      __e_canBeChanged__ = true;
    }
    if ("I".equals(_name)) {
      _model.I = getDouble ("I");
      __I_canBeChanged__ = true;
    }
    if ("r".equals(_name)) {
      _model.r = getDouble ("r");
      __r_canBeChanged__ = true;
    }
    if ("p".equals(_name)) {
      _model.p = getDouble ("p");
      __p_canBeChanged__ = true;
    }
    if ("q".equals(_name)) {
      _model.q = getDouble ("q");
      __q_canBeChanged__ = true;
    }
    if ("v".equals(_name)) {
      _model.v = getDouble ("v");
      __v_canBeChanged__ = true;
    }
    if ("A".equals(_name)) {
      _model.A = getDouble ("A");
      __A_canBeChanged__ = true;
    }
    if ("alpha".equals(_name)) {
      _model.alpha = getDouble ("alpha");
      __alpha_canBeChanged__ = true;
    }
    if ("gamma".equals(_name)) {
      _model.gamma = getDouble ("gamma");
      __gamma_canBeChanged__ = true;
    }
    if ("dataArray".equals(_name)) {
      // Copies element by element into the existing model array and never replaces it. Only the
      // shorter of the two lengths is copied. Example: a new array of 5 into a model array of 4
      // copies indices 0 to 3 and drops the fifth. A new array of 2 overwrites indices 0 and 1 and
      // leaves 2 and 3 as they were.
      double[] dataArrayNew = (double[])getValue("dataArray").getObject();
      int dataArrayNewDimension = dataArrayNew.length;
      if (dataArrayNewDimension>_model.dataArray.length) dataArrayNewDimension = _model.dataArray.length;
      for (int dataArrayIndex = 0; dataArrayIndex<dataArrayNewDimension; dataArrayIndex++)
        _model.dataArray[dataArrayIndex] = dataArrayNew[dataArrayIndex];
      __dataArray_canBeChanged__ = true;
    }
    if ("colNames".equals(_name)) {
      // Same bounded copy for the column names. The model array keeps its length, so the table's
      // column count does not change here.
      String[] colNamesNew = (String[])getValue("colNames").getObject();
      int colNamesNewDimension = colNamesNew.length;
      if (colNamesNewDimension>_model.colNames.length) colNamesNewDimension = _model.colNames.length;
      for (int colNamesIndex = 0; colNamesIndex<colNamesNewDimension; colNamesIndex++)
        _model.colNames[colNamesIndex] = colNamesNew[colNamesIndex];
      __colNames_canBeChanged__ = true;
    }
    if ("format".equals(_name)) {
      // Same bounded copy for the column formats. Entries beyond the new array's length keep their
      // old formats.
      String[] formatNew = (String[])getValue("format").getObject();
      int formatNewDimension = formatNew.length;
      if (formatNewDimension>_model.format.length) formatNewDimension = _model.format.length;
      for (int formatIndex = 0; formatIndex<formatNewDimension; formatIndex++)
        _model.format[formatIndex] = formatNew[formatIndex];
      __format_canBeChanged__ = true;
    }
    if ("showTable".equals(_name)) {
      // Boolean behind both the tableCheck box and the DataTableFrame visibility.
      _model.showTable = getBoolean ("showTable");
      __showTable_canBeChanged__ = true;
    }
    if ("stride".equals(_name)) {
      // Read as an int and used as the data table's stride.
      _model.stride = getInt ("stride");
      __stride_canBeChanged__ = true;
    }
  }

  /**
   * Pushes model values into the view. The two play-state values always go first; each listed
   * variable follows only while its flag is true.
   */
  public void propagateValues () {
    // Unconditional, because no flag exists for these two. startStop is bound to _isPaused, so its
    // image and action follow the simulation's state on every call.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
  // --------- propagate values ---------
    if (__t_canBeChanged__) {
      // Pushes the model value over whatever the view holds for this name. This is skipped only
      // while the variable is blocked.
      setValue("t", _model.t);
    }
    if (__dt_canBeChanged__) {
      setValue("dt", _model.dt);
    }
    if (__s_canBeChanged__) {
      setValue("s", _model.s);
    }
    if (__e_canBeChanged__) {
      setValue("e", _model.e);
    }
    if (__I_canBeChanged__) {
      setValue("I", _model.I);
    }
    if (__r_canBeChanged__) {
      setValue("r", _model.r);
    }
    if (__p_canBeChanged__) {
      setValue("p", _model.p);
    }
    if (__q_canBeChanged__) {
      setValue("q", _model.q);
    }
    if (__v_canBeChanged__) {
      setValue("v", _model.v);
    }
    if (__A_canBeChanged__) {
      setValue("A", _model.A);
    }
    if (__alpha_canBeChanged__) {
      setValue("alpha", _model.alpha);
    }
    if (__gamma_canBeChanged__) {
      setValue("gamma", _model.gamma);
    }
    if (__dataArray_canBeChanged__) {
      // The three arrays are handed over with the model's own array objects as the value.
      setValue("dataArray", _model.dataArray);
    }
    if (__colNames_canBeChanged__) {
      setValue("colNames", _model.colNames);
    }
    if (__format_canBeChanged__) {
      setValue("format", _model.format);
    }
    if (__showTable_canBeChanged__) {
      setValue("showTable", _model.showTable);
    }
    if (__stride_canBeChanged__) {
      // Last variable pushed; nothing here orders the pushes beyond the sequence written.
      setValue("stride", _model.stride);
    }
  }

  /**
   * Sets the named variable's flag to false so later propagateValues calls skip it until
   * read(String) or reset sets it true. Unknown names are ignored, and repeated calls for the same
   * name have the same effect as one.
   */
  public void blockVariable(String _name) {
    if ("t".equals(_name)) {
      __t_canBeChanged__ = false;
    }
    if ("dt".equals(_name)) {
      __dt_canBeChanged__ = false;
    }
    if ("s".equals(_name)) {
      __s_canBeChanged__ = false;
    }
    if ("e".equals(_name)) {
      __e_canBeChanged__ = false;
    }
    if ("I".equals(_name)) {
      __I_canBeChanged__ = false;
    }
    if ("r".equals(_name)) {
      __r_canBeChanged__ = false;
    }
    if ("p".equals(_name)) {
      __p_canBeChanged__ = false;
    }
    if ("q".equals(_name)) {
      __q_canBeChanged__ = false;
    }
    if ("v".equals(_name)) {
      __v_canBeChanged__ = false;
    }
    if ("A".equals(_name)) {
      __A_canBeChanged__ = false;
    }
    if ("alpha".equals(_name)) {
      __alpha_canBeChanged__ = false;
    }
    if ("gamma".equals(_name)) {
      __gamma_canBeChanged__ = false;
    }
    if ("dataArray".equals(_name)) {
      __dataArray_canBeChanged__ = false;
    }
    if ("colNames".equals(_name)) {
      __colNames_canBeChanged__ = false;
    }
    if ("format".equals(_name)) {
      __format_canBeChanged__ = false;
    }
    if ("showTable".equals(_name)) {
      __showTable_canBeChanged__ = false;
    }
    if ("stride".equals(_name)) {
      __stride_canBeChanged__ = false;
    }
  }


  /**
   * Creates every element in parent-before-child order, since each child names its parent by
   * element name. The chained setProperty calls configure an element before getObject returns its
   * Swing object. Every element gets the same "_ejs_SecondAction_" value of
   * "updateAfterModelAction()". User-visible texts go through translateString with the quoted
   * default as second argument.
   */
  private void createControl() {
    // ---------- Creates elements ----------
    addElement(new ControlFrame(), "_TOP_SECRET_").setProperty("waitForReset", "true").setProperty("visible", "false").setProperty("background", "green").setProperty("size", "100,100");
    // Main window with a border layout: upperPanel goes north, the plot in the center and
    // controlPanel south. Closing it exits because exit is true. It opens at location 4,-3 with a
    // default size of 578 by 362.
    PopulationPlot = (Component)addElement(new ControlFrame(), "PopulationPlot").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("exit", "true").setProperty("waitForReset", "true").setProperty("title", _simulation.translateString("View.PopulationPlot.title", "\"Population Plot\"")).setProperty("layout", "border").setProperty("visible", "true").setProperty("location", "4,-3").setProperty("size", _simulation.translateString("View.PopulationPlot.size", "\"578,362\"")).getObject();
    // Horizontal row holding the six parameter panels p, q, v, A, alpha and gamma in creation
    // order.
    upperPanel = (JPanel)addElement(new ControlPanel(), "upperPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "north").setProperty("parent", "PopulationPlot").setProperty("layout", "HBOX").setProperty("borderType", "LOWERED_ETCHED").getObject();
    // Each parameter uses the same pattern: a border-layout panel with the label west and the
    // number field center.
    pPanel = (JPanel)addElement(new ControlPanel(), "pPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "upperPanel").setProperty("layout", "border").getObject();
    Plabel = (JLabel)addElement(new ControlLabel(), "Plabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "pPanel").setProperty("text", _simulation.translateString("View.Plabel.text", "\"  p =\"")).getObject();
    // "variable" binds the field to the p name registered in the constructor. Entering a value
    // runs the model method named in "action" through the _model target.
    Pfield = (JTextField)addElement(new ControlParsedNumberField(), "Pfield").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "pPanel").setProperty("variable", "p").setProperty("action", "_model._method_for_Pfield_action()").setProperty("tooltip", _simulation.translateString("View.Pfield.tooltip", "\"pulmonary ventilation rate\"")).getObject();
    qPanel = (JPanel)addElement(new ControlPanel(), "qPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "upperPanel").setProperty("layout", "border").getObject();
    qLabel = (JLabel)addElement(new ControlLabel(), "qLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "qPanel").setProperty("text", _simulation.translateString("View.qLabel.text", "\"  q =\"")).getObject();
    qfield = (JTextField)addElement(new ControlParsedNumberField(), "qfield").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "qPanel").setProperty("variable", "q").setProperty("action", "_model._method_for_qfield_action()").setProperty("tooltip", _simulation.translateString("View.qfield.tooltip", "\"infectious microbe production rate\"")).getObject();
    vPanel = (JPanel)addElement(new ControlPanel(), "vPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "upperPanel").setProperty("layout", "border").getObject();
    vLabel = (JLabel)addElement(new ControlLabel(), "vLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "vPanel").setProperty("text", _simulation.translateString("View.vLabel.text", "\"  v =\"")).getObject();
    vField = (JTextField)addElement(new ControlParsedNumberField(), "vField").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "vPanel").setProperty("variable", "v").setProperty("action", "_model._method_for_vField_action()").setProperty("tooltip", _simulation.translateString("View.vField.tooltip", "\"indoor space volume\"")).getObject();
    APanel = (JPanel)addElement(new ControlPanel(), "APanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "upperPanel").setProperty("layout", "border").getObject();
    Alabel = (JLabel)addElement(new ControlLabel(), "Alabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "APanel").setProperty("text", _simulation.translateString("View.Alabel.text", "\"  A =\"")).getObject();
    Afield = (JTextField)addElement(new ControlParsedNumberField(), "Afield").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "APanel").setProperty("variable", "A").setProperty("action", "_model._method_for_Afield_action()").setProperty("tooltip", _simulation.translateString("View.Afield.tooltip", "\"ventilation rate\"")).getObject();
    alphaPanel = (JPanel)addElement(new ControlPanel(), "alphaPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "upperPanel").setProperty("layout", "border").getObject();
    // The label's default text holds the alpha symbol in dollar-sign markup, as does the gamma
    // label below.
    AlphaLabel = (JLabel)addElement(new ControlLabel(), "AlphaLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "alphaPanel").setProperty("text", _simulation.translateString("View.AlphaLabel.text", "\"  $\\alpha$ =\"")).getObject();
    Alphafield = (JTextField)addElement(new ControlParsedNumberField(), "Alphafield").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "alphaPanel").setProperty("variable", "alpha").setProperty("action", "_model._method_for_Alphafield_action()").setProperty("tooltip", _simulation.translateString("View.Alphafield.tooltip", "\"incubation to symptomatic stage rate\"")).getObject();
    gammaPanel = (JPanel)addElement(new ControlPanel(), "gammaPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "upperPanel").setProperty("layout", "border").getObject();
    GammaLabel = (JLabel)addElement(new ControlLabel(), "GammaLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "gammaPanel").setProperty("text", _simulation.translateString("View.GammaLabel.text", "\"  $\\gamma$ =\"")).getObject();
    GammaField = (JTextField)addElement(new ControlParsedNumberField(), "GammaField").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "gammaPanel").setProperty("variable", "gamma").setProperty("action", "_model._method_for_GammaField_action()").setProperty("tooltip", _simulation.translateString("View.GammaField.tooltip", "\"recovery rate\"")).getObject();
    // Center of the main window. Autoscaling both axes lets the trails set the visible range as
    // the populations change.
    SEIRPlottingPanel = (PlottingPanel2D)addElement(new ControlPlottingPanel(), "SEIRPlottingPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "PopulationPlot").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("title", _simulation.translateString("View.SEIRPlottingPanel.title", "\"Population Plot SEIR Model\"")).setProperty("titleX", _simulation.translateString("View.SEIRPlottingPanel.titleX", "\"time\"")).setProperty("titleY", _simulation.translateString("View.SEIRPlottingPanel.titleY", "\"Population\"")).getObject();
    STrail = (ElementTrail)addElement(new ControlTrail2D(), "STrail").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "SEIRPlottingPanel").setProperty("inputX", "t").setProperty("inputY", "s").setProperty("norepeat", "true").setProperty("lineColor", "RED").setProperty("lineWidth", "2").getObject();
    ETrail = (ElementTrail)addElement(new ControlTrail2D(), "ETrail").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "SEIRPlottingPanel").setProperty("inputX", "t").setProperty("inputY", "e").setProperty("norepeat", "true").setProperty("lineColor", "CYAN").setProperty("lineWidth", "2").getObject();
    ITrail = (ElementTrail)addElement(new ControlTrail2D(), "ITrail").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "SEIRPlottingPanel").setProperty("inputX", "t").setProperty("inputY", "I").setProperty("norepeat", "true").setProperty("lineColor", "ORANGE").setProperty("lineWidth", "2").getObject();
    RTrail = (ElementTrail)addElement(new ControlTrail2D(), "RTrail").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "SEIRPlottingPanel").setProperty("inputX", "t").setProperty("inputY", "r").setProperty("norepeat", "true").setProperty("lineColor", "GREEN").setProperty("lineWidth", "2").getObject();
    // Bottom strip of the main window: buttons west, the four value fields center and the table
    // checkbox east. "BORDER:0,0" gives zero gaps.
    controlPanel = (JPanel)addElement(new ControlPanel(), "controlPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south").setProperty("parent", "PopulationPlot").setProperty("layout", "BORDER:0,0").setProperty("borderType", "LOWERED_ETCHED").getObject();
    buttonPanel = (JPanel)addElement(new ControlPanel(), "buttonPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "controlPanel").setProperty("layout", "HBOX").getObject();
    // Two-state button bound to _isPaused, which propagateValues refreshes on every call. Each
    // state has its own image and its own model method: actionOn with the play image, actionOff
    // with the pause image.
    startStop = (JButton)addElement(new ControlTwoStateButton(), "startStop").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "buttonPanel").setProperty("variable", "_isPaused").setProperty("tooltip", _simulation.translateString("View.startStop.tooltip", "\"Start and stop the simulation.\"")).setProperty("imageOn", _simulation.translateString("View.startStop.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("actionOn", "_model._method_for_startStop_actionOn()").setProperty("imageOff", _simulation.translateString("View.startStop.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif")).setProperty("actionOff", "_model._method_for_startStop_actionOff()").getObject();
    // Runs the model's step method; the image is a classpath resource path.
    step = (JButton)addElement(new ControlButton(), "step").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "north").setProperty("parent", "buttonPanel").setProperty("image", _simulation.translateString("View.step.image", "/org/opensourcephysics/resources/controls/images/step.gif")).setProperty("action", "_model._method_for_step_action()").setProperty("tooltip", _simulation.translateString("View.step.tooltip", "\"Advance the simulation.\"")).getObject();
    // Runs the model's reset method.
    reset = (JButton)addElement(new ControlButton(), "reset").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south").setProperty("parent", "buttonPanel").setProperty("image", _simulation.translateString("View.reset.image", "/org/opensourcephysics/resources/controls/images/reset.gif")).setProperty("action", "_model._method_for_reset_action()").setProperty("tooltip", _simulation.translateString("View.reset.tooltip", "\"Reset the simulation.\"")).getObject();
    ioPanel = (JPanel)addElement(new ControlPanel(), "ioPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "controlPanel").setProperty("layout", "FLOW:center,0,0").getObject();
    sPanel = (JPanel)addElement(new ControlPanel(), "sPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "ioPanel").setProperty("layout", "FLOW:left,5,0").getObject();
    sLabel = (JLabel)addElement(new ControlLabel(), "sLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "sPanel").setProperty("text", _simulation.translateString("View.sLabel.text", "\"S =\"")).setProperty("foreground", "RED").getObject();
    sField = (JTextField)addElement(new ControlParsedNumberField(), "sField").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "sPanel").setProperty("variable", "s").setProperty("format", _simulation.translateString("View.sField.format", "\"0\"")).setProperty("action", "_model._method_for_sField_action()").setProperty("size", _simulation.translateString("View.sField.size", "\"45,25\"")).setProperty("tooltip", _simulation.translateString("View.sField.tooltip", "\"Susceptible\"")).getObject();
    ePanel = (JPanel)addElement(new ControlPanel(), "ePanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "ioPanel").setProperty("layout", "FLOW:left,5,0").getObject();
    eLabel = (JLabel)addElement(new ControlLabel(), "eLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "ePanel").setProperty("text", _simulation.translateString("View.eLabel.text", "\"E =\"")).setProperty("foreground", "CYAN").getObject();
    eField = (JTextField)addElement(new ControlParsedNumberField(), "eField").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "ePanel").setProperty("variable", "e").setProperty("format", _simulation.translateString("View.eField.format", "\"0\"")).setProperty("action", "_model._method_for_eField_action()").setProperty("size", _simulation.translateString("View.eField.size", "\"45,25\"")).setProperty("tooltip", _simulation.translateString("View.eField.tooltip", "\"Exposed\"")).getObject();
    IPanel = (JPanel)addElement(new ControlPanel(), "IPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "ioPanel").setProperty("layout", "FLOW:left,5,0").getObject();
    ILabel = (JLabel)addElement(new ControlLabel(), "ILabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "IPanel").setProperty("text", _simulation.translateString("View.ILabel.text", "\"I =\"")).setProperty("foreground", "ORANGE").getObject();
    Ifield = (JTextField)addElement(new ControlParsedNumberField(), "Ifield").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "IPanel").setProperty("variable", "I").setProperty("format", _simulation.translateString("View.Ifield.format", "\"0\"")).setProperty("action", "_model._method_for_Ifield_action()").setProperty("size", _simulation.translateString("View.Ifield.size", "\"45,25\"")).setProperty("tooltip", _simulation.translateString("View.Ifield.tooltip", "\"Infected\"")).getObject();
    rPanel = (JPanel)addElement(new ControlPanel(), "rPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "ioPanel").setProperty("layout", "FLOW:left,5,0").getObject();
    Rlabel = (JLabel)addElement(new ControlLabel(), "Rlabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "rPanel").setProperty("text", _simulation.translateString("View.Rlabel.text", "\"R =\"")).setProperty("foreground", "GREEN").getObject();
    Rfield = (JTextField)addElement(new ControlParsedNumberField(), "Rfield").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "rPanel").setProperty("variable", "r").setProperty("format", _simulation.translateString("View.Rfield.format", "\"0\"")).setProperty("action", "_model._method_for_Rfield_action()").setProperty("size", _simulation.translateString("View.Rfield.size", "\"45,25\"")).setProperty("tooltip", _simulation.translateString("View.Rfield.tooltip", "\"Recovered\"")).getObject();
    // Bound to showTable, the same variable that drives DataTableFrame's visibility.
    tableCheck = (JCheckBox)addElement(new ControlCheckBox(), "tableCheck").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "east").setProperty("parent", "controlPanel").setProperty("variable", "showTable").setProperty("text", _simulation.translateString("View.tableCheck.text", "\"Table\"")).getObject();
    // Its "visible" property names the showTable variable instead of a constant. Its default size
    // is 600 by 354 at location 21,257.
    DataTableFrame = (Component)addElement(new ControlFrame(), "DataTableFrame").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("waitForReset", "true").setProperty("title", _simulation.translateString("View.DataTableFrame.title", "\"Population Data\"")).setProperty("layout", "border").setProperty("visible", "showTable").setProperty("location", "21,257").setProperty("size", _simulation.translateString("View.DataTableFrame.size", "\"600,354\"")).getObject();
    // Takes rows from dataArray, holds at most 1000 points and takes its stride from the stride
    // variable. Column names and formats default to the colNames and format variable names wrapped
    // in percent signs.
    PopulationDataTable = (DataPanel)addElement(new ControlDataTable(), "PopulationDataTable").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "DataTableFrame").setProperty("input", "dataArray").setProperty("maxPoints", "1000").setProperty("norepeat", "true").setProperty("stride", "stride").setProperty("showRowNumber", "false").setProperty("columnNames", _simulation.translateString("View.PopulationDataTable.columnNames", "%colNames%")).setProperty("columnFormat", _simulation.translateString("View.PopulationDataTable.columnFormat", "%format%")).getObject();
    // Bottom strip of the table window. It only holds stridePanel at its east side.
    tableControlPanel = (JPanel)addElement(new ControlPanel(), "tableControlPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south").setProperty("parent", "DataTableFrame").setProperty("layout", "border").setProperty("borderType", "LOWERED_ETCHED").getObject();
    stridePanel = (JPanel)addElement(new ControlPanel(), "stridePanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "east").setProperty("parent", "tableControlPanel").setProperty("layout", "border").getObject();
    // The remaining elements are created in a second method. It must run after stridePanel exists
    // because both of its elements name that panel as parent.
    createControl50();
  }


  /**
   * Continues createControl with the stride label and field inside stridePanel. It must not be
   * called on its own before createControl has built the panels.
   */
  private void createControl50() {
    // ---------- Creates elements ----------
    strideLabel = (JLabel)addElement(new ControlLabel(), "strideLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "stridePanel").setProperty("text", _simulation.translateString("View.strideLabel.text", "\" stride = \"")).getObject();
    // Bound to stride with the "0" format and three columns wide. Editing it runs the model's
    // strideField method.
    strideField = (JTextField)addElement(new ControlParsedNumberField(), "strideField").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "stridePanel").setProperty("variable", "stride").setProperty("format", _simulation.translateString("View.strideField.format", "\"0\"")).setProperty("action", "_model._method_for_strideField_action()").setProperty("columns", "3").getObject();
  }


  /**
   * Restores each element's constant properties to their translated defaults, leaving the
   * properties bound to variables to the value flow. It then lifts every variable block and
   * finally calls the inherited reset.
   */
  public void reset() {
    // The frame is made visible again and its title reset. Its location, size and layout are not
    // reapplied here.
    getElement("PopulationPlot").setProperty("title", _simulation.translateString("View.PopulationPlot.title", "\"Population Plot\"")).setProperty("visible", "true");
    getElement("upperPanel").setProperty("borderType", "LOWERED_ETCHED");
    // Panels with no constant property to restore are only looked up and left unchanged.
    getElement("pPanel");
    getElement("Plabel").setProperty("text", _simulation.translateString("View.Plabel.text", "\"  p =\""));
    getElement("Pfield").setProperty("tooltip", _simulation.translateString("View.Pfield.tooltip", "\"pulmonary ventilation rate\""));
    getElement("qPanel");
    getElement("qLabel").setProperty("text", _simulation.translateString("View.qLabel.text", "\"  q =\""));
    getElement("qfield").setProperty("tooltip", _simulation.translateString("View.qfield.tooltip", "\"infectious microbe production rate\""));
    getElement("vPanel");
    getElement("vLabel").setProperty("text", _simulation.translateString("View.vLabel.text", "\"  v =\""));
    getElement("vField").setProperty("tooltip", _simulation.translateString("View.vField.tooltip", "\"indoor space volume\""));
    getElement("APanel");
    getElement("Alabel").setProperty("text", _simulation.translateString("View.Alabel.text", "\"  A =\""));
    getElement("Afield").setProperty("tooltip", _simulation.translateString("View.Afield.tooltip", "\"ventilation rate\""));
    getElement("alphaPanel");
    getElement("AlphaLabel").setProperty("text", _simulation.translateString("View.AlphaLabel.text", "\"  $\\alpha$ =\""));
    getElement("Alphafield").setProperty("tooltip", _simulation.translateString("View.Alphafield.tooltip", "\"incubation to symptomatic stage rate\""));
    getElement("gammaPanel");
    getElement("GammaLabel").setProperty("text", _simulation.translateString("View.GammaLabel.text", "\"  $\\gamma$ =\""));
    getElement("GammaField").setProperty("tooltip", _simulation.translateString("View.GammaField.tooltip", "\"recovery rate\""));
    getElement("SEIRPlottingPanel").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("title", _simulation.translateString("View.SEIRPlottingPanel.title", "\"Population Plot SEIR Model\"")).setProperty("titleX", _simulation.translateString("View.SEIRPlottingPanel.titleX", "\"time\"")).setProperty("titleY", _simulation.translateString("View.SEIRPlottingPanel.titleY", "\"Population\""));
    // Each trail gets its color, width and norepeat again; its inputX and inputY bindings are not
    // touched.
    getElement("STrail").setProperty("norepeat", "true").setProperty("lineColor", "RED").setProperty("lineWidth", "2");
    getElement("ETrail").setProperty("norepeat", "true").setProperty("lineColor", "CYAN").setProperty("lineWidth", "2");
    getElement("ITrail").setProperty("norepeat", "true").setProperty("lineColor", "ORANGE").setProperty("lineWidth", "2");
    getElement("RTrail").setProperty("norepeat", "true").setProperty("lineColor", "GREEN").setProperty("lineWidth", "2");
    getElement("controlPanel").setProperty("borderType", "LOWERED_ETCHED");
    getElement("buttonPanel");
    // Only the tooltip and the two images are reapplied. The _isPaused binding and the two actions
    // stay as createControl set them.
    getElement("startStop").setProperty("tooltip", _simulation.translateString("View.startStop.tooltip", "\"Start and stop the simulation.\"")).setProperty("imageOn", _simulation.translateString("View.startStop.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("imageOff", _simulation.translateString("View.startStop.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
    getElement("step").setProperty("image", _simulation.translateString("View.step.image", "/org/opensourcephysics/resources/controls/images/step.gif")).setProperty("tooltip", _simulation.translateString("View.step.tooltip", "\"Advance the simulation.\""));
    getElement("reset").setProperty("image", _simulation.translateString("View.reset.image", "/org/opensourcephysics/resources/controls/images/reset.gif")).setProperty("tooltip", _simulation.translateString("View.reset.tooltip", "\"Reset the simulation.\""));
    getElement("ioPanel");
    getElement("sPanel");
    getElement("sLabel").setProperty("text", _simulation.translateString("View.sLabel.text", "\"S =\"")).setProperty("foreground", "RED");
    getElement("sField").setProperty("format", _simulation.translateString("View.sField.format", "\"0\"")).setProperty("size", _simulation.translateString("View.sField.size", "\"45,25\"")).setProperty("tooltip", _simulation.translateString("View.sField.tooltip", "\"Susceptible\""));
    getElement("ePanel");
    getElement("eLabel").setProperty("text", _simulation.translateString("View.eLabel.text", "\"E =\"")).setProperty("foreground", "CYAN");
    getElement("eField").setProperty("format", _simulation.translateString("View.eField.format", "\"0\"")).setProperty("size", _simulation.translateString("View.eField.size", "\"45,25\"")).setProperty("tooltip", _simulation.translateString("View.eField.tooltip", "\"Exposed\""));
    getElement("IPanel");
    getElement("ILabel").setProperty("text", _simulation.translateString("View.ILabel.text", "\"I =\"")).setProperty("foreground", "ORANGE");
    getElement("Ifield").setProperty("format", _simulation.translateString("View.Ifield.format", "\"0\"")).setProperty("size", _simulation.translateString("View.Ifield.size", "\"45,25\"")).setProperty("tooltip", _simulation.translateString("View.Ifield.tooltip", "\"Infected\""));
    getElement("rPanel");
    getElement("Rlabel").setProperty("text", _simulation.translateString("View.Rlabel.text", "\"R =\"")).setProperty("foreground", "GREEN");
    getElement("Rfield").setProperty("format", _simulation.translateString("View.Rfield.format", "\"0\"")).setProperty("size", _simulation.translateString("View.Rfield.size", "\"45,25\"")).setProperty("tooltip", _simulation.translateString("View.Rfield.tooltip", "\"Recovered\""));
    getElement("tableCheck").setProperty("text", _simulation.translateString("View.tableCheck.text", "\"Table\""));
    getElement("DataTableFrame").setProperty("title", _simulation.translateString("View.DataTableFrame.title", "\"Population Data\""));
    // Restores the 1000-point limit, norepeat and the hidden row numbers. The input, stride and
    // column bindings are not reapplied.
    getElement("PopulationDataTable").setProperty("maxPoints", "1000").setProperty("norepeat", "true").setProperty("showRowNumber", "false");
    getElement("tableControlPanel").setProperty("borderType", "LOWERED_ETCHED");
    getElement("stridePanel");
    getElement("strideLabel").setProperty("text", _simulation.translateString("View.strideLabel.text", "\" stride = \""));
    // Last element restored; its binding to stride is kept from createControl.
    getElement("strideField").setProperty("format", _simulation.translateString("View.strideField.format", "\"0\"")).setProperty("columns", "3");
    // Every block set by blockVariable is lifted, so the next propagateValues pushes all model
    // values into the view again.
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __s_canBeChanged__ = true;
    __e_canBeChanged__ = true;
    __I_canBeChanged__ = true;
    __r_canBeChanged__ = true;
    __p_canBeChanged__ = true;
    __q_canBeChanged__ = true;
    __v_canBeChanged__ = true;
    __A_canBeChanged__ = true;
    __alpha_canBeChanged__ = true;
    __gamma_canBeChanged__ = true;
    __dataArray_canBeChanged__ = true;
    __colNames_canBeChanged__ = true;
    __format_canBeChanged__ = true;
    __showTable_canBeChanged__ = true;
    __stride_canBeChanged__ = true;
    // Runs only after the properties and flags are restored, so the inherited reset starts from
    // this state.
    super.reset();
  }

}
