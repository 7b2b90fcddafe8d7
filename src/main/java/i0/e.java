/*
 * Re-exposes five j0.f_2 values under new names in a shuffled order: a is b, b is e, c is d, d is
 * c, and e is a.
 */
package i0;

public final class e {
    public static final d0.f_2 a;
    public static final d0.f_2 b;
    public static final d0.f_2 c;
    public static final d0.f_2 d;
    public static final d0.f_2 e;

    static {
        d0.f_2 shape = j0.f_2.b;
        a = shape;
        d0.f_2 shape2 = j0.f_2.e;
        b = shape2;
        d0.f_2 shape3 = j0.f_2.d;
        c = shape3;
        d0.f_2 shape4 = j0.f_2.c;
        d = shape4;
        d0.f_2 shape5 = j0.f_2.a;
        e = shape5;
    }
}
