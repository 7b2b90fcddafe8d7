/*
 * Applies a typeface span across the whole text, choosing the font from a numeric weight.
 */
package html.spans;

import android.content.Context;
import android.text.SpannableStringBuilder;

import ru.pellalor.nova.core.utils.FontEnum;

import text.spans.TypefaceMetricSpan;

import ui.common.FontLoader;

public final class FontWeightSpanApplier implements WeightSpanApplier {
    public final Context context;

    public FontWeightSpanApplier(Context context) {
        this.context = context;
    }

    @Override // html.spans.WeightSpanApplier
    public final void apply(SpannableStringBuilder spannableStringBuilder, int i) {
        // The first matching threshold wins: 800 and up is display bold, 600 to 799 semi bold, 500
        // to 599 medium, and lower is regular, so 700 gives semi bold.
        FontEnum fontEnum = i >= 800 ? FontEnum.SB_SANS_DISPLAY_BOLD : i >= 600 ? FontEnum.SB_SANS_SEMI_BOLD : i >= 500 ? FontEnum.SB_SANS_MEDIUM : FontEnum.SB_SANS_REGULAR;
        spannableStringBuilder.setSpan(new TypefaceMetricSpan(FontLoader.loadFont(this.context, fontEnum)), 0, spannableStringBuilder.length(), 33);
    }
}
