/*
 * Holds the shared display content of a library item as decoded from JSON: a required header, an
 * optional subheader, optional light and dark image links, required light and dark background
 * color strings, and a required Android deeplink. Each parameter's nullability sets whether
 * decoding accepts a missing or null value.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal class CommonContent(
    @Json(name = JSON_HEADER) val header: String,
    @Json(name = JSON_SUBHEADER) val subheader: String?,
    @Json(name = JSON_IMAGE_LINK_LIGHT) val imageLinkLight: String?,
    @Json(name = JSON_IMAGE_LINK_DARK) val imageLinkDark: String?,
    @Json(name = JSON_BACKGROUND_COLOR_LIGHT) val backgroundColorLight: String,
    @Json(name = JSON_BACKGROUND_COLOR_DARK) val backgroundColorDark: String,
    @Json(name = JSON_DEEPLINKANDROID) val deeplinkAndroid: String,
) {
    companion object {
        private const val JSON_HEADER = "header"
        private const val JSON_SUBHEADER = "subheader"
        private const val JSON_IMAGE_LINK_LIGHT = "imageLinkLight"
        private const val JSON_IMAGE_LINK_DARK = "imageLinkDark"
        private const val JSON_BACKGROUND_COLOR_LIGHT = "backgroundColorLight"
        private const val JSON_BACKGROUND_COLOR_DARK = "backgroundColorDark"
        private const val JSON_DEEPLINKANDROID = "deeplinkAndroid"
    }
}
