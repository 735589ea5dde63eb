/*
 * Keeps the active key record and a token cache for the process as a lazily created singleton. The
 * constructor reads an encrypted record from the app's files directory and makes it active if it
 * is present and marked checked. storeKeyInfo and putKeyInfo later replace the active record,
 * keyed by an eight-character hash of its public key, and can write it back to the same file.
 * Tokens pass through an in-memory map backed by a preferences store, and a numeric session id is
 * kept in a static field shared by all instances.
 */
package app.apikey;

import android.text.TextUtils;

import app.apikey.util.AesUtil;
import app.apikey.util.ByteCodec;
import app.apikey.util.DeviceInfo;
import app.apikey.util.ErrorLogger;
import app.apikey.util.HashUtil;
import app.apikey.util.IoUtil;
import app.apikey.util.PrefsStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ApiKeyHolder {
    /**
     * Key material for one exchange; aesKey and luaVersion are not persisted but recomputed on
     * load.
     */
    public static class KeyInfo {
        public String publicKeyHash;

        public String localPublicKey;

        public String signature;

        public String aesKey;

        public int luaVersion = 1;
        public int sdkVersion = 1;

        public boolean hashChecked = false;

        @Override
        public String toString() {
            // The AES key is printed only when it is empty; any non-empty value is masked.
            return "[APIKeyInfo localPublicKey:" + localPublicKey
                           + " localPublicKeyHash:" + publicKeyHash
                           + " aesKey:" + (TextUtils.isEmpty(aesKey) ? aesKey : "***")
                           + " luaVersion:" + luaVersion
                           + "  spk:" + sdkVersion + "]";
        }
    }


    public String deviceId;
    public String channel;
    public String appKey;

    /**
     * Keyed by publicKeyHash; activeHash selects the entry that getActiveKeyInfo returns.
     */
    public Map<String, KeyInfo> keyInfoByHash = new HashMap();
    public Map<String, String> tokenCache = new ConcurrentHashMap();
    public static ApiKeyHolder instance;
    public PrefsStore keyStore;
    public String activeHash = null;

    public ApiKeyHolder() {
        // Requires ApiKeyFacade.init to have set appContext first, or opening the store and
        // reading the file fails.
        this.keyStore = PrefsStore.open(ApiKeyFacade.appContext, "api_key_holder_6.5.1");

        KeyInfo key = loadKeyInfoFromFile();
        ErrorLogger.log("@@@@@@@@@@ APIKeyholder getlocalresult :" + key);

        if (key != null) {
            String hash = key.publicKeyHash;
            this.keyInfoByHash.put(hash, key);
            this.activeHash = hash;
        }
    }

    /**
     * Creates the holder under the class lock so that concurrent callers share one instance; after
     * clear() the next call builds a fresh holder, which rereads the file.
     */
    public static ApiKeyHolder getInstance() {
        synchronized (ApiKeyHolder.class) {
            if (instance == null) {
                instance = new ApiKeyHolder();
            }
            return instance;
        }
    }

    public static String sessionId = null;

    public void putKeyInfo(KeyInfo info) {
        storeKeyInfo(info, true);
    }

    public void saveKeyInfoToFile(KeyInfo key) {
        if (key == null) return;

        try {
            // Only the hash, public key, signature, SDK version and checked flag are written, as
            // JSON that is then ByteCodec-encoded and then encrypted with the file key.
            JSONObject node = new JSONObject();
            node.put("_h", key.publicKeyHash);
            node.put("_p", key.localPublicKey);
            node.put("_s", key.signature);
            node.put("_sv", key.sdkVersion);
            node.put("_hc", key.hashChecked);

            String source = node.toString();
            source = ByteCodec.encode(source.getBytes());

            source = AesUtil.getInstance().encrypt(source, getFileKey());

            // Overwrites any previous record; errors are logged and not thrown, so a failed write
            // leaves only the in-memory state updated.
            File file = new File(ApiKeyFacade.appContext.getFilesDir(), ".ck_os");
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(source.getBytes());
            fos.flush();
            fos.close();
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }

    public void setAppKey(String key) {
        this.appKey = key;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public void setChannel(String ch) {
        this.channel = ch;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setDeviceId(String id) {
        this.deviceId = id;
    }

    /**
     * Returns null when no record was loaded or stored.
     */
    public KeyInfo getActiveKeyInfo() {
        if (TextUtils.isEmpty(this.activeHash)) return null;
        return this.keyInfoByHash.get(this.activeHash);
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public KeyInfo loadKeyInfoFromFile() {
        try {
            File file = new File(ApiKeyFacade.appContext.getFilesDir(), ".ck_os");
            if (file.exists()) {
                String encrypted = IoUtil.readString(new FileInputStream(file));
                // Decrypting, then ByteCodec-decoding, then parsing JSON reverses
                // saveKeyInfoToFile step by step; the variable aesKey holds the decrypted text,
                // not a key.
                String aesKey = AesUtil.getInstance().decrypt(encrypted, getFileKey());
                String content = new String(ByteCodec.decode(aesKey.getBytes()));

                JSONObject node = new JSONObject(content);

                KeyInfo key = new KeyInfo();
                key.publicKeyHash = node.getString("_h");
                key.localPublicKey = node.getString("_p");
                key.signature = node.getString("_s");
                key.sdkVersion = node.getInt("_sv");
                key.hashChecked = node.getBoolean("_hc");

                // A record is accepted only when the hash and public key are non-empty and it was
                // marked checked; otherwise null is returned, as it is for a missing file or any
                // decrypt or parse error.
                if (!TextUtils.isEmpty(key.publicKeyHash) && !TextUtils.isEmpty(
                        key.localPublicKey) && key.hashChecked) {
                    // The AES key is derived again from the stored signature, since it is never
                    // written to disk.
                    key.aesKey = new ExchangeSession().generateAesKey(key.signature);

                    key.luaVersion = DeviceInfo.getInstance().getLuaVersion();
                    return key;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
        return null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void storeKeyInfo(KeyInfo key, boolean save) {
        // Records without a public key are ignored. The hash is always recomputed from
        // localPublicKey, overriding any value the caller set, and the record becomes active even
        // when it is not saved.
        if (key == null || TextUtils.isEmpty(key.localPublicKey)) return;

        key.publicKeyHash = computeHash(key.localPublicKey);
        this.keyInfoByHash.put(key.publicKeyHash, key);
        this.activeHash = key.publicKeyHash;
        if (save) {
            saveKeyInfoToFile(key);
        }
    }

    public String getOrGenerateSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            return generateSessionId();
        } else {
            return sessionId;
        }
    }

    public final String computeHash(String key) {
        if (TextUtils.isEmpty(key)) return "";
        // Takes the first eight characters of HashUtil's hash; empty input yields an empty string
        // instead of being hashed.
        return HashUtil.hash(key).substring(0, 8);
    }

    /**
     * The cache keeps every value, empty ones included, while the store drops the key when the
     * value is empty or null.
     */
    public void putToken(String k, String v) {
        this.tokenCache.put(k, v);
        if (!TextUtils.isEmpty(v)) {
            this.keyStore.putString(k, v);
        } else {
            this.keyStore.remove(k);
        }
    }

    public String getToken(String k) {
        String st;
        // A miss reads the store with "" as the default and caches that result, so later reads of
        // the same key skip the store.
        if (this.tokenCache.containsKey(k)) {
            st = this.tokenCache.get(k);
        } else {
            st = this.keyStore.getString(k, "");
            this.tokenCache.put(k, st);
        }
        ErrorLogger.log("getToken %s -- %s", k, st);
        return st;
    }

    public String generateSessionId() {
        // Combines the last six digits of the clock with a random number from 1000 to 9999; clock
        // values under 100000 are raised by 100000 so the prefix keeps six digits, e.g. t=42317,
        // r=5821 gives "142317"+"5821" = "1423175821".
        long t = System.currentTimeMillis() % 1000000L;
        int r = (int) (Math.random() * 9000D) + 1000;
        String sid = "" + (t < 100000L ? (t + 100000L) : t) + r;
        sessionId = sid;
        return sid;
    }

    public final String getFileKey() {
        return "FILE_KEY_PLACEHOLDER";
    }

    public void clear() {
        // The key file is left in place, so the holder that getInstance builds next reloads the
        // saved record.
        this.keyInfoByHash.clear();
        this.keyStore.clear();
        instance = null;
    }
}
