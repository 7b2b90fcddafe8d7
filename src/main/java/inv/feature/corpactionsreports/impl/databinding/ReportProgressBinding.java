/*
 * Binds the report_progress layout, whose only tracked view is its FrameLayout root. It is used on
 * its own through inflate or, through bind, as the nested progress block of the confirmation and
 * result bindings.
 */
package inv.feature.corpactionsreports.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code report_progress}: the full-size container of the loading
 * indicator.
 */
public final class ReportProgressBinding implements ViewBinding {
  /**
   * Both the root and the only field; getRoot returns this same view.
   */
  @NonNull
  public final FrameLayout container;

  private ReportProgressBinding(@NonNull FrameLayout container) {
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return container;
  }

  @NonNull
  public static ReportProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportProgressBinding bind(@NonNull View rootView) {
    // bind has no children to look up, so a null root is the one failure reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a FrameLayout; any other view type throws ClassCastException, which is also
    // what a parent binding sees for a wrong included view.
    return new ReportProgressBinding((FrameLayout) rootView);
  }
}
