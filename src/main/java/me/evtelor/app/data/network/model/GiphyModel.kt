package me.evtelor.app.data.network.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as b

/**
 * copy() is shallow, so a copied GiphyModel shares the same giphyDataList instance.
 */
data class GiphyModel(
        @b("data")
        var giphyDataList: ArrayList<GiphyData>,
        @b("pagination")
        var pagination: GiphyPagination
)
