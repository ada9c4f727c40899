package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * The property is named location, but the string given to b is "loc".
 */
data class Location (
    @b("loc")
    var location: Coord
)
