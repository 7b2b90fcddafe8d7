/*
 * Inflates or binds a dialog layout with a logo and cancel and install buttons. inflate inflates
 * without attaching, optionally adds the result to parent, then calls bind. bind finds the cancel
 * button, the install button and the logo in that order and throws on the first one missing.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code dialog_briritia_install_sbol}.
 */
public final class DialogBriritiaInstallSbolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final MaterialButton btInstall;

  @NonNull
  public final ImageView ivLogo;

  private DialogBriritiaInstallSbolBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btCancel, @NonNull MaterialButton btInstall,
      @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btInstall = btInstall;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBriritiaInstallSbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent carries no nullability annotation. A null parent with attachToParent true makes addView
   * throw NullPointerException.
   */
  @NonNull
  public static DialogBriritiaInstallSbolBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_briritia_install_sbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBriritiaInstallSbolBinding bind(View rootView) {
    int id;
    // The labeled block gives all three failed checks one exit, via break, to the message code
    // below. A successful lookup of all three returns the binding and skips that code.
    missingId: {
      id = R.id.bt_cancel;
      MaterialButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_install;
      MaterialButton btInstall = ViewBindings.findChildViewById(rootView, id);
      if (btInstall == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      return new DialogBriritiaInstallSbolBinding((LinearLayout) rootView, btCancel, btInstall,
          ivLogo);
    }
    // The message names whichever ID was assigned last. If only the logo is missing, id equals
    // R.id.iv_logo here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
