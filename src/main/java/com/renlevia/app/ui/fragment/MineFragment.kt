/*
 * Hosts two child pages, the collection list at index 0 and SettingFragment at index 1, in a
 * ViewPager under two header tabs. A tab tap or a swipe both end in toCollection or toSetting,
 * which call resetTitle to dim both titles and hide both underline images, then highlight one
 * title, show its underline and set the pager's current item. Header styling therefore follows the
 * page whichever way it changed. On creation it also asks the feedback SDK for the unread count
 * and shows or hides the tv_feedback_new badge.
 */
package com.renlevia.app.ui.fragment

import android.os.Build
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback
import com.renlevia.app.R
import com.renlevia.app.base.BaseFragment
import com.renlevia.app.utils.LogUtils
import com.renlevia.app.utils.lg

import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseFragment(), View.OnClickListener {

    override val layoutId = R.layout.fragment_mine

    // Add order fixes the page indices that onPageSelected and onClick rely on: CollectionFragment
    // 0, SettingFragment 1.
    private var fragmentList = mutableListOf<BaseFragment>()

    private lateinit var fragmentAdapter: FragmentAdapter

    override fun initView() {
        fragmentList.add(CollectionFragment())
        fragmentList.add(SettingFragment())
        // Pages are hosted by this fragment's childFragmentManager, nested in its view.
        fragmentAdapter = FragmentAdapter(childFragmentManager, fragmentList)
        rl_collect.setOnClickListener(this)
        rl_history.setOnClickListener(this)
        mineViewpager.adapter = fragmentAdapter
        mineViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Positions other than 0 and 1 are ignored.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> toCollection()
                    1 -> toSetting()
                }
            }
        })

    /*设置设置页面反馈栏目*/
        getFeedbackUnreadCounts()

    }

    /**
     * 获取未读反馈列表的条数
     */
    private fun getFeedbackUnreadCounts() {
        // Only onSuccess changes the badge; on error it keeps its current visibility.
        FeedbackAPI.getFeedbackUnreadCount(object : IUnreadCountCallback {
            override fun onSuccess(count: Int) {
                LogUtils.e("getFeedbackUnreadCounts count==$count")
                // Any count above zero shows the badge, for example 3; zero hides it.
                tv_feedback_new.visibility = if (count > 0) View.VISIBLE else View.GONE
            }

            override fun onError(code: Int, message: String) {

            }
        })
    }

    //toSetting
    private fun toSetting() {
        // Dimming both tabs first leaves exactly one tab highlighted after the switch.
        resetTitle()
        // The one-argument setTextAppearance exists only from API 23; older devices get just the
        // selected colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv_history.setTextAppearance(R.style.colorTextBlack)
        } else {
            tv_history.setTextColor(ContextCompat.getColor(mActivity, R.color.bookShelfSelectedColor))
        }
        mineViewpager.currentItem = 1
        iv_bottom_history.visibility = View.VISIBLE
    }

    //toCollection
    private fun toCollection() {
        resetTitle()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv_collect.setTextAppearance(R.style.colorTextBlack)
        } else {
            tv_collect.setTextColor(ContextCompat.getColor(mActivity, R.color.bookShelfSelectedColor))
        }
        // When this changes the page, the pager fires onPageSelected, which runs toCollection
        // again with the same result.
        mineViewpager.currentItem = 0
        iv_bottom_collect.visibility = View.VISIBLE
    }

    //resetTitle
    private fun resetTitle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv_collect.setTextAppearance(R.style.colorTextColorLight)
            tv_history.setTextAppearance(R.style.colorTextColorLight)
        } else {
            tv_collect.setTextColor(ContextCompat.getColor(mActivity, R.color.bookShelfUnSelectedColor))
            tv_history.setTextColor(ContextCompat.getColor(mActivity, R.color.bookShelfUnSelectedColor))
        }
        iv_bottom_collect.visibility = View.GONE
        iv_bottom_history.visibility = View.GONE
    }


    override fun onClick(v: View?) {
        // A null view gives a null id and matches neither tab.
        when (v?.id) {
            rl_collect.id ->
                toCollection()
            rl_history.id ->
                toSetting()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lg("MineFragment isVisibleToUser=="+isVisibleToUser)
    }

    override fun initPresenter() {
    }

    inner class FragmentAdapter(fm: FragmentManager, fraglist: MutableList<out BaseFragment>) : FragmentPagerAdapter(fm) {

        /**
         * This is the caller's list instance, so later additions to it change getCount.
         */
        private val fraglist: MutableList<out BaseFragment> = fraglist

        /**
         * Returns the instance built in initView; FragmentPagerAdapter calls getItem only when
         * that position's fragment is not already in the child manager.
         */
        override fun getItem(position: Int): Fragment {
            return fraglist[position]
        }

        override fun getCount(): Int {
            return fraglist.size
        }
    }
}
