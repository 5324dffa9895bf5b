package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureOptions: the filtering that a renderer would use.
 */
public enum TextureOptions {
	BILINEAR_PREMULTIPLYALPHA
}
