/*
 * Holds one instrument's descriptive fields as required strings, lotSize included, so no numeric
 * parsing happens here; @JvmField exposes each one as a plain Java field without getters.
 */
package inv.feature.velnotro.impl.data.models.common.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroInstrument(
    @Json(name = "isin")
    @JvmField
    val isin: String,
    @Json(name = "name")
    @JvmField
    val name: String,
    @Json(name = "classCode")
    @JvmField
    val classCode: String,
    @Json(name = "id")
    @JvmField
    val id: String,
    @Json(name = "logoUrlSmall")
    @JvmField
    val logoUrlSmall: String,
    @Json(name = "lotSize")
    @JvmField
    val lotSize: String,
    @Json(name = "companyName")
    @JvmField
    val companyName: String,
)
