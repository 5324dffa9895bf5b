/*
 * Loads the background music and two sound effects through the engine's music and sound managers.
 * The assets come from the music/ and sound/ folders. The fields are public, so other classes play
 * the sounds directly.
 */
package com.example.SysaVik.manager;

import com.example.SysaVik.SysaVik;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class AudioManager{
	public Music bgMusic;
	public Sound woodBrokeSound;
	public Sound colorCollidedSound;
	
	public AudioManager(SysaVik activity){
		// These base paths are static on the factories, so they also apply to every later factory
		// call in the process.
		MusicFactory.setAssetBasePath("music/");
		SoundFactory.setAssetBasePath("sound/");
		// On a failure the stack trace is printed and the remaining fields stay null. If the first
		// file fails, the later files are never loaded.
		try {
			bgMusic = MusicFactory.createMusicFromAsset(activity.getEngine()
					.getMusicManager(), activity, "Background.mp3");
			woodBrokeSound = SoundFactory.createSoundFromAsset(activity
					.getEngine().getSoundManager(), activity, "Broke.mp3");
			colorCollidedSound = SoundFactory.createSoundFromAsset(activity
					.getEngine().getSoundManager(), activity, "Collision.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
}
