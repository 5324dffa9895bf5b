/*
 * Blue round game piece with the same life cycle as BlueBox, but backed by a circle body.
 * Construction counts it into Constants.colorObjects, creates the body static or dynamic, turns it
 * to the given angle and ties the sprite to it with a PhysicsConnector. Each frame it checks
 * whether it fell below the camera, which loses the game, or whether the body's user data has
 * become DESTROY or ANIMATE. Either of those unregisters and destroys the body on the update
 * thread; ANIMATE also plays a blast before detaching.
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

/*
*
* 			Blue Color Round Class
* 
* */
@SuppressWarnings("deprecation")
public class BlueRound extends Sprite
{

	/**
	 * Guards all three end states, so colorObjects is decremented once at most and the body is
	 * removed only once.
	 */
	private boolean 			isDestroyed = false;
	/**
	 * Created with user data Constants.BLUE. That value must stay non-null, because each frame
	 * compares its toString with DESTROY and ANIMATE.
	 */
	private Body 				blueBallBody;
	private GameScene 			gameScene;
	private PhysicsWorld 		physicsWorld;
	private SysaVik 		colliderix;
	private TiledTextureRegion 	textureRegion;
	private AudioManager		audioManager;
	
	public BlueRound(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, GameScene gameScene, 
						PhysicsWorld physicsWorld, boolean isStatic,
						TiledTextureRegion tiledTextureRegion, SysaVik colliderix, float angle, AudioManager audioManager, TextureManager textureManager) 
	{
		// Deep-copied so this sprite does not share its region instance with TextureManager.
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		this.gameScene = gameScene;
		this.physicsWorld = physicsWorld;
		this.colliderix = colliderix;
		this.textureRegion = tiledTextureRegion;
		this.audioManager = audioManager;
		Constants.colorObjects++;
		
		// Compared with the BlueBox fixture, these values give a higher density, less friction and
		// some bounce (0.3 instead of 0).
		FixtureDef blueFixtureDef = new FixtureDef();
		blueFixtureDef.density = 0.15f;
		blueFixtureDef.friction = 0.1f;
		blueFixtureDef.restitution = 0.3f;
		this.setRotation(angle);
		// Bolts go at the corners of the sprite's bounding square, not on the circle. A 128 by 128
		// round places them at (0,0), (0,102), (102,0) and (102,102).
		if(isStatic)
		{
			blueBallBody = PhysicsFactory.createCircleBody(physicsWorld, this, BodyDef.BodyType.StaticBody, blueFixtureDef);
			
			attachChild(new Bolt(0, 0, textureManager.dot.getWidth(), textureManager.dot.getHeight(), textureManager.dot));
			attachChild(new Bolt(0, getHeight() - 26, textureManager.dot.getWidth(), textureManager.dot.getHeight(), textureManager.dot));
			attachChild(new Bolt(0 + getWidth() - 26, 0, textureManager.dot.getWidth(), textureManager.dot.getHeight(), textureManager.dot));
			attachChild(new Bolt(0 + getWidth() - 26, 0 + getHeight() - 26, textureManager.dot.getWidth(), textureManager.dot.getHeight(), textureManager.dot));
		} else {
			blueBallBody = PhysicsFactory.createCircleBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, blueFixtureDef);
		}
		blueBallBody.setUserData(Constants.BLUE);
		setUserData(blueBallBody);
		// Turns the circle body to the sprite's angle in radians about its own world centre, so
		// sprite and body start in step.
		blueBallBody.setTransform(blueBallBody.getWorldCenter(), MathUtils.degToRad(angle) );
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, blueBallBody, true, true));
	}

	@SuppressWarnings("synthetic-access")
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		// Past the bottom of the camera the game is lost and the game-over scene is shown. This
		// path leaves colorObjects untouched.
		if(this.getY() > Constants.CAMERA_HEIGHT && !isDestroyed)
		{
			isDestroyed = true;
			Constants.gameStatus = Constants.LOST;
			gameScene.clearScene();
			colliderix.setScene(Constants.GAME_OVER_SCENE);
			clearUpdateHandlers();
		}
		if(blueBallBody.getUserData().toString().equalsIgnoreCase(Constants.DESTROY) && !isDestroyed)
		{
			System.out.println("round destroyed");
			Constants.colorObjects--;
			isDestroyed = true;
			// The connector is looked up and removed before the body is destroyed, and all of it
			// runs on the update thread, outside the physics step.
			colliderix.runOnUpdateThread(new Runnable() 
			{
				public void run() 
				{
					final PhysicsConnector facePhysicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(BlueRound.this);
					physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					physicsWorld.destroyBody(blueBallBody);
					detachSelf();
				}
			});
			clearUpdateHandlers();
		}
		
		if(blueBallBody.getUserData().toString().equalsIgnoreCase(Constants.ANIMATE) && !isDestroyed)
		{
			System.out.println("round animate");
			isDestroyed = true;
			Constants.colorObjects--;
			// Hidden at once but left attached until the blast finishes, so the blast callback can
			// still detach it.
			this.setVisible(false);
			colliderix.runOnUpdateThread(new Runnable() 
			{
				public void run() 
				{
					final PhysicsConnector facePhysicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(BlueRound.this);
					physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					physicsWorld.destroyBody(blueBallBody);
				}
			});
			
			// Centres the tile on the round. With x 50, width 128 and tile width 256, x is 50 -
			// 128 + 64 = -14, putting both centres at 114.
			final AnimatedSprite animatedSprite = new AnimatedSprite(this.getX()-textureRegion.getTileWidth()/2+(this.getWidth()/2), this.getY()-textureRegion.getTileHeight()/2+(this.getHeight()/2), textureRegion.deepCopy());
			gameScene.attachChild(animatedSprite);
			if(Constants.isSoundOn)
			{
				audioManager.colorCollidedSound.play();
			}
			// Plays once at 100 ms per frame. The end callback detaches both sprites on the update
			// thread.
			animatedSprite.animate(100, false, new AnimatedSprite.IAnimationListener() {
				
				@SuppressWarnings("synthetic-access")
				@Override
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
					
					colliderix.runOnUpdateThread(new Runnable() 
					{
						public void run() 
						{
							detachSelf();
							animatedSprite.detachSelf();
						}
					});
				}
			});
			clearUpdateHandlers();
		}
		// Reached after any end state as well, so the engine's normal update of this sprite
		// continues for as long as it stays attached.
		super.onManagedUpdate(pSecondsElapsed);
	}
}
