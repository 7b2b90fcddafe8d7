/*
 * Holds four long fields with value equality. equals checks a, b, c and d in that order through
 * s_2.d and stops at the first pair that fails.
 */
package i0;

import kotlin.ULong;

import z0.s_2;

public final class a_2 {
    public final long a;
    public final long b;
    public final long c;
    public final long d;

    public a_2(long j, long j2, long j3, long j4) {
        this.a = j;
        this.b = j2;
        this.c = j3;
        this.d = j4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) obj;
        if (!s_2.d(this.a, other.a)) {
            return false;
        }
        if (!s_2.d(this.b, other.b)) {
            return false;
        }
        if (!s_2.d(this.c, other.c)) {
            return false;
        }
        return s_2.d(this.d, other.d);
    }

    @Override
    public final int hashCode() {
        int h = s_2.h;
        // b and d go through ULong.hashCode_impl, while a and c are folded by XOR of their high
        // and low 32 bits. The partial results are then combined with the multiplier 31.
        return ULong.hashCode_impl(this.d) + (((((ULong.hashCode_impl(this.b) + (((int) (this.a ^ (this.a >>> 32))) * 31)) * 31) + ((int) (this.c ^ (this.c >>> 32)))) * 31));
    }
}
