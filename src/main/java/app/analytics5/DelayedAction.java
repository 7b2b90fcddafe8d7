package app.analytics5;

public final class DelayedAction
implements fb.m_2.a_2 {
    public final int kind;
    public final k9.b_2.a_2 primary;
    public final int secondary;
    public final long time;

    public DelayedAction(k9.b_2.a_2 event, int count, long time, long otherTime, int kind) {
        this.kind = kind;
        this.primary = event;
        this.secondary = count;
        this.time = time;
    }

    @Override
    public final void invoke(Object object) {
        // Kind 0 does nothing beyond a null check; any other kind passes the event, the count and
        // the first time to e.
        switch (this.kind) {
            case 0: {
                ((k9.b_2)object).getClass();
                return;
            }
            default: {
                long time = this.time;
                ((k9.b_2)object).e(this.primary, this.secondary, time);
                return;
            }
        }
    }
}
