/*
 * Inflates or binds the rename layout and exposes its root LinearLayout, a MaterialButton, a text
 * input field and a loading save button. Both inflate overloads go through bind. bind finds the
 * three views by id in declaration order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package inv.feature.portfolio.pref.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import inv.design.view.button.DesignLoadingButton;
import ru.pellalor.nova.components.editable.DesignTextInputField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_rename}.
 */
public final class FragmentRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final DesignTextInputField renameEditField;

  @NonNull
  public final DesignLoadingButton renameSaveButton;

  /**
   * Reachable only from bind, after each view has been found.
   */
  private FragmentRenameBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull DesignTextInputField renameEditField, @NonNull DesignLoadingButton renameSaveButton) {
    this.rootView = rootView;
    this.button = button;
    this.renameEditField = renameEditField;
    this.renameSaveButton = renameSaveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens below only when asked. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenameBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.button;
      // id is updated before every lookup, so the failure path can name the view that was missing.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.rename_edit_field;
      DesignTextInputField renameEditField = ViewBindings.findChildViewById(rootView, id);
      if (renameEditField == null) {
        break missingId;
      }

      id = R.id.rename_save_button;
      DesignLoadingButton renameSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (renameSaveButton == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; otherwise this cast throws.
      return new FragmentRenameBinding((LinearLayout) rootView, button, renameEditField, renameSaveButton);
    }
    // With no rename_edit_field, for instance, the button lookup passes and id is left at
    // R.id.rename_edit_field. The exception message then ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
