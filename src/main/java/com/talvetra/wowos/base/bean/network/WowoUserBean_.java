package com.talvetra.wowos.base.bean.network;

import l.a.c;
import l.a.h_2;
import l.a.k.a;
import l.a.k.b;

/**
 * Metadata for WowoUserBean: names, ids, factories and one h_2 per persisted field. Every member
 * is static and built once during class initialization, top to bottom in textual order.
 */
public final class WowoUserBean_ implements c<WowoUserBean> {

  /**
   * Must stay equal to the literal returned by getDbName. __ENTITY_NAME carries the same text.
   */
  public static final String __DB_NAME = "WowoUserBean";

  /**
   * Must stay equal to the literal returned by getEntityId.
   */
  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "WowoUserBean";

  public static final Class<WowoUserBean> __ENTITY_CLASS = WowoUserBean.class;

  public static final a<WowoUserBean> __CURSOR_FACTORY = new WowoUserBeanCursor.Factory();

  public static final WowoUserBeanIdGetter __ID_GETTER = new WowoUserBeanIdGetter();

  // Declared before the properties, which pass it to their constructors.
  public static final WowoUserBean_ __INSTANCE = new WowoUserBean_();

  /**
   * The first number of each h_2 equals its index in __ALL_PROPERTIES, running from id at 0 to
   * headPhotoLike at 50. Only id passes the extra true and a repeated "id" argument.
   */
  public static final h_2<WowoUserBean> id =
      new h_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final h_2<WowoUserBean> nickName =
      new h_2<>(__INSTANCE, 1, 2, String.class, "nickName");

  public static final h_2<WowoUserBean> gender =
      new h_2<>(__INSTANCE, 2, 3, int.class, "gender");

  public static final h_2<WowoUserBean> mobile =
      new h_2<>(__INSTANCE, 3, 4, String.class, "mobile");

  public static final h_2<WowoUserBean> wid =
      new h_2<>(__INSTANCE, 4, 5, String.class, "wid");

  public static final h_2<WowoUserBean> deviceId =
      new h_2<>(__INSTANCE, 5, 6, String.class, "deviceId");

  public static final h_2<WowoUserBean> headPhoto =
      new h_2<>(__INSTANCE, 6, 7, String.class, "headPhoto");

  public static final h_2<WowoUserBean> signature =
      new h_2<>(__INSTANCE, 7, 8, String.class, "signature");

  public static final h_2<WowoUserBean> remarkName =
      new h_2<>(__INSTANCE, 8, 9, String.class, "remarkName");

  public static final h_2<WowoUserBean> userEncryptId =
      new h_2<>(__INSTANCE, 9, 10, String.class, "userEncryptId");

  public static final h_2<WowoUserBean> apiToken =
      new h_2<>(__INSTANCE, 10, 11, String.class, "apiToken");

  public static final h_2<WowoUserBean> updateTime =
      new h_2<>(__INSTANCE, 11, 12, long.class, "updateTime");

  public static final h_2<WowoUserBean> age =
      new h_2<>(__INSTANCE, 12, 13, int.class, "age");

  public static final h_2<WowoUserBean> likeCount =
      new h_2<>(__INSTANCE, 13, 14, long.class, "likeCount");

  public static final h_2<WowoUserBean> browseCount =
      new h_2<>(__INSTANCE, 14, 15, long.class, "browseCount");

  /**
   * The second number is distinct for every property and does not follow list order. For example,
   * followCount sits at index 15 but carries 51, and friendsCount sits at 16 with 52. Keep each
   * pair unchanged when moving declarations.
   */
  public static final h_2<WowoUserBean> followCount =
      new h_2<>(__INSTANCE, 15, 51, long.class, "followCount");

  public static final h_2<WowoUserBean> friendsCount =
      new h_2<>(__INSTANCE, 16, 52, long.class, "friendsCount");

  public static final h_2<WowoUserBean> onlineInfo =
      new h_2<>(__INSTANCE, 17, 16, String.class, "onlineInfo");

  public static final h_2<WowoUserBean> feedCount =
      new h_2<>(__INSTANCE, 18, 17, int.class, "feedCount");

  public static final h_2<WowoUserBean> relationStatus =
      new h_2<>(__INSTANCE, 19, 18, int.class, "relationStatus");

  public static final h_2<WowoUserBean> reason =
      new h_2<>(__INSTANCE, 20, 19, String.class, "reason");

  public static final h_2<WowoUserBean> wechatUnionId =
      new h_2<>(__INSTANCE, 21, 20, String.class, "wechatUnionId");

  public static final h_2<WowoUserBean> reportUrl =
      new h_2<>(__INSTANCE, 22, 22, String.class, "reportUrl");

  /**
   * isSuperAdmin, userStatus and fansCount use the boxed Integer.class, while the other numeric
   * properties use int.class or long.class.
   */
  public static final h_2<WowoUserBean> isSuperAdmin =
      new h_2<>(__INSTANCE, 23, 21, Integer.class, "isSuperAdmin");

  public static final h_2<WowoUserBean> userStatus =
      new h_2<>(__INSTANCE, 24, 23, Integer.class, "userStatus");

