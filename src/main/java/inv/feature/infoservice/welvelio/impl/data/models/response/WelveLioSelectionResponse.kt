package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import pg.g_2
import pg.h_2

/**
 * Both fields may be null, so callers must handle a missing ideas list as well as an empty one.
 */
@Keep
@h_2(generateAdapter = true)
data class WelveLioSelectionResponse(
    @g_2(name = "title") val title: String?,
    @g_2(name = "ideas") val ideas: List<WelveLioSelectionItemResponse>?
) {

    companion object {
        @JvmField
        internal val FAKE = WelveLioSelectionResponse(
            title = "fakeTitle",
            ideas = listOf(WelveLioSelectionItemResponse.FAKE)
        )
    }
}
