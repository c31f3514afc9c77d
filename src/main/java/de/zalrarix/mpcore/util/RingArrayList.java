/*
 * An ArrayList with a cursor that wraps at both ends: next from the last element is the first, and
 * previous from the first is the last.
 */
package de.zalrarix.mpcore.util;

import java.util.ArrayList;

public class RingArrayList<E> extends ArrayList<E> {
    private static final long serialVersionUID = 1L;
    /**
     * Not checked on set, nor adjusted when elements are added or removed; get throws if the
     * cursor falls outside the list.
     */
    private int index = 0;

    public void setIndex(int index) {
        this.index = index;
    }

    public void nextIndex() {
        this.index = getNextIndex();
    }

    public void previousIndex() {
        this.index = getPreviousIndex();
    }

    public E getCurrent() {
        return get(this.index);
    }

    public E getNext() {
        return get(getNextIndex());
    }

    public E getPrevious() {
        return get(getPreviousIndex());
    }

    public int getIndex() {
        return this.index;
    }

    public int getNextIndex() {
        int nextIndex = this.index + 1;

        if (nextIndex >= this.size()) {
            nextIndex = 0;
        }

        return nextIndex;
    }

    /**
     * On an empty list this yields -1, so getPrevious throws.
     */
    public int getPreviousIndex() {
        int previousIndex = this.index - 1;

        if (previousIndex < 0) {
            previousIndex = this.size() - 1;
        }

        return previousIndex;
    }
}
