package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

/**
 * Stand-in for AndEngine's BitmapTextureAtlas: a texture of a fixed size that the regions placed on
 * it must fit inside.
 */
public class BitmapTextureAtlas {

	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		// AndEngine throws for sizes not powers of two.
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Throws when a source of the given size, placed at the given position, would not fit. */
	void checkSourceFits(final int pX, final int pY, final int pWidth, final int pHeight) {
		if(pX < 0 || pY < 0 || pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException("A " + pWidth + "x" + pHeight + " source at " + pX + "," + pY
					+ " does not fit a " + this.mWidth + "x" + this.mHeight + " atlas.");
		}
	}
}
