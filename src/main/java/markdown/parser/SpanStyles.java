/*
 * Maps the style names color and strikethrough to integer codes, held in a mutable HashMap.
 */
package markdown.parser;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SpanStyles {

    public static final HashMap<String, Integer> STYLE_CODES = MapsKt.hashMapOf(TuplesKt.to("color", 2), TuplesKt.to("strikethrough", 1));
}
