/*
 * Starts the app's screens from an Activity, and each method does nothing when the activity is
 * null. The target screens must read the keys key_detail, sub_title and sub_list.
 */
package com.renlevia.app.utils

import android.app.Activity
import android.content.Intent

import com.renlevia.app.bean.FoodInfoBean
import com.renlevia.app.ui.activity.AboutUsActivity
import com.renlevia.app.ui.activity.AppInfoActivity
import com.renlevia.app.ui.activity.DetailActivity
import com.renlevia.app.ui.activity.SearchActivity
import com.renlevia.app.ui.activity.SubActivity

object IntentUtil {

    fun ToDetail(activity: Activity?, foodInfoBean: FoodInfoBean) {
        // This picks the Parcelable overload of putExtra, so the recipe goes through
        // FoodInfoBean.writeToParcel, and its user and infos travel as Serializable.
        activity?.startActivity(Intent(activity, DetailActivity::class.java).putExtra("key_detail", foodInfoBean))
    }

    fun ToSearch(activity: Activity?) {
        activity?.startActivity(Intent(activity, SearchActivity::class.java))
    }

    fun ToSubActivity(activity: Activity?, title: String, list: ArrayList<String>) {
        activity?.startActivity(Intent(activity, SubActivity::class.java)
                .putExtra("sub_title", title)
                .putStringArrayListExtra("sub_list", list))
    }

    fun ToAboutUs(activity: Activity?) {
        activity?.startActivity(Intent(activity, AboutUsActivity::class.java))
    }

    fun ToAppInfo(activity: Activity?) {
        activity?.startActivity(Intent(activity, AppInfoActivity::class.java))
    }
}
