/*
 * Creates a heavy rectangular rock block: a static or dynamic Box2D box body sized from the sprite
 * and tagged ROCKBLOCK_RECT_USERDATA. The body is stored as the sprite's user data and connected
 * so the sprite follows its position and rotation.
 */
package com.example.SysaVik.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.SysaVik.common.Constants;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class RockBoxRect extends Sprite {

    private Body rockBlockBody;

    public RockBoxRect(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
                       PhysicsWorld physicsWorld, boolean isStatic, float rotation) {

        super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
        FixtureDef fixtureDef = new FixtureDef();
        // Density 2 makes it the heaviest of these blocks per area, and restitution 0.2 gives it a
        // slight bounce.
        fixtureDef.density = 2f;
        fixtureDef.friction = 0.5f;
        fixtureDef.restitution = 0.2f;

        this.setRotation(rotation);

        if (isStatic) {
            rockBlockBody = PhysicsFactory.createBoxBody(physicsWorld, this,
                    BodyDef.BodyType.StaticBody, fixtureDef);
        } else {
            rockBlockBody = PhysicsFactory.createBoxBody(physicsWorld, this,
                    BodyDef.BodyType.DynamicBody, fixtureDef);
        }

        rockBlockBody.setUserData(Constants.ROCKBLOCK_RECT_USERDATA);
        this.setUserData(rockBlockBody);
        // Rotation is applied after creation. Passing getWorldCenter keeps the body in place,
        // since a box's mass centre is its own origin.
        rockBlockBody.setTransform(rockBlockBody.getWorldCenter(), MathUtils.degToRad(rotation));
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, rockBlockBody, true, true));

    }
}
