/*
 * Composite screen that carries only a type string, read from JSON key type.
 */
package inv.feature.melmero.impl.data.api.dto.screens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeScreen

@JsonClass(generateAdapter = true)
data class OrderTypeScreen(
    @Json(name = "type") val type: String
) : CompositeScreen
