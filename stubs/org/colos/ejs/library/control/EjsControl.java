// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;

/**
 * The base of a view: it holds the view's variables, the targets that actions call and the elements,
 * all by name. An update copies the model's values into the variables (propagateValues()) and then
 * lets every element show the variables its properties are bound to. A user's change to an element
 * sets the variable, copies it into the model (read(name)) and runs the element's actions.
 */
public abstract class EjsControl implements View {
  /** A variable's value as the view holds it. */
  public static class Value {
    private final Object object;

    private Value(Object _object) { object = _object; }

    public Object getObject() { return object; }
  }

  private final Simulation simulation;
  private final Map<String, Object> variables = new HashMap<String, Object>();
  private final Set<String> listeners = new HashSet<String>();
  private final Map<String, Object> targets = new HashMap<String, Object>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  private boolean updateSimulation = true;
  private URL userCodebase = null;

  public EjsControl(Simulation _simulation, String _name, Frame _frame) {
    simulation = _simulation;
  }

  // --- Variables

  public void setValue(String _name, Object _value) { variables.put(_name, _value); }

  public Value getValue(String _name) { return new Value(variables.get(_name)); }

  public double getDouble(String _name) { return ((Number) variables.get(_name)).doubleValue(); }

  public int getInt(String _name) { return ((Number) variables.get(_name)).intValue(); }

  public boolean getBoolean(String _name) { return (Boolean) variables.get(_name); }

  boolean isVariable(String _name) { return variables.containsKey(_name); }

  /** From now on a user's change to this variable is copied into the model. */
  public void addListener(String _name) { listeners.add(_name); }

  /** A user set this variable from an element. */
  void variableChanged(String _name, Object _value) {
    variables.put(_name, _value);
    if (listeners.contains(_name)) read(_name);
  }

  // --- Targets and actions

  public void addTarget(String _name, Object _target) { targets.put(_name, _target); }

  /** While false, the elements' actions do not run. */
  public void setUpdateSimulation(boolean _update) { updateSimulation = _update; }

  /**
   * Runs an action written "target.method()"; one with no target is the simulation's.
   */
  void invokeAction(String _action) {
    if (_action == null || !updateSimulation) return;
    String call = _action.substring(0, _action.indexOf('(')).trim();
    int dot = call.lastIndexOf('.');
    Object target = dot < 0 ? simulation : targets.get(call.substring(0, dot));
    try {
      target.getClass().getMethod(call.substring(dot + 1)).invoke(target);
    } catch (InvocationTargetException exc) {
      throw new RuntimeException("Action " + _action + " failed", exc.getCause());
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("No action " + _action, exc);
    }
  }

  // --- Elements

  public ControlElement addElement(ControlElement _element, String _name) {
    _element.control = this;
    elements.put(_name, _element);
    return _element;
  }

  public ControlElement getElement(String _name) { return elements.get(_name); }

  public ControlElement getConfigurableElement(String _name) { return getElement(_name); }

  /** Where the view's own resources may also be found, for a run from a web start. */
  public void setUserCodebase(URL _codebase) { userCodebase = _codebase; }

  /** Brings every element back to its start: trails and tables empty, waiting windows shown. */
  public void initialize() {
    for (ControlElement element : elements.values()) element.reset();
  }

  public void reset() { initialize(); }

  /** Shows the model's current values. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  /**
   * The library adds its own entries to the elements' pop-up menus here; this stand-in has none.
   */
  public void addElementsMenuEntries() {
  }
}
