/*
 * Renders a recipe detail card with its image, title, description, author, like and collect
 * counts, and two nested lists for ingredients and steps. One MaterialAdapter and one StepAdapter
 * are created with this adapter, and every bound row reuses the same pair.
 */
package com.renlevia.app.ui.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.renlevia.app.R
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.base.adapter.BaseRecyclerHolder
import com.renlevia.app.bean.RecipeBean
import com.renlevia.app.utils.LogUtils

class DetailActivityAdapter(context: Context) : 
        BaseRecyclerAdapter<RecipeBean>(context, R.layout.item_detail) {
    /**
     * Shared by all rows; each convert call loads the current recipe's materials into it.
     */
    val materialAdapter: MaterialAdapter
    val stepAdapter: StepAdapter

    init {
        materialAdapter = MaterialAdapter(context)
        stepAdapter = StepAdapter(context)
    }

    override fun convert(
        holder: BaseRecyclerHolder, item: RecipeBean,
        position: Int
    ) {
        LogUtils.e("DetailActivityAdapter RecipeBean==" + item)
        holder.setImageById(R.id.iv_image, list[position].imageid)
        holder.setText(R.id.detail_title, list[position].title)
        holder.setText(R.id.detail_des, list[position].description)
        holder.setText(R.id.tv_author, list[position].user?.nickname)
        holder.loadCircleImageById(R.id.image_author, list[position].user?.imageid)
        // Argument order matters: likenum fills the first %d and collectnum the second. Both are
        // read through the nullable info.
        holder.setText(
            R.id.detail_view, String.format(
                "已有%d人点赞  %d人收藏",
                list[position].info?.likenum, list[position].info?.collectnum
            )
        )

        // On every bind the nested list gets a new LinearLayoutManager and is attached to the
        // shared adapter.
        val recyclerMaterial = holder.itemView.findViewById<RecyclerView>(R.id.recycler_material)
        //调料Item
        recyclerMaterial.layoutManager = LinearLayoutManager(context)
        recyclerMaterial.adapter = materialAdapter
        // The adapter is shared, so after this call every nested list attached to it shows the
        // materials of the recipe at this position. The step list below follows the same pattern.
        materialAdapter.updateWithClear(list[position].materialList)

        //步骤Item
        val recyclerStep = holder.itemView.findViewById<RecyclerView>(R.id.recycler_step)
        recyclerStep.layoutManager = LinearLayoutManager(context)
        recyclerStep.adapter = stepAdapter
        stepAdapter.updateWithClear(list[position].stepList)
    }
}
