/*
 * Builds the province list from the raw resource citylist. The stream is read fully into bytes and
 * parsed as a JSON array, and each object becomes a Province with City children. IO and JSON
 * errors are reported and swallowed, so callers get the provinces parsed before the failure,
 * possibly none; the stream is closed in every case.
 */
package com.talvetra.wowos.base.ui.city;

import com.talvetra.wowos.base.R;
import com.talvetra.wowos.base.util.UIUtils;

import com.talvetra.wowos.base.util.IOUtils;
import com.talvetra.wowos.base.util.ErrorReporter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityUtil {
	
	/**
	 * 从资源文件读取省份及城市数据列表
	 * @return
	 */
	public static List<Province> getProvinceList(){
		InputStream is = UIUtils.getResources().openRawResource(R.raw.citylist);
		List<Province> result = new ArrayList<Province>();
		try {
			byte []buffer = StreamUtils.stream2byteArr(is);
			// new String(byte[]) decodes with the platform default charset.
			JSONArray datas = new JSONArray(new String(buffer));
			for (int i = 0; i < datas.length(); i++) {
				Province province = parseProvince(datas.getJSONObject(i));
				result.add(province);
			}
		} catch (IOException e) {
			ErrorReporter.getInstance().report(e);
		} catch (JSONException e) {
			ErrorReporter.getInstance().report(e);
		}finally{
			IOUtils.closeQuietly(is);
		}
		return result;
	}
	
	
	public static City parseCity(JSONObject json) throws JSONException{
		City city = new City();
		// getString throws JSONException when id or name is missing, which stops getProvinceList
		// at that entry.
		city.id = json.getString("id");
		city.name  = json.getString("name");
		return city;
	}
	public static Province parseProvince(JSONObject json) throws JSONException{
		Province province = new Province();
		province.id = json.getString("id");
		province.name = json.getString("name");
		// Without a citys key the province keeps the empty list its field starts with.
		if (json.has("citys")) {
			province.subCity = new ArrayList<City>();
			JSONArray citysJSONArray = json.getJSONArray("citys");
			for (int j = 0; j < citysJSONArray.length(); j++) {
				province.subCity.add(parseCity(citysJSONArray.getJSONObject(j)));
			}
		}
		return province;
	}
}
