/*
 * Home feed that asks HomeFragmentPresenter for a page of food info and for tag groups, and gets
 * the results back through the HomeFragmentContract.View callbacks. Pull-to-refresh picks a random
 * page from 0 to 9 and replaces the list through showFoodInfo, while load-more asks for page + 1
 * and appends through addFoodInfo. showTagInfo fills three category rows whose clicks open a sub
 * screen with that row's tags. onFail closes the loading dialog and both pull indicators,
 * whichever request failed.
 */
package com.renlevia.app.ui.fragment

import android.support.v7.widget.LinearLayoutManager

import com.renlevia.app.R
import com.renlevia.app.base.BaseFragment
import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.bean.TagBean
import com.renlevia.app.mvpfile.contract.HomeFragmentContract
import com.renlevia.app.mvpfile.presenter.HomeFragmentPresenter
import com.renlevia.app.ui.adapter.HomeFragmentAdapter
import com.renlevia.app.utils.IntentUtil
import com.renlevia.app.utils.lg
import com.renlevia.app.utils.toast
import com.renlevia.app.view.pulltorefresh.OnPullRefreshListener

import kotlinx.android.synthetic.main.fragment_home.*

import java.util.Random

class HomeFragment : BaseFragment(), HomeFragmentContract.View, OnPullRefreshListener {

    override val layoutId = R.layout.fragment_home

    private lateinit var mPresenter: HomeFragmentPresenter

    /**
     * The page shown last: refresh sets it to its random page, each page that load-more appends
     * advances it.
     */
    private var page = 0

    /**
     * Drives the random start page, for example nextInt(10) returning 7 makes the first request
     * ask for page "7".
     */
    private val random = Random()

    private lateinit var adapter: HomeFragmentAdapter

    /**
     * Filled only by showTagInfo; a category click before the tags arrive passes an empty list.
     */
    private var monthTagList = ArrayList<String>()
    private var nutritionTagList = ArrayList<String>()
    private var healthTagList = ArrayList<String>()

    override fun initPresenter() {
        mPresenter = HomeFragmentPresenter(this)
    }

    override fun initView() {
        page = random.nextInt(10)
        // true is passed for the replacing loads here and in onRefresh, false only for load-more.
        mPresenter.getFoodInfo(page.toString(), true)
        mPresenter.getTagInfo()
        // Closed by showFoodInfo or onFail; showTagInfo does not close it.
        showLoadingDialog()
        home_recycler.layoutManager = LinearLayoutManager(mActivity)
        adapter = HomeFragmentAdapter(mActivity)
        home_recycler.adapter = adapter
        refreshLayout.setOnPullRefreshListener(this)
        //月份、营养、功效 分类点击事件
        ll_month.setOnClickListener {
            IntentUtil.ToSubActivity(mActivity, menu_month.text.toString(), monthTagList)
        }
        ll_nutrition.setOnClickListener {
            IntentUtil.ToSubActivity(mActivity, menu_nutrition.text.toString(), nutritionTagList)
        }
        ll_health.setOnClickListener {
            IntentUtil.ToSubActivity(mActivity, menu_health.text.toString(), healthTagList)
        }
        searchBar.setOnClickListener { IntentUtil.ToSearch(mActivity) }
    }

    //刷新
    override fun onRefresh() {
        page = random.nextInt(10)
        mPresenter.getFoodInfo(page.toString(), true)
    }

    /*加载数据*/
    override fun showFoodInfo(list: List<FoodInfoBean>) {
        dismissLoadingDialog()
        adapter.updateWithClear(list)
    }

    /*刷新完成*/
    override fun refreshFinish() {
        // Safe call so a result arriving after the view is gone does nothing.
        refreshLayout?.finishRefresh()
    }

    //加载更多
    override fun onLoadMore() {
        // The counter moves only when the page arrives, so a page that fails is asked for again.
        mPresenter.getFoodInfo((page + 1).toString(), false)
    }

    /*追加数据*/
    override fun addFoodInfo(list: List<FoodInfoBean>) {
        // An empty page is taken as the end of the feed; page is not advanced, so the next
        // load-more asks for the same number again.
        if (list.isEmpty()) {
            toast("没有更多啦~~")
            return
        }
        // Example: after refresh chose 7, load-more asks for "8", this line makes page 8, and the
        // next load-more asks for "9".
        page++
        adapter.update(list)
    }

    /*加载更多完成*/
    override fun loadMoreFinish() {
        refreshLayout?.finishLoadMore()
    }

    /*获取标签数据*/
    override fun showTagInfo(list: List<TagBean>) {
        // Groups map by position: index 0 to month, 1 to nutrition, 2 to health; missing groups
        // leave that row's text and list untouched, extra groups are ignored, and a null tags list
        // throws.
        if (!list.isEmpty()) {
            menu_month.text = list[0].name
            monthTagList.addAll(list[0].tags!!)
        }
        if (list.size > 1) {
            menu_nutrition.text = list[1].name
            nutritionTagList.addAll(list[1].tags!!)
        }
        if (list.size > 2) {
            menu_health.text = list[2].name
            healthTagList.addAll(list[2].tags!!)
        }
    }

    /**
     * The failed request is not known here, so both the refresh and load-more indicators are
     * ended.
     */
    override fun onFail(e: Throwable) {
        dismissLoadingDialog()
        lg("HomeFragment onFail==${e.message}")
        refreshFinish()
        loadMoreFinish()
        // Falls back to a fixed message when the exception has none.
        toast(e.message ?: "请求失败，请重试")
    }
}
