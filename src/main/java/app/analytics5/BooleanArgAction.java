package app.analytics5;

public final class BooleanArgAction
implements fb.m_2.a_2 {
    public BooleanArgAction(k9.b_2.a_2 event, boolean flag) {}

    /**
     * Throws NullPointerException on a null listener; otherwise has no effect.
     */
    @Override
    public final void invoke(Object object) {
        ((k9.b_2)object).getClass();
    }
}
