/*
 * Builds and runs one playable level. The constructor tags the scene, sets a dithered background,
 * optionally starts looping music and creates a Box2D world with downward gravity and a contact
 * listener, then adds the back and reload buttons and the level's objects. loadLevelData reads a
 * level XML through LevelManager and maps each entry's type string to a create helper, which
 * attaches an object sharing this scene, the world, the SysaVik instance and usually the audio
 * manager. Static fields in Constants tie the parts together: gameStatus and colorObjects are
 * reset at construction and polled every frame by onManagedUpdate, which marks a win at zero and
 * hands off to the game-over scene after three seconds. Button taps arrive in onAreaTouched, and
 * both that path and the win timer tear the scene down through clearScene before switching scenes.
 */
package com.example.SysaVik.scene;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.example.SysaVik.SysaVik;
import com.example.SysaVik.common.Constants;
import com.example.SysaVik.manager.AudioManager;
import com.example.SysaVik.manager.DataManager;
import com.example.SysaVik.manager.LevelManager;
import com.example.SysaVik.manager.TextureManager;
import com.example.SysaVik.objects.BlueBox;
import com.example.SysaVik.objects.BlueRound;
import com.example.SysaVik.objects.BlueTriangle;
import com.example.SysaVik.objects.Bolt;
import com.example.SysaVik.objects.RedBox;
import com.example.SysaVik.objects.RedRound;
import com.example.SysaVik.objects.RedTriangle;
import com.example.SysaVik.objects.RockBoxRect;
import com.example.SysaVik.objects.RockTriangle;
import com.example.SysaVik.objects.RockTriangleRight;
import com.example.SysaVik.objects.WoodBoxRect;
import com.example.SysaVik.objects.WoodTriangle;
import com.example.SysaVik.objects.WoodTriangleRight;
import com.example.SysaVik.parsing.Child;
import com.example.SysaVik.physics.PhysicsListener;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * The scene registers itself as its own area-touch listener, so every registered touch area (here
 * only the two buttons) is routed to onAreaTouched.
 */
public class GameScene extends Scene implements Scene.IOnAreaTouchListener {

    /**
     * User-data tag put on the back button sprite and compared case-insensitively in onAreaTouched
     * to decide which scene to go to.
     */
    private static final String BACK = "back";
    /**
     * User-data tag for the replay button; onAreaTouched matches it to ask the SysaVik instance
     * for the game scene again.
     */
    private static final String RELOAD = "reload";
    /**
     * The SysaVik instance used to switch scenes and to queue work on the engine's update thread;
     * it is also handed to the physics listener and to most created objects.
     */
    private SysaVik colliderix;
    private TextureManager textureManager;
    /**
     * One physics world shared by the contact listener and every physics object of the level; it
     * is stepped each frame because it is registered as an update handler in the constructor.
     */
    private PhysicsWorld physicsWorld;
    private AudioManager audioManager;
    private LevelManager levelManager;
    /**
     * Level entries returned by the most recent loadLevel call; only loadLevelData reads it.
     */
    private ArrayList<Child> objectList;

