/*
 * Turns a three-argument callback (a Boolean, then latitude and longitude as nullable Doubles)
 * into a searchNearby fallback request for the given supids.
 */
package me.evtelor.app.views.home

import timber.log.Timber

class SearchFallbackCallback(private val activity: MainActivity, private val supid: List<String>) :
	(Any?, Any?, Any?) -> Any {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
		p1 as Boolean
		val location = Pair<Double?, Double?>(p2 as Double?, p3 as Double?)

		// A missing or zero coordinate falls back to 360
		val latitude = location.first?.toFloat()?.takeIf { it != 0f } ?: 360f
		val longitude = location.second?.toFloat()?.takeIf { it != 0f } ?: 360f
		Timber.tag("FallbackDebug").d("Fallback API started Size ${activity.fallbackSize}")


		activity.searchNearby(
			supids = supid,
			latitude = latitude,
			longitude = longitude
		)
		return Unit
	}
}
