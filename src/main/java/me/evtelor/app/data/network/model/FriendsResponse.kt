/*
 * Response envelope pairing a FriendItems payload under data with an error string.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class FriendsResponse(

	@SerializedName("data")
	val data: FriendItems,

	@SerializedName("error")
	val error: String
)
