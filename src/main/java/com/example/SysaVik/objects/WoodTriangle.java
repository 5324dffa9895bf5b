/*
 * Builds a wooden triangle sprite whose Box2D polygon body breaks away when tapped. The
 * constructor adds a hidden touch rectangle over one quarter of the sprite. It then builds the
 * triangular body through createTriangleBody and links sprite and body with a PhysicsConnector. A
 * press hides the sprite, queues the body's removal on the update thread and plays a centered
 * break animation. After the last frame, both sprites are detached, again on the update thread.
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

public class WoodTriangle extends Sprite {
    /**
     * Invisible child that serves only as the tap area. It is unregistered on the first press so
     * the break cannot start twice.
     */
    private Rectangle rectangle;
    private SysaVik colliderix;
    /**
     * Created in the constructor and destroyed on tap. The sprite's user data points to it.
     */
    private Body woodBlockBody;

    @SuppressWarnings("deprecation")
    public WoodTriangle(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
                      boolean isStatic, final GameScene gameScene,
                      final PhysicsWorld physicsWorld, final TiledTextureRegion textureRegion, SysaVik colliderix, float rotation, AudioManager audioManager) {
        // The region is deep-copied so this sprite does not share a region object with other
        // sprites built from the same one.
        super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());

        this.colliderix = colliderix;
        // Density 1, friction 0.5 and no bounce. The same fixture is used for the static and the
        // dynamic body.
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 0.5f;
        fixtureDef.restitution = 0f;

        // Local area from (w/2, h/2) of size w/2 by h/2. For a 64 by 64 sprite it spans 32..64 on
        // both axes, the lower-right quarter where the triangle's right angle sits. Being a child,
        // it turns with the sprite.
        rectangle = new Rectangle(getWidth()/2 , getHeight()/2 , getWidth()/2, getHeight()/2) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                             float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only a press breaks the block. Moves and releases fall through to return false.
                if(pSceneTouchEvent.isActionDown()) {
                    WoodTriangle.this.setVisible(false);
                    gameScene.unregisterTouchArea(rectangle);
                    // Box2D cannot destroy bodies while the world is stepping, so removal is
                    // queued. The connector goes first so the sprite stops reading the body before
                    // it is destroyed.
                    colliderix.runOnUpdateThread(new Runnable() {

                        @Override
                        public void run() {

                            PhysicsConnector facePhysicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(WoodTriangle.this);
                            physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            physicsWorld.destroyBody(woodBlockBody);
                        }
                    });
                    // Centers the animation tile on the triangle using x = getX() - tileWidth/2 +
                    // width/2. A sprite at 100 with width 64 and a 128-wide tile gives 100 - 64 +
                    // 32 = 68, whose center 132 equals the triangle's center 100 + 32.
                    final AnimatedSprite animatedSprite = new AnimatedSprite(WoodTriangle.this.getX()- textureRegion.getTileWidth()/2 + WoodTriangle.this.getWidth()/2, WoodTriangle.this.getY() - textureRegion.getTileHeight()/2 + WoodTriangle.this.getHeight()/2, textureRegion.deepCopy());
                    gameScene.attachChild(animatedSprite);
                    if (Constants.isSoundOn){
                        audioManager.woodBrokeSound.play();
                    }
                    // Shows each frame once for 100 ms; false turns looping off.
                    animatedSprite.animate(100, false, new AnimatedSprite.IAnimationListener() {
                        @Override
                        public void onAnimationEnd(AnimatedSprite arg0) {
                            // Detaching is queued to the update thread instead of changing the
                            // scene graph inside the animation callback.
                            colliderix.runOnUpdateThread(new Runnable() {

                                @Override
                                public void run() {
                                    WoodTriangle.this.detachSelf();
                                    animatedSprite.detachSelf();
                                }

                            });

                        }
                    });


                    // Marks the press as handled.
                    return true;
                }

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
        // The body carries a string tag and the sprite carries the body, so code holding either
        // can identify the block or reach its body.
        woodBlockBody.setUserData("woodBlock");
        setUserData(woodBlockBody);
        // The body keeps its position and takes the sprite's angle in radians, since Box2D uses
        // radians and the sprite uses degrees.
        woodBlockBody.setTransform(woodBlockBody.getPosition(), MathUtils.degToRad(rotation));
        // Registered last, once the body has its final angle. The two true flags make the sprite
        // follow the body's position and rotation.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, woodBlockBody, true, true));
    }

    private Body createTriangleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        // Half extents in meters: the scaled pixel size is halved and then divided by the
        // pixel-to-meter ratio.
        final float halfWidth = pShape.getWidthScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        final float halfHeight = pShape.getHeightScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        final float topX = halfWidth ;
        final float topY = -halfHeight;
        final float bottomY = halfHeight;
        final float rightX = halfWidth;
        final float leftX = -halfWidth;

        // Top-right, bottom-right and bottom-left around the body center form a right triangle
        // with its vertical side on the right. From (1,-1) to (1,1) to (-1,1) the cross product is
        // positive, which gives the counterclockwise order Box2D polygons need.
        final Vector2[] vertices = {
                new Vector2(topX, topY),
                new Vector2(rightX, bottomY),
                new Vector2(leftX, bottomY)
        };
        return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, vertices, pBodyType, pFixtureDef);
    }

}
