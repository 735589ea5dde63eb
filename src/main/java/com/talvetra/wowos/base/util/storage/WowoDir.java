/*
 * Names the app's storage folders by relative path. Entries containing %s are format templates for
 * a per-user folder, for example users/%s/photo. toString returns the path, so a constant can
 * stand wherever a path string is concatenated.
 */
package com.talvetra.wowos.base.util.storage;

public enum WowoDir {

    /**
     * imwowo and imwowo_wowo share one path, so both resolve to the same folder.
     */
    imwowo("wowoxs"),
    imwowo_avatar("avatar"),
    imwowo_cache("cache"),
    imwowo_wowo("wowoxs"),
    imwowo_emotes("emotes"),
    imwowo_story("story"),
    imwowo_event("event"),
    imwowo_log2("log2"),
    imwowo_profileGif("profile"),
    imwowo_filter("filterData"),
    imwowo_temp("temp"),
    imwowo_users("users"),
    imwowo_stickers("stickers"),
    imwowo_recorder("recorder"),
    imwowo_music("music"),
    imwowo_star("star"),
    // 图片缓存文件夹 cache/photos
    imwowo_cache_photos("cache/photos"),

    // 当前登录用户的文件夹 文件存放格式 users/{userid}/audio2
    imwowo_users_current_audio2("users/%s/audio2"),
    imwowo_users_current_cache("users/%s/cache"),
    imwowo_users_current_large("users/%s/large"),
    imwowo_users_current_log2("users/%s/log2"),
    imwowo_users_current_map("users/%s/map"),
    imwowo_users_current_thumb("users/%s/thumb"),
    imwowo_users_current_video("users/%s/video"),
    /** 视频临时文件夹 */
    imwowo_users_current_video_temp("users/%s/video/temp"),
    imwowo_users_current_video_cover("users/%s/cover"),
    imwowo_users_current_apk_download("users/%s/apkdownload"),
    imwowo_users_current_videodraft("users/%s/videodraft"),
    imwowo_users_current_feedVideo("users/%s/feedvideo"),
    imwowo_users_current_momentvideo("users/%s/momentvideo"),
    imwowo_users_current_photo("users/%s/photo"),
    imwowo_users_current_edit_image("users/%s/edit_image"),
    imwowo_users_sign_up_image("users/%s/sign_up_image"),
    imwowo_users_current_downloaded_story("users/%s/story"),
    imwowo_users_current_gif("users/%s/gif"),
    /** 视频缓存文件夹*/
    imwowo_users_current_video_cache("users/%s/videoCahce");


    /**
     * Relative path returned by toString; it is set once by the constructor.
     */
    public final String address;
    WowoDir(String address){
        this.address = address;
    }
    @Override
    public String toString() {
        return address;
    }
}
