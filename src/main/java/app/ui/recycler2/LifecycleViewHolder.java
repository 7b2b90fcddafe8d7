/*
 * Makes a RecyclerView view holder its own LifecycleOwner, backed by one LifecycleRegistry created
 * with the holder and returned by every getLifecycle call. Nothing here moves the registry between
 * states, so any state change has to come from code using lifecycleRegistry.
 */
package app.ui.recycler2;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LifecycleViewHolder<ViewModel, Payload> extends RecyclerView.ViewHolder implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry;

    public LifecycleViewHolder(View view) {
        super(view);
        this.lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * Typed binding entry point; bindObject is the untyped one, and BindingViewHolder routes it
     * here.
     */
    public abstract void bind(ViewModel viewmodel);

    public abstract void bindObject(Object obj);
}
