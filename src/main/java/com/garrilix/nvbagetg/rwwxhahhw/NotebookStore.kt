/*
 * Keeps all notes as one JSON array under a single settings key. Each read parses a fresh list, so
 * changes to that list persist only through insertNotebook.
 */
package com.garrilix.nvbagetg.rwwxhahhw

import com.ewxyhahs.oieuexhasx.SpUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The saved notes, kept as JSON in the settings so they outlive the app. */
object NotebookStore {
    private const val KEY = "notebookList"

    /**
     * An absent key parses "[]", which gives an empty list.
     */
    val notebookList: MutableList<NotebookBean>
        get() = Gson().fromJson(SpUtils.getString(KEY, "[]"), object : TypeToken<MutableList<NotebookBean>>() {}.type)

    /** Adds a note with a new id, replaces the note with a known one. */
    fun insertNotebook(note: NotebookBean) {
        val list = notebookList
        val index = list.indexOfFirst { it.id == note.id }
        // With ids 1 and 2 stored, inserting id 2 replaces the second entry and id 3 is appended.
        // With duplicate ids only the first match is replaced.
        if (index == -1) list.add(note) else list[index] = note
        SpUtils.set(KEY, Gson().toJson(list))
    }
}
