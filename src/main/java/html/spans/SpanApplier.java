/*
 * Adds spans to a text builder based on a string value.
 */
package html.spans;

import android.text.SpannableStringBuilder;

public interface SpanApplier {
    void apply(SpannableStringBuilder spannableStringBuilder, String str);
}
