package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Body of PUT profile/v1/password.
 */
data class ChangePassword(
    @SerializedName("currentPassword") val currentPassword: String,
    @SerializedName("newPassword") val newPassword: String,
)
