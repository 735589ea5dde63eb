/*
 * Describes the WowoUserBean entity to ObjectBox, which reads its names, entity id, per-field
 * Property descriptors, cursor factory and id getter through the EntityInfo getters at the bottom.
 * Static fields are built in a fixed order: first the shared instance, then each Property, then
 * the array and the id property that collect them. Each getter only hands back one of these fields
 * or a constant equal to one, so the getters and constants have to agree.
 */
package com.talvetra.wowos.base.bean.network;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Metadata for WowoUserBean: names, ids, factories and one Property per persisted field. Every member
 * is static and built once during class initialization, top to bottom in textual order.
 */
public final class WowoUserBean_ implements EntityInfo<WowoUserBean> {

  /**
   * getDbName and getEntityName return this same text as literals, so changing one of the three
   * without the others leaves the constants and the getters disagreeing.
   */
  public static final String __DB_NAME = "WowoUserBean";

  /**
   * Matches the 1 that getEntityId returns.
   */
  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "WowoUserBean";

  public static final Class<WowoUserBean> __ENTITY_CLASS = WowoUserBean.class;

  /**
   * Created once and handed out by getCursorFactory on every call, so all callers share this one
   * WowoUserBeanCursor.Factory.
   */
  public static final CursorFactory<WowoUserBean> __CURSOR_FACTORY = new WowoUserBeanCursor.Factory();

  /**
   * getIdGetter returns this single shared instance rather than building a new getter per call.
   */
  public static final WowoUserBeanIdGetter __ID_GETTER = new WowoUserBeanIdGetter();

  // Declared before the properties, which pass it to their constructors.
  public static final WowoUserBean_ __INSTANCE = new WowoUserBean_();

  /**
   * The first number of each Property equals its index in __ALL_PROPERTIES, running from id at 0 to
   * headPhotoLike at 50. Only id passes the extra true and a repeated "id" argument.
   */
  public static final Property<WowoUserBean> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<WowoUserBean> nickName =
      new Property<>(__INSTANCE, 1, 2, String.class, "nickName");

  public static final Property<WowoUserBean> gender =
      new Property<>(__INSTANCE, 2, 3, int.class, "gender");

  public static final Property<WowoUserBean> mobile =
      new Property<>(__INSTANCE, 3, 4, String.class, "mobile");

  public static final Property<WowoUserBean> wid =
      new Property<>(__INSTANCE, 4, 5, String.class, "wid");

  public static final Property<WowoUserBean> deviceId =
      new Property<>(__INSTANCE, 5, 6, String.class, "deviceId");

  public static final Property<WowoUserBean> headPhoto =
      new Property<>(__INSTANCE, 6, 7, String.class, "headPhoto");

  public static final Property<WowoUserBean> signature =
      new Property<>(__INSTANCE, 7, 8, String.class, "signature");

  public static final Property<WowoUserBean> remarkName =
      new Property<>(__INSTANCE, 8, 9, String.class, "remarkName");

  public static final Property<WowoUserBean> userEncryptId =
      new Property<>(__INSTANCE, 9, 10, String.class, "userEncryptId");

  public static final Property<WowoUserBean> apiToken =
      new Property<>(__INSTANCE, 10, 11, String.class, "apiToken");

  public static final Property<WowoUserBean> updateTime =
      new Property<>(__INSTANCE, 11, 12, long.class, "updateTime");

  public static final Property<WowoUserBean> age =
      new Property<>(__INSTANCE, 12, 13, int.class, "age");

  public static final Property<WowoUserBean> likeCount =
      new Property<>(__INSTANCE, 13, 14, long.class, "likeCount");

  public static final Property<WowoUserBean> browseCount =
      new Property<>(__INSTANCE, 14, 15, long.class, "browseCount");

