/*
 * Builds a JTS affine transformation that scales and shifts each axis on its own, with no rotation
 * or shear, so that src0 maps to dest0 and src1 maps to dest1.
 */
package de.zalrarix.mpcore.util.jts;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.util.AffineTransformation;

public class TranslateScaleTransformationBuilder {
	
	private AffineTransformation transformation = new AffineTransformation();
	
	public TranslateScaleTransformationBuilder(Coordinate src0, Coordinate src1, Coordinate dest0, Coordinate dest1) {
		double srcX0 = src0.x;
		double srcY0 = src0.y;
		double srcX1 = src1.x;
		double srcY1 = src1.y;
		double destX0 = dest0.x;
		double destY0 = dest0.y;
		double destX1 = dest1.x;
		double destY1 = dest1.y;
		// Equal source x or y values would make the scale below divide by zero.
		if (srcX1 == srcX0) {
			throw new IllegalArgumentException("Source x-values must not be equal.");
		}
		if (srcY1 == srcY0) {
			throw new IllegalArgumentException("Source y-values must not be equal.");
		}
		// For example, src (0,0)-(10,20) mapped to dest (100,0)-(150,10) gives scaleX 5, scaleY
		// 0.5 and offsets 100 and 0.
		double scaleX = (destX1 - destX0) / (srcX1 - srcX0);
		double scaleY = (destY1 - destY0) / (srcY1 - srcY0);
		double offsetX = destX0 - srcX0 * scaleX;
		double offsetY = destY0 - srcY0 * scaleY;
		transformation = new AffineTransformation(scaleX, 0, offsetX, 0, scaleY, offsetY);
	}
	
	public AffineTransformation getTransformation() {
		return transformation;
	}

}
