/*
 * Inflates or binds the portfolio settings layout and holds its root LinearLayout, a loading save
 * button, an error view with a button, the settings list and the toolbar. The save button is
 * exposed under two field names that point at one view. Both inflate overloads end in bind. bind
 * finds the four views by id in order and throws a NullPointerException naming the first missing
 * id.
 */
package inv.feature.portfolio.settings.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import inv.design.view.button.DesignLoadingButton;
import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_portfolio_settings}.
 */
public final class FragmentPortfolioSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignLoadingButton saveButton;

  /** The save button, under the name the focus handler shows and hides it by. */
  @NonNull
  public final DesignLoadingButton btnApplyPortfolioChanges;

  @NonNull
  public final DesignErrorWithButtonView settingsError;

  @NonNull
  public final RecyclerView settingsList;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the save button once and stores it in both button fields.
   */
  private FragmentPortfolioSettingsBinding(@NonNull LinearLayout rootView, @NonNull DesignLoadingButton saveButton, @NonNull DesignErrorWithButtonView settingsError, @NonNull RecyclerView settingsList, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    // Both fields hold the same view, so changing visibility or state through either one changes
    // the single button.
    this.btnApplyPortfolioChanges = saveButton;
    this.settingsError = settingsError;
    this.settingsList = settingsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. When attachToParent is true the root is then added to parent,
    // which must not be null.
    View root = inflater.inflate(R.layout.fragment_portfolio_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioSettingsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.save_button;
      // Each lookup sets id first, so a break leaves id on the view that was not found.
      DesignLoadingButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.settings_error;
      DesignErrorWithButtonView settingsError = ViewBindings.findChildViewById(rootView, id);
      if (settingsError == null) {
        break missingId;
      }

      id = R.id.settings_list;
      RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new FragmentPortfolioSettingsBinding((LinearLayout) rootView, saveButton, settingsError, settingsList, toolbar);
    }
    // If settings_list were missing, for example, id would hold R.id.settings_list and the message
    // would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
