/*
 * Plain holder for one piece of a level: each setter stores its value unchecked and each getter
 * returns it, so a field that is never set stays null or 0.
 */
package com.example.SysaVik.parsing;

/**
 * One piece of a level file: its type, top-left position, size and rotation in pixels and degrees,
 * and its body type.
 */
public class Child {
    /**
     * LevelsTest expects type "dot" to show as a Bolt without a body, and every other type to
     * carry a Box2D Body as its user data.
     */
    private String type;
    /**
     * LevelsTest matches this against the shown sprite's X within one pixel.
     */
    private float x;
    private float y;
    private float width;
    private float height;
    private float rotation;
    private String bodyType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }
}
