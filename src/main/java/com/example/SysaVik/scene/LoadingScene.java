/*
 * Shows the loading background, then loads textures and moves to the menu. About two seconds of
 * scene updates after it starts, it loads the game, level-select, menu and game-over textures
 * through TextureManager and switches to the menu scene. The timer then unregisters itself from
 * this scene.
 */
package com.example.SysaVik.scene;

import com.example.SysaVik.SysaVik;
import com.example.SysaVik.common.Constants;
import com.example.SysaVik.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.util.GLHelper;

public class LoadingScene extends Scene {

	public LoadingScene(final TextureManager textureManager,final SysaVik colliderix) {
		
		setUserData(Constants.LOADING_SCENE); 
		
		setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.loadingBgRegion.deepCopy())
		{
			
			@Override
			protected void onInitDraw(GL10 pGL) 
			{
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
			
		}));

		
		
		
		registerUpdateHandler(new TimerHandler(2.0f,new ITimerCallback() 
		{
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				// These textures are loaded before setScene, so the menu and any scene opened from
				// it can use their regions.
				textureManager.loadGameTexture();
				textureManager.loadLevelSelectTexture();
				textureManager.loadMenuTexture();
				textureManager.loadGameOverTexture();
				
				colliderix.setScene(Constants.MENU_SCENE);			
				LoadingScene.this.unregisterUpdateHandler(pTimerHandler);
				
				
			}
		}));

	}

}
