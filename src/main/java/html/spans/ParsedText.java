package html.spans;

/**
 * Styled text parsed from CMS HTML, and whether any part of it is a link that reacts to taps.
 */
public final class ParsedText {
    public final CharSequence text;
    public final boolean clickable;

    public ParsedText(CharSequence text, boolean clickable) {
        this.text = text;
        this.clickable = clickable;
    }
}
