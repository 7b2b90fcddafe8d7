package app.analytics5;

public final class NamedSwitchAction
implements fb.m_2.a_2 {
    public final int kind;

    public NamedSwitchAction(k9.b_2.a_2 event, String name, int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object object) {
        // Both branches only dereference the listener; the kind selects a path but the outcome is
        // identical.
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
