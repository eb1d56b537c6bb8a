package com.garrilix.nvbagetg.rwwxhahhw

/** A note's picture: one of the app's mipmaps. */
class PictureBean(val iconId: Int)
