package config

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import app.currency3.UiFeatureHelpers
import app.shimmer.ShimmerConfig
import app.shimmer.ShimmerTheme
import ru.pellalor.nova.composecore.shimmer.LocalShimmerTheme
import ru.pellalor.nova.composecore.shimmer.ShimmerEffect
import ru.pellalor.nova.composecore.shimmer.ShimmerType

/**
 * The shimmer config of the current theme: the effect takes the theme's spec, blend mode,
 * rotation, token colors, colour stops and width in pixels.
 */
@Composable
fun rememberShimmerConfig(
    theme: ShimmerTheme = LocalShimmerTheme.current,
    type: ShimmerType = ShimmerType.Universal,
): ShimmerConfig {
    val colors = theme.shaderTokens.map { UiFeatureHelpers.getNovaColor(it) }
    val widthPx = with(LocalDensity.current) { theme.shimmerWidth.toPx() }
    val effect = remember(theme, colors, widthPx) {
        ShimmerEffect(theme.animationSpec, theme.blendMode, theme.rotation, colors, theme.shaderColorStops, widthPx)
    }
    return remember(theme, effect, type) { ShimmerConfig(theme, effect, type) }
}
