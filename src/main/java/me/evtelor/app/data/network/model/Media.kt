package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * id and url are non-null vals, so a Media cannot be changed after it is created.
 */
data class Media (
    @b("id")
    val id: Int,
    @b("url")
    val url: URL
)
