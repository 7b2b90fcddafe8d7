/*
 * Wraps profile_account_settings_composite_fragment: a LinearLayout root with a ViewPager2, an
 * action-button field, an error view with a button, a collapsing nav-bar header and an included
 * shimmer block. bind checks the five children in the order view pager, action button, error view,
 * header, shimmers. It binds the shimmer subtree through its own binding class last. A returned
 * binding therefore holds every view non-null, while any missing id ends in a NullPointerException
 * naming it.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignButtonsField;

/**
 * View binding for layout {@code profile_account_settings_composite_fragment}.
 */
public final class ProfileAccountSettingsCompositeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ViewPager2 under accounts_content_view_pager; the binding only holds it and attaches no
   * adapter.
   */
  @NonNull
  public final ViewPager2 accountsContentViewPager;

  @NonNull
  public final DesignButtonsField actionButton;

  /**
   * Error view from the imported design package, found under error_view.
   */
  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final DesignCollapsingNavBarLayout header;

  /**
   * A nested binding over the shimmers subtree rather than the view found under that id.
   */
  @NonNull
  public final ProfileAccountsContentShimmersBinding shimmers;

  private ProfileAccountSettingsCompositeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 accountsContentViewPager, @NonNull DesignButtonsField actionButton, @NonNull DesignErrorWithButtonView errorView, @NonNull DesignCollapsingNavBarLayout header, @NonNull ProfileAccountsContentShimmersBinding shimmers) {
    this.rootView = rootView;
    this.accountsContentViewPager = accountsContentViewPager;
    this.actionButton = actionButton;
    this.errorView = errorView;
    this.header = header;
    this.shimmers = shimmers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAccountSettingsCompositeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAccountSettingsCompositeFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; parent gains it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.profile_account_settings_composite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAccountSettingsCompositeFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // The first lookup; id is updated before each of the five lookups so the failure path names
      // the right one.
      id = R.id.accounts_content_view_pager;
      ViewPager2 accountsContentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (accountsContentViewPager == null) {
        break missingId;
      }

      id = R.id.action_button;
      DesignButtonsField actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.error_view;
      DesignErrorWithButtonView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.header;
      DesignCollapsingNavBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.shimmers;
      // Found as a plain View because only the nested binding needs its inner structure.
      View shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }
      // The nested bind runs after all four direct lookups have passed, so any failure inside the
      // shimmer block comes only once the outer views are known to exist.
      ProfileAccountsContentShimmersBinding shimmersBinding = ProfileAccountsContentShimmersBinding.bind(shimmers);

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ProfileAccountSettingsCompositeFragmentBinding((LinearLayout) rootView, accountsContentViewPager, actionButton, errorView, header, shimmersBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
