/*
 * Shows a completion screen whose heading depends on the integer extra "from_statu", then offers
 * three follow-up actions. Each action is wrapped in ClickUtils.doubleClick and first goes through
 * checkNewPermisssion with the external permission list and its own request code (1001, 1002 or
 * 1003). When that check's callback runs, loadGGDialog's callback opens the next screen. Results
 * reaching onActivityResult with the same request codes repeat the same action, gated by
 * checkManagePermisssionOnActivitResult, so the click path and the result path must be kept in
 * step.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.content.Intent
import android.os.Bundle

import com.eerxjajs.mieuxhggsgex.checkManagePermisssionOnActivitResult
import com.eerxjajs.mieuxhggsgex.checkNewPermisssion
import com.eerxjajs.mieuxhggsgex.getPermissionExternal
import com.eerxjajs.mieuxhggsgex.loadGGDialog
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R

import kotlinx.android.synthetic.main.trovgyz_zrtpjxn.*

import org.jetbrains.anko.startActivity

class EERXFGAJXGTK : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.trovgyz_zrtpjxn
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, blwntb_umdu)
        StatusBarUtil.darkMode(this, false)

        // A missing extra defaults to 1 and so shows the first message; 4, or any value other than
        // 1, 2, 3 and 5, falls through to the last branch.
        when (intent.getIntExtra("from_statu", 1)) {
            1 -> {
                lnrio_edhj_comnzrf.setText("手机优化完成")
            }
            2 -> {
                lnrio_edhj_comnzrf.setText("垃圾清理完成")
            }
            5 -> {
                lnrio_edhj_comnzrf.setText("微信专清完成")
            }
            3 -> {
                lnrio_edhj_comnzrf.setText("手机加速完成")
            }
            else -> {
                lnrio_edhj_comnzrf.setText("电池修复完成")
            }
        }

        // Closes the screen directly, with no permission check.
        hauxgom_ctxjb_gvitqbp.setOnClickListener {
            finish()
        }

        ClickUtils.doubleClick(ibbkhjo_ucly, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // Code 1001 is the only action that also finishes this screen; 1002 and 1003 leave
                // it on the back stack.
                this@EERXFGAJXGTK.checkNewPermisssion(getPermissionExternal(), 2, 1001) {
                    loadGGDialog {
                        startActivity<StorageScanActivity>()
                        finish()
                    }
                }
            }
        })

        ClickUtils.doubleClick(lydf_kgcr_qohmpl, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                this@EERXFGAJXGTK.checkNewPermisssion(getPermissionExternal(), 2, 1002) {
                    loadGGDialog {
                        // Shares its target with the 1003 button, told apart only by the file_type
                        // extra: 3 here, 2 there.
                        startActivity<EERXFGAJXGTO>("file_type" to 3)
                    }
                }
            }
        })

        ClickUtils.doubleClick(ywhrik_pbpv_dszya, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                this@EERXFGAJXGTK.checkNewPermisssion(getPermissionExternal(), 2, 1003) {
                    loadGGDialog {
                        startActivity<EERXFGAJXGTO>("file_type" to 2)
                    }
                }
            }
        })

        loadGGNative(flkm_lljc)
    }

    /**
     * Request codes other than 1001 to 1003 do nothing here beyond the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes match the ones passed to checkNewPermisssion in initView
        when (requestCode) {
            1001 -> {
                checkManagePermisssionOnActivitResult {
                    loadGGDialog {
                        startActivity<StorageScanActivity>()
                        // Finishing here matches the click path for 1001, so the result screen
                        // does not stay behind StorageScanActivity.
                        finish()
                    }
                }
            }
            1002 -> {
                checkManagePermisssionOnActivitResult {
                    loadGGDialog {
                        // Must match the 1002 click action, including file_type 3, or a grant
                        // reaching this path would open a different screen than the click does.
                        startActivity<EERXFGAJXGTO>("file_type" to 3)
                    }
                }
            }
            1003 -> {
                checkManagePermisssionOnActivitResult {
                    loadGGDialog {
                        startActivity<EERXFGAJXGTO>("file_type" to 2)
                    }
                }
            }
        }
    }
}
