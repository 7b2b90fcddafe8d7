package inv.feature.portfolio.agreements.databinding;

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
 * View binding for layout {@code portfolio_total_agreements_open_account_fragment}.
 */
public final class PortfolioTotalAgreementsOpenAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brokerAccountField;

  @NonNull
  public final View fieldView;

  @NonNull
  public final TextView iisAccountField;

  private PortfolioTotalAgreementsOpenAccountFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView brokerAccountField, @NonNull View fieldView, @NonNull TextView iisAccountField) {
    this.rootView = rootView;
    this.brokerAccountField = brokerAccountField;
    this.fieldView = fieldView;
    this.iisAccountField = iisAccountField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioTotalAgreementsOpenAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioTotalAgreementsOpenAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portfolio_total_agreements_open_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioTotalAgreementsOpenAccountFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.broker_account_field;
      TextView brokerAccountField = ViewBindings.findChildViewById(rootView, id);
      if (brokerAccountField == null) {
        break missingId;
      }

      id = R.id.field_view;
      View fieldView = ViewBindings.findChildViewById(rootView, id);
      if (fieldView == null) {
        break missingId;
      }

      id = R.id.iis_account_field;
      TextView iisAccountField = ViewBindings.findChildViewById(rootView, id);
      if (iisAccountField == null) {
        break missingId;
      }

      return new PortfolioTotalAgreementsOpenAccountFragmentBinding((LinearLayout) rootView, brokerAccountField, fieldView, iisAccountField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
