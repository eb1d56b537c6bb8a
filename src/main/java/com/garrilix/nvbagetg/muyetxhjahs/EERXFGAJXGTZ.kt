/*
 * Shows the shared page layout with a fixed title and a back button that closes it; the page body
 * stays empty and initData does nothing.
 */
package com.garrilix.nvbagetg.muyetxhjahs

import android.os.Bundle
import android.widget.TextView
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R

/** The screen behind the home tab's icon: a title bar whose back closes it. */
class EERXFGAJXGTZ : BaseActivity() {
    override fun setLayoutId() = R.layout.home_page

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.home_page_bar))
        findViewById<TextView>(R.id.home_page_title).text = "关于我们"
        findViewById<TextView>(R.id.home_page_back).setOnClickListener { finish() }
    }

    override fun initData() {}
}
