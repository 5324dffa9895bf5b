package org.anddev.andengine.engine.handler;

/**
 * Stand-in for AndEngine's IUpdateHandler: called with the game time of each update.
 */
public interface IUpdateHandler {

	public void onUpdate(final float pSecondsElapsed);
}
