/*
 * Shows the about screen with a titled toolbar, a back button and a fixed version label, and opens
 * the app info screen as a hidden entry once the icon has been tapped enough times.
 */
package com.renlevia.app.ui.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.renlevia.app.R
import com.renlevia.app.base.BaseActivity
import com.renlevia.app.utils.IntentUtil
import com.renlevia.app.view.ToolBar

class AboutUsActivity : BaseActivity() {

    var counts = 0

    override fun initPresenter(intent: Intent) {
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initView() {
        findViewById<ToolBar>(R.id.toolBar).setCenterText("关于我们")
        findViewById<ToolBar>(R.id.toolBar).showBackImg(true)
        findViewById<TextView>(R.id.appVersion).text = "1.0"
        // Tapping the icon five times opens the app info screen
        findViewById<ImageView>(R.id.iv_appIcon).setOnClickListener {
            counts++
            if (counts == 5){
                IntentUtil.ToAppInfo(this)
            }
        }
    }
}
