/*
 * Binds the filter row layout: inflate builds the view, and bind looks up the title and count
 * children, failing at once when either is absent.
 */
package app.binding.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code filtering_item_view}: one filter row with its title and the
 * selected value or count.
 */
public final class FilteringItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView titleView;

  public final TextView countView;

  private FilteringItemBinding(LinearLayout root, TextView titleView, TextView countView) {
    this.root = root;
    this.titleView = titleView;
    this.countView = countView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FilteringItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with the parent but without attaching, so its layout params come from the
   * parent; it is added by hand only when attachToParent is true, which needs a non-null parent.
   */
  public static FilteringItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filtering_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the view being looked up, so when a lookup fails the error names that exact id:
   * title is checked first, and count only after title is found.
   */
  public static FilteringItemBinding bind(View rootView) {
    int id = R.id.title;
    TextView titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView != null) {
      id = R.id.count;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView != null) {
        return new FilteringItemBinding((LinearLayout) rootView, titleView, countView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
