package org.anddev.andengine.audio.sound;

/**
 * Stand-in for AndEngine's Sound. There is no sound device to play it on.
 */
public class Sound {

	/**
	 * Empty here; AndEngine plays through SoundPool.
	 */
	public void play() {
	}
}
