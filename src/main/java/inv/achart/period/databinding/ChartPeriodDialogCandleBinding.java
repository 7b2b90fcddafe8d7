/*
 * inflate loads chart_period_dialog_candle without attaching it, adds the root to the parent
 * itself when asked, and then hands the root to bind. bind finds the recycler by id and wraps it
 * together with the root, which it casts to LinearLayout.
 */
package inv.achart.period.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code chart_period_dialog_candle}.
 */
public final class ChartPeriodDialogCandleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private ChartPeriodDialogCandleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartPeriodDialogCandleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartPeriodDialogCandleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this view is returned, and it is added below; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chart_period_dialog_candle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartPeriodDialogCandleBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A missing view breaks out of this block to the exception below; reaching its end means the
    // view was found and the binding returned.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ChartPeriodDialogCandleBinding((LinearLayout) rootView, recycler);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
