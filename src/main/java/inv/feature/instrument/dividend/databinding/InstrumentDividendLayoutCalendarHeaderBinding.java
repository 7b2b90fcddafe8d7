/*
 * Binds the calendar header layout's date and percentage texts: inflate creates the layout and may
 * add it to a parent, then bind looks up both children and throws a NullPointerException naming
 * the first one missing.
 */
package inv.feature.instrument.dividend.databinding;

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
 * View binding for layout {@code instrument_dividend_layout_calendar_header}.
 */
public final class InstrumentDividendLayoutCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPercentage;

  /**
   * Private: only bind creates instances, after finding both views.
   */
  private InstrumentDividendLayoutCalendarHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvPercentage) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentDividendLayoutCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentDividendLayoutCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instrument_dividend_layout_calendar_header, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; the inflate call above never attaches by itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentDividendLayoutCalendarHeaderBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so the throw below names the child that was missing.
    int id;
    // A failed lookup breaks out here; only a complete set of views returns from inside the block.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the layout root.
      return new InstrumentDividendLayoutCalendarHeaderBinding((LinearLayout) rootView, tvDate, tvPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
