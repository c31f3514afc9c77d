package de.zalrarix.mpcore.util;

public class AngleUtil {
    private AngleUtil() {}

    /**
     * Converts given angle values into decimal degree format.
     *
     * @param deg Degrees
     * @param min Minutes
     * @param sec Seconds
     * @return the decimal degree format
     * @throws IllegalArgumentException in case of illegal input
     */
    public static double toDecimalDegree(int deg, int min, double sec) {
        if (min < 0 || min > 59) {
            throw new IllegalArgumentException("Min out of range: " + min);
        }

        // Written as a negated range test so that NaN, which fails every comparison, is rejected
        // too.
        if (!(sec >= 0.0 && sec < 60.0)) {
            throw new IllegalArgumentException("Sec out of range: " + sec);
        }

        // The sign comes only from deg, so -0 degrees with nonzero minutes gives a positive
        // result; e.g. (-12, 30, 0) gives -12.5.
        int sign = deg >= 0 ? +1 : -1;

        double val = Math.abs(deg) + min / 60.0 + sec / 3600.0;
        return sign * val;
    }

    /**
     * Normalizes latitude.
     *
     * @param latDeg the  value given
     * @return the normalized value (in degrees)
     */
    public static double normalizedLatitude(double latDeg) {
        // Java % keeps the dividend's sign, so lat lies in (-180, 180) here; values past a pole
        // are then mirrored back, e.g. 100 becomes 80.
        double lat = latDeg % (2 * (+90.0));

        if (lat > +90.0) {
            lat = +180.0 - lat;
        } else if (lat < -90.0) {
            lat = -180.0 - lat;
        }

        return lat;
    }

    /**
     * Normalizes longitude.
     *
     * @param lonDeg the  value given
     * @return the normalized value (in degrees)
     */
    public static double normalizedLongitude(double lonDeg) {
        // The remainder lies in (-360, 360); one shift by 360 brings it into [-180, 180], e.g. 270
        // becomes -90.
        double lon = lonDeg % (2 * (+180.0));

        if (lon > +180.0) {
            lon = lon - (2 * +180.0);
        } else if (lon < -180.0) {
            lon = lon + (2 * +180.0);
        }

        return lon;
    }

    /**
     * Normalizes any angle to ( -180°, +180° ].
     *
     * @param angleDeg the angle given (in degrees)
     * @return the normalized angle (in degrees)
     */
    public static double normalizedValue180(double angleDeg) {
        if (angleDeg <= -180.0 || angleDeg > +180) {
            // IEEEremainder gives a result in [-180, 180], so the branch below maps it into (-180,
            // 180], e.g. 190 gives -170.
            double rem = Math.IEEEremainder(angleDeg + 180.0, 2.0 * 180.0);

            if (rem <= 0.0) {
                rem += +180.0;
            } else {
                rem += -180.0;
            }

            return rem;
        }

        return angleDeg;
    }

    /**
     * Normalizes any angle to [ 0°, 360° ).
     *
     * @param angleDeg the angle given (in degrees)
     * @return the normalized angle (in degrees)
     */
    public static double normalizedValue360(double angleDeg) {
        if (angleDeg < 0.0 || angleDeg >= 360.0) {
            // IEEEremainder can be negative, e.g. 300 gives -60, which the next step turns back
            // into 300.
            double rem = Math.IEEEremainder(angleDeg, 2.0 * 180.0);

            if (rem < 0.0) {
                rem += 360.0;
            }

            return rem;
        }

        return angleDeg;
    }

    /**
     * Normalizes longitude relative to given reference point.
     *
     * @param lonDeg    current longitude
     * @param refLonDeg reference longitude
     * @return normalized longitude
     */
    public static double normalizeLongitudeRelativeToPoint(double lonDeg, double refLonDeg) {
        double longitudeDiffLimit = 180.0;
        // Differences of exactly 180 are kept, and only one 360 shift is applied, so inputs
        // farther apart stay out of range.
        if (Math.abs(lonDeg - refLonDeg) <= longitudeDiffLimit) {
            return lonDeg;
        }

        if (lonDeg < refLonDeg) {
            return lonDeg + 360.0;
        }

        return lonDeg - 360.0;
    }
}
