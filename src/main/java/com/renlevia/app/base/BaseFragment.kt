/*
 * Base for fragments. onAttach keeps the host as mActivity, and onCreateView inflates layoutId
 * without attaching it to the container. onViewCreated then runs initPresenter and initView. The
 * DaoHelper is built from the host, and the loading dialog goes through the host only when it is a
 * BaseActivity.
 */
package com.renlevia.app.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renlevia.app.db.DaoHelper

/**
 * Inflates layoutId, then runs initPresenter and initView once the view exists.
 */
abstract class BaseFragment : Fragment() {

    abstract val layoutId: Int

    lateinit var mActivity: Activity

    val dao: DaoHelper by lazy { DaoHelper(mActivity) }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast throws if the host is not an Activity. Because mActivity is lateinit, touching
        // dao or the dialog methods before attach throws.
        mActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        initView()
    }

    abstract fun initPresenter()

    abstract fun initView()

    fun showLoadingDialog() {
        (mActivity as? BaseActivity)?.showLoadingDialog()
    }

    fun dismissLoadingDialog() {
        (mActivity as? BaseActivity)?.dismissLoadingDialog()
    }
}
