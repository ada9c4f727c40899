/*
 * Wraps the nullable string array under the JSON "data" key, which is null when the key is absent.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class RelationshipStatusData(
    @SerializedName("data") var relationShipData: Array<String>? = null,
)
