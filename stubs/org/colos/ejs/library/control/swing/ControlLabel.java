// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.control.swing;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

/**
 * A label. A Greek letter written the TeX way, such as $\alpha$, shows as the letter.
 */
public class ControlLabel extends ControlElement {
  /** The small Greek letters in the order of their characters, from U+03B1. */
  private static final List<String> GREEK = List.of("alpha", "beta", "gamma", "delta", "epsilon", "zeta", "eta",
      "theta", "iota", "kappa", "lambda", "mu", "nu", "xi", "omicron", "pi", "rho", "varsigma", "sigma", "tau",
      "upsilon", "phi", "chi", "psi", "omega");
  private static final Pattern TEX_LETTER = Pattern.compile("\\$\\\\([a-z]+)\\$");
  private final JLabel label = new JLabel();

  @Override
  public Object getObject() { return label; }

  @Override
  protected void apply(String _property, Object _value) {
    if (_property.equals("text")) label.setText(greek(string(_value)));
    else super.apply(_property, _value);
  }

  private static String greek(String _text) {
    return TEX_LETTER.matcher(_text).replaceAll(match -> {
      int index = GREEK.indexOf(match.group(1));
      return Matcher.quoteReplacement(index < 0 ? match.group() : String.valueOf((char) ('\u03B1' + index)));
    });
  }
}
