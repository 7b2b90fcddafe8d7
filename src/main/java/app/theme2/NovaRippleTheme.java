/*
 * Supplies a Compose ripple theme whose color and alpha both come from the Nova BackgroundTap
 * token, read through the Composer handed to each call. One shared instance is exposed, and each
 * method wraps its token read in a replaceable group that it opens and closes itself.
 */
package app.theme2;

import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.currency3.UiFeatureHelpers;

import app.graphics.ColorUtils;

import kotlin.jvm.functions.Function3;

import androidx.compose.material.ripple.RippleAlpha;
import ripple.RippleTheme;

import ru.pellalor.nova.composecore.theming.NovaTokens;

/**
 * Ripple theme based on the Nova tap background color.
 */
public final class NovaRippleTheme implements RippleTheme {
    public static final NovaRippleTheme instance = new NovaRippleTheme();

    @Override
    public final long a(Composer composer) {
        // The start and end calls must stay paired, so the result is held in a local and returned
        // only after the group is closed.
        composer.startReplaceableGroup(-2031837969);
        final long ripple = UiFeatureHelpers.getNovaColor(NovaTokens.BackgroundTap, composer);
        composer.endReplaceableGroup();
        return ripple;
    }

    @Override
    public final RippleAlpha b(Composer composer) {
        composer.startReplaceableGroup(-471406796);
        // light background colors get the other alpha set than dark ones
        RippleAlpha rippleAlpha = ColorUtils.luminance(UiFeatureHelpers.getNovaColor(NovaTokens.BackgroundTap, composer)) > (double) 0.5f ? RippleTheme.LightAlpha : RippleTheme.DarkAlpha;
        composer.endReplaceableGroup();
        return rippleAlpha;
    }
}
