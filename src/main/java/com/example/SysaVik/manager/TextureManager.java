/*
 * Loads each screen's images and fonts on demand into public fields that scenes and game objects
 * read directly. Each load method first points BitmapTextureAtlasTextureRegionFactory at its own
 * asset folder (game/, menu/, levelselect/, loading/ or gameover/), then fills that screen's
 * fields through Utility with the SysaVik instance given to the constructor. The base path is
 * global to the factory, so each method's relative paths resolve only after its own
 * setAssetBasePath call, and that call must stay first. A field stays null until the method that
 * assigns it has run.
 */
package com.example.SysaVik.manager;

import android.graphics.Color;

import com.example.SysaVik.SysaVik;
import com.example.SysaVik.common.Utility;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/*
 * 
 * 			Texture Loading class
 * 
 * */

public class TextureManager 
{
	/**
	 * Handed to every Utility load call, so the load methods themselves need no arguments.
	 */
	private SysaVik colliderix;

	public TextureManager(SysaVik colliderix)
	{
		this.colliderix = colliderix;
	}
	
	//Menu Texture
	public TextureRegion 		menuBgRegion;
	public TextureRegion 		playButtonRegion;
	public TiledTextureRegion 	soundRegion;
	
	//levelselect Texture 
	public TextureRegion 		levelSelectBgRegion;
	public TiledTextureRegion 	levelSelectButtonRegion;
	public TextureRegion 		levelSelectRegion;
	public TextureRegion 		lockedLevelRegion;
	public TextureRegion 		unlockedLevelRegion;
	public TextureRegion 		levelPressedIconRegion;
	public Font 				levelSelectFonts;
	
	//loading Texture
	public TextureRegion 		loadingBgRegion;
	
	//gameover ScreenTexture 
	public TextureRegion 		gameOverBgRegion;
	public TextureRegion 		nextButtonRegion;
	public TextureRegion 		replayButtonRegion;
	public TextureRegion 		homeButtonRegion;
	public TextureRegion 		backButtonRegion;
	public TextureRegion 		levelFailedRegion;
	public TextureRegion 		levelCompleteRegion;
	public Font 				gameOverFonts;
	
	//gameScene Texture 
	public TextureRegion 		gameBgRegion;
	
	/**
	 * Filled only by loadGameTexture; the BlueBox and BlueRound constructors read dot's width and
	 * height for the bolts on static bodies, so that method must have run before either is built.
	 */
	public TextureRegion 		blueBox;
	public TextureRegion 		blueBox1;
	public TextureRegion 		blueBox2;
	
	public TextureRegion 		blueRound;
	
	public TextureRegion 		blueTriangle;
	
	public TextureRegion 		dot;
	
	public TextureRegion 		redBox;
	public TextureRegion 		redBox1;
	public TextureRegion 		redBox2;
			
	public TextureRegion 		redRound;
	
	public TextureRegion 		redTriangle;
	
	public TextureRegion 		rockBox;	
	public TextureRegion 		rockBox1;	
	public TextureRegion 		rockBox2;
	public TextureRegion 		rockBox3;
	public TextureRegion 		rockBox4;
	public TextureRegion 		rockBox5;	
	
	public TextureRegion 		rockTriangle;
	public TextureRegion 		rockTriangle1;
	public TextureRegion 		rockTriangle2;
	
	public TextureRegion 		woodBox;
	public TextureRegion 		woodBox1;
	public TextureRegion 		woodBox2;
	public TextureRegion 		woodBox3;
	public TextureRegion 		woodBox4;
	public TextureRegion 		woodBox5;
	
	public TextureRegion 		woodTriangle;
	public TextureRegion 		woodTriangle1;
	public TextureRegion 		woodTriangle2;
	
	/**
	 * Tiled blast sheets; BlueBox and BlueRound deep-copy the tiled region they are given and play
	 * it once, centred on the piece, when it breaks.
	 */
	public TiledTextureRegion 	blueBlastRegion;
	public TiledTextureRegion 	redBlastRegion;
	public TiledTextureRegion 	stoneBlastRegion;
	public TiledTextureRegion 	woodBlastRegion;
	
