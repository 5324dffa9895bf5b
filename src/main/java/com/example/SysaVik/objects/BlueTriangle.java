/*
 * A blue triangular sprite driven by a Box2D triangle body, which is either static (with three
 * Bolt children attached) or dynamic; a PhysicsConnector makes the sprite follow the body.
 * Construction increments Constants.colorObjects and tags the body with Constants.BLUE. Each
 * frame, onManagedUpdate switches to the game-over scene once the sprite falls below the camera,
 * and reads the body's tag to remove the triangle. A DESTROY tag removes the body and sprite
 * silently. An ANIMATE tag hides the sprite, plays a tiled animation and the collision sound, then
 * detaches both, with the physics work queued through runOnUpdateThread.
 */
package com.example.SysaVik.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.SysaVik.SysaVik;
import com.example.SysaVik.common.Constants;
import com.example.SysaVik.manager.AudioManager;
import com.example.SysaVik.manager.TextureManager;
import com.example.SysaVik.scene.GameScene;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class BlueTriangle extends Sprite {

	private Body blueTriangleBody;
	private PhysicsWorld physicsWorld;
	private GameScene gameScene;
	/**
	 * Used to switch scenes and to queue work onto the engine's update thread.
	 */
	private SysaVik colliderix;
	private AudioManager audioManager;
	/**
	 * Tiled region played as the removal animation when the body's tag becomes ANIMATE.
	 */
	private TiledTextureRegion textureRegion;
	private boolean isDestroyed=false;

	public BlueTriangle(final float pX, final float pY, final float pWidth,
			final float pHeight, TextureRegion pTextureRegion,
			GameScene gameScene, PhysicsWorld physicsworld, boolean isStatic,
			TiledTextureRegion textureRegion, SysaVik colliderix,
			float rotation, AudioManager audioManager, TextureManager texMan) {

		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		this.gameScene = gameScene;
		this.physicsWorld = physicsworld;
		this.colliderix = colliderix;
		this.textureRegion = textureRegion;
		this.audioManager = audioManager;
		// Shared counter of live colour objects: each instance adds one here and subtracts one
		// when its tag starts its removal.
		Constants.colorObjects++;
		
		setRotation(rotation);
		FixtureDef blueTriangleFixtureDef = new FixtureDef();
		blueTriangleFixtureDef.density = 0.3f;
		blueTriangleFixtureDef.friction = 0.2f; // 0=smooth;1=roughest;
		blueTriangleFixtureDef.restitution = 0.2f; // 0=no bounce;

		// Static triangles get three Bolt children placed in the sprite's local pixel coordinates:
		// one near the apex and one near each bottom corner. Dynamic triangles get none.
		if (isStatic) {
			blueTriangleBody = this.createTriangleBody(physicsworld, this,
					BodyDef.BodyType.StaticBody, blueTriangleFixtureDef);
			// The top bolt is offset 13 px left of the horizontal middle, half of the 26 px inset
			// used for the two bottom bolts.
			Bolt bolt = new Bolt(
					0 + this.getWidth() / 2 - 13, 0,
					texMan.dot.getWidth(), texMan.dot.getHeight(),
					texMan.dot);
			this.attachChild(bolt);

			bolt = new Bolt(0, 0 + this.getHeight() - 26, texMan.dot.getWidth(), texMan.dot.getHeight(),texMan.dot);
			this.attachChild(bolt);

			bolt = new Bolt(0 + this.getWidth() - 26, 0+ this.getHeight() - 26, texMan.dot.getWidth(), texMan.dot.getHeight(),texMan.dot);
			this.attachChild(bolt);
		} else {
			blueTriangleBody = this.createTriangleBody(physicsworld, this,
					BodyDef.BodyType.DynamicBody, blueTriangleFixtureDef);
		}

		// The body's user data is a string tag read back every frame in onManagedUpdate; removal
		// starts when it equals DESTROY or ANIMATE, ignoring case. The sprite's user data holds
		// the body, so whatever holds the sprite can reach it.
		blueTriangleBody.setUserData(Constants.BLUE);
		setUserData(blueTriangleBody);
		// The body is created unrotated, so the sprite's rotation is converted from degrees to
		// radians and applied about the body's position.
		blueTriangleBody.setTransform(blueTriangleBody.getPosition(),
				MathUtils.degToRad(rotation));
		// With both flags true, the connector copies the body's position and angle onto the sprite
		// on every physics step, so from here on the body drives the sprite.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				blueTriangleBody, true, true));
	}

	// Triangle with its apex at the top center, in meters (32 px per meter)
	private Body createTriangleBody(final PhysicsWorld pPhysicsWorld,
			final Shape pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		// For a 64x64 sprite, halfWidth = 64 * 0.5 / 32 = 1 m, giving vertices (0,-1), (1,1) and
		// (-1,1) around the body origin. Scaled size is used, so a scaled sprite gets a matching
		// body.
		final float halfWidth = pShape.getWidthScaled() * 0.5f
				/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfHeight = pShape.getHeightScaled() * 0.5f
				/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float topX = 0;
		float topY = -halfHeight;
		float bottomY = halfHeight;
		float leftX = -halfWidth;
		float rightX = halfWidth;

		// Top, bottom-right, bottom-left gives a positive cross product, which is the
		// counter-clockwise winding Box2D polygons need.
		final Vector2[] TRIANGLE = { new Vector2(topX, topY),
				new Vector2(rightX, bottomY), new Vector2(leftX, bottomY) };

		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				TRIANGLE, pBodyType, pFixtureDef);

	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (this.getY() > Constants.CAMERA_HEIGHT) {
			Constants.gameStatus=Constants.LOST;
			this.gameScene.clearScene();
			this.colliderix.setScene(Constants.GAME_OVER_SCENE);

		
		}

		// isDestroyed makes this branch decrement the counter and queue removal only once.
		if (blueTriangleBody.getUserData().toString()
				.equalsIgnoreCase(Constants.DESTROY) && !isDestroyed) {
		
			isDestroyed=true;
			Constants.colorObjects--;
			// The connector is unregistered before the body is destroyed, so it never reads a dead
			// body. Deferring the removal keeps the body from being destroyed while the physics
			// world is still stepping.
			colliderix.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					/*
					 * Will be called at the next start of onManagedUpdate() and
					 * therefor ends up in the updateThread
					 */
					final PhysicsConnector facePhysicsConnector = physicsWorld
							.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(BlueTriangle.this);
					physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					physicsWorld.destroyBody(blueTriangleBody);
					BlueTriangle.this.detachSelf();

				}
			});
			

			
	
		} else if (blueTriangleBody.getUserData().toString()
				.equalsIgnoreCase(Constants.ANIMATE) && !isDestroyed) {
			isDestroyed=true;
			Constants.colorObjects--;
			colliderix.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					/*
					 * Will be called at the next start of onManagedUpdate() and
					 * therefor ends up in the updateThread
					 */
					
				
						final PhysicsConnector facePhysicsConnector = physicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(BlueTriangle.this);

						physicsWorld
								.unregisterPhysicsConnector(facePhysicsConnector);
						physicsWorld.destroyBody(blueTriangleBody);
				}
			});

			

			// Hidden at once, but kept attached until the animation finishes.
			this.setVisible(false);
			// The animation is centred on the sprite. For x = 100, width 64 and tile width 128:
			// 100 - 64 + 32 = 68, so the animation's centre at 132 matches the sprite's centre.
			final AnimatedSprite animatedSprite = new AnimatedSprite(this
					.getX()
					- textureRegion.getTileWidth() / 2 + this.getWidth() / 2,
					this.getY() - textureRegion.getTileHeight() / 2
							+ this.getHeight() / 2, textureRegion.deepCopy());
			this.gameScene.attachChild(animatedSprite);
			if (Constants.isSoundOn) {
				this.audioManager.colorCollidedSound.play();
			}

			// Each frame lasts 100 ms and the animation does not loop, so onAnimationEnd fires
			// once; then the hidden triangle and the animation are both detached on the update
			// thread.
			animatedSprite.animate(100,
					false, new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							colliderix.runOnUpdateThread(new Runnable() {

								@Override
								public void run() {
									BlueTriangle.this.detachSelf();
									animatedSprite.detachSelf();
								}
							});
						}
					});

		}
		// Called last so children and update handlers still advance on the frame in which removal
		// is queued.
		super.onManagedUpdate(pSecondsElapsed);
	}

	

}
