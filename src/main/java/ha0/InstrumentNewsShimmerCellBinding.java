/*
 * Holds the instrument_news_shimmer_cell layout by its LinearLayout root alone. Its single
 * inflate() inflates unattached, adds the view to parent when asked and wraps it directly, with no
 * lookup of child views.
 */
package ha0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_news_shimmer_cell}: placeholder bars only, so just the
 * root is held.
 */
public final class InstrumentNewsShimmerCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public InstrumentNewsShimmerCellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentNewsShimmerCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.instrument_news_shimmer_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new InstrumentNewsShimmerCellBinding((LinearLayout) root);
  }
}
