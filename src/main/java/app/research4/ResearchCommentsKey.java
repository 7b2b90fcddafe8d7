/*
 * Immutable page key holding a limit and an offset, with value equality so keys with the same pair
 * compare and hash alike.
 */
package app.research4;

import app.util.TextUtils2;

import page.PageKey;

public final class ResearchCommentsKey implements PageKey {
    public final int limit;
    public final int offset;

    public ResearchCommentsKey(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test rejects null and other key types, such as a ResearchDailyKey with
        // the same numbers.
        if (!(o instanceof ResearchCommentsKey)) {
            return false;
        }
        app.research4.ResearchCommentsKey other = (app.research4.ResearchCommentsKey) o;
        if (this.limit != other.limit) {
            return false;
        }
        return this.offset == other.offset;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as limit * 31 + offset; for example, limit 10 and offset 20 give
        // 330.
        return (Integer.hashCode(this.limit) * 31) + Integer.hashCode(this.offset);
    }

    @Override
    public final java.lang.String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("ResearchCommentsKey(limit=");
        sb.append(this.limit);
        sb.append(", offset=");
        return TextUtils2.appendIntString(sb, this.offset, ")");
    }
}
