package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

/**
 * Stand-in for AndEngine's Text: a plain shape that keeps its font and text. With no renderer to
 * lay the glyphs out, it has no size.
 */
public class Text extends Shape {

	private final Font mFont;
	private final String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mText = pText;
	}

	public String getText() {
		return this.mText;
	}
}
