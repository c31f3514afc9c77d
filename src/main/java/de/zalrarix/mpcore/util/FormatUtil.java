/*
 * Formats angles as degree, arcminute and arcsecond text with a sign or hemisphere letter. It also
 * formats map scales as "1 : n" with K or M suffixes.
 */
package de.zalrarix.mpcore.util;

import org.jetbrains.annotations.NotNull;

public class FormatUtil {
    private FormatUtil() {}

    /**
     * Rounds to whole arcseconds before splitting, so carries land in the right field: 12.5 gives
     * 45000 s, hence 12°30'00". Longitudes pad degrees to three digits, giving 012°30'00".
     */
    @NotNull
    private static String formatAbsDeg(double valDeg, boolean isLatitude) {
        // Total arcseconds
        int valSec = (int) Math.rint(Math.abs(valDeg) * 3600.0);

        // Degrees
        int deg = valSec / 3600;

        // Arcminutes
        int min = (valSec - deg * 3600) / 60;

        // Arcseconds
        int sec = (valSec - deg * 3600 - min * 60);

        return isLatitude ? String.format("%02d\u00b0%02d'%02d\"", deg, min, sec) : String.format("%03d\u00b0%02d'%02d\"", deg, min, sec);
    }

    @NotNull
    public static String formatDeg(double valDeg) {
        return (valDeg < 0 ? "-" : "") + formatAbsDeg(valDeg, false);
    }

    @NotNull
    public static String formatLatitudeDeg(double valDeg) {
        // The sign goes into the letter, so -33.5 formats as 33°30'00"S.
        return formatAbsDeg(valDeg, true) + (valDeg < 0 ? "S" : "N");
    }

    @NotNull
    public static String formatLongitudeDeg(double valDeg) {
        return formatAbsDeg(valDeg, false) + (valDeg < 0 ? "W" : "E");
    }

    @NotNull
    public static String formatScale(double scale) {
        // scale is the map ratio, so 0.0001 gives 1 : 10K; a scale of 0 yields infinity and the
        // rounded long saturates.
        double den = 1.0 / scale;

        // Denominators from ten million, and from ten thousand up to one million, print as whole
        // numbers; the bands between print one decimal. For example, scale 0.0005 gives den 2000
        // and "1 : 2.0K".
        if (den >= 10000000) {
            return String.format("1 : %dM", Math.round(den / 1000000.0));
        }

        if (den >= 1000000) {
            return String.format("1 : %1.1fM", den / 1000000.0);
        }

        if (den >= 10000) {
            return String.format("1 : %dK", Math.round(den / 1000.0));
        }

        if (den >= 1000) {
            return String.format("1 : %1.1fK", den / 1000.0);
        }

        return String.format("1 : %d", Math.round(den));
    }

}
