/*
 * Computes Bezier control points so that the curve passes through given interior points, writing
 * them into coordinates the caller supplies.
 */
package de.zalrarix.mpcore.util.jts;

import org.locationtech.jts.geom.Coordinate;

public class BezierInterpolator {

	private BezierInterpolator() {
	}

	/**
	 * Chosen so that the curve hits c1 at t = 0.5: 0.25·c0 + 0.5·cp1 + 0.25·c2 = c1.
	 */
	public static void quadControlPoints(Coordinate c0, Coordinate c1, Coordinate c2, Coordinate cp1) {
		cp1.x = 2 * c1.x - 0.5 * (c0.x + c2.x);
		cp1.y = 2 * c1.y - 0.5 * (c0.y + c2.y);
	}

	/**
	 * Chosen so that the curve hits c1 at t = 1/3 and c2 at t = 2/3. For x values 0, 1, 2, 3 this
	 * gives 1 and 2.
	 */
	public static void cubicControlPoints(Coordinate c0, Coordinate c1, Coordinate c2, Coordinate c3, Coordinate cp1, Coordinate cp2) {
		cp1.x = (-5 * c0.x + 18 * c1.x - 9 * c2.x + 2 * c3.x) / 6;
		cp1.y = (-5 * c0.y + 18 * c1.y - 9 * c2.y + 2 * c3.y) / 6;
		cp2.x = (2 * c0.x - 9 * c1.x + 18 * c2.x - 5 * c3.x) / 6;
		cp2.y = (2 * c0.y - 9 * c1.y + 18 * c2.y - 5 * c3.y) / 6;
	}

}
