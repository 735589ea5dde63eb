package com.galravan.photon.im.core.init;

/**
 * Start-up of the native core. The stand-in engine needs no set-up, so there is nothing to do.
 */
public final class CoreInitializer {
    public static void init() {
    }
}
