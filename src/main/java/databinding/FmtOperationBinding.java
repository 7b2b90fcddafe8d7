/*
 * Binds the operation screen: an action button, an error view, the operation list, a nested
 * progress block and a toolbar. bind resolves each child by id in order. The progress block's root
 * is located first and then handed to OperationProgressLayoutBinding.bind, so the result holds a
 * nested binding rather than a bare view. The constructor is public, so a holder can also be built
 * directly from existing views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bindings.OperationProgressLayoutBinding;
import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_operation}.
 */
public final class FmtOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton operationButton;

  @NonNull
  public final DesignErrorWithButtonView operationError;

  @NonNull
  public final RecyclerView operationList;

  @NonNull
  public final OperationProgressLayoutBinding operationProgress;

  @NonNull
  public final Toolbar toolbar;

  public FmtOperationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton operationButton,
      @NonNull DesignErrorWithButtonView operationError, @NonNull RecyclerView operationList,
      @NonNull OperationProgressLayoutBinding operationProgress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.operationButton = operationButton;
    this.operationError = operationError;
    this.operationList = operationList;
    this.operationProgress = operationProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtOperationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects. It is added to parent afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fmt_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtOperationBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.operation_button;
      AppCompatButton operationButton = ViewBindings.findChildViewById(rootView, id);
      if (operationButton == null) {
        break missingId;
      }

      id = R.id.operation_error;
      DesignErrorWithButtonView operationError = ViewBindings.findChildViewById(rootView, id);
      if (operationError == null) {
        break missingId;
      }

      id = R.id.operation_list;
      RecyclerView operationList = ViewBindings.findChildViewById(rootView, id);
      if (operationList == null) {
        break missingId;
      }

      // Only the include's root view is checked here. Whatever OperationProgressLayoutBinding.bind
      // throws for its own children propagates directly and does not pass through the missing-id
      // message below.
      id = R.id.operation_progress;
      View operationProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (operationProgressRoot == null) {
        break missingId;
      }
      OperationProgressLayoutBinding operationProgress = OperationProgressLayoutBinding.bind(operationProgressRoot);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view tree whose root is another type
      // throws ClassCastException even when every child exists.
      return new FmtOperationBinding((ConstraintLayout) rootView, operationButton, operationError, operationList, operationProgress, toolbar);
    }
    // Reached only by a break, with id holding the failing lookup. For example, it is
    // operation_list when the button and error view were found but the list was not, and
    // getResourceName turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
