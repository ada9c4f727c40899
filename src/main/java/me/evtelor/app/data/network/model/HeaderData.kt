/*
 * Maps response header entries, each under its header name and holding an array of strings; as
 * array properties, equals and hashCode compare them by identity, not content.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class HeaderData(
    @SerializedName("content-type")
    val contentType: Array<String>,
    @SerializedName("x-amz-meta-src")
    val metaSrc : Array<String>,
    @SerializedName("x-amz-meta-uid")
    val uid : Array<String>
                      )
