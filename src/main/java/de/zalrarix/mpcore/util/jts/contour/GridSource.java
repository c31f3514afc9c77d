package de.zalrarix.mpcore.util.jts.contour;

import org.locationtech.jts.geom.Coordinate;

/**
 * Provides information about a grid's meta data and its modalities.
 * 
 */
public interface GridSource {
	
	/**
	 * Gets the grid's number of cells along its X axis.
	 * @return Number of cells along X axis.
	 */
	public int getNumCellsX(); 

	/**
	 * Gets the grid's number of cells along its Y axis.
	 * @return Number of cells along Y axis.
	 */
	public int getNumCellsY(); 
	
	/**
	 * Gets the grid's low X-coordinate in world coordinates.
	 * @return The grid's low X-coordinate in world coordinates.
	 */
	public double getMinX();

	/**
	 * Gets the grid's high X-coordinate in world coordinates.
	 * @return The grid's high X-coordinate in world coordinates.
	 */
	public double getMaxX();

	/**
	 * Gets the grid's low Y-coordinate in world coordinates.
	 * @return The grid's low Y-coordinate in world coordinates.
	 */
	public double getMinY();

	/**
	 * Gets the grid's high Y-coordinate in world coordinates.
	 * @return The grid's high Y-coordinate in world coordinates.
	 */
	public double getMaxY();


	/**
	 * Gets the grid cell's modality, according to its indexes.
	 * @param iy Index along grid's Y axis.
	 * @param ix Index along grid's X axis.
	 * @return The grid cell's modality.
	 */
	public boolean isInside(int iy, int ix); 
	
	/**
	 * Gets the grid cell's center coordinate, according to its indexes.<br>
	 * This method is not used by the {@link ContourGeometryBuilder}.
	 * @param iy Index along grid's Y axis.
	 * @param ix Index along grid's X axis.
	 * @return The grid cell's center coordinate.
	 */
	public Coordinate centerOf(int iy, int ix); 
}
