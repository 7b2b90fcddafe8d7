/*
 * Holds the divider, error banner and recycler of an order summary row together with its
 * ConstraintLayout root. There are no inflate or bind methods here, so whoever creates it must
 * find the views and pass them in. The constructor stores them with no lookups or null checks.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

/**
 * View binding for layout {@code cell_order_summary}: the divider over the rows, the error banner
 * and the list of rows.
 */
public final class OrderSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final DesignHintBannerField error;

  @NonNull
  public final RecyclerView recyclerView;

  public OrderSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull DesignHintBannerField error, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.error = error;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
