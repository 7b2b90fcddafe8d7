package inv.feature.market.main.composite.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required: null or absent values fail parsing.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionData(

	@Json(name = "socketNamespace")
	val socketNamespace: String,

	@Json(name = "socketEvent")
	val socketEvent: String
)
