/*
 * Binds the open-account dialog's layout, with two DesignInfoField rows for a brokerage account
 * and an IIS, to typed fields. The inflate overloads produce the root and pass it to bind. bind
 * looks up broker_account_field and then iis_account_field, and throws naming the first id
 * missing. A binding is built only when both rows exist.
 */
package inv.feature.portfolio.agreements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.cell.product.DesignInfoField;

/**
 * View binding for layout {@code portfolio_total_agreements_open_account_fragment}.
 */
public final class PortfolioTotalAgreementsOpenAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignInfoField brokerAccountField;

  @NonNull
  public final DesignInfoField iisAccountField;

  private PortfolioTotalAgreementsOpenAccountFragmentBinding(@NonNull LinearLayout rootView, @NonNull DesignInfoField brokerAccountField, @NonNull DesignInfoField iisAccountField) {
    this.rootView = rootView;
    this.brokerAccountField = brokerAccountField;
    this.iisAccountField = iisAccountField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioTotalAgreementsOpenAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container-built layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioTotalAgreementsOpenAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attaching is left to the check below; attachToParent true with a
    // null parent fails there.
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
      // The search covers the root's children and their descendants but not the root, and yields
      // null when the id is absent.
      DesignInfoField brokerAccountField = ViewBindings.findChildViewById(rootView, id);
      if (brokerAccountField == null) {
        break missingId;
      }

      id = R.id.iis_account_field;
      DesignInfoField iisAccountField = ViewBindings.findChildViewById(rootView, id);
      if (iisAccountField == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new PortfolioTotalAgreementsOpenAccountFragmentBinding((LinearLayout) rootView, brokerAccountField, iisAccountField);
    }
    // For example, with the brokerage row found but no IIS row, id is R.id.iis_account_field here
    // and the message ends in "<package>:id/iis_account_field".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
