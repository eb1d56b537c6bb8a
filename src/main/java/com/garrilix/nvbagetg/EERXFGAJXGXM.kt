/*
 * Screen that only supplies its layout to BaseActivity; its data and view setup hooks are left
 * empty.
 */
package com.garrilix.nvbagetg

import android.os.Bundle
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R

class EERXFGAJXGXM : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.eukoa_klvwle_lxrsgx
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }


}
