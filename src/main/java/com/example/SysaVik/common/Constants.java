/*
 * Holds the fixed values the classes share and a few mutable global settings. The scene ids drive
 * SysaVik's scene switching and back-key handling. The last four fields are non-final statics that
 * any class may change, and they keep their values for as long as the process lives.
 */
package com.example.SysaVik.common;

public class Constants {

	public final static int CAMERA_WIDTH=1024;
	public final static int CAMERA_HEIGHT=600;
	
	//scene constants
	public final static int LOADING_SCENE=0;
	/**
	 * Each id must stay distinct, because SysaVik switches on them and parses them back from scene
	 * user data.
	 */
	public final static int MENU_SCENE=1;
	public final static int LEVEL_SELECT_SCENE=2;
	public final static int GAME_SCENE=3;
	public final static int GAME_OVER_SCENE=4;
	
	public final static String RED_RECT_USERDATA="redRect";
	public final static String BLUE_RECT_USERDATA="blueRect";
	public final static String RED_TRIANGLE_USERDATA="redTriangle";
	public final static String BLUE_TRIANGLE_USERDATA="blueTriangle";
	public final static String WOODBLOCK_RECT_USERDATA="woodBlock";
	public final static String WOODBLOCK_TRIANGLE_USERDATA="woodBlockTriangle";
	public final static String RED_BALL_USERDATA="redBall";
	public final static String BLUE_BALL_USERDATA="blueBall";
	public final static String ROCKBLOCK_RECT_USERDATA="rockBlock";
	public final static String ROCKBLOCK_TRIANGLE_USERDATA="rockBlockTriangle";
	public final static String RED="red";
	public final static String BLUE="blue";
	public final static String WON="won";
	public final static String LOST="lost";
	public final static String DESTROY="destroy";
	public final static String ANIMATE="Animate";
	
	/**
	 * This is mutable global state. SysaVik reads isSoundOn to decide whether to pause and resume
	 * the background music.
	 */
	public static String gameStatus="nothing";
	public static boolean isSoundOn=true;
	
	public static int currentLevelId=0;
	public static int colorObjects=0;
	

}
