/*
 * Shows a paged list of content for one title passed in the fragment arguments, with
 * pull-to-refresh and load-more. initPresenter reads the title and requests page 0. The presenter
 * replies through showContent, which replaces the list, addContent, which appends, or onFail. The
 * page field counts pages received: refresh resets it to 0, and load-more asks for the page after
 * it.
 */
package com.renlevia.app.ui.fragment

import android.support.v7.widget.LinearLayoutManager

import com.renlevia.app.R
import com.renlevia.app.base.BaseFragment
import com.renlevia.app.bean.TagContentBean
import com.renlevia.app.mvpfile.contract.SubContentFragmentContract
import com.renlevia.app.mvpfile.presenter.SubContentFragmentPresenter
import com.renlevia.app.ui.adapter.SubContentFragmentAdapter
import com.renlevia.app.utils.toast
import com.renlevia.app.view.pulltorefresh.OnPullRefreshListener
import kotlinx.android.synthetic.main.fragment_sub_content.*

class SubContentFragment : BaseFragment(), SubContentFragmentContract.View, OnPullRefreshListener {

    override fun initPresenter() {
        val extras = arguments
        if (extras != null) {
            // The as String cast throws if the "sub_title" entry is missing or not a String, so
            // callers must always supply it.
            title = extras.get("sub_title") as String
            title?.let { subContentFragmentPresenter.getContent(it, page) }
        }
    }

    // Built when the fragment is constructed, with this fragment as its view, so it exists before
    // initPresenter uses it.
    private val subContentFragmentPresenter = SubContentFragmentPresenter(this)

    override val layoutId: Int = R.layout.fragment_sub_content

    private lateinit var adapter: SubContentFragmentAdapter
    private var title: String? = null

    override fun initView() {
        recyclerSubContent.layoutManager = LinearLayoutManager(mActivity)
        adapter = SubContentFragmentAdapter(mActivity)
        recyclerSubContent.adapter = adapter

        subContentPullRefresh.setOnPullRefreshListener(this)
    }

    // Both indicators are closed because the same callback serves refresh and load-more failures.
    // The fixed text is shown when the exception carries no message.
    override fun onFail(e: Throwable) {
        refreshFinish()
        loadMoreFinish()
        toast(e.message ?: "请求失败，请重试")
    }

    override fun onRefresh() {
        page = 0
        // title!! throws if initPresenter found no arguments, since then the title was never set.
        subContentFragmentPresenter.getContent(title!!, page)
    }

    override fun showContent(list: List<TagContentBean>) {
        adapter.updateWithClear(list)
    }

    private var page = 0

    override fun onLoadMore() {
        // The counter moves only when the page arrives, so the first load-more after the initial
        // page 0 asks for page 1, and a page that fails is asked for again.
        subContentFragmentPresenter.getContent(title!!, page + 1)
    }

    // An empty page means there is nothing more. page rises only on a non-empty page, for example
    // from 0 to 1 after the first load-more.
    override fun addContent(list: List<TagContentBean>) {
        when (list.isEmpty()) {
            true -> toast("没有更多啦~~")
            false -> {
                page++
                adapter.update(list)
            }
        }
    }

    // The safe call skips the call when the synthetic view lookup gives null, as it does once the
    // fragment's view is gone.
    override fun loadMoreFinish() {
        subContentPullRefresh?.finishLoadMore()
    }

    override fun refreshFinish() {
        subContentPullRefresh?.finishRefresh()
    }

}
