/*
 * Shows an Android screen that edits one notebook entry, which actionStart hands over through
 * static companion fields, and saves it back to NotebookStore. initData copies the entry into the
 * views and fields, and two text watchers keep the save button enabled only while both title and
 * content have text. Picture taps go through PictureChooseDialog and end in toPictureState, which
 * switches between preview and add button. Saving waits for loadFull, then toAddNotebook writes
 * the fields back into the shared bean, inserts it, reports "add" and closes. actionStart must run
 * first, since initData reads notebookBean.
 */
package com.garrilix.nvbagetg.rwwxhahhw

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.eerxjajs.mieuxhggsgex.loadFull
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.eerxjajs.mieuxhggsgex.loadInter
import com.eerxjajs.mieuxhggsgex.notebookId
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.ToastUtils
import com.ewxyhahs.oieuexhasx.SpUtils
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R

class EERXFGAJXGUL : BaseActivity() {
    /**
     * Created on the first toDialog call and reused on later ones.
     */
    private var notebookPictureDialog: PictureChooseDialog? = null
    private var pictureBean: PictureBean? = null
    private var title: String? = ""
    private var content: String? = ""
    /**
     * Copied from the bean in initData and written back unchanged in toAddNotebook; nothing on
     * this screen changes it.
     */
    private var time: IntArray? = null
    /**
     * Becomes the bean's id on save and may raise notebookId.
     */
    private var diaryId = 0

    /**
     * Sets both preference flags to true every time the screen pauses.
     */
    override fun onPause() {
        super.onPause()
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst4", true)
    }

