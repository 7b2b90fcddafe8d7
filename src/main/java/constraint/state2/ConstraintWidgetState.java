/*
 * Snapshot of a widget's edges, baseline, centre, pivot, rotation, scale and named custom values,
 * with every float starting as NaN. The copy constructor duplicates widget, type and flags and
 * then hands the rest to copyFrom.
 */
package constraint.state2;

public final class ConstraintWidgetState {
    public androidx.constraintlayout.core.widgets.ConstraintWidget widget = null;

    public int type = 0;

    public int flags = 0;

    public float left = java.lang.Float.NaN;

    public float top = java.lang.Float.NaN;

    public float right = java.lang.Float.NaN;

    public float bottom = java.lang.Float.NaN;

    public float baseline = java.lang.Float.NaN;

    public float centerX = java.lang.Float.NaN;

    public float centerY = java.lang.Float.NaN;

    public float pivotX = java.lang.Float.NaN;

    public float pivotY = java.lang.Float.NaN;

    public float rotation = java.lang.Float.NaN;

    public float scale = java.lang.Float.NaN;

    /**
     * The map is final: copyFrom empties and refills this same instance rather than replacing it.
     */
    public final java.util.HashMap<java.lang.String, app.ui.semantics.SemanticsValue> customValues = new java.util.HashMap<>();

    public ConstraintWidgetState() {
        super();
    }

    public ConstraintWidgetState(androidx.constraintlayout.core.widgets.ConstraintWidget widget) {
        super();
        this.widget = widget;
    }

    public ConstraintWidgetState(constraint.state2.ConstraintWidgetState state) {
        super();
        this.widget = state.widget;
        this.type = state.type;
        this.flags = state.flags;
        copyFrom(state);
    }

    /**
     * Leaves widget, type and flags untouched; only the eleven floats and the custom values are
     * replaced.
     */
    public final void copyFrom(constraint.state2.ConstraintWidgetState currentState) {
        left = currentState.left;
        top = currentState.top;
        right = currentState.right;
        bottom = currentState.bottom;
        baseline = currentState.baseline;
        centerX = currentState.centerX;
        centerY = currentState.centerY;
        pivotX = currentState.pivotX;
        pivotY = currentState.pivotY;
        rotation = currentState.rotation;
        scale = currentState.scale;
        // The map is cleared, then refilled with a new SemanticsValue built from each source entry
        // and keyed by its name rather than the source key; two entries with the same name leave
        // only the last one iterated.
        customValues.clear();
        for (app.ui.semantics.SemanticsValue value : currentState.customValues.values()) {
            customValues.put(value.name, new app.ui.semantics.SemanticsValue(value));
        }
    }
}
