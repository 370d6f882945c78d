// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library.utils;

import java.util.Locale;

/**
 * A locale the simulation can be shown in.
 */
public class LocaleItem {
  private final Locale locale;

  private LocaleItem(Locale _locale) {
    locale = _locale;
  }

  /** The item for a locale written as language[_country], e.g. "es" or "es_ES". */
  public static LocaleItem getLocaleItem(String _name) {
    String[] parts = _name.split("_", 2);
    return new LocaleItem(parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
  }

  public Locale getLocale() {
    return locale;
  }
}
