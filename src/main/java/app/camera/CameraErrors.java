/*
 * Holds a static table that maps the integer camera error codes 1 through 11 to readable messages,
 * filled once by a static initializer when the class loads.
 */
package app.camera;

import java.util.HashMap;
import java.util.Map;

public class CameraErrors {

    // Maps camera error codes to their messages.
    public static Map<Integer, String> ERROR_MESSAGES = new HashMap<>();

    static {
        // Because the map is a plain HashMap, looking up a code that was never put here returns
        // null instead of a message.
        ERROR_MESSAGES.put(1, "Open Camera Error");
        ERROR_MESSAGES.put(2, "Start Preview Error");
        ERROR_MESSAGES.put(3, "Start Camera Preview Error");
        ERROR_MESSAGES.put(4, "Open Camera  Adjust Orietation Error");
        ERROR_MESSAGES.put(5, "Switch Camera Error");
        ERROR_MESSAGES.put(6, "Camera Check Is Front Error");
        ERROR_MESSAGES.put(7, "Camera Check  ERROR_KEY_ISSUPPORT_FLASH Error");
        ERROR_MESSAGES.put(8, "Open Camera Torch  Error");
        ERROR_MESSAGES.put(9, "Close Camera Torch Error");
        ERROR_MESSAGES.put(10, "Camera Check  AE Mode Error");
        ERROR_MESSAGES.put(11, "Camera Set flash mode Error");

    }

}
