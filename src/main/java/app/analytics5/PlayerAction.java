package app.analytics5;

public final class PlayerAction
implements fb.m_2.a_2 {
    public PlayerAction(k9.b_2.a_2 event, com.google.android.exoplayer2.r_2 item, int value) {}

    /**
     * Throws NullPointerException on a null listener; otherwise has no effect.
     */
    @Override
    public final void invoke(Object object) {
        ((k9.b_2)object).getClass();
    }
}
