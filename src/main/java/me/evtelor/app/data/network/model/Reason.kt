/*
 * Holds one report reason read from JSON, plus a local isChecked flag that defaults to false.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class Reason(
    @SerializedName("reason") val reason : String,
    @SerializedName("id") val id : Int,
    var isChecked : Boolean = false
)
