/*
 * Carries a state, a message and a TagContentBean list, each null until assigned, and toString and
 * equality use only bean.
 */
package com.renlevia.app.bean

data class TagContentResultBean(private val bean:String){
    var state :String?=null
    var message :String?=null
    var list:List<TagContentBean>?=null
    override fun toString(): String {
        return "TagContentResultBean(bean=$bean)"
    }

}
