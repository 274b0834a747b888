/*
 * Lists stored search keywords, one per item_search_history row with the keyword in tv_history.
 * The listener is attached when the adapter is built, and a tap hands it the row's
 * SearchHistoryEntity.
 */
package com.renlevia.app.ui.adapter

import android.content.Context
import com.renlevia.app.R
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.base.adapter.BaseRecyclerHolder
import com.renlevia.app.bean.SearchHistoryEntity

/**
 * A tap on a keyword hands that keyword to the listener.
 */
class SearchHistoryAdapter(context: Context, listener: BaseRecyclerAdapter.OnItemClickListener) :
        BaseRecyclerAdapter<SearchHistoryEntity>(context, R.layout.item_search_history) {

    init {
        setOnItemClickListener(listener)
    }

    override fun convert(holder: BaseRecyclerHolder, item: SearchHistoryEntity, position: Int) {
        holder.setText(R.id.tv_history, item.keyWord)
    }
}
