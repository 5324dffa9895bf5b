/*
 * A red round sprite driven by a Box2D circle body, which is either static (with four corner Bolt
 * children) or dynamic, with a PhysicsConnector moving the sprite. Construction increments
 * Constants.colorObjects and tags the body with Constants.RED. Each frame, onManagedUpdate either
 * ends the game when the sprite falls below the camera, or removes it once the body's tag reads
 * DESTROY (silently) or ANIMATE (with a one-shot animation and sound). isDestroyed lets only the
 * first of these run. Every branch that fires also clears the sprite's registered update handlers.
 */
package com.example.SysaVik.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.SysaVik.SysaVik;
import com.example.SysaVik.common.Constants;
import com.example.SysaVik.manager.AudioManager;
import com.example.SysaVik.manager.TextureManager;
import com.example.SysaVik.scene.GameScene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class RedRound extends Sprite {

	private PhysicsWorld physicsWorld;

	private Body redBallBody;
	private GameScene gameScene;
	private SysaVik colliderix;
	private AudioManager audioManager;
	private TiledTextureRegion textureRegion;
	/**
	 * Guards all three branches of onManagedUpdate, so whichever fires first is the only one that
	 * ever runs.
	 */
	private boolean isDestroyed=false;

	public RedRound(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, GameScene gameScene,
			PhysicsWorld physicsWorld, boolean isStatic,
			TiledTextureRegion textureRegion, SysaVik colliderix,
			float rotation, AudioManager audioManager, TextureManager texMan) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());

		this.textureRegion = textureRegion;
		this.gameScene = gameScene;
		this.physicsWorld = physicsWorld;
		this.colliderix = colliderix;
		this.audioManager = audioManager;
		
		// Shared counter of live colour objects, raised here and lowered only by the DESTROY and
		// ANIMATE branches.
		Constants.colorObjects++;

		// Lightest friction of the three shapes and the most bounce (0.3), suited to a rolling
		// ball.
		FixtureDef redBallFixtureDef = new FixtureDef();
		redBallFixtureDef.density = 0.15f;
		redBallFixtureDef.friction = 0.1f; // 0=smooth;1=roughest;
		redBallFixtureDef.restitution = 0.3f; // 0=no bounce;

		setRotation(rotation);
		if (isStatic) {
			// The circle body is sized from the sprite, so its radius follows the sprite's scaled
			// width.
			redBallBody = PhysicsFactory.createCircleBody(physicsWorld, this,
					BodyDef.BodyType.StaticBody, redBallFixtureDef);
			// Bolts sit at the four corners of the sprite's bounding square, inset 26 px from the
			// right and bottom edges.
			Bolt bolt = new Bolt(0, 0, texMan.dot.getWidth(),
					texMan.dot.getHeight(), texMan.dot);
			this.attachChild(bolt);

			bolt = new Bolt(0, 0 + this.getHeight() - 26,
					texMan.dot.getWidth(), texMan.dot.getHeight(), texMan.dot);
			this.attachChild(bolt);

			bolt = new Bolt(0 + this.getWidth() - 26, 0,
					texMan.dot.getWidth(), texMan.dot.getHeight(), texMan.dot);
			this.attachChild(bolt);

			bolt = new Bolt(0 + this.getWidth() - 26, 0
					+ this.getHeight() - 26,
					texMan.dot.getWidth(), texMan.dot.getHeight(), texMan.dot);
			this.attachChild(bolt);
		} else {
			redBallBody = PhysicsFactory.createCircleBody(physicsWorld, this,
					BodyDef.BodyType.DynamicBody, redBallFixtureDef);
		}
		redBallBody.setUserData(Constants.RED);
		this.setUserData(redBallBody);
		// Rotation, converted from degrees to radians, is applied about the body's world centre,
		// which for a circle only changes its angle.
		redBallBody.setTransform(redBallBody.getWorldCenter(),
				MathUtils.degToRad(rotation));
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				redBallBody, true, true));

	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// On game over the scene is cleared and replaced, and isDestroyed is set so neither
		// removal branch runs afterwards.
		if (this.getY() > Constants.CAMERA_HEIGHT && !isDestroyed) {
			isDestroyed=true;
			Constants.gameStatus=Constants.LOST;
			this.gameScene.clearScene();
			this.colliderix.setScene(Constants.GAME_OVER_SCENE);
			this.clearUpdateHandlers();

		
		}

		// Case-insensitive tag match. Teardown is queued for the update thread, with the connector
		// removed before the body it reads.
		if (redBallBody.getUserData().toString().equalsIgnoreCase(Constants.DESTROY) && !isDestroyed) {
			Constants.colorObjects--;
			isDestroyed=true;
			
			colliderix.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					/*
					 * Will be called at the next start of onManagedUpdate() and
					 * therefor ends up in the updateThread
					 */
					final PhysicsConnector facePhysicsConnector = physicsWorld
							.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(RedRound.this);
					physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					physicsWorld.destroyBody(redBallBody);
					RedRound.this.detachSelf();

				}
			});
			
			// Drops update handlers registered on this sprite once its removal has begun.
			// onManagedUpdate itself keeps running until the sprite is detached.
			this.clearUpdateHandlers();
	
		} else if (redBallBody.getUserData().toString()
				.equalsIgnoreCase(Constants.ANIMATE) && !isDestroyed) {
			isDestroyed=true;
			Constants.colorObjects--;
			// Hidden now; the physics body is destroyed later by the queued runnable.
			this.setVisible(false);
			colliderix.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					/*
					 * Will be called at the next start of onManagedUpdate() and
					 * therefor ends up in the updateThread
					 */
					final PhysicsConnector facePhysicsConnector = physicsWorld
							.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(RedRound.this);
					physicsWorld
							.unregisterPhysicsConnector(facePhysicsConnector);
					physicsWorld.destroyBody(redBallBody);
				}
			});
			
			// The animation is centred on the ball. For x = 300, width 48 and tile width 128: 300
			// - 64 + 24 = 260, so its centre at 324 equals the ball's centre.
			final AnimatedSprite animatedSprite = new AnimatedSprite(this.getX()
					- textureRegion.getTileWidth() / 2 + this.getWidth() / 2,
					this.getY() - textureRegion.getTileHeight() / 2
							+ this.getHeight() / 2, textureRegion.deepCopy());

			this.gameScene.attachChild(animatedSprite);

			if (Constants.isSoundOn) {
				this.audioManager.colorCollidedSound.play();
			}

			// The animation does not loop, and 100 ms per frame sets its length. When it ends, the
			// ball and the animation are detached together on the update thread.
			animatedSprite.animate(100,
					false, new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							

							colliderix.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									RedRound.this.detachSelf();
									animatedSprite.detachSelf();
									
								}
							});
				

						}
					});
			this.clearUpdateHandlers();

		}
		// Called in every case, after any removal has been queued.
		super.onManagedUpdate(pSecondsElapsed);
	}

	

	

}
