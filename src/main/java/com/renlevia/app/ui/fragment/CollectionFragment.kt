/*
 * Shows every food item returned by dao.queryAllFoodInfoBean in a two-column grid, reloading the
 * full query result in initView, on each onResume and whenever a MineFragmentShowEvent with isShow
 * true arrives. The EventBus subscription is opened in initPresenter and closed in onDestroy, so
 * events reach updateList while the fragment exists, even when it is stopped.
 */
package com.renlevia.app.ui.fragment

import android.support.v7.widget.GridLayoutManager

import com.renlevia.app.R
import com.renlevia.app.base.BaseFragment
import com.renlevia.app.bean.eventbus.MineFragmentShowEvent
import com.renlevia.app.ui.adapter.CollectionAdapter
import com.renlevia.app.utils.registerEventBus
import com.renlevia.app.utils.unRegisterEventBus

import kotlinx.android.synthetic.main.fragment_collection.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_collection

    /**
     * updateList and onResume both use this, so they rely on initView having run first.
     */
    private lateinit var collectionAdapter: CollectionAdapter

    override fun initPresenter() {
        registerEventBus(this)
    }

    override fun initView() {
        collectionAdapter = CollectionAdapter(mActivity)
        recycler_collection.layoutManager = GridLayoutManager(mActivity, 2)
        recycler_collection.adapter = collectionAdapter
        collectionAdapter.updateWithClear(dao.queryAllFoodInfoBean())
    }

    /*更新收藏列表*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateList(event: MineFragmentShowEvent) {
        // Events with isShow false are ignored, so hiding the page never touches the list.
        if (event.isShow) {
            collectionAdapter.updateWithClear(dao.queryAllFoodInfoBean())
        }
    }

    override fun onResume() {
        super.onResume()
        collectionAdapter.updateWithClear(dao.queryAllFoodInfoBean())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerEventBus in initPresenter; without it the bus would keep delivering
        // to a destroyed fragment.
        unRegisterEventBus(this)
    }
}
