package com.talvetra.wowos;

import com.talvetra.wowos.apiserver.ApiServer;

/**
 * The API server stand-in shared by the tests: one per test JVM on the loopback port that the build
 * reserves (system property wowo.api.port); the app's one server setting (wowo.server) is set to it for
 * the whole JVM, because the app reads it once, possibly before a test starts the server.
 */
public final class TestServers {
    private static ApiServer server;

    private TestServers() {
    }

    public static synchronized ApiServer api() throws Exception {
        if (server == null) {
            server = ApiServer.start(Integer.getInteger("wowo.api.port", 0));
            if (System.getProperty("wowo.server") == null) {
                System.setProperty("wowo.server", "http://127.0.0.1:" + server.port());
            }
        }
        return server;
    }
}
