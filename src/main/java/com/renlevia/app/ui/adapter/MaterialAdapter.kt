/*
 * Binds one ingredient per row with its name and dosage text; DetailActivityAdapter uses it as the
 * nested ingredient list.
 */
package com.renlevia.app.ui.adapter

import android.content.Context
import com.renlevia.app.R
import com.renlevia.app.base.adapter.BaseRecyclerAdapter
import com.renlevia.app.base.adapter.BaseRecyclerHolder
import com.renlevia.app.bean.MaterialBean

class MaterialAdapter(context: Context) :
        BaseRecyclerAdapter<MaterialBean>(context, R.layout.item_material) {
    override fun convert(holder: BaseRecyclerHolder, item: MaterialBean, position: Int) {
        holder.setText(R.id.detail_material_name, item.name)
        holder.setText(R.id.detail_material_count, item.dosage)
    }
}
