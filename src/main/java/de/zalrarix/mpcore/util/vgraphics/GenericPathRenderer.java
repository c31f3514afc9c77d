/*
 * Abstract path-building callbacks over a caller-chosen sink type P: newPath creates a sink, and
 * moveTo, lineTo, close and clear act on it.
 */
package de.zalrarix.mpcore.util.vgraphics;

public abstract class GenericPathRenderer<P> {
  public abstract P newPath();

  public abstract void clear( P sink );

  public abstract void close( P sink );

  public abstract void moveTo( double x, double y, P sink );

  public abstract void lineTo( double x, double y, P sink );
}
