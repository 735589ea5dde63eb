/*
 * Describes the GuidBean entity to the ObjectBox store: entity id 7 and seven properties, namely
 * id, height, guid, size, isOrigin, width and transcodeStatus. It declares no relations of its
 * own; FeedBean_ and FeedContent_ point at it through their to-many relations. GuidBeanCursor
 * takes its property ids from the Property fields here, so renumbering a property changes what
 * that cursor writes.
 */
package com.talvetra.wowos.base.bean.network;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GuidBean_ implements EntityInfo<GuidBean> {
  public static final String __DB_NAME = "GuidBean";
  
  public static final int __ENTITY_ID = 7;
  
  public static final String __ENTITY_NAME = "GuidBean";
  
  public static final Class<GuidBean> __ENTITY_CLASS = GuidBean.class;
  
  public static final CursorFactory<GuidBean> __CURSOR_FACTORY = new GuidBeanCursor.Factory();
  
  public static final GuidBeanIdGetter __ID_GETTER = new GuidBeanIdGetter();
  
  /**
   * Created before the Property fields because each of them takes it as its entity, and static
   * fields initialise in order.
   */
  public static final GuidBean_ __INSTANCE = new GuidBean_();
  
  public static final Property<GuidBean> id = new Property<GuidBean>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  
  public static final Property<GuidBean> height = new Property<GuidBean>(__INSTANCE, 1, 2, int.class, "height");
  
  public static final Property<GuidBean> guid = new Property<GuidBean>(__INSTANCE, 2, 3, String.class, "guid");
  
  public static final Property<GuidBean> size = new Property<GuidBean>(__INSTANCE, 3, 4, int.class, "size");
  
  public static final Property<GuidBean> isOrigin = new Property<GuidBean>(__INSTANCE, 4, 5, int.class, "isOrigin");
  
  public static final Property<GuidBean> width = new Property<GuidBean>(__INSTANCE, 5, 6, int.class, "width");
  
  public static final Property<GuidBean> transcodeStatus = new Property<GuidBean>(__INSTANCE, 6, 7, int.class, "transcodeStatus");
  
  /**
   * Positions match each ordinal, from id at 0 to transcodeStatus at 6. In this entity every
   * property id is one more than its ordinal; for example, height has ordinal 1 and id 2.
   */
  public static final Property<GuidBean>[] __ALL_PROPERTIES = (Property<GuidBean>[])new Property[] { id, height, guid, size, isOrigin, width, transcodeStatus };
  
  public static final Property<GuidBean> __ID_PROPERTY = id;
  
  public Class<GuidBean> getEntityClass() {
    return __ENTITY_CLASS;
  }
  
  public String getEntityName() {
    return "GuidBean";
  }
  
  public String getDbName() {
    return "GuidBean";
  }
  
  public Property<GuidBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }
  
  public Property<GuidBean> getIdProperty() {
    return __ID_PROPERTY;
  }
  
  public IdGetter<GuidBean> getIdGetter() {
    return __ID_GETTER;
  }
  
  public CursorFactory<GuidBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }
  
  /**
   * Kept equal to __ENTITY_ID.
   */
  public int getEntityId() {
    return 7;
  }
  
  public static final class GuidBeanIdGetter implements IdGetter<GuidBean> {
    public long getId(GuidBean object) {
      return object.getId();
    }
  }
}
