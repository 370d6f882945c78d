// Stand-in for the OSP display library, written from this project's calls; not the original.
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A panel that plots its trails in a frame with ticks, a title and axis titles; an autoscaled axis
 * spans the trails' points, the other one [0,1].
 */
public class PlottingPanel2D extends JPanel {
  private static final int LEFT = 60, RIGHT = 20, TOP = 30, BOTTOM = 45;
  private final List<ElementTrail> elements = new ArrayList<ElementTrail>();
  private boolean autoscaleX = false;
  private boolean autoscaleY = false;
  private String title = "";
  private String titleX = "";
  private String titleY = "";

  public PlottingPanel2D() {
    setBackground(Color.WHITE);
  }

  public void addElement(ElementTrail _trail) {
    elements.add(_trail);
    repaint();
  }

  public void setAutoscaleX(boolean _autoscale) { autoscaleX = _autoscale; repaint(); }

  public void setAutoscaleY(boolean _autoscale) { autoscaleY = _autoscale; repaint(); }

  public void setTitle(String _title) { title = _title; repaint(); }

  public void setTitleX(String _title) { titleX = _title; repaint(); }

  public void setTitleY(String _title) { titleY = _title; repaint(); }

  /** The shown range of x (or y): the span of the points when autoscaled, else [0,1]. */
  private double[] range(boolean _autoscale, boolean _x) {
    double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
    if (_autoscale) for (ElementTrail trail : elements) for (Point2D.Double point : trail.points) {
      min = Math.min(min, _x ? point.x : point.y);
      max = Math.max(max, _x ? point.x : point.y);
    }
    if (min > max) return new double[] {0, 1};
    return new double[] {min, max > min ? max : min + 1};
  }

  /** A round tick spacing that gives about five ticks over the range. */
  private static double tickStep(double _range) {
    double magnitude = Math.pow(10, Math.floor(Math.log10(_range / 5)));
    double fraction = _range / 5 / magnitude;
    return magnitude * (fraction < 1.5 ? 1 : fraction < 3.5 ? 2 : fraction < 7.5 ? 5 : 10);
  }

  @Override
  protected void paintComponent(Graphics _g) {
    super.paintComponent(_g);
    Graphics2D g = (Graphics2D) _g.create();
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    int width = getWidth() - LEFT - RIGHT, height = getHeight() - TOP - BOTTOM;
    double[] xRange = range(autoscaleX, true), yRange = range(autoscaleY, false);
    double xScale = width / (xRange[1] - xRange[0]), yScale = height / (yRange[1] - yRange[0]);
    DecimalFormat label = new DecimalFormat("0.###");
    // ticks, labels and grid
    double step = tickStep(xRange[1] - xRange[0]);
    for (double x = Math.ceil(xRange[0] / step) * step; x <= xRange[1] + step * 1e-9; x += step) {
      int px = LEFT + (int) Math.round((x - xRange[0]) * xScale);
      g.setColor(Color.LIGHT_GRAY);
      g.drawLine(px, TOP, px, TOP + height);
      g.setColor(Color.BLACK);
      String text = label.format(Math.abs(x) < step * 1e-6 ? 0 : x);
      g.drawString(text, px - g.getFontMetrics().stringWidth(text) / 2, TOP + height + 15);
    }
    step = tickStep(yRange[1] - yRange[0]);
    for (double y = Math.ceil(yRange[0] / step) * step; y <= yRange[1] + step * 1e-9; y += step) {
      int py = TOP + height - (int) Math.round((y - yRange[0]) * yScale);
      g.setColor(Color.LIGHT_GRAY);
      g.drawLine(LEFT, py, LEFT + width, py);
      g.setColor(Color.BLACK);
      String text = label.format(Math.abs(y) < step * 1e-6 ? 0 : y);
      g.drawString(text, LEFT - 5 - g.getFontMetrics().stringWidth(text), py + 4);
    }
    g.drawRect(LEFT, TOP, width, height);
    // titles
    g.drawString(title, LEFT + (width - g.getFontMetrics().stringWidth(title)) / 2, TOP - 10);
    g.drawString(titleX, LEFT + (width - g.getFontMetrics().stringWidth(titleX)) / 2, TOP + height + 35);
    Graphics2D rotated = (Graphics2D) g.create();
    rotated.rotate(-Math.PI / 2);
    rotated.drawString(titleY, -(TOP + (height + g.getFontMetrics().stringWidth(titleY)) / 2), 15);
    rotated.dispose();
    // trails
    g.clipRect(LEFT, TOP, width + 1, height + 1);
    for (ElementTrail trail : elements) {
      g.setColor(trail.lineColor);
      g.setStroke(new BasicStroke(trail.lineWidth));
      for (int i = 1; i < trail.points.size(); i++) {
        Point2D.Double from = trail.points.get(i - 1), to = trail.points.get(i);
        g.draw(new Line2D.Double(LEFT + (from.x - xRange[0]) * xScale, TOP + height - (from.y - yRange[0]) * yScale,
            LEFT + (to.x - xRange[0]) * xScale, TOP + height - (to.y - yRange[0]) * yScale));
      }
    }
    g.dispose();
  }
}
