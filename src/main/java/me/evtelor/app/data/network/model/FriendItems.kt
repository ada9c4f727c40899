package me.evtelor.app.data.network.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as b

/**
 * The property is named item but its annotation says "items"; nextCursor is a non-null String.
 */
data class FriendItems(

	@b("items")
	val item: ArrayList<Profile>,

	@b("nextCursor")
	val nextCursor: String
)
