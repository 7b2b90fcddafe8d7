/*
 * Binds the expanded accounts toolbar layout, which holds a page indicator and a ViewPager2 under
 * a LinearLayout root. inflate creates the views and passes the root to bind. bind looks up both
 * children by id and either builds the binding or throws, naming the first view that is missing.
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

import ru.melrano.investor.R;
import ru.pellalor.nova.core.view.viewpager.indicator.ShapePageIndicator;

/**
 * View binding for layout {@code profile_accounts_expanded_toolbar}.
 */
public final class ProfileAccountsExpandedToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ShapePageIndicator found under R.id.indicator. This binding only stores it and does not
   * connect it to profileHeaderViewPager.
   */
  @NonNull
  public final ShapePageIndicator indicator;

  @NonNull
  public final ViewPager2 profileHeaderViewPager;

  private ProfileAccountsExpandedToolbarBinding(@NonNull LinearLayout rootView, @NonNull ShapePageIndicator indicator, @NonNull ViewPager2 profileHeaderViewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.profileHeaderViewPager = profileHeaderViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAccountsExpandedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAccountsExpandedToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still takes layout parameters from the parent. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_accounts_expanded_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAccountsExpandedToolbarBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // indicator is looked up before the pager, so if both are absent the message names indicator.
    missingId: {
      id = R.id.indicator;
      ShapePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.profile_header_view_pager;
      ViewPager2 profileHeaderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderViewPager == null) {
        break missingId;
      }

      return new ProfileAccountsExpandedToolbarBinding((LinearLayout) rootView, indicator, profileHeaderViewPager);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
