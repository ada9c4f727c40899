/*
 * Groups the list of reasons that belong to one named report category.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class ReportData (
    @SerializedName("category") val category: String,
    @SerializedName("reasons") val reasons : ArrayList<Reason>
)
