/*
 * Checks AngleUtil in two parts: converting degrees, minutes and seconds to decimal degrees with
 * range checks on minutes and seconds, and folding latitudes, longitudes and plain angles into
 * fixed ranges, including keeping a longitude near a reference across the date line.
 */
package de.zalrarix.mpcore.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class AngleUtilTest {

    @Test
    void degreesMinutesSecondsToDecimalDegrees() {
        // 12 + 30/60 + 36/3600 = 12 + 0.5 + 0.01 = 12.51, and the tolerance absorbs floating-point
        // error.
        assertEquals(12.51, AngleUtil.toDecimalDegree(12, 30, 36.0), 1e-12);
        // The sign of the degrees applies to the whole angle, so -12 degrees 30 minutes gives
        // -12.5, not -11.5.
        assertEquals(-12.5, AngleUtil.toDecimalDegree(-12, 30, 0.0), 1e-12);
    }

    @Test
    void minutesAndSecondsOutOfRangeAreRejected() {
        // Minutes and seconds must each lie in [0, 60), and NaN seconds are rejected as well.
        assertThrows(IllegalArgumentException.class, () -> AngleUtil.toDecimalDegree(1, 60, 0.0));
        assertThrows(IllegalArgumentException.class, () -> AngleUtil.toDecimalDegree(1, -1, 0.0));
        assertThrows(IllegalArgumentException.class, () -> AngleUtil.toDecimalDegree(1, 0, 60.0));
        assertThrows(IllegalArgumentException.class, () -> AngleUtil.toDecimalDegree(1, 0, -0.5));
        assertThrows(IllegalArgumentException.class, () -> AngleUtil.toDecimalDegree(1, 0, Double.NaN));
    }

    @Test
    void latitudeIsMirroredAtThePolesAndLongitudeWrapped() {
        // A latitude past a pole is mirrored back, so 100 becomes 180 - 100 = 80.
        assertEquals(80.0, AngleUtil.normalizedLatitude(100.0));
        assertEquals(-80.0, AngleUtil.normalizedLatitude(-100.0));
        // Longitude wraps by whole turns instead: 270 - 360 = -90 and 370 - 360 = 10.
        assertEquals(-90.0, AngleUtil.normalizedLongitude(270.0));
        assertEquals(90.0, AngleUtil.normalizedLongitude(-270.0));
        assertEquals(10.0, AngleUtil.normalizedLongitude(370.0));
    }

    @Test
    void anglesAreBroughtIntoTheirHalfOpenRanges() {
        // normalizedValue180 yields (-180, 180], so -180 maps to 180 and 180 stays;
        // normalizedValue360 yields [0, 360), so 360 maps to 0 and 720.5 to 0.5.
        assertEquals(-170.0, AngleUtil.normalizedValue180(190.0));
        assertEquals(180.0, AngleUtil.normalizedValue180(-180.0));
        assertEquals(180.0, AngleUtil.normalizedValue180(180.0));
        assertEquals(300.0, AngleUtil.normalizedValue360(-60.0));
        assertEquals(0.0, AngleUtil.normalizedValue360(360.0));
        assertEquals(0.5, AngleUtil.normalizedValue360(720.5));
    }

    @Test
    void longitudeFollowsTheReferenceAcrossTheDateLine() {
        // The result lies within 180 of the reference: -170 beside 170 becomes 190, and a gap of
        // exactly 180 is left as it is.
        assertEquals(190.0, AngleUtil.normalizeLongitudeRelativeToPoint(-170.0, 170.0));
        assertEquals(-190.0, AngleUtil.normalizeLongitudeRelativeToPoint(170.0, -170.0));
        assertEquals(180.0, AngleUtil.normalizeLongitudeRelativeToPoint(180.0, 0.0));
    }
}
