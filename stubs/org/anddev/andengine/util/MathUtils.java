package org.anddev.andengine.util;

/**
 * Stand-in for AndEngine's MathUtils.
 */
public class MathUtils {

	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}

	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}
}
