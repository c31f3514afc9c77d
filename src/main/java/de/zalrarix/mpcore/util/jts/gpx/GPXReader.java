package de.zalrarix.mpcore.util.jts.gpx;

import de.zalrarix.mpcore.util.gpx10.Gpx;
import de.zalrarix.mpcore.util.gpx11.GpxType;
import de.zalrarix.mpcore.util.gpx11.RteType;
import de.zalrarix.mpcore.util.gpx11.TrkType;
import de.zalrarix.mpcore.util.gpx11.TrksegType;
import de.zalrarix.mpcore.util.gpx11.WptType;
import de.zalrarix.mpcore.util.jts.gf.GeometryFactoryExt;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.LineString;

/**
 * Reads GPX files. 
 * <br>
 * Reads a GPX V1.0 or V1.1 file into a {@link Gpx} or a {@link GpxType} respectively.
 * Use {@link GPXReader#getGPX()} 
 * to get a reference to the parsed GPX format. If no valid V1.0 or V1.1
 * GPX format is detected, a {@link JAXBException} is thrown.
 * <br>
 * Allows to convert a GPX 1.0 as well as 1.1 file to internal JTS vector format.
 */
public class GPXReader {

	/**
	 * Decomposed GPX object (use <code>instanceof</code> to get GPX element under investigation)
	 */
	private Object gpxObj;
	
	private GeometryFactoryExt gf;

