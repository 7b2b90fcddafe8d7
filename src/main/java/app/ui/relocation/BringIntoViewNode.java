/*
 * Compose modifier node base that remembers the coordinates passed to t and the RectRequester read
 * from a modifier local in A. It also keeps a fixed default requester given at construction.
 * attachedCoordinates exposes the stored coordinates only when their i() check passes.
 */
package app.ui.relocation;

import androidx.compose.foundation.relocation.BringIntoViewKt;
import androidx.compose.ui.node.NodeCoordinator;

import compose.modifier.h_2;
import compose.modifier.u_2;

import compose.modifier.local.d_2;
import compose.modifier.local.g_2;

public abstract class BringIntoViewNode implements d_2, u_2 {
    public final RectRequester defaultRequester;

    public RectRequester requester;

    public h_2 coordinates;

    public BringIntoViewNode(ViewRectRequester defaultRequester) {
        this.defaultRequester = defaultRequester;
    }

    @Override
    public final void A(g_2 scope) {
        // The field is overwritten with whatever the scope returns for BringIntoViewKt.a. It stays
        // null until this callback has run.
        requester = (RectRequester) scope.b(BringIntoViewKt.a);
    }

    public final h_2 attachedCoordinates() {
        h_2 tmp = coordinates;
        // Returns null both before any coordinates arrive and when i() on them is false.
        if (tmp == null || !tmp.i()) {
            return null;
        }
        return tmp;
    }

    @Override
    public final void t(NodeCoordinator coordinates) {
        this.coordinates = coordinates;
    }
}