    /**
     * The steps run in a fixed order: shared state is reset before objects are created, the
     * buttons are attached before the level objects, and sorting happens after both so the
     * buttons' z-indexes take effect against everything else.
     */
    public GameScene(TextureManager textureManager, SysaVik colliderix,
                     DataManager dataManager, AudioManager audioManager) {
        // Tags the scene with the game-scene constant so code that inspects the current scene's
        // user data can tell which scene is showing.
        setUserData(Constants.GAME_SCENE);
        // The background sprite is built on a deep copy of the shared region, so its texture
        // coordinates belong to this sprite alone; the anonymous subclass turns on OpenGL
        // dithering before the normal draw setup, which smooths colour banding on low-depth
        // surfaces.
        this.setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.gameBgRegion.deepCopy()) {
            @Override
            protected void onInitDraw(final GL10 pGL) {
                GLHelper.enableDither(pGL);
                super.onInitDraw(pGL);
            }
        }));
        this.audioManager = audioManager;
        this.colliderix = colliderix;
        this.textureManager = textureManager;
        // Music starts only when sound is enabled; seekTo(0) restarts the track from the beginning
        // each time a level is built instead of resuming where a previous level paused it.
        if (Constants.isSoundOn) {
            audioManager.bgMusic.seekTo(0);
            audioManager.bgMusic.play();
            audioManager.bgMusic.setLooping(true);
        }
        // Gravity is (0, 9.80665): positive y points down the screen in this engine's coordinates,
        // so bodies fall toward the bottom. The false argument turns body sleeping off, so resting
        // bodies keep being simulated.
        physicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
        // The listener receives the scene and world so contact handling can act on the level's
        // objects and play sounds through the audio manager.
        PhysicsListener physicsListener = new PhysicsListener(colliderix, this, physicsWorld,
                audioManager);
        physicsWorld.setContactListener(physicsListener);
        // Resetting the status matters because onManagedUpdate skips its win logic while the
        // status already equals WON; a WON left over from a previous level would otherwise stop
        // the next win from being detected.
        Constants.gameStatus = "nothing";
        // Zeroed before loadLevelData runs, so a count left from an earlier level does not carry
        // over; onManagedUpdate treats a zero value as the winning condition.
        Constants.colorObjects = 0;
        createGameSceneButtons();
        loadLevelData();
        // Sorting after all children are attached puts the buttons (z-index 50 and 51) above level
        // objects that keep the default z-index.
        sortChildren();
        // Registering the world as an update handler makes the scene step the physics simulation
        // on every frame update.
        registerUpdateHandler(physicsWorld);
        setOnAreaTouchListener(this);
        // With binding on, a touch that starts on a button keeps being delivered to that button
        // even if the finger moves off it.
        setTouchAreaBindingEnabled(true);
    }

    /**
     * Adds the level label at the top-left, plus a back button at the bottom-left and a replay
     * button at the bottom-right. Both buttons are registered as touch areas, which onAreaTouched
     * depends on.
     */
    private void createGameSceneButtons() {
        // The label reads, for example, "Level 3" when the current level id is 3.
        Text level = new Text(5, 5, textureManager.gameSceneFonts1, "Level "
                + Constants.currentLevelId);
        attachChild(level);

        // The y position puts the button 5 px above the bottom edge using the unscaled region
        // height; for example, a 480 px camera and a 64 px region give y = 411.
        Sprite backSprite = new Sprite(5, Constants.CAMERA_HEIGHT - textureManager.backButtonRegion.getHeight() - 5,
                textureManager.backButtonRegion);
        backSprite.setUserData(BACK);
        // Scaling to 75% does not change the position computed above, which still uses the
        // full-size region.
        backSprite.setScale(0.75f);
        // Z-index 50 keeps the button above level objects once sortChildren runs in the
        // constructor.
        backSprite.setZIndex(50);
        registerTouchArea(backSprite);
        attachChild(backSprite);

        // The x position mirrors the back button's margin: camera width minus region width minus 5
        // places the button 5 px from the right edge.
        Sprite replaySprite = new Sprite(Constants.CAMERA_WIDTH - textureManager.replayButtonRegion.getWidth() - 5,
                Constants.CAMERA_HEIGHT - textureManager.replayButtonRegion.getHeight() - 5,
                textureManager.replayButtonRegion);
        replaySprite.setUserData(RELOAD);
        replaySprite.setZIndex(51);
        replaySprite.setScale(0.75f);
        registerTouchArea(replaySprite);
        attachChild(replaySprite);
    }

    /**
     * Loads the current level's XML and creates one game object per recognised entry. Unknown type
     * strings create nothing and raise no error.
     */
    private void loadLevelData() {
        levelManager = new LevelManager(colliderix);
        // The file name is built from the current level id, so level 3 loads "level3.xml".
        objectList = levelManager.loadLevel("level" + Constants.currentLevelId + ".xml");

        // Each entry is handled by a chain of independent ifs; each if compares against a
        // different literal, so at most one branch runs for a given type.
        for (int i = 0; i < objectList.size(); i++) {
            String type = objectList.get(i).getType();
            float x = objectList.get(i).getX();
            float y = objectList.get(i).getY();
            float rotation = objectList.get(i).getRotation();
            float widthV = objectList.get(i).getWidth();
            float heightV = objectList.get(i).getHeight();
            // Any body type other than "dynamic" (compared ignoring case) becomes static. For
            // example, "Dynamic" gives a moving body, while "static" or any other word gives a
            // fixed one.
            boolean isStatic = !objectList.get(i).getBodyType().equalsIgnoreCase("dynamic");
            // a zero width and height means the texture's own size is used
            if (type.equalsIgnoreCase("blue_box")) {
                // The region's size is used only when both width and height are zero; if just one
                // is zero, the given values are passed on unchanged, so width 0 with height 40
                // yields a 0 by 40 object.
                if (heightV == 0 && widthV == 0) {
                    createBlueBox(x, y, textureManager.blueBox.getWidth(),
                            textureManager.blueBox.getHeight(), textureManager.blueBox, rotation,
                            isStatic);
                } else {
                    createBlueBox(x, y, widthV, heightV, textureManager.blueBox, rotation, isStatic);
                }

            }
            // Numbered variants such as blue_box1 and blue_box2 use the same creator as the base
            // type and differ only in the texture region passed.
            if (type.equalsIgnoreCase("blue_box1")) {
                if (heightV == 0 && widthV == 0) {
                    createBlueBox(x, y, textureManager.blueBox1.getWidth(),
                            textureManager.blueBox1.getHeight(), textureManager.blueBox1, rotation,
                            isStatic);
                } else {
                    createBlueBox(x, y, widthV, heightV, textureManager.blueBox1, rotation, isStatic);
                }

            }
            if (type.equalsIgnoreCase("blue_box2")) {
                if (heightV == 0 && widthV == 0) {
                    createBlueBox(x, y, textureManager.blueBox2.getWidth(),
                            textureManager.blueBox2.getHeight(), textureManager.blueBox2, rotation,
                            isStatic);
                } else {
                    createBlueBox(x, y, widthV, heightV, textureManager.blueBox2, rotation, isStatic);
                }

            }
            if (type.equalsIgnoreCase("blue_round")) {
                if (heightV == 0 && widthV == 0) {
                    createBlueRound(x, y, textureManager.blueRound.getWidth(),
                            textureManager.blueRound.getHeight(), textureManager.blueRound, rotation,
                            isStatic);
                } else {
                    createBlueRound(x, y, widthV, heightV, textureManager.blueRound, rotation,
                            isStatic);
                }

            }
            if (type.equalsIgnoreCase("blue_triangle")) {
                if (heightV == 0 && widthV == 0) {
                    createBlueTriangle(x, y, textureManager.blueTriangle.getWidth(),
                            textureManager.blueTriangle.getHeight(), textureManager.blueTriangle,
                            rotation, isStatic);
                } else {
                    createBlueTriangle(x, y, widthV, heightV, textureManager.blueTriangle, rotation,
                            isStatic);
                }

            }
            // The "dot" type is the one entry that builds a Bolt rather than a physics-backed game
            // object.
            if (type.equalsIgnoreCase("dot")) {
                if (heightV == 0 && widthV == 0) {
                    createDot(x, y, textureManager.dot.getWidth(), textureManager.dot.getHeight(),
                            textureManager.dot, rotation, isStatic);
                } else {
                    createDot(x, y, widthV, heightV, textureManager.dot, rotation, isStatic);
                }

            }
            if (type.equalsIgnoreCase("red_box")) {
                if (heightV == 0 && widthV == 0) {
                    createRedBox(x, y, textureManager.redBox.getWidth(),
                            textureManager.redBox.getHeight(), textureManager.redBox, rotation,
                            isStatic);
                } else {

                    createRedBox(x, y, widthV, heightV, textureManager.redBox, rotation, isStatic);
                }

            }
            if (type.equalsIgnoreCase("red_box1")) {
                if (heightV == 0 && widthV == 0) {
                    createRedBox(x, y, textureManager.redBox1.getWidth(),
                            textureManager.redBox1.getHeight(), textureManager.redBox1, rotation,
                            isStatic);
                } else {
                    createRedBox(x, y, widthV, heightV, textureManager.redBox1, rotation, isStatic);
                }

            }
            if (type.equalsIgnoreCase("red_box2")) {
                if (heightV == 0 && widthV == 0) {
                    createRedBox(x, y, textureManager.redBox2.getWidth(),
                            textureManager.redBox2.getHeight(), textureManager.redBox2, rotation,
                            isStatic);
                } else {
                    createRedBox(x, y, widthV, heightV, textureManager.redBox2, rotation, isStatic);
                }

            }
            if (type.equalsIgnoreCase("red_round")) {
                if (heightV == 0 && widthV == 0) {
                    createRedRound(x, y, textureManager.redRound.getWidth(),
                            textureManager.redRound.getHeight(), textureManager.redRound, rotation,
                            isStatic);
                } else {
                    createRedRound(x, y, widthV, heightV, textureManager.redRound, rotation, isStatic);
                }

            }
            if (type.equalsIgnoreCase("red_triangle")) {

                if (heightV == 0 && widthV == 0) {
                    createRedTriangle(x, y, textureManager.redTriangle.getWidth(),
                            textureManager.redTriangle.getHeight(), textureManager.redTriangle,
                            rotation, isStatic);
                } else {
                    createRedTriangle(x, y, widthV, heightV, textureManager.redTriangle, rotation,
                            isStatic);
                }
            }
            if (type.equalsIgnoreCase("wood_box")) {

                if (heightV == 0 && widthV == 0) {
                    createWoodBox(x, y, textureManager.woodBox.getWidth(),
                            textureManager.woodBox.getHeight(), textureManager.woodBox, rotation,
                            isStatic);
                } else {
                    createWoodBox(x, y, widthV, heightV, textureManager.woodBox, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("wood_box1")) {

                if (heightV == 0 && widthV == 0) {
                    createWoodBox(x, y, textureManager.woodBox1.getWidth(),
                            textureManager.woodBox1.getHeight(), textureManager.woodBox1, rotation,
                            isStatic);
                } else {
                    createWoodBox(x, y, widthV, heightV, textureManager.woodBox1, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("wood_box2")) {

                if (heightV == 0 && widthV == 0) {
                    createWoodBox(x, y, textureManager.woodBox2.getWidth(),
                            textureManager.woodBox2.getHeight(), textureManager.woodBox2, rotation,
                            isStatic);
                } else {
                    createWoodBox(x, y, widthV, heightV, textureManager.woodBox2, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("wood_box3")) {

                if (heightV == 0 && widthV == 0) {
                    createWoodBox(x, y, textureManager.woodBox3.getWidth(),
                            textureManager.woodBox3.getHeight(), textureManager.woodBox3, rotation,
                            isStatic);
                } else {
                    createWoodBox(x, y, widthV, heightV, textureManager.woodBox3, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("wood_box4")) {

                if (heightV == 0 && widthV == 0) {
                    createWoodBox(x, y, textureManager.woodBox4.getWidth(),
                            textureManager.woodBox4.getHeight(), textureManager.woodBox4, rotation,
                            isStatic);
                } else {
                    createWoodBox(x, y, widthV, heightV, textureManager.woodBox4, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("wood_box5")) {

                if (heightV == 0 && widthV == 0) {
                    createWoodBox(x, y, textureManager.woodBox5.getWidth(),
                            textureManager.woodBox5.getHeight(), textureManager.woodBox5, rotation,
                            isStatic);
                } else {
                    createWoodBox(x, y, widthV, heightV, textureManager.woodBox5, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("wood_triangle")) {

                if (heightV == 0 && widthV == 0) {
                    createWoodTriangle(x, y, textureManager.woodTriangle.getWidth(),
                            textureManager.woodTriangle.getHeight(), textureManager.woodTriangle,
                            rotation, isStatic);
                } else {
                    createWoodTriangle(x, y, widthV, heightV, textureManager.woodTriangle, rotation,
                            isStatic);
                }
            }
            if (type.equalsIgnoreCase("wood_triangle1")) {

                if (heightV == 0 && widthV == 0) {
                    createWoodTriangle(x, y, textureManager.woodTriangle1.getWidth(),
                            textureManager.woodTriangle1.getHeight(),
                            textureManager.woodTriangle1, rotation, isStatic);
                } else {
                    createWoodTriangle(x, y, widthV, heightV, textureManager.woodTriangle1,
                            rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("wood_triangle2")) {

                if (heightV == 0 && widthV == 0) {
                    createWoodTriangle(x, y, textureManager.woodTriangle2.getWidth(),
                            textureManager.woodTriangle2.getHeight(),
                            textureManager.woodTriangle2, rotation, isStatic);
                } else {
                    createWoodTriangle(x, y, widthV, heightV, textureManager.woodTriangle2,
                            rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("rock_box")) {

                if (heightV == 0 && widthV == 0) {
                    createRockBox(x, y, textureManager.rockBox.getWidth(),
                            textureManager.rockBox.getHeight(), textureManager.rockBox, rotation,
                            isStatic);
                } else {
                    createRockBox(x, y, widthV, heightV, textureManager.rockBox, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("rock_box1")) {

                if (heightV == 0 && widthV == 0) {
                    createRockBox(x, y, textureManager.rockBox1.getWidth(),
                            textureManager.rockBox1.getHeight(), textureManager.rockBox1, rotation,
                            isStatic);
                } else {
                    createRockBox(x, y, widthV, heightV, textureManager.rockBox1, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("rock_box2")) {

                if (heightV == 0 && widthV == 0) {
                    createRockBox(x, y, textureManager.rockBox2.getWidth(),
                            textureManager.rockBox2.getHeight(), textureManager.rockBox2, rotation,
                            isStatic);
                } else {
                    createRockBox(x, y, widthV, heightV, textureManager.rockBox2, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("rock_box3")) {

                if (heightV == 0 && widthV == 0) {
                    createRockBox(x, y, textureManager.rockBox3.getWidth(),
                            textureManager.rockBox3.getHeight(), textureManager.rockBox3, rotation,
                            isStatic);
                } else {
                    createRockBox(x, y, widthV, heightV, textureManager.rockBox3, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("rock_box4")) {

                if (heightV == 0 && widthV == 0) {
                    createRockBox(x, y, textureManager.rockBox4.getWidth(),
                            textureManager.rockBox4.getHeight(), textureManager.rockBox4, rotation,
                            isStatic);
                } else {
                    createRockBox(x, y, widthV, heightV, textureManager.rockBox4, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("rock_box5")) {

                if (heightV == 0 && widthV == 0) {
                    createRockBox(x, y, textureManager.rockBox5.getWidth(),
                            textureManager.rockBox5.getHeight(), textureManager.rockBox5, rotation,
                            isStatic);
                } else {
                    createRockBox(x, y, widthV, heightV, textureManager.rockBox5, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("rock_triangle")) {

                if (heightV == 0 && widthV == 0) {
                    createRockTriangle(x, y, textureManager.rockTriangle.getWidth(),
                            textureManager.rockTriangle.getHeight(), textureManager.rockTriangle,
                            rotation, isStatic);
                } else {
                    createRockTriangle(x, y, widthV, heightV, textureManager.rockTriangle, rotation,
                            isStatic);
                }
            }
            if (type.equalsIgnoreCase("rock_triangle1")) {

                if (heightV == 0 && widthV == 0) {
                    createRockTriangle(x, y, textureManager.rockTriangle1.getWidth(),
                            textureManager.rockTriangle1.getHeight(),
                            textureManager.rockTriangle1, rotation, isStatic);
                } else {
                    createRockTriangle(x, y, widthV, heightV, textureManager.rockTriangle1,
                            rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("rock_triangle2")) {

                if (heightV == 0 && widthV == 0) {
                    createRockTriangle(x, y, textureManager.rockTriangle2.getWidth(),
                            textureManager.rockTriangle2.getHeight(),
                            textureManager.rockTriangle2, rotation, isStatic);
                } else {
                    createRockTriangle(x, y, widthV, heightV, textureManager.rockTriangle2,
                            rotation, isStatic);
                }
            }

            // Types with the "1_" prefix map to the right-facing triangle classes and their own
            // numbered texture regions, which differ from the plain rock_triangle entries.
            if (type.equalsIgnoreCase("1_rock_triangle")) {

                if (heightV == 0 && widthV == 0) {
                    createRockTriangleRight(x, y, textureManager.rockTriangleRight.getWidth(),
                            textureManager.rockTriangleRight.getHeight(),
                            textureManager.rockTriangleRight, rotation, isStatic);
                } else {
                    createRockTriangleRight(x, y, widthV, heightV,
                            textureManager.rockTriangleRight, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("1_rock_triangle1")) {

                if (heightV == 0 && widthV == 0) {
                    createRockTriangleRight(x, y, textureManager.rockTriangleRight1.getWidth(),
                            textureManager.rockTriangleRight1.getHeight(),
                            textureManager.rockTriangleRight1, rotation, isStatic);
                } else {
                    createRockTriangleRight(x, y, widthV, heightV,
                            textureManager.rockTriangleRight1, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("1_rock_triangle2")) {

                if (heightV == 0 && widthV == 0) {
                    createRockTriangleRight(x, y, textureManager.rockTriangleRight2.getWidth(),
                            textureManager.rockTriangleRight2.getHeight(),
                            textureManager.rockTriangleRight2, rotation, isStatic);
                } else {
                    createRockTriangleRight(x, y, widthV, heightV,
                            textureManager.rockTriangleRight2, rotation, isStatic);
                }
            }

            // Same pattern for wood: "1_wood_triangle" and its numbered variants create
            // WoodTriangleRight objects.
            if (type.equalsIgnoreCase("1_wood_triangle")) {

                if (heightV == 0 && widthV == 0) {
                    createWoodTriangleRight(x, y, textureManager.woodTriangleRight.getWidth(),
                            textureManager.woodTriangleRight.getHeight(),
                            textureManager.woodTriangleRight, rotation, isStatic);
                } else {
                    createWoodTriangleRight(x, y, widthV, heightV,
                            textureManager.woodTriangleRight, rotation, isStatic);
                }
            }

            if (type.equalsIgnoreCase("1_wood_triangle1")) {

                if (heightV == 0 && widthV == 0) {
                    createWoodTriangleRight(x, y, textureManager.woodTriangleRight1.getWidth(),
                            textureManager.woodTriangleRight1.getHeight(),
                            textureManager.woodTriangleRight1, rotation, isStatic);
                } else {
                    createWoodTriangleRight(x, y, widthV, heightV,
                            textureManager.woodTriangleRight1, rotation, isStatic);
                }
            }
            if (type.equalsIgnoreCase("1_wood_triangle2")) {

                if (heightV == 0 && widthV == 0) {
                    createWoodTriangleRight(x, y, textureManager.woodTriangleRight2.getWidth(),
                            textureManager.woodTriangleRight2.getHeight(),
                            textureManager.woodTriangleRight2, rotation, isStatic);
                } else {
                    createWoodTriangleRight(x, y, widthV, heightV,
                            textureManager.woodTriangleRight2, rotation, isStatic);
                }
            }
        }
    }

    /**
     * Wood objects receive the shared wood blast region and the audio manager, alongside the
     * scene, the world and the SysaVik instance.
     */
    private void createWoodTriangleRight(float x, float y, float width, float height,
                                         TextureRegion woodTriangleRight, float rotation, boolean isStatic) {
        attachChild(new WoodTriangleRight(x, y, width, height, woodTriangleRight, isStatic, this,
                physicsWorld, textureManager.woodBlastRegion, colliderix, rotation, audioManager));
    }

    /**
     * Rock triangles receive no blast region and no audio manager, unlike the wood and coloured
     * objects.
     */
    private void createRockTriangleRight(float x, float y, float width, float height,
                                         TextureRegion rockTriangleRight, float rotation, boolean isStatic) {
        attachChild(new RockTriangleRight(x, y, width, height, rockTriangleRight, isStatic, this,
                physicsWorld, colliderix, rotation));
    }

    private void createRockTriangle(float x, float y, float widthV, float heightV,
                                    TextureRegion rockTriangle, float rotation, boolean isStatic) {
        attachChild(new RockTriangle(x, y, widthV, heightV, rockTriangle, isStatic, this,
                physicsWorld, colliderix, rotation));
    }

    /**
     * RockBoxRect takes the physics world before the static flag and gets no scene, SysaVik
     * instance or audio. The constructors in this file order their arguments differently, so match
     * each signature when editing.
     */
    private void createRockBox(float x, float y, float width, float height,
                               TextureRegion rectangleTextureRegion, float rotation, boolean isStatic) {
        attachChild(new RockBoxRect(x, y, width, height, rectangleTextureRegion, physicsWorld,
                isStatic, rotation));
    }

    private void createWoodTriangle(float x, float y, float widthV, float heightV,
                                    TextureRegion woodTriangle, float rotation, boolean isStatic) {

        attachChild(new WoodTriangle(x, y, widthV, heightV, woodTriangle, isStatic, this,
                physicsWorld, textureManager.woodBlastRegion, colliderix, rotation, audioManager));
    }

    /**
     * Wood boxes, wood triangles and right-facing wood triangles all share
     * textureManager.woodBlastRegion.
     */
    private void createWoodBox(float x, float y, float width, float height,
                               TextureRegion rectangleTextureRegion, float rotation, boolean isStatic) {
        attachChild(new WoodBoxRect(x, y, width, height, rectangleTextureRegion, isStatic, this,
                physicsWorld, textureManager.woodBlastRegion, colliderix, rotation, audioManager));
    }

    /**
     * Red objects get the red blast region and the whole texture manager, and take the scene
     * before the physics world.
     */
    private void createRedTriangle(float x, float y, float widthV, float heightV,
                                   TextureRegion redTriangle, float rotation, boolean isStatic) {

        attachChild(new RedTriangle(x, y, widthV, heightV, redTriangle, this, physicsWorld,
                isStatic, textureManager.redBlastRegion, colliderix, rotation, audioManager, textureManager));
    }

    private void createRedRound(float x, float y, float widthV, float heightV,
                                TextureRegion redRound, float rotation, boolean isStatic) {
        attachChild(new RedRound(x, y, widthV, heightV, redRound, this, physicsWorld, isStatic,
                textureManager.redBlastRegion, colliderix, rotation, audioManager, textureManager));
    }

    /**
     * Unlike RedTriangle and RedRound, RedBox takes the physics world and static flag before the
     * scene.
     */
    private void createRedBox(float x, float y, float width, float height,
                              TextureRegion rectangleTextureRegion, float rotation, boolean isStatic) {
        System.out.println("create red box is called ");
        System.out.println("value of isStatic : " + isStatic);
        attachChild(new RedBox(x, y, width, height, rectangleTextureRegion, physicsWorld, isStatic,
                textureManager.redBlastRegion, this, colliderix, rotation, audioManager, textureManager));
    }

    /**
     * The Bolt is built from position, size and region alone, so it is attached as a plain entity
     * with no reference to the scene or the physics world.
     */
    private void createDot(float x, float y, float widthV, float heightV, TextureRegion dot,
                           float rotation, boolean isStatic) {
        attachChild(new Bolt(x, y, widthV, heightV, dot));
    }

    /**
     * Blue objects mirror the red ones, with the blue blast region in place of the red one.
     */
    private void createBlueTriangle(float x, float y, float widthV, float heightV,
                                    TextureRegion blueTriangle, float rotation, boolean isStatic) {
        attachChild(new BlueTriangle(x, y, widthV, heightV, blueTriangle, this, physicsWorld,
                isStatic, textureManager.blueBlastRegion, colliderix, rotation, audioManager, textureManager));
    }

    private void createBlueRound(float x, float y, float widthV, float heightV,
                                 TextureRegion blueRound, float rotation, boolean isStatic) {
        attachChild(new BlueRound(x, y, widthV, heightV, blueRound, this, physicsWorld, isStatic,
                textureManager.blueBlastRegion, colliderix, rotation, audioManager, textureManager));
    }

    /**
     * BlueBox places the static flag before the scene and the blue blast region after it, unlike
     * BlueTriangle and BlueRound.
     */
    private void createBlueBox(float x, float y, float width, float height,
                               TextureRegion rectangleTextureRegion, float rotation, boolean isStatic) {
        attachChild(new BlueBox(x, y, width, height, rectangleTextureRegion, physicsWorld,
                isStatic, this, textureManager.blueBlastRegion, colliderix, rotation, audioManager, textureManager));
    }

    /**
     * Runs once per frame before the normal child and handler updates. It detects the win when the
     * shared counter Constants.colorObjects is zero.
     */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // The !WON test makes the block fire once: the status is set to WON right away, so later
        // frames skip it and no second timer is registered.
        if (Constants.colorObjects == 0 && !Constants.gameStatus.equalsIgnoreCase(Constants.WON)) {
            System.out.println("game is won");
            Constants.gameStatus = Constants.WON;
            // Touch areas are cleared at once so the back and replay buttons cannot be tapped
            // during the three-second delay before the scene changes.
            clearTouchAreas();
            // The one-shot timer waits 3.0 seconds of scene update time, then tears the scene down
            // and shows the game-over scene.
            registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {

                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    clearScene();
                    colliderix.setScene(Constants.GAME_OVER_SCENE);
                    // The timer removes itself. Because clearScene only queues its cleanup on the
                    // update thread, this handler could otherwise still be registered when the
                    // callback returns.
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));
        }
        // The superclass call still runs every frame, including after a win, so physics and child
        // updates keep going until the timer fires.
        super.onManagedUpdate(pSecondsElapsed);
    }

    /**
     * Tears the scene down; both the win timer and the buttons call it before switching scenes.
     * Music is paused only when sound is on, matching the constructor, which starts it only then.
     */
    public void clearScene() {
        if (Constants.isSoundOn) {
            audioManager.bgMusic.pause();
        }
        // Detaching and clearing are posted to the engine's update thread instead of run on the
        // calling thread (the touch thread for button taps), so entities are not removed in the
        // middle of a frame update.
        colliderix.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                detachChildren();
                clearEntityModifiers();
                clearTouchAreas();
                // Clearing update handlers also removes the physics world, so the simulation stops
                // stepping once this runs.
                clearUpdateHandlers();
            }
        });
    }

    /**
     * Handles taps on the two registered buttons. It acts only on ACTION_DOWN, so one tap triggers
     * one scene change even though move and up events for the same touch also arrive.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
                                 float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if ((pTouchArea instanceof Sprite)) {
            if (pSceneTouchEvent.isActionDown()) {
                Sprite sprite = (Sprite) pTouchArea;
                // Every touch area this scene registers is a button given a string user data in
                // createGameSceneButtons, so the toString call yields the BACK or RELOAD tag.
                String name = sprite.getUserData().toString();
                if (name.equalsIgnoreCase(BACK)) {
                    clearScene();
                    colliderix.setScene(Constants.LEVEL_SELECT_SCENE);
                } else if (name.equalsIgnoreCase(RELOAD)) {
                    clearScene();
                    colliderix.setScene(Constants.GAME_SCENE);
                }

            }
        }
        // Returning false reports the event as not consumed by this listener.
        return false;
    }
}
