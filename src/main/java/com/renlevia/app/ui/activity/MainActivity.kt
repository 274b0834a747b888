/*
 * Hosts three bottom-navigation tabs as fragments in one container, switching by hiding all
 * tracked fragments and then showing or adding the one for the chosen tag. It also starts the
 * feedback, analytics and crash-report or upgrade SDKs, and schedules a delayed upgrade check. Tab
 * switches post StopVideoEvent and MineFragmentShowEvent on EventBus. Pressing back twice within
 * two seconds ends the process.
 */
package com.renlevia.app.ui.activity

import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.view.KeyEvent

import cn.jzvd.Jzvd

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.renlevia.app.FoodApplication
import com.renlevia.app.R
import com.renlevia.app.base.BaseActivity
import com.renlevia.app.bean.eventbus.MineFragmentShowEvent
import com.renlevia.app.bean.eventbus.StopVideoEvent
import com.renlevia.app.ui.fragment.HomeFragment
import com.renlevia.app.ui.fragment.MineFragment
import com.renlevia.app.ui.fragment.VideoFragment
import com.renlevia.app.utils.lg
import com.tencent.bugly.Bugly
import com.tencent.bugly.BuglyStrategy
import com.tencent.bugly.beta.Beta
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivity() {

    private var mFragmentList = mutableListOf<Fragment>()
    private val HOME = "home"
    private val VIDEO = "video"
    private val MINE = "mine"
    private var mExitTime: Long = 0

    override fun setLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        FeedbackAPI.init(FoodApplication.getInstance(), "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET")
        UMConfigure.init(FoodApplication.getInstance(), "YOUR_UMENG_APP_KEY"
                , "_xiaomi"
                , UMConfigure.DEVICE_TYPE_PHONE
                , null);
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false, configUpgradeInfo())
        // The upgrade check runs 6000 ms after start; posting it on the navigation view runs it on
        // the main thread.
        findViewById<BottomNavigationView>(R.id.navigation).postDelayed({
            Beta.checkUpgrade(
                false,
                false
            )
            lg(this, "updateInfo==${Beta.getUpgradeInfo()}")
        }, 6000)
    }

    override fun initPresenter(intent: Intent) {
        // Tab fragments that the fragment manager restored are tracked too, so hideFragment hides them.
        listOf(HOME, VIDEO, MINE).mapNotNullTo(mFragmentList) { supportFragmentManager.findFragmentByTag(it) }
        changeFragment(HOME)
        findViewById<BottomNavigationView>(R.id.navigation).itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.home -> {
                    changeFragment(HOME)
                    // Going to home or mine posts StopVideoEvent, but selecting video posts
                    // nothing.
                    EventBus.getDefault().post(StopVideoEvent(true))
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.mine -> {
                    // MineFragmentShowEvent is posted before the mine fragment is shown.
                    EventBus.getDefault().post(MineFragmentShowEvent(true))
                    EventBus.getDefault().post(StopVideoEvent(true))
                    changeFragment(MINE)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.video -> {
                    changeFragment(VIDEO)
                    return@setOnNavigationItemSelectedListener true
                }
            }
            // Unknown item ids return false, so the item is not marked selected.
            false
        }
    }


    /**
     * A fragment already registered under the tag is shown. Otherwise a new one is created and
     * added to mFragmentList so later hides include it, then attached under the tag. Any tag other
     * than VIDEO or MINE yields HomeFragment.
     */
    private fun changeFragment(tag: String) {
        hideFragment()
        val transaction = supportFragmentManager.beginTransaction()
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) transaction.show(fragment) else {
            fragment = when (tag) {
                VIDEO -> VideoFragment()
                MINE -> MineFragment()
                else -> HomeFragment()
            }
            mFragmentList.add(fragment)
            transaction.add(R.id.container, fragment, tag)
        }
        // Commits even after state has been saved, accepting that this change may not survive a
        // restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Hides every tracked fragment in its own transaction, queued ahead of changeFragment's show
     * or add transaction.
     */
    private fun hideFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        for (f in mFragmentList) {
            transaction.hide(f)
        }
        transaction.commit()
    }

    override fun onPause() {
        super.onPause()
        // All video players are released whenever this activity pauses.
        Jzvd.releaseAllVideos()
        MobclickAgent.onPause(this);
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this);
    }

    /**
     * Sets the global Beta upgrade flags before Bugly.init receives the returned strategy.
     * Upgrades are checked every 60000 ms with no automatic Wi-Fi download or notification, and
     * MainActivity is added to the activities allowed to show the custom upgrade dialog.
     */
    private fun configUpgradeInfo(): BuglyStrategy {
        Beta.autoInit = true
        Beta.autoCheckUpgrade = true
        Beta.showInterruptedStrategy = true
        Beta.autoDownloadOnWifi = false
        Beta.enableNotification = false
        Beta.upgradeCheckPeriod = 60000L
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
        Beta.upgradeDialogLayoutId = R.layout.autoupdate_dialog_layout
        val strategy = BuglyStrategy()
        strategy.setAppChannel("_xiaomi")
        strategy.setAppVersion("1.0")
        strategy.setAppPackageName("com.renlevia.app")
        return strategy
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: the first press at time t toasts and stores t. A second press at t+1500
            // exits, while one at t+2500 toasts again and restarts the window. mExitTime starts at
            // 0, so the first press in a session always toasts.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                toast("再按一次退出应用")
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Back is always consumed here, and other keys fall through to the default handling.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
