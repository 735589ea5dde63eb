// Stand-in for the player SDK's config client, which asks the maker's media server for the player
// settings ("playerConfig") and the device's IP info ("ipInfo"). There is no such server here: it
// answers as one that has nothing set (an empty config, no IP info).
package app.sdk.player.api;

import java.io.IOException;
import java.util.Map;

public class ConfigApi {

    public String request(String api, Map<String, String> params) throws IOException {
        if ("playerConfig".equals(api)) {
            return "{\"ec\":0,\"em\":\"\",\"data\":{\"config\":\"\"}}";
        }
        if ("ipInfo".equals(api)) {
            return "{\"ec\":0,\"em\":\"\",\"data\":\"\"}";
        }
        throw new IOException("unknown api " + api);
    }
}
