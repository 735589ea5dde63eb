/*
 * Defines the string keys for analytics events as constants in the nested EVENT interface, next to
 * an empty PARAMS interface. Interface fields are implicitly public static final, so callers read
 * a key as GrowingKey.EVENT.name. The value is what gets reported, not the field name, and the two
 * often differ in spelling and case style.
 */
package com.talvetra.wowos.base.util;

public interface GrowingKey {
  /**
   * 事件
   */
  public interface EVENT {
    String login_success = "login_success";
    /**
     * Holds the same value as phone_login_fail, so anything keyed on the string counts these two
     * events as one.
     */
    String wechat_login_fail = "phone_login_fail";
    String phone_login_fail = "phone_login_fail";
    String get_phone_code_fail = "get_phone_code_fail";
    String register_success = "register_success";
    /**
     * Also holds the value phone_login_fail, so all three failure keys report under one event
     * name.
     */
    String register_fail = "phone_login_fail";

    //聊天相关事件:
    String clickChatNF = "clickChatNF";
    String chat_follow = "chat_follow";
    String chat = "chat";
    String chat_say_hi = "chat_say_hi";
    String send_text = "send_text";
    String send_image = "send_image";
    String send_text_success = "send_text_success";
    String send_image_success = "send_image_success";
    String send_text_fail = "send_text_fail";
    String send_image_fail = "send_image_fail";

    /**
     * These two sit outside the commented groups, and their values match their field names
     * exactly.
     */
    String enterNF = "enterNF";
    String clickNextNF = "clickNextNF";

    /**
     * The field is camelCase but the reported value is snake_case, so search received data by the
     * value.
     */
    String clickNearIcon = "click_near_icon";
    //注册相关埋点:
    String register = "register";
    String start_register = "start_register";
    String register_publish_feed = "register_publish_feed";

    String record = "record";

    //新注册打点
    //enterGetPhoneCodePage 进入填写手机号页面
    String enterGetPhoneCodePage = "enterGetPhoneCodePage";
    //enterVerifyPhoneCodePage 进入填写验证码页面
    String enterVerifyPhoneCodePage = "enterVerifyPhoneCodePage";
    //leaveVerifyPhoneCodePage 离开验证码页面
    String leaveVerifyPhoneCodePage = "leaveVerifyPhoneCodePage";
    //enterNickNamePage 进入填写昵称页面
    String enterNickNamePage = "enterNickNamePage";
    //enterSelectGenderPage 进入选择性别的页面
    String enterSelectGenderPage = "enterSelectGenderPage";
    //enterUploadHeadPhotoPage 进入上传头像页面
    String enterUploadHeadPhotoPage = "enterUploadHeadPhotoPage";
    //confirmPhoneCode 点击确定手机号
    String confirmPhoneCode = "confirmPhoneCode";
    //enterRegisterProfileConfirmPage 进入注册资料确认页面
    String enterRegisterProfileConfirmPage = "enterRegisterProfileConfirmPage";
    //uploadHeadPhoto 上传头像行为
    String uploadHeadPhoto = "uploadHeadPhoto";
    //uploadHeadPhotoSuccess 上传头像成功
    String uploadHeadPhotoSuccess = "uploadHeadPhotoSuccess";
    //uploadHeadPhotoFail 上传头像失败
    String uploadHeadPhotoFail = "uploadHeadPhotoFail";
    //enterLoginPage 进入登录页
    String enterLoginPage = "enterLoginPage";
    //swipeToFeed 滑动到注册成功的提示页
    String swipeToFeed = "swipe_to_feed";

    /**
     * From here on, field names and values often differ: showProfilePage sends show_profile and
     * feedVideoPlay sends feed_play. Match incoming data against the value.
     */
    String showLoginOrRegister = "show_login_or_register";

    String showProfilePage = "show_profile";

    String showPublish = "show_publish";

    String showFeed = "show_feed";

    String publishFeed = "publishFeed";

    String takePhoto = "takePhoto";

    String uploadPhotoOrVideo = "uploadPhotoOrVideo";

    String uploadPhotoOrVideoFail = "uploadPhotoOrVideoFail";

    String uploadPhotoOrVideoSuccess = "uploadPhotoOrVideoSuccess";

    String publishFeedSuccess = "publish_feed_success";

    String publishFeedFail = "publish_feed_fail";

    String feedVideoPlay = "feed_play";

    String enterDrift = "enterDrift";

    String clickSwitchCameraIcon = "clickSwitchCameraIcon";

    String clickPublish = "clickPublish";

    String feedChat = "feed_chat";
    String feedLike = "feed_like";
    String feedFollow = "feed_follow";
    String profileFollow = "profile_follow";


    String feedViewTime = "feedViewTime";

    String feedRead = "feedRead";

    String clickProfileDrift = "clickProfileDrift";

    String clickAddOA = "clickAddOA";

    String enterSearchOA = "enterSearchOA";

    String clickCellDrift = "clickCellDrift";

    //点击消息tab
    String clickMessageIcon = "clickMessageIcon";
  }

  /**
   * 参数定义
   */
  public interface PARAMS {

  }
}
