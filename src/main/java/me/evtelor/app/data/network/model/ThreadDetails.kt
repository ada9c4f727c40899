/*
 * Holds a thread's numeric id and its text content, both mutable.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class ThreadDetails(
    @SerializedName("id") var id : Int,
    @SerializedName("content") var content : String
)
