/*
 * Drives the SEIR program through its real Swing view and checks the outbreak, its controls, the
 * data table, the description window, texts and the web-page launch. Each test gets a new SEIR
 * whose constructor builds and opens the windows, and closeWindows stops the timer and disposes
 * every window afterwards. Actions run on the event thread through onEdt, which waits for them, so
 * each assertion sees their effects. pixels paints the plot panel into an image and counts one
 * colour, and find walks the component tree.
 */
package users.dav.phalle.SEIR_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * What the SEIR simulation does, run through the program as SEIR.main builds it (needs a display,
 * e.g. Xvfb).
 */
class SEIRTest {
  /**
   * JUnit Jupiter makes a new test instance per test, so each test starts from a new model and
   * view.
   */
  private SEIR model = new SEIR();
  private SEIRView view = model._view;

  @AfterEach
  void closeWindows() throws Exception {
    // Pausing first stops the timer from stepping this model while its windows are being disposed.
    onEdt(() -> {
      model._simulation.pause();
      for (Window window : Window.getWindows()) window.dispose();
    });
  }

  // --- Helpers

  private static void onEdt(Runnable _action) throws Exception {
    // invokeAndWait blocks until the action has run; calling it from the event thread itself would
    // throw.
    SwingUtilities.invokeAndWait(_action);
  }

  private static void type(JTextField _field, String _text) throws Exception {
    onEdt(() -> {
      _field.setText(_text);
      // Fires the field's action listeners as the Enter key would.
      _field.postActionEvent();
    });
  }

  /** How many pixels of the plot are drawn in that colour. */
  private int pixels(Color _color) throws Exception {
    BufferedImage image = new BufferedImage(view.SEIRPlottingPanel.getWidth(), view.SEIRPlottingPanel.getHeight(),
        BufferedImage.TYPE_INT_RGB);
    // The panel paints into the off-screen image on the event thread, so pixels can be counted
    // without reading the screen.
    onEdt(() -> view.SEIRPlottingPanel.paint(image.getGraphics()));
    int count = 0;
    for (int x = 0; x < image.getWidth(); x++)
      for (int y = 0; y < image.getHeight(); y++)
        if (image.getRGB(x, y) == _color.getRGB()) count++;
    return count;
  }

  private JTable table() {
    return (JTable) find(view.PopulationDataTable, JTable.class).get(0);
  }

  /**
   * Depth-first and preorder, including the component itself, so the outermost match comes first.
   */
  private static <T> List<T> find(Component _component, Class<T> _type) {
    List<T> found = new ArrayList<T>();
    if (_type.isInstance(_component)) found.add(_type.cast(_component));
    if (_component instanceof Container)
      for (Component child : ((Container) _component).getComponents()) found.addAll(find(child, _type));
    return found;
  }

  // --- Start

  @Test
  void startOpensTheWindowWithItsElementsAndInitialValues() {
    JFrame frame = (JFrame) view.PopulationPlot;
    assertTrue(frame.isVisible());
    assertEquals("Population Plot", frame.getTitle());
    assertEquals(578, frame.getWidth());
    assertEquals(362, frame.getHeight());
    assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
    assertEquals("0.5", view.Pfield.getText());
    assertEquals("10", view.qfield.getText());
    assertEquals("999", view.sField.getText());
    assertEquals("1", view.Ifield.getText());
    assertEquals("play", view.startStop.getText());
    assertEquals("Table", view.tableCheck.getText());
    assertFalse(((Frame) view.DataTableFrame).isVisible());
    assertTrue(model._simulation.isPaused());
  }

  // --- Play, pause, step, reset

  @Test
  void playRunsTheOutbreakAndDrawsTheFourTrailsUntilPaused() throws Exception {
    // Each timer tick now takes 20 steps of dt 0.1, advancing t by 2.
    model._simulation.setStepsPerDisplay(20); // the whole outbreak within the wait
    onEdt(() -> view.startStop.doClick());
    assertTrue(model._simulation.isPlaying());
    Thread.sleep(1500);
    onEdt(() -> view.startStop.doClick());
    assertTrue(model._simulation.isPaused());
    double t = model.t;
    // t unchanged after the wait shows the timer has stopped.
    Thread.sleep(300);
    assertEquals(t, model.t);
    assertTrue(t > 10);
    assertTrue(model.s < 999 && model.r > 0);
    // The field shows s rounded to a whole number.
    assertEquals(String.valueOf(Math.round(model.s)), view.sField.getText());
    assertEquals("play", view.startStop.getText());
    for (Color color : new Color[] {Color.RED, Color.CYAN, Color.ORANGE, Color.GREEN})
      assertTrue(pixels(color) > 0, color.toString());
  }

