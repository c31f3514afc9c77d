package de.zalrarix.mpcore.util.jts;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.geojson.GeoJsonWriter;

/**
 * This is a very crude implementation of the GeoJSON FeatureCollection format.
 * 
 * If only geometries are required then only writing an array of geometries as
 * feature collection makes sense. If properties are written from the
 * geometry userdata, values of any type are written as their text.
 * 
 * As this implementation aims to be as compact as possible, it does not pretty
 * print the output and does not validate the input geometries. No properties will
 * be written unless the userData of the geometry is an instance of a Map with
 * properties.
 * 
 */
public class GeoJSONFeatureCollectionWriter {

	/**
	 * Writes using the platform's default charset.
	 */
	public void write(List<Geometry> geometries, File geoJSONFile) throws IOException {
		try (PrintWriter pw = new PrintWriter(geoJSONFile) ) {
			pw.print(write(geometries));
		}
	}

	public String write(List<Geometry> geometries) {
		// GeoJsonWriter emits each geometry as a complete JSON object, which is inserted
		// unchanged.
		StringBuffer sb = new StringBuffer();
		GeoJsonWriter writer = new GeoJsonWriter();
		sb.append("{\"type\":\"FeatureCollection\",");
		sb.append("\"features\":[");
		int i = 1;
		for (Geometry geometry : geometries) {
			sb.append("{ \"type\":\"Feature\",");
			sb.append("\"geometry\":");
			sb.append(writer.write(geometry));
			Object o = geometry.getUserData();
			// Only Map user data becomes properties; every value is written as a JSON string.
			if (o != null && o instanceof Map) {
				Map<?, ?> properties = (Map<?, ?>)o;
				if (properties.size() > 0) {
					sb.append(",");
					appendProperties(properties, sb);
				}
			}
			sb.append("}");
			// The comma goes between features but not after the last one, so the array stays valid
			// JSON.
			if (i++ < geometries.size()) {
				sb.append(",");
			}
		}
		sb.append("]}");
		return sb.toString();
	}

	private void appendProperties(Map<?, ?> properties, StringBuffer sb) {
		sb.append("\"properties\": {");
		int i = 1;
		for (Object key : properties.keySet()) {
			sb.append("\"" + escape(key) + "\":\"" + escape(properties.get(key)) + "\"");
			if (i++ < properties.size()) {
				sb.append(",");
			}
		}
		sb.append("}");
	}

	// escapes backslashes and quotes so that the text stays inside its JSON string
	private static String escape(Object s) {
		// String.valueOf turns a null key or value into the text "null". Control characters are
		// not escaped.
		return String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"");
	}

}
