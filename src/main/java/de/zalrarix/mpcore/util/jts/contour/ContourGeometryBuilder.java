package de.zalrarix.mpcore.util.jts.contour;

import de.zalrarix.mpcore.util.jts.gf.GeometryFactoryExt;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Polygon;

/**
 * Creates arbitrary shaped polygons from a grid's modalities.<br><br>
 * What it basically does is composing horizontal line segments from the grid's
 * grid cells with the same modality to achieve the final polygon(s).<br>
 * Moreover, all the polygons created will be unioned with
 * JTS's {@see GeometryCollection#buffer()} function and thus a
 * {@see Geometry} containing only a few {@see Polygon}s will be returned.
 * 
 */
public class ContourGeometryBuilder {

	private final GeometryFactoryExt gf;
	private final GridSource gridSource;
	
	/**
	 * Constructs a new builder for a specific grid source.
	 * @param gridSource The grid to find and outline polygons.
	 */
	public ContourGeometryBuilder(final GridSource gridSource) {
		this.gf = new GeometryFactoryExt();
		this.gridSource = gridSource;
	}
	
	/**
	 * Finds and outlines polygons from the configured grid, using 
	 * default algorithm (2).
	 * @return A {@see Geometry} containing the union of all the polygons.
	 */
	public Geometry build() {
		return build2();
	}

	public Geometry build2() {
		final double x0 = gridSource.getMinX();
		final double y0 = gridSource.getMinY();
		final double dx = (gridSource.getMaxX() - gridSource.getMinX()) / gridSource.getNumCellsX();
		final double dy = (gridSource.getMaxY() - gridSource.getMinY()) / gridSource.getNumCellsY();
		// Tiny relative growth of row height; with dy 1 each row overlaps the next by 1e-9.
		final double dyFactor = 0.000000001;

		final double w = dx;
		// Rows are made slightly higher so that adjacent rows overlap when unioned
		final double h = dy * (1 + dyFactor);
		final int numCellsX = gridSource.getNumCellsX();

		List<Polygon> polygons = new ArrayList<Polygon>();
		for (int iy = 0; iy < gridSource.getNumCellsY(); iy++) {
			final double y = y0 + iy * dy;
			int ixStart = -1;
			int ixEnd = -1;
			// Runs one step past the last column so a run still open at the row's end is closed
			// and emitted.
			for (int ix = 0; ix <= numCellsX; ix++) {
				// The extra column counts as outside and is never passed to isInside, so sources
				// only see valid indexes.
				final boolean inside = (ix != numCellsX) && gridSource.isInside(iy,  ix);
				if (inside) {
					if (ixStart < 0) {
						ixStart = ix;
					}
					ixEnd = ix;
				} else {
					// A run of inside cells just ended; emit one rectangle spanning it, e.g.
					// ixStart 2, ixEnd 4 gives width 3 * w.
					if (ixStart >= 0) {
						final double x = x0 + ixStart * dx;
						final double width = (ixEnd - ixStart + 1) * w;
						Polygon polygon = gf.createPolygon(x, y, width, h);
						polygons.add(polygon);
						// Reset so the next inside cell starts a new run.
						ixStart = -1;
						ixEnd = -1;
					}
				}
			}
		}
		// Buffer by zero unions the overlapping row rectangles into merged polygons; an empty list
		// yields an empty geometry.
		return gf.createGeometryCollection(polygons)
			.buffer(0);
	}
}
