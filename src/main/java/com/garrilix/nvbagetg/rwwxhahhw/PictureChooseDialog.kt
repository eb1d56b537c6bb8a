/*
 * A dialog fragment that lists a fixed set of mipmaps in a RecyclerView and reports the tapped one
 * to a listener. The caller creates it, sets the listener, then shows it. The adapter is built in
 * onCreateView from PICTURES, so reordering that list reorders the grid.
 */
package com.garrilix.nvbagetg.rwwxhahhw

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xy.clear.ldwjglzs.R

/** Chooser of a note's picture: a grid of the app's note pictures; a tap reports the picture. */
class PictureChooseDialog : DialogFragment() {
    interface OnChooseListener {
        fun checkImage(picture: PictureBean)
    }

    /**
     * While this is null, a tap does nothing.
     */
    private var onChooseListener: OnChooseListener? = null

    fun setOnChooseListener(listener: OnChooseListener) {
        onChooseListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.note_picture_dialog, container, false)
        val adapter = object : BaseQuickAdapter<PictureBean, BaseViewHolder>(
            R.layout.wardrobe_picture_item, PICTURES.map { PictureBean(it) }.toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, item: PictureBean) {
                holder.setImageResource(R.id.wardrobe_picture, item.iconId)
            }
        }
        // The dialog does not close itself on a tap; that is left to the listener.
        adapter.setOnItemClickListener { _, _, position -> onChooseListener?.checkImage(adapter.getItem(position)) }
        view.findViewById<RecyclerView>(R.id.note_pictures).adapter = adapter
        return view
    }

    /** Shows the dialog even after the activity saved its state. */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
        // commitAllowingStateLoss does not throw after the state is saved, but the added dialog
        // can be lost if the activity is then restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    companion object {
        private val PICTURES = listOf(
            R.mipmap.mtciq_dalum_tvbh, R.mipmap.note_picture_1, R.mipmap.note_picture_2, R.mipmap.note_picture_3
        )

        /**
         * The context argument is not used.
         */
        fun newInstance(context: Context) = PictureChooseDialog()
    }
}
