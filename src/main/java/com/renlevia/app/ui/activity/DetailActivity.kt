/*
 * Shows one recipe's details and a horizontal list of other recipes by the same author, and lets
 * the user save or remove the recipe with a floating button. initView relies on initPresenter
 * having run first, since that creates the presenter and reads the FoodInfoBean from the intent.
 * initView then asks the presenter for detail and author data, which arrive through
 * showDetailInfo, showAuthorList or onFail. The saved state is kept in level, which drives the
 * button's selected state and drawable level and decides whether dao stores or removes the recipe.
 */
package com.renlevia.app.ui.activity

import android.content.Intent
import android.os.Parcelable
import android.support.design.widget.FloatingActionButton
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.renlevia.app.R
import com.renlevia.app.base.BaseActivity
import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.bean.RecipeBean
import com.renlevia.app.mvpfile.contract.DetailActivityContract
import com.renlevia.app.mvpfile.presenter.DetailActivityPresenter
import com.renlevia.app.ui.adapter.DetailActivityAdapter
import com.renlevia.app.ui.adapter.DetailRelatedAdapter

class DetailActivity : BaseActivity(), DetailActivityContract.View {


    private lateinit var adapter: DetailActivityAdapter
    private lateinit var relatedAdapter: DetailRelatedAdapter
    private lateinit var foodInfoBean: FoodInfoBean
    private lateinit var mPresenter: DetailActivityPresenter
    private var level: Int = 0

    override fun initPresenter(intent: Intent) {
        mPresenter = DetailActivityPresenter(this)
        // The launching intent must carry a FoodInfoBean under key_detail, or this cast fails.
        foodInfoBean = intent.getParcelableExtra<Parcelable>("key_detail") as FoodInfoBean
    }

    override fun setLayoutId(): Int = R.layout.activity_detail

    override fun initView() {

        adapter = DetailActivityAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_detail).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_detail).adapter = adapter
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayout.HORIZONTAL
        findViewById<RecyclerView>(R.id.recycler_related).layoutManager = manager
        relatedAdapter = DetailRelatedAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_related).adapter = relatedAdapter
        // level starts at 1 when dao already holds a recipe with this id, otherwise at 0.
        level = if (dao.hasFoodInfoBeanById(foodInfoBean.id)) 1 else 0
        findViewById<FloatingActionButton>(R.id.floatingBtn).isSelected = level == 1
        findViewById<FloatingActionButton>(R.id.floatingBtn).drawable.level = level
        findViewById<FloatingActionButton>(R.id.floatingBtn).setOnClickListener {

            // Toggle between 0 (not saved) and 1 (saved)
            if (level == 1) level = -1
            // Example: from saved (1) level becomes -1, the pre-increment gives 0, the drawable
            // shows the unsaved level and the recipe is removed; from 0 the increment gives 1 and
            // the recipe is saved.
            findViewById<FloatingActionButton>(R.id.floatingBtn).drawable.level = ++level
            when (level) {
                0 -> {
                    findViewById<FloatingActionButton>(R.id.floatingBtn).isSelected = false
                    dao.removeRecipe(foodInfoBean)
                }
                1 -> {
                    findViewById<FloatingActionButton>(R.id.floatingBtn).isSelected = true
                    dao.saveRecipe(foodInfoBean)
                }
            }
        }
        mPresenter.getDetailInfo(foodInfoBean.id)
        mPresenter.getAuthorRelated(foodInfoBean.id!!)
        // The button hides while scrollY grows and shows again on any upward scroll or no change.
        findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) {
                findViewById<FloatingActionButton>(R.id.floatingBtn).hide()
            } else {
                findViewById<FloatingActionButton>(R.id.floatingBtn).show()
            }
        }
    }


    override fun showDetailInfo(bean: RecipeBean) {
        // The detail list is replaced by a single-item list holding this recipe.
        adapter.updateWithClear(listOf(bean))
    }

    override fun showAuthorList(list: List<FoodInfoBean>) {
        // The related heading stays hidden until author results arrive.
        findViewById<TextView>(R.id.detail_related_tv).visibility = View.VISIBLE
        relatedAdapter.updateWithClear(list)
    }

    override fun onFail(e: Throwable) {
        // A fixed retry message is shown when the error carries no message.
        toast(e.message ?: "请求失败，请重试")
    }


}
