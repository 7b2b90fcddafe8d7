/*
 * Bundles nullable style attributes; @JvmField exposes each to Java as a public field without
 * getters.
 */
package app.geometry

import inv.feature.sbercmsservice.api.domain.models.style.Fill

data class Style(
    @JvmField val styleId: String?,
    @JvmField
    val backgroundColor: String?,
    @JvmField
    val fill: Fill?,
    @JvmField
    val gradient: Gradient?,
    @JvmField
    val shadow: Shadow?
)
