/*
 * Top-level constants and helpers shared across the app: accessors for the global and per-user
 * MMKV key-value stores, a stored last-location lookup, and screen and keyboard size values.
 */
package com.talvetra.wowos.base

import android.text.TextUtils
import com.talvetra.wowos.base.amap.AMapLocation
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.util.UIUtils
import com.tencent.mmkv.MMKV

const val SESSION_DEFAULT = "default.item.id"
const val SESSION_REQUEST = -2
const val SESSION_NOTIY = -1
const val SESSION_SUB_TYPE_NEW_FRIEND = 1
const val SESSION_SUB_TYPE_DRIFT = 2
const val CODE_SELECT_PHOTO = 1000
const val CODE_TAKE_PHOTO = 1001
const val CODE_CROP_PHOTO = 1002
const val CODE_SHOW_PROFILE_CARD = 3000
const val DB_ID : Long = 2

fun MMKVDefault(): MMKV {
    return MMKV.defaultMMKV()!!
}

/**
 * Opens a store named by the current user id, only when logged in with a non-empty id; callers
 * must handle null.
 */
fun MMKVUser(): MMKV? {
    val userId = ObjectBox.tryGetCurrentUserId()
    if (ObjectBox.isLogin() && !TextUtils.isEmpty(userId)){
        return MMKV.mmkvWithID(userId!!)
    }
    return null
}

// 200.0 is out of coordinate range and marks "no stored location"; in that case a random one is generated and stored
fun getGlobalLocation(): AMapLocation{
    val lastLocationLatitude = MMKVDefault().decodeDouble("lastLocationLatitude", 200.0)
    val lastLocationLongitude = MMKVDefault().decodeDouble("lastLocationLongitude", 200.0)
    if (lastLocationLatitude!= 200.0 && lastLocationLongitude != 200.0){
        return AMapLocation(lastLocationLatitude, lastLocationLongitude)
    }
    // Math.random() is in [0,1), so 1 minus it is in (0,1]: latitude falls in (0,90] and longitude
    // in (0,180]; for example 0.5 gives latitude 45.0.
    val randomLatitude = (1 - Math.random()) * 90
    val randomLongitude = (1 - Math.random()) * 180
    MMKVDefault().encode("lastLocationLatitude", randomLatitude)
    MMKVDefault().encode("lastLocationLongitude", randomLongitude)
    return AMapLocation(randomLatitude, randomLongitude)
}

const val WIDTH_720 = 720
const val HEIGHT_720 = 1280

/**
 * Read once when these top-level properties initialize; the var allows later reassignment.
 */
var screenWidth = UIUtils.getScreenWidth()
var screenHeight = UIUtils.getScreenHeight()

var softKeyboardHeight : Int = 0
