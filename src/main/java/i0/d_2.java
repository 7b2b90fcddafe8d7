/*
 * Builds three f0_2 values once at class load. b and c share one l_2(0.6f) instance, while a uses
 * r_2.a_6.
 */
package i0;

import app.motion.f0_2;
import app.motion.l_2;
import app.motion.r_2;

public final class d_2 {
    public static final f0_2<f2.e> a;
    public static final f0_2<f2.e> b;
    public static final f0_2<f2.e> c;

    static {
        l_2 easing = new l_2(0.6f);
        a = new f0_2<f2.e>(120, r_2.a_6, 2);
        b = new f0_2<f2.e>(150, easing, 2);
        c = new f0_2<f2.e>(120, easing, 2);
    }
}
