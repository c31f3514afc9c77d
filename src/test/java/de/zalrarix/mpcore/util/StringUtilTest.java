/*
 * Checks removeLeadingZero: leading zeros go, inner and trailing zeros stay, and an all-zero
 * string keeps one zero.
 */
package de.zalrarix.mpcore.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringUtilTest {

    @Test
    void leadingZerosAreStrippedButOneIsKept() {
        assertEquals("7", StringUtil.removeLeadingZero("007"));
        assertEquals("100", StringUtil.removeLeadingZero("100"));
        assertEquals("0", StringUtil.removeLeadingZero("000"));
    }
}
