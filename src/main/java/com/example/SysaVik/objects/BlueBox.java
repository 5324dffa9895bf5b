/*
 * Blue box game piece: a sprite bound to a Box2D box body that checks every frame for three end
 * states. Construction adds it to the shared Constants.colorObjects count, builds a static or
 * dynamic body turned to the given angle, and links sprite and body through a PhysicsConnector.
 * onManagedUpdate ends the game as lost if the box falls below the camera. It removes the body if
 * the body's user data has become DESTROY, and for ANIMATE it first plays a blast. The isDestroyed
 * flag lets only the first end state to fire take effect.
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
* 			Blue Color Box Class
* 
* */
@SuppressWarnings("deprecation")
public class BlueBox extends Sprite
{
	/**
	 * Its user data starts as Constants.BLUE and is polled every frame. It must stay non-null,
	 * because onManagedUpdate calls toString on it.
	 */
	private Body 				blueRectBody;
	private TiledTextureRegion 	textureRegion;
	private GameScene			gameScene;
	private PhysicsWorld 		physicsWorld;
	/**
	 * Set by whichever end state fires first. It keeps colorObjects from being decremented twice
	 * and the body from being destroyed twice.
	 */
	private boolean 			isDestroyed = false;
	private SysaVik 		colliderix;
	private AudioManager		audioManager;
	
	public BlueBox(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
							PhysicsWorld physicsWorld, boolean isStatic,
							GameScene gameScene, TiledTextureRegion tiledTextureRegion,
							SysaVik colliderix, float angle, AudioManager audioManager, TextureManager textureManager) 
	{
		// The deep copy gives this sprite its own region instead of sharing the instance held by
		// TextureManager.
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		
		this.textureRegion = tiledTextureRegion;
		this.gameScene = gameScene;
		this.physicsWorld = physicsWorld;
		this.colliderix = colliderix;
		this.audioManager = audioManager;
		// Shared count of live coloured pieces. The DESTROY and ANIMATE paths each decrement it
		// once; falling off the screen does not.
		Constants.colorObjects++;
		
		FixtureDef blueFixtureDef = new FixtureDef();
		blueFixtureDef.density = 0.1f;
		blueFixtureDef.friction = 0.5f;
		blueFixtureDef.restitution = 0.0f;
		this.setRotation(angle);
		// Static boxes get four Bolt children, inset 26 from the far edges. A 256 by 256 box puts
		// them at (0,0), (0,230), (230,0) and (230,230) in its own coordinates.
		if(isStatic)
		{
			blueRectBody = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.StaticBody, blueFixtureDef);
			attachChild(new Bolt(0, 0, textureManager.dot.getWidth(), textureManager.dot.getHeight(), textureManager.dot));
			attachChild(new Bolt(0, getHeight() - 26, textureManager.dot.getWidth(), textureManager.dot.getHeight(), textureManager.dot));
			attachChild(new Bolt(0 + getWidth() - 26, 0, textureManager.dot.getWidth(), textureManager.dot.getHeight(), textureManager.dot));
			attachChild(new Bolt(0 + getWidth() - 26, 0 + getHeight() - 26, textureManager.dot.getWidth(), textureManager.dot.getHeight(), textureManager.dot));
		} else {
			blueRectBody = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, blueFixtureDef);
		}
		blueRectBody.setUserData(Constants.BLUE);
		setUserData(blueRectBody);
		// Turns the body about its world centre to the sprite's angle, converted to radians, so
		// both start aligned. The connector then makes the sprite follow the body's position and
		// rotation.
		blueRectBody.setTransform(blueRectBody.getWorldCenter(), MathUtils.degToRad(angle) );
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, blueRectBody, true, true));
	}
	
	@SuppressWarnings("synthetic-access")
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		// Sinking past CAMERA_HEIGHT ends the level as lost and switches to the game-over scene,
		// leaving colorObjects unchanged.
		if(this.getY() > Constants.CAMERA_HEIGHT && !isDestroyed)
		{
			Constants.gameStatus = Constants.LOST;
			isDestroyed = true;
			gameScene.clearScene();
			colliderix.setScene(Constants.GAME_OVER_SCENE);

			clearUpdateHandlers();
		}
		
		//box destroy
		if(blueRectBody.getUserData().toString().equalsIgnoreCase(Constants.DESTROY) && !isDestroyed)
		{
			
			Constants.colorObjects--;
			isDestroyed = true;
			// Removal is deferred with runOnUpdateThread so the body is not destroyed inside the
			// physics step that may still be iterating bodies.
			colliderix.runOnUpdateThread(new Runnable() 
			{
				public void run() 
				{
					final PhysicsConnector facePhysicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(BlueBox.this);
					physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					physicsWorld.destroyBody(blueRectBody);
					detachSelf();
				}
			});
			clearUpdateHandlers();
		}
		
		//box animate
		if(blueRectBody.getUserData().toString().equalsIgnoreCase(Constants.ANIMATE) && !isDestroyed)
		{
			this.setVisible(false);
			isDestroyed = true;
			Constants.colorObjects--;
			colliderix.runOnUpdateThread(new Runnable() 
			{
				public void run() 
				{
					final PhysicsConnector facePhysicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(BlueBox.this);
					physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					physicsWorld.destroyBody(blueRectBody);
				}
			});
			
			// Centres the blast tile on the box. With x 100, width 128 and tile width 256, x
			// becomes 100 - 128 + 64 = 36, so both centres sit at 164.
			final AnimatedSprite animatedSprite = new AnimatedSprite(this.getX()-textureRegion.getTileWidth()/2+(this.getWidth()/2), this.getY()-textureRegion.getTileHeight()/2+(this.getHeight()/2), textureRegion.deepCopy());
			gameScene.attachChild(animatedSprite);
			if(Constants.isSoundOn)
			{
				audioManager.colorCollidedSound.play();
			}
			// Each frame shows for 100 ms and the animation does not loop. Only when it ends are
			// the hidden box and the blast detached, again on the update thread.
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
		super.onManagedUpdate(pSecondsElapsed);
	}
}
