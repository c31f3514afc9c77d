/*
 * Builds a GPX 1.1 document in memory through the generated ObjectFactory, marshals it with JAXB
 * to a temporary file and reads it back with GPXReader, so writer and reader are checked against
 * each other. One track with one segment of two points goes out. The reader must report the
 * version, no waypoints, and the track as a multi line string.
 */
package de.zalrarix.mpcore.util.gpx11;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.zalrarix.mpcore.util.jts.gf.GeometryFactoryExt;
import de.zalrarix.mpcore.util.jts.gpx.GPXReader;

import jakarta.xml.bind.JAXBContext;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.locationtech.jts.geom.Geometry;

class ObjectFactoryTest {

    @Test
    void marshalledTrackIsReadBackByGPXReader(@TempDir Path dir) throws Exception {
        ObjectFactory factory = new ObjectFactory();
        GpxType gpx = factory.createGpxType();
        gpx.setVersion("1.1");
        TrkType trk = factory.createTrkType();
        TrksegType seg = factory.createTrksegType();
        for (String[] p : new String[][] {{"50.5", "8.25", "100"}, {"50.75", "8.5", "120.5"}}) {
            WptType pt = factory.createWptType();
            pt.setLat(new BigDecimal(p[0]));
            pt.setLon(new BigDecimal(p[1]));
            pt.setEle(new BigDecimal(p[2]));
            seg.getTrkpt().add(pt);
        }
        trk.getTrkseg().add(seg);
        gpx.getTrk().add(trk);

        File file = dir.resolve("out.gpx").toFile();
        // createGpx wraps the GpxType in the root element that the marshaller writes.
        JAXBContext.newInstance(ObjectFactory.class).createMarshaller().marshal(factory.createGpx(gpx), file);

        GPXReader reader = new GPXReader(file, new GeometryFactoryExt());
        assertEquals("1.1", reader.getVersion());
        assertEquals(0, reader.getNumWaypoints());
        Geometry track = reader.getTracks().getGeometryN(0);
        // Latitude is read into x and longitude into y, so each point prints as lat then lon.
        assertEquals("MULTILINESTRING ((50.5 8.25, 50.75 8.5))", track.toText());
        // The elevation 120.5 of the second point comes back as its z value.
        assertEquals(120.5, track.getCoordinates()[1].getZ());
    }
}
