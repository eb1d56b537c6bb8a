/*
 * Hosts three tab fragments in one container, shows one at a time, and starts the other screens
 * from entry buttons. Tabs are tagged "0" to "2" by index, so after recreation the lazy properties
 * pick up the restored fragments instead of creating new ones. initData shows the first tab only
 * on a fresh start. Storage permission results for request codes 1001 to 1005 are forwarded to the
 * home tab.
 */
package com.garrilix.nvbagetg

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.garrilix.nvbagetg.elddjjd.EERXFGAJXGUO
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.garrilix.nvbagetg.nvyetexhs.CleanActivity
import com.garrilix.nvbagetg.nvyetexhs.CleanHomeFragment
import com.garrilix.nvbagetg.nvyetexhs.EERXFGAJXGTU
import com.garrilix.nvbagetg.nvyetexhs.ScanActivity
import com.garrilix.nvbagetg.rwwxhahhw.EERXFGAJXGUL
import com.garrilix.nvbagetg.rwwxhahhw.NotebookBean
import com.garrilix.nvbagetg.wewettxjsj.EERXFGAJXGUC
import com.garrilix.nvbagetg.wewettxjsj.EERXFGAJXGUF
import com.garrilix.nvbagetg.wewettxjsj.CoolingFragment
import com.garrilix.nvbagetg.yeteixushx.WardrobeFragment
import com.xy.clear.ldwjglzs.R
import org.jetbrains.anko.startActivity
import java.util.Calendar

/**
 * The start screen: the home, cooling and wardrobe tabs, and an entry for each screen that no
 * other screen opens.
 */
class MainActivity : BaseActivity() {
    /**
     * The same instance is part of tabs, so forwarded results reach the home tab that is on
     * screen.
     */
    private val homeFragment by lazy { supportFragmentManager.findFragmentByTag("0") as? CleanHomeFragment ?: CleanHomeFragment() }
    private val tabs by lazy {
        listOf(homeFragment, supportFragmentManager.findFragmentByTag("1") ?: CoolingFragment(),
            supportFragmentManager.findFragmentByTag("2") ?: WardrobeFragment())
    }

    override fun setLayoutId() = R.layout.main_activity

    override fun initView(savedInstanceState: Bundle?) {
        // Index order must match tabs: 0 home, 1 cooling, 2 wardrobe.
        listOf(R.id.main_tab_home, R.id.main_tab_cooling, R.id.main_tab_wardrobe).forEachIndexed { index, id ->
            onClick(id) { showTab(index) }
        }
        onClick(R.id.main_entry_optimise) { startActivity<CleanActivity>() }
        onClick(R.id.main_entry_battery) { startActivity<ScanActivity>() }
        onClick(R.id.main_entry_speed) { startActivity<EERXFGAJXGTU>() }
        onClick(R.id.main_entry_power) { startActivity<EERXFGAJXGUC>() }
        onClick(R.id.main_entry_cooling) { startActivity<EERXFGAJXGUF>() }
        onClick(R.id.main_entry_one_tap) { startActivity<EERXFGAJXGUO>() }
        onClick(R.id.main_entry_note) {
            val today = Calendar.getInstance()
            // Calendar months start at 0, hence the + 1: in March the note gets month 3. Id 0 is
            // passed for the new note.
            EERXFGAJXGUL.actionStart(this, NotebookBean(0, intArrayOf(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))))
        }
        onClick(R.id.main_entry_blank) { startActivity<EERXFGAJXGXM>() }
    }

    override fun initData() {
        // After recreation the fragment manager already holds the restored tabs with their shown
        // or hidden state, so nothing is added twice.
        if (supportFragmentManager.fragments.isEmpty()) showTab(0)
    }

    private fun onClick(id: Int, action: () -> Unit) {
        // Every entry goes through the 500 ms repeat-tap guard, so a double tap opens only one
        // screen.
        ClickUtils.doubleClick(findViewById<TextView>(id), object : ClickUtils.OnEvent {
            override fun onEventClick() = action()
        })
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, fragment: Fragment ->
            if (i == index) {
                // A fragment is added once, with its index as tag, and is only shown or hidden
                // afterwards, so its view and state survive switching tabs.
                if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.main_container, fragment, "$i")
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        // commitNow applies the change before returning, so isAdded is up to date on the next tap.
        transaction.commitNow()
    }

    /** The home tab asks for storage access through this activity: hand the answer on to it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first, so results for requests that a fragment started itself still go back
        // to that fragment.
        if (requestCode in 1001..1005) homeFragment.onActivityResult(requestCode, resultCode, data)
    }
}
