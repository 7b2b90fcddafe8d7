package inv.feature.qualeno.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only instruments is non-null and has no default, so JSON without it fails; the rest may be
 * absent or null.
 */
@JsonClass(generateAdapter = true)
data class QualeNoData(
    @Json(name = "title") val title : String?,
    @Json(name = "description") val description : String?,
    @Json(name = "img") val img : String?,
    @Json(name = "timeCreated") val timeCreated : String?,
    @Json(name = "disclaimer") val disclaimer : String?,
    @Json(name = "chips") val chips : List<Chip>?,
    @Json(name = "instruments") val instruments : List<Instrument>,
    @Json(name = "previewDescription") val previewDescription : String?,
)
