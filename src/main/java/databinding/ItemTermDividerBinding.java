/*
 * Wraps a layout whose root is the whole divider. The binding holds only that view, with no cast
 * and no child lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code item_term_divider}: the root is the divider.
 */
public final class ItemTermDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ItemTermDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTermDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTermDividerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A true attachToParent then adds the view to parent, which must
    // not be null in that case.
    View root = inflater.inflate(R.layout.item_term_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTermDividerBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. Any View type is accepted, since the root is stored as a
    // plain View.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemTermDividerBinding(rootView);
  }
}
