/*
 * Packages the arguments for each global navigation action into objects that the AndroidX
 * Navigation component can run. Each nested data class implements NavDirections: getActionId
 * returns the action's resource id, and getArguments builds a new Bundle whose keys are the
 * destination's argument names. The companion factory functions are the entry points for callers
 * and return either one of these data classes or an ActionOnlyNavDirections for actions with no
 * arguments. Custom model arguments are stored as Parcelable or Serializable, chosen by a
 * reflection check each time getArguments runs. Nothing is shared between instances, so directions
 * can be built and handed to a NavController in any order.
 */
package com.talvetra.wowos

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.data.UserWrapParam
import java.io.Serializable

/**
 * The private constructor means this outer class is never instantiated; it only groups the
 * direction types and the companion factories.
 */
class MainNavGraphDirections private constructor() {
  /**
   * Keys "wid" and "from" must match the argument names the profile destination reads; "from"
   * defaults to "feed" both here and in the factory, so calls that omit it send that value.
   */
  data class ActionGlobalUserProfile(
    val wid: String,
    val from: String = "feed"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_userProfile

    /**
     * Each call builds a new Bundle, so changing the returned Bundle does not change this object
     * or later results.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("wid", this.wid)
      result.putString("from", this.from)
      return result
    }
  }

  /**
   * "position" is always written, so a caller that omits it sends 0 rather than leaving the key
   * out.
   */
  data class ActionGlobalHomeFragment(
    val position: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_homeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("position", this.position)
      return result
    }
  }

