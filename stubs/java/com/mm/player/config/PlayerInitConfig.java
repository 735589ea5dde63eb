// Stand-in for the player SDK's init config (obfuscated names as the app calls them): a key string
// (a()) and the builder b(key) with a(value) for the app name and channel (only used by the SDK's
// own statistics, so not kept here) and a() to build.
package com.mm.player.config;

public class PlayerInitConfig {
    private final String key;

    private PlayerInitConfig(String key) {
        this.key = key;
    }

    public String a() {
        return key;
    }

    public static class b {
        private final String key;

        public b(String key) {
            this.key = key;
        }

        public b a(String value) {
            return this;
        }

        public PlayerInitConfig a() {
            return new PlayerInitConfig(key);
        }
    }
}
