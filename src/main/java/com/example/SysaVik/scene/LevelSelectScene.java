/*
 * Shows a grid of 24 level buttons driven by DataManager's lock flags, plus a home button. An
 * unlocked level gets a touchable sprite tagged with its level number and a number label. A locked
 * level gets a plain sprite that is not registered for touch. A touch queues clearScene, then
 * either returns to the menu or stores the level in Constants.currentLevelId and opens the game
 * scene.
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
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class LevelSelectScene extends Scene implements Scene.IOnAreaTouchListener{

	private static final String BACK = "back";
	private SysaVik colliderix;
	/**
	 * Indexed by level number 1 to 24, so index 0 is never read and the array needs at least 25
	 * entries.
	 */
	private boolean[] isLevelLockedData;
	
	
	public LevelSelectScene(TextureManager textureManager,final SysaVik colliderix,
			DataManager dataManager, AudioManager audioManager)
	{
		this.colliderix=colliderix;
		setUserData(Constants.LEVEL_SELECT_SCENE);
		
	   setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.levelSelectBgRegion.deepCopy())
	   {
		
		   @Override
		protected void onInitDraw(GL10 pGL) 
		   {
		GLHelper.enableDither(pGL);
		super.onInitDraw(pGL);
		   }
		}));
	   
	   isLevelLockedData=dataManager.getLevelLockData();
	   
	   Sprite levelSelect=new Sprite(250, 20, textureManager.levelSelectRegion.deepCopy());
	   attachChild(levelSelect);
	   
	   // Layout is 4 rows of 6 cells, with x = 87 + 150*column and y = 100 + 110*row; level 8 (row
	   // 1, column 1) lands at (237, 210).
	   float tempX=87;
	   float tempY=100;
	   
	   int levelNumber=1;
	   
	   for (int i = 0; i < 4; i++) 
	   {
		
		for (int j = 0; j < 6; j++) 
		{
			
			Sprite levelSprite;
			if(isLevelLockedData[levelNumber]==false)
			{
				levelSprite=new Sprite(tempX, tempY, textureManager.unlockedLevelRegion.deepCopy());
				// This Integer tag is turned back into the level id by parseInt in onAreaTouched.
				levelSprite.setUserData(levelNumber);
				registerTouchArea(levelSprite);
				
				// Single-digit numbers get a leading space, so 7 is drawn as " 7" to line up with
				// two-digit labels.
				String levelNumberString=""+levelNumber;
				if(levelNumber<10)
				{
					levelNumberString=" "+levelNumber;
				}
				else {
					levelNumberString=""+levelNumber;
				  }
				// The label's z index of 3 puts it above the buttons' 1 once sortChildren runs
				// after all children are attached.
				Text levelNumberText=new Text(tempX+33-1, tempY+33, textureManager.levelSelectFonts, levelNumberString);
				levelNumberText.setZIndex(3);
				attachChild(levelNumberText);
				
			} 
			else 
			{
				// The locked sprite is offset by 30 in each direction from the cell's corner.
				levelSprite=new Sprite(tempX+30, tempY+30, textureManager.lockedLevelRegion.deepCopy());
			}
			
			levelSprite.setZIndex(1);
			attachChild(levelSprite);
			
			tempX+=150;	
			levelNumber++;
		}
		
		tempY+=110;
		tempX=87;
		
	}
	   
	   
	   Sprite sprite = new Sprite(930, 510  , textureManager.homeButtonRegion.deepCopy());
	   sprite.setScale(0.75f);
	   sprite.setUserData(BACK);
	   registerTouchArea(sprite);
	   attachChild(sprite);
	   
	   
	   sortChildren();
		
		
		setOnAreaTouchListener(this);
	   setTouchAreaBindingEnabled(true);
	   
	}
	
	private void clearScene() 
	{
		colliderix.runOnUpdateThread(new Runnable() 
		{
			
			@Override
			public void run() {
			
				
				LevelSelectScene.this.detachChildren();
				LevelSelectScene.this.clearEntityModifiers();
				LevelSelectScene.this.clearTouchAreas();
				LevelSelectScene.this.clearUpdateHandlers();
			}
		});
		
		
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) 
	{
		
		if(pSceneTouchEvent.isActionDown())
		{
			if(pTouchArea instanceof Sprite)
			{
				Sprite touchSprite=(Sprite)pTouchArea;
				String spriteName=touchSprite.getUserData().toString();
				
			   // The scene is cleared before the tag is checked because every registered area
			   // leads to another scene.
			   clearScene();
			   if(spriteName.equalsIgnoreCase(BACK))
			   {
				   
				   colliderix.setScene(Constants.MENU_SCENE);
			   }
			   else
			   {
				   // Any tag other than BACK is a level number, since only unlocked level sprites
				   // and the home button are registered.
				   Constants.currentLevelId=Integer.parseInt(spriteName);
				   colliderix.setScene(Constants.GAME_SCENE);
			   }
			}
		}
		return false;
	}

}
