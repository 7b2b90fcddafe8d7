/*
 * Registration handle pairing a RectScroller with a RequesterNode. On dispose, it passes the node
 * to m on the scroller's field a.
 */
package app.ui.relocation;

import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl;

import snapshot.o_2;

public final class RequesterRegistration implements o_2 {
    public final RectScroller requester;

    public final RequesterNode node;

    /**
     * The requester must be a BringIntoViewRequesterImpl, because dispose casts it.
     */
    public RequesterRegistration(RectScroller requester, RequesterNode node) {
        this.requester = requester;
        this.node = node;
    }

    @Override
    public final void dispose() {
        ((BringIntoViewRequesterImpl)requester).a.m(node);
    }
}
