package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code selectable}.
 */
public final class SelectableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial accountScreenButton;

  @NonNull
  public final SwitchMaterial allAccountsScreenButton;

  private SelectableBinding(@NonNull LinearLayout rootView, @NonNull SwitchMaterial accountScreenButton, @NonNull SwitchMaterial allAccountsScreenButton) {
    this.rootView = rootView;
    this.accountScreenButton = accountScreenButton;
    this.allAccountsScreenButton = allAccountsScreenButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.account_screen_button;
      SwitchMaterial accountScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (accountScreenButton == null) {
        break missingId;
      }

      id = R.id.all_accounts_screen_button;
      SwitchMaterial allAccountsScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (allAccountsScreenButton == null) {
        break missingId;
      }

      return new SelectableBinding((LinearLayout) rootView, accountScreenButton, allAccountsScreenButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
