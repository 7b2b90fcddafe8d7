/*
 * Describes one size dimension of a constraint widget, which apply writes onto a ConstraintWidget.
 * The size is either a sentinel object compared by identity, or a fixed value held in value when
 * valueObject is null, bounded by min and max. isWeighted switches apply from setting a dimension
 * behaviour to setting a match-constraint style with the fixed weight of 1. apply only reads the
 * public fields and changes only the widget.
 */
package constraint.state2;

public final class ConstraintDimension {
    /**
     * Each sentinel is a distinct Object, recognised in apply only by reference comparison.
     */
    public static final java.lang.Object SENTINEL_NONE = new java.lang.Object();

    public static final java.lang.Object SENTINEL_WRAP = new java.lang.Object();

    public static final java.lang.Object SENTINEL_SPREAD = new java.lang.Object();

    public static final java.lang.Object SENTINEL_MATCH = new java.lang.Object();

    public static final java.lang.Object SENTINEL_CONSTRAINT = new java.lang.Object();

    public final float weight = 1.0F;

    public int min = 0;

    /**
     * Integer.MAX_VALUE means no maximum: apply sets a maximum width or height only when max is
     * below it.
     */
    public int max = java.lang.Integer.MAX_VALUE;

    public int value = 0;

    /**
     * Defaults to wrap content; null instead means the fixed size stored in value.
     */
    public java.lang.Object valueObject = constraint.state2.ConstraintDimension.SENTINEL_WRAP;

    public boolean isWeighted = false;

    public ConstraintDimension() {
        super();
    }

    public ConstraintDimension(java.lang.Object value) {
        super();
        this.valueObject = value;
    }

    /**
     * The constructor's NONE is overwritten with WRAP at once, and WRAP is not an Integer, so the
     * result always has valueObject WRAP and value 0.
     */
    public static constraint.state2.ConstraintDimension createDefault() {
        java.lang.Object value = constraint.state2.ConstraintDimension.SENTINEL_WRAP;
        constraint.state2.ConstraintDimension result = new constraint.state2.ConstraintDimension(constraint.state2.ConstraintDimension.SENTINEL_NONE);
        result.valueObject = value;
        if (result.valueObject instanceof java.lang.Integer) {
            result.value = ((java.lang.Integer) (result.valueObject));
            result.valueObject = null;
        }
        return result;
    }

    public void apply(androidx.constraintlayout.core.widgets.ConstraintWidget widget, int orientation) {
        // 0 is the horizontal orientation
        if (orientation == 0) {
            if (isWeighted) {
                widget.setHorizontalDimensionBehaviour(androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT);
                // The match style code comes from valueObject: WRAP gives 1, CONSTRAINT keeps 2,
                // and any other value, including MATCH or null, gives 0; for example a weighted
                // WRAP dimension calls setHorizontalMatchStyle(1, min, max, 1.0).
                int useRatio = 2;
                if (valueObject == constraint.state2.ConstraintDimension.SENTINEL_WRAP) {
                    useRatio = 1;
                } else if (valueObject != constraint.state2.ConstraintDimension.SENTINEL_CONSTRAINT) {
                    useRatio = 0;
                }
                widget.setHorizontalMatchStyle(useRatio, min, max, weight);
            } else {
                // A minimum is written only when positive, so the default 0 leaves the widget's
                // minimum as it is.
                if (min > 0) {
                    if (min < 0) {
                        widget.setMinWidth(0);
                    } else {
                        widget.setMinWidth(min);
                    }
                }
                if (max < java.lang.Integer.MAX_VALUE) {
                    widget.setMaxWidth(max);
                }
                // Only WRAP, MATCH and null change the behaviour; NONE, SPREAD or CONSTRAINT here
                // leave the widget's current behaviour in place.
                if (valueObject == constraint.state2.ConstraintDimension.SENTINEL_WRAP) {
                    widget.setHorizontalDimensionBehaviour(androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.WRAP_CONTENT);
                } else if (valueObject == constraint.state2.ConstraintDimension.SENTINEL_MATCH) {
                    widget.setHorizontalDimensionBehaviour(androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.MATCH_PARENT);
                } else if (valueObject == null) {
                    // The behaviour becomes FIXED before the width is written from value; for
                    // example value 48 gives a fixed width of 48.
                    widget.setHorizontalDimensionBehaviour(androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.FIXED);
                    widget.setWidth(value);
                }
            }
        } else {
            // Any orientation other than 0, not only 1, takes this vertical branch, which mirrors
            // the horizontal one with height setters.
            if (isWeighted) {
                widget.setVerticalDimensionBehaviour(androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT);
                int useRatio = 2;
                if (valueObject == constraint.state2.ConstraintDimension.SENTINEL_WRAP) {
                    useRatio = 1;
                } else if (valueObject != constraint.state2.ConstraintDimension.SENTINEL_CONSTRAINT) {
                    useRatio = 0;
                }
                widget.setVerticalMatchStyle(useRatio, min, max, weight);
            } else {
                if (min > 0) {
                    if (min < 0) {
                        widget.setMinHeight(0);
                    } else {
                        widget.setMinHeight(min);
                    }
                }
                if (max < java.lang.Integer.MAX_VALUE) {
                    widget.setMaxHeight(max);
                }
                if (valueObject == constraint.state2.ConstraintDimension.SENTINEL_WRAP) {
                    widget.setVerticalDimensionBehaviour(androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.WRAP_CONTENT);
                } else if (valueObject == constraint.state2.ConstraintDimension.SENTINEL_MATCH) {
                    widget.setVerticalDimensionBehaviour(androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.MATCH_PARENT);
                } else if (valueObject == null) {
                    widget.setVerticalDimensionBehaviour(androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.FIXED);
                    widget.setHeight(value);
                }
            }
        }
    }
}
