package inv.feature.qualeno.impl.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * Only instruments is non-null and has no default, so JSON without it fails; the rest may be
 * absent or null.
 */
@JsonClass(generateAdapter = true)
data class QualeNoData(
    @JsonName(name = "title") val title : String?,
    @JsonName(name = "description") val description : String?,
    @JsonName(name = "img") val img : String?,
    @JsonName(name = "timeCreated") val timeCreated : String?,
    @JsonName(name = "disclaimer") val disclaimer : String?,
    @JsonName(name = "chips") val chips : List<Chip>?,
    @JsonName(name = "instruments") val instruments : List<Instrument>,
    @JsonName(name = "previewDescription") val previewDescription : String?,
)
