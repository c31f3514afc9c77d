/*
 * Checks that the control points BezierInterpolator computes make the Bezier curve pass through
 * the given inner points at even parameter steps.
 */
package de.zalrarix.mpcore.util.jts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Coordinate;

class BezierInterpolatorTest {

	@Test
	void quadraticControlPointMakesTheCurvePassTheMiddlePoint() {
		Coordinate cp1 = new Coordinate();
		// B(1/2) = (c0 + 2 cp1 + c2) / 4 must be (1, 2), so cp1 = ((4, 8) - (0, 0) - (2, 0)) / 2 =
		// (1, 4).
		BezierInterpolator.quadControlPoints(new Coordinate(0, 0), new Coordinate(1, 2), new Coordinate(2, 0), cp1);

		assertEquals(new Coordinate(1, 4), cp1);
	}

	@Test
	void cubicControlPointsMakeTheCurvePassBothInnerPoints() {
		Coordinate cp1 = new Coordinate();
		Coordinate cp2 = new Coordinate();
		BezierInterpolator.cubicControlPoints(new Coordinate(0, 0), new Coordinate(1, 3), new Coordinate(2, -3),
				new Coordinate(3, 0), cp1, cp2);

		// B(1/3) = (8 c0 + 12 cp1 + 6 cp2 + c3) / 27 gives (1, 3); B(2/3) gives (2, -3).
		assertEquals(new Coordinate(1, 13.5), cp1);
		assertEquals(new Coordinate(2, -13.5), cp2);
	}
}
