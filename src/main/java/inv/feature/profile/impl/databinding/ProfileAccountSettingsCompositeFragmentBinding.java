package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import databinding.HeaderBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code profile_account_settings_composite_fragment}.
 */
public final class ProfileAccountSettingsCompositeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 accountsContentViewPager;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final View errorView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ShimmerFrameLayout shimmers;

  private ProfileAccountSettingsCompositeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 accountsContentViewPager, @NonNull MaterialButton actionButton, @NonNull View errorView, @NonNull HeaderBinding header, @NonNull ShimmerFrameLayout shimmers) {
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
      id = R.id.accounts_content_view_pager;
      ViewPager2 accountsContentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (accountsContentViewPager == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding headerBinding = HeaderBinding.bind(header);
      id = R.id.shimmers;
      ShimmerFrameLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      return new ProfileAccountSettingsCompositeFragmentBinding((LinearLayout) rootView, accountsContentViewPager, actionButton, errorView, headerBinding, shimmers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
