/*
 * Plain mutable holder for an integer position (x, y) and size (width, height, depth), with a
 * getter and a setter for each field. Nothing is checked, so negative or zero sizes are stored as
 * given.
 */
package app.engine.model;

public class Box {

    public int x;
    public int y;
    public int width;
    public int height;
    public int depth;

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getDepth() {
        return depth;
    }

    public int getHeight() {
        return height;
    }

    public int getY() {
        return y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setY(int y) {
        this.y = y;
    }
}
