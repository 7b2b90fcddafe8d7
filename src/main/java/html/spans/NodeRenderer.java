package html.spans;

import android.text.SpannableStringBuilder;

import java.util.Map;

import org.jsoup.nodes.i_2;

public interface NodeRenderer {
    SpannableStringBuilder render(i_2 node, Map map, String str, boolean z);
}
