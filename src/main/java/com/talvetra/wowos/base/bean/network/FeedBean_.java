/*
 * Describes the FeedBean entity to the ObjectBox store: its entity id, its 24 stored properties
 * with their ordinals and property ids, and its relations to SiteInfo, WowoUserBean, GuidBean and
 * FeedContent. The store reads this description through the EntityInfo getters, each of which
 * returns a static field set up here. It gets cursors for FeedBean from __CURSOR_FACTORY. Static
 * fields initialise top to bottom, so __INSTANCE must come before the Property and RelationInfo
 * fields that take it, and the Property fields must come before __ALL_PROPERTIES and the relations
 * that reference them.
 */
package com.talvetra.wowos.base.bean.network;

import io.objectbox.relation.ToOne;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;

public final class FeedBean_ implements EntityInfo<FeedBean> {
  public static final String __DB_NAME = "FeedBean";
  
  /**
   * Numeric entity id in the model. getEntityId returns the same literal 6, so the two must change
   * together.
   */
  public static final int __ENTITY_ID = 6;
  
  public static final String __ENTITY_NAME = "FeedBean";
  
  public static final Class<FeedBean> __ENTITY_CLASS = FeedBean.class;
  
  public static final CursorFactory<FeedBean> __CURSOR_FACTORY = new FeedBeanCursor.Factory();
  
  /**
   * Reads ids through FeedBean.getId. In ObjectBox an id of 0 marks an object that has not been
   * put yet.
   */
  public static final FeedBeanIdGetter __ID_GETTER = new FeedBeanIdGetter();
  
  /**
   * The single shared descriptor. It is created before the Property fields because each of them
   * takes it as its owning entity.
   */
  public static final FeedBean_ __INSTANCE = new FeedBean_();
  
  /**
   * Arguments are the entity, the ordinal, the property id, the Java type and the name. The extra
   * true and "id" mark this as the id property and give its database name.
   */
  public static final Property<FeedBean> id = new Property<FeedBean>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  
  public static final Property<FeedBean> status = new Property<FeedBean>(__INSTANCE, 1, 2, int.class, "status");
  
  public static final Property<FeedBean> authorWid = new Property<FeedBean>(__INSTANCE, 2, 3, String.class, "authorWid");
  
  public static final Property<FeedBean> fid = new Property<FeedBean>(__INSTANCE, 3, 4, String.class, "fid");
  
  public static final Property<FeedBean> createTime = new Property<FeedBean>(__INSTANCE, 4, 5, long.class, "createTime");
  
  public static final Property<FeedBean> lat = new Property<FeedBean>(__INSTANCE, 5, 6, double.class, "lat");
  
  public static final Property<FeedBean> lng = new Property<FeedBean>(__INSTANCE, 6, 7, double.class, "lng");
  
  public static final Property<FeedBean> likeCount = new Property<FeedBean>(__INSTANCE, 7, 8, long.class, "likeCount");
  
  /**
   * Ordinal and property id differ here: chatCount sits at ordinal 8 but has property id 18. Any
   * code that writes or queries a column must use the Property's id, not its position.
   */
  public static final Property<FeedBean> chatCount = new Property<FeedBean>(__INSTANCE, 8, 18, long.class, "chatCount");
  
  public static final Property<FeedBean> browseCount = new Property<FeedBean>(__INSTANCE, 9, 9, long.class, "browseCount");
  
  public static final Property<FeedBean> chatUserCount = new Property<FeedBean>(__INSTANCE, 10, 27, long.class, "chatUserCount");
  
  public static final Property<FeedBean> type = new Property<FeedBean>(__INSTANCE, 11, 10, int.class, "type");
  
  public static final Property<FeedBean> permission = new Property<FeedBean>(__INSTANCE, 12, 11, int.class, "permission");
  
  public static final Property<FeedBean> mainGuid = new Property<FeedBean>(__INSTANCE, 13, 14, String.class, "mainGuid");
  
  public static final Property<FeedBean> hasFakeMessage = new Property<FeedBean>(__INSTANCE, 14, 15, boolean.class, "hasFakeMessage");
  
  public static final Property<FeedBean> isLike = new Property<FeedBean>(__INSTANCE, 15, 17, int.class, "isLike");
  
  public static final Property<FeedBean> isOnlyFid = new Property<FeedBean>(__INSTANCE, 16, 24, boolean.class, "isOnlyFid");
  
  public static final Property<FeedBean> reportUrl = new Property<FeedBean>(__INSTANCE, 17, 19, String.class, "reportUrl");
  
