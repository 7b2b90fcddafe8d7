/*
 * Reads an X.500 name in its RFC 2253 string form by moving one shared cursor, pos, over chars.
 * nextAT returns the next attribute type, records its bounds in keywordStart and keywordEnd, and
 * leaves pos on the value. nextChar is called with pos on a backslash and decodes that escape,
 * using readHexByte for hex pairs and UTF-8 sequences. The constructor does not fill chars, so it
 * must hold the characters of dn before any of these methods runs. Structural errors throw
 * IllegalStateException, while bad UTF-8 inside an escape gives '?'.
 */
package app.net.tls2;

import javax.security.auth.x500.X500Principal;

public final class DistinguishedNameParser {
    /**
     * Scanned in place by every method, with length as its bound, so it must match dn character
     * for character.
     */
    public char[] chars;
    public final String dn;
    /**
     * keywordStart and keywordEnd bound the last attribute type found by nextAT; the end is
     * exclusive.
     */
    public int keywordEnd;
    public int keywordStart;
    public final int length;
    /**
     * The cursor all methods share and advance, so each call continues where the previous one
     * stopped.
     */
    public int pos;
    public int savedPos;

    public DistinguishedNameParser(X500Principal x500Principal) {
        this.dn = x500Principal.getName("RFC2253");
        // length is taken once from dn and is the bound every index check uses.
        this.length = this.dn.length();
    }

    // Decodes the two hex digits starting at position into one byte value.
    public int readHexByte(int position) {
        int next = position + 1;
        // Both digits must lie inside the string, so a pair starting at the last index throws.
        if (next >= this.length) {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        }
        int high = this.chars[position];
        if (high >= 48 && high <= 57) {
            high -= 48;
        } else if (high >= 97 && high <= 102) {
            high -= 87;
        } else if (high < 65 || high > 70) {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        } else {
            high -= 55;
        }
        int low = this.chars[next];
        if (low >= 48 && low <= 57) {
            low -= 48;
        } else if (low >= 97 && low <= 102) {
            low -= 87;
        } else if (low < 65 || low > 70) {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        } else {
            low -= 55;
        }
        // For example, '4' (52) gives 4 and 'F' (70) gives 15, so (4 << 4) + 15 = 79; lowercase a
        // to f subtract 87 and uppercase A to F subtract 55 to reach 10 to 15.
        return (high << 4) + low;
    }

    // Reads an escaped character: either a special character or a hex-encoded UTF-8 sequence.
    public char nextChar() {
        // On entry pos is on the backslash. It is moved to the escaped character, and a backslash
        // at the end of the DN throws.
        int position = this.pos + 1;
        this.pos = position;
        int end = this.length;
        if (position == end) {
            throw new IllegalStateException("Unexpected end of DN: " + this.dn);
        }
        char[] chars = this.chars;
        char c = chars[position];
        // Characters in this check and in the two switches below are escaped literals; they are
        // returned as they are, with pos left on them.
        if (c != ' ' && c != '%' && c != '\\' && c != '_' && c != '\"' && c != '#') {
            switch (c) {
                case '*':
                case '+':
                case ',':
                    break;
                default:
                    switch (c) {
                        case ';':
                        case '<':
                        case '=':
                        case '>':
                            break;
                        default:
                            // Anything else must be a hex pair; after decoding, pos sits on the
                            // second digit.
                            int value = readHexByte(position);
                            this.pos++;
                            if (value < 128) {
                                return (char) value;
                            }
                            // Bytes 128 to 191 are continuation bytes, and 248 and above start no
                            // sequence handled here, so both give '?'.
                            if (value < 192 || value > 247) {
                                return '?';
                            }
                            int count;
                            // The lead byte sets how many continuation pairs follow and how many
                            // of its low bits carry data: 192 to 223 gives 1 pair and 5 bits, 224
                            // to 239 gives 2 and 4, and 240 to 247 gives 3 and 3.
                            if (value <= 223) {
                                count = 1;
                                value &= 31;
                            } else if (value <= 239) {
                                value &= 15;
                                count = 2;
                            } else {
                                value &= 7;
                                count = 3;
                            }
                            // Each continuation must be its own backslash-escaped pair whose byte
                            // has the form 10xxxxxx, and its low 6 bits are shifted in. For
                            // example, \C3\A9 gives 195 & 31 = 3, then (3 << 6) + (169 & 63) =
                            // 233.
                            for (int index = 0; index < count; index++) {
                                int next = this.pos + 1;
                                this.pos = next;
                                if (next == end || chars[next] != '\\') {
                                    // A missing backslash or the end of the DN yields '?', with
                                    // pos left on that position.
                                    return '?';
                                }
                                next++;
                                this.pos = next;
                                int continuation = readHexByte(next);
                                this.pos++;
                                if ((continuation & 192) != 128) {
                                    return '?';
                                }
                                value = (value << 6) + (continuation & 63);
                            }
                            return (char) value;
                    }
            }
        }
        return c;
    }

    /**
     * Returns null when only spaces remain; otherwise leaves pos on the first non-space character
     * after the '='.
     */
    public String nextAT() {
        while (true) {
            int position = this.pos;
            if (position >= this.length || this.chars[position] != ' ') {
                break;
            }
            this.pos = position + 1;
        }
        int start = this.pos;
        if (start == this.length) {
            return null;
        }
        this.keywordStart = start;
        this.pos = start + 1;
        while (true) {
            int position = this.pos;
            if (position >= this.length) {
                break;
            }
            if (this.chars[position] == '=' || this.chars[position] == ' ') {
                break;
            }
            this.pos = position + 1;
        }
        int end = this.pos;
        // Reaching the end before '=' or a space means the type has no value, so it throws.
        if (end >= this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.dn);
        }
        this.keywordEnd = end;
        // Spaces between the type and '=' are skipped, and an '=' is then required.
        if (this.chars[end] == ' ') {
            while (true) {
                int position = this.pos;
                if (position >= this.length) {
                    break;
                }
                if (this.chars[position] == '=' || this.chars[position] != ' ') {
                    break;
                }
                this.pos = position + 1;
            }
            if (this.chars[this.pos] != '=' || this.pos == this.length) {
                throw new IllegalStateException("Unexpected end of DN: " + this.dn);
            }
        }
        // Steps past '=' and any spaces so the caller starts reading the value at pos.
        this.pos++;
        while (true) {
            int position = this.pos;
            if (position >= this.length || this.chars[position] != ' ') {
                break;
            }
            this.pos = position + 1;
        }
        int keywordEnd = this.keywordEnd;
        int keywordStart = this.keywordStart;
        // Strips an "OID." prefix from the attribute type.
        if (keywordEnd - keywordStart > 4) {
            char[] chars = this.chars;
            if (chars[keywordStart + 3] == '.' && ((chars[keywordStart] == 'O' || chars[keywordStart] == 'o') && ((chars[keywordStart + 1] == 'I' || chars[keywordStart + 1] == 'i') && (chars[keywordStart + 2] == 'D' || chars[keywordStart + 2] == 'd')))) {
                this.keywordStart = keywordStart + 4;
            }
        }
        int offset = this.keywordStart;
        // Because keywordEnd is exclusive, the returned type excludes the '=' or space that ended
        // the scan.
        return new String(this.chars, offset, keywordEnd - offset);
    }
}
