/*
 * Builds the shimmer modifier for a composable. A Boolean transition follows isShimmering and
 * yields opposite placeholder and content alphas. A launched effect starts or stops the effect
 * animation whenever the flag changes, and a remembered animation state receives both alphas on
 * each recomposition. Without a passed config, a remembered default config is used.
 */
package ru.pellalor.nova.composecore.shimmer

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import config.rememberShimmerConfig
import app.shimmer.ShimmerAnimationState
import app.shimmer.ShimmerConfig
import app.shimmer.ShimmerModifier

internal class ShimmerModifierLambda(
    private val state: ShimmerConfig?,
    private val isShimmering: Boolean,
    private val cornerRadius: Float,
    private val height: Float,
    private val align: ShimmerAlign,
    private val intensity: Float,
    private val isAnimated: Boolean
) {

    @Composable
    operator fun invoke(base: Modifier): Modifier {
        // The transition state is created once from the first flag value. Assigning targetState on
        // every recomposition makes the transition animate toward the current flag.
        val data = remember { MutableTransitionState(isShimmering) }
        data.targetState = isShimmering
        val transition = updateTransition(data)

        // Placeholder alpha heads to 1 while shimmering as content alpha heads to 0, so the two
        // cross-fade.
        val placeholderAlpha by transition.animateFloat(transitionSpec = PlaceholderAlphaLambda) {
            if (it) 1f else 0f
        }

        val contentAlpha by transition.animateFloat(transitionSpec = ContentAlphaLambda) {
            if (it) 0f else 1f
        }

        val shimmerModifierState = state ?: rememberShimmerConfig()

        LaunchedEffect(isShimmering) {
            runShimmerAnimation(
                /* Устанавливает, происходит ли в данный момент эффект блика */
                isShimmering = isShimmering,
                modifierState = shimmerModifierState
            )
        }
        val widthPx = with(LocalDensity.current) { shimmerModifierState.theme.shimmerWidth.toPx() }
        val theme = shimmerModifierState.theme
        // Ключи запоминания: радиус, поворот, высота и выравнивание
        val shimmerState = remember(cornerRadius.dp, theme.rotation, height, align) {
            ShimmerAnimationState(
                widthPx,
                height,
                intensity,
                isAnimated,
                align,
                theme.rotation
            )
        }

        // The alphas are written into the existing state instead of being used as keys. This lets
        // the cached modifier below stay the same while the fade progresses.
        shimmerState.fadeOutAlpha.value = contentAlpha
        shimmerState.fadeInAlpha.value = placeholderAlpha

        return remember(shimmerState, shimmerModifierState) {
            ShimmerModifier(
                /* Состояние блика */
                shimmerState,
                shimmerModifierState.effect
            )
        }
    }
}
