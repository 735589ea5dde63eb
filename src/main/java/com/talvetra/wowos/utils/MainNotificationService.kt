/*
 * Routes a notification's goto payload to a destination in the main navigation graph. The
 * companion entry points go from an Activity's "goto_info" Intent extra, through the NavController
 * of R.id.nav_host_fragment, to handleGotoByNavController. That method picks a branch from the
 * "gotokey" entry returned by GotoExecutor.gotoInfo2Map, and most branches parse the same string
 * again as JSON to read fields under m.prm. A branch that navigates returns true. Empty input, a
 * logged-out user, unknown keys, missing required fields and caught exceptions all return false.
 */
package com.talvetra.wowos.utils

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.go.GotoExecutor
import com.talvetra.wowos.base.util.notify.BaseNotificationService
import org.json.JSONObject

/**
 * 统一消息跳转处理类
 */
class MainNotificationService : BaseNotificationService() {

    companion object {
        @JvmStatic
        fun handleGotoInMainActivity(context: AppCompatActivity, intent: Intent?): Boolean {
            // A null Intent or a missing "goto_info" extra passes null on, which the router treats
            // as empty and answers with false.
            return handleGotoInMainActivity(context, intent?.getStringExtra("goto_info"))
        }

        @JvmStatic
        fun handleGotoInMainActivity(context: AppCompatActivity, gotoInfo: String?): Boolean {
            // Looks up the controller of the activity's R.id.nav_host_fragment, so the activity's
            // layout must already hold that host when this runs; otherwise Navigation throws.
            val navController = Navigation.findNavController(context, R.id.nav_host_fragment)
            return handleGotoByNavController(navController, gotoInfo)
        }

        /**
         * Returns true only when it has issued a navigate call. The from parameter is used only by
         * the goto_feed_detail branch, where a null value becomes "notify".
         */
        @JvmStatic
        fun handleGotoByNavController(
            controller: NavController,
            gotoInfo: String?,
            from: String? = null
        ): Boolean {
            if (TextUtils.isEmpty(gotoInfo)) {
                return false
            }

            if (!ObjectBox.isLogin()) {
                // 未登录的情况下，忽略所有的跳转
                return false
            }
            // Only the "gotokey" entry of the map picks the branch. The branches that need
            // parameters parse gotoInfo again as JSON shaped like {"m": {"prm": {...}}}.
            val gotoInfoMap = GotoExecutor.gotoInfo2Map(gotoInfo)
            when (gotoInfoMap?.get("gotokey")) {
                "goto_url" -> {
                    try {
                        // gotoInfo is non-null here because the empty check above has already
                        // returned. A missing "m" or "prm" object gives null, and the optString
                        // fallbacks below turn that into an empty string, so a missing field does
                        // not throw. Malformed JSON does throw, and it is logged before falling
                        // through to false.
                        val jsonObj = JSONObject(gotoInfo!!)
                        val mObj = jsonObj.optJSONObject("m")
                        val prmObj = mObj?.optJSONObject("prm")
                        val reportUrl = prmObj?.optString("reportUrl", "")
                        // The first argument of the webview action is left empty, and the URL can
                        // also be empty because nothing checks it.
                        controller.navigate(
                            MainNavGraphDirections.actionGlobalWebviewFragment("", reportUrl ?: "")
                        )
                        return true
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }
                "goto_topic_camera" -> {
                    try {
                        val jsonObj = JSONObject(gotoInfo!!)
                        val mObj = jsonObj.optJSONObject("m")
                        val prmObj = mObj?.optJSONObject("prm")
                        // For example, a prm of {"actId":"12","actFlag":"a"} builds
                        // ActBean(actFlag="a", actId="12"). An actFlag sent without an actId is
                        // dropped, because the bean is built only when actId is present.
                        val actId = prmObj?.optString("actId", "") ?: ""
                        val actFlag = prmObj?.optString("actFlag", "") ?: ""
                        // Without an actId no ActBean is built and the record screen opens with
                        // none.
                        val actBean = if (TextUtils.isEmpty(actId)) {
                            null
                        } else {
                            ActBean(actFlag = actFlag, actId = actId)
                        }
                        controller.navigate(
                            MainNavGraphDirections.actionGlobalRecordFragment(true, actBean)
                        )
                        return true
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }
                "goto_session" -> {
                    // Opens the home screen with argument 2. This branch reads nothing from the
                    // payload, so it has no JSON parsing and no try.
                    controller.navigate(MainNavGraphDirections.actionGlobalHomeFragment(2))
                    return true
                }
                "goto_user_profile" -> {
                    try {
                        val jsonObj = JSONObject(gotoInfo!!)
                        val mObj = jsonObj.optJSONObject("m")
                        val prmObj = mObj?.optJSONObject("prm")
                        val wid = prmObj?.optString("wid", "")
                        // This local from shadows the method parameter, so the parameter is
                        // ignored here. optString never returns null once prmObj exists, and the
                        // wid check below returns before from!! whenever prmObj is missing.
                        val from = prmObj?.optString("from", "")
                        // A blank or absent wid returns false without navigating, for example prm
                        // {"wid":"  "}.
                        if (wid.isNullOrBlank()) {
                            return false
                        }
                        controller.navigate(MainNavGraphDirections.actionGlobalUserProfile(wid, from!!))
                        return true
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }
                "goto_topic_feed" -> {
                    try {
                        val jsonObj = JSONObject(gotoInfo!!)
                        val mObj = jsonObj.optJSONObject("m")
                        val prmObj = mObj?.optJSONObject("prm")
                        val actId = prmObj?.optString("actId", "")
                        controller.navigate(
                            MainNavGraphDirections.actionGlobalActFreament(actId ?: "")
                        )
                        return true
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }
                "goto_feed_detail" -> {
                    try {
                        val jsonObj = JSONObject(gotoInfo!!)
                        val mObj = jsonObj.optJSONObject("m")
                        val prmObj = mObj?.optJSONObject("prm")
                        val fid = prmObj?.optString("fid", "")
                        var chatWith = prmObj?.optString("chatWith", "")
                        val authorWid = prmObj?.optString("authorWid", "")
                        val uuid = prmObj?.optString("uuid", "")
                        if (fid.isNullOrBlank()) {
                            return false
                        }
                        // Both fid and authorWid are required because the FeedBean built below
                        // carries only these two values.
                        if (authorWid.isNullOrBlank()) {
                            return false
                        }
                        // An empty chatWith falls back to authorWid, so
                        // {"fid":"f1","authorWid":"w9"} opens the chat with w9.
                        if (TextUtils.isEmpty(chatWith)) {
                            chatWith = authorWid
                        }

                        // uuid 不为空时记录该 uuid 并更新 IM 全局未读数
                        if (!TextUtils.isEmpty(uuid)) {
                            // MMKVUser() may return null, and then the uuid is not stored, but the
                            // unread count is still updated.
                            MMKVUser()?.encode("lastNotifyUUID", uuid!!)
                            WowoIm.updateToatalUnreadCountWhenGotoFeedDetail(uuid!!)
                        }

                        // A single FeedBean flagged isOnlyFid, so the chat screen receives only
                        // the feed id and its author.
                        val feedBeans = listOf(
                            FeedBean(
                                authorWid = authorWid,
                                fid = fid,
                                isOnlyFid = true
                            )
                        ).toTypedArray()
                        // Here from is the method parameter, defaulting to "notify" when the
                        // caller passed none.
                        controller.navigate(
                            MainNavGraphDirections.actionGlobalChatSecondFragment(
                                feedBeans,
                                0,
                                chatWith ?: "",
                                from = from ?: "notify"
                            )
                        )
                        return true
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }
                "goto_new_friend" -> {
                    try {
                        val jsonObj = JSONObject(gotoInfo!!)
                        val mObj = jsonObj.optJSONObject("m")
                        val prmObj = mObj?.optJSONObject("prm")
                        // optInt falls back to 0 for a missing or non-numeric lv, and the elvis
                        // covers a missing prm. The leading 1 is a fixed argument of the
                        // new-friend action.
                        val lv = prmObj?.optInt("lv", 0)
                        controller.navigate(
                            MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(1, lv ?: 0)
                        )
                        return true
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }
                "goto_new_follow_list" -> {
                    try {
                        val jsonObj = JSONObject(gotoInfo!!)
                        val mObj = jsonObj.optJSONObject("m")
                        val prmObj = mObj?.optJSONObject("prm")
                        // optLong gives 0 when timeStamp is absent, and the elvis covers a missing
                        // prm, so the fans list is always given a number.
                        val timeStamp = prmObj?.optLong("timeStamp", 0)
                        controller.navigate(
                            MainNavGraphDirections.actionGlobalNewFansFragment(timeStamp ?: 0)
                        )
                        return true
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }
                "goto_visitor_list" -> {
                    try {
                        val jsonObj = JSONObject(gotoInfo!!)
                        val mObj = jsonObj.optJSONObject("m")
                        val prmObj = mObj?.optJSONObject("prm")
                        val timeStamp = prmObj?.optLong("timeStamp", 0)
                        controller.navigate(
                            MainNavGraphDirections.actionGlobalViewListFragment(timeStamp ?: 0)
                        )
                        return true
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }
                "goto_edit_profile"  -> {
                    // 跳转到编辑资料
                    try {
                        // Uses the logged-in user's id instead of anything in the payload, which
                        // this branch never parses. A null id becomes an empty string, and "goto"
                        // is passed as the second argument.
                        val sid = ObjectBox.tryGetCurrentUserId()
                        controller.navigate(MainNavGraphDirections.actionGlobalEditProfileFragment(sid?:"","goto"))
                        return true
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }
                "goto_web_report"  -> {
                    // 跳转到web页面
                    try {
                        val jsonObj = JSONObject(gotoInfo!!)
                        val mObj = jsonObj.optJSONObject("m")
                        val prmObj = mObj?.optJSONObject("prm")
                        val reportUrl = prmObj?.optString("reportUrl", "")
                        // Behaves the same as the goto_url branch.
                        controller.navigate(MainNavGraphDirections.actionGlobalWebviewFragment("",reportUrl?: ""))
                        return true
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }

                "goto_notice" -> {
                    // 消息列表
                    controller.navigate(MainNavGraphDirections.actionGlobalNotifyFragment())
                    return true
                }
                "goto_friend_request" -> {
                    //好友请求页面
                    controller.navigate(MainNavGraphDirections.actionGlobalSessionListFragment())
                    return true
                }

                "goto_feed_release" -> {
                    // 跳转到话题+录制
                    try {
                        val jsonObj = JSONObject(gotoInfo!!)
                        val mObj = jsonObj.optJSONObject("m")
                        val prmObj = mObj?.optJSONObject("prm")
                        val actId = prmObj?.optString("actId", "") ?: ""
                        val actFlag = prmObj?.optString("actFlag", "") ?: ""
                        // Same ActBean rule as goto_topic_camera: an empty actId yields a null
                        // bean.
                        val actBean = if (TextUtils.isEmpty(actId)) {
                            null
                        } else {
                            ActBean(actFlag = actFlag, actId = actId)
                        }
                        controller.navigate(
                            MainNavGraphDirections.actionGlobalRecordFragment(true, actBean)
                        )
                        return true
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }
                "goto_topic_web" -> {
                    // 跳转到运营活动页
                    try {
                        val jsonObj = JSONObject(gotoInfo!!)
                        val mObj = jsonObj.optJSONObject("m")
                        val prmObj = mObj?.optJSONObject("prm")
                        val actId = prmObj?.optString("actId", "") ?: ""
                        val actFlag = prmObj?.optString("actFlag", "") ?: ""
                        // The key read is "deployURL" with that capitalisation. actFlag, this URL,
                        // the fixed 2 and actId are passed to the webview action in that order.
                        val deployUrl = prmObj?.optString("deployURL", "")
                        controller.navigate(
                            MainNavGraphDirections.actionGlobalWebviewFragment(actFlag, deployUrl ?: "", 2, actId)
                        )
                        return true
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }
            }
            // Reached for unknown keys and for caught exceptions.
            return false
        }

    }
}
