/*
 * A progress dialog with a text message. The caller passes the message resource to show, which
 * stores it before the dialog's view exists. onViewCreated reads it later and falls back to the
 * default string when none is set, as on a fresh instance.
 */
package com.garrilix.nvbagetg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.xy.clear.ldwjglzs.R

class ProgressDialogFragment : DialogFragment() {

    private var messageResId: Int? = null

    companion object {
        fun newInstance(): ProgressDialogFragment {
            return ProgressDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.webmmk_aepch_rjzelt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.esbusm_yxqanyl).text = getString(messageResId ?: R.string.ipnqblv_zbkoijg)
    }

    fun show(fragmentManager: FragmentManager, messageResId: Int, isCancelable: Boolean = false) {
        this.messageResId = messageResId
        // Also controls whether back or an outside tap closes the dialog; false by default.
        setCancelable(isCancelable)
        // Showing after the activity saved its state throws IllegalStateException. It is caught
        // and printed, and the dialog then does not appear.
        try {
            show(fragmentManager, "progressDialogFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
