/*
 * Binds the operation result error block: its LinearLayout root, which also serves as
 * errorContainer, a reload button and a close icon. Both inflate overloads end in bind, which
 * looks up the two children by id and returns a binding only when both are found; otherwise it
 * throws with the resource name of the first absent id.
 */
package inv.feature.nontrade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code operation_result_error_block}.
 */
public final class OperationResultErrorBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btReload;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ImageView ivClose;

  private OperationResultErrorBlockBinding(@NonNull LinearLayout rootView, @NonNull Button btReload, @NonNull LinearLayout errorContainer, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btReload = btReload;
    this.errorContainer = errorContainer;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationResultErrorBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationResultErrorBlockBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards makes inflate return the layout's root rather
    // than parent; parent, when given, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.operation_result_error_block, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationResultErrorBlockBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.bt_reload;
      Button btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      // The root itself is the error container.
      LinearLayout errorContainer = (LinearLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // errorContainer and getRoot() are the same object; a root that is not a LinearLayout fails
      // this cast.
      return new OperationResultErrorBlockBinding((LinearLayout) rootView, btReload, errorContainer, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
