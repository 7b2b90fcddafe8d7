package html.spans;

import android.text.SpannableStringBuilder;

import java.util.Map;

import org.jsoup.nodes.Element;

/**
 * Applies one element's formatting to the builder, using the supplied map.
 */
public interface TagHandler {
    void handleTag(Element element, SpannableStringBuilder spannableStringBuilder, Map<String, String> map);
}
