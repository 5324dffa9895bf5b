package com.example.SysaVik.objects;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The dark dot: a level's "dot" piece and the bolts drawn on static colour pieces. It has no body.
 */
public class Bolt extends Sprite {

    /**
     * The width and height passed in set the drawn size, whatever the size of the region itself.
     */
    public Bolt(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
        // The region is deep-copied so this sprite does not share texture-region state with other
        // sprites built from the same region.
        super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
    }
}
