/*
 * Draws a fixed-size circular placeholder that always runs the shimmer effect. The caller's
 * modifier comes first in the chain, so any size it sets bounds the 36 dp applied afterwards.
 */
package ru.pellalor.nova.composecore.shimmer

import androidx.compose.ui.geometry.Size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.activity.s_2

private val defaultSize = Size(100f, 100f)

/**
 * Заглушка иконки с шиммер-анимацией.
 *
 * @param modifier [Modifier]
 */
@Composable
fun ShimmerableIcon(
    modifier: Modifier = Modifier,
) {
    // Clip comes before shimmer, so whatever shimmer draws stays inside the circle.
    Box(
        modifier = modifier
            .size(36.dp)
            .clip(CircleShape)
            .shimmer(isVisible = true,),
    )
}
