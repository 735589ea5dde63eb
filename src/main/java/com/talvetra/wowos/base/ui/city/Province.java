/*
 * Province record with a name, an id and its cities in subCity. Like City, equals and hashCode use
 * only the id and require the exact class, so a Province never equals a City with the same id.
 */
package com.talvetra.wowos.base.ui.city;

import java.util.ArrayList;
import java.util.List;

/**
 * 省级数据
 */
public class Province {
	public String name;
	public String id;
	public List<City> subCity = new ArrayList<City>();
	public boolean hasSubCity(){
		return subCity != null && !subCity.isEmpty();
	}
	public Province() {
		super();
	}
	public Province(String id) {
		super();
		this.id = id;
	}
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (object == null) {
			return false;
		}

		if (Province.class != object.getClass()) {
			return false;
		}

		Province province = (Province) object;

		if (id == null) {
			if (province.id != null) {
				return false;
			}
		} else if (!id.equals(province.id)) {
			return false;
		}

		return true;
	}
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
	public String toString(){
		return name;
	}
	
	
	
}
