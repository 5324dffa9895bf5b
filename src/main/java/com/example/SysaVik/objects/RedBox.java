/*
 * A red box sprite driven by a Box2D box body, which is either static (with a Bolt child near each
 * of its four corners) or dynamic, with a PhysicsConnector moving the sprite. Construction
 * increments Constants.colorObjects and tags the body with Constants.RED. Each frame,
 * onManagedUpdate checks whether the sprite has fallen below the camera and, if so, switches to
 * the game-over scene. Otherwise it watches the body's tag: DESTROY removes the box silently,
 * while ANIMATE hides it, plays a tiled animation and the collision sound, then detaches it.
 * isDestroyed ensures only one of these three outcomes ever runs.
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

public class RedBox extends Sprite {

	private PhysicsWorld physicsWorld;
	private Body redRectBody;
	private GameScene gameScene;
	private SysaVik colliderix;
	private AudioManager audioManager;
	private TiledTextureRegion textureRegion;
	/**
	 * Set by whichever of the game-over, DESTROY or ANIMATE branches runs first, which then blocks
	 * the other two on later frames.
	 */
	private boolean isDestroyed=false;

	public RedBox(final float pX, final float pY, final float pWidth,
			final float pHeight, TextureRegion pTextureRegion,
			PhysicsWorld physicsworld, boolean isStatic,
			TiledTextureRegion textureRegion, GameScene gameScene,
			SysaVik colliderix, float rotation, AudioManager audioManager, TextureManager texMan) {

		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		this.physicsWorld = physicsworld;
		this.textureRegion = textureRegion;
		this.gameScene = gameScene;
		this.colliderix = colliderix;
		this.audioManager = audioManager;
		// Same shared counter as the other colour objects; it is decremented only by the DESTROY
		// and ANIMATE branches.
		Constants.colorObjects++;
	

		// Lighter than the triangle (0.1 against 0.3), rougher, and with no bounce at all.
		FixtureDef redRectFixtureDef = new FixtureDef();
		redRectFixtureDef.density = 0.1f;
		redRectFixtureDef.friction = 0.5f; // 0=smooth;1=roughest;
		redRectFixtureDef.restitution = 0.0f; // 0=no bounce;

		setRotation(rotation);
		// Four bolts, each inset 26 px from the sprite's right or bottom edge, mark the box's
		// corners in local coordinates.
		if (isStatic) {
			System.out.println("static body is created");
			redRectBody = PhysicsFactory.createBoxBody(physicsworld, this,
					BodyDef.BodyType.StaticBody, redRectFixtureDef);

			Bolt bolt = new Bolt(0, 0, texMan.dot.getWidth(), texMan.dot.getHeight(),texMan.dot);
			this.attachChild(bolt);

			bolt = new Bolt(0, 0 + this.getHeight() - 26,texMan.dot.getWidth(), texMan.dot.getHeight(),texMan.dot);
			this.attachChild(bolt);

			bolt = new Bolt(0 + this.getWidth() - 26, 0,texMan.dot.getWidth(), texMan.dot.getHeight(),texMan.dot);
			this.attachChild(bolt);

			bolt = new Bolt(0 + this.getWidth() - 26,0 + this.getHeight() - 26,texMan.dot.getWidth(), texMan.dot.getHeight(),texMan.dot);
			this.attachChild(bolt);
		} else {
			System.out.println("dynamic body is created");
			redRectBody = PhysicsFactory.createBoxBody(physicsworld, this,
					BodyDef.BodyType.DynamicBody, redRectFixtureDef);
		}
		redRectBody.setUserData(Constants.RED);
		this.setUserData(redRectBody);
		// Rotating about the world centre keeps the box's middle fixed while the angle, converted
		// from degrees to radians, is applied.
		redRectBody.setTransform(redRectBody.getWorldCenter(),
				MathUtils.degToRad(rotation));
		this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				redRectBody, true, true));

	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Once this branch sets isDestroyed, the removal branches below no longer run, so
		// colorObjects is not decremented for a box lost off-screen.
		if (this.getY() > Constants.CAMERA_HEIGHT && !isDestroyed) {
			isDestroyed=true;
			Constants.gameStatus=Constants.LOST;
			this.gameScene.clearScene();
			this.colliderix.setScene(Constants.GAME_OVER_SCENE);

		
		}

		// Body tags are compared ignoring case. The counter is lowered on this frame, while the
		// physics teardown and detaching wait for the update thread.
		if (redRectBody.getUserData().toString().equalsIgnoreCase(Constants.DESTROY) && !isDestroyed) {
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
							.findPhysicsConnectorByShape(RedBox.this);
					physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					physicsWorld.destroyBody(redRectBody);
					RedBox.this.detachSelf();

				}
			});
			

			
	
		} else if (redRectBody.getUserData().toString()
				.equalsIgnoreCase(Constants.ANIMATE) && !isDestroyed) {
			isDestroyed=true;
			Constants.colorObjects--;
			// Hidden before the physics teardown is queued, so the box disappears on this frame
			// even though its body lives until the queued runnable runs.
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
							.findPhysicsConnectorByShape(RedBox.this);
					physicsWorld
							.unregisterPhysicsConnector(facePhysicsConnector);
					physicsWorld.destroyBody(redRectBody);
				}
			});
			
			// The animation is centred over the box. For y = 200, height 64 and tile height 96:
			// 200 - 48 + 32 = 184, so the animation spans 184 to 280, whose middle is 232, the
			// box's centre.
			final AnimatedSprite animatedSprite = new AnimatedSprite(this.getX()
					- textureRegion.getTileWidth() / 2 + this.getWidth() / 2,
					this.getY() - textureRegion.getTileHeight() / 2
							+ this.getHeight() / 2, textureRegion.deepCopy());
			this.gameScene.attachChild(animatedSprite);
			if (Constants.isSoundOn) {
				this.audioManager.colorCollidedSound.play();
			}

			// The animation plays once at 100 ms per frame, and its end removes both the hidden
			// box and the animation sprite.
			animatedSprite.animate(100,
					false, new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							/*
							 * Will be called at the next start of
							 * onManagedUpdate() and therefor ends up in the
							 * updateThread
							 */
							colliderix.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									RedBox.this.detachSelf();
									animatedSprite.detachSelf();
									
								}
							});
					
						}
					});

		}
		// Runs after any state change, so this frame's child and handler updates still happen.
		super.onManagedUpdate(pSecondsElapsed);
	}

}