	public Font 				gameSceneFonts1;
	public Font 				gameSceneFonts2;
	
	/**
	 * Loaded from the 1_ prefixed files that sit beside the plain rock and wood triangle images,
	 * with the same size arguments as their unprefixed counterparts.
	 */
	public TextureRegion 		rockTriangleRight;
	public TextureRegion 		rockTriangleRight1;
	public TextureRegion 		rockTriangleRight2;
	
	public TextureRegion 		woodTriangleRight;
	public TextureRegion 		woodTriangleRight1;
	public TextureRegion 		woodTriangleRight2;
	

	/**
	 * Sets the base path to game/ so every relative path below resolves under it. Calling it again
	 * reassigns every field here with whatever Utility returns.
	 */
	public void loadGameTexture()
	{
		// Must come before the loads, because the factory's base path may still hold another
		// screen's folder from an earlier loader.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
		
		gameBgRegion = Utility.loadTexture(1024, 1024, "bg/bg.png", colliderix);
		
		blueBox = Utility.loadTexture(256, 256, "object/blue_box.png", colliderix);
		blueBox1 = Utility.loadTexture(256, 128, "object/blue_box1.png", colliderix);
		blueBox2 = Utility.loadTexture(128, 128, "object/blue_box2.png", colliderix);
		
		blueRound = Utility.loadTexture(128, 128, "object/blue_round.png", colliderix);
		
		blueTriangle = Utility.loadTexture(256, 256, "object/blue_triangle.png", colliderix);
		
		dot = Utility.loadTexture(32, 32, "object/dot.png", colliderix);
		
		redBox = Utility.loadTexture(256, 256, "object/red_box.png", colliderix);
		redBox1 = Utility.loadTexture(256, 256, "object/red_box1.png", colliderix);
		redBox2 = Utility.loadTexture(256, 256, "object/red_box2.png", colliderix);
				
		redRound = Utility.loadTexture(128, 128, "object/red_round.png", colliderix);
		
		redTriangle = Utility.loadTexture(256, 256, "object/red_triangle.png", colliderix);
		
		rockBox = Utility.loadTexture(256, 128, "object/rock_box.png", colliderix);	
		rockBox1 = Utility.loadTexture(128, 128, "object/rock_box1.png", colliderix);	
		rockBox2 = Utility.loadTexture(32, 256, "object/rock_box2.png", colliderix);
		rockBox3 = Utility.loadTexture(128, 64, "object/rock_box3.png", colliderix);
		rockBox4 = Utility.loadTexture(128, 64, "object/rock_box4.png", colliderix);
		rockBox5 = Utility.loadTexture(128, 64, "object/rock_box5.png", colliderix);	
		
		rockTriangle = Utility.loadTexture(256, 128, "object/rock_triangle.png", colliderix);
		rockTriangle1 = Utility.loadTexture(128, 128, "object/rock_triangle1.png", colliderix);
		rockTriangle2 = Utility.loadTexture(128, 128, "object/rock_triangle2.png", colliderix);
		
		woodBox = Utility.loadTexture(256, 128, "object/wood_box.png", colliderix);
		woodBox1 = Utility.loadTexture(128, 128, "object/wood_box1.png", colliderix);
		woodBox2 = Utility.loadTexture(32, 256, "object/wood_box2.png", colliderix);
		woodBox3 = Utility.loadTexture(64, 64, "object/wood_box3.png", colliderix);
		woodBox4 = Utility.loadTexture(128, 64, "object/wood_box4.png", colliderix);
		woodBox5 = Utility.loadTexture(128, 64, "object/wood_box5.png", colliderix);
		
		woodTriangle = Utility.loadTexture(256, 128, "object/wood_triangle.png", colliderix);
		woodTriangle1 = Utility.loadTexture(128, 128, "object/wood_triangle1.png", colliderix);
		woodTriangle2 = Utility.loadTexture(128, 128, "object/wood_triangle2.png", colliderix);
		
		// Each sheet is given 1024 by 1024 and the tile arguments 4 and 4. BlueBox and BlueRound
		// place the blast using getTileWidth and getTileHeight, so these arguments decide where
		// the animation is centred.
		blueBlastRegion = Utility.loadTiledTexture(1024, 1024, 4, 4, "Animations/blue.png", colliderix);
		redBlastRegion = Utility.loadTiledTexture(1024, 1024, 4, 4, "Animations/red.png", colliderix);
		stoneBlastRegion = Utility.loadTiledTexture(1024, 1024, 4, 4, "Animations/stone.png", colliderix);
		woodBlastRegion = Utility.loadTiledTexture(1024, 1024, 4, 4, "Animations/wood.png", colliderix);
		
		rockTriangleRight = Utility.loadTexture(256, 128, "object/1_rock_triangle.png", colliderix);
		rockTriangleRight1 = Utility.loadTexture(128, 128, "object/1_rock_triangle1.png", colliderix);
		rockTriangleRight2 = Utility.loadTexture(128, 128, "object/1_rock_triangle2.png", colliderix);
		
		woodTriangleRight = Utility.loadTexture(256, 128, "object/1_wood_triangle.png", colliderix);
		woodTriangleRight1 = Utility.loadTexture(128, 128, "object/1_wood_triangle1.png", colliderix);
		woodTriangleRight2 = Utility.loadTexture(128, 128, "object/1_wood_triangle2.png", colliderix);
		
		// The game-scene font is loaded with size argument 30 in black, under the game/ base path
		// just set.
		gameSceneFonts1 = Utility.loadFont(30, Color.BLACK, colliderix);
	}
	
