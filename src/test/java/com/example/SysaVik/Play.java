package com.example.SysaVik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;

/** Drives the launched activity as a player would: game time, touches on the render view. */
final class Play {

    final SysaVik activity;

    private Play(SysaVik activity) {
        this.activity = activity;
    }

    /** Launches the game and lets the loading scene open the menu. */
    static Play launch() {
        Play play = new Play(Robolectric.buildActivity(SysaVik.class).setup().get());
        play.idle(2100);
        return play;
    }

    void idle(long milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    Scene scene() {
        return activity.getEngine().getScene();
    }

    int sceneId() {
        return (Integer) scene().getUserData();
    }

    /** Sends one touch action at a point of the 1024x600 camera, then lets one update run. */
    void touch(int action, float x, float y) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 1024f,
                y * view.getHeight() / 600f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle(20);
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the middle of an entity that sits in the scene (not turned). */
    void tap(Entity entity, float width, float height) {
        tap(entity.getX() + width / 2, entity.getY() + height / 2);
    }
}
