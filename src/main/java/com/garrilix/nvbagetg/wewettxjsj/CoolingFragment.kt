/*
 * The cooling tab. It shows the battery temperature that CleanApp keeps in CleanData, colours its
 * gauge by how long ago the stored cooling start time lies, and opens the cooling screen. initView
 * fills the texts, wires the button and picks the colours. onResume refreshes the temperature on
 * every return and loads the native view once per created view, and a result of 301 from the
 * cooling screen picks the colours again.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.eerxjajs.mieuxhggsgex.loadFull
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.SpUtils
import com.nvheyggs.uyeydkkkx.CleanData
import com.garrilix.nvbagetg.nvbetets.BaseFragment
import com.xy.clear.ldwjglzs.R

import java.util.Date

class CoolingFragment : BaseFragment() {

    override fun setLayoutResId(): Int {
        return R.layout.qrbs_crtdpvc_qitqykp
    }

    override fun initView() {
        // The view exists here because BaseFragment calls initView from onViewCreated.
        val activity = requireActivity()
        val titleBar =
            requireView().findViewById<RelativeLayout>(R.id.fyxpf_wrsztc_rqico)
        StatusBarUtil.setPaddingSmart(activity, titleBar)
        // Set on every view creation so onResume loads the native view once per created view, not
        // on every resume.
        SpUtils.set(
            "isFirst2",
            true
        )
        showData()
        val coolButton = requireView().findViewById<TextView>(R.id.ywpf_tiids)
        ClickUtils.doubleClick(coolButton, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // loadFull runs its callback at once, so the screen opens on the same tap.
                loadFull(requireActivity()) {
                    // Request code 300 must match the check in onActivityResult. The screen opens
                    // only from loadFull's callback.
                    startActivityForResult(
                        Intent(
                            requireActivity(),
                            EERXFGAJXGUB::class.java
                        ), 300
                    )
                }
            }
        })
        refreshUi()
        requireView().findViewById<ImageView>(R.id.lubnsao_dqnu).setOnClickListener { }
    }

    override fun onResume() {
        super.onResume()
        // CleanData changes with every battery broadcast, so the numbers are read again on each
        // return to the tab.
        showData()
        // Cleared before loading, so later resumes of the same view skip the load.
        if (SpUtils.getBoolean("isFirst2")) {
            SpUtils.set("isFirst2", false)
            loadGGNative(requireActivity(), requireView().findViewById<FrameLayout>(R.id.lmumfl_buedfm_vaqg))
        }
    }

    private fun showData() {
        requireView().findViewById<TextView>(R.id.gokgjn_shjf).text =
            CleanData.getInstance().tem.toInt().toString()
        requireView().findViewById<EERXFGAJXGTF>(R.id.qhfdjrm_ohjssts_mlrxx)
            .setProgress(CleanData.getInstance().tem.toFloat() * 2, true)
        requireView().findViewById<TextView>(R.id.zsqrgwn_madzral).text =
            "当前手机温度" + CleanData.getInstance().tem.toInt() + "°，降温可缓解手机发热"
    }

    /**
     * Chooses one of two colour and image sets for the gauge, icon, texts and button.
     */
    private fun refreshUi() {
        // At least 30 minutes since the stored cooling start time
        if (Date().time - SpUtils.getLong(
                "start_cooling_time"
            ) >= 1800000
        ) {
            // With no stored start time the key reads 0, so the elapsed time is the whole clock
            // value and this first set is chosen on a first run.
            requireView().findViewById<EERXFGAJXGTF>(R.id.qhfdjrm_ohjssts_mlrxx)
                .setBackgroundCircleColor(resources.getColor(R.color.ttwt_kalnm))
            requireView().findViewById<EERXFGAJXGTF>(R.id.qhfdjrm_ohjssts_mlrxx)
                .setProgressColor(resources.getColor(R.color.fndr_latem_eqlhv))
            requireView().findViewById<ImageView>(R.id.ljzbm_xlnl)
                .setImageResource(R.mipmap.ifiio_dwenpm)
            requireView().findViewById<TextView>(R.id.gokgjn_shjf)
                .setTextColor(resources.getColor(R.color.fndr_latem_eqlhv))
            requireView().findViewById<TextView>(R.id.ccbbh_cbgzkgr_sxmfoyl)
                .setTextColor(resources.getColor(R.color.fndr_latem_eqlhv))
            requireView().findViewById<TextView>(R.id.ywpf_tiids)
                .setBackgroundResource(R.drawable.kgsqbks_acwisv_qsxispm)
        } else {
            // Chosen within 30 minutes of the stored start time; 10 minutes after it, for example,
            // gives 600000, which is below 1800000.
            requireView().findViewById<EERXFGAJXGTF>(R.id.qhfdjrm_ohjssts_mlrxx)
                .setBackgroundCircleColor(resources.getColor(R.color.eoiiqnj_stsqsc))
            requireView().findViewById<EERXFGAJXGTF>(R.id.qhfdjrm_ohjssts_mlrxx)
                .setProgressColor(resources.getColor(R.color.anerbt_ugooew))
            requireView().findViewById<ImageView>(R.id.ljzbm_xlnl)
                .setImageResource(R.mipmap.xtfs_anfokn_eeyf)
            requireView().findViewById<TextView>(R.id.gokgjn_shjf)
                .setTextColor(resources.getColor(R.color.anerbt_ugooew))
            requireView().findViewById<TextView>(R.id.ccbbh_cbgzkgr_sxmfoyl)
                .setTextColor(resources.getColor(R.color.anerbt_ugooew))
            requireView().findViewById<TextView>(R.id.ywpf_tiids)
                .setBackgroundResource(R.drawable.wcmqi_pnqr_aidvz)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 301 for request 300 refreshes the colours. Any other result leaves the set
        // chosen in initView.
        if (requestCode == 300 && resultCode == 301) {
            // Results from the cooling screen arrive here through the activity's super call, not
            // through MainActivity's 1001 to 1005 forwarding, because this fragment started the
            // request.
            refreshUi()
        }
    }

    /**
     * All setup happens in initView.
     */
    override fun initData() {}
}
