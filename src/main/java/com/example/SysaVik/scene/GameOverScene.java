/*
 * Builds the end-of-level screen from the shared Constants.gameStatus and
 * Constants.currentLevelId, which are read only in the constructor and so must be set before it
 * runs. A lost level shows a failed banner with home, replay and previous buttons. A won level
 * unlocks the next level through DataManager and shows a completed banner with the same buttons,
 * plus next when a later level exists. Each button is a touch area tagged with a string in its
 * user data; onAreaTouched maps the tag to a target scene, queues clearScene and switches scenes
 * through SysaVik.
 */
package com.example.SysaVik.scene;

import com.example.SysaVik.SysaVik;
import com.example.SysaVik.common.Constants;
import com.example.SysaVik.manager.AudioManager;
import com.example.SysaVik.manager.DataManager;
import com.example.SysaVik.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class GameOverScene extends Scene implements Scene.IOnAreaTouchListener{

	/**
	 * These tags are stored as sprite user data, and onAreaTouched compares them ignoring case.
	 */
	private static final String REPLAY = "REPLAY";
	private static final String PREVIOUS = "PREVIOUS";
	private static final String HOME = "HOME";
	private static final String NEXT = "NEXT";
	private SysaVik colliderix;
	
	
	public GameOverScene(TextureManager textureManager,final SysaVik colliderix,
			DataManager dataManager, AudioManager audioManager)
	{
	
	this.colliderix=colliderix;
		setUserData(Constants.GAME_OVER_SCENE);

		
		setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.gameOverBgRegion.deepCopy()){

			@Override
			protected void onInitDraw(GL10 pGL) 
			{
			  GLHelper.enableDither(pGL);
			  super.onInitDraw(pGL);
			}

		}
		));
		
// When gameStatus matches neither LOST nor WON, only the background is shown and no button is
// registered.
if(Constants.gameStatus.equalsIgnoreCase(Constants.LOST))
{

	Sprite sprite;
	sprite=new Sprite(512-textureManager.levelFailedRegion.getWidth()/2, 100, textureManager.levelFailedRegion.deepCopy());
	attachChild(sprite);
	
	// Replay is placed around x=512 using 1.2 times its half width: a 100-wide button starts at
	// 512-60=452, and the other two buttons are positioned relative to it.
	sprite=new Sprite(512-textureManager.replayButtonRegion.getWidth()/2*1.2f, 300-textureManager.replayButtonRegion.getHeight()/2, textureManager.replayButtonRegion.deepCopy());
	sprite.setUserData(REPLAY);
	registerTouchArea(sprite);
	attachChild(sprite);
	Sprite replaySprite=sprite;
	
	// Previous sits right of replay with a gap of one tenth of replay's width, so for replay at
	// 452 with width 100 it starts at 562.
	sprite=new Sprite(replaySprite.getX()+replaySprite.getWidth()*1.1f,300-textureManager.replayButtonRegion.getHeight()/2, textureManager.backButtonRegion.deepCopy());
	sprite.setUserData(PREVIOUS);
	registerTouchArea(sprite);
	attachChild(sprite);
	
	// Home goes left of replay, offset by 1.1 times its own width.
	sprite=new Sprite(replaySprite.getX()-textureManager.homeButtonRegion.getWidth()*1.1f,300-textureManager.replayButtonRegion.getHeight()/2, textureManager.homeButtonRegion);
	sprite.setUserData(HOME);
	registerTouchArea(sprite);
	attachChild(sprite);
}
else if(Constants.gameStatus.equalsIgnoreCase(Constants.WON))
	{
		// The next level's id; it is passed to setLevelUnlocked only when a level after this one
		// exists.
		int nextLevel=Constants.currentLevelId+1;
		
		// unlock the next level unless this was the last one (24).
		if(Constants.currentLevelId<24)
		{
			dataManager.setLevelUnlocked(nextLevel);
		}
		
		Sprite sprite=new Sprite(512-textureManager.levelCompleteRegion.getWidth()/2, 100, textureManager.levelCompleteRegion.deepCopy());
		attachChild(sprite);

		// In this layout replay starts at x=512, previous is chained leftwards from it and home
		// leftwards from previous, each offset by 1.1 times its own width.
		sprite=new Sprite(512, 300-textureManager.replayButtonRegion.getHeight()/2, textureManager.replayButtonRegion.deepCopy());
		sprite.setUserData(REPLAY);
		registerTouchArea(sprite);
		attachChild(sprite);
		// Kept because sprite is reassigned below and the next button has to be placed right of
		// replay.
		Sprite replaySprite=sprite;

		sprite=new Sprite(sprite.getX()-textureManager.backButtonRegion.getWidth()*1.1f, 300-textureManager.replayButtonRegion.getHeight()/2, textureManager.backButtonRegion.deepCopy());
		sprite.setUserData(PREVIOUS);
		registerTouchArea(sprite);
		attachChild(sprite);

		sprite=new Sprite(sprite.getX()-textureManager.homeButtonRegion.getWidth()*1.1f,300-textureManager.replayButtonRegion.getHeight()/2, textureManager.homeButtonRegion);
		sprite.setUserData(HOME);
		registerTouchArea(sprite);
		attachChild(sprite);

	
	
	// This is the same bound as the unlock above, so level 24 shows no next button and NEXT can
	// never push the level id past it.
	if(Constants.currentLevelId<24)
	{
		sprite=new Sprite(replaySprite.getX()+replaySprite.getWidth()*1.1f, 300-textureManager.replayButtonRegion.getHeight()/2, textureManager.nextButtonRegion.deepCopy());
		sprite.setUserData(NEXT);
		registerTouchArea(sprite);
		attachChild(sprite);
	}	

	
	}
	
