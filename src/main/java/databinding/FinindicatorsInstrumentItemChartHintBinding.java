/*
 * Inflates or wraps a layout whose root is a single TextView. The binding has no child fields, and
 * getRoot returns the text view itself. bind rejects a null root with a NullPointerException and
 * otherwise just casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code elrano_instrument_item_chart_hint}: the hint text is the root.
 */
public final class FinindicatorsInstrumentItemChartHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FinindicatorsInstrumentItemChartHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FinindicatorsInstrumentItemChartHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinindicatorsInstrumentItemChartHintBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens in the addView below when
    // requested.
    View root = inflater.inflate(R.layout.elrano_instrument_item_chart_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinindicatorsInstrumentItemChartHintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // ClassCastException if the root is not a TextView.
    return new FinindicatorsInstrumentItemChartHintBinding((TextView) rootView);
  }
}
