/*
 * Holds one decoded JSON object in which every field is a nullable string or list except
 * instruments, which must be present. @JsonClass makes Moshi use the generated
 * QualeNoDataJsonAdapter instead of reflection.
 */
package inv.feature.qualeno.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class QualeNoData(
    @JvmField @Json(name = "title") val title : String?,
    @JvmField @Json(name = "description") val description : String?,
    @JvmField @Json(name = "img") val img : String?,
    @JvmField @Json(name = "timeCreated") val timeCreated : String?,
    @JvmField @Json(name = "disclaimer") val disclaimer : String?,
    @JvmField @Json(name = "chips") val chips : List<Chip>?,
    @JvmField @Json(name = "instruments") val instruments : List<Instrument>,
    @JvmField @Json(name = "previewDescription") val previewDescription : String?,
)
