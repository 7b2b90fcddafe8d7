/*
 * Field names differ from their ids. contentLayout, valueView and shimmerLayout come from
 * cell_operation_tax_content, cell_operation_tax_content_value and cell_operation_tax_shimmer, and
 * whereWillMoneyView comes from cell_operation_where_will_money. The public constructor takes the
 * root and the four views directly. bind builds them from one view after finding each child, and a
 * missing child throws NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding of the tax cell's layout ({@code cell_operation_tax}), as OperationTaxCell builds
 * it: the content and shimmer blocks, the tax value and the "where will the money go" text.
 */
public final class CouponsCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final FrameLayout shimmerLayout;

  @NonNull
  public final TextView whereWillMoneyView;

  public CouponsCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentLayout, @NonNull TextView valueView, @NonNull FrameLayout shimmerLayout, @NonNull TextView whereWillMoneyView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.valueView = valueView;
    this.shimmerLayout = shimmerLayout;
    this.whereWillMoneyView = whereWillMoneyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponsCalendarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params; with attachToParent true the view is added
    // afterwards, and a null parent then throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cell_operation_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponsCalendarBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run content, value, shimmer, then where_will_money, each after reassigning id; the
    // first null breaks out, so a missing shimmer leaves id at R.id.cell_operation_tax_shimmer and
    // where_will_money is never searched.
    missingId: {
      id = R.id.cell_operation_tax_content;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cell_operation_tax_content_value;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.cell_operation_tax_shimmer;
      FrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.cell_operation_where_will_money;
      TextView whereWillMoneyView = ViewBindings.findChildViewById(rootView, id);
      if (whereWillMoneyView == null) {
        break missingId;
      }

      // Reached only when all four children were found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CouponsCalendarBinding((ConstraintLayout) rootView, contentLayout, valueView, shimmerLayout, whereWillMoneyView);
    }
    // getResourceName turns the id left by the failed lookup into package:type/entry form, so a
    // missing value view yields a message ending id/cell_operation_tax_content_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
