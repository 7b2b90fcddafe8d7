/*
 * Binds the instrument period row layout: a LinearLayout root with four TextViews for the delta
 * value, forecast, period and value. The inflate overloads pass the new root to bind, which
 * resolves the four ids in that order, stopping at the first miss. Only then does it build the
 * binding through the private constructor. Callers therefore get either a binding with all four
 * text views present or a NullPointerException naming one absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code elrano_instrument_item_period}.
 */
public final class FinindicatorsInstrumentItemPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFinancialIndicatorsDeltaValue;

  @NonNull
  public final TextView tvFinancialIndicatorsForecast;

  @NonNull
  public final TextView tvFinancialIndicatorsPeriod;

  @NonNull
  public final TextView tvFinancialIndicatorsValue;

  private FinindicatorsInstrumentItemPeriodBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFinancialIndicatorsDeltaValue, @NonNull TextView tvFinancialIndicatorsForecast, @NonNull TextView tvFinancialIndicatorsPeriod, @NonNull TextView tvFinancialIndicatorsValue) {
    this.rootView = rootView;
    this.tvFinancialIndicatorsDeltaValue = tvFinancialIndicatorsDeltaValue;
    this.tvFinancialIndicatorsForecast = tvFinancialIndicatorsForecast;
    this.tvFinancialIndicatorsPeriod = tvFinancialIndicatorsPeriod;
    this.tvFinancialIndicatorsValue = tvFinancialIndicatorsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinindicatorsInstrumentItemPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinindicatorsInstrumentItemPeriodBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params, and the addView below is the only
    // attach.
    View root = inflater.inflate(R.layout.elrano_instrument_item_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinindicatorsInstrumentItemPeriodBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // First lookup, so if the delta value view is missing nothing else is searched.
      id = R.id.tv_financial_indicators_delta_value;
      TextView tvFinancialIndicatorsDeltaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancialIndicatorsDeltaValue == null) {
        break missingId;
      }

      id = R.id.tv_financial_indicators_forecast;
      TextView tvFinancialIndicatorsForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancialIndicatorsForecast == null) {
        break missingId;
      }

      // Example: if delta value and forecast resolve but the period view does not, id is left at
      // R.id.tv_financial_indicators_period and the message names it.
      id = R.id.tv_financial_indicators_period;
      TextView tvFinancialIndicatorsPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancialIndicatorsPeriod == null) {
        break missingId;
      }

      id = R.id.tv_financial_indicators_value;
      TextView tvFinancialIndicatorsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancialIndicatorsValue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new FinindicatorsInstrumentItemPeriodBinding((LinearLayout) rootView, tvFinancialIndicatorsDeltaValue, tvFinancialIndicatorsForecast, tvFinancialIndicatorsPeriod, tvFinancialIndicatorsValue);
    }
    // getResourceName yields the package:type/entry form of the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
