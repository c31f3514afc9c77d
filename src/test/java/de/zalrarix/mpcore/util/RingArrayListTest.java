/*
 * Checks that RingArrayList's cursor starts at the first element and that previous and next wrap
 * around both ends.
 */
package de.zalrarix.mpcore.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RingArrayListTest {

    @Test
    void cursorWrapsAroundAtBothEnds() {
        RingArrayList<String> ring = new RingArrayList<>();
        ring.add("a");
        ring.add("b");
        ring.add("c");

        assertEquals("a", ring.getCurrent());
        assertEquals("c", ring.getPrevious());
        assertEquals("b", ring.getNext());

        // Stepping back from index 0 wraps to the last index, 2, whose next element is again the
        // first.
        ring.previousIndex();
        assertEquals(2, ring.getIndex());
        assertEquals("a", ring.getNext());
        ring.nextIndex();
        assertEquals("a", ring.getCurrent());
    }
}
