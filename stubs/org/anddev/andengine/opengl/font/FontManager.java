package org.anddev.andengine.opengl.font;

import java.util.HashSet;

/**
 * Stand-in for AndEngine's FontManager: keeps the fonts that are loaded.
 */
public class FontManager {

	private final HashSet<Font> mFontsManaged = new HashSet<Font>();

	/** @return false when the font was loaded already. */
	public boolean loadFont(final Font pFont) {
		return this.mFontsManaged.add(pFont);
	}
}
