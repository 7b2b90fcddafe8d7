package app.geometry

import inv.feature.sbercmsservice.api.domain.models.style.Fill

/**
 * Every part is optional, and any combination of them may be null.
 */
data class Style(
    @JvmField val styleId: String?,
    val backgroundColor: String?,
    val fill: Fill?,
    val gradient: Gradient?,
    val shadow: Shadow?
)
