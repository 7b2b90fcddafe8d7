/*
 * Shared range of lowercase Latin letters from a through z, both ends inclusive.
 */
package markdown.parser;

import kotlin.ranges.CharRange;

public final class LatinLetters {

    public static final CharRange LETTERS;

    static {
        LETTERS = new CharRange('a', 'z');
    }
}
