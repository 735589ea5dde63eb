// Stand-in for the app's API server: the one place a request body and its answer pass through
// the app's crypto (lib.crypto.core.WowoCrypto, the same stand-in the app uses). When
// WowoApiInterceptorV2 is on, it replaces a form with the single field t=<cipher of the fields'
// JSON> (loginCrypto on the login/registration paths, getCryptoData elsewhere); the fields are
// read back from it, and the answer to such a request goes back as {"t":<cipher of the envelope>}.
package com.talvetra.wowos.apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import lib.crypto.core.WowoCrypto;

final class CryptoGate {

    private CryptoGate() {
    }

    /** A form that is only the field t (what the interceptor sends). */
    static boolean isCipher(Req r) {
        return r.fields.size() == 1 && r.files.isEmpty();
    }

    /** Replaces t by the fields it holds. */
    static void open(Req r) {
        String plain = WowoCrypto.getInstance().decrypt(null, r.s("t"));
        JsonObject fields;
        try {
            fields = JsonParser.parseString(plain).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiServer.Fail(ApiServer.EC_BAD, "请求无法解密");
        }
        r.fields.clear();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            JsonElement v = e.getValue();
            r.fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
        }
    }

    /** The answer text as sent: sealed when the request came sealed. */
    static String seal(String answer, boolean sealed) {
        if (!sealed) return answer;
        JsonObject o = new JsonObject();
        o.addProperty("t", WowoCrypto.getInstance().getCryptoData(null, answer));
        return o.toString();
    }
}
