/*
 * Describes the SiteInfo entity to the ObjectBox store: entity id 9 and six properties, namely id,
 * name, type, lat, lng and sid. It has no relations of its own, but FeedBean_ reaches it through
 * the siteDB to-one relation, whose target id sits in FeedBean's siteDBId. SiteInfoCursor takes
 * its property ids from the fields here. Because lat and lng are both doubles, that cursor needs
 * two native calls per put.
 */
package com.talvetra.wowos.base.bean.network;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SiteInfo_ implements EntityInfo<SiteInfo> {
  public static final String __DB_NAME = "SiteInfo";
  
  public static final int __ENTITY_ID = 9;
  
  public static final String __ENTITY_NAME = "SiteInfo";
  
  public static final Class<SiteInfo> __ENTITY_CLASS = SiteInfo.class;
  
  public static final CursorFactory<SiteInfo> __CURSOR_FACTORY = new SiteInfoCursor.Factory();
  
  public static final SiteInfoIdGetter __ID_GETTER = new SiteInfoIdGetter();
  
  /**
   * Created before the Property fields, which take it as their entity.
   */
  public static final SiteInfo_ __INSTANCE = new SiteInfo_();
  
  public static final Property<SiteInfo> id = new Property<SiteInfo>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  
  public static final Property<SiteInfo> name = new Property<SiteInfo>(__INSTANCE, 1, 2, String.class, "name");
  
  public static final Property<SiteInfo> type = new Property<SiteInfo>(__INSTANCE, 2, 3, String.class, "type");
  
  public static final Property<SiteInfo> lat = new Property<SiteInfo>(__INSTANCE, 3, 4, double.class, "lat");
  
  public static final Property<SiteInfo> lng = new Property<SiteInfo>(__INSTANCE, 4, 5, double.class, "lng");
  
  public static final Property<SiteInfo> sid = new Property<SiteInfo>(__INSTANCE, 5, 6, String.class, "sid");
  
  /**
   * Each property's ordinal equals its index here, from id at 0 to sid at 5, and its property id
   * is one more than that ordinal.
   */
  public static final Property<SiteInfo>[] __ALL_PROPERTIES = (Property<SiteInfo>[])new Property[] { id, name, type, lat, lng, sid };
  
  public static final Property<SiteInfo> __ID_PROPERTY = id;
  
  public Class<SiteInfo> getEntityClass() {
    return __ENTITY_CLASS;
  }
  
  public String getEntityName() {
    return "SiteInfo";
  }
  
  public String getDbName() {
    return "SiteInfo";
  }
  
  public Property<SiteInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }
  
  public Property<SiteInfo> getIdProperty() {
    return __ID_PROPERTY;
  }
  
  public IdGetter<SiteInfo> getIdGetter() {
    return __ID_GETTER;
  }
  
  public CursorFactory<SiteInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }
  
  /**
   * Kept equal to __ENTITY_ID.
   */
  public int getEntityId() {
    return 9;
  }
  
  public static final class SiteInfoIdGetter implements IdGetter<SiteInfo> {
    public long getId(SiteInfo object) {
      return object.getId();
    }
  }
}
