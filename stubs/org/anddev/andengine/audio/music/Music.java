package org.anddev.andengine.audio.music;

/**
 * Stand-in for AndEngine's Music. There is no sound device: it keeps whether it plays, whether it
 * loops and its position.
 */
public class Music {

	private boolean mPlaying;
	private boolean mLooping;
	private int mPositionMilliseconds;

	public void play() {
		// Sets a flag only; AndEngine plays through MediaPlayer.
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void seekTo(final int pMilliseconds) {
		this.mPositionMilliseconds = pMilliseconds;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