  @Test
  void stepAdvancesOneDtAndResetBringsBackTheStart() throws Exception {
    onEdt(() -> view.step.doClick());
    assertEquals(0.1, model.t, 1e-12);
    // At the start, exposure is p q S I / (v A) = 0.5*10*999*1/(1000*5) = 0.999, so one step
    // lowers s.
    assertTrue(model.s < 999);
    for (int i = 0; i < 20; i++) onEdt(() -> view.step.doClick());
    assertTrue(pixels(Color.RED) > 0);
    onEdt(() -> view.reset.doClick());
    assertEquals(0, model.t);
    assertEquals(999, model.s);
    assertEquals(1, model.I);
    assertEquals(0, pixels(Color.RED));
    // After reset the table holds only the start row.
    assertEquals(1, table().getRowCount());
    assertTrue(model._simulation.isPaused());
  }

  // --- The model's rules

  @Test
  void populationIsConservedAndWithoutMicrobesExposedDecayExactly() {
    // The total becomes 1100; at each RK4 stage the four rates sum to zero, so the total holds to
    // rounding.
    model.e = 100;
    for (int i = 0; i < 500; i++) model._step();
    assertEquals(1100, model.s + model.e + model.I + model.r, 1e-9);
    assertTrue(model.r > 500);
    model._resetModel();
    model.e = 100;
    // With q at 0 exposure is zero, so S stays exactly 999 and dE/dt = -alpha E decays
    // exponentially; after 100 steps t is about 10 and e about 100*exp(-5) = 0.674.
    model.q = 0;
    for (int i = 0; i < 100; i++) model._step();
    assertEquals(999, model.s);
    assertEquals(100 * Math.exp(-model.alpha * model.t), model.e, 1e-6);
    // _step copies the new state into the table row.
    assertEquals(model.t, model.dataArray[0]);
    assertEquals(model.e, model.dataArray[2]);
  }

  // --- Typed parameters and populations

  @Test
  void aTypedParameterIsUsedByTheNextSteps() throws Exception {
    // A typed zero q removes all exposure, so the following step leaves s at 999.
    type(view.qfield, "0");
    assertEquals(0, model.q);
    onEdt(() -> view.step.doClick());
    assertEquals(999, model.s);
  }

  @Test
  void aPopulationBeingTypedIsNotOverwrittenAndEnterGivesItToTheModel() throws Exception {
    // A typed key marks the field as being edited, and the following step must leave its text
    // alone.
    onEdt(() -> {
      view.sField.setText("50");
      view.sField.dispatchEvent(new KeyEvent(view.sField, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '0'));
    });
    String typed = view.sField.getText();
    onEdt(() -> view.step.doClick());
    assertEquals(typed, view.sField.getText());
    // Enter hands the edited text to the model and refreshes the table row.
    onEdt(() -> view.sField.postActionEvent());
    assertEquals(Double.parseDouble(typed), model.s);
    assertEquals(model.s, model.dataArray[1]);
    onEdt(() -> view.step.doClick());
    assertTrue(model.s < Double.parseDouble(typed));
  }

  @Test
  void textThatIsNoNumberIsRefused() throws Exception {
    // Each text must leave q at 10 and bring the field back to "10".
    for (String text : new String[] {"abc", "", "12x"}) {
      type(view.qfield, text);
      assertEquals(10, model.q);
      assertEquals("10", view.qfield.getText());
    }
  }

  // --- The table