  /**
   * The second number is the Property's id in the ObjectBox model and does not follow the ordinal.
   * followCount sits at ordinal 15 with id 51 and friendsCount at 16 with id 52, while onlineInfo
   * at 17 drops back to id 16. The ids 36, 37 and 40 appear nowhere in this class.
   */
  public static final Property<WowoUserBean> followCount =
      new Property<>(__INSTANCE, 15, 51, long.class, "followCount");

  public static final Property<WowoUserBean> friendsCount =
      new Property<>(__INSTANCE, 16, 52, long.class, "friendsCount");

  public static final Property<WowoUserBean> onlineInfo =
      new Property<>(__INSTANCE, 17, 16, String.class, "onlineInfo");

  public static final Property<WowoUserBean> feedCount =
      new Property<>(__INSTANCE, 18, 17, int.class, "feedCount");

  public static final Property<WowoUserBean> relationStatus =
      new Property<>(__INSTANCE, 19, 18, int.class, "relationStatus");

  public static final Property<WowoUserBean> reason =
      new Property<>(__INSTANCE, 20, 19, String.class, "reason");

  public static final Property<WowoUserBean> wechatUnionId =
      new Property<>(__INSTANCE, 21, 20, String.class, "wechatUnionId");

  /**
   * reportUrl and isSuperAdmin swap order between ordinal and id: ordinal 22 carries id 22 and
   * ordinal 23 carries id 21.
   */
  public static final Property<WowoUserBean> reportUrl =
      new Property<>(__INSTANCE, 22, 22, String.class, "reportUrl");

  /**
   * This and the next two properties declare the boxed Integer class, while the other whole-number
   * fields declare int or long.
   */
  public static final Property<WowoUserBean> isSuperAdmin =
      new Property<>(__INSTANCE, 23, 21, Integer.class, "isSuperAdmin");

  public static final Property<WowoUserBean> userStatus =
      new Property<>(__INSTANCE, 24, 23, Integer.class, "userStatus");

  public static final Property<WowoUserBean> fansCount =
      new Property<>(__INSTANCE, 25, 24, Integer.class, "fansCount");

  public static final Property<WowoUserBean> isOffical =
      new Property<>(__INSTANCE, 26, 25, int.class, "isOffical");

  public static final Property<WowoUserBean> birthday =
      new Property<>(__INSTANCE, 27, 26, String.class, "birthday");

  public static final Property<WowoUserBean> systemWid =
      new Property<>(__INSTANCE, 28, 27, String.class, "systemWid");

  public static final Property<WowoUserBean> customWid =
      new Property<>(__INSTANCE, 29, 28, String.class, "customWid");

  public static final Property<WowoUserBean> locatePlace =
      new Property<>(__INSTANCE, 30, 29, String.class, "locatePlace");

  public static final Property<WowoUserBean> locatePlaceName =
      new Property<>(__INSTANCE, 31, 30, String.class, "locatePlaceName");

  public static final Property<WowoUserBean> homeTown =
      new Property<>(__INSTANCE, 32, 31, String.class, "homeTown");

  public static final Property<WowoUserBean> homeTownName =
      new Property<>(__INSTANCE, 33, 32, String.class, "homeTownName");

  public static final Property<WowoUserBean> job =
      new Property<>(__INSTANCE, 34, 33, String.class, "job");

  public static final Property<WowoUserBean> schoolName =
      new Property<>(__INSTANCE, 35, 34, String.class, "schoolName");

  public static final Property<WowoUserBean> constellation =
      new Property<>(__INSTANCE, 36, 35, String.class, "constellation");

  /**
   * From here through edu the ids run 45 to 50 while the ordinals run 37 to 42.
   */
  public static final Property<WowoUserBean> height =
      new Property<>(__INSTANCE, 37, 45, String.class, "height");

  public static final Property<WowoUserBean> love =
      new Property<>(__INSTANCE, 38, 46, String.class, "love");

  public static final Property<WowoUserBean> pet =
      new Property<>(__INSTANCE, 39, 47, String.class, "pet");

  public static final Property<WowoUserBean> sport =
      new Property<>(__INSTANCE, 40, 48, String.class, "sport");

