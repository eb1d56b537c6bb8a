package com.garrilix.nvbagetg.yeteixushx

import com.ewxyhahs.oieuexhasx.EERXFGAJXGZZ
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The stored wardrobe: one entry per tab and subcategory holding its pictures, as JSON in the settings. */
object EERXFGAJXGYP {
    private const val KEY = "wardrobeList"

    val wardrobeList: ArrayList<EERXFGAJXGYR>
        get() = Gson().fromJson(EERXFGAJXGZZ.getString(KEY, "[]"), object : TypeToken<ArrayList<EERXFGAJXGYR>>() {}.type)

    /** Replaces the stored entry of the same tab (parentId) and subcategory (id), or adds it. */
    fun insertWardrobe(entry: EERXFGAJXGYR) {
        val list = wardrobeList
        val index = list.indexOfFirst { it.parentId == entry.parentId && it.id == entry.id }
        if (index == -1) list.add(entry) else list[index] = entry
        EERXFGAJXGZZ.set(KEY, Gson().toJson(list))
    }
}
