/*
 * Length conversion factors: multiply by one to convert from the first named unit to the second.
 */
package de.zalrarix.mpcore.util;

public class Units {
    public static final double NAUTICAL_MILES_TO_METERS = 1852.0;
    public static final double METERS_TO_FEET = 3.28084;
    public static final double FEET_TO_METERS = 0.3048;

    private Units() { }
}
