/*
 * Keeps all wardrobe entries as one JSON array under a single settings key; each read parses it
 * afresh and each insert rewrites the whole array.
 */
package com.garrilix.nvbagetg.yeteixushx

import com.ewxyhahs.oieuexhasx.SpUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The stored wardrobe: one entry per tab and subcategory holding its pictures, as JSON in the settings. */
object WardrobeStore {
    private const val KEY = "wardrobeList"

    /**
     * Builds a new list on every access, so changes made to it are lost unless saved through
     * insertWardrobe.
     */
    val wardrobeList: ArrayList<WardrobeBean>
        get() = Gson().fromJson(SpUtils.getString(KEY, "[]"), object : TypeToken<ArrayList<WardrobeBean>>() {}.type)

    /** Replaces the stored entry of the same tab (parentId) and subcategory (id), or adds it. */
    fun insertWardrobe(entry: WardrobeBean) {
        val list = wardrobeList
        val index = list.indexOfFirst { it.parentId == entry.parentId && it.id == entry.id }
        if (index == -1) list.add(entry) else list[index] = entry
        SpUtils.set(KEY, Gson().toJson(list))
    }
}
