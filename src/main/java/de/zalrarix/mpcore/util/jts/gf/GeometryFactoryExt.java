package de.zalrarix.mpcore.util.jts.gf;

import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateSequenceFactory;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPoint;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.PrecisionModel;

/**
 * Extends JTS's {@link GeometryFactory}.
 * 
 */
public class GeometryFactoryExt extends GeometryFactory {

	private static final long serialVersionUID = 1L;

	public GeometryFactoryExt() {
		super();
	}
	
	public GeometryFactoryExt(PrecisionModel precisionModel) {
		super(precisionModel);
	}

	/**
	 * Uses a default precision model with the given SRID.
	 */
	public GeometryFactoryExt(int SRID) {
		super(new PrecisionModel(), SRID);
	}

	public GeometryFactoryExt(CoordinateSequenceFactory coordinateSequenceFactory) {
		super(coordinateSequenceFactory);
	}

	public GeometryFactoryExt(PrecisionModel precisionModel, int SRID) {
		super(precisionModel, SRID);
	}

	public GeometryFactoryExt(PrecisionModel precisionModel, int SRID,
			CoordinateSequenceFactory coordinateSequenceFactory) {
		super(precisionModel, SRID, coordinateSequenceFactory);
	}

	/**
	 * Creates a {@link GeometryCollection}.
	 * @param geometries A list of arbitrary geometries.
	 * @return The new {@link GeometryCollection}.
	 */
	public GeometryCollection createGeometryCollection(final List<? extends Geometry> geometries) {
		// The list is copied into an array; later changes to the list do not affect the
		// collection.
		return new GeometryCollection(geometries.toArray(new Geometry[geometries.size()]), this);
	}

	/**
	 * Construct a {@link LinearRing} with the given points. 
	 *
	 * @param coordinates the vertices of the linear ring, or null
	 *                    to create an empty {@link LinearRing}
	 * @return           The new {@link LinearRing}.
	 */
	public LinearRing createLinearRing(final List<?> coordinates) {
		// A null list is passed on as a null sequence, which yields an empty ring rather than an
		// exception.
		return this.createLinearRing(coordinates != null ? getCoordinateSequenceFactory()
				.create(coordinates.toArray(new Coordinate[coordinates.size()]))
				: null);
	}

	/**
	 * Creates a {@link LineString} using the given coordinates.
	 * 
	 * @param coordinates a List of coordinates, or null to create an empty {@link LineString}
	 * @return a {@link LineString}
	 */
	public LineString createLineString(List<?> coordinates) {
		return this.createLineString(coordinates != null ? getCoordinateSequenceFactory()
				.create(coordinates.toArray(new Coordinate[coordinates.size()]))
				: null);
	}


	/**
	 * Creates a {@link MultiLineString} using the given {@link LineString}s.
	 *
	 * @param lineStrings
	 *            a List of 0 or more {@link LineString}s
	 * @return a {@link MultiLineString}
	 */
	public MultiLineString createMultiLineString(List<LineString> lineStrings) {
		// Unlike the other list overloads, a null list here throws instead of yielding an empty
		// geometry.
		return new MultiLineString(lineStrings.toArray(new LineString[lineStrings
				.size()]), this);
	}

	/**
	 * Construct a MultiPoint which contains the given points.
	 *
	 * @param coordinates
	 *            a List of coordinates, or null to create an empty {@link MultiPoint}
	 */
	public MultiPoint createMultiPoint(List<?> coordinates) {
		return this.createMultiPoint(coordinates != null ? getCoordinateSequenceFactory()
				.create(coordinates.toArray(new Coordinate[coordinates.size()]))
				: null);
	}

	/**
	 * Constructs a {@link Polygon} formed by the linear ring shell of the specified
	 * coordinates, and no holes.
	 * <br>
	 * @param coordinates
	 *            the coordinates for the shell of the {@link Polygon},
	 *            or null to create the empty geometry.
	 * @return the created {@link Polygon}
	 */
	public Polygon createPolygon(List<?> coordinates) {
		return createPolygon(createLinearRing(coordinates));
	}

	/**
	 * Axis-aligned rectangle with lower left corner (x0, y0) and extent dx by dy; dx and dy here
	 * are sizes, not steps.
	 */
	public Polygon createPolygon(double x0, double y0, double dx, double dy) {
		Coordinate v0 = new Coordinate(x0, y0);
		Coordinate v1 = new Coordinate(x0 + dx, y0);
		Coordinate v2 = new Coordinate(x0 + dx, y0 + dy);
		Coordinate v3 = new Coordinate(x0     , y0 + dy);
		// A new fifth coordinate repeats the first so the ring is closed, as a linear ring
		// requires, without sharing the v0 instance.
		Coordinate[] coords = new Coordinate[] { v0, v1, v2, v3, new Coordinate(x0, y0)};

		return createPolygon(coords);
	}
}
