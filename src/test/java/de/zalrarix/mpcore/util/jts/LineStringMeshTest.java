/*
 * Checks LineStringMesh, which simplifies a set of rings so that a border shared by two rings is
 * simplified only once and both rings use the same result, leaving no gaps between them. The
 * constructor takes the rings and a distance within which vertices are merged. createMesh then
 * simplifies with a tolerance, after which the rebuilt rings and the simplified segments can be
 * read.
 */
package de.zalrarix.mpcore.util.jts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zalrarix.mpcore.util.jts.gf.GeometryFactoryExt;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;

class LineStringMeshTest {

	private final GeometryFactoryExt gf = new GeometryFactoryExt();

	/** Two squares with a bent shared border (one corner 0.0004 off), and a ring apart. */
	private ArrayList<LinearRing> rings() throws ParseException {
		// The second ring's corner (1, 0.0004) lies within 0.001 of the first ring's (1, 0), so
		// the two must merge for the border to be shared.
		WKTReader reader = new WKTReader(gf);
		ArrayList<LinearRing> rings = new ArrayList<>();
		for (String wkt : new String[] {
				"LINEARRING (0 0, 1 0, 1.02 0.5, 1 1, 0 1, 0 0)",
				"LINEARRING (1 0.0004, 2 0, 2 1, 1 1, 1.02 0.5, 1 0.0004)",
				"LINEARRING (5 5, 6 5, 6 6, 5.5 6.01, 5 6, 5 5)"}) {
			rings.add((LinearRing) reader.read(wkt));
		}
		return rings;
	}

	private static List<String> texts(List<? extends Geometry> geometries) {
		return geometries.stream().map(Geometry::toText).toList();
	}

	@Test
	void sharedBorderIsSimplifiedOnceAndRingsStayWithoutGaps() throws ParseException {
		LineStringMesh mesh = new LineStringMesh(gf, rings(), 0.001);

		mesh.createMesh(0.1);

		// The bend at (1.02, 0.5) is only 0.02 off the line from (1, 0) to (1, 1), below 0.1, so
		// it goes from both rings; (5.5, 6.01) goes from the third ring likewise.
		assertEquals(List.of("LINEARRING (1 0, 1 1, 0 1, 0 0, 1 0)", "LINEARRING (1 0, 2 0, 2 1, 1 1, 1 0)",
				"LINEARRING (5 5, 6 5, 6 6, 5 6, 5 5)"), texts(mesh.getSimplifiedLinearRings()));
		List<String> segments = texts(new ArrayList<LineString>(mesh.getSimplifiedSegments()));
		// Four segments: the shared border, the rest of each square, and the separate ring as a
		// whole.
		assertEquals(4, segments.size());
		assertTrue(segments.contains("LINESTRING (1 0, 1 1)"), segments.toString());
	}

	@Test
	void ringsMeetingAtOneVertexAreRebuilt() throws ParseException {
		WKTReader reader = new WKTReader(gf);
		ArrayList<LinearRing> rings = new ArrayList<>();
		rings.add((LinearRing) reader.read("LINEARRING (0 0, 1 0, 1 1, 0 1, 0 0)"));
		rings.add((LinearRing) reader.read("LINEARRING (1 1, 2 1, 2 2, 1 2, 1 1)"));
		LineStringMesh mesh = new LineStringMesh(gf, rings, 0.001);

		mesh.createMesh(0.1);

		// The rings touch only at (1, 1); the first ring is rebuilt to start there, while the
		// second already does.
		assertEquals(List.of("LINEARRING (1 1, 0 1, 0 0, 1 0, 1 1)", "LINEARRING (1 1, 2 1, 2 2, 1 2, 1 1)"),
				texts(mesh.getSimplifiedLinearRings()));
	}

	@Test
	void zeroToleranceRebuildsTheInput() throws ParseException {
		LineStringMesh mesh = new LineStringMesh(gf, rings(), 0.001);

		mesh.createMesh(0);

		// Tolerance 0 keeps every vertex, including the bend and (5.5, 6.01); only the 0.0004
		// offset is gone through merging, and the first ring now starts at (1, 0), where the
		// shared border begins.
		assertEquals(List.of("LINEARRING (1 0, 1.02 0.5, 1 1, 0 1, 0 0, 1 0)",
				"LINEARRING (1 0, 2 0, 2 1, 1 1, 1.02 0.5, 1 0)", "LINEARRING (5 5, 6 5, 6 6, 5.5 6.01, 5 6, 5 5)"),
				texts(mesh.getSimplifiedLinearRings()));
	}
}
