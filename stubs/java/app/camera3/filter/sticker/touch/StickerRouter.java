// Stand-in for the camera SDK's sticker touch router (sticker gestures to the GL filter chain): holds the
// controller it routes to.
package app.camera3.filter.sticker.touch;

import app.camera3.filter.FilterChainController;

public class StickerRouter {
    public FilterChainController controller;
}
