package com.garrilix.nvbagetg.rwwxhahhw

import com.ewxyhahs.oieuexhasx.EERXFGAJXGZZ
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The saved notes, kept as JSON in the settings so they outlive the app. */
object EERXFGAJXGXU {
    private const val KEY = "notebookList"

    val notebookList: MutableList<EERXFGAJXGXW>
        get() = Gson().fromJson(EERXFGAJXGZZ.getString(KEY, "[]"), object : TypeToken<MutableList<EERXFGAJXGXW>>() {}.type)

    /** Adds a note with a new id, replaces the note with a known one. */
    fun insertNotebook(note: EERXFGAJXGXW) {
        val list = notebookList
        val index = list.indexOfFirst { it.id == note.id }
        if (index == -1) list.add(note) else list[index] = note
        EERXFGAJXGZZ.set(KEY, Gson().toJson(list))
    }
}
