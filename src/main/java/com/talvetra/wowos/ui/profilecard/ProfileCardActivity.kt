/*
 * Runs a step-by-step profile card flow for the signed-in user. It loads the local user record,
 * asks the view model to build a queue of card keys from an intent extra, and shows one page
 * fragment per key in a single container. The view model's showList is the shared state: its head
 * entry decides which page is shown, and each showNext event drops the head and swaps in the next
 * page. A successful profile update copies the returned fields into the local record, saves it and
 * advances the flow. Close and gotoProfile events return the user to the caller, with a flag
 * saying whether to open its own profile.
 */
package com.talvetra.wowos.ui.profilecard

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.toast.BaseToast
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.bean.result.event.EventObserver
import com.talvetra.wowos.base.bean.result.event.WEvent
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.WProcessDialog
import com.talvetra.wowos.base.ui.isLightMode
import com.talvetra.wowos.base.util.StatusBarUtil
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.profilecard.page.CardEduFragment
import com.talvetra.wowos.ui.profilecard.page.CardEndFragment
import com.talvetra.wowos.ui.profilecard.page.CardHeightFragment
import com.talvetra.wowos.ui.profilecard.page.CardHomeTownFragment
import com.talvetra.wowos.ui.profilecard.page.CardLocateFragment
import com.talvetra.wowos.ui.profilecard.page.CardLoveFragment
import com.talvetra.wowos.ui.profilecard.page.CardPetFragment
import com.talvetra.wowos.ui.profilecard.page.CardSportFragment
import com.talvetra.wowos.ui.profilecard.page.CardWantFragment

class ProfileCardActivity: AppCompatActivity() {

    /**
     * Each page fragment is built with this same instance, so the pages and the activity share one
     * queue and one set of events.
     */
    private val model: ProfileCardViewModel by viewModels() { getViewModelFactory() }
    /**
     * Created lazily, so no dialog exists until the first showDialog or isShowing check.
     */
    private val dialog: WProcessDialog by lazy {
        WProcessDialog(this)
    }

    companion object {
        const val KEY_IS_SELF = "profile.is.self"
        const val KEY_USER = "profile.car.user"
        const val KEY_CARD = "profile.card"
        /**
         * Boolean result extra: false when the flow is closed, true when gotoProfile fires.
         */
        const val KEY_GOTO_MY_PROFILE = "profile.goto.my.profile"

        /**
         * Card keys matched in getFragment; any other key yields no fragment, which leads to an
         * error toast and finish.
         */
        const val LOCATE = "locate"
        const val EDU = "edu"
        const val PET = "pet"
        const val HOME = "home"
        const val HEIGHT = "height"
        const val LOVE = "love"
        const val WANT = "want"
        const val SPORT = "sport"
        const val FINISH = "finish"
    }

    fun showDialog(text: String = "", shieldBack: Boolean = false) {
        dialog.show(text, shieldBack)
    }

    fun dismissDialog() {
        // Dismisses only when showing, so calls from onDestroy or an error result work whether or
        // not the dialog is up.
        if (dialog.isShowing) { dialog.dismiss() }
    }

    fun displayUI(bean: WowoUserBean) {
        val card = intent.getStringExtra(KEY_CARD) ?: "" // 卡片key集合
        // A missing or empty extra ends the activity before any cards are generated or shown.
        if (TextUtils.isEmpty(card)) {
            BaseToast.show("数据错误")
            finish()
        } else {
            model.generateCard(card)
            showFirst() // 开始显示卡片
        }
    }

    fun getFragment(): Fragment? {
        // Only the head of the queue is read; an empty queue finishes the activity and returns
        // null.
        val card = model.showList.getOrNull(0)
        if (card == null) {
            finish()
            return null
        }
        return when(card) {
            HEIGHT -> {CardHeightFragment(model)}
            LOCATE -> {CardLocateFragment(model)}
            EDU -> {CardEduFragment(model)}
            PET -> {CardPetFragment(model)}
            HOME -> {CardHomeTownFragment(model)}
            LOVE -> {CardLoveFragment(model)}
            SPORT -> {CardSportFragment(model)}
            WANT -> {CardWantFragment(model)}
            FINISH -> {CardEndFragment(model)}
            else -> {null}
        }
    }

