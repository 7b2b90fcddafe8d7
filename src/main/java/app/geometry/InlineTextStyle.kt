/*
 * Pairs a text style with a range given by start and length.
 */
package app.geometry

import inv.feature.sbercmsservice.api.domain.models.style.TextStyle

data class InlineTextStyle(
    val rangeStart: Int,
    val rangeLength: Int,
    val textStyle: TextStyle
)
