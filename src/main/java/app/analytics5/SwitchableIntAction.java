package app.analytics5;

public final class SwitchableIntAction
implements fb.m_2.a_2 {
    public final int kind;

    public SwitchableIntAction(k9.b_2.a_2 event, int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object object) {
        // Both branches only dereference the listener, so every kind acts alike and fails only
        // when the listener is null.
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
