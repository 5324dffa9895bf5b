package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places a source or an image from
 * the assets (the static base path + name) on an atlas, as a region of the source's or image's size.
 */
public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTexturePositionX,
			final int pTexturePositionY) {
		final int width = pBitmapTextureAtlasSource.getWidth();
		final int height = pBitmapTextureAtlasSource.getHeight();
		pBitmapTextureAtlas.checkSourceFits(pTexturePositionX, pTexturePositionY, width, height);
		return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, width, height);
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTexturePositionX,
			final int pTexturePositionY) {
		final BitmapFactory.Options bounds = readBounds(pBitmapTextureAtlas, pContext, pAssetPath,
				pTexturePositionX, pTexturePositionY);
		return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY,
				bounds.outWidth, bounds.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTexturePositionX,
			final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options bounds = readBounds(pBitmapTextureAtlas, pContext, pAssetPath,
				pTexturePositionX, pTexturePositionY);
		return new TiledTextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY,
				bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows);
	}

	private static BitmapFactory.Options readBounds(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTexturePositionX,
			final int pTexturePositionY) {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		// Only the image's size is decoded and nothing is added to the atlas, unlike AndEngine,
		// which keeps the source on the atlas so its pixels get loaded.
		bounds.inJustDecodeBounds = true;
		try(InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (final IOException e) {
			// An unreadable image throws here, whereas AndEngine's asset source logs the error and
			// goes on with a zero size.
			throw new IllegalArgumentException("Cannot read the image " + sAssetBasePath + pAssetPath, e);
		}
		pBitmapTextureAtlas.checkSourceFits(pTexturePositionX, pTexturePositionY, bounds.outWidth,
				bounds.outHeight);
		return bounds;
	}
}
