/*
 * Describes the FeedContent entity to the ObjectBox store: entity id 10, three properties (id,
 * type, content) and a standalone to-many relation to GuidBean. The EntityInfo getters return the
 * static fields set here. FeedContentCursor reads its property ids and __ID_GETTER from this class
 * when it writes rows, so a change to a property's id changes what that cursor writes.
 */
package com.talvetra.wowos.base.bean.network;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

public final class FeedContent_ implements EntityInfo<FeedContent> {
  public static final String __DB_NAME = "FeedContent";
  
  public static final int __ENTITY_ID = 10;
  
  public static final String __ENTITY_NAME = "FeedContent";
  
  public static final Class<FeedContent> __ENTITY_CLASS = FeedContent.class;
  
  public static final CursorFactory<FeedContent> __CURSOR_FACTORY = new FeedContentCursor.Factory();
  
  public static final FeedContentIdGetter __ID_GETTER = new FeedContentIdGetter();
  
  /**
   * Created before the Property fields because each of them takes it as its entity, and static
   * fields initialise in textual order.
   */
  public static final FeedContent_ __INSTANCE = new FeedContent_();
  
  /**
   * Ordinal 0 and property id 1. The true and "id" mark the id property and its database name.
   */
  public static final Property<FeedContent> id = new Property<FeedContent>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  
  public static final Property<FeedContent> type = new Property<FeedContent>(__INSTANCE, 1, 2, int.class, "type");
  
  public static final Property<FeedContent> content = new Property<FeedContent>(__INSTANCE, 2, 3, String.class, "content");
  
  /**
   * Positions here equal each property's ordinal: id at 0, type at 1, content at 2.
   */
  public static final Property<FeedContent>[] __ALL_PROPERTIES = (Property<FeedContent>[])new Property[] { id, type, content };
  
  public static final Property<FeedContent> __ID_PROPERTY = id;
  
  /**
   * Relation id 1. It reads the list through getGuids, the same list FeedContentCursor.put passes
   * to checkApplyToManyToDb after the object gets its id.
   */
  public static final RelationInfo<FeedContent, GuidBean> guids = new RelationInfo<FeedContent, GuidBean>(__INSTANCE, GuidBean_.__INSTANCE, new ToManyGetter<FeedContent>() {
        public List<GuidBean> getToMany(FeedContent entity) {
          return entity.getGuids();
        }
      }, 1);
  
  public Class<FeedContent> getEntityClass() {
    return __ENTITY_CLASS;
  }
  
  public String getEntityName() {
    return "FeedContent";
  }
  
  public String getDbName() {
    return "FeedContent";
  }
  
  public Property<FeedContent>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }
  
  public Property<FeedContent> getIdProperty() {
    return __ID_PROPERTY;
  }
  
  public IdGetter<FeedContent> getIdGetter() {
    return __ID_GETTER;
  }
  
  public CursorFactory<FeedContent> getCursorFactory() {
    return __CURSOR_FACTORY;
  }
  
  /**
   * Kept equal to __ENTITY_ID.
   */
  public int getEntityId() {
    return 10;
  }
  
  public static final class FeedContentIdGetter implements IdGetter<FeedContent> {
    public long getId(FeedContent object) {
      return object.getId();
    }
  }
}
