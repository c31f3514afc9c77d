/*
 * Computes a 32-bit CRC of a string bit by bit, keeping the shift register as a boolean array
 * instead of an int. Each character's low 8 bits, most significant first, are fed through
 * processChar into one register that starts all false. The finished register is reversed, then
 * printed as bits or as upper-case hex with four flags per digit.
 */
package de.zalrarix.mpcore.util;

/**
 * Simple example of computing a CRC
 */
public class CRC {
    /**
     * A true entry at index i makes register cell i take the feedback bit XORed in on each shift.
     */
    public static final boolean[] CRC32POLY = {
            true, true, false, true, false, true, false, true, true, false, false, false,
            false, false, true, false, true, false, false, false, false, false, true, false,
            true, false, false, false, false, false, false, true};
    private static final int POLYNOMIALLENGTH = CRC32POLY.length; // memory length of the polynomial

    /**
     * Compute a CRC
     */
    public static void main(String[] args) {
        // Exactly one argument is required; anything else prints usage and exits with status 1.
        if (args.length != 1) {
            System.out.println("Usage CRC [string to calculate CRC]");
            System.exit(1);
        }

        boolean[] crc = computeCRC(args[0]);
        show(crc);
    }

    private static boolean[] computeCRC(String input) {
        char[] toProcess = input.toCharArray();
        boolean[] toReturn = new boolean[POLYNOMIALLENGTH];

        for (int z = 0; z < input.length(); z++) {

            boolean[] characterAsBoolean = charToBoolean(toProcess[z]);

            processChar(toReturn, characterAsBoolean);

        }
        // Reversal puts the last register cell first, so output reads from index 31 down to 0.
        return reverse(toReturn);
    }

    /**
     * For each input bit, the cell leaving the top index is XORed with that bit. Every cell moves
     * up one place, tapped cells also take this feedback, and the feedback enters at index 0.
     */
    private static void processChar(boolean[] remainder, boolean[] characterAsBoolean) {
        for (int k = 0; k < 8; k++) { // k: bit index within the character
            int count = POLYNOMIALLENGTH - 1;

            boolean value = remainder[count] ^ characterAsBoolean[k];

            while (count > 0) {

                if (CRC32POLY[count]) {
                    remainder[count] = remainder[count - 1] ^ value;

                } else {
                    remainder[count] = remainder[count - 1];
                }
                count--;
            }

            remainder[count] = value;

        }
    }

    /**
     * Compute a CRC and convert it to a String of hexadecimals.
     *
     * @return String in hexadecimal notation
     */
    public static String computeCRCHex(String input) {
        boolean[] raw = computeCRC(input);
        return booleanToHex(raw);
    }

    private static boolean[] reverse(boolean[] toProcess) {
        boolean[] toReturn = new boolean[toProcess.length];

        for (int k = toProcess.length - 1; k > -1; k--) {
            toReturn[toProcess.length - 1 - k] = toProcess[k];
        }

        return toReturn;
    }

    // DEBUG METHOD

    private static void show(boolean[] crcValue) {
        String buf = "";
        System.out.print("Resultat : ");
        for (int j = 0; j < crcValue.length; j++) {
            if (crcValue[j]) {
                buf += "1";
            } else {
                buf += "0";
            }
        }
        System.out.println(buf);
        System.out.println(booleanToHex(crcValue));
    }

    /**
     * Only bits 0 to 7 of the char are kept; bit 7 lands at index 0, so processChar consumes it
     * first.
     */
    private static boolean[] charToBoolean(char val) {
        boolean[] tB = new boolean[8];
        for (int i = 0; i < 8; i++) {
            if (bitIsSet(val, i)) {
                tB[7 - i] = true;
            }
        }
        return tB;
    }

    private static boolean bitIsSet(char val, int i) {
        return (val & (int) Math.pow(2, i)) > 0;
    }

    private static String booleanToHex(boolean[] array) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < array.length; i += 4) {
            sb.append(decodeBoolean(i, array));
        }

        return sb.toString().toUpperCase();
    }

    /**
     * The first of the four flags is the highest bit, so true,false,true,false gives 8+2=10, which
     * prints as "a" and is upper-cased later.
     */
    private static String decodeBoolean(int offset, boolean[] array) {
        char toReturn = 0;

        for (int j = 0; j < 4; j++) {
            if (array[offset + (3 - j)]) {
                toReturn += Math.pow(2, j);
            }
        }

        return Integer.toHexString(toReturn);
    }
}
