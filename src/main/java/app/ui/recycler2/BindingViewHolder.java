/*
 * Adapts LifecycleViewHolder so callers can bind an untyped object that is forwarded to the typed
 * bind.
 */
package app.ui.recycler2;

import android.view.View;

public abstract class BindingViewHolder<ViewModel> extends LifecycleViewHolder<ViewModel, Object> {
    public BindingViewHolder(View view) {
        super(view);
    }

    @Override // app.ui.recycler2.LifecycleViewHolder
    public final void bindObject(Object obj) {
        // The cast is unchecked; an object of the wrong type fails with ClassCastException once it
        // reaches a subclass's bind.
        bind((ViewModel) obj);
    }
}
