/*
 * Produces the key material for one exchange. generate fills a 24-byte session key and an xkv
 * buffer from the device key through the Coded library and keeps both ByteCodec-encoded.
 * getShortXkv gives the eight-character hash that identifies the key, and generateAesKey turns a
 * stored session key into an AES key through DeviceInfo. The string getters return null until
 * generate has run.
 */
package app.apikey;

import android.text.TextUtils;

import app.apikey.util.ByteCodec;
import app.apikey.util.DeviceInfo;
import app.apikey.util.ErrorLogger;
import app.apikey.util.HashUtil;

import com.galravan.codedlib.Coded;

public class ExchangeSession {
    public String sessionKey;
    public String xkvHash = null;
    public int codeVersion;

    public String generateAesKey(String ss) {
        try {

            // Empty or undecodable input yields ""; the re-encoded bytes, not the raw argument,
            // are passed to deriveAesKey.
            byte[] b = ByteCodec.decode(ss.getBytes());
            if (b == null || b.length <= 0) return "";

            String encoded = ByteCodec.encode(b);

            String aesKey = DeviceInfo.getInstance().deriveAesKey(encoded);

            ErrorLogger.log("@@@@@@@@@@@@ APIKeyGenerator getAesKey");

            return aesKey;
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return "";
    }

    public String getXkvHash() {
        return xkvHash;
    }

    public int getCodeVersion() {
        return codeVersion;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void generate() {
        this.codeVersion = DeviceInfo.getInstance().getCodeVersion();

        byte[] codeBytes = new byte[24];
        byte[] xkv = new byte[Coded.a().a(0, 6)];

        byte[] dev = DeviceInfo.getInstance().getDeviceKey();

        Coded.a().a(codeBytes, dev, dev.length, xkv);

        try {
            // If encoding throws, the fields keep their earlier values, which are null on a fresh
            // session.
            this.sessionKey = ByteCodec.encode(codeBytes);
            this.xkvHash = ByteCodec.encode(xkv);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    public String getShortXkv() {
        // Uses the same hash and cut as ApiKeyHolder.computeHash, so it equals the publicKeyHash
        // stored for this session's xkv.
        if (TextUtils.isEmpty(xkvHash)) return "";
        return HashUtil.hash(xkvHash).substring(0, 8);
    }
}
