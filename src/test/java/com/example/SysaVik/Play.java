package com.example.SysaVik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.SysaVik.manager.AudioManager;
import com.example.SysaVik.manager.DataManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the launched activity as a player would: game time, touches on the render view, keys. */
final class Play {

    final ActivityController<SysaVik> controller;
    final SysaVik activity;

    private Play(ActivityController<SysaVik> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Launches the game and lets the loading scene open the menu. */
    static Play launch() {
        // setup() takes the activity through create, start, resume and visible; 2100 ms then
        // covers the loading scene before the menu.
        Play play = new Play(Robolectric.buildActivity(SysaVik.class).setup());
        play.idle(2100);
        return play;
    }

    /** Unlocks levels 2 to 24 as winning them would; level select reads this when it opens. */
    void unlockAll() {
        DataManager dataManager = new DataManager(activity);
        for (int level = 2; level <= 24; level++) {
            dataManager.setLevelUnlocked(level);
        }
    }

    void idle(long milliseconds) {
        // idleFor moves Robolectric's clock ahead and runs what falls due, including the engine's
        // 16 ms ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    Scene scene() {
        return activity.getEngine().getScene();
    }

    int sceneId() {
        // Scene ids: 0 loading, 1 menu, 2 level select, 3 game, 4 game over.
        return (Integer) scene().getUserData();
    }

    AudioManager audio() throws Exception {
        // Reflection, because the activity keeps audioManager private.
        Field field = SysaVik.class.getDeclaredField("audioManager");
        field.setAccessible(true);
        return (AudioManager) field.get(activity);
    }

    /** Sends one touch action at a point of the 1024x600 camera, then lets one update run. */
    void touch(int action, float x, float y) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A camera point is scaled to view pixels, and Engine.onTouch scales it back; x 512 on a
        // view 2048 wide becomes 1024.
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 1024f,
                y * view.getHeight() / 600f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // 20 ms covers at least one 16 ms tick, so a queued touch is handled before the next call.
        idle(20);
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the middle of a shape that sits in the scene, not turned. */
    void tap(Shape shape) {
        tap(shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2);
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(20);
    }

    /** On level select, taps the tile of a level: 6 tiles of 100x100 a row, 150 and 110 apart. */
    void tapTile(int level) {
        // Level 8 is column 1, row 1: x = 87 + 150 + 50 = 287 and y = 100 + 110 + 50 = 260.
        tap(87 + 150 * ((level - 1) % 6) + 50, 100 + 110 * ((level - 1) / 6) + 50);
    }

    /** From the menu, opens a level through Play and its tile. */
    Scene openLevel(int level) {
        tap(870, 450);
        tapTile(level);
        return scene();
    }

    /** In level 1, breaks the plank under the blue pieces, which then fall off the screen. */
    void breakLevelOneTrap() {
        tap(piece(scene(), 4));
        idle(2000);
    }

    /** A piece of the level that shows, in the order of its file. */
    static Shape piece(Scene game, int index) {
        // Child 0 is the level label, so pieces start at 1.
        return (Shape) game.getChild(1 + index);
    }

    static Entity last(Scene scene) {
        return scene.getChild(scene.getChildCount() - 1);
    }
}
