package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for AndEngine's TextureManager: keeps the textures that are loaded.
 */
public class TextureManager {

	private final HashSet<BitmapTextureAtlas> mTexturesManaged = new HashSet<BitmapTextureAtlas>();

	/** @return false when the texture was loaded already. */
	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		return this.mTexturesManaged.add(pTexture);
	}
}
