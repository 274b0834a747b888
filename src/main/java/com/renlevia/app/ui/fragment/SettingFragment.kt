/*
 * Settings screen that turns taps on three rows into actions: opening the feedback screen,
 * starting an upgrade check, or going to the about-us screen. initView registers the fragment as
 * the click listener for all three rows, and onClick picks the action by view id.
 */
package com.renlevia.app.ui.fragment

import android.view.View

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.renlevia.app.R
import com.renlevia.app.base.BaseFragment
import com.renlevia.app.utils.IntentUtil
import com.tencent.bugly.beta.Beta
import kotlinx.android.synthetic.main.fragment_setting.*

class SettingFragment : BaseFragment(), View.OnClickListener {

    override fun initPresenter() {

    }

    override val layoutId: Int = R.layout.fragment_setting

    override fun initView() {
        rl_mine_feedback.setOnClickListener(this)
        rl_mine_update.setOnClickListener(this)
        rl_about_us.setOnClickListener(this)
    }

    // Clicks from views whose id is not one of the three rows fall through the when and do
    // nothing.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_mine_feedback -> FeedbackAPI.openFeedbackActivity()
            R.id.rl_mine_update -> Beta.checkUpgrade()
            R.id.rl_about_us -> IntentUtil.ToAboutUs(mActivity)
        }
    }
}
