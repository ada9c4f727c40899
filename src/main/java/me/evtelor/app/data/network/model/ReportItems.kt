/*
 * Wraps the list of report categories found under the JSON "items" key.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class ReportItems (
    @SerializedName("items") val items: ArrayList<ReportData>
)
