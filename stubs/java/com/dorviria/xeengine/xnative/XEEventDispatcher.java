// Stand-in for the XE 3D engine's event dispatcher (native engine): events sent to it go nowhere.
package com.dorviria.xeengine.xnative;

import app.engine.callback.KeyValue;

public class XEEventDispatcher {
    public void sendEvent(KeyValue event) {
    }
}
