/*
 * Binds the elrano_instrument_item_value row: a LinearLayout root with a clickable arrow image and
 * four TextViews for an indicator's name, value, delta value and description. inflate builds the
 * tree and hands its root to bind. bind finds the five children in a fixed order and returns an
 * instance only when all are present; otherwise it throws, naming the first missing one. The
 * constructor is private, so bind is the only source of instances.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code elrano_instrument_item_value}.
 */
public final class ValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClickableArrow;

  @NonNull
  public final TextView tvFinancialIndicatorsDeltaValue;

  @NonNull
  public final TextView tvFinancialIndicatorsDescription;

  @NonNull
  public final TextView tvFinancialIndicatorsName;

  @NonNull
  public final TextView tvFinancialIndicatorsValue;

  /**
   * The four TextView parameters sit side by side, so swapping two of them at the call in bind
   * still compiles but fills the wrong fields.
   */
  private ValueBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClickableArrow, @NonNull TextView tvFinancialIndicatorsDeltaValue, @NonNull TextView tvFinancialIndicatorsDescription, @NonNull TextView tvFinancialIndicatorsName, @NonNull TextView tvFinancialIndicatorsValue) {
    this.rootView = rootView;
    this.ivClickableArrow = ivClickableArrow;
    this.tvFinancialIndicatorsDeltaValue = tvFinancialIndicatorsDeltaValue;
    this.tvFinancialIndicatorsDescription = tvFinancialIndicatorsDescription;
    this.tvFinancialIndicatorsName = tvFinancialIndicatorsName;
    this.tvFinancialIndicatorsValue = tvFinancialIndicatorsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValueBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the layout's own LinearLayout, which bind casts. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.elrano_instrument_item_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValueBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Trace with the delta text missing: ivClickableArrow is found, then id becomes
    // R.id.tv_financial_indicators_delta_value and that lookup returns null. The break skips the
    // remaining three lookups and the return. getResourceName then turns the id into a name of the
    // form package:id/tv_financial_indicators_delta_value for the message.
    missingId: {
      id = R.id.iv_clickable_arrow;
      ImageView ivClickableArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivClickableArrow == null) {
        break missingId;
      }

      id = R.id.tv_financial_indicators_delta_value;
      TextView tvFinancialIndicatorsDeltaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancialIndicatorsDeltaValue == null) {
        break missingId;
      }

      id = R.id.tv_financial_indicators_description;
      TextView tvFinancialIndicatorsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancialIndicatorsDescription == null) {
        break missingId;
      }

      id = R.id.tv_financial_indicators_name;
      TextView tvFinancialIndicatorsName = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancialIndicatorsName == null) {
        break missingId;
      }

      id = R.id.tv_financial_indicators_value;
      TextView tvFinancialIndicatorsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancialIndicatorsValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all five children
      // were found.
      return new ValueBinding((LinearLayout) rootView, ivClickableArrow, tvFinancialIndicatorsDeltaValue, tvFinancialIndicatorsDescription, tvFinancialIndicatorsName, tvFinancialIndicatorsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