  public static final h_2<WowoUserBean> fansCount =
      new h_2<>(__INSTANCE, 25, 24, Integer.class, "fansCount");

  public static final h_2<WowoUserBean> isOffical =
      new h_2<>(__INSTANCE, 26, 25, int.class, "isOffical");

  public static final h_2<WowoUserBean> birthday =
      new h_2<>(__INSTANCE, 27, 26, String.class, "birthday");

  public static final h_2<WowoUserBean> systemWid =
      new h_2<>(__INSTANCE, 28, 27, String.class, "systemWid");

  public static final h_2<WowoUserBean> customWid =
      new h_2<>(__INSTANCE, 29, 28, String.class, "customWid");

  public static final h_2<WowoUserBean> locatePlace =
      new h_2<>(__INSTANCE, 30, 29, String.class, "locatePlace");

  public static final h_2<WowoUserBean> locatePlaceName =
      new h_2<>(__INSTANCE, 31, 30, String.class, "locatePlaceName");

  public static final h_2<WowoUserBean> homeTown =
      new h_2<>(__INSTANCE, 32, 31, String.class, "homeTown");

  public static final h_2<WowoUserBean> homeTownName =
      new h_2<>(__INSTANCE, 33, 32, String.class, "homeTownName");

  public static final h_2<WowoUserBean> job =
      new h_2<>(__INSTANCE, 34, 33, String.class, "job");

  public static final h_2<WowoUserBean> schoolName =
      new h_2<>(__INSTANCE, 35, 34, String.class, "schoolName");

  public static final h_2<WowoUserBean> constellation =
      new h_2<>(__INSTANCE, 36, 35, String.class, "constellation");

  public static final h_2<WowoUserBean> height =
      new h_2<>(__INSTANCE, 37, 45, String.class, "height");

  public static final h_2<WowoUserBean> love =
      new h_2<>(__INSTANCE, 38, 46, String.class, "love");

  public static final h_2<WowoUserBean> pet =
      new h_2<>(__INSTANCE, 39, 47, String.class, "pet");

  public static final h_2<WowoUserBean> sport =
      new h_2<>(__INSTANCE, 40, 48, String.class, "sport");

  public static final h_2<WowoUserBean> want =
      new h_2<>(__INSTANCE, 41, 49, String.class, "want");

  public static final h_2<WowoUserBean> edu =
      new h_2<>(__INSTANCE, 42, 50, String.class, "edu");

  public static final h_2<WowoUserBean> regText =
      new h_2<>(__INSTANCE, 43, 38, String.class, "regText");

  public static final h_2<WowoUserBean> reText =
      new h_2<>(__INSTANCE, 44, 39, String.class, "reText");

  public static final h_2<WowoUserBean> text =
      new h_2<>(__INSTANCE, 45, 41, String.class, "text");

  public static final h_2<WowoUserBean> isReplyFollow =
      new h_2<>(__INSTANCE, 46, 42, int.class, "isReplyFollow");

  public static final h_2<WowoUserBean> updateFollowTime =
      new h_2<>(__INSTANCE, 47, 43, long.class, "updateFollowTime");

  public static final h_2<WowoUserBean> lastRemindAddFriendTime =
      new h_2<>(__INSTANCE, 48, 44, long.class, "lastRemindAddFriendTime");

  public static final h_2<WowoUserBean> chatBtnMsg =
      new h_2<>(__INSTANCE, 49, 53, String.class, "chatBtnMsg");

  public static final h_2<WowoUserBean> headPhotoLike =
      new h_2<>(__INSTANCE, 50, 54, int.class, "headPhotoLike");

  /**
   * Static fields initialize top to bottom, so this array must stay below every property it lists.
   * A property declared after it would be stored here as null. The entry order must also match
   * each property's first constructor number.
   */
  @SuppressWarnings("unchecked")
  public static final h_2<WowoUserBean>[] __ALL_PROPERTIES = new h_2[]{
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
   * This also depends on initialization order. Placed above id, it would hold null.
   */
  public static final h_2<WowoUserBean> __ID_PROPERTY = id;

  /**
   * getId dereferences its argument, so passing a null object throws NullPointerException.
   */
  public static final class WowoUserBeanIdGetter implements b<WowoUserBean> {

    @Override
    public long getId(WowoUserBean object) {
      return object.getId();
    }
  }

  /**
   * Returns the shared static array itself. Writing into it changes the property list seen by
   * every caller.
   */
  @Override
  public h_2<WowoUserBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public h_2<WowoUserBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public b<WowoUserBean> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public a<WowoUserBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns a literal rather than __DB_NAME, so the two must be changed together.
   */
  @Override
  public String getDbName() {
    return "WowoUserBean";
  }

  @Override
  public Class<WowoUserBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  /**
   * Returns a literal rather than __ENTITY_NAME, so the two must be changed together.
   */
  @Override
  public String getEntityName() {
    return "WowoUserBean";
  }

  /**
   * Duplicates __ENTITY_ID, so the two must be changed together.
   */
  @Override
  public int getEntityId() {
    return 1;
  }
}
