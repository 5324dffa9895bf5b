package org.anddev.andengine.audio.music;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's MusicManager: keeps the music that is made.
 */
public class MusicManager extends ArrayList<Music> {
}