    override fun setLayoutId(): Int {
        return R.layout.jvrafbc_fqvfxe
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.kfsm_qabfnp))
        ClickUtils.doubleClick(
            findViewById<ImageView>(R.id.vqbjesg_lvzmrez_fargwvj),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    finish()
                }
            })
        // The add-picture button is visible only while no picture is chosen; the chooser opens
        // only once the loadInter callback runs.
        ClickUtils.doubleClick(findViewById<ImageView>(R.id.nlqaxkh_dntsk), object :
            ClickUtils.OnEvent {
            override fun onEventClick() {

                loadInter(this@EERXFGAJXGUL) {
                    toDialog()
                }

            }
        });
        // Both watchers recompute the save button's state after every edit of either field.
        findViewById<EERXFGAJXGTH>(R.id.oayrm_ndab).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.logl_hyee_dcqw).isEnabled = isCanAddNotebook()
            }
        })
        findViewById<EERXFGAJXGTH>(R.id.vbeaky_auikwx_uomzi).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.logl_hyee_dcqw).isEnabled = isCanAddNotebook()
            }
        })
        ClickUtils.doubleClick(findViewById<TextView>(R.id.logl_hyee_dcqw), object :
            ClickUtils.OnEvent {
            override fun onEventClick() {

                // These checks run even though the button is disabled for empty fields; each shows
                // a toast and returns before any ad or save.
                if (TextUtils.isEmpty(findViewById<EERXFGAJXGTH>(R.id.oayrm_ndab).text.toString())) {
                    ToastUtils.showShort("请编辑云签标题")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EERXFGAJXGTH>(R.id.vbeaky_auikwx_uomzi).text.toString())) {
                    ToastUtils.showShort("请编辑云签内容")
                    return
                }
                loadFull(this@EERXFGAJXGUL) {
                    toAddNotebook()
                }

            }
        });
        // The remove-picture button clears the choice, so toPictureState hides the preview and
        // shows the add button again.
        ClickUtils.doubleClick(findViewById<ImageView>(R.id.hlgb_xfgktn), object :
            ClickUtils.OnEvent {
            override fun onEventClick() {

                loadInter(this@EERXFGAJXGUL) {
                    pictureBean = null
                    toPictureState()
                }

            }
        })
    }

    override fun initData() {
        loadGGNative(findViewById(R.id.lmumfl_buedfm_vaqg))
        // A bean with id 0 is a new entry and gets the next free id
        if (notebookBean != null && notebookBean!!.id == 0) {
            // An empty store gives id 1 whatever notebookId holds; otherwise notebookId 5 gives 6.
            this.diaryId = if (NotebookStore.notebookList.size == 0) 1 else (notebookId) + 1
            time = notebookBean!!.time
        } else {
            // An existing entry keeps its own id; with no bean at all the id is 0 and this branch
            // runs.
            this.diaryId = if (notebookBean?.id != null) notebookBean?.id!! else 0
            time = notebookBean?.time
            title = notebookBean?.title
            content = notebookBean?.content
            // An existing entry with no picture gets the default mipmap picture, so its preview
            // shows instead of the add button.
            pictureBean =
                if (notebookBean?.pictureBean != null) notebookBean?.pictureBean else PictureBean(R.mipmap.mtciq_dalum_tvbh)
            findViewById<EERXFGAJXGTH>(R.id.oayrm_ndab).setText(title)
            findViewById<EERXFGAJXGTH>(R.id.vbeaky_auikwx_uomzi).setText(content)
            findViewById<EERXFGAJXGTH>(R.id.oayrm_ndab).clearFocus()
            findViewById<EERXFGAJXGTH>(R.id.vbeaky_auikwx_uomzi).clearFocus()
        }
        // Runs for both branches, so a new entry, whose pictureBean is still null, starts with
        // only the add button visible.
        toPictureState()
    }

    private fun isCanAddNotebook(): Boolean {
        // Only checks length, so a field of spaces counts as filled.
        return findViewById<EERXFGAJXGTH>(R.id.oayrm_ndab).text.length > 0 && findViewById<EERXFGAJXGTH>(R.id.vbeaky_auikwx_uomzi).text.length > 0

    }

    fun toAddNotebook() {
        // Recording the highest saved id makes the next new entry take it + 1.
        notebookId = maxOf(notebookId, diaryId)
        // Writes into the same object given to actionStart, so the caller's reference sees these
        // values too.
        notebookBean?.id = diaryId
        notebookBean?.time = time
        notebookBean?.title = findViewById<EERXFGAJXGTH>(R.id.oayrm_ndab).text.toString()
        notebookBean?.content = findViewById<EERXFGAJXGTH>(R.id.vbeaky_auikwx_uomzi).text.toString()
        notebookBean?.pictureBean = pictureBean
        if (notebookBean != null) {
            NotebookStore.insertNotebook(notebookBean!!)


        }
        // Called even when notebookBean is null and nothing was inserted.
        editDiaryInterface?.edit("add")
        finish()
    }

    fun toDialog() {

        if (notebookPictureDialog == null) notebookPictureDialog =
            PictureChooseDialog.newInstance(this)
        // Sets the listener on every call, replacing the one from an earlier tap on the reused
        // dialog.
        notebookPictureDialog!!.setOnChooseListener(object :
            PictureChooseDialog.OnChooseListener {
            override fun checkImage(picture: PictureBean) {
                // The dialog closes first; the picture changes only after the loadInter callback
                // runs.
                notebookPictureDialog!!.dismiss()

                loadInter(this@EERXFGAJXGUL) {

                    pictureBean = picture
                    toPictureState()

                }

            }
        })
        // Skips showing while the activity is finishing.
        if (!isFinishing) {
            notebookPictureDialog!!.showAllowingStateLoss(
                supportFragmentManager,
                "notebookPictureDialog"
            )
        }
    }

    /**
     * The preview, remove button and add button always switch together: either a picture with its
     * remove button, or only the add button.
     */
    fun toPictureState() {
        if (pictureBean == null) {
            findViewById<ImageView>(R.id.lgcnsms_ayxp).visibility = View.GONE
            findViewById<ImageView>(R.id.hlgb_xfgktn).visibility = View.GONE
            findViewById<ImageView>(R.id.nlqaxkh_dntsk).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.lgcnsms_ayxp).setImageDrawable(null)
        } else {
            findViewById<ImageView>(R.id.lgcnsms_ayxp).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.hlgb_xfgktn).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.nlqaxkh_dntsk).visibility = View.GONE
            // iconId must be a drawable resource id; the default in initData is a mipmap.
            findViewById<ImageView>(R.id.lgcnsms_ayxp).setImageResource(pictureBean!!.iconId)
        }

    }

    companion object {
        /**
         * These static fields keep their values after the activity finishes, until the next
         * actionStart overwrites them.
         */
        private var notebookBean: NotebookBean? = null
        private var editDiaryInterface: EditDiaryInterface? = null
        fun actionStart(
            activity: Activity,
            notebookBean: NotebookBean,
            editDiaryInterface: EditDiaryInterface? = null,
        ) {
            this.notebookBean = notebookBean
            this.editDiaryInterface = editDiaryInterface
            val intent = Intent(activity, EERXFGAJXGUL::class.java)
            activity.startActivity(intent)
        }


    }
}
