/*
 * Binds the dialog_account_operations_list_redesigned layout: a LinearLayout root holding three
 * simple text fields used as the dialog's buttons. inflate builds the tree and calls bind. bind
 * checks the ids button_first, button_second and button_third in that order and returns the
 * binding only when all three exist. Otherwise it throws, naming the first absent id.
 */
package inv.feature.nontrade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code dialog_account_operations_list_redesigned}.
 */
public final class DialogAccountOperationsListRedesignedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignSimpleTextField buttonFirst;

  @NonNull
  public final DesignSimpleTextField buttonSecond;

  @NonNull
  public final DesignSimpleTextField buttonThird;

  private DialogAccountOperationsListRedesignedBinding(@NonNull LinearLayout rootView, @NonNull DesignSimpleTextField buttonFirst, @NonNull DesignSimpleTextField buttonSecond, @NonNull DesignSimpleTextField buttonThird) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountOperationsListRedesignedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountOperationsListRedesignedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and added by hand when attachToParent is true; that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_account_operations_list_redesigned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountOperationsListRedesignedBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out here, leaving id on that lookup, so the throw names the field
    // that is absent.
    missingId: {
      id = R.id.button_first;
      DesignSimpleTextField buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.button_second;
      DesignSimpleTextField buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.button_third;
      DesignSimpleTextField buttonThird = ViewBindings.findChildViewById(rootView, id);
      if (buttonThird == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new DialogAccountOperationsListRedesignedBinding((LinearLayout) rootView, buttonFirst, buttonSecond, buttonThird);
    }
    // For example, if button_second is absent, id is R.id.button_second, button_third is never
    // checked, and the message names button_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
