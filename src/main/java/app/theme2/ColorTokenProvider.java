package app.theme2;

import android.content.Context;

import androidx.compose.ui.graphics.Color;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import ru.pellalor.nova.composecore.theming.NovaTokens;
import ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens;

/**
 * Provides maps of color and gradient tokens.
 */
public interface ColorTokenProvider {
    Map<NovaTokens, Color> getColors(Context context);

    /**
     * Each gradient token maps to an ordered list of Float and Color pairs rather than to a
     * single color.
     */
    Map<NovaGradientTokens, List<Pair<Float, Color>>> getGradients(Context context);
}
