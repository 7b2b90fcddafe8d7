package app.analytics5;

public final class TimedAction
implements fb.m_2.a_2 {
    public TimedAction(k9.b_2.a_2 event, String name, long firstTime, long secondTime) {}

    /**
     * Throws NullPointerException on a null listener; otherwise has no effect.
     */
    @Override
    public final void invoke(Object object) {
        ((k9.b_2)object).getClass();
    }
}
