/*
 * Holds a tag together with a list of actions to run against a ConstraintScopeState; the list
 * passed in is stored as is, not copied.
 */
package constraint.state;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConstraintDeclarations {
    public final Object tag;

    public final List<Function1<ConstraintScopeState, Unit>> actions;

    public ConstraintDeclarations(ArrayList actions, Object tag) {
        this.tag = tag;
        this.actions = actions;
    }

}
