/*
 * Page key for a limit and offset pair, compared and hashed by value so equal pairs can be used as
 * the same lookup key.
 */
package app.research4;

import app.util.TextUtils2;

import page.PageKey;

public final class ResearchDailyKey implements PageKey {
    public final int limit;
    public final int offset;

    public ResearchDailyKey(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // A ResearchCommentsKey with identical fields is still unequal here, since only this exact
        // type passes, and null fails too.
        if (!(o instanceof ResearchDailyKey)) {
            return false;
        }
        app.research4.ResearchDailyKey other = (app.research4.ResearchDailyKey) o;
        if (this.limit != other.limit) {
            return false;
        }
        return this.offset == other.offset;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * limit + offset: limit 42 and offset 0 give 1302.
        return (Integer.hashCode(this.limit) * 31) + Integer.hashCode(this.offset);
    }

    @Override
    public final java.lang.String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("ResearchDailyKey(limit=");
        sb.append(this.limit);
        sb.append(", offset=");
        return TextUtils2.appendIntString(sb, this.offset, ")");
    }
}