  public static final Property<WowoUserBean> want =
      new Property<>(__INSTANCE, 41, 49, String.class, "want");

  public static final Property<WowoUserBean> edu =
      new Property<>(__INSTANCE, 42, 50, String.class, "edu");

  /**
   * regText, reText and text take ids 38, 39 and 41, filling in below the 45 to 50 block just
   * above.
   */
  public static final Property<WowoUserBean> regText =
      new Property<>(__INSTANCE, 43, 38, String.class, "regText");

  public static final Property<WowoUserBean> reText =
      new Property<>(__INSTANCE, 44, 39, String.class, "reText");

  public static final Property<WowoUserBean> text =
      new Property<>(__INSTANCE, 45, 41, String.class, "text");

  public static final Property<WowoUserBean> isReplyFollow =
      new Property<>(__INSTANCE, 46, 42, int.class, "isReplyFollow");

  public static final Property<WowoUserBean> updateFollowTime =
      new Property<>(__INSTANCE, 47, 43, long.class, "updateFollowTime");

  public static final Property<WowoUserBean> lastRemindAddFriendTime =
      new Property<>(__INSTANCE, 48, 44, long.class, "lastRemindAddFriendTime");

  /**
   * The last two properties hold the highest ids in the class, 53 and 54.
   */
  public static final Property<WowoUserBean> chatBtnMsg =
      new Property<>(__INSTANCE, 49, 53, String.class, "chatBtnMsg");

  public static final Property<WowoUserBean> headPhotoLike =
      new Property<>(__INSTANCE, 50, 54, int.class, "headPhotoLike");

  /**
   * This array must stay below every Property field, because static initializers run in textual
   * order and a Property declared after it would still be null when copied in. Its entries follow
   * the ordinals, index 0 to 50.
   */
  @SuppressWarnings("unchecked")
  public static final Property<WowoUserBean>[] __ALL_PROPERTIES = new Property[]{
      id,
      nickName,
      gender,
      mobile,
      wid,
      deviceId,
      headPhoto,
      signature,
      remarkName,
      userEncryptId,
      apiToken,
      updateTime,
      age,
      likeCount,
      browseCount,
      followCount,
      friendsCount,
      onlineInfo,
      feedCount,
      relationStatus,
      reason,
      wechatUnionId,
      reportUrl,
      isSuperAdmin,
      userStatus,
      fansCount,
      isOffical,
      birthday,
      systemWid,
      customWid,
      locatePlace,
      locatePlaceName,
      homeTown,
      homeTownName,
      job,
      schoolName,
      constellation,
      height,
      love,
      pet,
      sport,
      want,
      edu,
      regText,
      reText,
      text,
      isReplyFollow,
      updateFollowTime,
      lastRemindAddFriendTime,
      chatBtnMsg,
      headPhotoLike
  };

  /**
   * Refers to the very same object as id, so an identity check against either one matches.
   */
  public static final Property<WowoUserBean> __ID_PROPERTY = id;

  /**
   * Reads the key through the entity's own getter, so a null object throws NullPointerException on
   * that call.
   */
  public static final class WowoUserBeanIdGetter implements IdGetter<WowoUserBean> {

    @Override
    public long getId(WowoUserBean object) {
      return object.getId();
    }
  }

  /**
   * Hands out the shared static array itself rather than a copy, so a caller writing into it
   * changes it for every later caller.
   */
  @Override
  public Property<WowoUserBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  /**
   * Returns id, the only Property built with the isId flag set to true.
   */
  public Property<WowoUserBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<WowoUserBean> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<WowoUserBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns a literal equal to __DB_NAME.
   */
  @Override
  public String getDbName() {
    return "WowoUserBean";
  }

  @Override
  public Class<WowoUserBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return "WowoUserBean";
  }

  /**
   * Same value as __ENTITY_ID.
   */
  @Override
  public int getEntityId() {
    return 1;
  }
}
