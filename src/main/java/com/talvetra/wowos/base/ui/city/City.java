/*
 * City record with a name, an id and a list of child cities. equals and hashCode use only the id
 * and require the exact class, so two cities with the same id, or both with null ids, are equal
 * whatever their names.
 */
package com.talvetra.wowos.base.ui.city;

import java.util.ArrayList;
import java.util.List;

/**
 * 市数据
 */
public class City {
	public String name;
	public String id;
	public List<City> subCity = new ArrayList<City>();
	public boolean province;
	public boolean hasSubCity(){
		return subCity != null && !subCity.isEmpty();
	}
	
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		
		if (object == null) {
			return false;
		}
		
		if (City.class != object.getClass()) {
			return false;
		}
		
		City city = (City) object;
		
		if (id == null) {
			if (city.id != null) {
				return false;
			}
		} else if (!id.equals(city.id)) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
	
	public City(String id) {
		super();
		this.id = id;
	}

	public City() {
		super();
	}

	@Override
	public String toString() {
		return name;
	}
	
}
