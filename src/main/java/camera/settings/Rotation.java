/*
 * Four image orientations in quarter-turn steps; ordinal() gives 0 to 3 in declaration order,
 * starting at NORMAL.
 */
package camera.settings;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
