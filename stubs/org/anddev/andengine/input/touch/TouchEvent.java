package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/**
 * Stand-in for AndEngine's TouchEvent: a MotionEvent's action at a point in scene coordinates.
 */
public class TouchEvent {

	private final int mAction;
	private final float mX;
	private final float mY;

	public TouchEvent(final int pAction, final float pX, final float pY) {
		this.mAction = pAction;
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public boolean isActionDown() {
		return this.mAction == MotionEvent.ACTION_DOWN;
	}

	/** A touch that ends, lifted or cancelled. */
	public boolean isActionUp() {
		// AndEngine's isActionUp is false for a cancel.
		return this.mAction == MotionEvent.ACTION_UP || this.mAction == MotionEvent.ACTION_CANCEL;
	}
}
