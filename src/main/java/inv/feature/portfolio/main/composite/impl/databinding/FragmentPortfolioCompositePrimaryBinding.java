/*
 * Binds the composite portfolio screen's layout to typed fields: app bar, toolbars, balance and
 * money diff texts, an error view, a ViewPager2 for the content pages, and two included layouts.
 * Both inflate overloads pass the inflated root to bind. bind looks up each required view by id in
 * a fixed order. For expanded_toolbar and shimmers it finds the include's root view and binds it
 * through that layout's own binding class. The first missing view, here or inside an include, ends
 * the binding with a NullPointerException naming its id.
 */
package inv.feature.portfolio.main.composite.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_portfolio_composite_primary}.
 */
public final class FragmentPortfolioCompositePrimaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout collapsedToolbarContent;

  @NonNull
  public final MaterialToolbar collapsingToolbar;

  @NonNull
  public final DesignErrorWithButtonView errorView;

  /**
   * A nested binding of the included expanded toolbar, built by
   * PortfolioCompositeExpandedToolbarBinding.bind over the view found under expanded_toolbar; its
   * views are reached through it rather than through fields here.
   */
  @NonNull
  public final PortfolioCompositeExpandedToolbarBinding expandedToolbar;

  @NonNull
  public final TextView moneyDiff;

  @NonNull
  public final ViewPager2 portfolioContentViewPager;

  /**
   * A nested binding of the included shimmer layout, built by PortfolioShimmerBinding.bind over
   * the view found under shimmers.
   */
  @NonNull
  public final PortfolioShimmerBinding shimmers;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPortfolioCompositePrimaryBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull TextView balance, @NonNull LinearLayout collapsedToolbarContent, @NonNull MaterialToolbar collapsingToolbar, @NonNull DesignErrorWithButtonView errorView, @NonNull PortfolioCompositeExpandedToolbarBinding expandedToolbar, @NonNull TextView moneyDiff, @NonNull ViewPager2 portfolioContentViewPager, @NonNull PortfolioShimmerBinding shimmers, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.balance = balance;
    this.collapsedToolbarContent = collapsedToolbarContent;
    this.collapsingToolbar = collapsingToolbar;
    this.errorView = errorView;
    this.expandedToolbar = expandedToolbar;
    this.moneyDiff = moneyDiff;
    this.portfolioContentViewPager = portfolioContentViewPager;
    this.shimmers = shimmers;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioCompositePrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioCompositePrimaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_portfolio_composite_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioCompositePrimaryBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, and returns null when the id is absent.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.collapsed_toolbar_content;
      LinearLayout collapsedToolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (collapsedToolbarContent == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      MaterialToolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.error_view;
      DesignErrorWithButtonView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.expanded_toolbar;
      // The include's root is found as a plain View, since only the nested binding knows the views
      // inside it.
      View expandedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (expandedToolbar == null) {
        break missingId;
      }
      // The nested bind runs before money_diff and the later ids are checked, so a view missing
      // inside the include throws from that bind with its own id, ahead of any later missing view
      // here.
      PortfolioCompositeExpandedToolbarBinding binding_expandedToolbar = PortfolioCompositeExpandedToolbarBinding.bind(expandedToolbar);

      id = R.id.money_diff;
      TextView moneyDiff = ViewBindings.findChildViewById(rootView, id);
      if (moneyDiff == null) {
        break missingId;
      }

      id = R.id.portfolio_content_view_pager;
      ViewPager2 portfolioContentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (portfolioContentViewPager == null) {
        break missingId;
      }

      id = R.id.shimmers;
      // As with expanded_toolbar, the include is found by its id on the including layout, then
      // bound on the next step.
      View shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }
      // PortfolioShimmerBinding.bind can throw for a view missing inside the shimmer layout before
      // toolbar is checked.
      PortfolioShimmerBinding binding_shimmers = PortfolioShimmerBinding.bind(shimmers);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; the two included
      // layouts are passed as their bindings, not as the found views.
      return new FragmentPortfolioCompositePrimaryBinding((LinearLayout) rootView, appBarLayout, balance, collapsedToolbarContent, collapsingToolbar, errorView, binding_expandedToolbar, moneyDiff, portfolioContentViewPager, binding_shimmers, toolbar);
    }
    // Only a break in this method reaches here, so id is the failed lookup on this layout; with
    // every view through error_view found but no expanded_toolbar, the message ends in
    // "<package>:id/expanded_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
