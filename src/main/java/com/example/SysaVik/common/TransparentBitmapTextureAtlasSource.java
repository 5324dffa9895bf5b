package com.example.SysaVik.common;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * An atlas source of the given size whose bitmap is fully transparent; Utility places one over a
 * whole atlas before its image, so the unused space is clear.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final int width;
	private final int height;

	/**
	 * Width or height of 0 or less makes Bitmap.createBitmap throw IllegalArgumentException, so
	 * the size must be positive before the atlas loads.
	 */
	public TransparentBitmapTextureAtlasSource(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
		// A new bitmap starts with every pixel 0, which is transparent.
		return Bitmap.createBitmap(width, height, pBitmapConfig);
	}
}
