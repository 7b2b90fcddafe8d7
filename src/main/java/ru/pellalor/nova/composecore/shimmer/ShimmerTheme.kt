/*
 * Builds the default shimmer settings and exposes them through a static composition local, so
 * readers of LocalShimmerTheme get defaultShimmerTheme unless a provider above them supplies
 * another. The default animation repeats a linear 2000 ms tween that waits 600 ms, restarting from
 * the beginning on every cycle. The same cycle can use three colour tokens, three fractions and
 * 700.dp.
 */
package ru.pellalor.nova.composecore.shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.staticCompositionLocalOf
import ru.pellalor.nova.composecore.theming.NovaTokens
import androidx.compose.ui.unit.dp
import shimmer.ShimmerTheme

/**
 * Дефолтная тема шиммера.
 */
internal val defaultShimmerTheme = ShimmerTheme(
    InfiniteRepeatableSpec(
        animation = TweenSpec(
            durationMillis = 2_000,
            delay = 600,
            easing = LinearEasing,
        ),
        repeatMode = RepeatMode.Restart,
        initialStartOffset = StartOffset(0),
    ),
    listOf(NovaTokens.ShimmerPrimary, NovaTokens.ShimmerSparkPrimary, NovaTokens.ShimmerPrimary),
    listOf(0.25f, 0.5f, 0.75f),
    700.dp,
)

/**
 * Being static, a change of the provided value recomposes the whole providing subtree, not only
 * the composables that read it.
 */
internal val LocalShimmerTheme = staticCompositionLocalOf { defaultShimmerTheme }
