/*
 * Loads the bundled country list from the raw "country" JSON array into CountryBean objects, one
 * per element, each built by parseCountryBean.
 */
package com.talvetra.wowos.base.util.countrycode;

import com.talvetra.wowos.base.R;
import com.talvetra.wowos.base.ui.city.StreamUtils;
import com.talvetra.wowos.base.util.UIUtils;
import com.talvetra.wowos.base.util.WowoLog;

import com.talvetra.wowos.base.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryCodeUtil {

    public static List<CountryBean> getCountryBeanList() {
        InputStream is = UIUtils.getResources().openRawResource(R.raw.country);
        List<CountryBean> countryBeans = new ArrayList<>();
        try {
            byte[] buffer = StreamUtils.stream2byteArr(is);
            // Decodes with the platform default charset. On a read or parse failure the error is
            // logged and the entries parsed so far are returned, so callers may get an empty or
            // partial list.
            JSONArray jsonArray = new JSONArray(new String(buffer));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObj = jsonArray.getJSONObject(i);
                CountryBean cObj = parseCountryBean(jObj);
                countryBeans.add(cObj);

            }
        } catch (IOException e) {
            WowoLog.e(e);
        } catch (JSONException e) {
            WowoLog.e(e);
        } finally {
            // Runs on every path, so the resource stream is closed even after a failure.
            IOUtils.closeQuietly(is);
        }
        return countryBeans;
    }

    public static CountryBean parseCountryBean(JSONObject obj)
        throws JSONException {
        CountryBean cObj = new CountryBean();
        // getString throws when a key is missing, which ends the whole loop in getCountryBeanList.
        cObj.en = obj.getString("en");
        cObj.cn = obj.getString("cn");
        cObj.code = obj.getString("code");
        return cObj;
    }
}
