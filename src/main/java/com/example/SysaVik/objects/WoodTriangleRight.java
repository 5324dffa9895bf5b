/*
 * Creates a breakable wooden triangle whose right angle lies at the lower left, as a sprite driven
 * by a Box2D polygon body. Construction places a hidden tap rectangle, builds the body and
 * registers a PhysicsConnector. A press hides the sprite and schedules the connector and body for
 * removal on the update thread. It also starts a one-shot break animation centered on the
 * triangle, whose end callback detaches both sprites on the update thread.
 */
package com.example.SysaVik.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.SysaVik.SysaVik;
import com.example.SysaVik.common.Constants;
import com.example.SysaVik.manager.AudioManager;
import com.example.SysaVik.scene.GameScene;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class WoodTriangleRight extends Sprite {
    /**
     * Hidden tap area. It is removed from the scene's touch areas on the first press, so only one
     * break runs.
     */
    private Rectangle rectangle;
    private SysaVik colliderix;
    private Body woodBlockBody;
    /**
     * Break animation, null until the first press. The end callback reads it to detach it.
     */
    private AnimatedSprite animatedSprite;

    @SuppressWarnings("deprecation")
    public WoodTriangleRight(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
                                boolean isStatic, final GameScene gameScene, final PhysicsWorld physicsWorld,
                                final TiledTextureRegion textureRegion, SysaVik colliderix, float rotation,
                                final AudioManager audioManager) {
        // Deep-copying the region keeps this sprite from sharing a region object with sprites made
        // from the same source.
        super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());

        this.colliderix = colliderix;
        // No restitution, friction 0.5 and density 1, used for both body types.
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 0.5f;
        fixtureDef.restitution = 0f;

        // Covers x 0..w/2 and y h/2..h in local space, the lower-left quarter under the right
        // angle. For a 64-pixel square that is 0..32 by 32..64.
        rectangle = new Rectangle(0 , getHeight()/2, getWidth()/2, getHeight()/2) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                             float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                    WoodTriangleRight.this.setVisible(false);
                    // Unregistered at once so a second press cannot repeat the break while the
                    // queued work is pending.
                    gameScene.unregisterTouchArea(rectangle);
                    // Box2D forbids destroying bodies during a world step, so the connector and
                    // body are removed on the update thread, connector first.
                    colliderix.runOnUpdateThread(new Runnable() {

                        @Override
                        public void run() {

                            PhysicsConnector facePhysicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(WoodTriangleRight.this);
                            physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            physicsWorld.destroyBody(woodBlockBody);
                        }
                    });
                    // Subtracting half a tile and adding half the sprite aligns centers. A 64-wide
                    // sprite at 200 with a 128-wide tile lands at 200 - 64 + 32 = 168, centered at
                    // 232.
                    animatedSprite = new AnimatedSprite(WoodTriangleRight.this.getX() - textureRegion.getTileWidth()/2 + WoodTriangleRight.this.getWidth()/2,
                            WoodTriangleRight.this.getY() - textureRegion.getTileHeight()/2+ WoodTriangleRight.this.getHeight()/2,
                            textureRegion.deepCopy());
                    gameScene.attachChild(animatedSprite);
                    if (Constants.isSoundOn){
                        audioManager.woodBrokeSound.play();
                    }
                    // Frames run once at 100 ms each, with no loop.
                    animatedSprite.animate(100, false, new AnimatedSprite.IAnimationListener() {
                        @Override
                        public void onAnimationEnd(AnimatedSprite arg0) {
                            // Both sprites leave the scene on the update thread, not inside the
                            // callback.
                            colliderix.runOnUpdateThread(new Runnable() {

                                @Override
                                public void run() {

                                    WoodTriangleRight.this.detachSelf();
                                    animatedSprite.detachSelf();
                                }

                            });

                        }
                    });


                    return true;
                }

                // Non-press events are not consumed.
                return false;
            }
        };

        rectangle.setVisible(false);
        this.attachChild(rectangle);
        gameScene.registerTouchArea(rectangle);
        setRotation(rotation);
        if(isStatic) {
            woodBlockBody = createTriangleBody(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
        }
        else {
            woodBlockBody = createTriangleBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
        }
        woodBlockBody.setUserData("woodBlock");
        // The body is stored as the sprite's user data, and the body itself is tagged "woodBlock".
        setUserData(woodBlockBody);

        // Box2D angles are radians, so the sprite's degree rotation is converted while the
        // position is kept.
        woodBlockBody.setTransform(woodBlockBody.getPosition(), MathUtils.degToRad(rotation));
        // With both flags true, each physics update copies the body's position and angle onto the
        // sprite.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, woodBlockBody, true, true));
    }

    private Body createTriangleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        // Half of the scaled pixel size, converted to meters by the pixel-to-meter ratio.
        final float halfWidth = pShape.getWidthScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        final float halfHeight = pShape.getHeightScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        // The top vertex sits on the left edge, which makes the left side vertical.
        final float topX = -halfWidth ;
        final float topY = -halfHeight;
        final float bottomY = halfHeight;
        final float rightX = halfWidth;
        final float leftX = -halfWidth;

        // Top-left, bottom-right, bottom-left. From (-1,-1) to (1,1) to (-1,1) the cross product
        // is 4, so the winding is counterclockwise as Box2D requires.
        final Vector2[] vertices = {
                new Vector2(topX, topY),
                new Vector2(rightX, bottomY),
                new Vector2(leftX, bottomY)
        };

        return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, vertices, pBodyType, pFixtureDef);

    }

}
