/*
 * Turns an AWT Shape into JTS polygons. The path is read with a flatness, so curves arrive as
 * straight segments, and each subpath becomes a coordinate list. Neighbours within the tolerance
 * are stripped from each list. A list left with at least two points becomes a line string, or a
 * linear ring when it has more than three points and is closed. All lines are then unioned so they
 * are noded where they cross, and a Polygonizer builds polygons from the closed faces.
 */
package de.zalrarix.mpcore.util.jts;

import de.zalrarix.mpcore.util.jts.gf.GeometryFactoryExt;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.operation.polygonize.Polygonizer;

public class AWTShapeUtil {

	private AWTShapeUtil() {
	}

	/**
	 * af may be null for untransformed coordinates. flatness is the largest distance that the
	 * flattened segments may stray from the original curves.
	 */
	public static Geometry shapeToGeometry(Shape shape, AffineTransform af, double flatness, double tolerance, GeometryFactoryExt gf) {
		return pathIteratorToGeometry(shape.getPathIterator(af, flatness), tolerance, gf);
	}

	private static Geometry pathIteratorToGeometry(PathIterator pi, double tolerance, GeometryFactoryExt gf) {
		return lineStringsToGeometry(coordinatesListsToLineStrings(pathIteratorToCoordinatesLists(pi, gf), tolerance, gf));
	}

	private static List<List<Coordinate>> pathIteratorToCoordinatesLists(PathIterator pi, GeometryFactoryExt gf) {
		List<List<Coordinate>> segments = new ArrayList<>();
		// Six slots fit any segment type, but only the first two are read for the flattened types
		// handled here.
		double[] vals = new double[6];
		double x0 = -1;
		double y0 = -1;
		List<Coordinate> currentSegment = null;
		while (!pi.isDone()) {
			int type = pi.currentSegment(vals);
			// Relies on every path starting with SEG_MOVETO, so currentSegment already exists when
			// a LINETO or CLOSE uses it.
			switch (type) {
			case PathIterator.SEG_LINETO:
				currentSegment.add(new Coordinate(vals[0], vals[1]));
				break;
			case PathIterator.SEG_CLOSE:
				// SEG_CLOSE writes no values, so vals still holds the last point added. The start
				// point is appended only when it differs, which closes the subpath without a
				// duplicate end point.
				if (vals[0] != x0 || vals[1] != y0) {
					currentSegment.add(new Coordinate(x0, y0));
				}
				break;
			case PathIterator.SEG_MOVETO:
				// A new subpath starts here: the finished one is stored, and its start point is
				// kept for a later SEG_CLOSE.
				if (currentSegment != null) {
					segments.add(currentSegment);
					currentSegment = null;
				}
				x0 = vals[0];
				y0 = vals[1];
				currentSegment = new ArrayList<>();
				currentSegment.add(new Coordinate(vals[0], vals[1]));
				break;
			// Quadratic and cubic segments land here; a flattened iterator is not expected to
			// produce them.
			default:
				throw new IllegalArgumentException("Illegal path element.");
			}
			pi.next();
		}
		// Stores the last subpath, since no following SEG_MOVETO flushes it.
		if (currentSegment != null) {
			segments.add(currentSegment);
		}
		return segments;
	}

	private static List<LineString> coordinatesListsToLineStrings(List<List<Coordinate>> coordinatesLists, double tolerance, GeometryFactoryExt gf) {
		List<LineString> geometriesList = new ArrayList<>();
		for (List<Coordinate> coordinates : coordinatesLists) {
			LineString geom = coordinatesToLineString(coordinates, tolerance, gf);
			if (geom != null) {
				geometriesList.add(geom);
			}
		}
		return geometriesList;
	}

	private static Geometry lineStringsToGeometry(List<LineString> geometriesList) {
		Geometry nodedLineStrings = null;
		for (LineString lineString : geometriesList) {
			// Unioning the lines one by one nodes them at every crossing, which Polygonizer needs
			// to find closed faces; the first line is unioned with itself to node its own crossings.
			nodedLineStrings = nodedLineStrings != null
				? nodedLineStrings.union(lineString)
				: lineString.union();
		}
		Polygonizer polygonizer = new Polygonizer();
		// With no usable lines the Polygonizer stays empty and returns an empty geometry.
		if (nodedLineStrings != null) {
			for (int n = 0; n < nodedLineStrings.getNumGeometries(); n++) {
				polygonizer.add(nodedLineStrings.getGeometryN(n));
			}
		}
		return polygonizer.getGeometry();
	}

	/**
	 * Returns null for lists with fewer than two points left after stripping. For example,
	 * [(0,0),(1,0),(0,0)] stays a line string even though it is closed, because a ring needs at
	 * least four points.
	 */
	private static LineString coordinatesToLineString(List<Coordinate> coordinates, double tolerance, GeometryFactoryExt gf) {
		if (!coordinates.isEmpty()) {
			if (coordinates.size() > 1) {
				coordinates = stripDuplicateNeighbors(coordinates, tolerance);
				if (coordinates.size() > 1) {
					if (coordinates.size() > 3) {
						return coordinates.get(0).equals(coordinates.get(coordinates.size() - 1))
							? gf.createLinearRing(coordinates)
							: gf.createLineString(coordinates);
					} else {
						return gf.createLineString(coordinates);
					}
				} else {
					return null;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Removes points in place. A point is dropped when it lies within the tolerance of the last
	 * kept point. For example, with tolerance 0.5, the list (0,0),(0.3,0),(0.6,0),(2,0) loses
	 * (0.3,0) and keeps (0.6,0), whose distance is 0.6. The final point survives when it merely
	 * lies close to its neighbour, but not when it is exactly equal to it.
	 */
	private static List<Coordinate> stripDuplicateNeighbors(List<Coordinate> coordinates, double tolerance) {
		if (tolerance > 0) {
			if (coordinates.size() > 1) {
				Iterator<Coordinate> it = coordinates.iterator();
				Coordinate prev = it.next();
				while (it.hasNext()) {
					Coordinate cur = it.next();
					if (cur.distance(prev) <= tolerance) {
						if (!it.hasNext() && !cur.equals(prev)) {
							// do not remove last node if it differs
							// from the previous node
						} else {
							it.remove();
						}
					} else {
						prev = cur;
					}
				}
			}
			return coordinates;
		} else {
			return stripDuplicateNeighbors(coordinates);
		}
	}

	/**
	 * Used when the tolerance is 0 or less: only neighbours that are exactly equal are removed, in
	 * place.
	 */
	private static List<Coordinate> stripDuplicateNeighbors(List<Coordinate> coordinates) {
		if (coordinates.size() > 1) {
			Iterator<Coordinate> it = coordinates.iterator();
			Coordinate prev = it.next();
			while (it.hasNext()) {
				Coordinate cur = it.next();
				if (cur.equals(prev)) {
					it.remove();
				} else {
					prev = cur;
				}
			}
		}
		return coordinates;
	}

}
