package media.mp4;

import java.util.ArrayList;

import common.CharPredicate;
import common.CharSplitStrategy;
import common.TextSplitter;

public final class ElementParser {
    public static final TextSplitter COLON_PARSER;
    public static final TextSplitter STAR_PARSER;
    public final ArrayList items = new ArrayList();
    public int position;
    public int depth = 0;

    public static final class TimestampEntry {
        public final int index;
        public final long timeUs;

        /**
         * The argument order is time then index, the reverse of the field order.
         */
        public TimestampEntry(long j3, int i) {
            this.timeUs = j3;
            this.index = i;
        }
    }

    static {
        // Shared splitters, built once, that split on ':' and on '*'.
        CharPredicate.SingleChar col = new CharPredicate.SingleChar(':');
        COLON_PARSER = new TextSplitter(new CharSplitStrategy(col));
        CharPredicate.SingleChar star = new CharPredicate.SingleChar('*');
        STAR_PARSER = new TextSplitter(new CharSplitStrategy(star));
    }
}
