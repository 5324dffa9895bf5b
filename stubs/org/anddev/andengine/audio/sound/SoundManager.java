package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's SoundManager: keeps the sounds that are made.
 */
public class SoundManager extends ArrayList<Sound> {
}
