/*
 * Binds the header layout, whose only held view is its CoordinatorLayout root. bind rejects null
 * with a NullPointerException and then casts the root, so a root of another class fails there with
 * a ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code header}.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private HeaderBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Explicit check because this binding has no child lookup that would fail first on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookups: the binding exposes only the root.
    return new HeaderBinding((CoordinatorLayout) rootView);
  }
}
