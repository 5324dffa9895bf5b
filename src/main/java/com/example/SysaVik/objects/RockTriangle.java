/*
 * Creates a right-triangle rock block whose right angle sits at the bottom-right of the sprite.
 * The constructor builds a static or dynamic polygon body from the three vertices made in
 * createTriangleBody. It then rotates the body to match the sprite, tags it
 * ROCKBLOCK_TRIANGLE_USERDATA and connects it so the sprite follows the body.
 */
package com.example.SysaVik.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.SysaVik.SysaVik;
import com.example.SysaVik.common.Constants;
import com.example.SysaVik.scene.GameScene;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class RockTriangle extends Sprite {

    private Body rockTriangleBody;

    public RockTriangle(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
                        boolean isStatic, GameScene gameScene, PhysicsWorld physicsWorld,
                        SysaVik colliderix, float rotation) {

        super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 0.1f;
        fixtureDef.friction = 0.5f;
        fixtureDef.restitution = 0f;

        this.setRotation(rotation);
        if (isStatic) {
            rockTriangleBody = createTriangleBody(physicsWorld, this,
                    BodyDef.BodyType.StaticBody, fixtureDef);
        } else {
            rockTriangleBody = createTriangleBody(physicsWorld, this,
                    BodyDef.BodyType.DynamicBody, fixtureDef);
        }
        // Sets the body's angle in radians after creation while keeping its position, so the
        // body's rotation matches the sprite's.
        rockTriangleBody.setTransform(rockTriangleBody.getPosition(), MathUtils.degToRad(rotation));
        rockTriangleBody.setUserData(Constants.ROCKBLOCK_TRIANGLE_USERDATA);
        this.setUserData(rockTriangleBody);
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, rockTriangleBody, true, true));
    }

    /**
     * Vertices are in meters around the body centre: half the scaled size divided by the
     * pixel-to-meter ratio. topX equals rightX, so the slanted edge runs from top-right down to
     * bottom-left. A 64x64 px sprite gives (32,-32), (32,32) and (-32,32) before dividing by the
     * ratio.
     */
    private Body createTriangleBody(final PhysicsWorld pPhysicsWorld,
                                    final Shape pShape, final BodyDef.BodyType pBodyType,
                                    final FixtureDef pFixtureDef) {

        final float widthMeters = pShape.getWidthScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        final float heightMeters = pShape.getHeightScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

        // Putting the top vertex on the right edge, rather than at 0, is what turns the isosceles
        // shape into a right triangle.
        final float topX = widthMeters;
        final float topY = -heightMeters;
        final float bottomY = heightMeters;
        final float leftX = -widthMeters;
        final float rightX = widthMeters;

        final Vector2[] vertices = {
                new Vector2(topX, topY),
                new Vector2(rightX, bottomY),
                new Vector2(leftX, bottomY)
        };

        return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, vertices, pBodyType, pFixtureDef);
    }
}
