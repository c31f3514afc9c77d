/*
 * Checks CurveFlattener, which samples a parametric curve from s = 0 to s = 1 and halves a piece
 * while its midpoint lies farther from the chord than a tolerance. A subclass supplies a point's x
 * and y and the point at a parameter. The tests watch the points returned, the minimum and maximum
 * split depths, and an error count that stays until resetErrors.
 */
package de.zalrarix.mpcore.util.jts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleFunction;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Coordinate;

class CurveFlattenerTest {

	/** A curve given by a function of its parameter, as a caller subclasses the flattener. */
	static class Curve extends CurveFlattener<Coordinate> {
		/**
		 * Maps the parameter to a point; returning null marks a parameter where the curve cannot
		 * be evaluated.
		 */
		private final DoubleFunction<Coordinate> function;

		Curve(DoubleFunction<Coordinate> function) {
			this.function = function;
		}

		@Override
		protected double getX(Coordinate coordinate) {
			return coordinate.x;
		}

		@Override
		protected double getY(Coordinate coordinate) {
			return coordinate.y;
		}

		@Override
		protected Coordinate getCoordinateAt(double s) {
			return function.apply(s);
		}
	}

	private static final Curve PARABOLA = new Curve(s -> new Coordinate(s, s * s));

	@Test
	void parabolaIsSplitUntilEachMidpointIsNearItsChord() {
		// The first midpoint (0.5, 0.25) lies 0.177 from the chord, the next ones 0.056 and 0.035.
		assertEquals(List.of(new Coordinate(0, 0), new Coordinate(0.5, 0.25), new Coordinate(1, 1)),
				PARABOLA.flattenCurve(0.1, 10));
		// Down to 0.01 the steeper half needs fewer splits: s = 0, 1/8, 1/4, 3/8, 1/2, 3/4, 1.
		assertEquals(7, PARABOLA.flattenCurve(0.01, 10).size());
		assertEquals(0, PARABOLA.getNumErrors());
	}

	@Test
	void appendingLeavesOutTheStartPoint() {
		List<Coordinate> points = new ArrayList<>(List.of(new Coordinate(0, 0)));

		// With the append flag set, the start point (0, 0), already in the list, is not added
		// again.
		PARABOLA.flattenCurve(0.1, 10, points, true);

		assertEquals(List.of(new Coordinate(0, 0), new Coordinate(0.5, 0.25), new Coordinate(1, 1)), points);
	}

	@Test
	void minDepthForcesSplitsAndMaxDepthCountsAnError() {
		Curve line = new Curve(s -> new Coordinate(2 * s, 0));
		// A minimum depth of 2 splits even a straight line twice, into points at s = 0, 1/4, 1/2,
		// 3/4, 1; no midpoint is off its chord, so no error.
		assertEquals(List.of(new Coordinate(0, 0), new Coordinate(0.5, 0), new Coordinate(1, 0),
				new Coordinate(1.5, 0), new Coordinate(2, 0)), line.flattenCurve(0.1, 2, 10));
		assertEquals(0, line.getNumErrors());

		Curve parabola = new Curve(s -> new Coordinate(s, s * s));
		// The same three points come out as with maximum depth 10, but hitting the depth limit of
		// 1 is counted as one error.
		assertEquals(3, parabola.flattenCurve(0.1, 1).size());
		assertEquals(1, parabola.getNumErrors());
		parabola.resetErrors();
		assertEquals(0, parabola.getNumErrors());
	}

	@Test
	void curveThatCannotBeEvaluatedCountsAnError() {
		Curve gap = new Curve(s -> s > 0.4 && s < 0.6 ? null : new Coordinate(s, s * s));

		// The midpoint at s = 0.5 gives null, so the piece is not split: the chord from start to
		// end stays and one error is counted.
		assertEquals(List.of(new Coordinate(0, 0), new Coordinate(1, 1)), gap.flattenCurve(0.1, 10));
		assertEquals(1, gap.getNumErrors());
	}

	@Test
	void closedCurveIsSplitThoughItsEndsMeet() {
		Curve circle = new Curve(s -> new Coordinate(Math.cos(2 * Math.PI * s), Math.sin(2 * Math.PI * s)));

		// Start and end meet, yet the circle is split into 8 pieces; each 45-degree chord lies 1 -
		// cos 22.5° ≈ 0.076 from its arc midpoint, under 0.1, while a 90-degree chord lies 0.293
		// off.
		assertEquals(9, circle.flattenCurve(0.1, 10).size());
		assertEquals(0, circle.getNumErrors());
	}
}
