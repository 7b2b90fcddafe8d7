/*
 * Holds two Guava splitters, built once at class load, that split on ':' and on '*', plus mutable
 * parse state: a list, a position and a depth starting at zero. TimestampEntry pairs a time value
 * with an index.
 */
package media.mp4;

import java.util.ArrayList;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;

public final class ElementParser {
    public static final Splitter COLON_PARSER;
    public static final Splitter STAR_PARSER;
    public final ArrayList items = new ArrayList();
    public int position;
    public int depth = 0;

    public static final class TimestampEntry {
        public final int index;
        public final long timeUs;

        public TimestampEntry(long j3, int i) {
            this.timeUs = j3;
            this.index = i;
        }
    }

    static {
        CharMatcher col = CharMatcher.is(':');
        COLON_PARSER = Splitter.on(col);
        CharMatcher star = CharMatcher.is('*');
        STAR_PARSER = Splitter.on(star);
    }
}
