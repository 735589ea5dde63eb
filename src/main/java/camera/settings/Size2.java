/*
 * Immutable width-height pair compared by value and printed as width "x" height.
 */
package camera.settings;

public final class Size2 {
    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width  = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Size2) {
            Size2 other = (Size2) o;
            return width == other.width && height == other.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Swaps the 16-bit halves of width and XORs in height, so equal sizes give equal hashes.
        // For 640x480: 640 << 16 = 41943040, 640 >>> 16 = 0, and 41943040 ^ 480 = 41943520.
        return ((width << 16) | (width >>> 16)) ^ height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
