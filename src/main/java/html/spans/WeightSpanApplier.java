package html.spans;

import android.text.SpannableStringBuilder;

/**
 * Sets a typeface on a builder from a numeric font weight.
 */
public interface WeightSpanApplier {
    void apply(SpannableStringBuilder spannableStringBuilder, int i);
}
