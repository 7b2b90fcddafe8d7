/*
 * Wraps a layout whose root is a single TextView. Binding needs no child lookups, only a null
 * check and a cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code item_no_search_result}: the root is the message text.
 */
public final class ItemNoSearchResultBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public ItemNoSearchResultBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoSearchResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to the parent only when asked, so the parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_no_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoSearchResultBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is the parameter name. A root that is
    // not a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemNoSearchResultBinding((TextView) rootView);
  }
}
