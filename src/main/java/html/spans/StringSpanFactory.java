/*
 * Builds a ParsedText from a raw string.
 */
package html.spans;

public interface StringSpanFactory {
    ParsedText create(String str);
}
