package de.zalrarix.mpcore.util.jts.contour;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;

class ContourGeometryBuilderTest {

	/** A grid of 1 by 1 cells read from text rows, the first row at the lowest y. */
	static class TextGridSource extends AbstractGridSource {
		private final String[] rows;

		TextGridSource(String... rows) {
			this.rows = rows;
			// The grid bounds equal the cell counts, so each cell is 1 by 1 starting at the
			// origin.
			init(rows[0].length(), rows.length, 0, rows[0].length(), 0, rows.length);
		}

		@Override
		public boolean isInside(int iy, int ix) {
			// Rows are indexed first, then columns.
			return rows[iy].charAt(ix) == '#';
		}
	}

	@Test
	void insideCellsBecomeMergedPolygons() {
		Geometry contour = new ContourGeometryBuilder(new TextGridSource(
				"#.##",
				"..##",
				"....")).build();

		// One cell alone, and the rows of the block, whose runs end at the row's end, merged into one.
		assertEquals(2, contour.getNumGeometries());
		assertEquals(5, contour.getArea(), 1e-6);
		Envelope envelope = contour.getEnvelopeInternal();
		// The block's right edge is exact. The top is checked within a tolerance.
		assertEquals(4, envelope.getMaxX());
		assertEquals(2, envelope.getMaxY(), 1e-6);
	}

	@Test
	void centerOfGivesTheCellCentre() {
		AbstractGridSource grid = new TextGridSource("....", "....");

		// Row 1, column 2 has its centre at x = 2.5, y = 1.5.
		assertEquals(new Coordinate(2.5, 1.5), grid.centerOf(1, 2));
	}
}
