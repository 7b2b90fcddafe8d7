/*
 * Concrete BringIntoViewNode whose default requester must be a ViewRectRequester. It adds no
 * behaviour of its own.
 */
package app.ui.relocation;

public final class RequesterNode extends BringIntoViewNode {

    public RequesterNode(ViewRectRequester requester) {
        super(requester);
    }
}
