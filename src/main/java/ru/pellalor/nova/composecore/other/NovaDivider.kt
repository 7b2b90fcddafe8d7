/*
 * Draws one horizontal line across the full width of its canvas. The divider type sets the stroke
 * thickness, the color token and an optional dash pattern.
 */
package ru.pellalor.nova.composecore.other

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import divider.DividerStyle
import ru.pellalor.nova.composecore.theming.NovaTokens
import tokens.colorValue

/**
 * Разделитель.
 *
 * @param modifier дополнительные параметры.
 * @param type тип разделителя.
 *
 */
@Composable
public fun NovaDivider(
    modifier: Modifier = Modifier,
    type: DividerType = DividerType.Line,
) {
    // Thickness is converted from dp to pixels at the current density: Fat gives 8dp and the other
    // types 1dp, so density 2 yields 16px or 2px.
    val width = with(LocalDensity.current) {
        when (type) {
            DividerType.Fat -> 8.dp
            else -> 1.dp
        }.toPx()
    }
    val style = when (type) {
        DividerType.Line -> DividerStyle(
            pathEffect = null,
            width = width,
            color = NovaTokens.DividerThin.colorValue
        )
        // Dashes alternate 2px drawn and 8px gap, starting with no phase offset.
        DividerType.Dotted -> DividerStyle(
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(2f, 8f), 0f),
            width = width,
            color = NovaTokens.DividerFieldReadOnly.colorValue
        )
        DividerType.Fat -> DividerStyle(
            pathEffect = null,
            width = width,
            color = NovaTokens.DividerFat.colorValue
        )
    }
    Canvas(
        modifier = modifier,
    ) {
        // The stroke is centered on y = 0, so half of a Fat stroke lies above the canvas top edge.
        drawLine(
            color = style.color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = style.width,
            pathEffect = style.pathEffect
        )
    }
}
