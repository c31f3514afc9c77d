package de.zalrarix.mpcore.util.jts.internal;

import de.zalrarix.mpcore.util.RingArrayList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.simplify.TopologyPreservingSimplifier;

/**
 * Pipeline of static steps that share mutable maps and lists passed in by the caller: unify,
 * split, create segments, simplify, recombine. Each step clears its output container first, so
 * calling it again replaces earlier results.
 */
public class LineStringMeshAlgorithms {

	/**
	 * This class is a wrapper for {@link org.locationtech.jts.geom.Coordinate} that allows a
	 * collection of links to other Coordinates to be stored. This helps to analyze how the
	 * LineStrings and LinearRings connect to each other.
	 *
	 */
	public static class LinkedCoordinate {
		private final Coordinate                 coordinate;
		private final List<LinkedCoordinate> links = new ArrayList<LinkedCoordinate>();

		LinkedCoordinate(Coordinate coordinate) {
			this.coordinate = coordinate;
		}

		Coordinate getCoordinate() {
			return coordinate;
		}

		void addLink(LinkedCoordinate linkedCoordinate) {
			if(!links.contains(linkedCoordinate))
				links.add(linkedCoordinate);
		}

		/**
		 *
		 * @return	true if the number of links >2, which is used as the criterion to decide if
		 * 			this Coordinate is a point, where 3 or more LineStrings (or LinearRing segments)
		 * 			meet.
		 * 			If the number is not >2, we interpret this Coordinate as being part of
		 * 			exactly one LineString or as exactly 2 LineStrings meeting at that point
		 * 			(no mesh point).
		 */
		boolean isSplitPoint() {
			return links.size() > 2;
		}
	}

	/**
	 * This class stores a reference to a segment along with a flag that indicates if the
	 * segment is correctly oriented or inverted. It can be added to an array list (stored
	 * in a {@link RingArrayList}) during the creation of the segments.
	 *
	 */
	public static class SegmentRef {
		private final SegmentKey segmentKey;
		private final boolean inverted;

		SegmentRef(SegmentKey segmentKey, boolean inverted) {
			this.segmentKey = segmentKey;
			this.inverted = inverted;
		}

		SegmentKey getSegmentKey() {
			return segmentKey;
		}

		boolean isInverted() {
			return inverted;
		}
	}

	/**
	 * Segments can be stored as list of coordinates. This class is used to create a hash value for each
	 * segment consisting of an arbitrary number of coordinates. This way, segments can be identified
	 * easily and be stored in maps or sets.
	 */
	public static class SegmentKey {
		Set<Coordinate> segmentPointsSet = new HashSet<Coordinate>();

		SegmentKey(List<Coordinate> segmentPoints) {
			segmentPointsSet.addAll(segmentPoints);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + (segmentPointsSet == null ? 0 : segmentPointsSet.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			SegmentKey other = (SegmentKey) obj;
			if (segmentPointsSet == null) {
				if (other.segmentPointsSet != null)
					return false;
			} else if (!segmentPointsSet.equals(other.segmentPointsSet))
				return false;
			return true;
		}
	}

	private LineStringMeshAlgorithms() {
	}

