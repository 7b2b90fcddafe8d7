/*
 * Renders a jsoup text node into styled text using a map, a string and a flag.
 */
package html.spans;

import android.text.SpannableStringBuilder;

import java.util.Map;

import org.jsoup.nodes.TextNode;

public interface NodeRenderer {
    SpannableStringBuilder render(TextNode node, Map<String, String> map, String str, boolean z);
}
