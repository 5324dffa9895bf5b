package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine's AnimatedSprite: a shape of one tile's size that shows one tile of a
 * tiled region at a time. It is not a Sprite. animate steps through every tile, one a frame
 * duration; not looping, it stays on the last tile and calls its listener once.
 */
public class AnimatedSprite extends Shape {

	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private boolean mAnimationLooping;
	private long mFrameDurationMilliseconds;
	private float mAnimationSecondsElapsed;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		this.mFrameDurationMilliseconds = pFrameDurationEach;
		this.mAnimationLooping = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationSecondsElapsed = 0;
		this.mCurrentTileIndex = 0;
		this.mAnimationRunning = true;
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(this.mAnimationRunning) {
			this.mAnimationSecondsElapsed += pSecondsElapsed;
			final int tileCount = this.mTiledTextureRegion.getTileCount();
			final int frame = (int) (this.mAnimationSecondsElapsed * 1000 / this.mFrameDurationMilliseconds);
			if(this.mAnimationLooping || frame < tileCount) {
				this.mCurrentTileIndex = frame % tileCount;
			} else {
				this.mCurrentTileIndex = tileCount - 1;
				this.mAnimationRunning = false;
				if(this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationEnd(this);
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public static interface IAnimationListener {

		public void onAnimationEnd(final AnimatedSprite pAnimatedSprite);
	}
}
