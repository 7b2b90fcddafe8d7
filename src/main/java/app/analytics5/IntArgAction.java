package app.analytics5;

public final class IntArgAction
implements fb.m_2.a_2 {
    public IntArgAction(k9.b_2.a_2 event, int value) {}

    /**
     * Throws NullPointerException on a null listener; otherwise has no effect.
     */
    @Override
    public final void invoke(Object object) {
        ((k9.b_2)object).getClass();
    }
}
