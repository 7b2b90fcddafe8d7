/*
 * Wraps the inflated instrument_news_empty_cell layout and exposes only its LinearLayout root. No
 * child view is looked up, so bind() can fail only through its cast: it throws ClassCastException
 * when the given view is not a LinearLayout.
 */
package ha0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_news_empty_cell}.
 */
public final class InstrumentNewsEmptyCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;


  public InstrumentNewsEmptyCellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentNewsEmptyCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentNewsEmptyCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root is always the inflated view rather than
    // parent. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.instrument_news_empty_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentNewsEmptyCellBinding bind(@NonNull View rootView) {
    return new InstrumentNewsEmptyCellBinding((LinearLayout) rootView);
  }
}
