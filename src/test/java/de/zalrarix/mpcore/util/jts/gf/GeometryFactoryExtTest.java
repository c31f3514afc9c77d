/*
 * Checks GeometryFactoryExt's creators that take lists of coordinates or geometries, and the one
 * that builds a rectangle polygon.
 */
package de.zalrarix.mpcore.util.jts.gf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Coordinate;

class GeometryFactoryExtTest {

	@Test
	void listAndRectangleCreators() {
		GeometryFactoryExt gf = new GeometryFactoryExt();
		List<Coordinate> square = List.of(new Coordinate(0, 0), new Coordinate(2, 0), new Coordinate(2, 2),
				new Coordinate(0, 2), new Coordinate(0, 0));

		// The arguments act as x, y, width and height: x runs from 1 to 1 + 3 = 4 and y from 2 to
		// 2 + 5 = 7, the ring starting at the lower left and running counterclockwise.
		assertEquals("POLYGON ((1 2, 4 2, 4 7, 1 7, 1 2))", gf.createPolygon(1, 2, 3, 5).toText());
		assertEquals(4, gf.createPolygon(square).getArea());
		assertEquals("LINEARRING (0 0, 2 0, 2 2, 0 2, 0 0)", gf.createLinearRing(square).toText());
		assertEquals("MULTIPOINT ((0 0), (2 0))", gf.createMultiPoint(square.subList(0, 2)).toText());
		assertEquals("MULTILINESTRING ((0 0, 2 0), (2 2, 0 2))", gf.createMultiLineString(
				List.of(gf.createLineString(square.subList(0, 2)), gf.createLineString(square.subList(2, 4)))).toText());
		assertEquals(2, gf.createGeometryCollection(List.of(gf.createPolygon(0, 0, 1, 1), gf.createLinearRing(square)))
				.getNumGeometries());
		// A null list gives an empty line string rather than an exception; the cast selects the
		// overload that takes a list.
		assertTrue(gf.createLineString((List<?>) null).isEmpty());
	}
}
