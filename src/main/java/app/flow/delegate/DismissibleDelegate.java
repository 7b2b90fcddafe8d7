/*
 * Implements Dismissible by forwarding both calls unchanged to a wrapped DismissibleState, adding
 * no logic of its own.
 */
package app.flow.delegate;

import chat.DismissibleState;

public final class DismissibleDelegate implements Dismissible {
    /**
     * Final, so the wrapped state is fixed for this delegate's lifetime.
     */
    public final DismissibleState delegate;

    public DismissibleDelegate(DismissibleState dismissibleState) {
        this.delegate = dismissibleState;
    }

    @Override // app.flow.delegate.Dismissible
    public final void dismiss() {
        this.delegate.dismiss();
    }

    @Override // app.flow.delegate.Dismissible
    public final boolean isVisible() {
        return this.delegate.isVisible();
    }
}
