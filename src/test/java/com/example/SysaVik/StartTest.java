/*
 * Checks a first start. The loading scene shows first; after 2.1 s of game time the menu appears
 * with its play and sound sprites, every texture field is loaded and the preferences are written.
 */
package com.example.SysaVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.SysaVik.manager.TextureManager;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsLoadingThenMenuWithEverythingLoaded() throws Exception {
        // With no idle time, the loading scene (0) still shows.
        SysaVik activity = Robolectric.buildActivity(SysaVik.class).setup().get();
        assertEquals(0, activity.getEngine().getScene().getUserData());

        Play play = Play.launch();
        Scene menu = play.scene();
        System.out.println("Showing scene " + menu.getUserData() + ": " + menu.getClass().getSimpleName());
        assertEquals(1, menu.getUserData());
        assertTrue(menu.getChild(0) instanceof Sprite);
        assertEquals("play", menu.getChild(0).getUserData());
        assertEquals("sound", menu.getChild(1).getUserData());
        // Sound starts on, so the toggle shows tile 0.
        assertEquals(0, ((AnimatedSprite) menu.getChild(1)).getCurrentTileIndex());

        Field field = SysaVik.class.getDeclaredField("textureManager");
        field.setAccessible(true);
        Object textures = field.get(play.activity);
        // getFields lists public fields only, so start-up must set each public field of
        // TextureManager except the two named fonts.
        for (Field loaded : TextureManager.class.getFields()) {
            // Nothing loads or reads these two fonts.
            if (!loaded.getName().matches("gameSceneFonts2|gameOverFonts")) {
                assertNotNull(loaded.getName(), loaded.get(textures));
            }
        }

        SharedPreferences preferences = play.activity.getPreferences(Context.MODE_PRIVATE);
        // A first start writes a lock flag for each of the 24 levels and saves sound as on.
        for (int level = 1; level <= 24; level++) {
            assertTrue(preferences.contains("level_" + level + "_locked"));
        }
        assertTrue(preferences.getBoolean("soundOn", false));
    }
}
