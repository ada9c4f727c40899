/*
 * Credentials pair in which username maps to the JSON key "entity", not "username".
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class User(
  @SerializedName("entity") val username: String,
  @SerializedName("password") val password: String,
)
