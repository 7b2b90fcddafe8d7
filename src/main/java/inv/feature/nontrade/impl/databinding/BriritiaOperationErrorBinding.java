/*
 * Binds the briritia_operation_error layout, whose LinearLayout root holds an error view with a
 * button and a toolbar. inflate builds the view tree and passes it to bind. bind finds each
 * required child by id and returns the binding only when all of them are found; otherwise it
 * throws, naming the first id it could not find.
 */
package inv.feature.nontrade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import inv.design.view.errors.DesignErrorWithButtonView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code briritia_operation_error}.
 */
public final class BriritiaOperationErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final MaterialToolbar toolbar;

  private BriritiaOperationErrorBinding(@NonNull LinearLayout rootView, @NonNull DesignErrorWithButtonView errorView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriritiaOperationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriritiaOperationErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and then added by hand. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.briritia_operation_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriritiaOperationErrorBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A break jumps past the return to the throw below, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.error_view;
      DesignErrorWithButtonView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root fails this cast.
      return new BriritiaOperationErrorBinding((LinearLayout) rootView, errorView, toolbar);
    }
    // For example, if error_view is found but toolbar is not, id is R.id.toolbar and the message
    // gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
