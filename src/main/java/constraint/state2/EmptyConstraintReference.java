package constraint.state2;

/**
 * A no-op constraint reference that has no widget.
 */
public final class EmptyConstraintReference extends androidx.constraintlayout.core.state.ConstraintReference {
    protected EmptyConstraintReference() {
        // No state is passed; getConstraintWidget then returns null, so callers must check before using the widget.
        super(null);
    }

    @java.lang.Override
    public androidx.constraintlayout.core.widgets.ConstraintWidget getConstraintWidget() {
        return null;
    }

    @java.lang.Override
    public void apply() {
        // Does nothing, so applying this reference never changes any widget.
        return;
    }
}
