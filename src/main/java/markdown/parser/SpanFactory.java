/*
 * Turns a SpannableString into a styled SpannableStringBuilder, with a Context available to the
 * implementation.
 */
package markdown.parser;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

public interface SpanFactory {
    SpannableStringBuilder buildStyledText(Context context, SpannableString text);
}
