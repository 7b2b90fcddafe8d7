/*
 * Holds the root, the btGotIt view and the tvDescription text of the
 * dialog_nontrade_operation_status layout. A view tree reaches the private constructor only
 * through bind, called directly or after inflate, and only once both children are found. The
 * fields are final, so a binding stays tied to that one tree.
 */
package inv.feature.nontrade.impl.databinding;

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
 * View binding for layout {@code dialog_nontrade_operation_status}.
 */
public final class DialogNontradeOperationStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View members are available through this field.
   */
  @NonNull
  public final View btGotIt;

  @NonNull
  public final TextView tvDescription;

  private DialogNontradeOperationStatusBinding(@NonNull LinearLayout rootView, @NonNull View btGotIt, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btGotIt = btGotIt;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNontradeOperationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNontradeOperationStatusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_nontrade_operation_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNontradeOperationStatusBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The checks run in this order and each sets id first. A tree lacking both views therefore
    // reports bt_got_it, the first one checked.
    missingId: {
      id = R.id.bt_got_it;
      View btGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btGotIt == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new DialogNontradeOperationStatusBinding((LinearLayout) rootView, btGotIt, tvDescription);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
