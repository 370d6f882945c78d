// Stand-in for the EJS runtime library, written from this project's calls; not the original.
package org.colos.ejs.library;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.Timer;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * Runs a model and keeps its view up to date: a Swing timer takes stepsPerDisplay model steps each
 * frame and then updates the view. It also holds the description pages and the view's locale.
 */
public abstract class Simulation {
  /** A description page: an HTML file beside the model class, named by its title. */
  private record DescriptionPage(String title, int width, int height, boolean visible) {}

  protected VideoUtilClass videoUtil = null;
  /** The Moodle connection, created when the web page gives its parameters. */
  public MoodleConnection eMersion = null;
  private Model model = null;
  private View view = null;
  private boolean underEjs = false;
  private URL codebase = null;
  private boolean autoplay = false;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(100, event -> {
    for (int i = 0; i < stepsPerDisplay; i++) model._step();
    updateAfterModelAction();
  });
  private LocaleItem localeItem = LocaleItem.getLocaleItem(Locale.getDefault().toString());
  private final Properties translations = new Properties();
  private final List<DescriptionPage> descriptionPages = new ArrayList<DescriptionPage>();
  private JFrame descriptionFrame = null;

  /** The names of the view's windows. */
  public abstract List<String> getWindowsList();

  /** The name of the window that stands for the whole simulation. */
  public abstract String getMainWindow();

  public void setUnderEjs(boolean _underEjs) { underEjs = _underEjs; }

  public void setCodebase(URL _codebase) { codebase = _codebase; }

  public void setModel(Model _model) {
    model = _model;
    model.simulation = this;
  }

  public Model getModel() { return model; }

  public void setView(View _view) { view = _view; }

  public View getView() { return view; }

  public void setFPS(int _fps) { timer.setDelay(1000 / _fps); }

  public void setStepsPerDisplay(int _steps) { stepsPerDisplay = _steps; }

  /** Whether a reset leaves the simulation playing. */
  public void setAutoplay(boolean _play) { autoplay = _play; }

  public void play() { timer.start(); }

  public void pause() { timer.stop(); }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !isPlaying(); }

  public void step() {
    model._step();
    updateAfterModelAction();
  }

  /** Pauses, gives the model its initial values and empties the view. */
  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    updateAfterModelAction();
    if (autoplay) play();
  }

  /** Shows the model's current values in the view. */
  public void updateAfterModelAction() {
    ((EjsControl) view).update();
  }

  /** Goes on to a web page's launcher; on the desktop there is none. */
  public LauncherApplet initEmersion() {
    return model._getApplet();
  }

  // --- Description pages

  /** Adds a page; a visible one opens the description window with the program. */
  public void addDescriptionPage(String _title, int _width, int _height, boolean _visible) {
    descriptionPages.add(new DescriptionPage(_title, _width, _height, _visible));
  }

  /** Builds the description window anew, a tab for each page. */
  public void recreateDescriptionPanel() {
    if (descriptionFrame != null) descriptionFrame.dispose();
    descriptionFrame = new JFrame("Description");
    JTabbedPane tabs = new JTabbedPane();
    int width = 0, height = 0;
    boolean visible = false;
    for (DescriptionPage page : descriptionPages) {
      JEditorPane text = new JEditorPane("text/html", readResource(page.title().replace(' ', '_') + ".html"));
      text.setEditable(false);
      tabs.addTab(page.title(), new JScrollPane(text));
      width = Math.max(width, page.width());
      height = Math.max(height, page.height());
      visible |= page.visible();
    }
    descriptionFrame.add(tabs);
    descriptionFrame.setSize(width, height);
    descriptionFrame.setVisible(visible);
  }

  private String readResource(String _name) {
    try (InputStream in = model.getClass().getResourceAsStream(_name)) {
      if (in == null) throw new IllegalStateException("Missing resource " + _name + " beside " + model.getClass());
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException exc) {
      throw new UncheckedIOException(exc);
    }
  }

  // --- Locale

  public LocaleItem getLocaleItem() { return localeItem; }

  /**
   * Takes a locale: loads the model's translations for it, if any (ModelName_language.properties
   * beside the model class), and applies the view's texts again; true also rebuilds the description
   * window.
   */
  public void setLocaleItem(LocaleItem _item, boolean _alsoDescription) {
    localeItem = _item;
    translations.clear();
    String name = model.getClass().getSimpleName() + "_" + _item.getLocale().getLanguage() + ".properties";
    try (InputStream in = model.getClass().getResourceAsStream(name)) {
      if (in != null) translations.load(in);
    } catch (IOException exc) {
      throw new UncheckedIOException(exc);
    }
    setViewLocale();
    if (_alsoDescription) recreateDescriptionPanel();
  }

  /** The text for a key in the current locale, or the default where there is no translation. */
  public String translateString(String _key, String _default) {
    return translations.getProperty(_key, _default);
  }

  /** Gives the view's windows the current locale; subclasses set their translated texts first. */
  protected void setViewLocale() {
    for (String name : getWindowsList())
      ((Component) view.getConfigurableElement(name).getObject()).setLocale(localeItem.getLocale());
  }
}
