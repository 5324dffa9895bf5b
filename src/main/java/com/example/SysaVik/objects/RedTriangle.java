/*
 * Builds a red triangle that the game counts, watches and removes. The constructor makes a static
 * or dynamic triangular Box2D body and tags it with Constants.RED. It stores the body as the
 * sprite's user data, links the sprite to it with a PhysicsConnector and adds one to
 * Constants.colorObjects. Each frame, onManagedUpdate ends the game when the sprite drops below
 * the camera. It also reacts once when the body's tag turns into DESTROY or ANIMATE, lowering the
 * count and queuing the body's removal on the update thread.
 */
package com.example.SysaVik.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.SysaVik.SysaVik;
import com.example.SysaVik.common.Constants;
import com.example.SysaVik.manager.AudioManager;
import com.example.SysaVik.manager.TextureManager;
import com.example.SysaVik.scene.GameScene;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class RedTriangle extends Sprite {

    private Body redTriangleBody;
    /**
     * Shared guard for both removal branches: once either branch has run, a later change of the
     * tag to the other value triggers nothing.
     */
    private boolean isDestroyed = false;
    private GameScene gameScene;
    private PhysicsWorld physicsWorld;
    private SysaVik colliderix;
    private AudioManager audioManager;
    private TiledTextureRegion textureRegion;

    public RedTriangle(float pX, float pY, float pWidth, float pHeight,
                       TextureRegion pTextureRegion, GameScene gameScene,
                       PhysicsWorld physicsWorld, boolean isStatic,
                       TiledTextureRegion textureRegion,
                       SysaVik colliderix, float rotation,
                       AudioManager audioManager, TextureManager textureManager) {

        super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
        this.gameScene = gameScene;
        this.physicsWorld = physicsWorld;
        this.colliderix = colliderix;
        this.audioManager = audioManager;
        this.textureRegion = textureRegion;
        // Global count of live color objects. Each removal branch below takes one away again, and
        // the guard lets at most one of them run.
        Constants.colorObjects += 1;
        this.setRotation(rotation);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 0.1f;
        fixtureDef.friction = 0.5f;
        fixtureDef.restitution = 0f;

        // Only static triangles get the three Bolt children. They sit at the top middle,
        // bottom-left and bottom-right of the sprite, in its local coordinates.
        if (isStatic) {
            this.redTriangleBody = createTriangleBody(physicsWorld, this,
                    BodyDef.BodyType.StaticBody, fixtureDef);

            this.attachChild(new Bolt(0 + this.getWidth() / 2 - 13, 0, textureManager.dot.getWidth(),
                    textureManager.dot.getHeight() , textureManager.dot));
            this.attachChild(new Bolt(0, this.getHeight() - 26, textureManager.dot.getWidth(),
                    textureManager.dot.getHeight() , textureManager.dot));
            this.attachChild(new Bolt(0 + this.getWidth() - 26, 0 + this.getHeight() - 26, textureManager.dot.getWidth(),
                    textureManager.dot.getHeight() , textureManager.dot));

        } else {
            this.redTriangleBody = createTriangleBody(physicsWorld, this,
                    BodyDef.BodyType.DynamicBody, fixtureDef);
        }

        // Starting tag. onManagedUpdate compares it case-insensitively with DESTROY and ANIMATE,
        // so a change of this tag is what starts removal.
        redTriangleBody.setUserData(Constants.RED);
        this.setUserData(redTriangleBody);
        redTriangleBody.setTransform(redTriangleBody.getPosition(),
                MathUtils.degToRad(rotation));
        // Both true flags make the connector copy the body's position and its rotation onto the
        // sprite after every physics step.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, redTriangleBody, true, true));

    }

    /**
     * Builds an isosceles triangle centred on the sprite, with its apex at the top middle and its
     * base along the bottom edge. Coordinates are in meters: half the scaled size divided by the
     * pixel-to-meter ratio. A 64x48 px sprite gives (0,-24), (32,24) and (-32,24) in pixels before
     * that division.
     */
    private Body createTriangleBody(final PhysicsWorld pPhysicsWorld,
                                    final Shape pShape, final BodyDef.BodyType pBodyType,
                                    final FixtureDef pFixtureDef) {

        final float widthMeters = pShape.getWidthScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        final float heightMeters = pShape.getHeightScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

        final float topX = 0;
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


    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {

        // A y greater than the camera height means the sprite has dropped off the bottom of the
        // screen. The loss is written to the shared game status before the scene is cleared and
        // replaced with the game-over scene.
        if (getY() > Constants.CAMERA_HEIGHT) {
            Constants.gameStatus = Constants.LOST;
            gameScene.clearScene();
            colliderix.setScene(Constants.GAME_OVER_SCENE);
        }

        if (redTriangleBody.getUserData().toString().equalsIgnoreCase(Constants.DESTROY) && !isDestroyed) {

            // The flag makes this branch run only once, though the user data stays "destroy".
            isDestroyed = true;
            Constants.colorObjects -= 1;
            colliderix.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {

                    // The connector is unregistered before the body is destroyed, so nothing keeps
                    // syncing the sprite to a freed body. All of this is queued through
                    // runOnUpdateThread rather than run inside this update.
                    final PhysicsConnector facePhysicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(RedTriangle.this);
                    physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    physicsWorld.destroyBody(redTriangleBody);

                    detachSelf();
                }
            });

        } else if (redTriangleBody.getUserData().toString().equalsIgnoreCase(Constants.ANIMATE) && !isDestroyed) {

            // Unlike DESTROY, this branch only hides the sprite, which stays attached until the
            // break animation ends, while its body is queued for removal as before.
            isDestroyed = true;
            Constants.colorObjects -= 1;
            colliderix.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {

                    final PhysicsConnector facePhysicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(RedTriangle.this);
                    physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);

                    physicsWorld.destroyBody(redTriangleBody);
                }
            });

            this.setVisible(false);
            // Centres the effect on the triangle. For example, x=100, width 64 and tile width 128
            // give 100 - 64 + 32 = 68, so both centres sit at x=132.
            final AnimatedSprite animatedSprite = new AnimatedSprite(((this.getX() - textureRegion.getTileWidth() / 2) + this.getWidth() / 2),
                    ((this.getY() - textureRegion.getTileHeight() / 2) + this.getHeight() / 2),
                    textureRegion.deepCopy());
            gameScene.attachChild(animatedSprite);
            if (Constants.isSoundOn) {
                audioManager.colorCollidedSound.play();
            }
            // Plays at 100 ms per frame without looping. When the last frame ends, both the hidden
            // triangle and the effect are detached on the update thread.
            animatedSprite.animate(100, false, new AnimatedSprite.IAnimationListener() {
                @Override
                public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {

                    colliderix.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            RedTriangle.this.detachSelf();
                            animatedSprite.detachSelf();
                        }
                    });
                }
            });
        }
        // Reached on every path, so children such as the bolts keep getting their normal update.
        super.onManagedUpdate(pSecondsElapsed);
    }

}
