/*
 * Checks AWTShapeUtil.shapeToGeometry, which turns an AWT shape, optionally transformed, into a
 * collection of polygon faces. Curves are flattened within a given flatness, overlapping outlines
 * are split into separate faces, and vertices closer than a tolerance are merged.
 */
package de.zalrarix.mpcore.util.jts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.zalrarix.mpcore.util.jts.gf.GeometryFactoryExt;

import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Geometry;

class AWTShapeUtilTest {

	private final GeometryFactoryExt gf = new GeometryFactoryExt();

	@Test
	void curvedOutlineIsFlattenedIntoAPolygon() {
		// A circle of radius 1 moved 10 to the right; flattening within 0.01 keeps its area close
		// to pi and its left edge at x = 10.
		Geometry circle = AWTShapeUtil.shapeToGeometry(new Ellipse2D.Double(0, 0, 2, 2),
				AffineTransform.getTranslateInstance(10, 0), 0.01, 0, gf);

		assertEquals(1, circle.getNumGeometries());
		assertEquals(Math.PI, circle.getArea(), 0.05);
		assertEquals(10, circle.getEnvelopeInternal().getMinX(), 1e-9);
	}

	@Test
	void overlappingOutlinesAreNodedIntoFaces() {
		Path2D.Double path = new Path2D.Double();
		path.append(new Rectangle2D.Double(0, 0, 2, 2), false);
		path.append(new Rectangle2D.Double(1, 1, 2, 2), false);

		// Two 2 by 2 squares overlap in a 1 by 1 square, giving that square plus two L-shaped
		// rests: 3 faces of total area 4 + 4 - 1 = 7.
		Geometry faces = AWTShapeUtil.shapeToGeometry(path, null, 0.1, 0, gf);

		assertEquals(3, faces.getNumGeometries());
		assertEquals(7, faces.getArea(), 1e-9);
	}

	@Test
	void pointsWithinTheToleranceAreMerged() {
		Path2D.Double path = new Path2D.Double();
		path.moveTo(0, 0);
		path.lineTo(10, 0);
		path.lineTo(10.05, 0);
		path.lineTo(10, 10);
		path.lineTo(0, 10);
		path.closePath();

		// With tolerance 0.1 the vertex at (10.05, 0) merges into (10, 0), leaving a plain square;
		// with tolerance 0 it stays and the result has six points.
		assertEquals("GEOMETRYCOLLECTION (POLYGON ((0 0, 0 10, 10 10, 10 0, 0 0)))",
				AWTShapeUtil.shapeToGeometry(path, null, 0.1, 0.1, gf).toText());
		assertEquals(6, AWTShapeUtil.shapeToGeometry(path, null, 0.1, 0, gf).getNumPoints());
	}
}
