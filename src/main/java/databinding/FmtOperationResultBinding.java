/*
 * Binds the operation result layout: a status view and an error block that is itself a nested
 * binding. bind finds the error block's root by id, wraps it with
 * OperationResultErrorBlockBinding.bind, then finds the status view. The holder is built only when
 * both lookups succeed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.view.operation.OperationStatusLayout;
import inv.feature.nontrade.impl.databinding.OperationResultErrorBlockBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_operation_result}.
 */
public final class FmtOperationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OperationResultErrorBlockBinding errorBlock;

  @NonNull
  public final OperationStatusLayout statusLayout;

  private FmtOperationResultBinding(@NonNull LinearLayout rootView, @NonNull OperationResultErrorBlockBinding errorBlock, @NonNull OperationStatusLayout statusLayout) {
    this.rootView = rootView;
    this.errorBlock = errorBlock;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtOperationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtOperationResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while
    // returning the inflated root itself. The explicit addView then attaches it only when asked,
    // requiring parent to be non-null.
    View root = inflater.inflate(R.layout.fmt_operation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtOperationResultBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.error_block;
      View errorBlock = ViewBindings.findChildViewById(rootView, id);
      if (errorBlock == null) {
        break missingId;
      }
      // The nested bind runs before status_layout is checked, so a layout missing status_layout
      // still builds the error-block binding before throwing.
      OperationResultErrorBlockBinding binding_errorBlock = OperationResultErrorBlockBinding.bind(errorBlock);

      id = R.id.status_layout;
      OperationStatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      return new FmtOperationResultBinding((LinearLayout) rootView, binding_errorBlock, statusLayout);
    }
    // The exception names the last id assigned: error_block if the block is absent, status_layout
    // if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
