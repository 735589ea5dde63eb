// Stand-in for the player SDK's size value (app.media.player.scale, not in the tree): a width and a height.
package app.media.player.scale;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
