/*
 * Binds the analytic_selection_authors_item layout, whose root is a single TextView with no child
 * views, so the binding holds only that root.
 */
package inv.feature.infoservice.analyticselection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code analytic_selection_authors_item}: its root is the text itself.
 */
public final class AnalyticSelectionAuthorsItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AnalyticSelectionAuthorsItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // The root view itself is the text to set; there is no separate field for it.
    return rootView;
  }

  @NonNull
  public static AnalyticSelectionAuthorsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticSelectionAuthorsItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.analytic_selection_authors_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticSelectionAuthorsItemBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no children to look up; a null root gets a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than TextView throws ClassCastException here.
    return new AnalyticSelectionAuthorsItemBinding((TextView) rootView);
  }
}
