/*
 * Wraps fmt_profile_tariff: a LinearLayout root with an included empty-state block, a
 * RecyclerView, a loading view and a toolbar. bind first confirms that all four children exist.
 * Only then does it bind the empty-state subtree through ViewProfileTariffEmptyBinding. Callers
 * receive either a complete binding or a NullPointerException naming the first missing id.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_profile_tariff}.
 */
public final class FmtProfileTariffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the empty_view subtree, not the view itself.
   */
  @NonNull
  public final ViewProfileTariffEmptyBinding emptyView;

  @NonNull
  public final RecyclerView list;

  /**
   * A plain View; the binding puts no constraint on its class.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtProfileTariffBinding(@NonNull LinearLayout rootView, @NonNull ViewProfileTariffEmptyBinding emptyView, @NonNull RecyclerView list, @NonNull View loading, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.list = list;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtProfileTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtProfileTariffBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is what bind receives; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fmt_profile_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtProfileTariffBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.empty_view;
      // Kept as a raw View here and bound to its own binding class only after the remaining
      // lookups pass.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs after every outer lookup, so a missing toolbar is reported before any problem inside
      // the empty-state block; the other screens in this package that nest bindings bind each
      // block straight after finding it.
      ViewProfileTariffEmptyBinding binding_emptyView = ViewProfileTariffEmptyBinding.bind(emptyView);
      return new FmtProfileTariffBinding((LinearLayout) rootView, binding_emptyView, list, loading, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
