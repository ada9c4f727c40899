/*
 * Wraps the items array of CountryCode entries in the mutable property item.
 */
package me.evtelor.app.data.network.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class Item(

	@SerializedName("items")
	var item: ArrayList<CountryCode>
)
