/*
 * Inflates the tabbed instrument list screen and binds its tabs, view pager, toolbar and title
 * under a ConstraintLayout root. bind checks six ids in a fixed order, including two whose views
 * it then drops, and throws on the first one absent. The two inflate overloads differ only in how
 * the root is attached.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code market_instrumentlist_with_tabs_fragment}.
 */
public final class MarketInstrumentlistWithTabsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout currenciesTabs;

  @NonNull
  public final ViewPager2 currenciesViewPager;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  // The app bar and the error view are looked up in bind but not held: the fragment's binding function keeps only these views.
  public MarketInstrumentlistWithTabsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout currenciesTabs, @NonNull ViewPager2 currenciesViewPager, @NonNull MaterialToolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.currenciesTabs = currenciesTabs;
    this.currenciesViewPager = currenciesViewPager;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketInstrumentlistWithTabsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketInstrumentlistWithTabsFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.market_instrumentlist_with_tabs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketInstrumentlistWithTabsFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing the app bar fails here even if every held view is
      // present.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.currencies_tabs;
      TabLayout currenciesTabs = ViewBindings.findChildViewById(rootView, id);
      if (currenciesTabs == null) {
        break missingId;
      }

      id = R.id.currencies_view_pager;
      ViewPager2 currenciesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (currenciesViewPager == null) {
        break missingId;
      }

      id = R.id.error_view;
      // The error_view here has to be a LinearLayout or a subclass. The generic lookup casts on
      // assignment, so any other class throws ClassCastException even though the result is unused
      // afterwards.
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // tv_title is the last id checked, so when only it is absent the message names tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new MarketInstrumentlistWithTabsFragmentBinding((ConstraintLayout) rootView, currenciesTabs, currenciesViewPager, toolbar, tvTitle);
    }
    // getResourceName converts the last assigned id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
