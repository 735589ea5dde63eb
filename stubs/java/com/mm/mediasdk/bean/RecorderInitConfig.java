// Stand-in for the media SDK's init config (com.mm.mediasdk): the key, app id and secret, as built by
// RecorderInitConfig.b.
package com.mm.mediasdk.bean;

public class RecorderInitConfig {
    private final String key;
    private final String appId;
    private final String appSecret;

    private RecorderInitConfig(String key, String appId, String appSecret) {
        this.key = key;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /** The key. */
    public String a() {
        return key;
    }

    /** Builder: the key, then app id and app secret in that order. */
    public static class b {
        private final String key;
        private String appId;
        private String appSecret;

        public b(String key) {
            this.key = key;
        }

        public b a(String value) {
            if (appId == null) {
                appId = value;
            } else {
                appSecret = value;
            }
            return this;
        }

        public RecorderInitConfig a() {
            return new RecorderInitConfig(key, appId, appSecret);
        }
    }
}
