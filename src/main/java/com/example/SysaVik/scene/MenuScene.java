/*
 * Main menu with a play button that opens level select and a two-tile sound toggle. The toggle's
 * starting tile and Constants.isSoundOn both come from DataManager's saved value. Each tap on the
 * toggle flips the tile, the shared flag and the saved value together, and pauses the background
 * music when sound is turned off. Only play leaves the scene, and it queues clearScene first.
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
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class MenuScene extends Scene implements Scene.IOnAreaTouchListener{

	private SysaVik colliderix;
	private static final String PLAY = "play";
	private static final String SOUND = "sound";
	
	private Sprite playButton;
	/**
	 * Tile 0 means sound on and tile 1 means sound off; onAreaTouched reads the current tile to
	 * decide which way to flip.
	 */
	private AnimatedSprite soundSprite;
	
	private DataManager dataManager;
	private AudioManager audioManager;
	
	 public MenuScene(TextureManager textureManager, final SysaVik colliderix,
			 final AudioManager audioManager, final DataManager dataManager)
	{
		this.colliderix=colliderix;
		setUserData(Constants.MENU_SCENE);
		
		setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.menuBgRegion.deepCopy())
		{
			
			@Override
			protected void onInitDraw(GL10 pGL)
			{
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));
		
		this.audioManager=audioManager;
		this.dataManager=dataManager;
	
	
		playButton=new Sprite(770, 400, textureManager.playButtonRegion.deepCopy());
		playButton.setUserData(PLAY);
		attachChild(playButton);
		registerTouchArea(playButton);
		
		 soundSprite = new AnimatedSprite(20, 490, textureManager.soundRegion.deepCopy());
		 soundSprite.setUserData(SOUND);
		
		
		attachChild(soundSprite);
		registerTouchArea(soundSprite);
		
		// When sound is saved as on, the background music is set to loop; this constructor does
		// not start playback.
		if(dataManager.getSoundValue()==true)
		{
			soundSprite.setCurrentTileIndex(0);
			audioManager.bgMusic.setLooping(true);
			Constants.isSoundOn=true;

		}
		else
		{
			soundSprite.setCurrentTileIndex(1);
			Constants.isSoundOn=false;

		}
		
		setOnAreaTouchListener(this);
		setTouchAreaBindingEnabled(true);
	}
	
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) 
	{
		
		
		// Only the first contact of a touch is handled, so a held finger does not toggle sound
		// repeatedly.
		if(pSceneTouchEvent.isActionDown())
		{
			if(pTouchArea instanceof Sprite)
			{
				Sprite touchSprite=(Sprite)pTouchArea;
				String spriteName=touchSprite.getUserData().toString();
				if(spriteName.equalsIgnoreCase(PLAY))
				{
					
					clearScene();
					// open the level selection
					colliderix.setScene(Constants.LEVEL_SELECT_SCENE);
					// Returning true reports the touch as handled; every other touch falls through
					// to false.
					return true;
				}
			}
			else if(pTouchArea instanceof AnimatedSprite)
			{
				AnimatedSprite touchSprite=(AnimatedSprite)pTouchArea;
				String spriteName=touchSprite.getUserData().toString();
				if(spriteName.equalsIgnoreCase(SOUND))
				{
					if(touchSprite.getCurrentTileIndex()==0)
					{
						touchSprite.setCurrentTileIndex(1);
						Constants.isSoundOn=false;
						audioManager.bgMusic.pause();
						dataManager.setSoundValue(false);
					}
					else 
					{
						touchSprite.setCurrentTileIndex(0);
						Constants.isSoundOn=true;
						dataManager.setSoundValue(true);
					}
					return true;
					
				}
			}
				
		}
return false;
	}
	
	
	private void clearScene() 
	{
		// These steps are queued on the update thread, so detaching and clearing happen after
		// setScene has been called and outside touch dispatch.
		colliderix.runOnUpdateThread(new Runnable() 
		{
			
			@Override
			public void run() {

				MenuScene.this.detachChildren();
				MenuScene.this.clearEntityModifiers();
				MenuScene.this.clearTouchAreas();
				MenuScene.this.clearUpdateHandlers();
			}
		});
	}
	
}
