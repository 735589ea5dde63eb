/*
 * Holds the shared state for the profile-card flow: a mutable user that card pages edit in place,
 * an ordered list of card keys, and LiveData that the UI observes. A page changes a field of user
 * and then calls alterProfile, which copies ten fields into an AlterProfileCardParam and hands it,
 * with _alterProfile, to the AlterProfileCard use case on the IO dispatcher. caculateProgress and
 * generateCard both read user, so user must be assigned first; while it is null they give 31 and
 * an empty list.
 */
package com.talvetra.wowos.ui.profilecard

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.event.WEvent
import com.talvetra.wowos.base.data.AlterProfileCardParam
import com.talvetra.wowos.base.domain.im.UCGetUserInfoForce
import com.talvetra.wowos.base.domain.profile.AlterProfileCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileCardViewModel(
    val alterProfile: AlterProfileCard,
    val ucGetUserInfoForce: UCGetUserInfoForce
) : ViewModel() {

    /**
     * This is the profile being edited, and it is null until a caller assigns it. Card pages write
     * its fields directly before asking for a save.
     */
    var user: WowoUserBean? = null

    private val _alterProfile = MutableLiveData<WResult<UserBean>>()
    private val _getUserInfo = MutableLiveData<WResult<WowoUserBean>>()

    /**
     * These are one-shot UI signals wrapped in WEvent. This class never posts to them itself;
     * BaseProfileCardFragment posts close.
     */
    val showNext = MutableLiveData<WEvent<Unit>>()
    val close = MutableLiveData<WEvent<Unit>>()
    val skip = MutableLiveData<WEvent<Unit>>()
    val gotoProfile = MutableLiveData<WEvent<Unit>>()

    /**
     * generateCard clears and rebuilds this list on each call.
     */
    var showList: MutableList<String> = mutableListOf()

    fun alterProfile() {
        // Nothing is sent while user is null. Only the ten listed fields go into the request, so
        // signature, job and schoolName are counted by caculateProgress but not saved here.
        viewModelScope.launch(Dispatchers.IO){
            user?.let {
                val param = AlterProfileCardParam(
                    locatePlace = it.locatePlace,
                    locatePlaceName = it.locatePlaceName,
                    homeTown = it.homeTown,
                    homeTownName = it.homeTownName,
                    height = it.height,
                    love = it.love,
                    edu = it.edu,
                    sport = it.sport,
                    pet = it.pet,
                    want = it.want

                )
                alterProfile.invoke(param, _alterProfile)
            }
        }
    }

    /**
     * The score is 5 base points plus one for each of 11 non-empty fields, out of 16. With nothing
     * filled it is 5*100/16 = 31.25, which truncates to 31; three filled fields give 8*100/16 =
     * 50; all eleven give exactly 100.
     */
    fun caculateProgress(): Int {
        var number = 5
        user?.let {
            if (!TextUtils.isEmpty(it.signature)) {
                number += 1
            }
            if (!TextUtils.isEmpty(it.job)) {
                number += 1
            }
            if (!TextUtils.isEmpty(it.schoolName)) {
                number += 1
            }
            if (!TextUtils.isEmpty(it.locatePlace)) {
                number += 1
            }
            if (!TextUtils.isEmpty(it.homeTown)) {
                number += 1
            }
            if (!TextUtils.isEmpty(it.height)) {
                number += 1
            }
            if (!TextUtils.isEmpty(it.love)) {
                number += 1
            }
            if (!TextUtils.isEmpty(it.pet)) {
                number += 1
            }
            if (!TextUtils.isEmpty(it.sport)) {
                number += 1
            }
            if (!TextUtils.isEmpty(it.want)) {
                number += 1
            }
            if (!TextUtils.isEmpty(it.edu)) {
                number += 1
            }
        }

        val percent = number * 100 / 16.0f
        return percent.toInt()
    }

    /**
     * This is a read-only view of the stream that alterProfile reports into.
     */
    fun getAlterProfileEvent(): LiveData<WResult<UserBean>> {
        return _alterProfile
    }

    val getUserInfo: LiveData<WResult<WowoUserBean>>
        get() = _getUserInfo

    /**
     * This runs on viewModelScope's default main dispatcher, not IO like alterProfile.
     */
    fun getUserInfo(userId: String) {
        viewModelScope.launch {
            ucGetUserInfoForce.invoke(userId, _getUserInfo)
        }
    }

    /**
     * Puts currentCard first, then the key of each still-empty field in fixed order, then finish.
     * For example, with only height and edu filled and currentCard love, the list is love, locate,
     * home, pet, sport, want, finish. currentCard is taken out of its usual slot so it appears
     * once, and it is put at the front even when its field is already filled.
     */
    fun generateCard(currentCard: String) {
        showList.clear()
        user?.let {
            if (TextUtils.isEmpty(it.locatePlace)) {
                showList.add("locate")
            }
            if (TextUtils.isEmpty(it.homeTown)) {
                showList.add("home")
            }
            if (TextUtils.isEmpty(it.height)) {
                showList.add("height")
            }
            if (TextUtils.isEmpty(it.love)) {
                showList.add("love")
            }
            if (TextUtils.isEmpty(it.pet)) {
                showList.add("pet")
            }
            if (TextUtils.isEmpty(it.sport)) {
                showList.add("sport")
            }
            if (TextUtils.isEmpty(it.want)) {
                showList.add("want")
            }
            if (TextUtils.isEmpty(it.edu)) {
                showList.add("edu")
            }
            if (!TextUtils.isEmpty(currentCard) && showList.contains(currentCard)) {
                showList.remove(currentCard)
            }
            showList.add(0, currentCard)
            showList.add("finish")
        }


    }
}