  @Test
  void theTableShowsARowPerStepEveryStrideSteps() throws Exception {
    onEdt(() -> view.tableCheck.doClick());
    assertTrue(model.showTable);
    assertTrue(((Frame) view.DataTableFrame).isVisible());
    for (int i = 0; i < 3; i++) onEdt(() -> view.step.doClick());
    JTable table = table();
    // The start row plus one row per step: 1 + 3 = 4.
    assertEquals(4, table.getRowCount());
    assertEquals(5, table.getColumnCount());
    assertEquals("S", table.getColumnName(1));
    // Row 3 is t = 0.3 in the "0.0" format.
    assertEquals("0.3", table.getValueAt(3, 0));
    assertEquals(new java.text.DecimalFormat("0.0").format(model.s), table.getValueAt(3, 1));
    // Changing a parameter adds no row.
    type(view.Pfield, "0.6");
    assertEquals(4, table.getRowCount());
    // With stride 2, four steps add two rows: 4 + 2 = 6.
    type(view.strideField, "2");
    for (int i = 0; i < 4; i++) onEdt(() -> view.step.doClick());
    assertEquals(6, table.getRowCount());
    // Closing the table window clears showTable and unticks the box.
    onEdt(() -> ((Frame) view.DataTableFrame).dispatchEvent(
        new WindowEvent((Frame) view.DataTableFrame, WindowEvent.WINDOW_CLOSING)));
    assertFalse(model.showTable);
    assertFalse(view.tableCheck.isSelected());
  }

  @Test
  void theTableKeepsTheLastThousandRows() throws Exception {
    // The start row plus 1005 steps make 1006 rows; keeping the last 1000 drops t = 0 to 0.5, so
    // the first row left is 0.6.
    onEdt(() -> {
      for (int i = 0; i < 1005; i++) model._simulation.step();
    });
    assertEquals(1000, table().getRowCount());
    assertEquals("0.6", table().getValueAt(0, 0));
  }

  // --- Description and texts

  @Test
  void theDescriptionWindowShowsThePage() {
    // The description window is the visible JFrame titled "Description".
    JFrame description = null;
    for (Window window : Window.getWindows())
      if (window instanceof JFrame && "Description".equals(((JFrame) window).getTitle()) && window.isVisible())
        description = (JFrame) window;
    assertEquals(1003, description.getWidth());
    assertEquals(759, description.getHeight());
    String text = find(description, JEditorPane.class).get(0).getText();
    assertTrue(text.contains("SEIR Model") && text.contains("recovery rate"), text);
  }

  @Test
  void theTextsShowGreekLettersAndStayInAnotherLocale() {
    assertEquals("  \u03b1 =", view.AlphaLabel.getText());
    assertEquals("  \u03b3 =", view.GammaLabel.getText());
    // false leaves the description window as it was.
    model._simulation.setLocaleItem(LocaleItem.getLocaleItem("es"), false);
    assertEquals("es", model._simulation.getLocaleItem().getLocale().getLanguage());
    assertEquals("es", view.PopulationPlot.getLocale().getLanguage());
    // The Greek label and the tooltip stay the same after the locale changes to Spanish.
    assertEquals("  \u03b3 =", view.GammaLabel.getText());
    assertEquals("Recovered", view.Rfield.getToolTipText());
  }

  // --- The web page

  @Test
  void aWebPageRunCapturesTheWindowAndConnectsToMoodleWithAllSixParameters() throws Exception {
    String[] moodle = {"moodle_upload_file=up.php", "ejsapp_id=1", "user_id=2", "context_id=3", "language=es",
        "username=student"};
    // launch takes the applet class name first, then name=value parameters.
    List<String> args = new ArrayList<String>(List.of(SEIRApplet.class.getName(), "locale=es"));
    args.addAll(List.of(moodle));
    SEIRApplet applet = (SEIRApplet) LauncherApplet.launch(args.toArray(new String[0]));
    assertTrue(applet._model._isApplet());
    assertEquals("PopulationPlot", applet.getCapturedWindow());
    assertEquals("es", applet._model._simulation.getLocaleItem().getLocale().getLanguage());
    assertInstanceOf(MoodleConnection.class, applet._model._simulation.eMersion);
    // Dropping username leaves five Moodle parameters, and no connection is made.
    args.remove(args.size() - 1);
    applet = (SEIRApplet) LauncherApplet.launch(args.toArray(new String[0]));
    assertNull(applet._model._simulation.eMersion);
    // The desktop model has no applet, so initEmersion returns null.
    assertNull(model._simulation.initEmersion());
    assertNull(model._simulation.eMersion);
  }
}
