/*
 * Casts the callback argument to k9.b_2 and calls its t method with the int stored at
 * construction, and a null argument throws at getClass before t runs.
 */
package app.analytics5;

public final class IndexedTaskAction
implements fb.m_2.a_2 {
    public final int value;

    public IndexedTaskAction(int value, com.google.android.exoplayer2.x_2.d_2 firstInfo, com.google.android.exoplayer2.x_2.d_2 secondInfo, k9.b_2.a_2 event) {
        this.value = value;
    }

    @Override
    public final void invoke(Object object) {
        k9.b_2 listener = (k9.b_2)object;
        listener.getClass();
        listener.t(this.value);
    }
}
