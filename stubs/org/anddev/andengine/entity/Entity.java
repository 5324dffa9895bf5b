package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Stand-in for AndEngine's Entity: a position (top-left, relative to the parent), rotation and
 * scale about the rotation centre, visibility, z-index, user data, children and update handlers.
 * An update runs the update handlers first, then the children; either may change while it runs.
 */
public class Entity {

	protected float mX;
	protected float mY;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private boolean mVisible = true;
	private int mZIndex;
	private Object mUserData;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public Entity getParent() {
		return this.mParent;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public void detachSelf() {
		if(this.mParent != null) {
			this.mParent.mChildren.remove(this);
			this.mParent = null;
		}
	}

	public void detachChildren() {
		for(final Entity child : this.mChildren) {
			child.mParent = null;
		}
		this.mChildren.clear();
	}

	/** Orders the children by z-index; children of the same z-index keep their order. */
	public void sortChildren() {
		Collections.sort(this.mChildren, new Comparator<Entity>() {
			@Override
			public int compare(final Entity pEntityA, final Entity pEntityB) {
				return Integer.compare(pEntityA.mZIndex, pEntityB.mZIndex);
			}
		});
	}

	/** The game registers no entity modifiers, so there is none to clear. */
	public void clearEntityModifiers() {
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	/**
	 * Each update goes straight to the update handlers and children; AndEngine's Entity can also
	 * ignore updates through setIgnoreUpdate and runs entity modifiers, neither of which this stub
	 * has.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for(final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A plain entity turns and scales about its top-left corner; AndEngine's Entity starts from
	 * the same centre but lets setRotationCenter move it, which this stub lacks.
	 */
	protected float getRotationCenterX() {
		return 0;
	}

	protected float getRotationCenterY() {
		return 0;
	}

	/** Undoes the parents' transformations, then this entity's position, rotation and scale. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] parentCoordinates = (this.mParent == null) ? new float[] {pX, pY}
				: this.mParent.convertSceneToLocalCoordinates(pX, pY);
		final float centerX = this.getRotationCenterX();
		final float centerY = this.getRotationCenterY();
		final float dX = parentCoordinates[0] - this.mX - centerX;
		final float dY = parentCoordinates[1] - this.mY - centerY;
		final double angle = Math.toRadians(-this.mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		return new float[] {(dX * cos - dY * sin) / this.mScaleX + centerX,
				(dX * sin + dY * cos) / this.mScaleY + centerY};
	}
}
