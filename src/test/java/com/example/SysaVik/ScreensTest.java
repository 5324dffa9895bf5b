/*
 * Robolectric tests of the screens around play: the menu's sound toggle and its saved state, level
 * select locking, the game over buttons, the back key path, music on pause and resume, and touch
 * areas. The scene ids seen are 1 for the menu, 2 for level select, 3 for a level and 4 for game
 * over.
 */
package com.example.SysaVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.SysaVik.common.Constants;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void menuPlaysAndSoundToggleIsSavedAndPausesMusic() throws Exception {
        Play play = Play.launch();
        play.openLevel(1);
        Music music = play.audio().bgMusic;
        assertTrue(music.isPlaying());
        // Two presses of back go from the level to level select and then to the menu.
        play.back();
        play.back();
        // Child 1 of the menu is the sound toggle; its tile 0 shows sound on and tile 1 shows
        // sound off.
        AnimatedSprite toggle = (AnimatedSprite) play.scene().getChild(1);

        play.tap(toggle);
        assertEquals(1, toggle.getCurrentTileIndex());
        assertFalse(Constants.isSoundOn);
        assertFalse(music.isPlaying());
        // A second launch reads the saved setting and shows the toggle off; Constants is static,
        // so this launch shares it.
        Play again = Play.launch();
        assertEquals(1, ((AnimatedSprite) again.scene().getChild(1)).getCurrentTileIndex());
        assertFalse(Constants.isSoundOn);

        play.tap(toggle);
        assertEquals(0, toggle.getCurrentTileIndex());
        assertTrue(Constants.isSoundOn);
        play.tap(870, 450);
        assertEquals(2, play.sceneId());
    }

    @Test
    public void levelSelectOpensUnlockedLevelsOnlyAndGoesHome() {
        Play play = Play.launch();
        play.tap(870, 450);
        Scene levels = play.scene();
        int tiles = 0;
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < levels.getChildCount(); i++) {
            Entity child = levels.getChild(i);
            // Only unlocked level tiles carry an Integer as their user data, and a fresh start
            // unlocks only level 1.
            tiles += child.getUserData() instanceof Integer ? 1 : 0;
            labels.append(child instanceof Text ? ((Text) child).getText() + "," : "");
        }
        assertEquals(1, tiles);
        assertEquals(" 1,", labels.toString());

        // Tapping a locked tile does nothing, so level select stays.
        play.tapTile(2);
        assertEquals(2, play.sceneId());
        play.tapTile(1);
        assertEquals(3, play.sceneId());
        assertEquals(1, Constants.currentLevelId);
        play.back();
        // This taps the home button at the bottom right of level select.
        play.tap(994, 574);
        assertEquals(1, play.sceneId());
    }

    /** Loses level 1 by breaking the plank under the blue pieces; the game over scene shows. */
    private static void lose(Play play) {
        play.breakLevelOneTrap();
        assertEquals(4, play.sceneId());
    }

    @Test
    public void gameOverButtonsReplayGoBackHomeAndOnToTheNextLevel() {
        Play play = Play.launch();
        play.unlockAll();
        play.openLevel(1);
        lose(play);
        // On the game over scene, (499, 300) replays the same level, (640, 300) opens level select
        // and (358, 300) goes to the menu.
        play.tap(499, 300);
        assertEquals(3, play.sceneId());
        assertEquals(1, Constants.currentLevelId);
        lose(play);
        play.tap(640, 300);
        assertEquals(2, play.sceneId());
        play.tapTile(1);
        lose(play);
        play.tap(358, 300);
        assertEquals(1, play.sceneId());

        Scene game = play.openLevel(23);
        // Levels 23 and 24 are won the same way as level 1, by tapping piece 2 and then piece 6.
        // After winning 23, (716, 300) opens level 24.
        for (int level : new int[] {23, 24}) {
            Shape upperPlank = Play.piece(game, 6);
            play.tap(Play.piece(game, 2));
            play.idle(1000);
            play.tap(upperPlank);
            play.idle(4000);
            assertEquals("won", Constants.gameStatus);
            assertEquals(4, play.sceneId());
            if (level == 23) {
                play.tap(716, 300);
                assertEquals(3, play.sceneId());
                assertEquals(24, Constants.currentLevelId);
                game = play.scene();
            }
        }
        // After the last level, the game over scene has no next button, and the home button sits
        // at (294, 300).
        for (int i = 0; i < play.scene().getChildCount(); i++) {
            assertFalse("NEXT".equals(play.scene().getChild(i).getUserData()));
        }
        play.tap(294, 300);
        assertEquals(1, play.sceneId());
    }

    @Test
    public void backKeyLeadsTowardsTheMenuAndFinishesThere() {
        Play play = Play.launch();
        play.openLevel(1);
        play.back();
        assertEquals(2, play.sceneId());
        play.back();
        assertEquals(1, play.sceneId());
        play.openLevel(1);
        lose(play);
        // From game over, back goes to level select, then to the menu, and then finishes the
        // activity.
        play.back();
        assertEquals(2, play.sceneId());
        play.back();
        play.back();
        assertTrue(play.activity.isFinishing());
    }

    @Test
    public void pauseStopsPlayingMusicAndResumeStartsItAgain() throws Exception {
        // An activity is created and paused before the launch; the checks below read only the
        // launched activity's music.
        Robolectric.buildActivity(SysaVik.class).create().start().pause();
        Play play = Play.launch();
        Music music = play.audio().bgMusic;
        play.openLevel(1);
        play.controller.pause();
        assertFalse(music.isPlaying());
        play.controller.resume();
        assertTrue(music.isPlaying());

        play.back();
        play.back();
        // This turns sound off on the menu, so the music stays stopped even after resume.
        play.tap(84, 554);
        play.openLevel(1);
        play.controller.pause();
        play.controller.resume();
        assertFalse(music.isPlaying());
    }

    @Test
    public void touchesHitTheScaledSpriteAndTheTriangleTouchAreaOnly() {
        Play play = Play.launch();
        play.tap(870, 450);
        // (940, 540) misses the home button while (950, 530) hits it, so touches follow the
        // button's scaled area.
        play.tap(940, 540);
        assertEquals(2, play.sceneId());
        play.tap(950, 530);
        assertEquals(1, play.sceneId());

        Shape triangle = Play.piece(play.openLevel(1), 8);
        // (25, 25) is inside the triangle's bounding box but off its touch area, so it does
        // nothing; (60, 60) is on the touch area and breaks it.
        play.tap(triangle.getX() + 25, triangle.getY() + 25);
        assertTrue(triangle.isVisible());
        play.tap(triangle.getX() + 60, triangle.getY() + 60);
        assertFalse(triangle.isVisible());
    }
}
