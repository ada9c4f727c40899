package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * The Kotlin name tiles differs from its "photos" key; order is kept.
 */
data class PhotoTiles(
    @b("photos")
    val tiles: ArrayList<Int>
)
