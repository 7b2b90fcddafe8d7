/*
 * Binds the fmt_unqualtesting_auth_dialog layout, holding its LinearLayout root and the single
 * child view btn_action. The inflate overloads inflate the layout and call bind. Bind throws if
 * btn_action is absent and otherwise returns a binding whose fields are both non-null.
 */
package inv.feature.unqualtesting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_unqualtesting_auth_dialog}.
 */
public final class FmtUnqualtestingAuthDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed View, so btn_action may be any view class in the layout.
   */
  @NonNull
  public final View btnAction;

  private FmtUnqualtestingAuthDialogBinding(@NonNull LinearLayout rootView, @NonNull View btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtUnqualtestingAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtUnqualtestingAuthDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_unqualtesting_auth_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtUnqualtestingAuthDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.btn_action;
      // Searches the root's descendants only; a root that itself carried btn_action would not
      // match.
      View btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      return new FmtUnqualtestingAuthDialogBinding((LinearLayout) rootView, btnAction);
    }
    // Reached only via break, so id is R.id.btn_action here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
