/*
 * Extends the core constraint State with the layout direction, packed constraints, a density for
 * turning Dp into pixels, a list of pending actions, a dirty flag and a set of visited entries; it
 * starts dirty with both collections empty.
 */
package constraint.state;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.constraintlayout.core.state.State;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import unit.ConstraintsKt;
import unit.Density;
import unit.Dp;

public final class ConstraintScopeState extends State {

    public LayoutDirection layoutDirection;
    public long constraints;
    public final Density density;
    public final ArrayList pendingActions;
    public boolean dirty;
    public final LinkedHashSet visited;

    public ConstraintScopeState(Density density) {
        this.density = density;
        this.constraints = ConstraintsKt.createConstraints(0, 0, 15);
        this.pendingActions = new ArrayList();
        this.dirty = true;
        this.visited = new LinkedHashSet();
    }

    // Converts a Dp dimension to pixels
    @Override
    public final int b(Object it) {
        // The argument must be a Dp; anything else fails the cast with a ClassCastException, and
        // the rounding is done by the density.
        Dp dp = (Dp) it;
        float value = dp.value;
        return density.roundToPx(value);
    }

}
