/*
 * Robolectric tests of two asset loaders on a launched game. BodyManager.createBody turns a named
 * shape from a body definition file into a static Box2D body, and Utility.loadCustomFont registers
 * a font and its texture with the engine.
 */
package com.example.SysaVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.SysaVik.common.Utility;
import com.example.SysaVik.manager.BodyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.font.Font;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetCallsTest {

    @Test
    public void createBodyBuildsStaticBodyFromDefinitionFile() {
        Play play = Play.launch();
        PhysicsWorld world = new PhysicsWorld(new Vector2(0, 9.81f), false);

        // The pixel position (320, 64) becomes (10, 2) in metres at 32 pixels a metre, and 90
        // degrees becomes pi/2 radians.
        Body body = new BodyManager(play.activity).createBody(new Vector2(320, 64), "ledge",
                "bodies/shapes.xml", 90, world, new FixtureDef());

        assertEquals(BodyType.StaticBody, body.getType());
        assertEquals(10, body.getPosition().x, 1e-5);
        assertEquals(2, body.getPosition().y, 1e-5);
        assertEquals(Math.PI / 2, body.getAngle(), 1e-5);
        // The "ledge" shape yields two polygon fixtures: a 2 by 1 metre box centred on the body,
        // and a triangle sharing the box's right edge.
        assertEquals(2, body.getFixtureList().size);
        assertEquals(Arrays.asList("-1.0,-0.5", "-1.0,0.5", "1.0,-0.5", "1.0,0.5"),
                vertices(body.getFixtureList().get(0)));
        assertEquals(Arrays.asList("1.0,-0.5", "1.0,0.5", "2.0,0.5"), vertices(body.getFixtureList().get(1)));
    }

    private static List<String> vertices(Fixture fixture) {
        PolygonShape polygon = (PolygonShape) fixture.getShape();
        List<String> vertices = new ArrayList<>();
        Vector2 vertex = new Vector2();
        for (int i = 0; i < polygon.getVertexCount(); i++) {
            polygon.getVertex(i, vertex);
            vertices.add(vertex.x + "," + vertex.y);
        }
        // Box2D may store a polygon's vertices in another order or from another starting point, so
        // they are compared as sorted strings.
        Collections.sort(vertices);
        return vertices;
    }

    @Test
    public void loadCustomFontRegistersFontAndItsTexture() {
        Play play = Play.launch();

        Font font = Utility.loadCustomFont(24, Color.RED, "font/DejaVuSansMono-Oblique.ttf", play.activity);

        assertEquals(24, font.getSize(), 0);
        // Loading again returns false here, read as proof that loadCustomFont already registered
        // the font and its texture with the engine.
        assertFalse(play.activity.getEngine().getFontManager().loadFont(font));
        assertFalse(play.activity.getEngine().getTextureManager().loadTexture(font.getTexture()));
    }
}
