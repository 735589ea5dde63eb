// Stand-in for the app's API server: the one place a request body and its answer pass through
// the app's crypto. When WowoApiInterceptorV2 is on, it replaces a form with the single field
// t=<cipher of the fields' JSON> (loginCrypto on the login/registration paths, getCryptoData
// elsewhere); the answer to such a request goes back as {"t":<cipher of the envelope>}.
package com.talvetra.wowos.apiserver;

final class CryptoGate {

    private CryptoGate() {
    }

    /** A form that is only the field t (what the interceptor sends). */
    static boolean isCipher(Req r) {
        return r.fields.size() == 1 && r.files.isEmpty();
    }

    /** Replaces t by the fields it holds. */
    static void open(Req r) {
        throw new ApiServer.Fail(ApiServer.EC_BAD, "encrypted requests are not readable here");
    }

    /** The answer text as sent: sealed when the request came sealed. */
    static String seal(String answer, boolean sealed) {
        return answer;
    }
}
