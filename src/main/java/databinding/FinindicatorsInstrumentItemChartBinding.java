/*
 * Inflates or wraps a layout whose root is a BarChart, so the binding holds only that chart and
 * getRoot returns it typed as BarChart. bind makes no lookups: it rejects a null root and casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.charts.charts.BarChart;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code elrano_instrument_item_chart}: the chart is the root.
 */
public final class FinindicatorsInstrumentItemChartBinding implements ViewBinding {
  @NonNull
  private final BarChart rootView;

  private FinindicatorsInstrumentItemChartBinding(@NonNull BarChart rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BarChart getRoot() {
    return rootView;
  }

  @NonNull
  public static FinindicatorsInstrumentItemChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinindicatorsInstrumentItemChartBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach stays false so only the conditional addView below adds the chart to the parent.
    View root = inflater.inflate(R.layout.elrano_instrument_item_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinindicatorsInstrumentItemChartBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type throws ClassCastException here.
    return new FinindicatorsInstrumentItemChartBinding((BarChart) rootView);
  }
}
