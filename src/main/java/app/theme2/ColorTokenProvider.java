package app.theme2;

import android.content.Context;

import graphics.ColorStyle;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import ru.pellalor.nova.composecore.theming.NovaTokens;
import ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens;

/**
 * Provides maps of color and gradient tokens.
 */
public interface ColorTokenProvider {
    Map<NovaTokens, ColorStyle> getColors(Context context);

    /**
     * Each gradient token maps to an ordered list of Float and ColorStyle pairs rather than to a
     * single color.
     */
    Map<NovaGradientTokens, List<Pair<Float, ColorStyle>>> getGradients(Context context);
}