  /**
   * LoginParam is required and non-null here, so getArguments always stores a value under
   * "loginArgs" or throws.
   */
  data class ActionGlobalPhoneCodeFragment(
    val loginArgs: LoginParam
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_phoneCodeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type that implements both is stored with
      // putParcelable; the check runs against the declared class LoginParam, not the runtime class
      // of the value.
      if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putParcelable("loginArgs", this.loginArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putSerializable("loginArgs", this.loginArgs as Serializable)
      } else {
        // The exception is thrown when getArguments runs, typically as the NavController
        // navigates, not when the object is built, so a LoginParam without either interface fails
        // only at navigation time.
        throw UnsupportedOperationException(LoginParam::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Same "loginArgs" packing as ActionGlobalPhoneCodeFragment; only the action id differs, so the
   * two actions can reach different destinations or use different options with the same data.
   */
  data class ActionGlobalPhoneCodeFragmentNormal(
    val loginArgs: LoginParam
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_phoneCodeFragmentNormal

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putParcelable("loginArgs", this.loginArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putSerializable("loginArgs", this.loginArgs as Serializable)
      } else {
        throw UnsupportedOperationException(LoginParam::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * "type" defaults to 0 and "actId" to null; both are always written, so the destination sees the
   * key even when the caller skipped it.
   */
  data class ActionGlobalWebviewFragment(
    val title: String,
    val url: String,
    val type: Int = 0,
    val actId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_webviewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      result.putString("url", this.url)
      result.putInt("type", this.type)
      // A null actId is stored as a null entry under "actId", so the key is present but reading it
      // as a string yields null.
      result.putString("actId", this.actId)
      return result
    }
  }

  /**
   * Only "guid" is required; "user" and "messageId" are optional and default to null.
   */
  data class ActionGlobalImagePreviewFragment(
    val guid: String,
    val user: WowoUserBean? = null,
    val messageId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_imagePreviewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("guid", this.guid)
      // A null user casts to a null Parcelable and is stored as a null entry; unlike the non-null
      // arguments, there is no else branch, so if WowoUserBean implemented neither interface the
      // "user" key would simply not be written and nothing would be thrown.
      if (Parcelable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
        result.putParcelable("user", this.user as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
        result.putSerializable("user", this.user as Serializable?)
      }

      result.putString("messageId", this.messageId)
      return result
    }
  }

  /**
   * Only sessionId is required; sessionDBId and feedId default to 0, "from" defaults to "feed" and
   * fid to null, and all five keys are always written.
   */
  data class ActionGlobalChatMainFragment(
    val sessionId: String,
    val sessionDBId: Long = 0,
    val from: String = "feed",
    val feedId: Long = 0,
    val fid: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_chatMainFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("sessionId", this.sessionId)
      result.putLong("sessionDBId", this.sessionDBId)
      result.putString("from", this.from)
      result.putLong("feedId", this.feedId)
      result.putString("fid", this.fid)
      return result
    }
  }

  /**
   * The parameter and key name "sessoinId" are used as spelled, and the destination must read that
   * exact key. Because position, a default, comes before the required sessoinId, callers must use
   * named arguments to skip any default.
   */
  data class ActionGlobalChatSecondFragment(
    val feedList: Array<FeedBean>?,
    val position: Int = 0,
    val sessoinId: String,
    val transition: Boolean = false,
    val from: String,
    val total: Int = 0,
    val title: String = " "
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_chatSecondFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The feed array is stored as a parcelable array; a null feedList stores a null entry under
      // "feedList" rather than an empty array.
      result.putParcelableArray("feedList", this.feedList)
      result.putInt("position", this.position)
      result.putString("sessoinId", this.sessoinId)
      result.putBoolean("transition", this.transition)
      result.putString("from", this.from)
      result.putInt("total", this.total)
      // The default title is a single space, not an empty string, so a destination that checks for
      // an empty title treats the default as present.
      result.putString("title", this.title)
      return result
    }
  }

  /**
   * The url is passed through as-is, with no checks on its format or emptiness.
   */
  data class ActionGlobalLuaViewFragment(
    val url: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_luaViewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }
  }

  /**
   * UserWrapParam follows the same Parcelable-then-Serializable rule, and getArguments throws if
   * it implements neither.
   */
  data class ActionGlobalUserWrapFragment(
    val userwrapBean: UserWrapParam
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_userWrapFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(UserWrapParam::class.java)) {
        result.putParcelable("userwrapBean", this.userwrapBean as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UserWrapParam::class.java)) {
        result.putSerializable("userwrapBean", this.userwrapBean as Serializable)
      } else {
        throw UnsupportedOperationException(UserWrapParam::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The class and action names are used as spelled, and the key stays "actId".
   */
  data class ActionGlobalActFreament(
    val actId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_actFreament

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("actId", this.actId)
      return result
    }
  }

  /**
   * All three arguments are optional, so actionGlobalRecordFragment() with no arguments sends
   * isAct=false, a null actBean and isStandAlone=false.
   */
  data class ActionGlobalRecordFragment(
    val isAct: Boolean = false,
    val actBean: ActBean? = null,
    val isStandAlone: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_recordFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isAct", this.isAct)
      // actBean is nullable and there is no else branch: null is stored as a null entry, and a
      // type with neither interface would leave "actBean" out of the Bundle without an exception.
      if (Parcelable::class.java.isAssignableFrom(ActBean::class.java)) {
        result.putParcelable("actBean", this.actBean as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ActBean::class.java)) {
        result.putSerializable("actBean", this.actBean as Serializable?)
      }

      // isStandAlone is written after actBean, but Bundle keys are unordered, so the order of the
      // put calls has no effect on what the destination reads.
      result.putBoolean("isStandAlone", this.isStandAlone)
      return result
    }
  }

  /**
   * mediaParam is required; getArguments stores it under "mediaParam" or throws
   * UnsupportedOperationException if MediaParam implements neither Parcelable nor Serializable.
   */
  data class ActionGlobalPublishFragment(
    val mediaParam: MediaParam
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_publishFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(MediaParam::class.java)) {
        result.putParcelable("mediaParam", this.mediaParam as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MediaParam::class.java)) {
        result.putSerializable("mediaParam", this.mediaParam as Serializable)
      } else {
        throw UnsupportedOperationException(MediaParam::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * This and the next four direction types each carry only a LoginParam under "loginArgs", using
   * the same storage rule, so each destination along this action chain receives the same object
   * type under the same key.
   */
  data class ActionGlobalWxAggregateFragment(
    val loginArgs: LoginParam
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_wxAggregateFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putParcelable("loginArgs", this.loginArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putSerializable("loginArgs", this.loginArgs as Serializable)
      } else {
        throw UnsupportedOperationException(LoginParam::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Differs from the other LoginParam directions only in its action id.
   */
  data class ActionGlobalVerifyCodeFragment(
    val loginArgs: LoginParam
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_verifyCodeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putParcelable("loginArgs", this.loginArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putSerializable("loginArgs", this.loginArgs as Serializable)
      } else {
        throw UnsupportedOperationException(LoginParam::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Stores the LoginParam it was given; any fields the destination fills in must be forwarded by
   * building a new direction with the updated object.
   */
  data class ActionGlobalSelectGenderFragment(
    val loginArgs: LoginParam
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_selectGenderFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putParcelable("loginArgs", this.loginArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putSerializable("loginArgs", this.loginArgs as Serializable)
      } else {
        throw UnsupportedOperationException(LoginParam::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Same "loginArgs" packing and exception path as the other LoginParam directions.
   */
  data class ActionGlobalInputNickNameFragment(
    val loginArgs: LoginParam
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_inputNickNameFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putParcelable("loginArgs", this.loginArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putSerializable("loginArgs", this.loginArgs as Serializable)
      } else {
        throw UnsupportedOperationException(LoginParam::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Same "loginArgs" packing; the check is made against the declared type LoginParam, so
   * subclasses make no difference to which put method runs.
   */
  data class ActionGlobalUploadHeadPhotoFragment(
    val loginArgs: LoginParam
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_uploadHeadPhotoFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putParcelable("loginArgs", this.loginArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
        result.putSerializable("loginArgs", this.loginArgs as Serializable)
      } else {
        throw UnsupportedOperationException(LoginParam::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Unlike ActionGlobalUserProfile, "from" defaults to null here, so the destination receives a
   * null entry rather than "feed" when the caller omits it.
   */
  data class ActionGlobalEditProfileFragment(
    val wid: String,
    val from: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_editProfileFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("wid", this.wid)
      result.putString("from", this.from)
      return result
    }
  }

  /**
   * userBean is non-null, so the throwing else branch applies if WowoUserBean implements neither
   * interface; compare ActionGlobalImagePreviewFragment, where the same type is optional and has
   * no such branch.
   */
  data class ActionGlobalFeedListFragment(
    val userBean: WowoUserBean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_feedListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
        result.putParcelable("userBean", this.userBean as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
        result.putSerializable("userBean", this.userBean as Serializable)
      } else {
        throw UnsupportedOperationException(WowoUserBean::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * thirdPartyBean is required and follows the same storage rule, throwing
   * UnsupportedOperationException if AddThirdPartyBean implements neither interface.
   */
  data class ActionGlobalSearchThirdPartyFragment(
    val thirdPartyBean: AddThirdPartyBean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_searchThirdPartyFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(AddThirdPartyBean::class.java)) {
        result.putParcelable("thirdPartyBean", this.thirdPartyBean as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AddThirdPartyBean::class.java)) {
        result.putSerializable("thirdPartyBean", this.thirdPartyBean as Serializable)
      } else {
        throw UnsupportedOperationException(AddThirdPartyBean::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * isMine defaults to true but is declared before the required wid, so a caller relying on the
   * default must name wid, for example actionGlobalManageThirdPartyFragment(wid = id).
   */
  data class ActionGlobalManageThirdPartyFragment(
    val isMine: Boolean = true,
    val wid: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_manageThirdPartyFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isMine", this.isMine)
      result.putString("wid", this.wid)
      return result
    }
  }

  /**
   * Both counts default to 0 and are always written as ints, so 0 cannot be told apart from an
   * omitted value on the receiving side.
   */
  data class ActionGlobalNewFriendRecommendFragment(
    val unread: Int = 0,
    val lv: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_newFriendRecommendFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("unread", this.unread)
      result.putInt("lv", this.lv)
      return result
    }
  }

  /**
   * timeStamp defaults to 0 and isLikeList to false; both keys are always present in the Bundle.
   */
  data class ActionGlobalViewListFragment(
    val timeStamp: Long = 0,
    val isLikeList: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_viewListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("timeStamp", this.timeStamp)
      result.putBoolean("isLikeList", this.isLikeList)
      return result
    }
  }

  /**
   * Carries one long under "timeStamp", 0 when omitted.
   */
  data class ActionGlobalNewFansFragment(
    val timeStamp: Long = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_newFansFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("timeStamp", this.timeStamp)
      return result
    }
  }

  /**
   * user is nullable but, unlike in ActionGlobalImagePreviewFragment, there is no default, so
   * callers must pass it explicitly, even as null.
   */
  data class ActionGlobalUserFullBaseInfoFragment(
    val user: WowoUserBean?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_userFullBaseInfoFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null user is stored as a null entry without error; the else branch throws only when
      // WowoUserBean implements neither interface, whatever the value.
      if (Parcelable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
        result.putParcelable("user", this.user as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
        result.putSerializable("user", this.user as Serializable?)
      } else {
        throw UnsupportedOperationException(WowoUserBean::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The factories return the NavDirections interface, so callers do not depend on the concrete
   * data classes, and each default repeats the matching data class default.
   */
  companion object {
    /**
     * Passing the result to NavController.navigate runs the action and reads getArguments to build
     * the destination's arguments.
     */
    fun actionGlobalUserProfile(wid: String, from: String = "feed"): NavDirections =
        ActionGlobalUserProfile(wid, from)

    fun actionGlobalHomeFragment(position: Int = 0): NavDirections =
        ActionGlobalHomeFragment(position)

    fun actionGlobalPhoneCodeFragment(loginArgs: LoginParam): NavDirections =
        ActionGlobalPhoneCodeFragment(loginArgs)

    fun actionGlobalPhoneCodeFragmentNormal(loginArgs: LoginParam): NavDirections =
        ActionGlobalPhoneCodeFragmentNormal(loginArgs)

    /**
     * Actions without arguments use ActionOnlyNavDirections, which holds only the action id and
     * supplies an empty Bundle.
     */
    fun actionGlobalLoginWayFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_loginWayFragment)

    fun actionGlobalSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settingFragment)

    /**
     * A call such as actionGlobalWebviewFragment("Help", url) produces type=0 and actId=null in
     * the Bundle.
     */
    fun actionGlobalWebviewFragment(
      title: String,
      url: String,
      type: Int = 0,
      actId: String? = null
    ): NavDirections = ActionGlobalWebviewFragment(title, url, type, actId)

    /**
     * The SessionList and SessionListFragmentKeep actions carry no arguments and differ only in
     * their action ids.
     */
    fun actionGlobalSessionListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sessionListFragment)

    fun actionGlobalSessionListFragmentKeep(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sessionListFragmentKeep)

    fun actionGlobalImagePreviewFragment(
      guid: String,
      user: WowoUserBean? = null,
      messageId: String? = null
    ): NavDirections = ActionGlobalImagePreviewFragment(guid, user, messageId)

    fun actionGlobalChatMainFragment(
      sessionId: String,
      sessionDBId: Long = 0,
      from: String = "feed",
      feedId: Long = 0,
      fid: String? = null
    ): NavDirections = ActionGlobalChatMainFragment(sessionId, sessionDBId, from, feedId, fid)

    /**
     * With named arguments, a call such as actionGlobalChatSecondFragment(list, sessoinId = id,
     * from = "x") fills position=0, transition=false, total=0 and title=" ".
     */
    fun actionGlobalChatSecondFragment(
      feedList: Array<FeedBean>?,
      position: Int = 0,
      sessoinId: String,
      transition: Boolean = false,
      from: String,
      total: Int = 0,
      title: String = " "
    ): NavDirections = ActionGlobalChatSecondFragment(feedList, position, sessoinId, transition,
        from, total, title)

    fun actionGlobalLuaViewFragment(url: String): NavDirections =
        ActionGlobalLuaViewFragment(url)

    fun actionGlobalUserWrapFragment(userwrapBean: UserWrapParam): NavDirections =
        ActionGlobalUserWrapFragment(userwrapBean)

    fun actionGlobalActFreament(actId: String): NavDirections =
        ActionGlobalActFreament(actId)

    /**
     * Carries no arguments; only the action id reaches the NavController.
     */
    fun actionGlobalDriftFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_driftFragment)

    fun actionGlobalRecordFragment(
      isAct: Boolean = false,
      actBean: ActBean? = null,
      isStandAlone: Boolean = false
    ): NavDirections = ActionGlobalRecordFragment(isAct, actBean, isStandAlone)

    fun actionGlobalPublishFragment(mediaParam: MediaParam): NavDirections =
        ActionGlobalPublishFragment(mediaParam)

    /**
     * The SplashFragment and SplashPublish actions both carry no arguments and differ only in
     * their action ids.
     */
    fun actionGlobalSplashFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_splashFragment)

    fun actionGlobalSplashPublish(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_splashPublish)

    fun actionGlobalWxAggregateFragment(loginArgs: LoginParam): NavDirections =
        ActionGlobalWxAggregateFragment(loginArgs)

    fun actionGlobalVerifyCodeFragment(loginArgs: LoginParam): NavDirections =
        ActionGlobalVerifyCodeFragment(loginArgs)

    fun actionGlobalSelectGenderFragment(loginArgs: LoginParam): NavDirections =
        ActionGlobalSelectGenderFragment(loginArgs)

    fun actionGlobalInputNickNameFragment(loginArgs: LoginParam): NavDirections =
        ActionGlobalInputNickNameFragment(loginArgs)

    fun actionGlobalUploadHeadPhotoFragment(loginArgs: LoginParam): NavDirections =
        ActionGlobalUploadHeadPhotoFragment(loginArgs)

    /**
     * Passes from through unchanged, so omitting it sends null, not "feed".
     */
    fun actionGlobalEditProfileFragment(wid: String, from: String? = null): NavDirections =
        ActionGlobalEditProfileFragment(wid, from)

    fun actionGlobalFeedListFragment(userBean: WowoUserBean): NavDirections =
        ActionGlobalFeedListFragment(userBean)

    fun actionGlobalNotifyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_notifyFragment)

    fun actionGlobalBlackListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_blackListFragment)

    fun actionGlobalSearchThirdPartyFragment(thirdPartyBean: AddThirdPartyBean):
        NavDirections = ActionGlobalSearchThirdPartyFragment(thirdPartyBean)

    /**
     * The required wid comes after the defaulted isMine, so positional calls must give both
     * arguments.
     */
    fun actionGlobalManageThirdPartyFragment(isMine: Boolean = true, wid: String):
        NavDirections = ActionGlobalManageThirdPartyFragment(isMine, wid)

    fun actionGlobalSearchIdFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_searchIdFragment)

    fun actionGlobalNewFriendRecommendFragment(unread: Int = 0, lv: Int = 0): NavDirections =
        ActionGlobalNewFriendRecommendFragment(unread, lv)

    fun actionGlobalNewFriendsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_newFriendsFragment)

    fun actionGlobalMyQRCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_myQRCodeFragment)

    fun actionGlobalPrivacyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_privacyFragment)

    /**
     * Both parameters are optional, so a call with no arguments sends timeStamp=0 and
     * isLikeList=false.
     */
    fun actionGlobalViewListFragment(timeStamp: Long = 0, isLikeList: Boolean = false):
        NavDirections = ActionGlobalViewListFragment(timeStamp, isLikeList)

    fun actionGlobalNewFansFragment(timeStamp: Long = 0): NavDirections =
        ActionGlobalNewFansFragment(timeStamp)

    /**
     * No default is given for user, so callers pass null explicitly when no user is available.
     */
    fun actionGlobalUserFullBaseInfoFragment(user: WowoUserBean?): NavDirections =
        ActionGlobalUserFullBaseInfoFragment(user)

    /**
     * Like the other argument-free factories, this returns a new ActionOnlyNavDirections on each
     * call.
     */
    fun actionGlobalPublishGuideFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_publishGuideFragment)
  }
}