// With binding on, a touch that starts on a button keeps being delivered to that button while the
// finger moves.
setOnAreaTouchListener(this);
setTouchAreaBindingEnabled(true);


		
	}

	private void clearScene() 
	{
		// The detach and clear steps are queued on the engine's update thread. They therefore run
		// after onAreaTouched has already called setScene, and the scene graph is not changed
		// during touch dispatch.
		colliderix.runOnUpdateThread(new Runnable() 
		{
			
			@Override
			public void run() {
	
		
				GameOverScene.this.detachChildren();
				GameOverScene.this.clearEntityModifiers();
				GameOverScene.this.clearTouchAreas();
				GameOverScene.this.clearUpdateHandlers();
			}
		});
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) 
	{
		
		// Only the first contact of a touch acts, so one tap triggers one transition.
		if(pSceneTouchEvent.isActionDown())
		{
			if(pTouchArea instanceof Sprite)
			{
				Sprite touchSprite=(Sprite)pTouchArea;
				String spriteName=touchSprite.getUserData().toString();
				
			if(spriteName.equalsIgnoreCase(REPLAY))
			{
				clearScene();
				colliderix.setScene(Constants.GAME_SCENE);
			}
			else if(spriteName.equalsIgnoreCase(PREVIOUS))
			{
				clearScene();
				colliderix.setScene(Constants.LEVEL_SELECT_SCENE);
			}
			else if(spriteName.equalsIgnoreCase(NEXT))
			{
				clearScene();
				// NEXT advances the shared level id before switching, so the game scene that opens
				// next reads the following level; for example, level 5 becomes 6.
				Constants.currentLevelId = Constants.currentLevelId+1;
				colliderix.setScene(Constants.GAME_SCENE);
			}
			else if(spriteName.equalsIgnoreCase(HOME))
			{
				clearScene();
				colliderix.setScene(Constants.MENU_SCENE);
			}
				
			}
		}
		
		
		// The touch is always reported as unhandled, even after a transition.
		return false;
	}
	
}