	/**
	 * Uses menu/ as its folder, so bg/splash.png here is a different file from the one
	 * loadLoadingTexture reads under loading/.
	 */
	public void loadMenuTexture()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");
		menuBgRegion = Utility.loadTexture(1024, 1024, "bg/splash.png", colliderix);
		playButtonRegion = Utility.loadTexture(256, 256, "play.png", colliderix);
		soundRegion = Utility.loadTiledTexture(256, 128, 2, 1, "sound.png", colliderix);
	}
	
	public void loadLevelSelectTexture()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelselect/");
		// The same relative name bg/bg.png is read by the game, level-select and game-over
		// loaders; only the base path set just above tells them apart.
		levelSelectBgRegion = Utility.loadTexture(1024, 1024, "bg/bg.png", colliderix);
		levelSelectRegion = Utility.loadTexture(1024, 128, "Select_Level.png", colliderix);
		lockedLevelRegion = Utility.loadTexture(128, 128, "Level_Lock-ipad.png", colliderix);
		unlockedLevelRegion = Utility.loadTexture(128, 128, "Level_Icon-ipad.png", colliderix);
		levelPressedIconRegion = Utility.loadTexture(128, 128, "Level_Icon_Pressed-ipad.png", colliderix);
		// White font with size argument 30. It differs from the game scene's black one only in
		// colour.
		levelSelectFonts = Utility.loadFont(30, Color.WHITE, colliderix);
		levelSelectButtonRegion = Utility.loadTiledTexture(256, 128, 2, 1, "level_icon.png", colliderix);
	}
	
	public void loadLoadingTexture()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");
		loadingBgRegion = Utility.loadTexture(1024, 1024, "bg/splash.png", colliderix);
	}
	
	/**
	 * Reads from gameover/. The four 128 by 128 button regions and the two banner regions do not
	 * depend on each other, so their order here does not matter.
	 */
	public void loadGameOverTexture()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");
		gameOverBgRegion = Utility.loadTexture(1024, 1024, "bg/bg.png", colliderix);
		homeButtonRegion = Utility.loadTexture(128, 128, "Home.png", colliderix);
		nextButtonRegion = Utility.loadTexture(128, 128, "Next.png", colliderix);
		backButtonRegion = Utility.loadTexture(128, 128, "Previous.png", colliderix);
		replayButtonRegion = Utility.loadTexture(128, 128, "Replay.png", colliderix);
		
		levelCompleteRegion = Utility.loadTexture(1024, 128, "Level_Complete.png", colliderix);
		levelFailedRegion = Utility.loadTexture(512, 128, "Level_Fail.png", colliderix);
	}
}
