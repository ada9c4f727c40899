/*
 * Top-level report options: data.items lists categories, and each category lists its Reason
 * entries.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class ReportOptions (
    @SerializedName("data") val data : ReportItems
)
