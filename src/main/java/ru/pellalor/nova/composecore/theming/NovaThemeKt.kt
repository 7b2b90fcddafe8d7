/*
 * Resolves a color-token provider into colors and gradients for the current Android context, then
 * hands them to content as composition locals, together with the text appearance, the Nova ripple
 * theme, a remembered ripple indication and the default shimmer theme. The text appearance
 * defaults to the value already in LocalTextAppearance, so a nested NovaTheme keeps the outer one
 * unless a new one is passed.
 */
package ru.pellalor.nova.composecore.theming

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import app.theme2.ColorTokenProvider
import app.theme2.NovaRippleTheme
import novatheme.NovaTextAppearance
import ru.pellalor.nova.composecore.shimmer.LocalShimmerTheme
import ru.pellalor.nova.composecore.shimmer.defaultShimmerTheme
import ru.pellalor.nova.composecore.theming.gradient.LocalGradientTokens

@Suppress("DEPRECATION_ERROR")
@Composable
fun NovaTheme(
    colorTokens: ColorTokenProvider,
    textAppearance: NovaTextAppearance = LocalTextAppearance.current,
    content: @Composable () -> Unit,
) {
    // Both token lookups run in the composable body without remember, so each recomposition of
    // NovaTheme calls them again.
    CompositionLocalProvider(
        LocalTokens provides colorTokens.getColors(LocalContext.current),
        LocalGradientTokens provides colorTokens.getGradients(LocalContext.current),
        LocalTextAppearance provides textAppearance,
        LocalRippleTheme provides NovaRippleTheme.instance,
        LocalIndication provides rememberRipple(),
        LocalShimmerTheme provides defaultShimmerTheme
    ) {
        content()
    }
}
