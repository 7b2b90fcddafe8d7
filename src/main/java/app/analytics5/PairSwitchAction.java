package app.analytics5;

public final class PairSwitchAction
implements fb.m_2.a_2 {
    public final int kind;

    public PairSwitchAction(k9.b_2.a_2 event, int value, int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object object) {
        // Both branches only dereference the listener, so the kind changes nothing but the path
        // taken.
        switch (this.kind) {
            case 0: {
                ((k9.b_2)object).getClass();
                return;
            }
            default: {
                ((k9.b_2)object).getClass();
                return;
            }
        }
    }
}
