/*
 * Shows one user's profile, chosen by the navigation arguments, through a data-bound layout backed
 * by UserProfileViewModel. On each view creation it first works out whether the profile is the
 * signed-in user's own. On the first creation it fills the view from the user record stored in
 * ObjectBox; on later creations it reloads through loadUserInfo with a third argument of true. A
 * scroll listener adds up the list's vertical movement and shows the title only past a fixed
 * threshold. The profile card activity is launched for a result that can update the shown details
 * or open the user's own profile.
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
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.CODE_SHOW_PROFILE_CARD
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.databinding.UserProfileDataBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.profile.model.UserProfileViewModel
import com.talvetra.wowos.ui.profilecard.ProfileCardActivity
import com.talvetra.wowos.base.util.task.AccountHelper
import java.util.concurrent.atomic.AtomicBoolean

class UserProfileFragment : BaseFragment() {
    private lateinit var binding: UserProfileDataBinding
    private val args: UserProfileFragmentArgs by navArgs()
    /**
     * Lives on the fragment, not the view, so it keeps its value when the view is destroyed and
     * rebuilt; getAndSet in onViewCreated flips it only once.
     */
    private val isFirstLoad = AtomicBoolean(true)

    private val model: UserProfileViewModel by viewModels {
        getViewModelFactory()
    }
    /**
     * Running total of the recycler's dy, reset to 0 each time the view is created.
     */
    var mmRvScrollY = 0
    /**
     * Scroll threshold in pixels, converted from 200dp.
     */
    var height = UIUtils.dipToPx(200f)
    var isSelf = false

    override fun getBindRoot(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = UserProfileDataBinding.inflate(inflater, container, false).apply {
            viewModel = model
        }
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun observeData() = Unit

    override fun initEvent() {
        binding.run {
            userProfile.initMessage(model, this@UserProfileFragment) {
                val intent = Intent(context, ProfileCardActivity::class.java)
                intent.putExtra("profile.card", it)
                // Request code CODE_SHOW_PROFILE_CARD must match the check in onActivityResult,
                // which reads what the profile card returns.
                startActivityForResult(intent, CODE_SHOW_PROFILE_CARD)
            }

            back.setOnClickListener { findNavController().navigateUp() }
            setting.setOnClickListener { findNavController().navigate(MainNavGraphDirections.actionGlobalSettingFragment()) }
        }
    }

    override fun initView() {
        if (!isSelf) {
            binding.setting.visibility = View.INVISIBLE
        }
    }

    override fun load() {
        binding.userProfile.loadUserInfo(args.wid, args.from)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE_SHOW_PROFILE_CARD && resultCode == Activity.RESULT_OK) {
            // A null data Intent or an absent extra gives null, which leaves the shown details
            // unchanged.
            val user = data?.getParcelableExtra<WowoUserBean>("profile.car.user")
            val goToProfile = data?.getBooleanExtra("profile.goto.my.profile", false) ?: false
            user?.run { binding.userProfile.updateUserOtherMessage(this) }
            if (goToProfile) {
                // Uses the profile view's own isSelf flag rather than this fragment's field.
                if (!binding.userProfile.isSelf) {
                    val currentUserId = ObjectBox.tryGetCurrentUserId()
                    // Opens the current user's profile with "card" as the from argument.
                    val action = MainNavGraphDirections.actionGlobalUserProfile(currentUserId!!, "card")
                    findNavController().navigate(action)

                }
            }
        }
    }

    override fun onDestroyView() {
        // Passes this fragment's hashCode as the key to AccountHelper.cancel before the superclass
        // tears down the view.
        AccountHelper.cancel(hashCode())
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the superclass call, so any hook run from there already sees the right
        // value.
        isSelf = TextUtils.equals(args.wid, ObjectBox.tryGetCurrentUserId())
        super.onViewCreated(view, savedInstanceState)
        if (isFirstLoad.getAndSet(false)) {
            // Takes the first stored WowoUserBean whose wid equals the argument; with no match the
            // bean is null and the title is set to an empty string.
            val bean =
                ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).query().equal(WowoUserBean_.wid, args.wid)
                    .build()?.findFirst()
            binding.userProfile.setUserMessage(bean, false)
            binding.title.text = bean?.nickName ?: ""
        } else {
            binding.userProfile.loadUserInfo(args.wid, args.from, true)
        }
        mmRvScrollY = 0
        val recycleView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recycleView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mmRvScrollY += dy
                // For example, if height is 400 px, scrolling down 450 px in total shows the
                // title, and scrolling back up 100 px (a total of 350) hides it again.
                if (mmRvScrollY > height) {
                    binding.title.visibility = View.VISIBLE
                } else {
                    binding.title.visibility = View.GONE
                }
            }
        })

    }
}
