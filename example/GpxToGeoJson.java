import de.zalrarix.mpcore.util.jts.GeoJSONFeatureCollectionWriter;
import de.zalrarix.mpcore.util.jts.gf.GeometryFactoryExt;
import de.zalrarix.mpcore.util.jts.gpx.GPXReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Geometry;

/**
 * Reads the GPX file named on the command line and prints its tracks as a GeoJSON
 * FeatureCollection, one feature a track.
 */
public class GpxToGeoJson {

	public static void main(String[] args) throws Exception {
		// With no argument, args[0] throws ArrayIndexOutOfBoundsException before any file is
		// opened.
		GPXReader reader = new GPXReader(new File(args[0]), new GeometryFactoryExt());
		Geometry tracks = reader.getTracks();
		List<Geometry> features = new ArrayList<>();
		// A plain LineString counts as one geometry, so a single track still yields one feature.
		for (int t = 0; t < tracks.getNumGeometries(); t++) {
			features.add(tracks.getGeometryN(t));
		}
		System.out.println(new GeoJSONFeatureCollectionWriter().write(features));
	}
}
