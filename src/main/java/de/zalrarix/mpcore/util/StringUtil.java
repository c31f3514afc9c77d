/*
 * Strips leading zeros but keeps the last one: "007" gives "7", and "000" gives "0".
 */
package de.zalrarix.mpcore.util;

public class StringUtil {
    private StringUtil() {}

    public static String removeLeadingZero(String input) {
        return input.replaceFirst("^0+(?!$)", "");
    }
}
