package inv.feature.market.main.composite.data.model

import com.squareup.moshi.Json

/**
 * Only title is required; background, image and link may be null.
 */
data class Preview(

	@Json(name = "title")
	val title: String,

	@Json(name = "background")
	val background: Background?,

	@Json(name = "image")
	val image: Image?,

	@Json(name = "link")
	val link: Link?
)
