/*
 * Lists build details plus two action rows in a recycler view and switches logging on or off when
 * one of the action rows is tapped. initView fills list and hands it to InfoAdapter, and
 * onItemClick looks up the tapped row in that same list by position, so the click handling relies
 * on the adapter showing list in this order.
 */
package com.renlevia.app.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.renlevia.app.R
import com.renlevia.app.base.BaseActivity
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.bean.AppInfoBean
import com.renlevia.app.ui.adapter.InfoAdapter
import com.renlevia.app.utils.LogUtils
import com.renlevia.app.view.ToolBar

class AppInfoActivity : BaseActivity(), BaseRecyclerAdapter.OnItemClickListener {

    override fun initPresenter(intent: Intent) {
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_app_info
    }

    private val list = ArrayList<AppInfoBean>()
    private var adapter: InfoAdapter? = null

    override fun initView() {
        findViewById<ToolBar>(R.id.toolBar).setCenterText("应用详情")
        adapter = InfoAdapter(this, this)
        findViewById<RecyclerView>(R.id.info_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.info_recycler).adapter = adapter
        list.add(AppInfoBean("版本号", "1.0"))
        list.add(AppInfoBean("版本代号", 20010.toString()))
        list.add(AppInfoBean("版本渠道", "_xiaomi"))
        // OpenLog and CloseLog carry empty values because they act as buttons, matched by name in
        // onItemClick.
        list.add(AppInfoBean("OpenLog", ""))
        list.add(AppInfoBean("CloseLog", ""))
        adapter!!.update(list)
    }

    override fun onItemClick(parent: RecyclerView?, view: View?, data: Any?) {
        // data is the clicked position
        if (list[data as Int].name == "OpenLog") {
            // LEVEL_ALL enables every log level at once.
            LogUtils.mDebuggable = LogUtils.LEVEL_ALL
            toast("开启日志")
        } else if (list[data].name == "CloseLog") {
            // Zero turns logging off entirely; no other rows change the level.
            LogUtils.mDebuggable = 0
            toast("关闭日志")
        }

    }


}
