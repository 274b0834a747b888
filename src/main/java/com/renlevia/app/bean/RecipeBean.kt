/*
 * Groups a recipe's text fields, media ids, user, view info, materials, tips and steps in nullable
 * mutable fields.
 */
package com.renlevia.app.bean

import java.io.Serializable

/**
 * Only bean takes part in equals, hashCode and copy, so two recipes with different body fields
 * compare equal.
 */
data class RecipeBean(private val bean: String) : Serializable {
    var imageid: String? = null
    var videourl: Any? = null
    var exclusive = 0
    var description: String? = null
    var id: String? = null

    /**
     * Unlike the other beans, this prints every body field, and nested beans and lists appear
     * through their own toString.
     */
    override fun toString(): String {
        return "RecipeBean(bean='$bean', imageid=$imageid, videourl=$videourl, exclusive=$exclusive, description=$description, id=$id, title=$title, user=$user, info=$info, materialList=$materialList, tipList=$tipList, stepList=$stepList)"
    }

    var title: String? = null
    var user: UserBean? = null
    var info: ViewBean? = null
    var materialList: List<MaterialBean>? = null
    var tipList: List<String>? = null
    var stepList: List<StepBean>? = null

}
