/*
 * Inflates a profile summary block and fills it from a WowoUserBean. It shows up to four base-info
 * items over two lines, a line naming liked accounts, a follow-relation line and a summary label.
 * displayBaseInfo hides the optional rows first and reveals each one only when its text is
 * non-empty, so it can be called again on the same view with another bean. The two private helpers
 * build the relation and account texts, returning an empty string when there is nothing to show.
 */
package com.talvetra.wowos.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.WowoUserBean

class ProfileBaseInfoLayout :LinearLayout {

    var listener : ()->Unit = {}

    constructor(context : Context) : super(context){
        // Passing this as root attaches the inflated layout as children of this LinearLayout; all
        // three constructors do the same.
        LayoutInflater.from(context).inflate(R.layout.layout_profile_base_info,this)
    }

    constructor(context : Context,attrs : AttributeSet) : super(context,attrs){
        LayoutInflater.from(context).inflate(R.layout.layout_profile_base_info,this)
    }

    constructor(context: Context,attrs: AttributeSet,defStyle : Int) : super(context,attrs,defStyle){
        LayoutInflater.from(context).inflate(R.layout.layout_profile_base_info,this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initEvent()
    }

    private fun initEvent(){
    }

    //展示多少信息，如果为自己，则提示自己可以添加信息
    fun displayBaseInfo(bean : WowoUserBean, isMySelf : Boolean = false){
        // Reset the four optional rows so a later call does not leave stale text from an earlier
        // bean visible; tvSummaryInfo is always rewritten below instead.
        findViewById<TextView>(R.id.tvFirstInfo).visibility = View.GONE
        findViewById<TextView>(R.id.tvSecondInfo).visibility = View.GONE
        findViewById<TextView>(R.id.tvBlogInfo).visibility = View.GONE
        findViewById<TextView>(R.id.tvRelationInfo).visibility = View.GONE


        val list = bean.baseInfoToListString()
        // Items beyond the fourth are left out of the two lines but still counted in the summary
        // label.
        val length = kotlin.math.min(list.size,4)

        val firstLine = StringBuilder()
        val secondLine = StringBuilder()
        val branchLine = getThirdPartyAccountName(bean)
        val relationLine = getRelationInfo(bean)

        // Indices 0 and 1 fill the first line and 2 and 3 the second, joined by " / "; for [a, b,
        // c] the lines are "a / b" and "c".
        for(i in 0 until length){
            when(i){
                0 -> firstLine.append(list[i])
                1 -> firstLine.append(" / ${list[i]}")
                2 -> secondLine.append(list[i])
                else -> secondLine.append(" / ${list[i]}")
            }
        }

        if(!TextUtils.isEmpty(firstLine)){
            findViewById<TextView>(R.id.tvFirstInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvFirstInfo).text = firstLine
        }

        if(!TextUtils.isEmpty(secondLine)) {
            findViewById<TextView>(R.id.tvSecondInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSecondInfo).text = secondLine
        }else if(list.size == 1 && isMySelf){
            findViewById<TextView>(R.id.tvSecondInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSecondInfo).text = "添加个人信息+"
        }

        if(!TextUtils.isEmpty(branchLine)) {
            findViewById<TextView>(R.id.tvBlogInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvBlogInfo).text = branchLine
        }

        if(!TextUtils.isEmpty(relationLine)){
            findViewById<TextView>(R.id.tvRelationInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRelationInfo).text = relationLine
        }

        if(isMySelf){
            findViewById<TextView>(R.id.tvSummaryInfo).text = "查看我的个人信息"
        }else{
            findViewById<TextView>(R.id.tvSummaryInfo).text = "查看${list.size}项个人信息"
        }
    }

    /**
     * relationStatus 1 and 2 give directional follow texts using the pronoun (gender 1 gives 他,
     * otherwise 她), and 3 gives a friends text. Any other value returns an empty string, which
     * keeps the row hidden.
     */
    private fun getRelationInfo(bean: WowoUserBean) : String{
        val heOrHer = if(bean.gender == 1) "他" else "她"
        return when(bean.relationStatus){
            //你关注
            1 -> "你关注了$heOrHer"
            //关注你
            2 -> "${heOrHer}关注了你"
            //好友
            3 -> "你们是好友"
            else -> ""
        }
    }

    //获取博主名称等等
    private fun getThirdPartyAccountName(userBean: WowoUserBean): String {
        // With no liked accounts the blog row stays hidden.
        if(userBean.likeOtherAccount.size == 0) return ""

        val nicknameStringBuilder = StringBuilder()
        // Nicknames are joined with 、, so accounts A and B give the getHeOrHerText pronoun
        // followed by 喜欢A、B等2位博主.
        userBean.likeOtherAccount.forEachIndexed{index,thirdPartyAccountBean ->
            if(index==0) {
                nicknameStringBuilder.append(thirdPartyAccountBean.nickName)
            } else {
                nicknameStringBuilder.append("、${thirdPartyAccountBean.nickName}")
            }
        }

        return userBean.getHeOrHerText() + "喜欢${nicknameStringBuilder}等${userBean.likeOtherAccount.size}位博主"
    }
}
