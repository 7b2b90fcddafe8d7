/*
 * Read-only property delegate that builds a fragment's view binding on first read and caches it.
 * It then registers a BindingReleaser observer, given this delegate and the view lifecycle.
 * getValue casts the owner to Fragment, and requireView throws if no view exists.
 */
package app.clicks2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import inv.coreui.view.BindingReleaser;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ViewBindingDelegate<T extends androidx.viewbinding.ViewBinding> implements ReadOnlyProperty<Object, T> {
    public final Function1<View, T> bindingFactory;
    public T binding;

    public ViewBindingDelegate(Function1<? super View, ? extends T> bindingFactory) {
        this.bindingFactory = (Function1<View, T>) bindingFactory;
    }

    public final T getBinding(Fragment fragment) {
        T tCache = binding;
        if (tCache != null) {
            return tCache;
        }
        // Uses the view lifecycle owner rather than the fragment, so the cache follows the view's
        // lifetime, which can end while the fragment lives on.
        final Lifecycle lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
        final Function1<View, T> function1 = bindingFactory;
        View viewRequireView = fragment.requireView();
        T tInvoke = function1.invoke(viewRequireView);
        // A binding created after the view lifecycle is destroyed is returned without caching.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return tInvoke;
        }
        // Caching goes together with registering the observer on that same lifecycle, so each
        // cached binding has one attached releaser.
        this.binding = tInvoke;
        lifecycle.addObserver(new BindingReleaser<>(
                (ViewBindingDelegate<androidx.viewbinding.ViewBinding>) (ViewBindingDelegate) this, lifecycle));
        return tInvoke;
    }

    @Override
    public final T getValue(Object thisRef, KProperty<?> property) {
        return getBinding((Fragment) thisRef);
    }
}
