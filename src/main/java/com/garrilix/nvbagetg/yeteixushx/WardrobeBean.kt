/*
 * The same class serves as entry, picture and header; only the fields used by its role carry
 * meaning.
 */
package com.garrilix.nvbagetg.yeteixushx

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A wardrobe entry. As a subcategory: id, name, parentId = its tab, and its pictures in wardrobes.
 * As a picture: url, grandparentId = its tab, parentId = its subcategory. As a header of
 * CategorySectionAdapter: name and isHeader.
 */
class WardrobeBean(
    var id: Int = 0,
    var name: String = "",
    var url: String = "",
    var parentId: Int = 0,
) : SectionEntity {
    var grandparentId = 0
    /**
     * Each bean gets its own empty list; subcategory entries hold their pictures here.
     */
    var wardrobes: MutableList<WardrobeBean> = mutableListOf()
    override var isHeader = false
}
