/*
 * Reads font size and color from a style map. It falls back to 15 and opaque black when a key is
 * absent or its value fails to parse, and logs each parse failure under the SberCmsService tag.
 */
package html.spans;

import android.graphics.Color;

import java.util.Map;

import logging.Logger2;
import logging.Logger;

public final class StyleAttributeParser {
    public static final int parseFontSize(Map<String, String> map) {
        Number number = 15;
        try {
            String str = map.get("font-size");
            if (str != null) {
                // Only plain integers parse: "18" gives 18, while "18px" throws
                // NumberFormatException and 15 is returned.
                number = Integer.parseInt(str);
            }
        } catch (NumberFormatException e) {
            Logger2.Broadcaster logger = Logger2.root;
            logger.explicitTag.set("SberCmsService");
            logger.error("Unable to parse font-size value! Using default (\"" + number + "sp\")");
        } catch (IllegalArgumentException e) {
            Logger2.Broadcaster logger = Logger2.root;
            logger.explicitTag.set("SberCmsService");
            logger.error("Unable to parse COLOR font-size value! Using default (\"" + number + "sp\")");
        }
        return number.intValue();
    }

    public static final int parseColor(Map<String, String> map) {
        // opaque black
        Number number = -16777216;
        try {
            String str = map.get("color");
            if (str != null) {
                // A malformed hex such as "#ZZZZZZ" throws NumberFormatException and an unknown
                // color name throws IllegalArgumentException; both keep the default.
                number = Color.parseColor(str);
            }
        } catch (NumberFormatException e) {
            Logger2.Broadcaster logger = Logger2.root;
            logger.explicitTag.set("SberCmsService");
            logger.error("Unable to parse color value! Using default (\"" + number + "sp\")");
        } catch (IllegalArgumentException e) {
            Logger2.Broadcaster logger = Logger2.root;
            logger.explicitTag.set("SberCmsService");
            logger.error("Unable to parse COLOR color value! Using default (\"" + number + "sp\")");
        }
        return number.intValue();
    }
}
