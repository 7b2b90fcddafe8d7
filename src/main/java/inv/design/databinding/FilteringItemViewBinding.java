/*
 * Wraps the inflated filtering_item_view layout so callers get its LinearLayout root typed. Both
 * inflate overloads end in bind, which only casts the root and looks up no child views.
 */
package inv.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code filtering_item_view}.
 */
public final class FilteringItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FilteringItemViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilteringItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilteringItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root takes layout params from parent when one is
    // given. It is added to parent only when attachToParent asks, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.filtering_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilteringItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new FilteringItemViewBinding((LinearLayout) rootView);
  }
}
