/*
 * Each b() call returns a new one-element p9.h_2 array holding a new z9.c_2, and invoke only casts
 * its argument to k9.b_2.
 */
package app.analytics5;

public final class ExtractorsProvider
implements fb.m_2.a_2,
p9.l_2 {
    public ExtractorsProvider(int value, k9.b_2.a_2 event, boolean flag) {}

    @Override
    public p9.h_2[] b() {
        p9.h_2[] arrh_2 = new p9.h_2[]{new z9.c_2()};
        return arrh_2;
    }

    @Override
    public void invoke(Object object) {
        ((k9.b_2)object).getClass();
    }
}
