/*
 * Creates a wooden box the player can tap to break. The constructor builds a static or dynamic box
 * body, tags it WOODBLOCK_RECT_USERDATA, links the sprite to it and registers the sprite as a
 * touch area of the game scene. A touch-down in onAreaTouched hides the box and queues removal of
 * its connector, body and touch area on the update thread. It also plays a break animation at the
 * same spot, after which both sprites are detached.
 */
package com.example.SysaVik.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.SysaVik.SysaVik;
import com.example.SysaVik.common.Constants;
import com.example.SysaVik.manager.AudioManager;
import com.example.SysaVik.scene.GameScene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class WoodBoxRect extends Sprite {

    private Body woodBlockBody;
    /**
     * Kept from the constructor because onAreaTouched needs the world, scene, effect frames,
     * activity and sounds long after construction.
     */
    private PhysicsWorld physicsWorld;
    private GameScene gameScene;
    private TiledTextureRegion textureRegion;
    private SysaVik colliderix;
    private AudioManager audioManager;

    public WoodBoxRect(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
                       boolean isStatic, GameScene gameScene, PhysicsWorld physicsWorld,
                       TiledTextureRegion textureRegion, SysaVik colliderix, float rotation,
                       AudioManager audioManager) {

        super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
        this.physicsWorld = physicsWorld;
        this.gameScene = gameScene;
        this.textureRegion = textureRegion;
        this.colliderix = colliderix;
        this.audioManager = audioManager;

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1f;
        fixtureDef.friction = 0.5f;
        fixtureDef.restitution = 0f;

        this.setRotation(rotation);
        if (isStatic) {
            woodBlockBody = PhysicsFactory.createBoxBody(physicsWorld, this,
                    BodyDef.BodyType.StaticBody, fixtureDef);
        } else {
            woodBlockBody = PhysicsFactory.createBoxBody(physicsWorld, this,
                    BodyDef.BodyType.DynamicBody, fixtureDef);
        }

        woodBlockBody.setUserData(Constants.WOODBLOCK_RECT_USERDATA);
        this.setUserData(woodBlockBody);
        woodBlockBody.setTransform(woodBlockBody.getWorldCenter(),
                MathUtils.degToRad(rotation));
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, woodBlockBody, true, true));
        // Without this registration the scene never passes touches to onAreaTouched.
        gameScene.registerTouchArea(this);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        boolean handled = false;

        // Only the down event breaks the box. Move and up events return false and are left to
        // other handlers.
        if (pSceneTouchEvent.isActionDown()) {

            // Hidden at once so the box vanishes on the tap, while the actual removal waits for
            // the update thread.
            this.setVisible(false);
            colliderix.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    final PhysicsConnector facePhysicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(WoodBoxRect.this);
                    physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    physicsWorld.destroyBody(woodBlockBody);
                    // Dropping the touch area together with the body keeps later taps from
                    // reaching a box whose body is gone.
                    gameScene.unregisterTouchArea(WoodBoxRect.this);

                }
            });


            // Centres the break effect on the box. For example, x=50, width 40 and tile width 80
            // give 50 - 40 + 20 = 30, so both centres sit at x=70.
            final AnimatedSprite animatedSprite = new AnimatedSprite(((this.getX() - textureRegion.getTileWidth() / 2) + this.getWidth() / 2),
                    ((this.getY() - textureRegion.getTileHeight() / 2) + this.getHeight() / 2),
                    textureRegion.deepCopy());
            gameScene.attachChild(animatedSprite);
            if (Constants.isSoundOn) {
                audioManager.woodBrokeSound.play();
            }
            animatedSprite.animate(100, false, new AnimatedSprite.IAnimationListener() {
                @Override
                public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {

                    colliderix.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            // The box stays attached while hidden so the effect can play. Both
                            // leave the scene only after the last frame.
                            WoodBoxRect.this.detachSelf();
                            animatedSprite.detachSelf();

                        }
                    });

                }
            });

            handled = true;
        }

        return handled;
    }

}
