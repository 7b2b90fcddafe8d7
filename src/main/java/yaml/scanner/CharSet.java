package yaml.scanner;

import java.util.Arrays;

public final class CharSet {
    public static final CharSet BREAKS = new CharSet("");
    public static final CharSet BLANKS;
    public static final CharSet SPACES;
    public static final CharSet SEPARATORS;
    public static final CharSet TERMINATORS;
    public static final CharSet INDICATORS;
    public static final CharSet WORD_CHARS;
    public final boolean[] asciiMask = new boolean[128];
    public String extraChars;
    public boolean hasExtra;

    static {
        new CharSet("");
        BLANKS = new CharSet("");
        SPACES = new CharSet("");
        SEPARATORS = new CharSet("");
        TERMINATORS = new CharSet("");
        INDICATORS = new CharSet("");
        WORD_CHARS = new CharSet("abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-_");
    }

    public CharSet(String chars) {
        this.hasExtra = false;
        Arrays.fill(this.asciiMask, false);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < chars.length()) {
            int cp = chars.codePointAt(i);
            if (cp < 128) {
                this.asciiMask[cp] = true;
            } else {
                sb.appendCodePoint(cp);
            }
            i++;
        }
        if (sb.length() > 0) {
            this.hasExtra = true;
            this.extraChars = sb.toString();
        }
    }

    public final boolean contains(int cp) {
        return cp < 128 ? this.asciiMask[cp] : this.hasExtra && this.extraChars.indexOf(cp, 0) != -1;
    }

    public final boolean excludes(int cp) {
        return !contains(cp);
    }

    public final boolean containsOrIn(int cp, String chars) {
        return contains(cp) || chars.indexOf(cp, 0) != -1;
    }
}
