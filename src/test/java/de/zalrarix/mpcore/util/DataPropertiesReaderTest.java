/*
 * Checks DataPropertiesReader, which reads the .properties file lying beside a data file and
 * offers its contents both as an Expirable validity window and as raw properties; a boolean
 * constructor flag decides what the window is when its keys are absent.
 */
package de.zalrarix.mpcore.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.zalrarix.mpcore.boot.config.Expirable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataPropertiesReaderTest {

    @TempDir
    Path dir;

    /**
     * Writes name.properties into the temporary directory and returns the path of name.dat; the
     * .dat file itself is never created, so the reader needs only its sibling properties file.
     */
    private File dataFile(String name, String properties) throws IOException {
        Files.writeString(dir.resolve(name + ".properties"), properties);
        return dir.resolve(name + ".dat").toFile();
    }

    @Test
    void expirableReaderTakesItsWindowFromTheProperties() throws IOException {
        // validFrom and expiresAt are parsed as ISO-8601 instants, while any other key stays
        // readable through getProperties.
        File data = dataFile("airspace",
                "validFrom=2026-01-01T00:00:00Z\nexpiresAt=2026-01-29T00:00:00Z\ncycle=2601\n");

        DataPropertiesReader reader = new DataPropertiesReader(data, true);
        Expirable expirable = reader;

        assertEquals(Instant.parse("2026-01-01T00:00:00Z"), expirable.validFrom());
        assertEquals(Instant.parse("2026-01-29T00:00:00Z"), expirable.expiresAt());
        assertEquals("2601", reader.getProperties().getProperty("cycle"));
    }

    @Test
    void windowWithoutKeysIsEmptyOrUnboundedByKind() throws IOException {
        File data = dataFile("obstacles", "cycle=2601\n");

        // With the flag true and no window keys the window is empty, from Instant.MAX to
        // Instant.MIN, so no instant falls inside it; with false it is unbounded, from MIN to MAX.
        Expirable expirable = new DataPropertiesReader(data, true);
        assertEquals(Instant.MAX, expirable.validFrom());
        assertEquals(Instant.MIN, expirable.expiresAt());

        Expirable lasting = new DataPropertiesReader(data, false);
        assertEquals(Instant.MIN, lasting.validFrom());
        assertEquals(Instant.MAX, lasting.expiresAt());
    }

    @Test
    void missingPropertiesFileFails() {
        // A missing properties file makes the constructor throw an unchecked exception.
        assertThrows(RuntimeException.class, () -> new DataPropertiesReader(dir.resolve("none.dat").toFile(), false));
    }
}
