/*
 * Holds one order record read from JSON, where the keys typeClassification, shortName and urlLogo
 * feed type, name and logoUrl; only logoUrl is nullable.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpoShowOrderData(
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "ticker")
    val ticker: String,
    @Json(name = "typeClassification")
    val type: String,
    @Json(name = "shortName")
    val name: String,
    @Json(name = "urlLogo")
    val logoUrl: String?,
    @Json(name = "status")
    val status: IpoShowOrderStatus,
    @Json(name = "attributes")
    val attributes: IpoShowOrderAttributes,
)
