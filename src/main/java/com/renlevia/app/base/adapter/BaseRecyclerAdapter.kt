/*
 * RecyclerView adapter over one in-memory list with one row layout, where subclasses fill each row
 * in convert. update appends, updateWithClear replaces and clear empties, and each of them then
 * redraws the whole list. The adapter remembers the RecyclerView it is attached to and hands that
 * view, the tapped row view and the row's item to the click listener.
 */
package com.renlevia.app.base.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * One layout per adapter; a tap on a row hands its item to the OnItemClickListener.
 */
abstract class BaseRecyclerAdapter<T>(val context: Context, private val layoutId: Int) :
        RecyclerView.Adapter<BaseRecyclerHolder>() {

    val list: MutableList<T> = ArrayList()
    var recyclerView: RecyclerView? = null
    private var onItemClickListener: OnItemClickListener? = null

    abstract fun convert(holder: BaseRecyclerHolder, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerHolder {
        return BaseRecyclerHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: BaseRecyclerHolder, position: Int) {
        // The row's click listener is set again at every bind and reads onItemClickListener only
        // when tapped, so calling setOnItemClickListener after binding still takes effect.
        holder.itemView.setOnClickListener { v ->
            onItemClickListener?.onItemClick(recyclerView, v, list[position])
        }
        convert(holder, list[position], position)
    }

    override fun getItemCount(): Int = list.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /** Appends. */
    fun update(items: List<T>?) {
        // A null list adds nothing but still redraws, so updateWithClear(null) leaves the adapter
        // empty.
        if (items != null) list.addAll(items)
        notifyDataSetChanged()
    }

    /** Replaces. */
    fun updateWithClear(items: List<T>?) {
        list.clear()
        update(items)
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(parent: RecyclerView?, view: View?, data: Any?)
    }
}
