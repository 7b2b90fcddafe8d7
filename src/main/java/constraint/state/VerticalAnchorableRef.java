/*
 * Vertical counterpart of the horizontal reference: keeps a reference object and passes the index
 * and state list to the base class.
 */
package constraint.state;

import androidx.constraintlayout.compose.BaseVerticalAnchorable;

import java.util.ArrayList;

public final class VerticalAnchorableRef extends BaseVerticalAnchorable {
    public final Object reference;

    public VerticalAnchorableRef(int index, Object reference, ArrayList state) {
        super(state, index);
        this.reference = reference;
    }
}
