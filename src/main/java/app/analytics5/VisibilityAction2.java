package app.analytics5;

public final class VisibilityAction2
implements fb.m_2.a_2 {
    public VisibilityAction2(k9.b_2.a_2 event, boolean flag) {}

    /**
     * Throws NullPointerException on a null listener; otherwise has no effect.
     */
    @Override
    public final void invoke(Object object) {
        ((k9.b_2)object).getClass();
    }
}
