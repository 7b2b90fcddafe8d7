/*
 * Pairs one reference with four anchors made from it, two of type Anchor and two of type Poolable,
 * each built once in the constructor and kept in a final field.
 */
package constraint.state;

public final class AnchorSet {
    public final Object reference;

    public final GetSelectionQuery.Anchor leftAnchor;

    public final GetSelectionQuery.Poolable centerXAnchor;

    public final GetSelectionQuery.Anchor rightAnchor;

    public final GetSelectionQuery.Poolable bottomAnchor;

    public AnchorSet(Integer reference) {
        this.reference = reference;
        // Each anchor gets the same reference plus its own index: -2, 0, -1 and 1, so no two
        // anchors here share an index.
        GetSelectionQuery.Anchor leftAnchor = new GetSelectionQuery.Anchor(reference, -2);
        GetSelectionQuery.Poolable centerXAnchor = new GetSelectionQuery.Poolable(reference, 0);
        GetSelectionQuery.Anchor rightAnchor = new GetSelectionQuery.Anchor(reference, -1);
        GetSelectionQuery.Poolable bottomAnchor = new GetSelectionQuery.Poolable(reference, 1);
        this.leftAnchor = leftAnchor;
        this.centerXAnchor = centerXAnchor;
        this.rightAnchor = rightAnchor;
        this.bottomAnchor = bottomAnchor;
    }

}
