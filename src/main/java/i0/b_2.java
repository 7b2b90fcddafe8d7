/*
 * Supplies layout constants and two factory methods that build a_2 and
 * androidx.compose.material3.a_2 values. Each argument flagged in the bit mask i is filled from
 * c_2 tokens or the composer's color scheme. Both bodies run straight from composer.u to
 * composer.D with no early return.
 */
package i0;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import j0.c_2;

import compose.layout.k_2;

import z0.s_2;

public final class b_2 {
    public static final k_2 a = new k_2(24, 8, 24, 8);
    public static final float b;
    public static final float c;

    static {
        float f = 16;
        float f2 = 8;
        new k_2(f, f2, 24, f2);
        float f3 = 12;
        new k_2(f3, f2, f3, f2);
        b = 58;
        c = 40;
        float f4 = c_2.a;
    }

    // Each set bit of i replaces the matching parameter with its default.
    public static a_2 a(long j, long j2, androidx.compose.runtime.a_2 composer, int i) {
        long j3;
        long j4;
        composer.u(-339300779);
        if ((i & 1) != 0) {
            float f = c_2.a;
            j = ColorSchemeKt.a(ColorSchemeKeyTokens.Primary, composer);
        }
        // When bit 2 is clear, the second field is 0 rather than j2, because j2 is routed to the
        // third field.
        if ((i & 2) != 0) {
            j3 = ColorSchemeKt.a(c_2.h, composer);
        } else {
            j3 = 0;
        }
        long j5 = j2;
        // Example: i = 5 sets bits 1 and 4. The first field becomes the Primary color, the second
        // is 0, the third is s_2.c on c_2.c with 0.12f, and the fourth is 0.
        if ((i & 4) != 0) {
            j5 = s_2.c(ColorSchemeKt.a(c_2.c, composer), 0.12f);
        }
        if ((i & 8) != 0) {
            j4 = s_2.c(ColorSchemeKt.a(c_2.e, composer), 0.38f);
        } else {
            j4 = 0;
        }
        Function3 function3 = ComposerKt.a;
        a_2 colors = new a_2(j, j3, j5, j4);
        composer.D();
        return colors;
    }

    /**
     * Bits 1, 2, 4, 8 and 16 swap f through f5 for c_2.a, c_2.i, c_2.f, c_2.g and c_2.d. For
     * example, i = 16 keeps the first four floats and replaces only f5.
     */
    public static androidx.compose.material3.a_2 b(float f, float f2, float f3, float f4, float f5, androidx.compose.runtime.a_2 composer, int i) {
        float f6;
        float f7;
        float f8;
        float f9;
        float f10;
        composer.u(1827791191);
        if ((i & 1) != 0) {
            f6 = c_2.a;
        } else {
            f6 = f;
        }
        if ((i & 2) != 0) {
            f7 = c_2.i;
        } else {
            f7 = f2;
        }
        if ((i & 4) != 0) {
            f8 = c_2.f;
        } else {
            f8 = f3;
        }
        if ((i & 8) != 0) {
            f9 = c_2.g;
        } else {
            f9 = f4;
        }
        if ((i & 16) != 0) {
            f10 = c_2.d;
        } else {
            f10 = f5;
        }
        Function3 function3 = ComposerKt.a;
        androidx.compose.material3.a_2 elevation = new androidx.compose.material3.a_2(f6, f7, f8, f9, f10);
        composer.D();
        return elevation;
    }
}
