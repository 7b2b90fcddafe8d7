/*
 * Inflates or binds a stock indicator cell: a ConstraintLayout root with a divider and TextViews
 * for the index name and price. Both inflate overloads end in bind. bind finds the three views by
 * id in order and either returns a binding or throws naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code stock_indicator_cell}.
 */
public final class StockIndicatorCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textIndexName;

  @NonNull
  public final TextView textPrice;

  /**
   * Private, so instances come only from bind, with all three views already found.
   */
  private StockIndicatorCellBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull TextView textIndexName, @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.divider = divider;
    this.textIndexName = textIndexName;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockIndicatorCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockIndicatorCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stock_indicator_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockIndicatorCellBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // For example, if only the price text is absent, the divider and index name are found and then
    // dropped. id is left as text_price, and the message names that resource.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_index_name;
      TextView textIndexName = ViewBindings.findChildViewById(rootView, id);
      if (textIndexName == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new StockIndicatorCellBinding((ConstraintLayout) rootView, divider, textIndexName, textPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