  public static final Property<FeedBean> actId = new Property<FeedBean>(__INSTANCE, 18, 25, String.class, "actId");
  
  public static final Property<FeedBean> actFlag = new Property<FeedBean>(__INSTANCE, 19, 26, String.class, "actFlag");
  
  public static final Property<FeedBean> callCount = new Property<FeedBean>(__INSTANCE, 20, 28, int.class, "callCount");
  
  public static final Property<FeedBean> cardType = new Property<FeedBean>(__INSTANCE, 21, 29, int.class, "cardType");
  
  /**
   * Holds the stored id of the SiteInfo that siteDB points to. The siteDB relation below names
   * this property as its target-id property; authorInfoDBId plays the same part for authorInfoDB.
   */
  public static final Property<FeedBean> siteDBId = new Property<FeedBean>(__INSTANCE, 22, 22, long.class, "siteDBId", true);
  
  public static final Property<FeedBean> authorInfoDBId = new Property<FeedBean>(__INSTANCE, 23, 23, long.class, "authorInfoDBId", true);
  
  /**
   * Each property's ordinal equals its index here, from id at 0 to authorInfoDBId at 23. Keep the
   * two in step when adding a property.
   */
  public static final Property<FeedBean>[] __ALL_PROPERTIES = (Property<FeedBean>[])new Property[] { id, status, authorWid, fid, createTime, lat, lng, likeCount, chatCount, browseCount, chatUserCount, type, permission, mainGuid, hasFakeMessage, isLike, isOnlyFid, reportUrl, actId, actFlag, callCount, cardType, siteDBId, authorInfoDBId };
  
  public static final Property<FeedBean> __ID_PROPERTY = id;
  
  /**
   * To-one relation to SiteInfo. The ToOne held in entity.siteDB keeps its target's id in
   * siteDBId, so resolving the relation looks up that id in the SiteInfo box.
   */
  public static final RelationInfo<FeedBean, SiteInfo> siteDB = new RelationInfo<FeedBean, SiteInfo>(__INSTANCE, SiteInfo_.__INSTANCE, siteDBId, new ToOneGetter<FeedBean>() {
        public ToOne<SiteInfo> getToOne(FeedBean entity) {
          return entity.siteDB;
        }
      });
  
  /**
   * Same pattern for the author: the WowoUserBean target's id lives in authorInfoDBId.
   */
  public static final RelationInfo<FeedBean, WowoUserBean> authorInfoDB = new RelationInfo<FeedBean, WowoUserBean>(__INSTANCE, WowoUserBean_.__INSTANCE, authorInfoDBId, new ToOneGetter<FeedBean>() {
        public ToOne<WowoUserBean> getToOne(FeedBean entity) {
          return entity.authorInfoDB;
        }
      });
  
  /**
   * Standalone to-many relation to GuidBean with relation id 4, reached through the entity's
   * guidsDB list. Unlike the to-one relations above, it has no id property on FeedBean.
   */
  public static final RelationInfo<FeedBean, GuidBean> guidsDB = new RelationInfo<FeedBean, GuidBean>(__INSTANCE, GuidBean_.__INSTANCE, new ToManyGetter<FeedBean>() {
        public List<GuidBean> getToMany(FeedBean entity) {
          return entity.guidsDB;
        }
      }, 4);
  
  /**
   * Standalone to-many relation to FeedContent with relation id 5. Each FeedContent in turn
   * carries its own to-many guids relation.
   */
  public static final RelationInfo<FeedBean, FeedContent> feedContentsDB = new RelationInfo<FeedBean, FeedContent>(__INSTANCE, FeedContent_.__INSTANCE, new ToManyGetter<FeedBean>() {
        public List<FeedContent> getToMany(FeedBean entity) {
          return entity.feedContentsDB;
        }
      }, 5);
  
  public Class<FeedBean> getEntityClass() {
    return __ENTITY_CLASS;
  }
  
  public String getEntityName() {
    return "FeedBean";
  }
  
  public String getDbName() {
    return "FeedBean";
  }
  
  public Property<FeedBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }
  
  public Property<FeedBean> getIdProperty() {
    return __ID_PROPERTY;
  }
  
  public IdGetter<FeedBean> getIdGetter() {
    return __ID_GETTER;
  }
  
  public CursorFactory<FeedBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }
  
  /**
   * Must match __ENTITY_ID.
   */
  public int getEntityId() {
    return 6;
  }
  
  public static final class FeedBeanIdGetter implements IdGetter<FeedBean> {
    public long getId(FeedBean object) {
      return object.getId();
    }
  }
}
