/*
 * Holds a regex for an HTML anchor tag, with group 1 capturing the link text.
 */
package ui.common;

import java.util.regex.Pattern;

public final class LinkPatterns {
    public static final Pattern ANCHOR_TAG_PATTERN = Pattern.compile("<a.*?>(.*?)</a>");
}
