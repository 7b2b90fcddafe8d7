/*
 * Binds the dialog_account_operations_list layout: a LinearLayout root holding a checkable field
 * for hiding account sums and three buttons for top-up, transfer and withdrawal. inflate builds
 * the tree and calls bind. bind looks the four ids up in a fixed order and builds the binding only
 * if every one is found. The first id that is absent ends the lookup and is named in the thrown
 * exception.
 */
package inv.feature.nontrade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import ru.pellalor.nova.components.editable.DesignCheckableField;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code dialog_account_operations_list}.
 */
public final class DialogAccountOperationsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignCheckableField hideAccountSums;

  @NonNull
  public final MaterialButton topupBtn;

  @NonNull
  public final MaterialButton transferBtn;

  @NonNull
  public final MaterialButton withdrawBtn;

  private DialogAccountOperationsListBinding(@NonNull LinearLayout rootView, @NonNull DesignCheckableField hideAccountSums, @NonNull MaterialButton topupBtn, @NonNull MaterialButton transferBtn, @NonNull MaterialButton withdrawBtn) {
    this.rootView = rootView;
    this.hideAccountSums = hideAccountSums;
    this.topupBtn = topupBtn;
    this.transferBtn = transferBtn;
    this.withdrawBtn = withdrawBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountOperationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountOperationsListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; it is added by hand only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_account_operations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountOperationsListBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Order of lookups: hide_account_sums, topup_btn, transfer_btn, withdraw_btn. Only the first
    // missing id is reported.
    missingId: {
      id = R.id.hide_account_sums;
      DesignCheckableField hideAccountSums = ViewBindings.findChildViewById(rootView, id);
      if (hideAccountSums == null) {
        break missingId;
      }

      id = R.id.topup_btn;
      MaterialButton topupBtn = ViewBindings.findChildViewById(rootView, id);
      if (topupBtn == null) {
        break missingId;
      }

      id = R.id.transfer_btn;
      MaterialButton transferBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferBtn == null) {
        break missingId;
      }

      id = R.id.withdraw_btn;
      MaterialButton withdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new DialogAccountOperationsListBinding((LinearLayout) rootView, hideAccountSums, topupBtn, transferBtn, withdrawBtn);
    }
    // For example, if the first two ids are found but transfer_btn is not, id is R.id.transfer_btn
    // and withdraw_btn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
