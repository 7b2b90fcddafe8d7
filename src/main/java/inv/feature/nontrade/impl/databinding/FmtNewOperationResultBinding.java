/*
 * Binds the fmt_new_operation_result layout: a MaterialButton, a collapsing app-bar header and a
 * RecyclerView under a LinearLayout root. inflate creates the tree and hands it to bind, which
 * finds the three children in a fixed order and throws NullPointerException naming the first one
 * absent. Only after all three are found does the private constructor store the references.
 */
package inv.feature.nontrade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_new_operation_result}.
 */
public final class FmtNewOperationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton operationResultButton;

  /**
   * Typed as DesignProductCollapsingAppBarLayout, so callers can use its members without a cast.
   */
  @NonNull
  public final DesignProductCollapsingAppBarLayout operationResultHeader;

  @NonNull
  public final RecyclerView operationResultList;

  private FmtNewOperationResultBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton operationResultButton, @NonNull DesignProductCollapsingAppBarLayout operationResultHeader, @NonNull RecyclerView operationResultList) {
    this.rootView = rootView;
    this.operationResultButton = operationResultButton;
    this.operationResultHeader = operationResultHeader;
    this.operationResultList = operationResultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtNewOperationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtNewOperationResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout parameters only. The view is added below only
    // if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fmt_new_operation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtNewOperationResultBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // For example, if the header is missing, the button check passes, id becomes
    // operation_result_header, the lookup returns null and the break reports that name. In that
    // case the list is never looked up.
    missingId: {
      id = R.id.operation_result_button;
      MaterialButton operationResultButton = ViewBindings.findChildViewById(rootView, id);
      if (operationResultButton == null) {
        break missingId;
      }

      id = R.id.operation_result_header;
      DesignProductCollapsingAppBarLayout operationResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (operationResultHeader == null) {
        break missingId;
      }

      id = R.id.operation_result_list;
      RecyclerView operationResultList = ViewBindings.findChildViewById(rootView, id);
      if (operationResultList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FmtNewOperationResultBinding((LinearLayout) rootView, operationResultButton, operationResultHeader, operationResultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
