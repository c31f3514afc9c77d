package de.zalrarix.mpcore.util.jts.contour;

import org.locationtech.jts.geom.Coordinate;

/**
 * Helper class for implementing {@link GridSource} objects.
 * 
 */
public abstract class AbstractGridSource implements GridSource {
	
	private int numCellsX;
	private int numCellsY;
	private double minX;
	private double maxX;
	private double minY;
	private double maxY;
	
	private double dx;
	private double dy;

	private double dx2;
	private double dy2;

	/**
	 * Provides meta data for a grid.
	 * @param numCellsX Number of cells along the grid's X axis.
	 * @param numCellsY Number of cells along the grid's Y axis.
	 * @param minX Start x-coordinate of grid.
	 * @param maxX End x-coordinate of grid.
	 * @param minY Start y-coordinate of grid.
	 * @param maxY End y-coordinate of grid.
	 */
	protected void init(final int numCellsX, final int numCellsY,
			            final double minX,   final double maxX, 
					    final double minY,   final double maxY) {
		this.numCellsX = numCellsX;
		this.numCellsY = numCellsY;
		this.minX =  minX;
		this.maxX =  maxX;
		this.minY =  minY;
		this.maxY =  maxY;

		// Cell size is the extent divided by the count, e.g. minX 0, maxX 10, 4 cells gives dx
		// 2.5; a zero cell count yields an infinite or NaN size, not an exception.
		this.dx = (maxX - minX) / numCellsX;
		this.dy = (maxY - minY) / numCellsY;
		// Half a cell, cached so centerOf need not divide on every call.
		this.dx2 = dx / 2.;
		this.dy2 = dy / 2.;
	}

	@Override
	public int getNumCellsX() {
		return numCellsX;
	}
	@Override
	public int getNumCellsY() {
		return numCellsY;
	}
	
	@Override
	public double getMinX() {
		return minX;
	}
	@Override
	public double getMaxX() {
		return maxX;
	}
	@Override
	public double getMinY() {
		return minY;
	}
	@Override
	public double getMaxY() {
		return maxY;
	}

	@Override
	public Coordinate centerOf(int iy, int ix) {
		// Centre is the cell's lower corner plus half a cell, e.g. ix 1 with dx 2.5 and minX 0
		// gives x 3.75.
		return new Coordinate(minX + ix * dx + dx2, minY + iy * dy + dy2);
	}
}
