/*
 * Checks FormatUtil's text forms of angles and map scales against fixed strings: degrees, minutes
 * and seconds with an optional hemisphere letter, and scale denominators shortened with K or M.
 */
package de.zalrarix.mpcore.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FormatUtilTest {

    @Test
    void degreesAsDegreesMinutesSeconds() {
        assertEquals("-012\u00b030'00\"", FormatUtil.formatDeg(-12.5));
        // Latitude -33.8568 gives S; 0.8568 * 60 = 51.408 minutes, and 0.408 * 60 = 24.48 seconds
        // rounds to 24.
        assertEquals("33\u00b051'24\"S", FormatUtil.formatLatitudeDeg(-33.8568));
        assertEquals("151\u00b012'55\"E", FormatUtil.formatLongitudeDeg(151.2153));
        assertEquals("000\u00b030'00\"W", FormatUtil.formatLongitudeDeg(-0.5));
        // Seconds are rounded before they are split, so they carry into the minutes and degrees.
        assertEquals("11\u00b000'00\"N", FormatUtil.formatLatitudeDeg(10.99999));
    }

    @Test
    void scaleIsWrittenInItsStep() {
        assertEquals("1 : 50M", FormatUtil.formatScale(1 / 50000000.0));
        assertEquals("1 : 2.5M", FormatUtil.formatScale(1 / 2500000.0));
        assertEquals("1 : 25K", FormatUtil.formatScale(1 / 25000.0));
        assertEquals("1 : 2.5K", FormatUtil.formatScale(1 / 2500.0));
        assertEquals("1 : 500", FormatUtil.formatScale(1 / 500.0));
    }
}
