/*
 * Supplies the default tween spec used to fade content alpha on each change of the Boolean shimmer
 * transition.
 */
package ru.pellalor.nova.composecore.shimmer

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal val ContentAlphaLambda: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    tween()
}
