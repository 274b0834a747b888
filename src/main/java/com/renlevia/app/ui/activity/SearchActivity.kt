/*
 * Runs a keyword search screen: a query comes from the IME search action, the search icon or a
 * tapped history entry, and every path ends in search(). search() saves the keyword through dao,
 * sets isSearching, shows a loading dialog and asks the presenter for results. The contract
 * callbacks showSearchResult and onFail both clear isSearching and dismiss the dialog, so the
 * order must stay flag-set before the request and flag-cleared in each callback. keyWord is kept
 * in step with the text field by MyWatcher, so the icon click reads the latest text.
 */
package com.renlevia.app.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.renlevia.app.R
import com.renlevia.app.base.BaseActivity
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.bean.SearchHistoryEntity
import com.renlevia.app.mvpfile.contract.SearchActivityContract
import com.renlevia.app.mvpfile.presenter.SearchActivityPresenter
import com.renlevia.app.ui.adapter.CollectionAdapter
import com.renlevia.app.ui.adapter.SearchHistoryAdapter
import com.renlevia.app.utils.IntentUtil
import com.renlevia.app.utils.lg
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity(), SearchActivityContract.View, View.OnClickListener {
    private var isSearching: Boolean = false
    // Null until the field is first edited; TextUtils.isEmpty treats null as empty, so an early
    // icon click shows the prompt toast instead of searching.
    private var keyWord: String? = null
    private lateinit var watcher: TextWatcher
    private lateinit var mPresenter: SearchActivityPresenter
    override fun initPresenter(intent: Intent) {
        // The presenter gets this activity as its View and reports back through showSearchResult
        // or onFail.
        mPresenter = SearchActivityPresenter(this)
    }

    private lateinit var adapter: CollectionAdapter
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter
    private lateinit var historyEntityList: List<SearchHistoryEntity>

    @SuppressLint("RestrictedApi")
    override fun initView() {
        et_searchcontent.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // Only the search action is consumed, even with empty input, where it shows the
                // prompt; any other action returns false so default handling runs.
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = et_searchcontent.text.toString()
                    if (!TextUtils.isEmpty(keyWord)) {
                        search(keyWord!!)
                    } else {
                        toast("请输入搜索关键词")
                    }
                    true
                } else false
            }
        })
        watcher = MyWatcher()
        et_searchcontent.addTextChangedListener(watcher)
        recycler_search_result.layoutManager = GridLayoutManager(this, 2)
        adapter = CollectionAdapter(this)
        recycler_search_result.adapter = adapter
        iv_search.setOnClickListener(this)
        iv_del.setOnClickListener(this)
        tvClear.setOnClickListener(this)
        ib_lt_back.setOnClickListener(this)
        initSearchHistory()
        // Called last so the field and its listeners are set up before the delayed focus request
        // runs.
        showKeyboard()
    }

    private fun initSearchHistory() {
        // History is read once here; later saved keywords appear only after the clear button
        // reloads it.
        historyEntityList = dao.queryHistory()
        lg(this, "historyEntityList==" + historyEntityList.size)
        recycler_SearchHistory.layoutManager = LinearLayoutManager(this)
        searchHistoryAdapter = SearchHistoryAdapter(this,
                object : BaseRecyclerAdapter.OnItemClickListener {
                    override fun onItemClick(parent: RecyclerView?, view: View?, data: Any?) {
                        // setText also fires MyWatcher, so keyWord matches the tapped entry before
                        // the search starts.
                        et_searchcontent.setText(data.toString())
                        search(data.toString())
                    }
                })
        recycler_SearchHistory.adapter = searchHistoryAdapter
        // An empty history hides the whole block, title and clear button included, rather than
        // showing an empty list.
        if (!historyEntityList.isEmpty()) {
            visible(rlHistory)
            searchHistoryAdapter.updateWithClear(historyEntityList)
        } else {
            gone(rlHistory)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_search
    }
    override fun onFail(throwable: Throwable) {
        // Clearing the guard lets the user retry after a failed request.
        isSearching = false
        dismissLoadingDialog()
        toast(throwable.message ?: "请求失败，请重试")
    }

    @SuppressLint("RestrictedApi")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_search -> {
                if (!TextUtils.isEmpty(keyWord)) {
                    search(keyWord!!)
                } else {
                    toast("请输入搜索关键词")
                }
            }
            R.id.iv_del -> {
                // Emptying the field goes through MyWatcher, which sets keyWord to "" and hides
                // iv_del; the reloaded history includes keywords saved by earlier searches.
                et_searchcontent.setText("")
                gone(recycler_search_result, search_no_result)
                visible(recycler_SearchHistory, rlHistory)
                historyEntityList = dao.queryHistory()
                searchHistoryAdapter.updateWithClear(historyEntityList)
            }
            R.id.tvClear -> {
                //清除搜索记录
                rlHistory.visibility = View.GONE
                searchHistoryAdapter.clear()
                dao.clearHistory()
                toast("搜索历史清除成功")
            }
            R.id.ib_lt_back -> {
                onBackPressed()
            }
        }
    }

    private fun search(keyWord: String) {
        if (!TextUtils.isEmpty(keyWord)) {
            // Blocks a second request while one is pending; the flag is set here and cleared in
            // showSearchResult and onFail.
            if (isSearching) {
                toast("搜索正在进行中...请勿重复点击")
                return
            }
            // Saved before the request, so a keyword is recorded even if the search then fails.
            saveSearchHistory(keyWord)
            isSearching = true
            showLoadingDialog()
            // Both result views stay hidden while loading; showSearchResult decides which of them
            // to reveal.
            gone(search_no_result, recycler_search_result)
            mPresenter.getSearchResult(keyWord)
        } else {
            toast("请输入搜索关键词")
        }
    }

    override fun showSearchResult(list: List<FoodInfoBean>) {
        isSearching = false
        dismissLoadingDialog()
        hideKeyboard()
        gone(recycler_SearchHistory, rlHistory)
        visible(recycler_search_result)
        // With an empty list the empty grid stays visible and the no-result view is shown with it.
        if (list.isEmpty()) visible(search_no_result)
        // The listener is set again on every result; it assumes each item is a FoodInfoBean.
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(parent: RecyclerView?, view: View?, data: Any?) {
                IntentUtil.ToDetail(this@SearchActivity, data as FoodInfoBean)
            }
        })
        adapter.updateWithClear(list)
    }

    inner class MyWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Keeps the cursor at the end, e.g. after a history tap fills "abc" the cursor sits at
            // 3.
            et_searchcontent.setSelection(s.length)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            keyWord = s.toString()
            if (!TextUtils.isEmpty(keyWord)) {
                iv_del.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // while typing.
                iv_del.visibility = View.INVISIBLE
            }
        }

    }

    private fun saveSearchHistory(keyWord: String) {
        dao.saveHistory(keyWord)
    }

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard() {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen.
        imm.hideSoftInputFromWindow(et_searchcontent.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 显示键盘
     */
    fun showKeyboard() {
        // The 100 ms delay means focus and showSoftInput run after initView returns, once the
        // field is in the window.
        window.decorView.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            et_searchcontent.requestFocus()
            imm.showSoftInput(et_searchcontent, 0)
        }, 100)
    }
}
