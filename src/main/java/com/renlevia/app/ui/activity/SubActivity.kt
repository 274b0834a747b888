/*
 * Shows a tabbed pager with one tab per tag string from the launching intent, and puts the
 * intent's title in the toolbar. initPresenter fills tagList from the extras, then initView
 * attaches an adapter that reads tagList for the tab count, the titles and each page's arguments.
 * tagList is lateinit, so it must be assigned before the pager first asks for its count.
 */
package com.renlevia.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.renlevia.app.R
import com.renlevia.app.base.BaseActivity
import com.renlevia.app.ui.fragment.SubContentFragment
import kotlinx.android.synthetic.main.activity_sub.*

class SubActivity : BaseActivity() {
    // Taken from the "sub_list" extra; its order sets the tab order and the page order.
    private lateinit var tagList: ArrayList<String>
    private lateinit var tagAdapter: ViewPagerAdapter
    override fun setLayoutId(): Int {
        return R.layout.activity_sub
    }

    override fun initPresenter(intent: Intent) {
        val title = intent.getStringExtra("sub_title")
        toolBar.setCenterText(title)
        tagList = intent.getStringArrayListExtra("sub_list")
    }

    override fun initView() {
        tagAdapter = ViewPagerAdapter(supportFragmentManager)
        viewPager.adapter = tagAdapter
        tabLayout.setupWithViewPager(viewPager)
    }

    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return tagList.size
        }

        /**
         * Each page gets a new fragment whose "sub_title" argument is the tag at that position, so
         * position 2 receives tagList[2]. FragmentPagerAdapter reuses fragments it has already
         * added, so this runs once per position while the fragment manager still holds that
         * fragment.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = SubContentFragment()
            val bundle = Bundle()
            bundle.putSerializable("sub_title", tagList[position])
            fragment.arguments = bundle
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tagList[position]
        }
    }

}
