/*
 * Wraps a function from ConstraintScopeState to ConstraintDimension so it can be passed wherever
 * the c_2 interface is expected.
 */
package constraint.state;

import constraint.state2.ConstraintDimension;

import kotlin.jvm.functions.Function1;

public final class ConstraintBlockWrapper implements androidx.constraintlayout.compose.c_2 {
    public final Function1<ConstraintScopeState, ConstraintDimension> block;

    public ConstraintBlockWrapper(Function1<? super ConstraintScopeState, ? extends ConstraintDimension> block) {
        // The cast narrows the wildcard function type to the exact type of the field.
        this.block = (Function1)block;
    }
}
