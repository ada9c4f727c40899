package me.evtelor.app.data.network.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b

/**
 * Java serialization of this class also needs Details and MobileNoDetails to be Serializable, or
 * writing it throws NotSerializableException.
 */
data class Entities(
    @b("email")
    var email: Details,
    @b("mobile")
    var mobile: MobileNoDetails,
    @b("username")
    var username: String,
    @b("fullName")
    var fullName: String,
    @b("dob")
    var dob: String
): Serializable
