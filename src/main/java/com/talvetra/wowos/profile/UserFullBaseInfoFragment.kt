/*
 * Shows a user's full profile as a list of cards: a base info card, an optional third-party
 * account card and a footer, all rebuilt by setUserMessage. The user first comes from the
 * navigation arguments in load. After that it comes from the view model's fetch result on later
 * resumes, and from the profile card activity's result. Tapping a base info row maps its text to a
 * card key and opens that card. Tapping the third-party card either opens an add dialog, whose
 * options are fetched once from the repository, or goes to the manage screen. When the viewed user
 * is the signed-in user, fetched data is also saved to ObjectBox and MMKV.
 */
package com.talvetra.wowos.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.CODE_SHOW_PROFILE_CARD
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.blog.UCAddThirdPartyPanel
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.AddThirdBlogBottomDialog
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.profile.holder.FullBaseInfoModel
import com.talvetra.wowos.profile.holder.ProfileFootModel
import com.talvetra.wowos.profile.holder.ThridPartyAccountModel
import com.talvetra.wowos.profile.model.UserProfileFullBaseInfoViewModel
import com.talvetra.wowos.ui.profilecard.ProfileCardActivity
import app.toast.BaseToast
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.android.synthetic.main.frag_full_base_info.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserFullBaseInfoFragment : BaseFragment() {

    private val args: UserFullBaseInfoFragmentArgs by navArgs()

    private val model: UserProfileFullBaseInfoViewModel by viewModels { getViewModelFactory() }
    /**
     * Each setUserMessage call replaces this, so click handlers and onActivityResult always work
     * with the latest data shown.
     */
    private var user: WowoUserBean? = null
    /**
     * Set in initView by comparing the argument user's wid with the signed-in id. It chooses the
     * toolbar title, whether the third-party card always appears and whether fetched data is
     * saved.
     */
    private var isSelf = false
    private val adapter = SimpleCementAdapter()
    /**
     * Stays null until the first successful fetch. After that, taps reuse this list without
     * another request.
     */
    private var listAddThirdParty: List<AddThirdPartyBean>? = null
    /**
     * Starts true so the first onResume skips a reload, because load already shows the argument
     * user. getAndSet flips it once, so every later resume refetches.
     */
    private val isFirstLoad = AtomicBoolean(true)

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_full_base_info, container, false)
    }

    override fun initEvent() {

        // One hook serves both the add button and the right-hand text. onBindMany registers both
        // views, and onClick tells them apart by view id.
        adapter.addEventHook(object :
            OnClickEventHook<ThridPartyAccountModel.ThridPartyAccountHolder>(ThridPartyAccountModel.ThridPartyAccountHolder::class.java) {
            override fun onBindMany(holder: ThridPartyAccountModel.ThridPartyAccountHolder): MutableList<View> {
                return mutableListOf(holder.addLike, holder.rightText)
            }

            override fun onClick(
                view: View,
                viewHolder: ThridPartyAccountModel.ThridPartyAccountHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel !is ThridPartyAccountModel) return
                when (view.id) {
                    R.id.addLike -> {
                        //点击了添加 添加第三方
                        if (viewHolder.redDot.visibility == View.VISIBLE) {
                            viewHolder.redDot.visibility = View.GONE
                            MMKVUser()?.encode(
                                "lastClickThridAccount",
                                System.currentTimeMillis()
                            )
                        }
                        // The first tap with no cached list fetches it and then shows the dialog.
                        // Later taps show the dialog at once.
                        if (listAddThirdParty != null) {
                            showAddThirdPartyDialog()
                        } else {
                            fetchAddThirdPartyList()
                        }
                    }
                    R.id.rightText -> {
                        //点击了右边的更多 去管理第三方界面
                        if (isSelf) {
                            // This branch and the next navigate only when the user has at least
                            // one linked account. The first argument tells the manage screen
                            // whether the viewer is the owner.
                            if (user?.likeOtherAccount?.isNullOrEmpty() == false) {
                                val nav =
                                    MainNavGraphDirections.actionGlobalManageThirdPartyFragment(
                                        true,
                                        user?.wid ?: ""
                                    )
                                findNavController().navigate(nav)
                            }
                        } else {
                            if (user?.likeOtherAccount?.isNullOrEmpty() == false) {
                                val nav =
                                    MainNavGraphDirections.actionGlobalManageThirdPartyFragment(
                                        false,
                                        user?.wid ?: ""
                                    )
                                findNavController().navigate(nav)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initView() {

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // With no item animator, replacing the list in updateDataList redraws without change
        // animations.
        recyclerView.itemAnimator = null
        user = args.user
        isSelf = TextUtils.equals(args.user?.wid, ObjectBox.tryGetCurrentUserId())
        if (isSelf) {
            toolbarTitle.text = "我的资料"
        } else {
            toolbarTitle.text = "${user?.getHeOrHerText()}的资料"
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the reload only on the first resume. The reload's result reaches the screen
        // through fetchResult in observeData.
        if (isFirstLoad.getAndSet(false)) return
        model.loadUserProfile(args.user?.wid!!, false)
    }

    override fun observeData() {
        // Errors do nothing here, so the list keeps showing the last user it had.
        model.fetchResult.observe(this, WResultObserver {
            when (it) {
                is WResult.Error -> {
                }
                is WResult.Success -> {
                    // The list is refreshed for any viewed user. Saving to the database and MMKV
                    // below happens only when the user is viewing their own profile.
                    setUserMessage(it.data.user)
                    //需要保存自己的信息
                    if (!isSelf) return@WResultObserver
                    // 查看的是自己的资料时，刷新数据库
                    ObjectBox.updateUserToDB(it.data.user)
                    // 记录第三方账号是否已填写及资料完成度
                    MMKVUser()?.apply {
                        encode(
                            "ThridAccountisFill",
                            it.data.user.likeOtherAccount.isNullOrEmpty().not()
                        )
                        encode("profileFillProcess", it.data.user.getPrifleFillProcess())
                    }
                }
                else -> {

                }
            }
        })

    }

    override fun load() {
        // Shows the argument user without a network call. With a null user, the list stays empty.
        user?.let {
            setUserMessage(it)
        }
    }

    private fun setUserMessage(user: WowoUserBean) {
        // The user is stored before the context check, so later clicks and activity results still
        // see the newest data when there is no context.
        this.user = user
        context ?: return

        val models = mutableListOf<CementModel<*>>()

        val fullColumnModel =
            FullBaseInfoModel(user) {
                // The callback gets the tapped row's text. Text that maps to an empty key opens
                // nothing.
                val key = getKeyByString(it)
                if (!TextUtils.isEmpty(key)) {
                    gotoProfileCard(key)
                }
            }
        fullColumnModel.viewHolderCreator
        models.add(fullColumnModel)

        // The owner always gets this card so they can add accounts. Other users get it only when
        // they have linked accounts, so a visitor to a profile with none sees just two cards.
        if (isSelf || !user.likeOtherAccount.isNullOrEmpty()) {
            models.add(ThridPartyAccountModel(user, isSelf))
        }
        models.add(ProfileFootModel(user))
        // The whole model list is replaced on every call, so the card order is always base info,
        // optional third-party card, footer.
        adapter.updateDataList(models)
    }

    // 根据资料项的文字取对应资料卡的 key
    private fun getKeyByString(string: String): String {
        // The first matching branch wins. For example, text with both "家乡" and "常住" maps to
        // "locate", and any text containing "+" also maps to "locate". Text with no known keyword
        // returns "".
        return when {
            string.contains("常住") || string.contains("+") -> "locate"
            string.contains("家乡") -> "home"
            string.contains("身高") -> "height"
            string.contains("运动") -> "sport"
            string.contains("现况") -> "love"
            string.contains("宠物") -> "pet"
            string.contains("教育") -> "edu"
            string.contains("想认识") -> "want"
            else -> ""
        }
    }

    private fun gotoProfileCard(card: String) {
        val intent = Intent(context, ProfileCardActivity::class.java)
        intent.putExtra("profile.card", card)
        // Request code CODE_SHOW_PROFILE_CARD must match the check in onActivityResult.
        startActivityForResult(intent, CODE_SHOW_PROFILE_CARD)
    }

    private fun fetchAddThirdPartyList() {
        // The request runs on the IO dispatcher. The list is cached before switching to Main,
        // where the dialog is shown only if the fragment is still added.
        GlobalScope.launch(Dispatchers.IO) {
            val ucAddThirdPartyPanel = UCAddThirdPartyPanel(WRepository)
            val result=ucAddThirdPartyPanel.executeNow(WowoKit.getDeviceId())
            when(result){
                is WResult.Success->{
                    listAddThirdParty = result.data.nowOption
                    withContext(Dispatchers.Main){
                        if (isAdded) {
                            showAddThirdPartyDialog()
                        }
                    }
                }
                is WResult.Error->{
                    // An error leaves the list null, so the next tap tries the request again.
                    BaseToast.show(result.exception.message)
                }
                else -> {}
            }
        }
    }

    fun showAddThirdPartyDialog(){
        val dialog = AddThirdBlogBottomDialog(context!!, object :
            AddThirdBlogBottomDialog.DialogClickListener {
            // Picking a platform navigates to the search screen with the chosen bean.
            override fun onItemClick(addThirdPartyBean: AddThirdPartyBean, pos: Int) {
                val nav =
                    MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(
                        addThirdPartyBean
                    )
                findNavController().navigate(nav)
            }

        })
        // If the list is null, the dialog is built but never shown.
        listAddThirdParty?.let { dialog.showDialog(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        /**
         * 从资料卡回来之后需要更新界面
         */
        if (requestCode == CODE_SHOW_PROFILE_CARD && resultCode == Activity.RESULT_OK) {
            val userCar =
                data?.getParcelableExtra<WowoUserBean>("profile.car.user")

            val goMineProfile =
                data?.getBooleanExtra("profile.goto.my.profile", false)

            // The returned user is applied only when its wid matches the one on screen, so data
            // from another profile never replaces this one.
            if (userCar != null && TextUtils.equals(user?.wid, userCar.wid)) {
                setUserMessage(userCar)
            }
            // When the card asks for it, this navigates to the signed-in user's own profile with
            // the source "card", after any update above.
            if (goMineProfile == true) {
                val nav = MainNavGraphDirections.actionGlobalUserProfile(
                    ObjectBox.tryGetCurrentUserId()!!,
                    "card"
                )
                findNavController().navigate(nav)
            }
        }
    }
}
