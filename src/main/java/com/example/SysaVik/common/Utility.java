package com.example.SysaVik.common;

import android.graphics.Typeface;

import com.example.SysaVik.SysaVik;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Utility {

	public static int levelId = 1;

	/**
	 * This function load the texture which is divided into layers.
	 * 
	 * @param pTextureWidth
	 *            width of the texture region.
	 * @param pTextureHeight
	 *            height of the texture region.
	 * @param pColumns
	 *            column of the texture.
	 * @param pRows
	 *            row of the texture.
	 * @param pAssetPath
	 *            path of the actual texture present inside the assets.
	 * @param activity
	 * @return loaded texture region.
	 */
	public static TiledTextureRegion loadTiledTexture(int pTextureWidth,
			int pTextureHeight, int pColumns, int pRows, String pAssetPath,
			SysaVik activity) {
		// Each call makes its own atlas sized to the asset, so the width and height must be at
		// least the image size.
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				pTextureWidth, pTextureHeight,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		activity.getEngine().getTextureManager()
				.loadTexture(bitmapTextureAtlas);
		// A transparent source covering the whole atlas is drawn first, so unused space is clear
		// rather than leftover memory.
		BitmapTextureAtlasTextureRegionFactory.createFromSource(
				bitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(
						pTextureWidth, pTextureHeight), 0, 0);
		// The asset is placed at 0,0 and split into pColumns by pRows tiles; a 512x128 atlas with
		// 4 columns and 1 row gives 128x128 tiles.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bitmapTextureAtlas, activity, pAssetPath, 0, 0, pColumns,
				pRows);
	}

	/**
	 * This function load the font defined by the android .
	 * 
	 * @param pFontSize
	 *            size of the font
	 * @param pFontColor
	 *            color value of the font
	 * @param activity
	 * 
	 * @return loaded font
	 */
	public static Font loadFont(int pFontSize, int pFontColor,
			SysaVik activity) {
		// A fixed 256x256 atlas holds the glyphs; large font sizes may not fit.
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font font = new Font(fontTexture, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD), pFontSize, true, pFontColor);
		// Both the texture and the font must be registered with the engine or the text does not
		// render.
		activity.getEngine().getTextureManager().loadTexture(fontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(fontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		activity.getEngine().getFontManager().loadFont(font);
		return font;
	}

	/**
	 * This function load the font defined by the user.
	 * 
	 * @param pFontSize
	 *            size of the font
	 * @param pFontColor
	 *            color value of the font
	 * @param activity
	 * 
	 * @return loaded font
	 */
	public static Font loadCustomFont(int pFontSize, int pFontColor,
			String pAssetPath, SysaVik activity) {
		// Same layout as loadFont, but the typeface comes from a font file in the assets.
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font font = FontFactory.createFromAsset(fontTexture, activity,
				pAssetPath, pFontSize, true, pFontColor);
		activity.getEngine().getTextureManager().loadTexture(fontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(fontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		activity.getEngine().getFontManager().loadFont(font);
		return font;
	}

	public static TextureRegion loadTexture(int pTextureWidth,
			int pTextureHeight, String pAssetPath, SysaVik activity) {
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				pTextureWidth, pTextureHeight,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		activity.getEngine().getTextureManager()
				.loadTexture(bitmapTextureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(
				bitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(
						pTextureWidth, pTextureHeight), 0, 0);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, activity, pAssetPath, 0, 0);
	}

}
