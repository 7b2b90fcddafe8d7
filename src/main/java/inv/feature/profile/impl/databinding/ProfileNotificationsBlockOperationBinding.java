/*
 * Binds the operations notifications block: two DesignCheckableField views, a data container, an
 * error view with refresh and a ProgressBar, all under a LinearLayout root. inflate turns the
 * layout into views, and bind looks up the five children by id in field order, stopping at the
 * first that is absent. The constructor then fixes each reference in a public final field.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code profile_notifications_block_operation}.
 */
public final class ProfileNotificationsBlockOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.briri_tia_ops_push. This field and tradeOpsPush share the
   * DesignCheckableField type, so only their ids tell them apart.
   */
  @NonNull
  public final DesignCheckableField bririTiaOpsPush;

  @NonNull
  public final LinearLayout operationData;

  @NonNull
  public final ErrorWithRefreshView operationError;

  @NonNull
  public final ProgressBar operationProgress;

  @NonNull
  public final DesignCheckableField tradeOpsPush;

  private ProfileNotificationsBlockOperationBinding(@NonNull LinearLayout rootView, @NonNull DesignCheckableField bririTiaOpsPush, @NonNull LinearLayout operationData, @NonNull ErrorWithRefreshView operationError, @NonNull ProgressBar operationProgress, @NonNull DesignCheckableField tradeOpsPush) {
    this.rootView = rootView;
    this.bririTiaOpsPush = bririTiaOpsPush;
    this.operationData = operationData;
    this.operationError = operationError;
    this.operationProgress = operationProgress;
    this.tradeOpsPush = tradeOpsPush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNotificationsBlockOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNotificationsBlockOperationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The view is attached by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_notifications_block_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNotificationsBlockOperationBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Example: if operation_error is absent, the first two lookups succeed and id becomes
    // R.id.operation_error. The break then skips operation_progress and trade_ops_push, and the
    // exception names operation_error.
    missingId: {
      id = R.id.briri_tia_ops_push;
      DesignCheckableField bririTiaOpsPush = ViewBindings.findChildViewById(rootView, id);
      if (bririTiaOpsPush == null) {
        break missingId;
      }

      id = R.id.operation_data;
      LinearLayout operationData = ViewBindings.findChildViewById(rootView, id);
      if (operationData == null) {
        break missingId;
      }

      id = R.id.operation_error;
      ErrorWithRefreshView operationError = ViewBindings.findChildViewById(rootView, id);
      if (operationError == null) {
        break missingId;
      }

      id = R.id.operation_progress;
      ProgressBar operationProgress = ViewBindings.findChildViewById(rootView, id);
      if (operationProgress == null) {
        break missingId;
      }

      id = R.id.trade_ops_push;
      DesignCheckableField tradeOpsPush = ViewBindings.findChildViewById(rootView, id);
      if (tradeOpsPush == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new ProfileNotificationsBlockOperationBinding((LinearLayout) rootView, bririTiaOpsPush, operationData, operationError, operationProgress, tradeOpsPush);
    }
    // Reached only after a break, with id holding the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
