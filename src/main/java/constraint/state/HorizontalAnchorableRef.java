/*
 * Adds a reference object to a horizontal anchorable; the index and the state list go straight to
 * the base class.
 */
package constraint.state;

import androidx.constraintlayout.compose.BaseHorizontalAnchorable;

import java.util.ArrayList;

public final class HorizontalAnchorableRef extends BaseHorizontalAnchorable {
    public final Object reference;

    public HorizontalAnchorableRef(int index, Object reference, ArrayList state) {
        super(state, index);
        this.reference = reference;
    }
}
