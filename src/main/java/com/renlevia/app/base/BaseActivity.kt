/*
 * Shared base for the app's screens. Subclasses supply a layout id and two setup hooks that
 * onCreate runs in a fixed order. In return they get a DaoHelper made on first use, one reusable
 * loading dialog, and shortcuts for toasts and view visibility.
 */
package com.renlevia.app.base

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast

import com.renlevia.app.db.DaoHelper

/**
 * Sets the layout, then initPresenter with the starting intent, then initView.
 */
abstract class BaseActivity : AppCompatActivity() {

    val dao: DaoHelper by lazy { DaoHelper(this) }

    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView comes before both hooks, so initPresenter and initView can already look
        // up views in the layout.
        setContentView(setLayoutId())
        initPresenter(intent)
        initView()
    }

    abstract fun setLayoutId(): Int

    abstract fun initPresenter(intent: Intent)

    abstract fun initView()

    fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLoadingDialog() {
        // The dialog is built on the first show and reused after that; dismissLoadingDialog does
        // nothing if it was never shown.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(this).apply { setMessage("加载中...") }
        }
        loadingDialog!!.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    fun visible(vararg views: View) {
        views.forEach { it.visibility = View.VISIBLE }
    }

    fun gone(vararg views: View) {
        views.forEach { it.visibility = View.GONE }
    }
}
