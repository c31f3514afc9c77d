/*
 * Flattens a parametric curve into a polyline by recursively halving the parameter range 0 to 1.
 * Subclasses supply the point at a parameter and its x and y. A half is split again while its
 * midpoint lies more than maxDist from the chord, or until depth passes minDepth. Points are
 * collected in parameter order, and each failed top-level call adds one to numErrors.
 */
package de.zalrarix.mpcore.util.jts;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CurveFlattener<C> {

	protected static final Logger log = LoggerFactory.getLogger(CurveFlattener.class.getName());

	/**
	 * Counts failed top-level flattenings; it keeps growing across calls until resetErrors runs.
	 */
	protected long numErrors = 0;

	protected abstract double getX(C coordinate);

	protected abstract double getY(C coordinate);

	/**
	 * A null midpoint aborts that branch with an error, while null endpoints give a NaN distance
	 * and force a split.
	 */
	protected abstract C getCoordinateAt(double s);

	protected double distanceMidpointLine(C pc0, C pcm, C pc1) {
		if (pc0 == null || pcm == null || pc1 == null) {
			return Double.NaN;
		} else {
			if (pcm.equals(pc0) || pcm.equals(pc1)) {
				return 0;
			} else {
				double x0 = getX(pcm);
				double y0 = getY(pcm);

				double x1 = getX(pc0);
				double y1 = getY(pc0);
				double x2 = getX(pc1);
				double y2 = getY(pc1);

				double dx = x2 - x1;
				double dy = y2 - y1;

				// This is the perpendicular distance from pcm to the line through pc0 and pc1.
				// When pc0 and pc1 coincide it becomes 0/0 = NaN, which forces a split, so closed
				// loops are not taken as flat.
				double dist = Math.abs(dy * x0 - dx * y0 + x2 * y1 - y2 * x1) / Math.sqrt(dy * dy + dx * dx);
				return dist;
			}
		}
	}

	protected long getNumErrors() {
		return numErrors;
	}

	protected void resetErrors() {
		numErrors = 0;
	}

	protected List<C> flattenCurve(double maxDist, int maxDepth) {
		return flattenCurve(maxDist, maxDepth, null, false);
	}

	protected List<C> flattenCurve(double maxDist, int minDepth, int maxDepth) {
		return flattenCurve(maxDist, minDepth, maxDepth, null, false);
	}

	protected List<C> flattenCurve(double maxDist, int maxDepth, List<C> flattenedCurve, boolean append) {
		return flattenCurve(maxDist, 0, maxDepth, flattenedCurve, append);
	}

	protected List<C> flattenCurve(double maxDist, int minDepth, int maxDepth, List<C> flattenedCurve, boolean append) {
		if (flattenedCurve == null) {
			flattenedCurve = new ArrayList<>();
		}
		if (!flattenCurve(null, null, 0, 1, maxDist, 0, minDepth, maxDepth, flattenedCurve, append)) {
			numErrors++;
		}
		return flattenedCurve;
	}

	private boolean flattenCurve(C pc0, C pc1, double s0, double s1, double maxDist, int depth, int minDepth, int maxDepth, List<C> flattenedCurve, boolean append) {
		try {
			if (depth == 0) {
				pc0 = getCoordinateAt(0);
				pc1 = getCoordinateAt(1);
				if (!append) {
					// only on first invocation, otherwise we'd end up with a
					// double c0 (end of previous segment and start of current
					// segment)
					flattenedCurve.add(pc0);
				}
			}
			if (++depth <= maxDepth) {
				boolean ok = true;
				double sm = 0.5 * (s0 + s1);
				C pcm = getCoordinateAt(sm);
				if (pcm != null) {
					double dist = distanceMidpointLine(pc0, pcm, pc1);
					// For example, with minDepth 2 both depths 1 and 2 always split, so the result
					// holds at least s = 0, 0.25, 0.5, 0.75 and 1.
					if (depth <= minDepth || Double.isNaN(dist) || dist > maxDist) {
						ok &= flattenCurve(pc0, pcm, s0, sm, maxDist, depth, minDepth, maxDepth, flattenedCurve, false);
						flattenedCurve.add(pcm);
						ok &= flattenCurve(pcm, pc1, sm, s1, maxDist, depth, minDepth, maxDepth, flattenedCurve, false);
					}
					return ok;
				} else {
					log.error("Could not evaluate curve at: s = " + sm);
					return false; // error
				}
			} else {
				log.error("Recursion depth exceeds limit: " + maxDepth);
				return false; // error
			}
		} finally {
			// depth returns to 0 only in the top-level call, so the end point is added exactly
			// once, even when a branch returned false.
			if (--depth == 0) {
				flattenedCurve.add(pc1);
			}
		}
	}

}
