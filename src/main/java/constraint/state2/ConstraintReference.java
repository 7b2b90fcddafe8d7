package constraint.state2;

/**
 * A reference to a [ConstraintWidget].
 *
 */
public interface ConstraintReference {
    /**
     * The key of the ConstraintReference
     */
    public java.lang.Object getKey();

    /**
     * The widget this reference stands for.
     */
    public androidx.constraintlayout.core.widgets.ConstraintWidget getConstraintWidget();

    public void apply();

    public void attach(androidx.constraintlayout.core.widgets.d_2 container);

    public void reset();
}