	/**
	 * Moves coordinates of later rings onto any earlier-ring coordinate within the tolerance, in
	 * place, so shared borders become exactly equal points. Only pairs with id2 > id1 are
	 * compared, so earlier rings are never changed by later ones.
	 */
	public static void unifyOriginalGeometries(double unificationTolerance, ArrayList<LinearRing> originalLinearRings) {
		// Step 1: unify nearby points
		for(int id1 = 0; id1 < originalLinearRings.size(); id1++) {
			LinearRing r1 = originalLinearRings.get(id1);
			Envelope e1 = r1.getEnvelopeInternal();
			// getEnvelopeInternal may hand back the ring's own cached envelope; expanding it here
			// changes that envelope for the ring as well.
			e1.expandBy(unificationTolerance);
			for(Coordinate c1 : r1.getCoordinates()) {
				for(int id2 = id1+1; id2 < originalLinearRings.size(); id2++) {
					LinearRing r2 = originalLinearRings.get(id2);
					if(e1.intersects(r2.getEnvelopeInternal())) {
						for(Coordinate c2 : r2.getCoordinates()) {
							// The equals check skips points already merged; setCoordinate copies
							// x, y and z, so c2 keeps its identity but takes c1's position.
							if(!c1.equals(c2) && c1.distance(c2) <= unificationTolerance) {
								c2.setCoordinate(c1);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Builds an adjacency graph keyed by Coordinate equality, which compares x and y only, so
	 * points unified in step 1 share one node. A ring's closing point equals its first and maps to
	 * the same node.
	 */
	public static void splitOriginalGeometries(ArrayList<LinearRing> originalLinearRings, Map<Coordinate, LinkedCoordinate> linkedPointMap) {
		// Step 2: create structure for analysis of split points (involving 3 or more center points)
		linkedPointMap.clear();

		for(int id = 0; id < originalLinearRings.size(); id++) {
			LinearRing ring = originalLinearRings.get(id);
			LinkedCoordinate previousPoint = null;
			LinkedCoordinate currentPoint = null;
			LinkedCoordinate firstPoint = null;
			for(Coordinate coord : ring.getCoordinates()) {
				previousPoint = currentPoint;
				currentPoint = linkedPointMap.get(coord);
				if(currentPoint==null) {
					currentPoint = new LinkedCoordinate(coord);
					linkedPointMap.put(coord, currentPoint);
				}
				if(firstPoint == null)
					firstPoint = currentPoint;
				if(previousPoint != null) {
					currentPoint.addLink(previousPoint);
					previousPoint.addLink(currentPoint);
				}
			}
			// Links the end back to the start only when they are different nodes; a closed ring
			// already reaches its start through the last coordinate.
			if(firstPoint != null && currentPoint != null && currentPoint != firstPoint) {
				// Note: linear ring did not start and end at the same location:
				firstPoint.addLink(currentPoint);
				currentPoint.addLink(firstPoint);
			}
		}
	}

	/**
	 * Cuts every ring into segments between split points and records, per ring, the ordered
	 * references to those segments. A segment shared by two rings is stored once and found through
	 * its key.
	 */
	public static void createSegments(GeometryFactory gf, ArrayList<LinearRing> originalLinearRings, Map<Coordinate, LinkedCoordinate> linkedPointMap, Map<SegmentKey, LineString> segmentMap, ArrayList<RingArrayList<SegmentRef>> areaSegments) {
		// Step 3: create segments between split points (segment endpoints)
		segmentMap.clear();
		areaSegments.clear();
		for(int id = 0; id < originalLinearRings.size(); id++) {
			// Pre-sizes with nulls so that set(id, ...) can fill the slots in any order.
			areaSegments.add(null);
		}

		for(int id = 0; id < originalLinearRings.size(); id++) {
			LinearRing ring = originalLinearRings.get(id);
			LinkedCoordinate firstSplitPoint = null;
			List<Coordinate> currentSegment = null;
			List<Coordinate> tmpList = new ArrayList<Coordinate>();

			for(Coordinate coord : ring.getCoordinates()) {
				LinkedCoordinate linkedCoordinate = linkedPointMap.get(coord);
				// Stores the map's canonical Coordinate instead of coord, so all rings refer to
				// the same instances; step 5 compares them by identity.
				tmpList.add(linkedCoordinate.getCoordinate());
				if(linkedCoordinate.isSplitPoint()) {
					if(firstSplitPoint == null)
						firstSplitPoint = linkedCoordinate;
					if(currentSegment == null) {
						currentSegment = new ArrayList<Coordinate>();
						currentSegment.add(linkedCoordinate.getCoordinate());
					} else {
						currentSegment.add(linkedCoordinate.getCoordinate());
						SegmentKey segmentKey = new SegmentKey(currentSegment);
						LineString segment = segmentMap.get(segmentKey);
						boolean inverted;
						if(segment == null) {
							inverted = false;
							segment = gf.createLineString(currentSegment.toArray(new Coordinate[currentSegment.size()]));
							segmentMap.put(segmentKey, segment);
						} else if(!currentSegment.get(0).equals(segment.getCoordinateN(0))) {
							inverted = true;
						} else {
							inverted = false;
						}
						RingArrayList<SegmentRef> areaSegmentRefList = areaSegments.get(id);
						if(areaSegmentRefList==null) {
							areaSegmentRefList = new RingArrayList<LineStringMeshAlgorithms.SegmentRef>();
							areaSegments.set(id, areaSegmentRefList);
						}
						SegmentRef segmentRef = new SegmentRef(segmentKey, inverted);
						areaSegmentRefList.add(segmentRef);
						currentSegment = new ArrayList<Coordinate>();
						currentSegment.add(linkedCoordinate.getCoordinate());
					}
				} else if(currentSegment != null) {
					currentSegment.add(linkedCoordinate.getCoordinate());
				}
			}
			// close the last open segment by continuing from the ring start up to the first split point
			boolean first = true;
			for(Coordinate coord : ring.getCoordinates()) {
				LinkedCoordinate linkedCoordinate = linkedPointMap.get(coord);
				if(first) {
					first = false;
					if(linkedCoordinate.isSplitPoint()) {
						break;
					}
				} else if(linkedCoordinate.isSplitPoint() && currentSegment != null) {
					currentSegment.add(linkedCoordinate.getCoordinate());
					SegmentKey segmentKey = new SegmentKey(currentSegment);
					LineString segment = segmentMap.get(segmentKey);
					boolean inverted;
					if(segment == null) {
						inverted = false;
						segment = gf.createLineString(currentSegment.toArray(new Coordinate[currentSegment.size()]));
						segmentMap.put(segmentKey, segment);
					} else if(!currentSegment.get(0).equals(segment.getCoordinateN(0))) {
						inverted = true;
					} else {
						inverted = false;
					}
					RingArrayList<SegmentRef> areaSegmentRefList = areaSegments.get(id);
					if(areaSegmentRefList==null) {
						areaSegmentRefList = new RingArrayList<LineStringMeshAlgorithms.SegmentRef>();
						areaSegments.set(id, areaSegmentRefList);
					}
					SegmentRef segmentRef = new SegmentRef(segmentKey, inverted);
					areaSegmentRefList.add(segmentRef);
					assert firstSplitPoint == linkedCoordinate;
					break;
				} else if(currentSegment != null) {
					currentSegment.add(linkedCoordinate.getCoordinate());
				}
			}
			// A ring with no split point has no segment and is stored whole as one segment, with
			// the LinearRing itself as its value.
			RingArrayList<SegmentRef> areaSegmentRefList = areaSegments.get(id);
			if(areaSegmentRefList==null) {
				SegmentKey segmentKey = new SegmentKey(tmpList);
				segmentMap.put(segmentKey, ring);
				SegmentRef segmentRef = new SegmentRef(segmentKey, false);
				areaSegmentRefList = new RingArrayList<LineStringMeshAlgorithms.SegmentRef>();
				areaSegmentRefList.add(segmentRef);
				areaSegments.set(id, areaSegmentRefList);
			}
		}
	}

	/**
	 * Does nothing when the tolerance is zero or less, leaving outputSegmentMap as it was. Because
	 * each shared segment is simplified once, neighbouring rings keep a common border.
	 */
	public static void simplifyAllSegments(double distanceTolerance, Map<SegmentKey, LineString> inputSegmentMap, Map<SegmentKey, LineString> outputSegmentMap) {
		// Step 4: simplify all segments in the local segmentMap
		if(distanceTolerance > 0.0) {
			outputSegmentMap.clear();
			for(SegmentKey segmentKey : inputSegmentMap.keySet()) {
				LineString segment = inputSegmentMap.get(segmentKey);
				Geometry newGeom = TopologyPreservingSimplifier.simplify(segment, distanceTolerance);
				if(newGeom instanceof LineString && newGeom.getNumPoints() >= 2) {
					outputSegmentMap.put(segmentKey, (LineString)newGeom);
				} else {
					// simplification degenerated the segment: keep the original one
					outputSegmentMap.put(segmentKey, segment);
				}
			}
		}
	}

	/**
	 * Builds each ring again from its segment references, reversing inverted segments and dropping
	 * endpoints that repeat between neighbouring segments.
	 */
	public static void recombineSegmentsAndSetAreaGeometries(GeometryFactory gf,
			ArrayList<RingArrayList<SegmentRef>> areaSegments,
			Map<SegmentKey, LineString> segmentMap,
			ArrayList<LinearRing> simplifiedLinearRings) {
		// Step 5: recombine segments into areas and remove surplus split points
		simplifiedLinearRings.clear();
		for(int id = 0; id < areaSegments.size(); id++) {
			simplifiedLinearRings.add(null);
		}

		for(int id = 0; id < areaSegments.size(); id++) {
			List<Coordinate> areaOutline = new ArrayList<Coordinate>();

			RingArrayList<SegmentRef> areaSegmentRefList = areaSegments.get(id);
			// A single reference means the whole ring is one segment: the ring itself when it has
			// no split point, or a closed line string from and back to its one split point.
			if(areaSegmentRefList.size() == 1) {
				// Just one segment that is already the area itself.
				// No recombination required:
				LineString segment = segmentMap.get(areaSegmentRefList.get(0).getSegmentKey());
				simplifiedLinearRings.set(id, segment instanceof LinearRing ? (LinearRing)segment : gf.createLinearRing(segment.getCoordinateSequence()));
			} else {
				Coordinate firstCoord = null;
				Coordinate lastCoord = null;
				for(int i = 0; i < areaSegmentRefList.size(); i++) {
					areaSegmentRefList.setIndex(i);
					SegmentRef segmentRef = areaSegmentRefList.getCurrent();
					LineString currentSegment = segmentMap.get(segmentRef.getSegmentKey());
					if(segmentRef.isInverted()) {
						// reverse order of segment points:
						for(int k = currentSegment.getNumPoints()-1; k >= 0; k--) {
							Coordinate coord = currentSegment.getCoordinateN(k);
							if(firstCoord == null) {
								firstCoord = coord;
								lastCoord = coord;
								areaOutline.add(coord);
							} else if(firstCoord != coord && lastCoord != coord) {
								lastCoord = coord;
								areaOutline.add(coord);
							}
						}
					} else {
						// normal order of segment points:
						for(int k = 0; k < currentSegment.getNumPoints(); k++) {
							Coordinate coord = currentSegment.getCoordinateN(k);
							if(firstCoord == null) {
								firstCoord = coord;
								lastCoord = coord;
								areaOutline.add(coord);
							} else if(firstCoord != coord && lastCoord != coord) {
								lastCoord = coord;
								areaOutline.add(coord);
							}
						}
					}
				}
				// Closes the ring by repeating its first point, as createLinearRing requires.
				areaOutline.add(firstCoord);
				simplifiedLinearRings.set(id, gf.createLinearRing(areaOutline.toArray(new Coordinate[areaOutline.size()])));
			}
		}
	}
}
