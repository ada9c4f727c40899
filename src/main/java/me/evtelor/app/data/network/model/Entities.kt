/*
 * Holds a user's contact and identity fields as named in the JSON, with dob kept as a raw string;
 * Java serialization also needs Details and MobileNoDetails to be Serializable.
 */
package me.evtelor.app.data.network.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Entities(
    @SerializedName("email")
    var email: Details,
    @SerializedName("mobile")
    var mobile: MobileNoDetails,
    @SerializedName("username")
    var username: String,
    @SerializedName("fullName")
    var fullName: String,
    @SerializedName("dob")
    var dob: String
): Serializable
