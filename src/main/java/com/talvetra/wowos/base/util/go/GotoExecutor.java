/*
 * Turns a goto string into a HashMap keyed by the GotoBase constants. gotoInfo2Map first asks
 * isJsonObject whether the text parses as a JSON object, then falls back to a bracketed,
 * pipe-separated form. Text matching neither form yields an empty map, and any exception yields
 * null, so callers must handle null, empty and filled results.
 */
package com.talvetra.wowos.base.util.go;

import android.text.TextUtils;

import com.talvetra.wowos.base.util.WowoLog;

import com.talvetra.wowos.base.util.PathUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GotoExecutor extends GotoBase {


    /**
     * True when PathUtil.isEmpty rejects the string; it does not check that the string parses.
     */
    public static boolean checkGotoParam(String gotoParams) {
        return !PathUtil.isEmpty(gotoParams);
    }

    public static HashMap<String, String> gotoInfo2Map(String gotoInfo) {
        try {
            HashMap<String, String> map = new HashMap<>();
            if (isJsonObject(gotoInfo)) {
                JSONObject jsonObject = new JSONObject(gotoInfo);

                String action = jsonObject.optString("a");
                // A top-level a equal to goto_deeplink returns early, and the map then holds only
                // the route key and the prm string.
                if (!TextUtils.isEmpty(action) && TextUtils.equals(action, GotoKeys.GOTO_DEEPLINK)) {
                    map.put(GOTO_PARAMS_KEY, GotoKeys.GOTO_DEEPLINK);
                    String prm = jsonObject.optString("prm", "");
                    map.put(GOTO_PARAMS_PARAMS, prm);
                    return map;
                }

                // Other JSON is read from the nested m object; if m is absent, model is null, the
                // next line throws, and the catch returns null.
                JSONObject model = jsonObject.optJSONObject(GotoKeys.GOTO_M);
                String text = model.optString("t", "");
                String key = model.optString("a", "");
                String intent = model.optString("prm", "");
                String ids = model.optString("a_id", "");

                String callback_prm = jsonObject.optString("cb_prm", "");
                String callback_path = jsonObject.optString("cb_path", "");
                String callback_url = jsonObject.optString("cb_url", "");
                map.put(GotoBase.GOTO_PARAMS_TITLE, text);
                map.put(GotoBase.GOTO_PARAMS_KEY, key);
                map.put(GotoBase.GOTO_PARAMS_PARAMS, intent);
                map.put(GotoBase.GOTO_PARAMS_GOTOLOG, ids);
                // websource holds the same value as params, or an empty string when
                // PathUtil.isEmpty rejects it.
                map.put(GotoBase.GOTO_PARAMS_WEBSOURCE, PathUtil.isEmpty(intent) ? "" : intent);
                map.put(GotoBase.GOTO_PARAMS_CALLBACK, callback_url);
            } else if (Pattern.compile("\\[.*?\\|.*?\\|.*?\\]").matcher(gotoInfo).matches()) {//类型方括号

                // matches() requires the whole string to be bracketed with at least two pipes,
                // e.g. "[Hi|goto_url|{}|7]", which becomes "Hi|goto_url|{}|7" here.
                gotoInfo = gotoInfo.substring(1, gotoInfo.length() - 1);
                String[] gotoToParams = gotoInfo.split("\\|");

                //goto[0]title,goto[1]路由,goto[2]json串型参数,goto[3]logs
                map.put(GotoBase.GOTO_PARAMS_TITLE, gotoToParams[0]);
                map.put(GotoBase.GOTO_PARAMS_KEY, gotoToParams[1]);
                // split drops trailing empty fields, so "[Hi|goto_url|]" yields two entries and
                // params stays unset.
                if (gotoToParams.length > 2) {
                    map.put(GotoBase.GOTO_PARAMS_PARAMS, gotoToParams[2]);
                }
                if (gotoToParams.length > 3) {
                    map.put(GotoBase.GOTO_PARAMS_GOTOLOG, gotoToParams[3]);
                }
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A JSON array or plain text fails to parse, and the error is logged before false is returned.
     */
    public static boolean isJsonObject(String gotoInfo) {
        boolean isJsonObject = true;
        try {
            new JSONObject(gotoInfo);
        } catch (JSONException e) {
            WowoLog.e(e);
            isJsonObject = false;
        }
        return isJsonObject;
    }
}
