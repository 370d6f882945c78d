// Stand-in for the OSP display library, written from this project's calls; not the original.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A line through the points added to it, drawn by the PlottingPanel2D that holds it.
 */
public class ElementTrail {
  final List<Point2D.Double> points = new ArrayList<Point2D.Double>();
  Color lineColor = Color.BLACK;
  float lineWidth = 1;
  private boolean noRepeat = false;

  /** Adds a point; with norepeat, not one equal to the last. */
  public void addPoint(double _x, double _y) {
    Point2D.Double point = new Point2D.Double(_x, _y);
    if (noRepeat && !points.isEmpty() && points.get(points.size() - 1).equals(point)) return;
    points.add(point);
  }

  public void clear() { points.clear(); }

  public void setNoRepeat(boolean _noRepeat) { noRepeat = _noRepeat; }

  public void setLineColor(Color _color) { lineColor = _color; }

  public void setLineWidth(float _width) { lineWidth = _width; }
}
