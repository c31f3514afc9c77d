/*
 * Checks TranslateScaleTransformationBuilder, which builds an affine transformation that scales
 * and moves each axis on its own so two source points land on two target points.
 */
package de.zalrarix.mpcore.util.jts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.util.AffineTransformation;

class TranslateScaleTransformationBuilderTest {

	@Test
	void mapsTheSourcePointsOntoTheTargetsAxisByAxis() {
		AffineTransformation t = new TranslateScaleTransformationBuilder(new Coordinate(1, 2), new Coordinate(3, 6),
				new Coordinate(10, 20), new Coordinate(20, 40)).getTransformation();

		assertEquals(new Coordinate(10, 20), t.transform(new Coordinate(1, 2), new Coordinate()));
		assertEquals(new Coordinate(20, 40), t.transform(new Coordinate(3, 6), new Coordinate()));
		// x scales by (20 - 10) / (3 - 1) = 5 and y by (40 - 20) / (6 - 2) = 5, so (2, 4) maps to
		// (10 + 5, 20 + 10) = (15, 30).
		assertEquals(new Coordinate(15, 30), t.transform(new Coordinate(2, 4), new Coordinate()));
	}

	@Test
	void equalSourceValuesAreRejected() {
		Coordinate dest0 = new Coordinate(0, 0);
		Coordinate dest1 = new Coordinate(1, 1);
		// Equal x values or equal y values in the two source points leave that axis' scale
		// undefined, so the constructor throws.
		assertThrows(IllegalArgumentException.class,
				() -> new TranslateScaleTransformationBuilder(new Coordinate(1, 0), new Coordinate(1, 5), dest0, dest1));
		assertThrows(IllegalArgumentException.class,
				() -> new TranslateScaleTransformationBuilder(new Coordinate(0, 2), new Coordinate(5, 2), dest0, dest1));
	}
}
