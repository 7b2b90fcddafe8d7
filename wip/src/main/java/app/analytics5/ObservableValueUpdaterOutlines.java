package app.analytics5;

/**
 * Moved unchanged out of ObservableValueUpdater (app/analytics5/ObservableValueUpdater.java): its
 * role as fb.m_2.a_2 (an analytics callback over k9.b_2; both exist nowhere), so that the date
 * field's mask updater could join the build. It goes back when those types compile.
 */
final class ObservableValueUpdaterOutlines
implements fb.m_2.a_2 {

    @Override
    public final void invoke(Object object) {
        ((k9.b_2)object).getClass();
    }
}
