/*
 * Robolectric tests that play levels through touches: each level's scene layout, wood breaking,
 * same-colour pieces meeting for a win, a fall for a loss, the back and reload buttons, and which
 * contacts PhysicsListener tags for removal. Play drives taps and game time, and pieces are found
 * by their index in the level file.
 */
package com.example.SysaVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.SysaVik.common.Constants;
import com.example.SysaVik.manager.LevelManager;
import com.example.SysaVik.objects.Bolt;
import com.example.SysaVik.parsing.Child;
import com.example.SysaVik.physics.PhysicsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Test
    public void everyLevelOpensWithItsPiecesBodiesLabelAndButtons() {
        Play play = Play.launch();
        play.unlockAll();
        // Opens level select from the menu; each pass below opens a tile and then goes back to
        // level select.
        play.tap(870, 450);
        for (int level = 1; level <= 24; level++) {
            play.tapTile(level);
            Scene game = play.scene();
            ArrayList<Child> pieces = new LevelManager(play.activity).loadLevel("level" + level + ".xml");
            // A level scene holds the "Level n" label at index 0, the pieces at 1 to n, then the
            // back and reload buttons, so it has 3 children more than there are pieces.
            assertEquals(pieces.size() + 3, game.getChildCount());
            assertEquals("Level " + level, ((Text) game.getChild(0)).getText());
            for (int i = 0; i < pieces.size(); i++) {
                boolean dot = pieces.get(i).getType().equals("dot");
                assertEquals(dot, Play.piece(game, i) instanceof Bolt);
                assertEquals(!dot, Play.piece(game, i).getUserData() instanceof Body);
                assertEquals(pieces.get(i).getX(), Play.piece(game, i).getX(), 1);
                assertEquals(pieces.get(i).getY(), Play.piece(game, i).getY(), 1);
            }
            assertEquals("back", game.getChild(pieces.size() + 1).getUserData());
            assertEquals("reload", game.getChild(pieces.size() + 2).getUserData());
            play.back();
        }
    }

    @Test
    public void touchedWoodBreaksAndFreesWhatItHeld() throws Exception {
        Play play = Play.launch();
        play.unlockAll();
        // A one-element array lets the anonymous Sound below count its plays into a local
        // variable.
        int[] plays = {0};
        play.audio().woodBrokeSound = new Sound() {
            @Override
            public void play() {
                plays[0]++;
            }
        };
        Scene game = play.openLevel(1);
        // In level 1, piece 2 is a plank holding piece 3, and piece 8 is a triangle.
        Shape plank = Play.piece(game, 2);
        Shape held = Play.piece(game, 3);
        Shape triangle = Play.piece(game, 8);
        float heldY = held.getY();
        breaks(play, plank, plank.getX() + 40, plank.getY() + 15);
        assertEquals(1, plays[0]);
        // Once freed, the held piece falls, and screen Y grows downwards.
        assertTrue(held.getY() > heldY);
        Vector2 centre = ((Body) held.getUserData()).getPosition();
        // The sprite's centre tracks its body's centre at 32 pixels a metre.
        assertEquals(centre.x * 32, held.getX() + held.getWidth() / 2, 0.01);
        assertEquals(centre.y * 32, held.getY() + held.getHeight() / 2, 0.01);

        // (75, 75) lies inside the triangle's touch area; ScreensTest shows that (25, 25) misses
        // it.
        breaks(play, triangle, triangle.getX() + 75, triangle.getY() + 75);

        play.back();
        play.tapTile(3);
        Shape mirrored = Play.piece(play.scene(), 8);
        breaks(play, mirrored, mirrored.getX() + 50, mirrored.getY() + 75);
        // The plank, the triangle and level 3's piece make three breaks, each of which plays the
        // wood sound once.
        assertEquals(3, plays[0]);
    }

    /**
     * The break shows at once: the wood hides, its body loses all its fixtures and a blast
     * animation is added last to the scene. About 1.7 s later, both the wood and the blast are
     * detached.
     */
    private static void breaks(Play play, Shape wood, float x, float y) {
        Body body = (Body) wood.getUserData();
        play.tap(x, y);
        assertFalse(wood.isVisible());
        assertEquals(0, body.getFixtureList().size);
        Entity blast = Play.last(play.scene());
        assertTrue(blast instanceof AnimatedSprite);
        play.idle(1700);
        assertNull(wood.getParent());
        assertNull(blast.getParent());
    }

    @Test
    public void sameColoursThatMeetVanishAndTheLastPairWins() {
        Play play = Play.launch();
        Scene game = play.openLevel(1);
        Shape red = Play.piece(game, 1);
        Shape otherRed = Play.piece(game, 3);
        Shape upperPlank = Play.piece(game, 6);
        // Level 1 starts with four colour pieces, and each pair that meets lowers the count by 2.
        assertEquals(4, Constants.colorObjects);

        // Tapping plank 2 lets the two red pieces meet: one is removed outright, while the other
        // hides behind an explosion.
        play.tap(Play.piece(game, 2));
        play.idle(1000);
        assertEquals(2, Constants.colorObjects);
        // Which red piece gets removed is not fixed, so it is found by its missing parent.
        Shape removed = red.getParent() == null ? red : otherRed;
        Shape exploding = removed == red ? otherRed : red;
        assertNull(removed.getParent());
        assertFalse(exploding.isVisible());
        assertTrue(Play.last(game) instanceof AnimatedSprite);

        play.tap(upperPlank);
        play.idle(1000);
        assertEquals(0, Constants.colorObjects);
        // Reaching 0 sets "won" at once, but the level scene (3) stays. The game over scene (4)
        // follows about 3 s later, and level 2 is saved as unlocked.
        assertEquals("won", Constants.gameStatus);
        assertEquals(3, play.sceneId());
        play.idle(3000);
        assertEquals(4, play.sceneId());
        assertFalse(play.activity.getPreferences(Context.MODE_PRIVATE).getBoolean("level_2_locked", true));
    }

    @Test
    public void aColourPieceFallingOffTheScreenLoses() {
        Play play = Play.launch();
        play.openLevel(1);
        play.breakLevelOneTrap();
        assertEquals("lost", Constants.gameStatus);
        assertEquals(4, play.sceneId());
    }

    @Test
    public void backOpensLevelSelectAndReloadBuildsTheLevelAnew() {
        Play play = Play.launch();
        play.unlockAll();
        play.openLevel(1);
        // The back button at the bottom left returns to level select (2).
        play.tap(69, 531);
        assertEquals(2, play.sceneId());

        play.tapTile(5);
        Scene game = play.scene();
        int children = game.getChildCount();
        // The reload button at the bottom right builds a new scene for the same level, with the
        // same children.
        play.tap(955, 531);
        assertNotSame(game, play.scene());
        assertEquals(3, play.sceneId());
        assertEquals(children, play.scene().getChildCount());
        assertEquals("Level 5", ((Text) play.scene().getChild(0)).getText());
    }

    @Test
    public void onlyRedOnRedAndBlueOnBlueAreTaggedForRemoval() {
        // Each pair of body tags is listed with the tags expected after one contact. Only a red
        // pair or a blue pair becomes "destroy" and "Animate"; these can come in either order,
        // since sets are compared.
        String[][] pairs = {{"red", "red"}, {"blue", "blue"}, {"red", "blue"}, {"blue", "woodBlock"}};
        String[][] tags = {{"destroy", "Animate"}, {"destroy", "Animate"}, {"red", "blue"}, {"blue", "woodBlock"}};
        for (int i = 0; i < pairs.length; i++) {
            PhysicsWorld world = new PhysicsWorld(new Vector2(0, 0), false);
            // The listener gets null for its other arguments, because only its tagging of user
            // data is checked.
            world.setContactListener(new PhysicsListener(null, null, world, null));
            Body first = box(world, pairs[i][0]);
            Body second = box(world, pairs[i][1]);
            // Both boxes sit at the origin and overlap, so one step of 1/60 s reports their
            // contact.
            world.onUpdate(1 / 60f);
            assertEquals(new HashSet<>(Arrays.asList(tags[i])),
                    new HashSet<>(Arrays.asList(first.getUserData(), second.getUserData())));
        }
    }

    private static Body box(PhysicsWorld world, String tag) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        Body body = world.createBody(bodyDef);
        PolygonShape shape = new PolygonShape();
        // The arguments are half-extents, giving a 2 by 2 metre box centred on the body.
        shape.setAsBox(1, 1);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        body.createFixture(fixtureDef);
        body.setUserData(tag);
        return body;
    }
}
