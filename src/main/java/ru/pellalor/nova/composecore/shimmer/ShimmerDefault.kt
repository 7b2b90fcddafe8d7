package ru.pellalor.nova.composecore.shimmer

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Kotlin form of ShimmerKt2.shimmerDefault: a shimmer over the whole width (square 1), aligned to
 * the start, with no corner radius given, the default intensity and the animation on.
 */
fun Modifier.shimmerDefault(shimmerOn: Boolean, square: Float = 1f): Modifier = composed {
    ShimmerModifierLambda(null, shimmerOn, Float.NaN, square, ShimmerAlign.Start, 10f, true)(this)
}

/**
 * Kotlin form of ShimmerKt2.shimmer with the defaults of its mask: a start-aligned shimmer of
 * [square] of the width while [isVisible].
 */
fun Modifier.shimmer(isVisible: Boolean, square: Float = 1f): Modifier = composed {
    ShimmerModifierLambda(null, isVisible, Float.NaN, square, ShimmerAlign.Start, 10f, true)(this)
}
