/*
 * Builds a shared mesh of segments from linear rings and rebuilds the rings from simplified
 * segments. The constructor runs the rings through the helper algorithms, which fill the original
 * segment map and a list of ring lists of segment references. createMesh then simplifies those
 * segments and recombines the references into new rings. The simplified collections stay empty
 * until createMesh has run.
 */
package de.zalrarix.mpcore.util.jts;

import de.zalrarix.mpcore.util.RingArrayList;
import de.zalrarix.mpcore.util.jts.internal.LineStringMeshAlgorithms;
import de.zalrarix.mpcore.util.jts.internal.LineStringMeshAlgorithms.LinkedCoordinate;
import de.zalrarix.mpcore.util.jts.internal.LineStringMeshAlgorithms.SegmentKey;
import de.zalrarix.mpcore.util.jts.internal.LineStringMeshAlgorithms.SegmentRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;

public class LineStringMesh {

	private final GeometryFactory gf;

	private final Map<SegmentKey, LineString> originalSegmentMap = new HashMap<>();
	private final ArrayList<RingArrayList<SegmentRef>> originalAreaSegments = new ArrayList<>();

	private final ArrayList<LinearRing> simplifiedLinearRings = new ArrayList<>();
	private final Map<SegmentKey, LineString> simplifiedSegmentMap = new HashMap<>();

	public LineStringMesh(GeometryFactory gf, ArrayList<LinearRing> originalLinearRings, double unificationTolerance) {
		// This check runs only when the JVM has assertions enabled.
		assert unificationTolerance >= 0;

		this.gf = gf;

		Map<Coordinate, LinkedCoordinate> originalLinkedPointMap = new HashMap<>();

		// bring original geometries into mesh-compatible format
		LineStringMeshAlgorithms.unifyOriginalGeometries(unificationTolerance, originalLinearRings);
		// Points are linked through originalLinkedPointMap, which lives only during the
		// constructor and is then handed to createSegments.
		LineStringMeshAlgorithms.splitOriginalGeometries(originalLinearRings, originalLinkedPointMap);

		// create mesh
		LineStringMeshAlgorithms.createSegments(gf, originalLinearRings, originalLinkedPointMap, originalSegmentMap, originalAreaSegments);
	}

	public void createMesh(double simplificationTolerance) {
		assert simplificationTolerance >= 0;

		// simplify segments and recombine original geometries in simplified format
		LineStringMeshAlgorithms.simplifyAllSegments(simplificationTolerance, originalSegmentMap, simplifiedSegmentMap);
		// With tolerance 0 the rings are rebuilt from the original segments, although
		// simplifyAllSegments still fills simplifiedSegmentMap for getSimplifiedSegments.
		if (simplificationTolerance > 0) {
			LineStringMeshAlgorithms.recombineSegmentsAndSetAreaGeometries(gf, originalAreaSegments, simplifiedSegmentMap, simplifiedLinearRings);
		} else {
			LineStringMeshAlgorithms.recombineSegmentsAndSetAreaGeometries(gf, originalAreaSegments, originalSegmentMap, simplifiedLinearRings);
		}
	}

	/**
	 * Returns the internal list itself, so any change a caller makes shows up in the mesh.
	 */
	public ArrayList<LinearRing> getSimplifiedLinearRings() {
		return simplifiedLinearRings;
	}

	/**
	 * This is a live view of the map's values.
	 */
	public Collection<LineString> getSimplifiedSegments() {
		return simplifiedSegmentMap.values();
	}

}
