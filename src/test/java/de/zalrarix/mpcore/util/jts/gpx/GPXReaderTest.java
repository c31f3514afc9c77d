/*
 * Checks GPXReader, which reads a GPX 1.0 or 1.1 file into geometries from the given factory:
 * waypoints as points, each route as a line string and each track as a multi line string with one
 * line per segment. Latitude goes into x, longitude into y and elevation into z. The same content
 * is read in both versions from test files, plain files are written on the fly, and XML in neither
 * version is rejected.
 */
package de.zalrarix.mpcore.util.jts.gpx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zalrarix.mpcore.util.jts.gf.GeometryFactoryExt;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.MultiLineString;

class GPXReaderTest {

	static File resource(String name) throws URISyntaxException {
		// Test files are looked up relative to this class on the class path.
		return new File(GPXReaderTest.class.getResource(name).toURI());
	}

	@ParameterizedTest
	@CsvSource({"track11.gpx, 1.1", "track10.gpx, 1.0"})
	void readsEitherVersionIntoGeometries(String file, String version) throws Exception {
		GPXReader reader = new GPXReader(resource(file), new GeometryFactoryExt());

		assertEquals(version, reader.getVersion());
		assertEquals(1, reader.getNumWaypoints());
		assertEquals(1, reader.getNumRoutes());
		assertEquals(1, reader.getNumTracks());

		assertEquals(new Coordinate(48.1, 11.5, 520), reader.getWaypoints().getCoordinate());
		assertEquals(520, reader.getWaypoints().getCoordinate().getZ());
		Geometry route = reader.getRoutes().getGeometryN(0);
		assertEquals("LINESTRING (48.1 11.5, 48.2 11.6)", route.toText());
		assertEquals(530, route.getCoordinates()[1].getZ());

		Geometry track = reader.getTracks().getGeometryN(0);
		assertEquals(MultiLineString.class, track.getClass());
		assertEquals("MULTILINESTRING ((48.1 11.5, 48.2 11.6), (48.3 11.7, 48.4 11.8))", track.toText());
		// The fourth coordinate is the last point of the track's second segment, with elevation
		// 550.
		assertEquals(550, track.getCoordinates()[3].getZ());
	}

	@ParameterizedTest
	@CsvSource({"1/1, 1.1", "1/0, 1.0"})
	void pointsWithoutElevationAndLinesOfOnePointAreRead(String namespace, String version, @TempDir Path dir) throws Exception {
		Path file = dir.resolve("plain.gpx");
		// The namespace selects the GPX version; no point has an elevation, and the route and the
		// second segment hold a single point each.
		Files.writeString(file, "<gpx xmlns=\"http://www.topografix.com/GPX/" + namespace + "\" version=\"" + version + "\">"
				+ "<wpt lat=\"48.1\" lon=\"11.5\"/><rte><rtept lat=\"48.1\" lon=\"11.5\"/></rte><trk>"
				+ "<trkseg><trkpt lat=\"48.1\" lon=\"11.5\"/><trkpt lat=\"48.2\" lon=\"11.6\"/></trkseg>"
				+ "<trkseg><trkpt lat=\"48.3\" lon=\"11.7\"/></trkseg></trk></gpx>");
		GPXReader reader = new GPXReader(file.toFile(), new GeometryFactoryExt());

		// A point without elevation gets NaN as its z value.
		assertTrue(Double.isNaN(reader.getWaypoints().getCoordinate().getZ()));
		// A single route point is doubled so it still forms a two-point line string; the one-point
		// segment below is handled the same way.
		assertEquals("LINESTRING (48.1 11.5, 48.1 11.5)", reader.getRoutes().getGeometryN(0).toText());
		assertEquals("MULTILINESTRING ((48.1 11.5, 48.2 11.6), (48.3 11.7, 48.3 11.7))",
				reader.getTracks().getGeometryN(0).toText());
	}

	@Test
	void xmlThatIsNeitherVersionIsRejected() {
		// A file in neither GPX version makes the constructor throw a JAXBException.
		assertThrows(JAXBException.class, () -> new GPXReader(resource("other.xml"), new GeometryFactoryExt()));
	}
}
