package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for AndEngine's GLHelper. There is no renderer, so there is no GL state to change.
 */
public class GLHelper {

	/**
	 * Empty here; AndEngine's GLHelper turns on GL dithering.
	 */
	public static void enableDither(final GL10 pGL) {
	}
}