    fun init() {
        // Loads the stored record whose wid equals the current user id; with no id or no stored
        // record the activity finishes.
        val id = ObjectBox.tryGetCurrentUserId()
        if (id != null) {
            model.user = ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java)
                .query().equal(WowoUserBean_.wid, id).build().findFirst()
            model.user?.let {
                displayUI(it)
            } ?: finish()
        } else {
            finish()
        }

        // A tap on the root background ends the flow the same way as back, through the close
        // event.
        findViewById<View>(R.id.cardRoot).setOnClickListener {
            model.close.value = WEvent(Unit)
        }
    }

    fun observe() {
        model.showNext.observe(this, EventObserver {
            // Drops the finished step before building the next page; for example, [height, finish]
            // becomes [finish], so CardEndFragment is shown.
            model.showList.removeAt(0) // 移除第一个
            showNext()
        })
        model.close.observe(this, EventObserver {
            // Puts the possibly updated user into the result so the caller sees fields saved
            // during the flow.
            val intent = Intent()
            intent.putExtra(KEY_USER, model.user)
            intent.putExtra(KEY_GOTO_MY_PROFILE, false)
            setResult(RESULT_OK, intent)
            finish()
        })
        model.gotoProfile.observe(this, EventObserver {
            val intent = Intent()
            intent.putExtra(KEY_USER, model.user)
            intent.putExtra(KEY_GOTO_MY_PROFILE, true)
            setResult(RESULT_OK, intent)
            finish()
        })
        model.getAlterProfileEvent().observe(this, WResultObserver<UserBean> {
            when (it) {
                is WResult.Loading -> {
                    showDialog()
                }
                is WResult.Error -> {
                    dismissDialog()
                    BaseToast.show(it.exception.message)
                }
                is WResult.Success -> {
                    // Copies each listed field from the response onto the local record, then put
                    // writes it back; if user is null nothing is saved, but the flow still
                    // advances.
                    model.user?.let { user ->
                        user.age = it.data.user.age
                        user.gender = it.data.user.gender
                        user.birthday = it.data.user.birthday
                        user.nickName = it.data.user.nickName
                        user.signature = it.data.user.signature
                        user.headPhoto = it.data.user.headPhoto
                        user.locatePlace = it.data.user.locatePlace
                        user.locatePlaceName = it.data.user.locatePlaceName
                        user.homeTown = it.data.user.homeTown
                        user.homeTownName = it.data.user.homeTownName
                        user.job = it.data.user.job
                        user.schoolName = it.data.user.schoolName
                        user.height = it.data.user.height
                        user.love = it.data.user.love
                        user.pet = it.data.user.pet
                        user.sport = it.data.user.sport
                        user.want = it.data.user.want
                        user.edu = it.data.user.edu
                        ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).put(user)
                    }
                    dismissDialog()
                    // Advances through the showNext event rather than calling showNext directly,
                    // so the queue head is removed in one place.
                    model.showNext.value = WEvent(Unit)
                }
            }
        })
    }

    override fun onBackPressed() {
        // Back does not pop fragments; it ends the flow through close, so a result is always set.
        model.close.value = WEvent(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_card)
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this, isLightMode)
        // init shows the first page before observe registers the observers; events fired
        // afterwards are still delivered.
        init()
        observe()
    }

    override fun onDestroy() {
        dismissDialog()
        super.onDestroy()
    }

    fun showFirst() {
        val fragment = getFragment()
        if (fragment == null) {
            BaseToast.show("数据错误")
            finish()
            return
        }
        // The container is empty at this point, so add is used; later pages use replace so only
        // one page is attached at a time.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commit()
    }

    fun showNext() {
        val fragment = getFragment()
        if (fragment == null) {
            BaseToast.show("数据错误")
            finish()
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
