// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

/**
 * One element of a view, built from properties. A property's value is a quoted string constant,
 * %name% or the bare name of a variable (the property is then bound to it and shown again on every
 * update), or a constant of the property's kind. Actions are calls that EjsControl runs.
 */
public abstract class ControlElement {
  protected EjsControl control = null;
  protected ControlElement parent = null;
  private String position = BorderLayout.CENTER;
  private final Map<String, String> bindings = new LinkedHashMap<String, String>();
  private final Map<String, String> actions = new HashMap<String, String>();

  /** The Swing or drawing object the element stands for. */
  public abstract Object getObject();

  public ControlElement setProperty(String _property, String _value) {
    if (_property.startsWith("action") || _property.equals("_ejs_SecondAction_")) {
      actions.put(_property, _value);
      return this;
    }
    String variable = _value.length() > 1 && _value.startsWith("%") && _value.endsWith("%")
        ? _value.substring(1, _value.length() - 1) : _value;
    if (control.isVariable(variable)) {
      bindings.put(_property, variable);
      apply(_property, control.getValue(variable).getObject());
    } else {
      bindings.remove(_property);
      boolean quoted = _value.length() > 1 && _value.startsWith("\"") && _value.endsWith("\"");
      apply(_property, quoted ? _value.substring(1, _value.length() - 1) : _value);
    }
    return this;
  }

  /** Shows the current values of the bound variables. */
  protected void update() {
    for (Map.Entry<String, String> binding : bindings.entrySet())
      apply(binding.getKey(), control.getValue(binding.getValue()).getObject());
  }

  /** Brings the element back to its start; most elements keep nothing to clear. */
  protected void reset() {
  }

  /** The name of the variable a property is bound to, or null. */
  protected String boundVariable(String _property) {
    return bindings.get(_property);
  }

  /** A change the user made: the bound variable takes the value, then the action and the second action run. */
  protected void userChange(String _property, Object _value, String _action) {
    String variable = bindings.get(_property);
    if (variable != null) control.variableChanged(variable, _value);
    control.invokeAction(actions.get(_action));
    control.invokeAction(actions.get("_ejs_SecondAction_"));
  }

  /** The container that children are added to; only frames and panels have one. */
  protected Container getContainer() {
    return null;
  }

  protected void addChild(ControlElement _child) {
    Container container = getContainer();
    container.add((Component) _child.getObject(), container.getLayout() instanceof BorderLayout ? _child.position : null);
    container.revalidate();
  }

  /** Sets a property to a constant or to a bound variable's value; subclasses add their own. */
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "parent":
        parent = control.getElement(string(_value));
        parent.addChild(this);
        break;
      case "position":
        position = string(_value).substring(0, 1).toUpperCase() + string(_value).substring(1);
        if (parent != null) parent.addChild(this);
        break;
      case "size":
        ((Component) getObject()).setPreferredSize(dimension(_value));
        break;
      case "tooltip":
        ((JComponent) getObject()).setToolTipText(string(_value));
        break;
      case "foreground":
        ((Component) getObject()).setForeground(color(_value));
        break;
      case "background":
        ((Component) getObject()).setBackground(color(_value));
        break;
      case "borderType":
        ((JComponent) getObject()).setBorder(BorderFactory.createEtchedBorder(
            string(_value).startsWith("LOWERED") ? EtchedBorder.LOWERED : EtchedBorder.RAISED));
        break;
      case "layout":
        getContainer().setLayout(layout(string(_value), getContainer()));
        break;
      default:
        throw new IllegalArgumentException("Unknown property " + _property + " of " + getClass().getSimpleName());
    }
  }

  /**
   * Shows an image from the class path on a button or, where there is none, the image's name in a
   * button about as narrow as one with an image.
   */
  protected static void image(AbstractButton _button, String _path) {
    if (_path == null) return;
    URL url = ControlElement.class.getResource(_path);
    _button.setIcon(url == null ? null : new ImageIcon(url));
    _button.setText(url == null ? _path.substring(_path.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "") : null);
    _button.setMargin(new Insets(2, 2, 2, 2));
  }

  // --- Constants of each kind

  protected static String string(Object _value) {
    return String.valueOf(_value);
  }

  protected static boolean bool(Object _value) {
    return _value instanceof Boolean ? (Boolean) _value : Boolean.parseBoolean(string(_value).trim());
  }

  protected static double number(Object _value) {
    return _value instanceof Number ? ((Number) _value).doubleValue() : Double.parseDouble(string(_value).trim());
  }

  /** A colour by its name in java.awt.Color: RED, ORANGE, green... */
  protected static Color color(Object _value) {
    try {
      return (Color) Color.class.getField(string(_value).trim()).get(null);
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Unknown colour " + _value, exc);
    }
  }

  /** A size or location written "w,h". */
  protected static Dimension dimension(Object _value) {
    String[] parts = string(_value).split(",");
    return new Dimension((int) number(parts[0]), (int) number(parts[1]));
  }

  /** A layout written border, BORDER:h,v, HBOX or FLOW:align,h,v. */
  private static LayoutManager layout(String _value, Container _container) {
    String[] parts = _value.split("[:,]");
    switch (parts[0].toLowerCase()) {
      case "border":
        return parts.length > 2 ? new BorderLayout((int) number(parts[1]), (int) number(parts[2])) : new BorderLayout();
      case "hbox":
        return new BoxLayout(_container, BoxLayout.X_AXIS);
      case "flow":
        return new FlowLayout(List.of("left", "center", "right").indexOf(parts[1].toLowerCase()),
            (int) number(parts[2]), (int) number(parts[3]));
      default:
        throw new IllegalArgumentException("Unknown layout " + _value);
    }
  }
}
