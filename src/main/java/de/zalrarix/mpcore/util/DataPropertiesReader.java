/*
 * Loads the .properties file beside a data file and exposes its contents with a validity window.
 * The constructor fixes the window: it comes from the validFrom and expiresAt keys when expirable,
 * and is unbounded otherwise.
 */
package de.zalrarix.mpcore.util;

import de.zalrarix.mpcore.boot.config.Expirable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Properties;

public class DataPropertiesReader implements Expirable {
    private final Properties properties;
    private Instant validFrom;
    private Instant expiresAt;

    public DataPropertiesReader(final File dataFile, final boolean expirable) {
        this.properties = new Properties();
        this.validFrom = Instant.MAX;
        this.expiresAt = Instant.MIN;

        // Open properties file
        final File propFile = new File(dataFile.getPath().substring(0, dataFile.getPath().lastIndexOf('.')) + ".properties");

        // The path loses everything from its last '.', so data/map.bin reads data/map.properties.
        // A missing or unreadable file becomes a RuntimeException naming the data file.
        try (final BufferedReader inProp =
                     new BufferedReader(new InputStreamReader(new FileInputStream(propFile), StandardCharsets.UTF_8))) {
            this.properties.load(inProp);

            // Absent keys default to MAX and MIN, which gives an empty window. Malformed
            // timestamps make Instant.parse throw, and that exception is not caught here.
            if (expirable) {
                this.validFrom =
                        Instant.parse(this.properties.getProperty("validFrom", Instant.MAX.toString()));
                this.expiresAt =
                        Instant.parse(this.properties.getProperty("expiresAt", Instant.MIN.toString()));
            } else {
                this.validFrom = Instant.MIN;
                this.expiresAt = Instant.MAX;
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not process properties file for: " + dataFile, e);
        }
    }

    public Properties getProperties() {
        return properties;
    }

    public Instant validFrom() {
        return validFrom;
    }

    public Instant expiresAt() {
        return expiresAt;
    }
}
