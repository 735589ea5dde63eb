/*
 * A process-wide bit set held in a static field that starts as 3, with bits 1 and 2 set.
 * clearSecondFlag removes bit 2 for every later reader, and nothing here sets it again.
 */
package camera.settings;

public class ConfigFlags {
    public static int featureFlags;

    static {
        featureFlags = 3;
    }

    public static void clearSecondFlag() {
        // Example: 3 & ~2 = 1, so hasFirstFlag stays true and hasSecondFlag becomes false.
        featureFlags &= ~2;
    }

    public static boolean hasFirstFlag() {
        return (featureFlags & 1) == 1;
    }

    public static boolean hasSecondFlag() {
        return (featureFlags & 2) == 2;
    }
}