	/**
	 * Loads a GPX file.
	 * 
	 * @param gpxfile The GPX file to read.
	 * @param gf The factory used to create the geometries.
	 * @throws JAXBException
	 * @throws IOException
	 */
	public GPXReader(File gpxfile, GeometryFactoryExt gf) throws JAXBException, IOException {
		this.gf = gf;

		// Assume version 1.1 first:
		boolean done = false;
		// The file is opened afresh for each attempt because the first unmarshal consumes the
		// stream.
		try (InputStream xml = new FileInputStream(gpxfile)) {
			JAXBContext context = JAXBContext.newInstance(de.zalrarix.mpcore.util.gpx11.GpxType.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			JAXBElement<GpxType> content = unmarshaller
					.unmarshal(createReader(xml), GpxType.class);
			GpxType gpx = content.getValue();
			// A file that parses against the 1.1 schema but declares another version is not
			// accepted here and falls through to the 1.0 attempt.
			if ("1.1".equals(gpx.getVersion())) {
				gpxObj = gpx;
				done = true;
			}
		}
		// ...fall back to version 1.0 if 1.1 failed:
		if (!done) {
			try (InputStream xml = new FileInputStream(gpxfile)) {
				JAXBContext context = JAXBContext.newInstance(de.zalrarix.mpcore.util.gpx10.Gpx.class);
				Unmarshaller unmarshaller = context.createUnmarshaller();
				JAXBElement<de.zalrarix.mpcore.util.gpx10.Gpx> content = unmarshaller
						.unmarshal(createReader(xml), Gpx.class);
				Gpx gpx = content.getValue();
				if ("1.0".equals(gpx.getVersion())) {
					gpxObj = gpx;
					done = true;
				}
			}
		}
		// Neither schema matched by declared version, so gpxObj stays null; throwing here keeps
		// the getters from seeing null.
		if (!done) {
			throw new JAXBException("Could not parse input.");
		}
	}

	/**
	 * Creates an XML reader which resolves neither DTDs nor external entities.
	 */
	private static XMLStreamReader createReader(InputStream xml) throws JAXBException {
		XMLInputFactory factory = XMLInputFactory.newFactory();
		// External entities and DTDs are switched off before any input is read, so the GPX file
		// cannot pull in other resources.
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		try {
			return factory.createXMLStreamReader(xml);
		} catch (XMLStreamException e) {
			// Wrapped so callers only handle JAXBException and IOException.
			throw new JAXBException(e);
		}
	}

	/**
	 * Gets the GPX format version.
	 * @return The GPX format version.
	 */
	public String getVersion() {
		// gpxObj is always either a GpxType or a Gpx after construction; anything not 1.1 is
		// treated as 1.0.
		if (gpxObj instanceof GpxType) {
			return ((GpxType)gpxObj).getVersion();
		}
		return ((Gpx)gpxObj).getVersion();
	}

	/**
	 * Gets a reference to the GPX data.
	 * @return A reference to the GPX data.
	 */
	public Object getGPX() {
		return gpxObj; 
	}

	public int getNumWaypoints() {
		if (gpxObj instanceof GpxType) {
			return ((GpxType)gpxObj).getWpt().size();
		}
		return ((Gpx)gpxObj).getWpt().size();
	}

	/**
	 * Converts a GPX waypoints section to a {@link Geometry} collection of
	 * 3D {@link Point}s.
	 * <br>
	 * Note that this works regardless of GPX format version.
	 * @return A {@link Geometry} collection of 3D {@link Point}s
	 * representing the waypoint section of the GPX file.
	 */
	public Geometry getWaypoints() {
		if (gpxObj instanceof GpxType) {
			return getWaypoints((GpxType) gpxObj);
		}
		return getWaypoints((Gpx) gpxObj);
	}

	/**
	 * Converts a GPX waypoints section to a {@link Geometry} collection of
	 * 3D {@link Point}s.
	 * @return A {@link Geometry} collection of 3D {@link Point}s
	 */
	private Geometry getWaypoints(GpxType gpx) {
		return getWaypoints(getWaypointList(gpx.getWpt()));
	}

	/**
	 * Converts a GPX waypoints section to a {@link Geometry} collection of
	 * 3D {@link Point}s.
	 * @return A {@link Geometry} collection of 3D {@link Point}s
	 */
	private Geometry getWaypoints(Gpx gpx) {
		return getWaypoints(getWaypointList10(gpx.getWpt()));
	}

	private Geometry getWaypoints(ArrayList<Coordinate> wptsList) {
		Geometry[] wptsGeom = new Geometry[wptsList.size()];
		for (int w = 0; w < wptsList.size(); w++) {
			wptsGeom[w] = gf.createPoint((wptsList.get(w)));
		}
		return gf.createGeometryCollection(wptsGeom);
	}

	private ArrayList<Coordinate> getWaypointList10(List<Gpx.Wpt> wpts) {
		ArrayList<Coordinate> wptList = new ArrayList<>();
		for (Gpx.Wpt wpt : wpts) {
			// Latitude goes into Coordinate x and longitude into y, and elevation into z; a
			// waypoint without elevation gets NaN as z.
			wptList.add(new Coordinate(
					wpt.getLat().doubleValue(),
					wpt.getLon().doubleValue(),
					wpt.getEle() != null ? wpt.getEle().doubleValue() : Coordinate.NULL_ORDINATE
					));
		}
		return wptList;
	}

	public int getNumRoutes() {
		if (gpxObj instanceof GpxType) {
			return ((GpxType)gpxObj).getRte().size();
		}
		return ((Gpx)gpxObj).getRte().size();
	}
	/**
	 * Converts a GPX routes section to a {@link Geometry} collection of
	 * 3D LineStrings.
	 * <br>
	 * Note that this works regardless of GPX format version.
	 * @return A {@link Geometry} collection of 3D LineStrings
	 * representing the routes section of the GPX file.
	 */
	public Geometry getRoutes() {
		if (gpxObj instanceof GpxType) {
			return getRoutes((GpxType) gpxObj);
		}
		return getRoutes((Gpx) gpxObj);
	}

	/**
	 * Converts a GPX routes section to a {@link Geometry} collection of
	 * 3D LineStrings.
	 * @return a {@link Geometry} collection of 3D LineStrings
	 */
	private Geometry getRoutes(GpxType gpx) {
		return getRoutes(getRouteLists(gpx));
	}

	/**
	 * Converts a GPX routes section to a {@link Geometry} of
	 * 3D LineStrings.
	 * @return a {@link Geometry} collection of 3D LineStrings
	 */
	private Geometry getRoutes(Gpx gpx) {
		return getRoutes(getRouteLists(gpx));
	}

	/**
	 * A {@link Geometry} collection of 3D LineStrings.
	 * @return a {@link Geometry} collection of 3D LineStrings
	 */
	private Geometry getRoutes(ArrayList<ArrayList<Coordinate>> rtes) {
		Geometry[] rtesGeom = new Geometry[rtes.size()];
		for (int r = 0; r < rtes.size(); r++) {
			// A route of one point repeats it, as a line string needs two points.
			rtesGeom[r] = gf.createLineString(rtes.get(r).size() == 1 ? List.of(rtes.get(r).get(0), rtes.get(r).get(0)) : rtes.get(r));
		}
		return gf.createGeometryCollection(rtesGeom);
	}

	private ArrayList<ArrayList<Coordinate>> getRouteLists(GpxType gpx) {
		ArrayList<ArrayList<Coordinate>> rtesList = new ArrayList<>();
		for (RteType rte : gpx.getRte()) {
			rtesList.add(getWaypointList(rte.getRtept()));
		}
		return rtesList;
	}

	private ArrayList<ArrayList<Coordinate>> getRouteLists(Gpx gpx) {
		ArrayList<ArrayList<Coordinate>> rtesList = new ArrayList<>();
		for (Gpx.Rte rte : gpx.getRte()) {
			// Each route becomes one coordinate list in route order; an empty route gives an empty
			// list.
			rtesList.add(getRoutePointList(rte.getRtept()));
		}
		return rtesList;
	}

	private ArrayList<Coordinate> getRoutePointList(List<Gpx.Rte.Rtept> rtepts) {
		ArrayList<Coordinate> RteptList = new ArrayList<>();
		for (Gpx.Rte.Rtept rtept : rtepts) {
			// Same lat, lon, ele order as the waypoints; a missing elevation gives NaN.
			RteptList.add(new Coordinate(
					rtept.getLat().doubleValue(),
					rtept.getLon().doubleValue(),
					rtept.getEle() != null ? rtept.getEle().doubleValue() : Coordinate.NULL_ORDINATE
					));
		}
		return RteptList;
	}

	public int getNumTracks() {
		if (gpxObj instanceof GpxType) {
			return ((GpxType)gpxObj).getTrk().size();
		}
		return ((Gpx)gpxObj).getTrk().size();
	}
	/**
	 * Converts a GPX tracks section to a {@link Geometry} collection of
	 * 3D LineStrings, whereby each item in the collection corresponds to
	 * a GPX track section and is a MultiLineString.
	 * <br>
	 * Note that this works regardless of GPX format version.
	 * @return A {@link Geometry} collection of 3D LineStrings
	 * representing the tracks section of the GPX file.
	 */
	public Geometry getTracks() {
		if (gpxObj instanceof GpxType) {
			return getTracks((GpxType) gpxObj);
		}
		return getTracks((Gpx) gpxObj);
	}

	private Geometry getTracks(GpxType gpx) {
		return getTracks(getTrackLists(gpx));
	}

	private Geometry getTracks(Gpx gpx) {
		return getTracks(getTrackLists(gpx));
	}

	/**
	 * Each track becomes one MultiLineString, with one LineString per segment in file order.
	 */
	private Geometry getTracks(ArrayList<ArrayList<ArrayList<Coordinate>>> trks) {
		Geometry[] trksGeom = new Geometry[trks.size()];
		for (int t = 0; t < trks.size(); t++) {
			ArrayList<ArrayList<Coordinate>> segs = trks.get(t);
			LineString[] segsGeom = new LineString[segs.size()];
			for (int s = 0; s < segs.size(); s++) {
				// A segment with exactly one point repeats it, as a line string needs two points.
				segsGeom[s] = gf.createLineString(segs.get(s).size() == 1 ? List.of(segs.get(s).get(0), segs.get(s).get(0)) : segs.get(s));
			}
			trksGeom[t] = gf.createMultiLineString(segsGeom);
		}
		return gf.createGeometryCollection(trksGeom);
	}

	/**
	 * Gets the tracks as a set of lists of waypoints. Each track element
	 * of type TrkType has a list of TrksegType and each of them has a list of
	 * several WptType.
	 * This method returns an <code>ArrayList</code> (tracks) of
	 * <code>ArrayList</code>s (segments) of
	 * <code>Coordinate</code>s describing the waypoints of type WptType.
	 * @param gpx The GPX data to get the tracks as a set of lists of waypoints.
	 * @return The tracks as a set of lists of waypoints.
	 */
	private ArrayList<ArrayList<ArrayList<Coordinate>>> getTrackLists(GpxType gpx) {
		ArrayList<ArrayList<ArrayList<Coordinate>>> trks = new ArrayList<>();
		for (TrkType trk : gpx.getTrk()) {
			ArrayList<ArrayList<Coordinate>> segs = new ArrayList<>();
			// The segment list is added before it is filled, so it shares the same list that gets
			// the segments.
			trks.add(segs);
			for (TrksegType trkSeg : trk.getTrkseg()) {
				segs.add(getWaypointList(trkSeg.getTrkpt()));
			}
		}
		return trks;
	}
	private ArrayList<ArrayList<ArrayList<Coordinate>>> getTrackLists(Gpx gpx) {
		ArrayList<ArrayList<ArrayList<Coordinate>>> trks = new ArrayList<>();
		for (Gpx.Trk trk : gpx.getTrk()) {
			ArrayList<ArrayList<Coordinate>> segs = new ArrayList<>();
			trks.add(segs);
			for (Gpx.Trk.Trkseg trkSeg : trk.getTrkseg()) {
				ArrayList<Coordinate> wpts = new ArrayList<>();
				// Added before filling, as with the segment list above.
				segs.add(wpts);
				for (Gpx.Trk.Trkseg.Trkpt wpt : trkSeg.getTrkpt()) {
					wpts.add(new Coordinate(
							wpt.getLat().doubleValue(),
							wpt.getLon().doubleValue(),
							wpt.getEle() != null ? wpt.getEle().doubleValue() : Coordinate.NULL_ORDINATE
							));
				}
			}
		}
		return trks;
	}

	private ArrayList<Coordinate> getWaypointList(List<WptType> wpts) {
		ArrayList<Coordinate> wptList = new ArrayList<>();
		for (WptType wpt : wpts) {
			// Same x = latitude, y = longitude, z = elevation order as the 1.0 branches, so both
			// versions give matching geometry.
			wptList.add(new Coordinate(wpt.getLat().doubleValue(),
					wpt.getLon().doubleValue(), wpt.getEle() != null ? wpt.getEle().doubleValue() : Coordinate.NULL_ORDINATE));
		}
		return wptList;
	}
}
