/*
 * Binds the layout's root LinearLayout and its one required RecyclerView. Inflation can attach the
 * root to a parent. Then bind finds the RecyclerView under the root and throws, naming its
 * resource, when it is absent.
 */
package inv.feature.infoservice.finindicators.instrument.databinding;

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
 * View binding for layout {@code elrano_instrument_fmt_actual}.
 */
public final class FinindicatorsInstrumentFmtActualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FinindicatorsInstrumentFmtActualBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinindicatorsInstrumentFmtActualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinindicatorsInstrumentFmtActualBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params and attached only when asked;
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.elrano_instrument_fmt_actual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinindicatorsInstrumentFmtActualBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // With only one view, this block serves just the missing case: a null recyclerView breaks to
    // the throw with id set to R.id.recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else the cast throws.
      return new FinindicatorsInstrumentFmtActualBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
