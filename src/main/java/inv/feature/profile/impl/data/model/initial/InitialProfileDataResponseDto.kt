/*
 * Holds the initial profile response: the account items, read from the JSON key pages, optional
 * error texts, and the initial screen as a composite response that Moshi reads with its own
 * adapter.
 */
package inv.feature.profile.impl.data.model.initial

import inv.library.composite.model.CompositeResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitialProfileDataResponseDto(
    @Json(name = "pages") val accountItems: List<ProfileAccountItemDto>,
    @Json(name = "errorTexts") val errorTexts: List<ProfileInitialErrorTextDto>?,
    @Json(name = "initialScreen") val initialScreen: CompositeResponse,
)
