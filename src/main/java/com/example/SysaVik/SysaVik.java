/*
 * Runs the game as an Android AndEngine activity: it builds a landscape engine around a 1024x600
 * camera, creates the shared texture, audio and preference managers, and shows a loading scene
 * first. Later screens are swapped in through setScene, which builds a new scene from the same
 * managers on every call and keeps it in mScene. The back key reads the current scene's user data
 * as a scene id and steps one screen back, or closes the activity from the menu. onPause and
 * onResume pause the background music and later resume it.
 */
package com.example.SysaVik;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.example.SysaVik.common.Constants;
import com.example.SysaVik.manager.AudioManager;
import com.example.SysaVik.manager.DataManager;
import com.example.SysaVik.manager.TextureManager;
import com.example.SysaVik.scene.GameOverScene;
import com.example.SysaVik.scene.GameScene;
import com.example.SysaVik.scene.LevelSelectScene;
import com.example.SysaVik.scene.LoadingScene;
import com.example.SysaVik.scene.MenuScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class SysaVik extends BaseGameActivity {

	private Camera mCamera;
	private Scene mScene;
	private TextureManager textureManager;
	private AudioManager audioManager;
	private DataManager dataManager;
	private boolean isHomeScreenBgMusicPlaying = false;

	@Override
	public Engine onLoadEngine() {
		// The camera spans 0..CAMERA_WIDTH by 0..CAMERA_HEIGHT in world units, whatever the screen
		// size.
		mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT);
		final Display display = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// RatioResolutionPolicy fits the camera's aspect ratio inside the real display size, and
		// enabling sound and music makes the engine supply the music and sound managers that
		// AudioManager asks for.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						display.getWidth(), display.getHeight()), mCamera)
				.setNeedsSound(true).setNeedsMusic(true);
		// Touch events are handled on the update thread, so scene touch handlers run on the same
		// thread as the engine's updates.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// The managers are created here and not in onLoadEngine because they call getEngine(),
		// which needs the engine returned by that method.
		textureManager = new TextureManager(this);
		textureManager.loadLoadingTexture();
		audioManager = new AudioManager(this);
		dataManager = new DataManager(this);
		System.out.println("on load resource");
	}

	@Override
	public Scene onLoadScene() {
		// mScene always holds the scene on screen, because onKeyDown reads its user data to decide
		// where back goes.
		mScene = new LoadingScene(textureManager, this);
		return mScene;
	}
	
	/**
	 * Builds a new scene for each known id. An id that matches no case, such as LOADING_SCENE (0),
	 * leaves mScene unchanged, and that scene is set on the engine again.
	 */
	public void setScene(int sceneId) {

		switch (sceneId) {
		case Constants.MENU_SCENE:
			mScene = new MenuScene(textureManager, this, audioManager,
					dataManager);
			break;
		case Constants.LEVEL_SELECT_SCENE:
			mScene = new LevelSelectScene(textureManager, this, dataManager,
					audioManager);
			break;
		case Constants.GAME_SCENE:
			mScene = new GameScene(textureManager, this, dataManager,
					audioManager);
			break;
		case Constants.GAME_OVER_SCENE:
			mScene = new GameOverScene(textureManager, this, dataManager,
					audioManager);
			break;
		}
		getEngine().setScene(mScene);
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		boolean handled = false;
		if ((pKeyCode == KeyEvent.KEYCODE_BACK)
				&& (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			// The current scene's user data must be non-null and its text must parse as an
			// integer. For example, "2" gives LEVEL_SELECT_SCENE, so back leads to the menu.
			int sceneId = Integer.parseInt(mScene.getUserData().toString());
			switch (sceneId) {
			case Constants.MENU_SCENE:
				finish();
				break;
			case Constants.LEVEL_SELECT_SCENE:
				setScene(Constants.MENU_SCENE);
				break;
			case Constants.GAME_SCENE:
				setScene(Constants.LEVEL_SELECT_SCENE);
				break;
			case Constants.GAME_OVER_SCENE:
				setScene(Constants.LEVEL_SELECT_SCENE);
				break;
			}

			// The back key counts as handled even when the id matches no case, so the system never
			// acts on it while the game runs.
			handled = true;
		}
		return handled;
	}

	protected void onPause() {
		System.out.println("on pause");
		// The flag is cleared first, so a pause while the music is silent does not make onResume
		// start it.
		isHomeScreenBgMusicPlaying = false;
		// The null check covers a pause that comes before onLoadResources has created the audio
		// manager.
		if (audioManager != null && Constants.isSoundOn && audioManager.bgMusic.isPlaying()) {
			audioManager.bgMusic.pause();
			isHomeScreenBgMusicPlaying = true;
		}
		System.gc();
		super.onPause();
	}

	protected void onResume() {
		System.out.println("on resume");
		if (audioManager != null && Constants.isSoundOn
				&& isHomeScreenBgMusicPlaying) {
			audioManager.bgMusic.resume();
		}
		super.onResume();

	}

}
