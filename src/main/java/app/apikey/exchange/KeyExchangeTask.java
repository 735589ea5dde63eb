/*
 * Performs one key exchange with the server for a generated ExchangeSession. It first makes the
 * session's key active in ApiKeyHolder without saving it, then builds request parameters from the
 * session's xkv and code version and sends them through the configured ApiHandler with an optional
 * cookie. plain_config entries in the reply that pass the Coded check are stored as tokens.
 * Finally a complete, checked KeyInfo is stored and written to file, and any exception propagates
 * to KeyExchanger, which counts it as a failure.
 */
package app.apikey.exchange;

import android.text.TextUtils;

import com.galravan.codedlib.Coded;

import app.apikey.ApiKeyFacade;
import app.apikey.ApiKeyHolder;
import app.apikey.ExchangeSession;
import app.apikey.RetryCounter;
import app.apikey.util.ByteCodec;
import app.apikey.util.DeviceInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class KeyExchangeTask {
    public static void execute(ExchangeSession session, String cookie)
            throws Exception {

        HashMap params = new HashMap();
        String xkv = session.getXkvHash();
        ApiKeyHolder.KeyInfo keyInfo = new ApiKeyHolder.KeyInfo();
        keyInfo.localPublicKey = session.getXkvHash();
        keyInfo.publicKeyHash = session.getShortXkv();
        keyInfo.sdkVersion = session.getCodeVersion();
        // The new key is active but unsaved while the request runs, so if the request fails the
        // file still holds the previous record.
        ApiKeyHolder.getInstance().storeKeyInfo(keyInfo, false);

        if (!TextUtils.isEmpty(xkv)) {
            byte[] srcData = ByteCodec.decode(xkv.getBytes());
            byte[] aesKey = ApiKeyFacade.getConfig().getDefaultAesKey().getBytes();
            byte[] destData = new byte[Coded.a().a(srcData.length, 1)];

            int valid = Coded.a().b(srcData, srcData.length, aesKey, aesKey.length, destData);
            // Only the first valid bytes of the output buffer are copied out and encoded as "ck".
            byte[] completeData = new byte[valid];

            for (int i = 0; i < completeData.length; i++) {
                completeData[i] = destData[i];
            }
            params.put("ck", ByteCodec.encode(completeData));
        }

        // code_version is sent every time; X-KV is sent only when the session has a hash.
        params.put("code_version", "" + keyInfo.sdkVersion);

        String hashXKV = session.getShortXkv();


        if (!TextUtils.isEmpty(hashXKV)) {
            params.put("X-KV", hashXKV);
        }

        Map cookieMap = null;
        // Without a cookie, null is passed instead of a cookie map.
        if (!TextUtils.isEmpty(cookie)) {
            cookieMap = new HashMap();
            cookieMap.put(RetryCounter.cookieName, cookie);
            cookieMap.put("x_source", "platform");
        }

        String result = ApiKeyFacade.getConfig().exchangeKey(params, cookieMap);

        // A reply without a data object throws a JSONException, which ends the exchange before the
        // checked record is saved.
        JSONObject node = new JSONObject(result).getJSONObject("data");
        JSONObject appendRoot = node.optJSONObject("plain_config");

        if (null != appendRoot) {
            String _k = node.optString("config_key");
            int _n = node.optInt("config_kv");

            // Entries are stored only when this Coded call on the whole object with config_key and
            // config_kv returns true, and entries with an empty key or value are skipped.
            if (Coded.a().a(appendRoot.toString(), _k, _n)) {
                Iterator it = appendRoot.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String value = appendRoot.optString(key);
                    if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                        ApiKeyHolder.getInstance().putToken(key, value);
                    }
                }
            }
        }


        ApiKeyHolder.KeyInfo info = new ApiKeyHolder.KeyInfo();


        info.sdkVersion = session.getCodeVersion();

        info.publicKeyHash = session.getShortXkv();
        info.localPublicKey = session.getXkvHash();
        info.signature = session.getSessionKey();

        // The AES key is derived from the session key in the same way loadKeyInfoFromFile derives
        // it on the next start.
        info.aesKey = session.generateAesKey(info.signature);
        info.luaVersion = DeviceInfo.getInstance().getLuaVersion();
        // The checked flag lets loadKeyInfoFromFile accept this record later; putKeyInfo
        // recomputes the hash, activates the record and saves it to file.
        info.hashChecked = true;

        ApiKeyHolder.getInstance().putKeyInfo(info);
    }
}
