package com.talvetra.wowos;

import com.talvetra.wowos.apiserver.ApiServer;

/**
 * The API server stand-in shared by the tests: one per test JVM on a loopback port, with the app's one
 * server setting (system property wowo.server) pointing at it. The API client reads that setting once,
 * so every test that talks to the server must use this one.
 */
public final class TestServers {
    private static ApiServer server;

    private TestServers() {
    }

    public static synchronized ApiServer api() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("wowo.server", "http://127.0.0.1:" + server.port());
        }
        return server;
    }
}
