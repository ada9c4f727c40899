package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Body of PUT profile/v1/me, under the keys of the profile details that it updates.
 */
data class BioRequest(
    @SerializedName("bio") val bio: String?,
    @SerializedName("languages") val languages: String?,
    @SerializedName("hometown") val hometown: String?,
    @SerializedName("school") val university: String?,
    @SerializedName("work") val work: String?,
    @SerializedName("relationshipPreference") val relationship: String?,
    @SerializedName("link") val link: String?,
)
