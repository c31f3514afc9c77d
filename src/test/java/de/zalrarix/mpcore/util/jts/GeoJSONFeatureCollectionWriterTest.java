/*
 * Checks that GeoJSONFeatureCollectionWriter writes a list of geometries as one FeatureCollection,
 * to a string and to a file with the same text. A map in a geometry's user data becomes its
 * properties, each value written as a JSON string with quotes and backslashes escaped; user data
 * of another type gives a feature without properties.
 */
package de.zalrarix.mpcore.util.jts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.zalrarix.mpcore.util.jts.gf.GeometryFactoryExt;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Point;

class GeoJSONFeatureCollectionWriterTest {

	@Test
	void geometriesBecomeFeaturesWithEscapedStringProperties(@TempDir Path dir) throws Exception {
		GeometryFactoryExt gf = new GeometryFactoryExt();
		Point point = gf.createPoint(new Coordinate(1, 2));
		// A LinkedHashMap keeps insertion order, which the expected property order relies on.
		Map<String, Object> properties = new LinkedHashMap<>();
		properties.put("name", "Gate \"A\"");
		properties.put("path", "c:\\maps");
		// The integer is written quoted, as a string.
		properties.put("elevation", 520);
		point.setUserData(properties);
		Geometry line = gf.createLineString(List.of(new Coordinate(0, 0), new Coordinate(1, 1)));
		line.setUserData("not a map");
		List<Geometry> geometries = List.of(point, line);

		// Each geometry carries a crs member named after its SRID, which is 0 here.
		String crs = ",\"crs\":{\"type\":\"name\",\"properties\":{\"name\":\"EPSG:0\"}}";
		String expected = "{\"type\":\"FeatureCollection\",\"features\":["
				+ "{ \"type\":\"Feature\",\"geometry\":{\"type\":\"Point\",\"coordinates\":[1,2]" + crs + "},"
				+ "\"properties\": {\"name\":\"Gate \\\"A\\\"\",\"path\":\"c:\\\\maps\",\"elevation\":\"520\"}},"
				+ "{ \"type\":\"Feature\",\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[0.0,0.0],[1,1]]" + crs + "}}"
				+ "]}";
		GeoJSONFeatureCollectionWriter writer = new GeoJSONFeatureCollectionWriter();
		assertEquals(expected, writer.write(geometries));

		File file = dir.resolve("out.geojson").toFile();
		writer.write(geometries, file);
		assertEquals(expected, Files.readString(file.toPath()));
	}
}
