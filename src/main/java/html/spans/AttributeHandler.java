/*
 * Callback run per attribute entry, with a map, the text builder, a string and a flag.
 */
package html.spans;

import android.text.SpannableStringBuilder;

import java.util.Map;

public interface AttributeHandler {
    void onAttribute(Map<String, String> map, SpannableStringBuilder spannableStringBuilder, String str, Map.Entry<String, String> entry, boolean z);
}
