/*
 * Opens a page in a WebView under a title bar. showWeb1 puts the url, title and type in the
 * intent. initView sets the title and the back button, then initData builds the WebView in code,
 * adds it to the body and loads the url.
 */
package com.garrilix.nvbagetg.mnvywtfxfga

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R

/** A web page under a title bar whose back closes it. */
class EERXFGAJXGYZ : BaseActivity() {
    companion object {
        /** Opens url under title; type is the caller's kind of page and changes nothing. */
        fun showWeb1(activity: Activity, url: String, title: String, type: Int) {
            activity.startActivity(Intent(activity, EERXFGAJXGYZ::class.java)
                .putExtra("url", url).putExtra("title", title).putExtra("type", type))
        }
    }

    override fun setLayoutId() = R.layout.home_page

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.home_page_bar))
        findViewById<TextView>(R.id.home_page_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.home_page_back).setOnClickListener { finish() }
    }

    override fun initData() {
        val web = WebView(this)
        // Lets pages that need scripts run.
        web.settings.javaScriptEnabled = true
        // With a WebViewClient set, links load inside this WebView instead of leaving for another
        // app.
        web.webViewClient = WebViewClient()
        findViewById<FrameLayout>(R.id.home_page_body).addView(web)
        // A missing url extra throws here, so callers must always supply one, as showWeb1 does.
        web.loadUrl(intent.getStringExtra("url")!!)
    }
}
