/*
 * Stand-in for the Kotlin Android Extensions synthetic accessors of layout trovgyz_zrtpjxn (that
 * compiler plugin no longer exists): one property per view id that EERXFGAJXGTK uses.
 */
package kotlinx.android.synthetic.main.trovgyz_zrtpjxn

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.xy.clear.ldwjglzs.R

/**
 * Looks the view up again on every access, where the Kotlin synthetic accessors cached each found
 * view per activity.
 */
val Activity.blwntb_umdu: View get() = findViewById(R.id.blwntb_umdu)
val Activity.lnrio_edhj_comnzrf: TextView get() = findViewById(R.id.lnrio_edhj_comnzrf)
val Activity.hauxgom_ctxjb_gvitqbp: View get() = findViewById(R.id.hauxgom_ctxjb_gvitqbp)
val Activity.ibbkhjo_ucly: View get() = findViewById(R.id.ibbkhjo_ucly)
val Activity.lydf_kgcr_qohmpl: View get() = findViewById(R.id.lydf_kgcr_qohmpl)
val Activity.ywhrik_pbpv_dszya: View get() = findViewById(R.id.ywhrik_pbpv_dszya)
val Activity.flkm_lljc: FrameLayout get() = findViewById(R.id.flkm_lljc)
