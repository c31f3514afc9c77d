/*
 * Checks CRC both as a command, started in a separate JVM so its exit status and printed text can
 * be read, and through computeCRCHex called directly.
 */
package de.zalrarix.mpcore.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CRCTest {

    /** Starts the program as its users do and returns its exit status and output. */
    private static String[] run(String... args) throws IOException, InterruptedException {
        // Uses the running JVM's own java binary and class path, so the child process loads the
        // same CRC class.
        List<String> command = new ArrayList<>(Arrays.asList(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), CRC.class.getName()));
        command.addAll(Arrays.asList(args));
        // Error output is merged into standard output so a usage message lands in the same
        // captured string, and all output is read before waitFor so the child cannot block on a
        // full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Element 0 holds the exit code as text and element 1 the whole output.
        return new String[] {String.valueOf(process.waitFor()), output};
    }

    @Test
    void commandPrintsBitsAndCheckValue() throws Exception {
        String[] result = run("123456789");
        assertEquals("0", result[0]);
        // The output is "Resultat : " followed by the 32 result bits, then the same value as 8 hex
        // digits, each line ending in a newline.
        assertEquals("Resultat : 00110000000100001011111101111111\n3010BF7F\n", result[1]);
    }

    @Test
    void commandWithoutArgumentPrintsUsageAndFails() throws Exception {
        String[] result = run();
        assertEquals("1", result[0]);
        // With no argument the command prints only its usage line and exits with status 1.
        assertEquals("Usage CRC [string to calculate CRC]\n", result[1]);
    }

    @Test
    void computeCRCHexFeedsEachCharacterMostSignificantBitFirst() {
        assertEquals("3010BF7F", CRC.computeCRCHex("123456789"));
        // Only the low 8 bits of a character count.
        assertEquals(CRC.computeCRCHex("A"), CRC.computeCRCHex("\u0141"));
        assertEquals("00000000", CRC.computeCRCHex(""));
    }
}
