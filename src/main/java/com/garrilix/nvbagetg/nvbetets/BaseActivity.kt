/*
 * Subclasses supply the layout id and two setup steps, which run once per onCreate in that order.
 * showProgressDialog and dismissProgressDialog share one ProgressDialogFragment field, so their
 * calls should pair up.
 */
package com.garrilix.nvbagetg.nvbetets

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.nvbagetg.ProgressDialogFragment
import com.xy.clear.ldwjglzs.R

/**
 * Base of every screen: draws under a transparent status bar (the title bars pad themselves with
 * StatusBarUtil.setPaddingSmart), sets the layout, then runs initView and initData.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var progressDialog: ProgressDialogFragment? = null

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            // Assigning replaces all earlier flags; StatusBarUtil.darkMode later adds the light
            // flag without clearing these.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        setContentView(setLayoutId())
        // Runs right after setContentView, so findViewById works in initView, and always before
        // initData.
        initView(savedInstanceState)
        initData()
    }

    fun showProgressDialog(messageResId: Int = R.string.ipnqblv_zbkoijg) {
        // Reused until dismissed. dismissProgressDialog drops the instance, so the next show
        // creates a new one.
        if (progressDialog == null) progressDialog = ProgressDialogFragment.newInstance()
        progressDialog!!.show(supportFragmentManager, messageResId)
    }

    fun dismissProgressDialog() {
        // Allowing state loss lets it dismiss even after the activity saved its state; nothing
        // happens when no dialog exists.
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
    }
}
